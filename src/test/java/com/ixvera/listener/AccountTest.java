/*
 * Robolectric tests that drive the account screens end to end. Each test builds an activity, taps
 * through it with the shared Screens helpers, and checks what it shows and which screen it starts
 * next; some also query the same server through Client.post to check what was stored. Started
 * activities are popped from the application's queue by next, expect and drain. A test must drain
 * or check the starts it causes before its next expectation, or it reads a stale intent. Image
 * picking is answered in place of the picker by pick, which writes small files to the cache
 * directory and clears the picker's tap guard first.
 */
package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.listener.ui.activity.AboutUsActivity;
import com.ixvera.listener.ui.activity.AuthenticationActivity;
import com.ixvera.listener.ui.activity.FeedbackActivity;
import com.ixvera.listener.ui.activity.ForgetPayPwdActivity;
import com.ixvera.listener.ui.activity.LoginActivity;
import com.ixvera.listener.ui.activity.MessageActivity;
import com.ixvera.listener.ui.activity.MessageDetailActivity;
import com.ixvera.listener.ui.activity.MyOrderActivity;
import com.ixvera.listener.ui.activity.MyOtherWalletActivity;
import com.ixvera.listener.ui.activity.PayPwdActivity;
import com.ixvera.listener.ui.activity.PayPwdInputActivity;
import com.ixvera.listener.ui.activity.SettingActivity;
import com.ixvera.listener.ui.activity.SplashActivity;
import com.ixvera.listener.ui.activity.SystemMessageActivity;
import com.ixvera.listener.ui.activity.WalletActivity;
import com.ixvera.listener.ui.activity.WebViewActivity;
import com.ixvera.listener.ui.activity.gamemodel.NormalWebViewActivity;
import com.ixvera.listener.ui.fragment.MineFragment;
import com.ixvera.listener.utils.UserUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {

    /** A1: the first start asks for the agreement; "同意" opens the main screen with its three tabs. */
    @Test
    public void firstStartAgreementOpensMain() {
        // setup takes the activity through create, start and resume, so the agreement popup is
        // already posted.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupWindow popup = Screens.latestPopup();
        Screens.waitFor("the agreement popup", popup::isShowing);
        Screens.click(popup.getContentView().findViewById(R.id.tv_submit));
        assertTrue(splash.isFinishing());
        // Reads the intent the splash queued instead of launching it, so the test chooses when to
        // build the next screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The queued intent is launched here to check that it really opens a main screen with
        // three pages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());
    }

    /** A1: "不同意" closes the app without going on, and the next start asks again. */
    @Test
    public void refusingTheAgreementClosesAndAsksAgain() {
        SplashActivity splash = open(SplashActivity.class, null);
        PopupWindow popup = Screens.latestPopup();
        Screens.waitFor("the agreement popup", popup::isShowing);
        Screens.click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertTrue(splash.isFinishing());
        // Refusing queues no other screen.
        assertNull(next());
        open(SplashActivity.class, null);
        // The second start makes a new popup, so the refusal was not stored as an answer.
        assertTrue(Screens.latestPopup() != popup);
        Screens.waitFor("the agreement popup again", Screens.latestPopup()::isShowing);
    }

    /** A2: the agreement and privacy texts open from the splash popup's links, the login screen and the settings. */
    @Test
    public void agreementTextsOpenInWebView() {
        open(SplashActivity.class, null);
        PopupWindow popup = Screens.latestPopup();
        Screens.waitFor("the agreement popup", popup::isShowing);
        TextView links = popup.getContentView().findViewById(R.id.tv_title);
        // The popup text holds both links as spans; the titles asserted below show that index 1
        // opens the agreement and index 0 the privacy text.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        spans[1].onClick(links);
        // waitStarted waits for a queued start, because the link may open its page only after the
        // tap returns.
        assertText("用户协议", "文明交流", waitStarted(WebViewActivity.class));
        spans[0].onClick(links);
        assertText("隐私策略", "不会向第三方出售", waitStarted(WebViewActivity.class));

        // The same agreement page must also be reachable from the login screen, and the privacy
        // page from the settings below.
        LoginActivity login = open(LoginActivity.class, null);
        Screens.settle();
        Screens.click(login.findViewById(R.id.tv_user_agreement));
        assertText("用户协议", "文明交流", expect(WebViewActivity.class));

        SettingActivity setting = open(SettingActivity.class, null);
        Screens.settle();
        Screens.click(setting.findViewById(R.id.tv_privacy_agreement));
        assertText("隐私策略", "不会向第三方出售", expect(WebViewActivity.class));
    }

    /** A3: a logged-in start shows the announcement; "确定" opens the main screen. */
    @Test
    public void loggedInStartShowsAnnouncement() {
        Client me = Client.newUser().loggedInHere();
        // With the agreement already given, the splash skips the agreement popup and goes on to
        // the announcement.
        MyApplication.mPreferenceProvider.setIsAgree("1");
        SplashActivity splash = open(SplashActivity.class, null);
        // Advances the main looper two seconds of test time, so work the splash posts with a delay
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor("the announcement", () -> Screens.latestPopup() != null && Screens.latestPopup().isShowing());
        View notice = Screens.latestPopup().getContentView();
        // The popup must show exactly the announcement text the server returns for the same user.
        assertEquals(me.post("v1/user/winNotice").getAsJsonObject("data").get("content").getAsString(), text(notice, R.id.tv_content));
        Screens.click(notice.findViewById(R.id.tv_sure));
        assertTrue(splash.isFinishing());
        expect(MainActivity.class);
    }

    /** A3 from A1: a logged-in user who agrees on the first start gets the announcement too, then the main screen. */
    @Test
    public void loggedInAgreementShowsAnnouncement() {
        Client.newUser().loggedInHere();
        SplashActivity splash = open(SplashActivity.class, null);
        PopupWindow agree = Screens.latestPopup();
        Screens.waitFor("the agreement popup", agree::isShowing);
        Screens.click(agree.getContentView().findViewById(R.id.tv_submit));
        // Agreeing does not close the splash while an announcement is still to come.
        assertFalse(splash.isFinishing());
        // Waits for a popup other than the agreement one, because the agreement popup may still be
        // the latest while the announcement loads.
        Screens.waitFor("the announcement", () -> Screens.latestPopup() != agree && Screens.latestPopup().isShowing());
        Screens.click(Screens.latestPopup().getContentView().findViewById(R.id.tv_sure));
        assertTrue(splash.isFinishing());
        expect(MainActivity.class);
        // Agreeing on screen stores the same "1" that the previous test sets directly.
        assertEquals("1", MyApplication.mPreferenceProvider.getIsAgree());
    }

    /** A5: name, number and both photos (each uploaded) reach the server's fields; the user is then verified; opened by a match, it goes back. */
    @Test
    public void identityCheckVerifiesTheUser() throws IOException {
        Client me = Client.newUser().loggedInHere();
        AuthenticationActivity auth = open(AuthenticationActivity.class, new Intent(app(), AuthenticationActivity.class).putExtra("user_info", UserUtils.getUserInfo()));
        LoginTest.checkIdentity(auth);
        Screens.waitFor("the check", auth::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Every queued start is popped and checked, so a main screen anywhere in the queue fails
        // the test.
        for (Intent i; (i = next()) != null; ) assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        // The server now reports the user's identity card as bound.
        assertEquals(1, me.post("v1/user/getUserInfo").getAsJsonObject("data").get("is_bind_idcard").getAsInt());
        assertEquals(1, me.post("v1/user_pay_count/check_id_card", "realname", "李四", "id_card", "11010119900101123X").get("code").getAsInt());
        // Starts a match and cancels it right away, so the server keeps no running match from this
        // test.
        assertEquals(201, me.post("v1/chat_info/marry_hear").get("code").getAsInt());
        me.post("v1/chat_info/cancel", "type", "2");
    }

    /** A5: an empty field, a missing photo or a malformed number is refused with a toast and the screen stays. */
    @Test
    public void identityCheckRefusesIncompleteInput() throws IOException {
        Client me = Client.newUser().loggedInHere();
        AuthenticationActivity auth = open(AuthenticationActivity.class, null);
        // Submitting an empty form reports the missing name first; each later step fills one more
        // field to reach the next message.
        Screens.click(auth.findViewById(R.id.tv_submit));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edt_real_name)).setText("李四");
        Screens.click(auth.findViewById(R.id.tv_submit));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.edt_id_card)).setText("1234");
        // Picks the front photo, so the next missing item reported is the back photo.
        pick(auth, R.id.iv_card_front, 1);
        Screens.click(auth.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证反面照", ShadowToast.getTextOfLatestToast());
        pick(auth, R.id.iv_card_back, 1);
        Screens.click(auth.findViewById(R.id.tv_submit));
        Screens.settle();
        // "1234" passes the empty checks but fails the number format, so nothing is submitted and
        // the server still reports 0 below.
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        assertEquals(0, me.post("v1/user/getUserInfo").getAsJsonObject("data").get("is_bind_idcard").getAsInt());
    }

    /** A6: the Mine tab shows the server's profile and each entry opens its screen; logged out, login first. */
    @Test
    public void mineTabShowsProfileAndOpensEntries() {
        Client me = Client.newUser().loggedInHere();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Switching to the Mine tab creates the fragment, which then loads the profile.
        main.findViewById(R.id.rb_user_center).performClick();
        // The fragment's root view is where all the bound labels and entries are looked up.
        View root = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // Waits for the nickname, since the profile arrives from the server after the tab opens.
        Screens.waitFor("the profile", () -> "测试用户".equals(text(root, R.id.tv_nick_name)));
        assertEquals("ID:" + me.id, text(root, R.id.tv_id));
        assertEquals(me.post("v1/user/getUserInfo").getAsJsonObject("data").get("money").getAsString(), text(root, R.id.tv_money));
        // Drops the starts queued so far, so each expect below sees only the screen its tap
        // opened.
        drain();
        // ids and screens are paired by index: the i-th entry must open the i-th screen.
        int[] ids = {R.id.tv_setting, R.id.tv_check, R.id.tv_cansai, R.id.tv_message, R.id.tv_msg, R.id.tv_feedback_icon, R.id.tv_my_order, R.id.tv_about_us};
        Class<?>[] screens = {SettingActivity.class, WalletActivity.class, MyOtherWalletActivity.class, MessageActivity.class,
                SystemMessageActivity.class, FeedbackActivity.class, MyOrderActivity.class, AboutUsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Screens.click(root.findViewById(ids[i]));
            expect(screens[i]);
        }
        // Logging out only clears preferences; pausing and resuming the activity makes the tab
        // show the logged-out state.
        UserUtils.exitUser(main);
        controller.pause().resume();
        assertEquals("未登录", text(root, R.id.tv_nick_name));
        // Logged out, an entry opens the login screen instead of its own screen.
        Screens.click(root.findViewById(R.id.tv_message));
        expect(LoginActivity.class);
    }

    /** A7: settings show the version and the cache size; clearing shows "0M"; the pay-password rows open the wallet screens. */
    @Test
    public void settingsShowVersionAndClearCache() throws IOException {
        Client me = Client.newUser().loggedInHere();
        // Writes 204800 bytes to the cache, about 0.195 MB, which the screen rounds to "0.2M".
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "cached"))) {
            out.write(new byte[200 * 1024]);
        }
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        View root = setting.getWindow().getDecorView();
        assertEquals("1.0.0", text(root, R.id.tv_versions));
        assertEquals("0.2M", text(root, R.id.tv_cache));
        Screens.settle();
        Screens.click(setting.findViewById(R.id.llyt_cache));
        // Confirms the dialog that the cache row opens.
        Screens.click(((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_sure));
        assertEquals("0M", text(root, R.id.tv_cache));
        // The files are deleted on disk, not only on screen.
        assertEquals(0, setting.getCacheDir().list().length);

        // Waits for the row label, which depends on whether the server reports a pay password.
        Screens.waitFor("the pay-password row", () -> "设置支付密码".equals(text(root, R.id.tv_update_pay_pwd)));
        Screens.click(setting.findViewById(R.id.tv_update_pay_pwd));
        // Without a pay password the row opens PayPwdActivity with from 1; 0 would mean the extra
        // is missing.
        assertEquals(1, expect(PayPwdActivity.class).getIntExtra("from", 0));
        Screens.click(setting.findViewById(R.id.tv_get_back_pay_pwd));
        assertEquals("未设置支付密码", ShadowToast.getTextOfLatestToast());
        // With no password to recover, the recovery row starts nothing.
        assertNull(next());

        // Sets a password on the server, then pauses and resumes the screen so it reads the new
        // state.
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
        controller.pause().resume();
        Screens.waitFor("the pay-password row", () -> "修改支付密码".equals(text(root, R.id.tv_update_pay_pwd)));
        Screens.click(setting.findViewById(R.id.tv_update_pay_pwd));
        // With a password set, the same row opens PayPwdInputActivity with from 3.
        assertEquals(3, expect(PayPwdInputActivity.class).getIntExtra("from", 0));
        Screens.click(setting.findViewById(R.id.tv_get_back_pay_pwd));
        expect(ForgetPayPwdActivity.class);
    }

    /** A10: a newer version on the server shows the update dialog; the same version shows none. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        open(MainActivity.class, null);
        Screens.settle();
        // The first start sees no newer version, so no update dialog appears.
        assertNull(updateDialog());
        // The property is set only around the second start and cleared in finally, so later tests
        // see no newer version even if this one fails.
        System.setProperty("stubs.newVersion", "1.0.1");
        try {
            open(MainActivity.class, null);
            Screens.waitFor("the update dialog", () -> updateDialog() != null);
        } finally {
            System.clearProperty("stubs.newVersion");
        }
        AlertDialog dialog = updateDialog();
        // The title ends with the new version number.
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith("1.0.1"));
        // Drops earlier starts, so next() below gets the download that the button starts.
        drain();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The started intent's data points at the apk of the new version.
        assertTrue(next().getDataString().endsWith("listener-1.0.1.apk"));
    }

    /** A11: "创始人消息" lists type 1, "系统公告" type 2, each row with its unread dot. */
    @Test
    public void messageListsShowBothTypes() {
        Client.newUser().loggedInHere();
        MessageActivity founder = open(MessageActivity.class, type("1"));
        assertEquals("创始人消息", text(founder.getWindow().getDecorView(), R.id.center_title));
        // waitRows waits until the adapter holds exactly two rows, as the server's list arrives
        // asynchronously.
        RecyclerView rows = waitRows(founder, 2);
        assertEquals("关于倾听的约定", text(row(rows, 0), R.id.tv_system_title));
        assertEquals("创始人的一封信", text(row(rows, 1), R.id.tv_system_title));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.tv_system_num).getVisibility());
        // The time begins with a date, then hours and minutes; anything may follow.
        assertTrue(text(row(rows, 1), R.id.tv_system_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*"));

        SystemMessageActivity system = open(SystemMessageActivity.class, type("2"));
        assertEquals("系统公告", text(system.getWindow().getDecorView(), R.id.center_title));
        rows = waitRows(system, 2);
        assertEquals("计费说明", text(row(rows, 0), R.id.tv_system_title));
        assertEquals("通话不足半小时按半小时计费", text(row(rows, 0), R.id.tv_system_content));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_system_num).getVisibility());
    }

    /** A12: a row opens its detail (title, date, read count, content); back in the list its dot is gone. */
    @Test
    public void messageDetailShowsArticleAndMarksRead() {
        Client other = Client.newUser();
        // The read count as another user sees it; opening the detail must show one more.
        int read = other.post("v1/user/mess_info", "id", "3").getAsJsonObject("data").get("num").getAsInt();
        Client.newUser().loggedInHere();
        ActivityController<SystemMessageActivity> list = Robolectric.buildActivity(SystemMessageActivity.class, type("2")).setup();
        RecyclerView rows = waitRows(list.get(), 2);
        // Row 1 is the article whose dot must disappear; row 0 stays unread as the control.
        Screens.click(row(rows, 1));
        // The intent the row started is launched to show the detail.
        MessageDetailActivity detail = open(MessageDetailActivity.class, expect(MessageDetailActivity.class));
        WebView web = detail.findViewById(R.id.web_view);
        // The detail page fills the WebView with loadDataWithBaseURL once the article has loaded.
        Screens.waitFor("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("系统公告") && html.contains("娱乐模式已上线") && html.contains("阅读量：" + (read + 1)));
        // The date in the article follows the year, month, day, hour and minute pattern.
        assertTrue(html, html.matches("(?s).*\\d{4}年\\d{2}月\\d{2}日 \\d{2}时\\d{2}分.*"));
        // Pausing and resuming makes the list reload, now with the article read.
        list.pause().resume();
        Screens.waitFor("the dot to go", () -> row(rows, 1).findViewById(R.id.tv_system_num).getVisibility() == View.GONE);
        // Only the opened row loses its dot.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_system_num).getVisibility());
    }

    /** A13: about us shows the server's text. */
    @Test
    public void aboutUsShowsServerText() {
        AboutUsActivity about = open(AboutUsActivity.class, null);
        Screens.waitFor("the text", () -> text(about.getWindow().getDecorView(), R.id.tv_content).contains("语音陪伴平台"));
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.center_title));
    }

    /** A14: type, text, contact and two photos are uploaded and submitted; the screen closes. */
    @Test
    public void feedbackWithPhotosIsSubmitted() throws IOException {
        Client.newUser().loggedInHere();
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        // Waits for the three feedback types loaded from the server.
        RecyclerView types = waitRows(feedback, R.id.rv_feedback, 3);
        assertEquals("使用问题", text(row(types, 1), R.id.tv_feedback_type));
        Screens.click(row(types, 1).findViewById(R.id.tv_feedback_type));
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("匹配太慢");
        ((EditText) feedback.findViewById(R.id.edt_contact_information)).setText("13800000000");
        RecyclerView photos = feedback.findViewById(R.id.rlv_feedback_photo);
        // With no photos the add cell is row 0; two picked photos give three cells with the add
        // cell last.
        pick(feedback, row(photos, 0).findViewById(R.id.iv_add), 2);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Needed before any picker tap made directly instead of through pick.
        resetTapGuard();
        Screens.click(row(photos, 2).findViewById(R.id.iv_add));
        // Answers the picker with a cancel and no data.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, photos.getAdapter().getItemCount()); // the two photos and the add cell are still there
        assertEquals(View.VISIBLE, row(photos, 2).findViewById(R.id.iv_add).getVisibility());
        // Type, text, contact and photos are all filled, so the submit goes through.
        Screens.click(feedback.findViewById(R.id.tv_submit));
        Screens.waitFor("the submission", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** A14: each missing field gives its own toast. */
    @Test
    public void feedbackRefusesMissingFields() throws IOException {
        Client.newUser().loggedInHere();
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        RecyclerView types = waitRows(feedback, R.id.rv_feedback, 3);
        View submit = feedback.findViewById(R.id.tv_submit);
        // Each submit checks one field at a time; the test fills one field after each message to
        // reach the next.
        Screens.click(submit);
        assertEquals("请选择意见反馈类型", ShadowToast.getTextOfLatestToast());
        Screens.click(row(types, 0).findViewById(R.id.tv_feedback_type));
        Screens.click(submit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("建议");
        Screens.click(submit);
        assertEquals("请输入手机号或者qq号", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_contact_information)).setText("12345");
        Screens.click(submit);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    /** A15: the rules page loads its url, which answers with the game's page, shows the title, and back closes it. */
    @Test
    public void rulesPageLoadsUrlAndCloses() throws IOException {
        String url = "http://game.example/index/index/rules1";
        // isHtmlText false makes the page load the url instead of treating it as markup.
        NormalWebViewActivity page = open(NormalWebViewActivity.class, new Intent().putExtra("url", url).putExtra("isHtmlText", false).putExtra("title", "杠精大乱斗游戏规则"));
        assertEquals("杠精大乱斗游戏规则", text(page.getWindow().getDecorView(), R.id.center_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webVi_message_details)).getLastLoadedUrl());
        // Fetches the same url directly through OkHttp to check what it actually serves.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("<title>杠精大乱斗游戏规则</title>"));
        }
        // The back control closes the page.
        Screens.click(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes an explicit one for cls; setup takes the activity to resumed.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent).setup().get();
    }

    private static Intent type(String type) {
        // The message screens read the message kind from this "type" extra.
        return new Intent().putExtra("type", type);
    }

    private static Intent next() {
        // Pops the next queued start, or returns null when none is left.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void drain() {
        // Pops until the queue is empty.
        while (next() != null) { }
    }

    private static Intent expect(Class<?> cls) {
        Intent next = next();
        // With no start queued, the check compares null with the class name and fails with both in
        // the message instead of a NullPointerException.
        assertEquals(cls.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static Intent waitStarted(Class<?> cls) {
        // Peeks so the start stays queued for expect to pop and check.
        Screens.waitFor(cls.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        return expect(cls);
    }

    private static AlertDialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so it is excluded to ignore loading spinners; a
        // dismissed dialog counts as none.
        return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (AlertDialog) d : null;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertText(String title, String content, Intent intent) {
        WebViewActivity page = open(WebViewActivity.class, intent);
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.center_title));
        // Read without waiting, so the page must load its content during setup.
        String html = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(content));
    }

    private static RecyclerView waitRows(Activity activity, int count) {
        // Uses the list id R.id.rv that the message screens use.
        return waitRows(activity, R.id.rv, count);
    }

    private static RecyclerView waitRows(Activity activity, int id, int count) {
        RecyclerView rv = activity.findViewById(id);
        Screens.waitFor("the rows", () -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView in a test has no size until laid out, so it is measured and laid out at
        // 720x1280 to create holders; a position outside that area has no holder and fails here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File image(String name) throws IOException {
        // Each picked file holds the same fixed 12 bytes.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0});
        }
        return file;
    }

    /** Taps a picker control and answers the picker as PictureSelector does, with count new images. */
    private static void pick(Activity activity, View control, int count) throws IOException {
        resetTapGuard();
        Screens.click(control);
        // Null if the tap started nothing for a result, which then fails below.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        List<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LocalMedia m = new LocalMedia();
            // nanoTime keeps names distinct across picks, so earlier files are not overwritten.
            m.setPath(image("pick" + System.nanoTime() + ".png").getPath());
            m.setMimeType("image/png");
            m.setChooseModel(PictureMimeType.ofImage());
            m.setBucketId(1);
            media.add(m);
        }
        // putIntentResult packs the list into the result intent the way the screen reads picker
        // results.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        Screens.settle();
    }

    /** The picker ignores a tap 0.8 s (clock of the test) after the last one, a time it keeps from test to test. */
    private static void resetTapGuard() {
        try {
            // The guard time lives in a static field; zero makes the next tap count as the first.
            java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be reached, the test fails here instead of later on a dropped
            // tap.
            throw new AssertionError(e);
        }
    }

    /**
     * Package-visible overload that looks the control up by id in the activity.
     */
    static void pick(Activity activity, int control, int count) throws IOException {
        pick(activity, activity.findViewById(control), count);
    }
}
