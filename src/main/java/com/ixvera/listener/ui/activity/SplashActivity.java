/*
 * Entry screen that goes full screen, then either asks the user to accept the agreements or waits
 * two seconds, and finally routes to MainActivity or LoginActivity. The stored agree flag picks
 * the path: any value but "1" shows AgreePopup, while "1" starts the countdown. For a logged-in
 * user the route passes through presenter.getHomePublish, and its callbacks decide the
 * destination. A null result or the notice's button leads to MainActivity, and an error leads to
 * LoginActivity. The agree flag is written as "1" only on paths that reach MainActivity.
 */
package com.ixvera.listener.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.ixvera.listener.MainActivity;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.HomePublishBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.LoginContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.AgreePopup;
import com.ixvera.listener.pop.HomePublishPopwindow;
import com.ixvera.listener.presenter.LoginPresenter;
import com.ixvera.listener.utils.UserUtils;

/**
 * 欢迎界面
 */
public class SplashActivity extends MVPActivity<LoginContract.Presenter> implements LoginContract.View {
    final String TAGS = SplashActivity.class.getSimpleName();
    @BindView(R.id.cl_parent)
    ConstraintLayout clParent;
    AgreePopup mAgreePopup;
    CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this switches to full screen. Older releases use the
        // window fullscreen flag; newer ones hide both the status and navigation bars through
        // system UI flags.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //全屏，隐去电量信号等状态栏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Comparing from the literal means a null stored value also counts as not yet agreed.
        if (!"1".equals(MyApplication.mPreferenceProvider.getIsAgree())) {
            mAgreePopup = new AgreePopup(mContext, new AgreePopup.OnWornCallback() {
                @Override
                public void submit() {
                    // Agreeing is no refusal: this dismissal must not finish the splash.
                    mAgreePopup.setOnDismissListener(null);
                    mAgreePopup.dismiss();
                    // A logged-in user's agreement is stored only after the home-notice step,
                    // while a logged-out user's is stored at once.
                    if (UserUtils.isLogin()) {
                        presenter.getHomePublish();
                    } else {
                        MyApplication.mPreferenceProvider.setIsAgree("1");
                        MainActivity.startMainActivity(mContext);
                        finish();
                    }
                }

                @Override
                public void cancel() {

                }
            });
            // Showing is posted to the root view so the popup is placed only after the anchor is
            // attached to the window, which an anchored popup needs.
            findViewById(R.id.cl_parent).post(new Runnable() {
                @Override
                public void run() {
                    mAgreePopup.showAtLocation(clParent, Gravity.CENTER, 0, 0);
                }
            });
            // Any dismissal other than the one in submit() finishes the splash.
            mAgreePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            // Each link only fetches text. getProtocolResult and getPrivacyResult then open
            // WebViewActivity with it; clickAgree fetches the privacy text.
            mAgreePopup.setOnAgreeClickListener(new AgreePopup.OnAgreeClickListener() {
                @Override
                public void clickUser() {
                    presenter.getProtocol();
                }

                @Override
                public void clickAgree() {
                    presenter.getPrivacy();
                }
            });
        } else {
            countDown();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //延时操作
    private void countDown() {
        // 2000 ms in total with 1000 ms ticks. onTick is empty, so only onFinish, about two
        // seconds after start, does anything.
        countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (UserUtils.isLogin()) {
                    presenter.getHomePublish();
                } else {
                    MainActivity.startMainActivity(mContext);
                    finish();
                }

            }
        };
        countDownTimer.start();
    }

    @Override
    public void phoneLoginSuccess(UserInfoBean result) {
    }


    @Override
    public void phoneLoginError(String error) {
        showToast(error);
    }

    @Override
    public void getProtocolResult(String txt) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("content", txt);
        MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
    }

    @Override
    public void getProtocolError(String error) {

    }

    @Override
    public void getPrivacyResult(String txt) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私策略");
        bundle.putString("content", txt);
        MyApplication.openActivity(mContext, WebViewActivity.class, bundle);
    }

    @Override
    public void getPrivacyError(String error) {

    }

    @Override
    public void getHomePublishSuccess(HomePublishBean result) {
        // Null means there is no notice to show, so the user is marked as agreed and sent straight
        // to MainActivity.
        if (result == null) {
            MyApplication.mPreferenceProvider.setIsAgree("1");
            MainActivity.startMainActivity(mContext);
            finish();
        } else {
            HomePublishPopwindow homePublishPopwindow = new HomePublishPopwindow(mContext);
            homePublishPopwindow.setTvContent(result.getContent());
            homePublishPopwindow.setAnimationStyle(R.style.pop_animation_center);
            homePublishPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // The splash stays until the notice button is pressed; only then is the agree flag
            // stored and MainActivity opened.
            homePublishPopwindow.setOnButtonClickListener(new HomePublishPopwindow.OnButtonClickListener() {
                @Override
                public void mySubmit() {
                    homePublishPopwindow.dismiss();
                    MyApplication.mPreferenceProvider.setIsAgree("1");
                    MainActivity.startMainActivity(mContext);
                    finish();
                }
            });
        }
    }

    /**
     * Any failure of the notice request, whatever the code, sends the user to LoginActivity
     * without storing the agree flag.
     */
    @Override
    public void getHomePublishError(int code, String msg) {
        MyApplication.openActivity(mContext, LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from navigating after the activity is gone. The timer is null
        // when the agreement-popup path was taken.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected LoginContract.Presenter initPresenter() {
        return new LoginPresenter(mContext);
    }

}
