// Stand-in for UpdateAppUtils' CheckVersionRunnable (not served by any registry): run() shows the update dialog on the main thread.
package com.zjn.updateapputils.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class CheckVersionRunnable implements Runnable {

    private final Context context;
    private String downLoadUrl;
    private boolean forced;
    private String updateMsg;
    private String notifyTitle;
    private String versionShow;

    private CheckVersionRunnable(Context context) {
        this.context = context;
    }

    public static CheckVersionRunnable from(Context context) {
        return new CheckVersionRunnable(context);
    }

    public CheckVersionRunnable setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        return this;
    }

    public CheckVersionRunnable setHandleQzgx(boolean forced) {
        this.forced = forced;
        return this;
    }

    public CheckVersionRunnable setServerUpLoadLocalVersion(String version) {
        return this;
    }

    public CheckVersionRunnable setServerVersion(String version) {
        return this;
    }

    public CheckVersionRunnable setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
        return this;
    }

    public CheckVersionRunnable isUseCostomDialog(boolean custom) {
        return this;
    }

    public CheckVersionRunnable setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
        return this;
    }

    public CheckVersionRunnable setVersionShow(String versionShow) {
        this.versionShow = versionShow;
        return this;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(notifyTitle + " " + versionShow)
                    .setMessage(updateMsg)
                    .setCancelable(!forced)
                    .setPositiveButton("立即更新", null);
            if (!forced) {
                builder.setNegativeButton("以后再说", null);
            }
            AlertDialog dialog = builder.show();
            // a forced update keeps the dialog open after the button
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downLoadUrl)));
                if (!forced) {
                    dialog.dismiss();
                }
            });
        });
    }
}
