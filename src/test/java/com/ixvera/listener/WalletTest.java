/*
 * Drives the wallet, ticket, recharge, withdrawal, pay-password and order screens under
 * Robolectric after preparing state on the server through Client: new users, calls between users
 * that move money, and direct posts. The tests then check that the screens and the server data
 * agree. started and next pick up the screen the app launched; show builds it; back hands a
 * finished child's result to its parent by hand. pin and type set text and then drain the main
 * looper. pickType, pickDay, tap and pull imitate the user on the type popup, date dialogs, list
 * rows and pull-to-refresh. The asserted amounts follow from each setup: an incoming call credits
 * 10.00 and a ticket costs 0.50.
 */
package com.ixvera.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvera.listener.ui.activity.*;
import com.ixvera.listener.ui.activity.gamemodel.GameModelActivity;
import com.ixvera.listener.utils.UserUtils;
import com.ixvera.listener.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * Built with the default intent, as if opened directly, with no extras from a calling screen.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The next screen the app starts (waited for). */
    static Intent started(Class<?> cls) {
        // Unlike Screens.started, nothing is skipped: the very next started screen must be cls, or
        // the assert fails.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Waits with peek, so the intent stays queued until the wait is over and is only taken
        // once it exists.
        Screens.waitFor(cls.getSimpleName(), () -> app.peekNextStartedActivity() != null);
        Intent i = app.getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The next screen the app starts, shown. */
    static <T extends Activity> T next(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls)).setup().get();
    }

    static <T extends Activity> T show(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Enters six digits into a pay password screen. */
    static void pin(Activity a, String digits) {
        ((EditText) a.findViewById(R.id.inputview)).setText(digits);
        // The condition is already true, so this idles the main looper exactly once and lets work
        // posted by the input run.
        Screens.waitFor("pin", () -> true);
    }

    /** Sets a pay password on the two entry screens and hands the result back to the screen that asked. */
    static void newPin(Activity caller, Intent first, String digits) {
        PayPwdActivity one = show(PayPwdActivity.class, first);
        pin(one, digits);
        // The first screen starts the second once six digits are entered.
        Intent i = started(PayPwdSecondActivity.class);
        PayPwdSecondActivity two = show(PayPwdSecondActivity.class, i);
        pin(two, digits);
        // The second screen finishes once its entry matches and the password is saved.
        Screens.waitFor("saved", two::isFinishing);
        // The second screen's result is passed back to the first, which then finishes.
        back(one, two, i);
        // The first screen's result then goes to the caller. With a null caller that last
        // hand-back is skipped, as on the recovery path.
        if (caller != null) back(caller, one, first);
    }

    static void tap(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.rlv_layout);
        // findViewHolderForAdapterPosition is null for a row that is not laid out, which fails
        // here with a NullPointerException.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View money = row.findViewById(R.id.tv_recharge_money);
        // Recharge rows are clicked on their amount view. Rows without one, such as orders, are
        // clicked as a whole.
        Screens.click(money != null ? money : row);
    }

    /** Pulls the list up to load more, or down to refresh, as a finger would (the layout's own animation). */
    static void pull(Activity a, boolean more) {
        SmartRefreshLayout l = a.findViewById(R.id.srl_layout);
        // Lets the previous finish animation end first. Otherwise the layout refuses to start a
        // new pull, the call returns false, and the assert fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the last finish animation
        assertTrue(more ? l.autoLoadMore() : l.autoRefresh());
        // Two seconds of looper time play the pull animation and fire the load or refresh request.
        // Its reply is still awaited by the caller.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Hands a finished child's result back to the screen that started it for a result. */
    static void back(Activity parent, Activity child, Intent started) {
        assertTrue(child.isFinishing());
        // Calls the parent's onActivityResult with the child's code and data, matched to the
        // intent that started the child.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Drains the looper once, so work started by the result handler runs.
        Screens.waitFor("result", () -> true);
    }

    /**
     * findViewById infers TextView from the return type. The cast fails at the call if the view
     * has another type.
     */
    static TextView text(Activity a, int id) {
        return a.findViewById(id);
    }

    static void waitText(Activity a, int id, String text) {
        Screens.waitFor(text, () -> text.equals(text(a, id).getText().toString()));
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier one that was never
        // checked.
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static int rows(Activity a) {
        // The adapter's item count, not the number of rows laid out on screen.
        return ((RecyclerView) a.findViewById(R.id.rlv_layout)).getAdapter().getItemCount();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
        Screens.waitFor("typing", () -> true);
    }

    /** Picks an entry of the type popup by dragging its wheel on by the given number of rows (back if negative), then confirms. */
    static void pickType(Activity a, int steps) {
        Screens.click(a.findViewById(R.id.tv_left));
        PopupWindow popup = Screens.latestPopup();
        assertTrue(popup.isShowing());
        View wheel = popup.getContentView().findViewById(R.id.slv_layout);
        // One wheel row in pixels, 16 × 2.5 × scaledDensity. At scaledDensity 1 that is 40 px, so
        // steps 1 moves the finger from y 200 to 160 and advances one entry, while steps -1 moves
        // it to 240.
        float row = 16 * 2.5f * a.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - steps * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - steps * row, 0));
        // Confirming applies the entry the wheel rests on; steps 0 keeps the first entry.
        Screens.click(popup.getContentView().findViewById(R.id.tv_confirm));
        // The confirm click must also dismiss the popup.
        assertFalse(popup.isShowing());
    }

    /** Picks a day in the date picker that the view opens. */
    static void pickDay(Activity a, int id, Calendar day) {
        Screens.click(a.findViewById(id));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog.updateDate expects, so
        // it is passed unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the date to the screen's listener, and click idles for the
        // reload it triggers.
        Screens.click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static String day(Calendar c) {
        // Same pattern as the date views show, so a picked day can be compared with their text.
        // The default locale is used.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** B1: balance, the log of incomes or expenses, and the date range. */
    @Test
    public void walletShowsBalanceAndLogByTypeAndDates() {
        Client me = Client.newUser().loggedInHere();
        // Each call from a new user to `me` credits 10.00, so two calls give 20.00 and two income
        // rows.
        Client.call(Client.newUser(), me);
        Client.call(Client.newUser(), me);
        // Two tickets at 0.50 each cost 1.00, so the balance reads 20.00 − 1.00 = 19.00 and one
        // expense row appears.
        me.post("v1/TicketsLog/exchangeTickets", "type", "android", "num", "2");
        WalletActivity a = open(WalletActivity.class);
        waitText(a, R.id.tv_remaining_sum, "19.00");
        assertEquals(2, rows(a));
        // One wheel step forward moves from the default income list to the expense list.
        pickType(a, 1);
        assertEquals("支出", text(a, R.id.tv_left).getText().toString());
        Screens.waitFor("the expense", () -> rows(a) == 1);
        View row = ((RecyclerView) a.findViewById(R.id.rlv_layout)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("兑换参赛券 -1.00", ((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // An end date of yesterday excludes all of today's entries.
        pickDay(a, R.id.tv_end_time, yesterday);
        assertEquals(day(yesterday), text(a, R.id.tv_end_time).getText().toString());
        Screens.waitFor("no entries", () -> rows(a) == 0);
        // Steps back to incomes and moves the end date to today, so the two incomes return.
        pickType(a, -1);
        pickDay(a, R.id.tv_end_time, Calendar.getInstance());
        Screens.waitFor("the incomes", () -> rows(a) == 2);
    }

    /** B2: the ticket count and its log by kind; 兑换余额 shown as the server allows. */
    @Test
    public void ticketWalletShowsTicketsAndLogByType() throws Exception {
        Client me = Client.newUser().loggedInHere();
        Client.call(Client.newUser(), me);
        // Buys 3 tickets out of the 10.00 from one call, then sells one back, leaving 2 tickets
        // and two log entries.
        me.post("v1/TicketsLog/exchangeTickets", "type", "android", "num", "3");
        me.post("v1/TicketsLog/exchangeBalance", "type", "android", "num", "1");
        pickType(open(WalletActivity.class), 1);
        MyOtherWalletActivity a = open(MyOtherWalletActivity.class);
        waitText(a, R.id.tv_remaining_sum, "2");
        Screens.waitFor("the log", () -> rows(a) == 2);
        // The server decides whether 兑换余额 may be shown, so the test waits for the view to turn
        // visible.
        Screens.waitFor("兑换余额 allowed", () -> a.findViewById(R.id.tv_withdraw_deposit).getVisibility() == View.VISIBLE);
        // Zero steps confirm the first entry without moving the wheel.
        pickType(a, 0);
        assertEquals("全部", text(a, R.id.tv_left).getText().toString());
        // Two steps forward reach the sale entry, which filters the log to the single sale.
        pickType(a, 2);
        assertEquals("兑换余额", text(a, R.id.tv_left).getText().toString());
        Screens.waitFor("the sale", () -> rows(a) == 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A start date of tomorrow excludes everything logged today.
        pickDay(a, R.id.tv_start_time, tomorrow);
        Screens.waitFor("no entries", () -> rows(a) == 0);
    }

    /** B3: from the games' "no ticket" popup, buy tickets with balance; then turn tickets back into balance. */
    @Test
    public void exchangeTicketsAndBalance() {
        Client me = Client.newUser().verified().loggedInHere();
        Client.call(Client.newUser(), me);
        GameModelActivity games = open(GameModelActivity.class);
        // Tries one game. If no popup appears, iv_wait is tried instead; either way a pay popup
        // should follow.
        Screens.click(games.findViewById(R.id.iv_gangjing));
        if (Screens.latestPopup() == null) Screens.click(games.findViewById(R.id.iv_wait));
        PopupWindow pay = Screens.latestPopup();
        Screens.click(pay.getContentView().findViewById(R.id.iv_sure));
        // Waits for a popup other than the pay popup, namely the no-ticket popup that its confirm
        // opens.
        Screens.waitFor("the no-ticket popup", () -> Screens.latestPopup() != pay);
        Screens.click(Screens.latestPopup().getContentView().findViewById(R.id.iv_sure));
        ExchangeCanSaiActivity buy = next(ExchangeCanSaiActivity.class);
        // One call gives 10.00 of balance and no tickets.
        waitText(buy, R.id.tv_no_remaining_sum, "10.00");
        assertEquals("0", text(buy, R.id.tv_remaining_sum).getText().toString());
        // Submitting with no number only toasts a prompt.
        Screens.click(buy.findViewById(R.id.tv_exchage));
        waitToast("请输入参赛券数量");
        type(buy, R.id.et_cansai_number, "4");
        // The price updates as the number is typed: 4 × 0.50 = 2.0.
        assertEquals("¥2.0", text(buy, R.id.tv_cansai).getText().toString());
        Screens.click(buy.findViewById(R.id.tv_exchage));
        Screens.waitFor("bought", buy::isFinishing);
        ExchangeMoneyActivity sell = open(ExchangeMoneyActivity.class);
        // After the purchase: 4 tickets and 10.00 − 2.00 = 8.00.
        waitText(sell, R.id.tv_remaining_sum, "4");
        assertEquals("8.00", text(sell, R.id.tv_no_remaining_sum).getText().toString());
        // 5 is more than the 4 tickets held, so the sale is refused.
        type(sell, R.id.et_cansai_number, "5");
        Screens.click(sell.findViewById(R.id.tv_exchage));
        waitToast("参赛券不足");
        type(sell, R.id.et_cansai_number, "1");
        Screens.click(sell.findViewById(R.id.tv_exchage));
        Screens.waitFor("sold", sell::isFinishing);
        ExchangeCanSaiActivity again = open(ExchangeCanSaiActivity.class);
        // Selling 1 ticket leaves 3 and adds 0.50, giving 8.50.
        waitText(again, R.id.tv_remaining_sum, "3");
        assertEquals("8.50", text(again, R.id.tv_no_remaining_sum).getText().toString());
    }

    static JsonObject data(Client c, String path, String... form) {
        // Throws NullPointerException if the reply has no data object.
        return c.post(path, form).getAsJsonObject("data");
    }

    /** B4: sent to set a pay password first; then amounts from the server, pay one: WeChat answers unpaid, nothing is credited. */
    @Test
    public void rechargeByWeChatUnpaidCreditsNothing() {
        Client me = Client.newUser().loggedInHere();
        ActivityController<RechargeActivity> c = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity a = c.get();
        // With no pay password set, the recharge screen immediately starts PayPwdActivity with
        // extra from = 1.
        assertEquals(1, started(PayPwdActivity.class).getIntExtra("from", 0));
        // The password is set on the server instead of through the screens. pause/resume then
        // makes the recharge screen reload.
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
        c.pause().resume();
        Screens.waitFor("the amounts", () -> rows(a) == 6);
        assertEquals("0.00", text(a, R.id.tv_money).getText().toString());
        // Selects the third amount before paying.
        tap(a, 2);
        Screens.click(a.findViewById(R.id.tv_pay));
        show(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        // Drains the looper once after the WeChat answer, so any follow-up would already have
        // started.
        Screens.waitFor("nothing more", () -> true);
        assertFalse(a.isFinishing());
        // No further screen was started after the unpaid answer.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The balance on the server is still 0.00.
        assertEquals("0.00", data(me, "v1/withdraw_log/get_withdraw").get("money").getAsString());
    }

    /** B4, the paid answer (WeChat's broadcast with code 0, sent here by the test): the success screen, and the data reloaded. */
    @Test
    public void rechargePaidAnswerOpensSuccessAndReloads() {
        Client me = Client.newUser().loggedInHere();
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
        RechargeActivity a = open(RechargeActivity.class);
        Screens.waitFor("the amounts", () -> rows(a) == 6);
        assertEquals("(未绑定)", text(a, R.id.tv_bind).getText().toString());
        Screens.click(a.findViewById(R.id.tv_pay));
        started(WXPayEntryActivity.class);
        me.post("v1/user_account/bind_account", "realname", "张三", "account", "wx_zs");
        // Stands in for the WeChat success broadcast. The package is set so the app's own receiver
        // gets it; code 0 is the paid answer.
        a.sendBroadcast(new Intent("com.qingtop.paysucc").putExtra("code", 0).setPackage(a.getPackageName()));
        assertEquals("充值成功", text(next(RechargeSuccessActivity.class), R.id.center_title).getText().toString());
        // The reload after payment picks up the account bound on the server just before the
        // broadcast.
        waitText(a, R.id.tv_bind, "(已绑定)");
    }

    /** B5: bind a WeChat account and modify it, withdraw (more than the balance refused), the records paged. */
    @Test
    public void bindAccountWithdrawAndPagedRecords() {
        Client me = Client.newUser().loggedInHere();
        Client.call(Client.newUser(), me);
        ActivityController<WithdrawDepositActivity> c = Robolectric.buildActivity(WithdrawDepositActivity.class).setup();
        WithdrawDepositActivity w = c.get();
        // One incoming call, so 10.00 can be withdrawn.
        waitText(w, R.id.tv_gold_coin, "¥10.00");
        assertEquals("(未绑定)", text(w, R.id.tv_bind).getText().toString());
        Screens.click(w.findViewById(R.id.llyt_wx));
        BindWXAccountActivity bind = next(BindWXAccountActivity.class);
        assertEquals("绑定账户", text(bind, R.id.center_title).getText().toString());
        Screens.click(bind.findViewById(R.id.tv_submit));
        // Submitting empty is refused with the name prompt, whose text is matched as the app shows
        // it.
        waitToast("请输入真是姓名");
        type(bind, R.id.edt_user_name, "张三");
        type(bind, R.id.edt_identity_card, "wx_zs");
        Screens.click(bind.findViewById(R.id.tv_submit));
        Screens.waitFor("bound", bind::isFinishing);
        // The bound state is read again on resume.
        c.pause().resume();
        waitText(w, R.id.tv_bind, "(已绑定)");
        Screens.click(w.findViewById(R.id.llyt_wx));
        BindWXAccountActivity edit = next(BindWXAccountActivity.class);
        assertEquals("修改绑定账户", text(edit, R.id.center_title).getText().toString());
        // The edit screen is filled from the server's stored account.
        waitText(edit, R.id.edt_identity_card, "wx_zs");
        type(edit, R.id.edt_identity_card, "wx_zs2");
        Screens.click(edit.findViewById(R.id.tv_submit));
        Screens.waitFor("modified", edit::isFinishing);
        assertEquals("wx_zs2", data(me, "v1/user_account/bind_info").get("account").getAsString());
        // 12 is more than the 10.00 balance, so it is refused.
        type(w, R.id.edt_withdraw_deposit_money, "12");
        Screens.click(w.findViewById(R.id.tv_submit));
        waitToast("余额不足");
        type(w, R.id.edt_withdraw_deposit_money, "3");
        Screens.click(w.findViewById(R.id.tv_submit));
        Screens.waitFor("withdrawn", w::isFinishing);
        // Ten more records on top of the one withdrawal give 11. That is a first page of 10, a
        // second page of 1, then a third pull that finds nothing.
        for (int i = 0; i < 10; i++) me.post("v1/withdraw_log/add_withdrawlog", "money", "0.5");
        Screens.click(w.findViewById(R.id.right_title));
        WithdrawalRecordActivity r = next(WithdrawalRecordActivity.class);
        Screens.waitFor("a page", () -> rows(r) == 10);
        pull(r, true);
        Screens.waitFor("the next page", () -> rows(r) == 11);
        pull(r, true);
        waitToast("没有更多数据");
        // A refresh reloads only the first page, so the count drops back to 10.
        pull(r, false);
        Screens.waitFor("the first page again", () -> rows(r) == 10);
    }

    /** B6: set the pay password (entries must match), change it (the old one checked), recover it by name and id number. */
    @Test
    public void payPasswordSetChangeAndRecover() {
        Client me = Client.newUser().verified().loggedInHere();
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity s = c.get();
        waitText(s, R.id.tv_update_pay_pwd, "设置支付密码");
        Screens.click(s.findViewById(R.id.tv_update_pay_pwd));
        Intent first = started(PayPwdActivity.class);
        PayPwdActivity one = show(PayPwdActivity.class, first);
        pin(one, "123456");
        Intent i = started(PayPwdSecondActivity.class);
        PayPwdSecondActivity two = show(PayPwdSecondActivity.class, i);
        // A second entry that differs from the first only toasts, and the screen stays open for
        // another try.
        pin(two, "123465");
        waitToast("两次输入的密码不一致.");
        pin(two, "123456");
        Screens.waitFor("saved", two::isFinishing);
        back(one, two, i);
        // The first screen finishes once it receives the second screen's result.
        assertTrue(one.isFinishing());
        c.pause().resume();
        // Once a password exists, the same row offers to change it.
        waitText(s, R.id.tv_update_pay_pwd, "修改支付密码");
        Screens.click(s.findViewById(R.id.tv_update_pay_pwd));
        PayPwdInputActivity old = next(PayPwdInputActivity.class);
        // Changing first checks the old password; a wrong one only toasts.
        pin(old, "000000");
        waitToast("支付密码错误");
        pin(old, "123456");
        Intent change = started(PayPwdActivity.class);
        PayPwdActivity three = show(PayPwdActivity.class, change);
        // A new password equal to the old one is refused on the first entry screen.
        pin(three, "123456");
        waitToast("新密码不能和原密码相同");
        // Sets the new password from the same change intent. `old` must finish once the result
        // reaches it.
        newPin(old, change, "654321");
        assertTrue(old.isFinishing());
        Screens.click(s.findViewById(R.id.tv_get_back_pay_pwd));
        ForgetPayPwdActivity f = next(ForgetPayPwdActivity.class);
        type(f, R.id.edt_user_name, "张三");
        type(f, R.id.edt_identity_card, "110101199001011235");
        Screens.click(f.findViewById(R.id.tv_submit));
        // A name and id number that do not match the account are refused.
        waitToast("姓名或身份证号不正确");
        type(f, R.id.edt_identity_card, "110101199001011234");
        Screens.click(f.findViewById(R.id.tv_submit));
        // Recovery starts PayPwdActivity to set a new password; no waiting screen is kept.
        newPin(null, started(PayPwdActivity.class), "111111");
        // Code 1 from the server check shows the recovered password is now the valid one.
        assertEquals(1, me.post("v1/user_pay_count/check_old_pay_password", "password", "111111").get("code").getAsInt());
    }

    /** Pays the order on the screen by balance: the password asked for (set first when none) and checked. */
    static void payByBalance(PayOrderActivity p, boolean set) {
        Screens.click(p.findViewById(R.id.tv_submit));
        // With no password yet, submitting first leads through setting one, and the result returns
        // to `p`.
        if (set) newPin(p, started(PayPwdActivity.class), "123456");
        Intent i = started(PayPwdInputActivity.class);
        PayPwdInputActivity in = show(PayPwdInputActivity.class, i);
        // A wrong password only toasts; the right one lets the check screen finish.
        pin(in, "000000");
        waitToast("支付密码错误");
        pin(in, "123456");
        Screens.waitFor("checked", in::isFinishing);
        // The order screen pays once it receives the check result.
        back(p, in, i);
        // A paid order opens OrderPaySuccessActivity and closes the order screen.
        started(OrderPaySuccessActivity.class);
        assertTrue(p.isFinishing());
    }

    /** B7: the unpaid order paid by balance with the pay password (set first); another by WeChat: unpaid, the screen stays. */
    @Test
    public void payOrderByBalanceOrWeChat() {
        Client me = Client.newUser().loggedInHere();
        Client.call(Client.newUser(), me);
        Client.call(Client.newUser(), me);
        // Two incoming calls give 20.00. The outgoing call creates a 15.00 unpaid order.
        Client.call(me, Client.newUser());
        PayOrderActivity p = open(PayOrderActivity.class);
        waitText(p, R.id.tv_money, "15.00");
        payByBalance(p, true);
        // After paying by balance, 20.00 − 15.00 = 5.00 remains.
        assertEquals("5.00", data(me, "v1/withdraw_log/get_withdraw").get("money").getAsString());
        // A second order. Its number is kept to confirm it stays unpaid.
        String no = Client.call(me, Client.newUser());
        PayOrderActivity q = open(PayOrderActivity.class);
        waitText(q, R.id.tv_money, "15.00");
        Screens.click(q.findViewById(R.id.rllt_wx));
        Screens.click(q.findViewById(R.id.tv_submit));
        show(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        Screens.waitFor("nothing more", () -> true);
        assertFalse(q.isFinishing());
        // After the WeChat attempt, the latest unpaid order is still this one.
        assertEquals(no, data(me, "v1/chat_info/pay_chat_info", "type", "2").get("order_no").getAsString());
    }

    /** B8: my orders paged; an unpaid one paid from its details, which then show it paid by balance. */
    @Test
    public void myOrdersPagedAndPaidFromDetails() {
        Client me = Client.newUser().loggedInHere();
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
        Client.call(Client.newUser(), me);
        Client.call(Client.newUser(), me);
        // Eleven outgoing calls make eleven orders: one full page of 10 and one more.
        for (int i = 0; i < 11; i++) Client.call(me, Client.newUser());
        MyOrderActivity a = open(MyOrderActivity.class);
        Screens.waitFor("a page", () -> rows(a) == 10);
        // An empty token makes the next page request fail with the login prompt.
        UserUtils.saveToken("");
        pull(a, true);
        waitToast("请先登录");
        // Logging in again restores the token, so the same pull now loads the 11th order.
        me.loggedInHere();
        pull(a, true);
        Screens.waitFor("the next page", () -> rows(a) == 11);
        tap(a, 0);
        // Built with a controller, so it can be resumed to reload after paying.
        ActivityController<OrderDetailsActivity> c = Robolectric.buildActivity(OrderDetailsActivity.class, started(OrderDetailsActivity.class)).setup();
        OrderDetailsActivity d = c.get();
        waitText(d, R.id.tv_order_state, "未支付");
        Screens.click(d.findViewById(R.id.tv_submit));
        PayOrderActivity p = next(PayOrderActivity.class);
        assertEquals("15.00", text(p, R.id.tv_money).getText().toString());
        payByBalance(p, false);
        c.pause().resume();
        waitText(d, R.id.tv_order_state, "支付成功");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_order_pay_type).getVisibility());
        assertEquals("余额", text(d, R.id.tv_order_pay_type).getText().toString());
        // Once paid, the details show the pay type and hide the pay button.
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
    }

    /** B9: the pay rule saved at start is shown from the pay screen's 收费标准. */
    @Test
    public void payRuleShowsTheRuleSavedAtStart() {
        Client me = Client.newUser().loggedInHere();
        Client.call(me, Client.newUser());
        // Opening the main screen stores the pay rule, which the rule screen later shows.
        open(MainActivity.class);
        PayOrderActivity p = open(PayOrderActivity.class);
        waitText(p, R.id.tv_money, "15.00");
        Screens.click(p.findViewById(R.id.right_title));
        PayRuleActivity r = next(PayRuleActivity.class);
        // Only the rule's opening is compared.
        assertTrue(text(r, R.id.tv_desc).getText().toString().startsWith("诉说者每小时花费30.00元"));
    }

    /** What the balance cannot cover is refused and nothing changes: tickets, a withdrawal without an account, an order by balance. */
    @Test
    public void refusalsLeaveBalanceAndOrderAsTheyWere() {
        Client me = Client.newUser().loggedInHere();
        me.post("v1/user_pay_count/set_pay_password", "password", "123456");
        Client.call(Client.newUser(), me);
        Client.call(me, Client.newUser());
        ExchangeCanSaiActivity buy = open(ExchangeCanSaiActivity.class);
        // 21 tickets cost 21 × 0.50 = 10.50, which is more than the 10.00 balance.
        type(buy, R.id.et_cansai_number, "21");
        Screens.click(buy.findViewById(R.id.tv_exchage));
        waitToast("余额不足");
        assertFalse(buy.isFinishing());
        WithdrawDepositActivity w = open(WithdrawDepositActivity.class);
        waitText(w, R.id.tv_gold_coin, "¥10.00");
        // A lone "." is not a usable amount and gets the amount prompt.
        type(w, R.id.edt_withdraw_deposit_money, ".");
        Screens.click(w.findViewById(R.id.tv_submit));
        waitToast("请输入提现金额");
        type(w, R.id.edt_withdraw_deposit_money, "5");
        Screens.click(w.findViewById(R.id.tv_submit));
        // A valid amount is still refused while no withdrawal account is bound.
        waitToast("请先绑定微信账号");
        PayOrderActivity p = open(PayOrderActivity.class);
        waitText(p, R.id.tv_money, "15.00");
        Screens.click(p.findViewById(R.id.tv_submit));
        Intent i = started(PayPwdInputActivity.class);
        PayPwdInputActivity in = show(PayPwdInputActivity.class, i);
        // The right password passes the check, so the refusal that follows comes from the balance.
        pin(in, "123456");
        Screens.waitFor("checked", in::isFinishing);
        back(p, in, i);
        // 10.00 cannot cover the 15.00 order.
        waitToast("余额不足");
        assertFalse(p.isFinishing());
        // The server shows the balance unchanged and the order fee still due.
        assertEquals("10.00", data(me, "v1/withdraw_log/get_withdraw").get("money").getAsString());
        assertEquals("15.00", data(me, "v1/chat_info/pay_chat_info", "type", "2").get("fee").getAsString());
    }
}
