/*
 * Checks what application start does: the one-time START report and flag, and which SDKs start
 * depending on the stored privacy agreement.
 */
package com.game.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.httpreq.EventTypeEnum;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppTest {
    @Test
    public void startReportsOncePerInstallAndBaseMainCreatesPayVivo() throws Exception {
        assertTrue(SpUtils.getBoolean(app, EventTypeEnum.START.getType()));
        assertEquals(asList(), VivoUnionSDK.calls); // no privacy agreement stored: no SDK started
        // AppTest.reset clears issdk only after each test; clearing it here lets the second
        // onCreate run its start-up again.
        CmgameApplication.issdk = false;
        app.onCreate(); // the next start of the same install
        start();
        settle();
        // There are two application starts, yet only one START event for this install.
        assertEquals(starts, count("start"));
        assertTrue(BaseMain.pay instanceof PayVivo);
        assertTrue(VivoUnionSDK.calls.contains("login"));
    }

    @Test
    public void startWithPrivacyAgreementStartsTheSdks() {
        SpUtils.put(app, "isAgreeProtocol", true);
        CmgameApplication.issdk = false;
        app.onCreate();
        assertEquals(asList("onPrivacyAgreed", "setDynamicShortcuts", "registerGameTaskCallback"), VivoUnionSDK.calls);
        assertSame(app, CrashReport.context);
        // The ad SDK's success callback is logged under tag SDKInit, with the callback's own name
        // as the message.
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }
}
