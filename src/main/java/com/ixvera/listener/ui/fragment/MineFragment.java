/*
 * Runs the profile tab. On each resume it shows logged-out placeholders when no user is logged in,
 * and otherwise asks the presenter for user info. getUserInfoSuccess saves that info and fills the
 * avatar, nickname, ID and balance, while getUserInfoError shows the same placeholders as the
 * logged-out case. onViewClicked sends taps to other activities, and most of them require login.
 */
package com.ixvera.listener.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.MineFragmentContract;
import com.ixvera.listener.mvp.view.MVPLazyFragment;
import com.ixvera.listener.presenter.MinePresenter;
import com.ixvera.listener.ui.activity.AboutUsActivity;
import com.ixvera.listener.ui.activity.FeedbackActivity;
import com.ixvera.listener.ui.activity.LoginActivity;
import com.ixvera.listener.ui.activity.MessageActivity;
import com.ixvera.listener.ui.activity.MyOrderActivity;
import com.ixvera.listener.ui.activity.MyOtherWalletActivity;
import com.ixvera.listener.ui.activity.SettingActivity;
import com.ixvera.listener.ui.activity.SystemMessageActivity;
import com.ixvera.listener.ui.activity.WalletActivity;
import com.ixvera.listener.utils.GlideUtils;
import com.ixvera.listener.utils.UserUtils;
import com.bumptech.glide.Glide;

/**
 * The presenter is typed by the contract interface, while initPresenter always supplies a
 * MinePresenter.
 */
public class MineFragment extends MVPLazyFragment<MineFragmentContract.Presenter> implements MineFragmentContract.View {

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.civ_avatar)
    ImageView civAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initView() {
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, true);
    }

    /**
     * tv_setting and tv_about_us open without a login check. llyt_title only sends a logged-out
     * user to login and does nothing for a logged-in one. Every other id returns after redirecting
     * a logged-out user.
     */
    @OnClick({R.id.tv_setting, R.id.llyt_title, R.id.tv_check, R.id.tv_cansai, R.id.tv_message, R.id.tv_msg, R.id.tv_feedback_icon, R.id.tv_my_order, R.id.tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                MyApplication.openActivity(mContext, SettingActivity.class);
                break;
            case R.id.llyt_title:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.tv_check:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, WalletActivity.class);
                break;
            case R.id.tv_cansai:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, MyOtherWalletActivity.class);
                break;
            case R.id.tv_message://我的消息
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                Bundle bundle = new Bundle();
                // The "type" extra tells the message screens apart: "1" here and "2" for tv_msg.
                bundle.putString("type", "1");
                MyApplication.openActivity(mContext, MessageActivity.class, bundle);
                break;
            case R.id.tv_msg: //系统消息
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("type", "2");
                MyApplication.openActivity(mContext, SystemMessageActivity.class, mBundle);
                break;
            case R.id.tv_feedback_icon: //反馈
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, FeedbackActivity.class);
                break;
            case R.id.tv_my_order:
                if (!UserUtils.isLogin()) {
                    MyApplication.openActivity(mContext, LoginActivity.class);
                    return;
                }
                MyApplication.openActivity(mContext, MyOrderActivity.class);
                break;
            case R.id.tv_about_us:// 关于我们
                MyApplication.openActivity(mContext, AboutUsActivity.class);
                break;
            default:
                break;
        }

    }

    @Override
    protected MineFragmentContract.Presenter initPresenter() {
        return new MinePresenter(mContext);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfo) {
        // user_id is set equal to id before saving, so the stored info carries the same value in
        // both fields.
        userInfo.setUser_id(userInfo.getId());
        UserUtils.saveUserInfo(userInfo);
        // Kept in a field so the views below read the same object that was saved.
        mUserInfo = userInfo;
        GlideUtils.loadCircleImage(mContext, mUserInfo.getUser_thumb(), civAvatar);
        tvNickName.setText(mUserInfo.getUser_name());
        tvId.setText("ID:" + mUserInfo.getId());
        tvId.setVisibility(View.VISIBLE);
        // The balance is shown as the server's string, while the placeholder branches use "0.00".
        tvMoney.setText(mUserInfo.getMoney());

    }

    @Override
    public void getUserInfoError(String msg) {
        // Mirrors the logged-out branch of onFragmentResume but does not change the login state,
        // so the next resume asks the server again.
        tvNickName.setText("未登录");
        tvId.setVisibility(View.GONE);
        Glide.with(mContext).load(R.mipmap.ic_default_header).into(civAvatar);
        tvMoney.setText("0.00");
    }

    /**
     * Assigned only in getUserInfoSuccess and stays null until the first success.
     */
    UserInfoBean mUserInfo;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Checked on every resume, so logging in or out on another screen shows up when the user
        // returns to this tab.
        if (!UserUtils.isLogin()) {

            tvNickName.setText("未登录");
            tvId.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.ic_default_header).into(civAvatar);
            tvMoney.setText("0.00");

        } else {
            // Asynchronous. The views update later in getUserInfoSuccess or getUserInfoError.
            presenter.getUserInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

}
