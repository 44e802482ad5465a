/*
 * Handles a call broadcast that carries the caller and callee ids in its "from" and "to" extras.
 * It stores both in MyApplication statics and sends the com.ixvera.matchSuccess broadcast. It then
 * builds a ListenerBean from MyApplication.currentMatch and the logged-in user id and opens
 * ListenerActivity with it. When the app is in the background on Android 10 or later, it posts a
 * call notification with a full-screen intent instead of starting the activity. The same
 * role-mapping block is repeated in each branch and in generateBaseBuilder, so a change to the
 * mapping must be made in all four.
 */
package com.ixvera.listener.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.ListenerBean;
import com.ixvera.listener.ui.activity.ListenerActivity;
import com.ixvera.listener.utils.GsonUtils;
import com.ixvera.listener.utils.UserUtils;
import com.hyphenate.util.EasyUtils;

/**
 * Reacts to the call service's incoming-call broadcast. It records both user ids, sends the match
 * broadcast, then opens ListenerActivity either directly or through a full-screen notification.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The statics are written first because every mapping block below reads them; if the
        // "from" extra is absent, mFromUserId is null and the later equals call throws.
        MyApplication.mFromUserId = intent.getStringExtra("from");
        MyApplication.mToUserId = intent.getStringExtra("to");
        Log.i("TAG", MyApplication.mFromUserId + "-------" + MyApplication.mToUserId);
        // Sent before any branch, so receivers of the match broadcast are told whether the
        // activity opens directly or through a notification.
        Intent matchSuccessIntent = new Intent("com.ixvera.matchSuccess");
        context.sendBroadcast(matchSuccessIntent);//匹配成功广播

        // Three paths follow: in the background on API 29 or later a notification is posted, in
        // the background below 29 the activity is started, and in the foreground it is started
        // too.
        if (!EasyUtils.isAppRunningForeground(context)) {
            // From Android 10 an app in the background may not start activities freely, so here
            // the activity is reached through the notification's full-screen intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Intent listenerIntent = new Intent(context, ListenerActivity.class);
                ListenerBean listenerBean = new ListenerBean();
                // The local user always takes the role named by currentMatch, and the peer is "to"
                // if "from" is the local id, else "from". Example: sayer, local id 7, from "7", to
                // "9" gives say 7, hear 9; from "9", to "7" also gives say 7, hear 9. If
                // currentMatch is neither value, both ids stay unset.
                if (MyApplication.currentMatch.equals("sayer")) {//说者匹配
                    // The numeric user id is turned into a String by concatenation so it can be
                    // compared with the String extra.
                    if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                        listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setHear_user_id(MyApplication.mToUserId);
                        //匹配到了听者
                    } else {//别的用户给本机发的匹配成功消息
                        listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setHear_user_id(MyApplication.mFromUserId);
                    }
                } else if (MyApplication.currentMatch.equals("listener")) {//听者匹配
                    if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                        listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setSay_user_id(MyApplication.mToUserId);
                        //匹配到了说者
                    } else {//别的用户给本机发的匹配成功消息
                        listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setSay_user_id(MyApplication.mFromUserId);
                    }
                }
                listenerIntent.putExtra("listener_data", listenerBean);
                listenerIntent.putExtra("matchSuccess", "matchSuccess");

                // NEW_TASK is needed because the receiver's Context is not an activity.
                listenerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
                // its extras, so only the latest ListenerBean is delivered if matches arrive
                // quickly.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, listenerIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // This id must match the channel created below; on API 26 and later, a
                // notification posted to a channel that does not exist is not shown.
                String channelId = "hyphenate_audio_notification";//通知渠道的id
                String channelName = "倾听者";//通知渠道
                int importance = NotificationManager.IMPORTANCE_HIGH;//通知的重要程度
                Notification.Builder builder;
                // The two-argument builder exists from API 26; inside this API 29 branch the else
                // arm is never taken.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(context, channelId);
                } else {
                    builder = new Notification.Builder(context);
                }
                builder.setContentTitle("倾听者");
                builder.setContentText("有用户匹配到了您，请点击跳转到语音界面");
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setDefaults(Notification.DEFAULT_ALL);
                builder.setLights(Color.RED, 200, 200);
                // The pattern reads as wait 0 ms, then on 200, off 200, on 200, off 200, on 200,
                // giving three 200 ms pulses.
                builder.setVibrate(new long[]{0, 200, 200, 200, 200, 200});
                builder.setAutoCancel(true);
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setCategory(Notification.CATEGORY_CALL);
                // With highPriority true the system may launch ListenerActivity straight away, for
                // example on a locked screen, instead of only showing the notification.
                builder.setFullScreenIntent(pendingIntent, true);
                builder.setPriority(Notification.PRIORITY_HIGH);

                Notification notification;

                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel that already exists does not change its importance, so
                    // IMPORTANCE_HIGH holds from the first creation.
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.GREEN);
                    notificationChannel.setShowBadge(false);//是否在桌面icon右上角展示小红点
                    manager.createNotificationChannel(notificationChannel);
                }

                notification = builder.build();
                // The id is fixed at 1, so a new match replaces a notification that is still
                // showing instead of adding a second one.
                manager.notify(1, notification);
            } else {
                // Below API 29 a background start is allowed, so the activity opens directly and
                // no notification is made.
                Intent listenerIntent = new Intent(context, ListenerActivity.class);
                ListenerBean listenerBean = new ListenerBean();
                if (MyApplication.currentMatch.equals("sayer")) {//说者匹配
                    if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                        listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setHear_user_id(MyApplication.mToUserId);
                        //匹配到了听者
                    } else {//别的用户给本机发的匹配成功消息
                        listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setHear_user_id(MyApplication.mFromUserId);
                    }
                } else if (MyApplication.currentMatch.equals("listener")) {//听者匹配
                    if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                        listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setSay_user_id(MyApplication.mToUserId);
                        //匹配到了说者
                    } else {//别的用户给本机发的匹配成功消息
                        listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                        listenerBean.setSay_user_id(MyApplication.mFromUserId);
                    }
                }
                listenerIntent.putExtra("listener_data", listenerBean);
                listenerIntent.putExtra("matchSuccess", "matchSuccess");
                // Logs the bean as JSON so the mapped say and hear ids can be checked.
                Log.i("TAG", GsonUtils.getInstance().toJson(listenerBean));
                listenerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(listenerIntent);
            }
        } else {
            // In the foreground the activity is started at once, the same way as in the pre-29
            // branch.
            Intent listenerIntent = new Intent(context, ListenerActivity.class);
            ListenerBean listenerBean = new ListenerBean();
            if (MyApplication.currentMatch.equals("sayer")) {//说者匹配
                if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                    listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                    listenerBean.setHear_user_id(MyApplication.mToUserId);
                    //匹配到了听者
                } else {//别的用户给本机发的匹配成功消息
                    listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                    listenerBean.setHear_user_id(MyApplication.mFromUserId);
                }
            } else if (MyApplication.currentMatch.equals("listener")) {//听者匹配
                if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                    listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                    listenerBean.setSay_user_id(MyApplication.mToUserId);
                    //匹配到了说者
                } else {//别的用户给本机发的匹配成功消息
                    listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                    listenerBean.setSay_user_id(MyApplication.mFromUserId);
                }
            }

            listenerIntent.putExtra("listener_data", listenerBean);
            listenerIntent.putExtra("matchSuccess", "matchSuccess");
            Log.i("TAG", GsonUtils.getInstance().toJson(listenerBean));
            listenerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(listenerIntent);
        }

    }

    /**
     * create the base notification builder
     */
    private Notification.Builder generateBaseBuilder(Context context, String text) {
        // Returns a builder without posting it, so the caller must build and notify it. The title
        // is the app's label, and text is used as both ticker and body.
        String appName = context.getPackageManager()
                .getApplicationLabel(context.getApplicationInfo()).toString();
        Intent notificationIntent = new Intent(context, ListenerActivity.class);

        ListenerBean listenerBean = new ListenerBean();
        if (MyApplication.currentMatch.equals("sayer")) {//说者匹配
            if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                listenerBean.setHear_user_id(MyApplication.mToUserId);
                //匹配到了听者
            } else {//别的用户给本机发的匹配成功消息
                listenerBean.setSay_user_id("" + UserUtils.getUserInfo().getUser_id());
                listenerBean.setHear_user_id(MyApplication.mFromUserId);
            }
        } else if (MyApplication.currentMatch.equals("listener")) {//听者匹配
            if (MyApplication.mFromUserId.equals("" + UserUtils.getUserInfo().getUser_id())) {//是本机用户给别的用户发的匹配成功消息
                listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                listenerBean.setSay_user_id(MyApplication.mToUserId);
                //匹配到了说者
            } else {//别的用户给本机发的匹配成功消息
                listenerBean.setHear_user_id("" + UserUtils.getUserInfo().getUser_id());
                listenerBean.setSay_user_id(MyApplication.mFromUserId);
            }
        }
        notificationIntent.putExtra("listener_data", listenerBean);
        notificationIntent.putExtra("matchSuccess", "matchSuccess");
        // Same request code and target as in onReceive, so both resolve to one PendingIntent and
        // the later extras win.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = null;
        // This id matches the channel onReceive creates, but this method creates no channel
        // itself, so on API 26 and later that channel must exist before the builder is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "hyphenate_audio_notification";//通知渠道的id
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }

        // Unlike onReceive's notification, this one opens the activity only on tap, through
        // setContentIntent with no full-screen intent, and it uses the app's own icon.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(text)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLights(Color.RED, 200, 200)
                .setVibrate(new long[]{0, 200, 200, 200, 200, 200})
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        return builder;
    }
}
