/*
 * Static helpers for Robolectric tests whose network replies arrive on other threads while looper
 * time stands still. waitFor does the work: it idles the main looper, checks a condition, and
 * sleeps in real time until the condition holds or 15 s pass. settle and started are built on it,
 * and click idles the looper after each click so posted work runs before the next step. withText,
 * dump and capture inspect a view tree by text, print it, or draw it to a PNG.
 */
package com.ixvera.listener;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: wait for the app's background requests, find and click views, print and draw windows. */
public final class Screens {
    /**
     * Only static helpers; no instances.
     */
    private Screens() {}

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, because the paused main looper does not measure how
        // long background requests take.
        long wallEnd = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles before each check, so replies already posted to the main looper are handled
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before the deadline and the sleep, so a condition that is already true
            // returns after one idle. Callers pass () -> true just to drain the looper once.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > wallEnd) throw new AssertionError("timed out waiting for " + what);
            try {
                // The 20 ms pause gives network threads time to post their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request's progress dialog shows (a screen's requests share one dialog, so all have answered). */
    public static void settle() {
        // Only the most recent dialog is looked at. With no dialog ever shown the result is null,
        // instanceof fails, and the wait ends at once.
        waitFor("the requests", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Waits for the next started activity of this class, or for null the next implicit one (others started meanwhile are passed over). */
    public static Intent started(Class<?> cls) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(String.valueOf(cls), () -> {
            // Drains the queue of started intents one by one. Intents that do not match are
            // consumed and lost, so a later call cannot find them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // A null class matches an intent with no component, meaning an implicit one.
                // Otherwise the component's class name must equal cls.getName().
                if (cls == null ? i.getComponent() == null : i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    // The assignment stores the match, and because the intent is non-null the
                    // comparison ends the wait with true.
                    return (found[0] = i) != null;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void click(View v) {
        // performClick returns false when the view has no click listener, so a click on the wrong
        // view fails here rather than silently doing nothing.
        if (!v.performClick()) throw new AssertionError("not clickable: " + v);
        // Idling runs whatever the click handler posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        // Depth-first search in view order. The root itself is tested before its children, and
        // null is returned when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static PopupWindow latestPopup() {
        // Null when no popup has been shown yet; WalletTest relies on that when it checks for a
        // popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Views with an id but no resource entry, such as ids generated in code, throw
                // NotFoundException and are printed in hex instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        // Left and top are relative to the parent view, not to the screen.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        // The children of a hidden group are not printed.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Draws the activity's window, and the given popup's window over it, into target/screenshots/NAME.png. */
    public static File capture(Activity activity, PopupWindow popup, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, so the activity must be laid out. A zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (popup != null && popup.isShowing()) {
            // The popup has its own window root. It is drawn on top at its on-screen location,
            // which the translate applies.
            View top = popup.getContentView().getRootView();
            int[] at = new int[2];
            top.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            top.draw(canvas);
        }
        // The system property screenshot.dir overrides the default folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
