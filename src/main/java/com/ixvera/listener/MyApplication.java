/*
 * Sets up app-wide state and third-party SDKs at startup, keeps one WebSocket to a server, and
 * turns its messages into broadcast intents. onCreate stores the instance and context in static
 * fields, reads the screen size, and initialises preferences, the dialog style, the WeChat, chat
 * and crash SDKs. webSocketClient connects; onOpen sends a code-1 message, publishes the socket in
 * mWebSocket and starts the heartbeat runnable, which re-posts itself every ten seconds while
 * mWebSocket is non-null. onMessage parses the frame's code and sends a matching broadcast, and
 * onFailure clears state and reconnects. The static helpers read mContext, so they need onCreate
 * to have run first.
 */
package com.ixvera.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.PreferenceProvider;
import com.ixvera.listener.bean.EndCallSocketDataBean;
import com.ixvera.listener.bean.SocketCodeBean;
import com.ixvera.listener.bean.SocketMessageBean;
import com.ixvera.listener.bean.SocketResponceBean;
import com.ixvera.listener.ui.activity.gamemodel.conference.PreferenceManager;
import com.ixvera.listener.utils.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.kongzue.dialog.util.DialogSettings;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class MyApplication extends Application {
    /**
     * Set in onCreate. getContext, WindowManager, returnUri and the socket listener's broadcasts
     * all read it, so before onCreate it is null.
     */
    public static Context mContext;
    /**
     * Set in onCreate and returned by getInstance and get.
     */
    private static MyApplication application;
    public IWXAPI api;
    //微信开放平台的appid
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created during class initialisation with no explicit looper, so it is bound to the thread
     * that initialises the class. The heartbeat runnable is posted to it and re-posts itself on
     * it.
     */
    public static Handler handler = new Handler();
    /**
     * Width and Height are filled once by WindowManager() from onCreate and stay zero until then.
     */
    public static int Width;
    public static int Height;
    public static PreferenceProvider mPreferenceProvider;
    /**
     * Reset to empty when the socket fails, just before reconnecting.
     */
    public static String currentMatch = "";
    public static String event = "";
    public static String mFromUserId = "";
    public static String mToUserId = "";

    /**
     * Returns null if called before onCreate has stored the instance.
     */
    public static MyApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These two assignments must come before WindowManager() and initEMSDK(), because both
        // read mContext.
        application = this;
        mContext = this;
        MultiDex.install(this);
        mPreferenceProvider = new PreferenceProvider(this);
        //计算当前宽度和高度（屏幕宽度和高度）
        WindowManager();
        DialogSettings.isUseBlur = false;//关闭模糊特效
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;//主题
        regToWx();
        initEMSDK();
        // 初始化 preference
        PreferenceManager.init(this);
        //bug崩溃信息收集
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Written on OkHttp's thread in onOpen, onClosed and onFailure, and read by the heartbeat on
     * the handler's thread. Null means there is no usable connection.
     */
    public static WebSocket mWebSocket;

    /**
     * Each call builds a new OkHttpClient and opens a new connection. Nothing here closes a socket
     * already held in mWebSocket, and onFailure calls this again at once, with no delay or retry
     * limit.
     */
    public static void webSocketClient() {
        Request request = new Request.Builder().url("wss://ws.example:9502").build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                Log.i("TAG", response.toString() + "--onOpen");
                // The first frame has code 1 and the user id. The "+ """ concatenation turns
                // whatever getUser_id returns into text.
                SocketMessageBean bean = new SocketMessageBean();
                bean.setUser_id(UserUtils.getUserInfo().getUser_id() + "");
                bean.setCode(1);
                webSocket.send(JSONUtils.toJsonString(bean));
                // The socket must be stored before the heartbeat is posted, because the runnable
                // returns without sending or rescheduling when mWebSocket is null.
                mWebSocket = webSocket;
                //开始心跳
                handler.post(runnable);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.i("exitTag", text + "socket传递消息");
                // The regex "\\\\" matches a single backslash, so every backslash is removed. For
                // example, {\"code\":10} becomes {"code":10} before parsing.
                String str = text.replaceAll("\\\\", "");
                // A plain substring test. Frames without the text "code" are dropped silently.
                // Frames that pass are parsed once as SocketCodeBean to read the code, then parsed
                // again into the bean for that code.
                if (str.contains("code")) {
                    Log.i("TAG", str + "=============");
                    //获取code++++++解析json
                    SocketCodeBean bean = JSONUtils.jsonString2Bean(str, SocketCodeBean.class);
                    Log.i("TAG", bean.getCode() + "socket传递code");
                    // Code 7 with content type 2 sends the outroom broadcast. Any other type sends
                    // the online-number broadcast with info.data as the extra. Codes other than 7,
                    // 10, 13, 21 and 22 are ignored.
                    if (bean.getCode() == 7) {
                        SocketResponceBean responseBean = JSONUtils.jsonString2Bean(str, SocketResponceBean.class);
                        Log.i("TAG", responseBean.getCode() + "---------");
                        if (responseBean.getContent().getType() == 2) {
                            Log.i("TAG", "发送广播");
                            mContext.sendBroadcast(new Intent("com.ixvera.outroom"));
                        } else {
                            Log.i("TAG", "发送在线人数广播");
                            Intent intent = new Intent("com.ixvera.onlinNumber");
                            intent.putExtra("onlineNumber", responseBean.getContent().getInfo().getData());
                            mContext.sendBroadcast(intent);
                        }

                    } else if (bean.getCode() == 10) {
                        EndCallSocketDataBean endCallBean =
                                JSONUtils.jsonString2Bean(str, EndCallSocketDataBean.class);
                        // Here the type is a string compared with equals, while for code 7 it is
                        // an int. A type other than "1" or "2" sends nothing.
                        if (endCallBean.getContent().getType().equals("1")) {
                            mContext.sendBroadcast(new Intent("com.ixvera.otherRequestEndCall"));
                        } else if (endCallBean.getContent().getType().equals("2")) {
                            Intent intent = new Intent("com.ixvera.otherResponceEndCall");
                            intent.putExtra("status", endCallBean.getContent().getStatus());
                            mContext.sendBroadcast(intent);
                        }

                    } else if (bean.getCode() == 13) {
                        // The whole cleaned frame is passed as the "result" extra, so receivers
                        // parse it themselves.
                        Intent intent = new Intent("com.ixvera.ExitGameRoom");
                        intent.putExtra("result", str);
                        mContext.sendBroadcast(intent);
                    } else if (bean.getCode() == 21) {
                        mContext.sendBroadcast(new Intent("com.ixvera.startCount"));
                    } else if (bean.getCode() == 22) {
                        mContext.sendBroadcast(new Intent("com.ixvera.startCaiQuanCount"));
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                Log.i("TAG", bytes.toString() + "--onMessage----bytes");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                Log.i("exitTag", reason + "--onClosing");
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Clearing the field makes the next heartbeat tick return without rescheduling,
                // which ends the heartbeat loop. onClosing leaves the field set.
                mWebSocket = null;
                Log.i("exitTag", reason + "--onClosed");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                mWebSocket = null;
                // The pending heartbeat is removed before reconnecting, so a new onOpen starts a
                // fresh loop rather than adding a second one.
                handler.removeCallbacks(runnable);
                currentMatch = "";
                webSocketClient();
                Log.i("exitTag", t.toString() + "----------");
            }
        });
        // The connect call is already queued when this runs. Shutting down the executor stops this
        // client from taking new calls. Each reconnect builds a new client, so later connections
        // are not affected.
        okHttpClient.dispatcher().executorService().shutdown();
    }

    static {
        // Runs once when the class is initialised, installing the header and footer factories used
        // by every SmartRefreshLayout created afterwards.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context,
                                                     @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.color_F5F5F5, R.color.color_333333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context,
                                                     @NonNull RefreshLayout layout) {
                //指定为经典Footer
                layout.setPrimaryColorsId(R.color.color_F5F5F5, R.color.color_333333);
                // The footer's arrow and progress drawables are set to size 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Heartbeat: sends a code-4 frame with the user id, then schedules itself again on handler. It
     * stops as soon as it reads a null socket.
     */
    public static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 连接已关闭时停止心跳；读一次，网络线程随时可能把它置空
            WebSocket webSocket = mWebSocket;
            if (webSocket == null) {
                return;
            }
            SocketMessageBean bean = new SocketMessageBean();
            bean.setUser_id(UserUtils.getUserInfo().getUser_id() + "");
            bean.setCode(4);
            LogUtils.e("exitTag", "心跳===" + JSONUtils.toJsonString(bean));
            webSocket.send(JSONUtils.toJsonString(bean));
            // 10 * 1000 = 10,000 ms, so while connected one heartbeat goes out roughly every ten
            // seconds.
            handler.postDelayed(runnable, 10 * 1000);//十秒后重新执行


        }
    };

    /**
     * Uses mContext, so it has to run after onCreate has assigned it. Auto-login lets the SDK
     * restore a previous session during init.
     */
    private void initEMSDK() {
        EMOptions options = new EMOptions();
        // 默认添加好友时，是不需要验证的，改成需要验证
        options.setAcceptInvitationAlways(false);
        //自动将消息附件上传到环信服务器
        options.setAutoTransferMessageAttachments(true);
        //自动为消息下载缩略图
        options.setAutoDownloadThumbnail(true);
        // 自动登录
        options.setAutoLogin(true);
        //初始化
        EMClient.getInstance().init(mContext, options);
        // 设置为调试模式，打成正式包时，最好设为false，以免消耗额外的资源
        EMClient.getInstance().setDebugMode(true);
    }

    // 根据 pid 获取到进程的名字
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline; for example, pid 1234 reads
        // /proc/1234/cmdline. Arguments in that file are NUL-separated and trim strips NULs and
        // spaces from both ends. It returns null if reading throws or the file is empty.
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    //获取屏幕宽度，高度
    public static void WindowManager() {
        WindowManager windowManager =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        // Pixel size of the default display, read once at startup. This class does not refresh it
        // after a rotation.
        Width = windowManager.getDefaultDisplay().getWidth();
        Height = windowManager.getDefaultDisplay().getHeight();
    }

    public static int getWidth() {
        return Width;
    }

    public static int getHeight() {
        return Height;
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    /**
     * A null bundle simply adds no extras.
     */
    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * requestFlag comes back as the request code in the calling activity's onActivityResult.
     */
    public static void openActivityForResult(Activity activity, Class<?> cls, Bundle bundle,
                                             int requestFlag) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestFlag);
    }

    public static void openActivityForResult(Activity activity, Class<?> cls, int requestFlag) {
        openActivityForResult(activity, cls, null, requestFlag);
    }

    //application 中获取context
    public static Context getContext() {
        return mContext;
    }

    /**
     * The created api is kept in the field that getWeiChartApi returns. The registerApp result is
     * only logged.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        this.api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将该app注册到微信
        boolean flag = api.registerApp(APP_ID);
        if (flag) Log.i("wxTag", "微信注册成功");
        else Log.i("wxTag", "微信注册失败");
    }

    //在工具类中调用获取api实例
    public IWXAPI getWeiChartApi() {
        return api;
    }

    //    MyApplication.get() 调用获取application
    public static Application get() {
        // Double-checked lock: it returns the instance stored by onCreate. Only when that is still
        // null does it construct a MyApplication, on which onCreate has not run.
        if (application == null) {
            synchronized (MyApplication.class) {
                if (application == null) application = new MyApplication();
            }
        }
        return application;
    }

    /**
     * Resolves a content URI to a file path by querying its DATA column through the application
     * context and reading the first row. The query has to return a cursor with at least one row.
     */
    public static String returnUri(Activity context, String cameraImagePath) {
        Uri uri = Uri.parse(cameraImagePath);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor =
                MyApplication.getContext().getContentResolver().query(uri, proj, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(columnIndex);
        cursor.close();
        return path;
    }

    public static String selectPhotoShow(Activity context, LocalMedia localMedia) {
        // A choose model of 0 returns an empty string without looking at any paths.
        if (localMedia.getChooseModel() == 0) return "";
        else {
            String showPath = "";
            // Since the second test requires !isCompressed, its bracketed part is always true. The
            // branches therefore reduce to: cut and uncompressed gives the crop path, uncut and
            // uncompressed gives the original, and compressed gives the compress path. For
            // example, cut=true and compressed=true gives the compress path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                showPath = localMedia.getCutPath();
            } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                //原图
                showPath = localMedia.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                showPath = localMedia.getCompressPath();
            }
            // Only an untouched original with a content-scheme path is turned into a file path
            // through returnUri; crop and compress paths are returned as they are.
            if (PictureMimeType.isContent(showPath) && !localMedia.isCut() && !localMedia.isCompressed()) {
                showPath = returnUri(context, showPath);
            }
            return showPath;
        }
    }
}
