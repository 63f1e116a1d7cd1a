/*
 * Checks the login flow that follows a BaseMain start, as seen through the recorded VivoUnionSDK
 * calls, the saved account and settings, dialogs and toasts: normal login, a stored type 1
 * setting, updated installs, cancelled login, exit and the forum jump.
 */
package com.game.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.play.sdk.Configure;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    @Test
    public void loginStoresAccountAndPlatformSettings() throws Exception {
        start();
        assertEquals(asList("login", "getRealNameInfo", "getChannelInfo"), VivoUnionSDK.calls);
        assertTrue(SpUtils.getBoolean(app, "vivoLogin"));
        assertEquals("standin_openid", SpUtils.getStr(app, "openId"));
        // Platform settings arrive from the backend asynchronously, so this waits instead of
        // asserting at once.
        waitFor(() -> !Configure.getString(app, "initial").isEmpty());
    }

    @Test
    public void typeOneWaitsItsTimeThenSkipsLoginAndBuysWithoutIt() throws Exception {
        // Stored before start so it is present at launch; with it, no SDK call comes until two
        // more seconds pass, and login is never called.
        SpUtils.put(app, "initial", "{\"type\":1,\"time\":2}");
        start();
        assertEquals(asList(), VivoUnionSDK.calls);
        idle(2);
        assertEquals(asList("onPrivacyAgreed", "getRealNameInfo", "getChannelInfo"), VivoUnionSDK.calls);
        BaseMain.pay.action(1, null);
        waitFor(() -> VivoUnionSDK.calls.contains("payV2"));
    }

    @Test
    public void oldUserIsNotAskedToLogIn() {
        // A lastUpdateTime of 1 puts an update after the install time, which Configure.isOldUser
        // reports as an old user.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1;
        start();
        assertFalse(VivoUnionSDK.calls.contains("login"));
    }

    @Test
    public void cancelledLoginOffersRetryUnlessCertificationIsOn() {
        VivoUnionSDK.cancelLogin = true;
        start();
        assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
        VivoUnionSDK.cancelLogin = false;
        click(DialogInterface.BUTTON_NEGATIVE); // 重新登录
        assertTrue(SpUtils.getBoolean(app, "vivoLogin"));

        // Clears the first round's retry dialog so the null check sees only dialogs from the
        // second start.
        ShadowAlertDialog.reset();
        SpUtils.put(app, "isCertification", "1");
        VivoUnionSDK.cancelLogin = true;
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitThroughVivoWhenLoggedInElseOwnDialog() {
        // Built without start()'s idling, so no login has happened yet and back shows the app's
        // own exit dialog.
        BaseMain guest = Robolectric.buildActivity(BaseMain.class).setup().get();
        guest.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE); // 退出游戏
        assertTrue(guest.isFinishing());
        assertFalse(VivoUnionSDK.calls.contains("exit"));

        BaseMain main = start();
        main.onBackPressed();
        // VivoUnionSDK.exit here calls onExitConfirm immediately, which ends the activity.
        assertTrue(VivoUnionSDK.calls.contains("exit") && main.isFinishing());
    }

    @Test
    public void forumJump() {
        start();
        ((PayVivo) BaseMain.pay).setJump();
        assertTrue(VivoUnionSDK.calls.contains("jumpTo FORUM"));
    }
}
