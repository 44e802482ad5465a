/*
 * Turns a list of file paths into multipart form parts for an upload request. Each file becomes a
 * part named "images" with type image/jpeg, and an empty list gives an empty result.
 */
package com.ixvera.listener.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadUtils {

    /**
     * One "images" part per path, as AuthActivityPresenter sends to the same upload endpoint.
     */
    public static List<MultipartBody.Part> getUploadParams(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // RequestBody.create with a File reads the file only when the request body is written.
            parts.add(MultipartBody.Part.createFormData("images", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        return parts;
    }
}
