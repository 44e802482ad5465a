package com.ixvera.listener;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.ixvera.stubs.StubServer;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Base of the app's tests: the stub server is up (in-process, once per JVM, unless one already runs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    private static boolean started;

    @BeforeClass
    public static void startServer() throws Exception {
        if (started) return;
        StubServer.startIfAbsent(Paths.get(System.getProperty("stubs.tls")));
        started = true;
    }

    /** Bugly (MyApplication.onCreate) takes over uncaught exceptions and ends the JVM: a test's failure stays its own. */
    @Before
    public void keepFailuresInTheTest() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** Glide decodes on its own threads: a load still running lands in this test, not in the start of the next one (no ActivityThread yet). */
    @After
    public void finishImageLoads() {
        Glide.tearDown();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
