/*
 * Runs the app's three-page home screen: a ViewPager of HomeFragment, AudientFragment and
 * MineFragment kept in step with a bottom RadioGroup, with isCheckUser restyling the bar for
 * whichever page is shown. On setup it requests runtime permissions, asks for overlay access,
 * fetches pay rules and version info through the presenter, starts the web socket for a logged-in
 * user, prompts for notification access and registers as a chat message listener, which onDestroy
 * removes. Presenter callbacks save pay rules and user info locally or start an update check.
 * Incoming chat messages that carry a conference id open one of three match activities.
 */
package com.ixvera.listener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvera.commoncore.utils.AppUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ThreadPoolUtils;
import com.ixvera.listener.base.view.BaseFragment;
import com.ixvera.listener.baseadapter.HomeTabViewPagerAdapter;
import com.ixvera.listener.bean.PayRuleBean;
import com.ixvera.listener.bean.UserInfoBean;
import com.ixvera.listener.bean.VersionBean;
import com.ixvera.listener.config.Constants;
import com.ixvera.listener.contract.MainContract;
import com.ixvera.listener.mvp.view.MVPActivity;
import com.ixvera.listener.pop.WornPopup;
import com.ixvera.listener.presenter.MainPresenter;
import com.ixvera.listener.ui.activity.gamemodel.GangJingMatchSuccessActivity;
import com.ixvera.listener.ui.activity.gamemodel.ThreePersonSuccessActivity;
import com.ixvera.listener.ui.activity.gamemodel.WaitMatchSuccessActivity;
import com.ixvera.listener.ui.fragment.AudientFragment;
import com.ixvera.listener.ui.fragment.HomeFragment;
import com.ixvera.listener.ui.fragment.MineFragment;
import com.ixvera.listener.utils.LoginCheckUtils;
import com.ixvera.listener.utils.SPUtils;
import com.ixvera.listener.utils.UserUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zjn.updateapputils.util.CheckVersionRunnable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 首页
 */
public class MainActivity extends MVPActivity<MainContract.Presenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener, EMMessageListener {

    /**
     * Bound from R.layout.activity_main by MainActivity_ViewBinding; the two left buttons get
     * their icons and label colours from isCheckUser.
     */
    @BindView(R.id.rb_my_to_say)
    RadioButton rbMyToSay;
    @BindView(R.id.rb_my_listener)
    RadioButton rbMyListener;
    @BindView(R.id.rb_user_center)
    RadioButton rbUserCenter;
    @BindView(R.id.rg_bottom_menu)
    RadioGroup rgBottomMenu;
    @BindView(R.id.main_viewpager)
    ViewPager mViewpager;


    /**
     * Page positions; they must match the order in which initVP adds fragments (0 HomeFragment, 1
     * AudientFragment, 2 MineFragment). They are static but not final, so any code can reassign
     * them.
     */
    public static int FRAGMENT_TOSAY = 0;
    public static int FRAGMENT_LISTENER = 1;
    public static int FRAGMENT_USER = 2;

    /**
     * Filled once in initVP; the order of the adds decides each fragment's page position.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();


    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private Disposable mPermissionDisposable;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    private long mPressedTime = 0;
    /**
     * Set true only when RxPermissions reports that every requested permission was granted.
     */
    private boolean isGetPermission = false;

    @Override
    protected void initView() {
        super.initView();
        //权限
        initPermission();

        // 初始化vp
        initVP();

        // Overlay access is a runtime setting only from API 23, which is also where
        // canDrawOverlays exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0才用动态权限
            if (!Settings.canDrawOverlays(mContext)) {
                // If no activity handles the settings action, startActivityForResult throws;
                // catching it lets the rest of setup still run.
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1006);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //获取充值规则
        presenter.getPayRule();
        //更新
        presenter.getNewVersion(AppUtils.getVerName(mContext));

        // The socket is only started for a logged-in user here; onNewIntent covers a login that
        // happens while this activity is already running.
        if (UserUtils.isLogin()) {
            Log.i("tttttttteeeee", LoginCheckUtils.checkUserIsLogin() + "-----------");
            MyApplication.webSocketClient();
        }
        //判断是否开启通知
        if (!isNotificationEnabled(mContext)) {
            // Submit opens the notification settings for this app; cancel only closes the popup.
            WornPopup wornPopup = new WornPopup(mContext, new WornPopup.OnWornCallback() {
                @Override
                public void submit() {
                    Intent intent = new Intent();
                    // API 26 and up take the documented EXTRA_APP_PACKAGE extra, API 21 to 25 read
                    // the "app_package" and "app_uid" extras, and older versions fall back to the
                    // app details screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", mContext.getPackageName());
                        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void cancel() {
                }
            });
            wornPopup.setTitle("检测到您未打开通知权限，请前往设置界面进行打开");
            wornPopup.setTop("提示");
            // Posting defers showAtLocation until the view hierarchy is attached; a PopupWindow
            // shown before the window has a token fails with BadTokenException.
            rbMyListener.post(new Runnable() {
                @Override
                public void run() {
                    wornPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        }
        //添加消息的接收
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    private void initVP() {
        //添加fragment
        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(AudientFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        //初始化viewpager
        mViewpager.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        //底部menu点击监听
        rgBottomMenu.setOnCheckedChangeListener(this);
        //页面滑动监听
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the bottom bar. For page 2 only rbUserCenter is checked,
                // because the RadioGroup unchecks its siblings. Checking a button fires
                // onCheckedChanged, which sets the page that is already current.
                if (position == FRAGMENT_TOSAY) {
                    isCheckUser(true, true);
                    rbMyToSay.setChecked(true); //我要说被点击
                    rbMyListener.setChecked(false);
                } else if (position == FRAGMENT_LISTENER) {
                    isCheckUser(true, false);
                    rbMyToSay.setChecked(false);
                    rbMyListener.setChecked(true); //我要听被点击
                } else if (position == FRAGMENT_USER) {
                    rbUserCenter.setChecked(true);
                    isCheckUser(false, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case jumps to the page without animation and restyles the bar. A tap that changes
        // the page also fires onPageSelected, which applies the same styling again.
        switch (checkedId) {
            case R.id.rb_my_to_say:
                mViewpager.setCurrentItem(FRAGMENT_TOSAY, false);
                isCheckUser(true, true);
                rbMyToSay.setChecked(true); //我要说被点击
                rbMyListener.setChecked(false);
                break;
            case R.id.rb_my_listener:
                mViewpager.setCurrentItem(FRAGMENT_LISTENER, false);
                isCheckUser(true, false);
                rbMyToSay.setChecked(false);
                rbMyListener.setChecked(true); //我要听被点击
                break;
            case R.id.rb_user_center:
                mViewpager.setCurrentItem(FRAGMENT_USER, false);
                isCheckUser(false, false);
                break;
        }
    }


    /**
     * isTab is true for the first two pages and false for the user page; isLeft chooses which
     * label gets the highlight colour. Example: page 1 calls (true, false), so the bar gets
     * tab_back, the to-say label gets tab_test_color_un and the listener label gets
     * radiobutton_text_color. With isTab false the bar turns white, both icons switch to the
     * "false" mipmaps and both labels use tab_test_color; rbUserCenter is never restyled here.
     */
    void isCheckUser(boolean isTab, boolean isLeft) {
        if (isTab) {
            rgBottomMenu.setBackgroundColor(getResources().getColor(R.color.tab_back));
            Drawable drawableOne = getResources().getDrawable(R.drawable.radiobutton_to_say);
            rbMyToSay.setCompoundDrawablesWithIntrinsicBounds(null, drawableOne, null, null);
            Drawable drawableTwo = getResources().getDrawable(R.drawable.radiobutton_listener);
            rbMyListener.setCompoundDrawablesWithIntrinsicBounds(null, drawableTwo, null, null);

            if (isLeft) {
                rbMyToSay.setTextColor(getResources().getColor(R.color.radiobutton_text_color));
                rbMyListener.setTextColor(getResources().getColor(R.color.tab_test_color_un));
            } else {
                rbMyToSay.setTextColor(getResources().getColor(R.color.tab_test_color_un));
                rbMyListener.setTextColor(getResources().getColor(R.color.radiobutton_text_color));
            }
        } else {
            rgBottomMenu.setBackgroundColor(getResources().getColor(R.color.white));
            Drawable drawableOne = getResources().getDrawable(R.mipmap.tab_to_say_false);
            rbMyToSay.setCompoundDrawablesWithIntrinsicBounds(null, drawableOne, null, null);
            Drawable drawableTwo = getResources().getDrawable(R.mipmap.tab_listener_false);
            rbMyListener.setCompoundDrawablesWithIntrinsicBounds(null, drawableTwo, null, null);
            rbMyToSay.setTextColor(getResources().getColor(R.color.tab_test_color));
            rbMyListener.setTextColor(getResources().getColor(R.color.tab_test_color));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void getRuleSuccess(PayRuleBean bean) {
        // Saves the rule text under the "pay_rule" key so other screens can read it.
        SPUtils.getInstance().put(mContext, "pay_rule", bean.getContent());
    }

    @Override
    public void onBackPressed() {
        // Example: mPressedTime is 0 and a press at 10000 ms gives a gap of 10000 > 2000, so the
        // toast shows and 10000 is stored. A second press at 11500 gives 1500, which is not above
        // 2000, so the app exits. A gap of exactly 2000 also exits.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mPressedTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mPressedTime = currentTime;
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void getRuleError(String msg) {
        showToast(msg);
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    public void getNewVerSionSuccess(VersionBean bean) {
        // Any difference between the server's version string and the installed version name starts
        // the update, including a server string that is older. An enforce value of 1 marks the
        // update as forced.
        if (!bean.getVersion_info().getNewversion().equals(AppUtils.getVerName(mContext))) {
            CheckVersionRunnable checkVersionRunnable = CheckVersionRunnable.from(mContext)
                    .setDownLoadUrl(bean.getVersion_info().getDownloadurl())
                    .setHandleQzgx(bean.getVersion_info().getEnforce() == 1)
                    .setServerUpLoadLocalVersion((AppUtils.getVersionCode(mContext) + 1) + "")
                    .setServerVersion((AppUtils.getVersionCode(mContext) + 2) + "")
                    .setUpdateMsg(bean.getVersion_info().getContent())
                    .isUseCostomDialog(true)
                    .setNotifyTitle(getResources().getString(R.string.app_name))
                    .setVersionShow(bean.getVersion_info().getNewversion());
            // The runnable runs on the shared thread pool, not the UI thread.
            ThreadPoolUtils.newInstance().execute(checkVersionRunnable);
        }
    }

    @Override
    public void getNewVerSionError(String msg) {

    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        // Copies id into user_id so the saved record carries both fields with the same value.
        bean.setUser_id(bean.getId());

        UserUtils.saveUserInfo(bean);
    }

    @Override
    public void getUserInfoError(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so no message callback reaches an
        // activity that is being torn down.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    @Override
    protected MainContract.Presenter initPresenter() {
        return new MainPresenter(mContext);
    }

    //判断是否开通通知
    private boolean isNotificationEnabled(Context context) {
        // Stays false if the check throws, so a failed check still shows the notification prompt.
        boolean areNotificationsEnabled = false;
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areNotificationsEnabled;
    }

    /**
     * request emits one boolean that is true only if all seven permissions are granted.
     * AutoDispose ends the subscription at ON_DESTROY. Both a denial and an error show the same
     * toast.
     */
    private void initPermission() {
        //一个一个或多个权限的申请  支持6.0
        mPermissionDisposable = new RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mContext, Lifecycle.Event.ON_DESTROY)))
                .subscribe((granted) -> {
                    if (granted) { // 用户已经同意该权限
                        isGetPermission = true;
                    } else {// 用户拒绝授权该权限
                        showToast("已被拒绝获取权限，请去设置中打开权限");
                    }
                }, throwable -> {
                    showToast("已被拒绝获取权限，请去设置中打开权限");
                });
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Only the last message of a batch is examined; earlier messages in the same batch are
        // ignored.
        if (list == null || list.isEmpty()) {
            return;
        }
        EMMessage msg = list.get(list.size() - 1);
        LogUtils.e("tttttttttttttt", JSONUtils.toJsonString(msg.ext()));
        Object confId = msg.ext().get(Constants.MSG_ATTR_CONF_ID);
        // only conference invitations are handled here
        if (!(confId instanceof String) || ((String) confId).isEmpty()) {
            return;
        }
        Object typeValue = msg.ext().get("type");
        Object roomIdValue = msg.ext().get("room_id");
        // A value that is not a String becomes null, so a numeric type matches none of the
        // branches below and opens nothing.
        String type = typeValue instanceof String ? (String) typeValue : null;
        String roomId = roomIdValue instanceof String ? (String) roomIdValue : null;

        Intent intent = null;
        String groupId = null;
        String inviter = "";
        // The extension is optional. A parse failure leaves inviter as "" and groupId as null, and
        // optString returns "" for keys that are absent.
        Object extension = msg.ext().get(Constants.MSG_ATTR_EXTENSION);
        if (extension instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) extension);
                inviter = jsonObject.optString(Constants.EXTRA_CONFERENCE_INVITER);
                groupId = jsonObject.optString(Constants.EXTRA_CONFERENCE_GROUP_ID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: a message with a non-empty conference id and type "1" opens
        // GangJingMatchSuccessActivity; types other than "0", "1" and "2" start nothing.
        if ("0".equals(type)) {
            intent = new Intent(mContext, ThreePersonSuccessActivity.class);
        } else if ("1".equals(type)) {
            intent = new Intent(mContext, GangJingMatchSuccessActivity.class);
        } else if ("2".equals(type)) {
            intent = new Intent(mContext, WaitMatchSuccessActivity.class);
        }
        if (intent == null) {
            return;
        }

        // The invited side always gets an empty password and is marked as not the creator.
        intent.putExtra(Constants.EXTRA_CONFERENCE_ID, (String) confId);
        intent.putExtra(Constants.EXTRA_CONFERENCE_PASS, "");
        intent.putExtra(Constants.EXTRA_CONFERENCE_INVITER, inviter);
        intent.putExtra(Constants.EXTRA_CONFERENCE_IS_CREATOR, false);
        intent.putExtra(Constants.EXTRA_CONFERENCE_GROUP_ID, groupId);
        intent.putExtra("roomId", roomId);
        // The activity is started with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Broadcast only after the match activity has been started, and only for a recognised
        // type.
        sendBroadcast(new Intent("com.ixvera.game.matchSuccess"));
    }

    /**
     * This callback and the ones below it are required by EMMessageListener and ignore their
     * input.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }

    /**
     * A login from the running app brings this singleTask activity forward without initView, so
     * the socket connection starts here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Starts the socket only if the user is logged in when the new intent arrives.
        if (UserUtils.isLogin()) {
            MyApplication.webSocketClient();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // User info is fetched again on every resume while logged in; getUserInfoSuccess saves the
        // result.
        if (UserUtils.isLogin()) {
            presenter.getUserInfo();
        }
    }
}
