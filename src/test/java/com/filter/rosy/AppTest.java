package com.filter.rosy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.filter.rosy.stubs.ContentServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up: the content server stand-in on its port, a fresh AdManager holding what Splash
 * records, and a way to wait for work that other threads post to the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        try {
            // The port is static and shared, so only the first test class in a JVM binds it.
            ContentServer.start(ContentServer.PORT);
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this JVM
        }
    }

    Application app;
    AdManager manager;

    @Before
    public void freshManager() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the singleton keeps state from one test out of the next.
        AdManager.instance = null;
        manager = AdManager.getInstance();
        // Fills in what Splash would record, since tests open screens without going through it.
        manager.stringTable = app.getResources().getStringArray(R.array.string_table);
        manager.screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        manager.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper by 50 ms and sleeps 20 ms of real time. 500 rounds × 20
        // ms gives about ten seconds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // advances the clock too, for the delayed messages of background loopers
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to post their results.
            Thread.sleep(20);
        }
        // A final idle runs anything posted after the last check.
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
