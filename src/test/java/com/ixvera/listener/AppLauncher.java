/*
 * Starts the stub server if none is running, then opens the manifest's launcher activity in
 * Robolectric and walks it to the following screen. For each screen, show builds the activity,
 * pumps the main looper for three seconds of real time, prints the view tree and saves a
 * screenshot. Between the two screens, launch either accepts the first-run popup or advances the
 * looper clock. It then waits until the splash has started another activity and shows that
 * activity the same way. The server is closed in the finally block, and only when startIfAbsent
 * returned one.
 */
package com.ixvera.listener;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvera.stubs.StubServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stub server (unless one already runs), then the manifest's launcher activity in
 * Robolectric. Each screen it reaches is printed as a view tree and saved as
 * target/screenshots/NAME.png: the splash with the first-run agreement popup, then, after "同意",
 * the main screen. Not a *Test, so surefire skips it. Run: mvn -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Runs the single test through JUnitCore so it can start as a plain program. Each failure's
     * trace goes to stderr, and the exit status is 0 on success and 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The stubs.tls system property must be set, because Paths.get throws on a null path.
        StubServer server = StubServer.startIfAbsent(Paths.get(System.getProperty("stubs.tls")));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage resolves the manifest's launcher activity, and its
            // component's class name is loaded by reflection.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = show(Class.forName(intent.getComponent().getClassName()), intent, "launch");
            PopupWindow popup = Screens.latestPopup();
            if (popup != null && popup.isShowing()) {
                System.out.println("Clicking 同意");
                Screens.click(popup.getContentView().findViewById(R.id.tv_submit));
            } else {
                // With no popup showing, advancing the clock two seconds lets a delayed navigation
                // from the splash fire.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // still takes it.
            Screens.waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("Splash finished: " + splash.isFinishing());
            show(Class.forName(next.getComponent().getClassName()), next, "main");
        } finally {
            if (server != null) server.close();
        }
    }

    /**
     * Returns the built activity, so the caller can check later whether it is finishing.
     */
    private static Activity show(Class<?> cls, Intent intent, String name) throws Exception {
        System.out.println("== " + cls.getName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
        // let the screen's first requests to the stub server come back
        long end = System.currentTimeMillis() + 3000;
        // Responses arrive on network threads and only post to the main looper, so the loop idles
        // it repeatedly, about 60 rounds of 50 ms.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Screens.dump(activity.getWindow().getDecorView(), "");
        PopupWindow popup = Screens.latestPopup();
        if (popup != null && popup.isShowing()) {
            System.out.println("-- popup");
            // getRootView reaches the popup's whole window, not only its content view.
            View top = popup.getContentView().getRootView();
            Screens.dump(top, "  ");
        }
        // The popup is passed along so the screenshot can include it.
        System.out.println("Screenshot: " + Screens.capture(activity, popup, name).getAbsolutePath());
        return activity;
    }
}
