/*
 * Handles identity verification. uploadImg sends one local picture as a JPEG multipart part and
 * reports the first returned URL along with the caller's type. submitData sends the token, name,
 * ID number and two image URLs. Every request goes through RxBaseFunc, the lifecycle binding and
 * RxSchedulersHelper.toMain, and a progress-dialog observer reports success or the error message
 * to the view.
 */
package com.ixvera.listener.presenter;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.UploadResultBean;
import com.ixvera.listener.contract.AuthActivityContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthActivityPresenter extends MVPPresenter<AuthActivityContract.View> implements AuthActivityContract.Presenter {

    private Api mApi;

    public AuthActivityPresenter(BaseActivity activity) {
        super(activity);
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void submitData(String token, String realName, String idCard, String frontUrl, String backUrl) {
        mApi.submitAuthInfo(token,realName,idCard, backUrl,frontUrl).
                flatMap(new RxBaseFunc()).
                compose(getLifecycleProvider().bindToLifecycle()).
                compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String s) {
                        // The string reply is not read; the view only learns that the submission
                        // went through.
                        view.submitSucc();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.submitFail(message);
                    }
                });
    }

    @Override
    public void uploadImg(String path, final int type) {
        MultipartBody.Part multiPartBody = getMultiPartBody("images", path);
        mApi.uploadImg(multiPartBody).
                flatMap(new RxBaseFunc()).compose(getLifecycleProvider().bindToLifecycle()).
                compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<UploadResultBean>(context) {
                    @Override
                    protected void success(UploadResultBean uploadResultBean) {
                        // Only the first URL is used because a single part is uploaded. The
                        // reply's list must hold at least one entry, since get(0) is read
                        // directly.
                        view.uploadImgSucc(type,uploadResultBean.getImg_url().get(0));
                    }

                    @Override
                    protected void error(String message, int code) {
                         view.uploadImgFail(message);
                    }
                });
    }

    /**
     * Builds a form part under the given name, using the file's own name as filename and a body of
     * the file at path typed image/jpeg. OkHttp reads the file when the body is written, not here.
     */
    private MultipartBody.Part getMultiPartBody(String name, String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), requestFile);
}
}
