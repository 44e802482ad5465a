/*
 * Backs the feedback form. getType loads the list of feedback categories, uploadImage uploads
 * several local pictures in one multipart request, and submitBack sends the chosen type, text,
 * contact and an images string. Every request passes through RxBaseFunc, the lifecycle binding and
 * RxSchedulersHelper.toMain, and a progress-dialog observer forwards the result or the error
 * message to the view.
 */
package com.ixvera.listener.presenter;

import androidx.lifecycle.Lifecycle;

import com.ixvera.listener.base.view.BaseActivity;
import com.ixvera.listener.bean.FeedBackTypeBean;
import com.ixvera.listener.bean.UploadResultBean;
import com.ixvera.listener.contract.FeedbackContract;
import com.ixvera.listener.mvp.presenter.MVPPresenter;
import com.ixvera.listener.repository.api.Api;
import com.ixvera.listener.repository.factory.RetrofitFactory;
import com.ixvera.listener.repository.observer.RxBaseFunc;
import com.ixvera.listener.repository.observer.RxProgressDialogObserver;
import com.ixvera.listener.repository.observer.RxSchedulersHelper;
import com.ixvera.listener.utils.UploadUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

import okhttp3.MultipartBody;

public class FeedBackPresenter extends MVPPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    private Api mApi;

    public FeedBackPresenter(BaseActivity activity) {
        super(activity);
        mApi= RetrofitFactory.getInstance(activity).create(Api.class);
    }

    @Override
    public void getType() {
        mApi.gteFeedBackType().flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<List<FeedBackTypeBean>>(context) {
                    @Override
                    protected void success(List<FeedBackTypeBean> feedBackTypeBeans) {
                        // The category list is passed on unchanged; the view builds its choices
                        // from it.
                        view.getTypeSuccess(feedBackTypeBeans);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.getTypeError(message);
                    }
                });
    }

    @Override
    public void uploadImage(List<String> paths) {
        // UploadUtils builds the multipart parts from the paths, so the images go up in one
        // request and the reply arrives as one UploadResultBean.
        List<MultipartBody.Part> params = UploadUtils.getUploadParams(paths);
        // Only this request uses a typed RxBaseFunc and an extra AutoDispose step. The stream is
        // released by bindToLifecycle and also at the context's ON_DESTROY event. Subscribing goes
        // through the proxy that as() returns rather than the Observable itself.
        mApi.uploadImgs(params).flatMap(new RxBaseFunc<UploadResultBean>())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RxProgressDialogObserver<UploadResultBean>(context) {
                    @Override
                    protected void success(UploadResultBean uploadResultBean) {
                        view.uploadImagesSuccess(uploadResultBean);
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.uploadImagesError(message);
                    }
                });
    }

    @Override
    public void submitBack(String type, String content, String contact, String images) {
        // images is a single string, not a list. The string reply is ignored, and the view is only
        // told that the submission succeeded.
        mApi.submitBack(type,content,contact,images).flatMap(new RxBaseFunc())
                .compose(getLifecycleProvider().bindToLifecycle())
                .compose(RxSchedulersHelper.toMain())
                .subscribe(new RxProgressDialogObserver<String>(context) {
                    @Override
                    protected void success(String  o) {
                        view.submitBackSuccess();
                    }

                    @Override
                    protected void error(String message, int code) {
                        view.submitBackError(message);
                    }
                });
    }
}
