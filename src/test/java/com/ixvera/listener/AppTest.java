package com.ixvera.listener;

import com.ixvera.stubs.StubServer;

import java.nio.file.Paths;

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
}
