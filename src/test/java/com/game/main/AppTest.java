package com.game.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Robolectric starts the manifest's CmgameApplication; the backend stand-in runs on the manifest's port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one backend serves every test class in the JVM.
     */
    static BackendServer backend;
    /** START events the backend has seen: each test is a new install */
    static int starts;
    CmgameApplication app;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Created once and kept; its port must match the backend address in the manifest.
        if (backend == null) {
            backend = new BackendServer(18080, "stubs/backend");
        }
    }

    @Before
    public void installed() throws Exception {
        app = (CmgameApplication) RuntimeEnvironment.getApplication();
        // Each test's application start sends one START, so the backend's count must equal this
        // running total.
        starts++;
        waitFor(() -> count("start") == starts);
    }

    @After
    public void reset() {
        // These statics outlive a test, so each is put back before the next one runs.
        CmgameApplication.issdk = false;
        VivoUnionSDK.calls.clear();
        VivoUnionSDK.missOrders.clear();
        VivoUnionSDK.cancelLogin = false;
        VivoUnionSDK.payCode = VivoUnionSDK.UNPAID;
        CrashReport.context = null;
    }

    static int count(String event) {
        return backend.events.getOrDefault(event, 0);
    }

    /** BaseMain started as the launcher, its PayVivo's login done (init's delay 0 s, then 3 s) */
    BaseMain start() {
        BaseMain main = Robolectric.buildActivity(BaseMain.class).setup().get();
        // Three seconds cover init's delays, so login has answered before the test goes on.
        idle(3);
        return main;
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work the click posted on the main looper.
        idle(0);
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** runs the main looper until the backend's answers have made the condition true */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s, before the assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** lets requests that must not come have their time */
    static void settle() throws InterruptedException {
        // 300 ms lets background requests reach the backend before counts are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
