/*
 * Collects a real name, an ID number and two card photos, then submits them through the presenter.
 * Each pick uses the side as its request code, previews the local file and starts its upload. The
 * returned URL is stored for that side, and submit refuses until name, number and both URLs are
 * present. After a successful submit the screen either closes, or logs the user_info user into the
 * chat SDK, saves that user and opens MainActivity.
 */
package com.ixvera.listener.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ixvera.commoncore.utils.PhotoSelectSingleUtile;
import com.ixvera.listener.MainActivity;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.contract.AuthActivityContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.presenter.AuthActivityPresenter;
import com.ixvera.listener.utils.UserUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Identity check: real name, ID number and both sides of the ID card, each photo uploaded as soon
 * as it is picked.
 */
public class AuthenticationActivity extends MVPActivity<AuthActivityContract.Presenter> implements AuthActivityContract.View {

    /**
     * Used both as picker request codes and as upload types, so onActivityResult and uploadImgSucc
     * can tell which side a result belongs to.
     */
    private static final int TYPE_FRONT = 1;
    private static final int TYPE_BACK = 2;

    @BindView(R.id.edt_real_name)
    EditText edtRealName;
    @BindView(R.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;

    /**
     * Server URLs of the uploaded sides; each is null until its upload succeeds and is cleared
     * again whenever a new photo is picked for that side.
     */
    private String frontUrl;
    private String backUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected AuthActivityContract.Presenter initPresenter() {
        return new AuthActivityPresenter(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        setCenterTitle("实名认证");
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_front:
                // The side is the request code, and only the first picked item is used in
                // onActivityResult.
                PhotoSelectSingleUtile.selectMultiPhoto(mContext, TYPE_FRONT);
                break;
            case R.id.iv_card_back:
                PhotoSelectSingleUtile.selectMultiPhoto(mContext, TYPE_BACK);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes get only the base handling.
        if (resultCode == RESULT_OK && (requestCode == TYPE_FRONT || requestCode == TYPE_BACK)) {
            // An OK result must hold at least one item, or get(0) throws.
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            String path = MyApplication.selectPhotoShow(mContext, media);
            // The old URL is cleared before the new upload starts, so a submit while it runs is
            // refused instead of sending the previous photo.
            if (requestCode == TYPE_FRONT) {
                frontUrl = null;
            } else {
                backUrl = null;
            }
            // The local preview shows at once, before the upload finishes.
            Glide.with(mContext).load(path).into(requestCode == TYPE_FRONT ? ivCardFront : ivCardBack);
            // requestCode travels as the upload type, so uploadImgSucc stores the URL for the side
            // that was picked.
            presenter.uploadImg(path, requestCode);
        }
    }

    private void submit() {
        // Checks run in form order and stop at the first gap with a single toast; name and number
        // are trimmed, but the number's format is not checked here.
        String name = edtRealName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }
        String card = edtIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(frontUrl)) {
            showToast("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backUrl)) {
            showToast("请上传身份证反面照");
            return;
        }
        // The token is read at submit time and sent with the trimmed fields and both URLs.
        presenter.submitData(UserUtils.getToken(), name, card, frontUrl, backUrl);
    }

    @Override
    public void uploadImgSucc(int type, String path) {
        // Any type other than TYPE_FRONT is stored as the back side.
        if (type == TYPE_FRONT) {
            frontUrl = path;
        } else {
            backUrl = path;
        }
    }

    @Override
    public void uploadImgFail(String msg) {
        showToast(msg);
    }

    /**
     * On the login path (LoginActivity kept only the token) the login is finished here as its
     * verified branch does; the logged-in user, handed in by a match path, just goes back.
     */
    @Override
    public void submitSucc() {
        showToast("提交成功");
        UserInfoBean userInfo = (UserInfoBean) getIntent().getSerializableExtra("user_info");
        // Reaching past this needs a stored user in UserUtils, since its user_id is read for the
        // comparison.
        if (userInfo == null || TextUtils.equals(userInfo.getUser_id(), UserUtils.getUserInfo().getUser_id())) {
            finish();
            return;
        }
        // The id plus "" gives the id unchanged, or the text "null" for a null id; the user's
        // token is the chat login password.
        EMClient.getInstance().login(userInfo.getUser_id() + "", userInfo.getUser_token(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // The SDK callback may arrive off the UI thread, so the toast, saving and
                // navigation are posted to it.
                runOnUiThread(() -> {
                    showToast("登录成功");
                    // id is set from user_id before saving, so the stored user holds the same
                    // value in both fields.
                    userInfo.setId(userInfo.getUser_id());
                    UserUtils.saveUserInfo(userInfo);
                    // MainActivity is opened before finish, so the main screen is what remains.
                    MyApplication.openActivity(mContext, MainActivity.class);
                    finish();
                });
            }

            @Override
            public void onError(int code, String error) {
                // On failure the screen stays open and shows the SDK code and text joined by a
                // dash.
                runOnUiThread(() -> showToast("登录失败" + code + "-" + error));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void submitFail(String msg) {
        showToast(msg);
    }
}
