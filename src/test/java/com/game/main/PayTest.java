/*
 * Drives purchases through BaseMain.pay.action and checks the toasts, the VivoPayInfo handed to
 * VivoUnionSDK.payV2, the reportOrderComplete calls and the order states the backend keeps,
 * covering unpaid, paid, missing-order, debounce and unknown-goods cases, plus the signature
 * itself.
 */
package com.game.main;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xy.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends AppTest {
    /**
     * This is an alias of the SDK's list; AppTest clears that same list after each test, so the
     * alias stays current.
     */
    static List<String> calls = VivoUnionSDK.calls;

    static void buy(int actionid) {
        BaseMain.pay.action(actionid, null);
    }

    static String lastCall() {
        return calls.get(calls.size() - 1);
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        start();
        buy(1);
        waitFor(() -> "1:支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("支付失败，请稍后重试"));
        assertEquals("", SpUtils.getStr(app, "orderSn"));
        // The backend records state 1 for the unpaid order's cpOrderNumber.
        assertEquals(1, (int) backend.orders.get(VivoUnionSDK.lastPayInfo.params.get("cpOrderNumber")));
    }

    @Test
    public void paidPurchaseIsSignedThenDeliveryConfirmed() throws Exception {
        start();
        VivoUnionSDK.payCode = 0;
        // The backend lives across tests, so event counts are compared against a snapshot.
        int payOrders = count("call_pay_order");
        buy(1);
        waitFor(() -> "1:支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // This is a copy, so removing extUid leaves lastPayInfo untouched; extUid is outside the
        // signed fields, while getVivoSign skips the signature entry itself.
        Map<String, String> params = new HashMap<>(VivoUnionSDK.lastPayInfo.params);
        assertEquals("钻石礼包 60颗钻石 600", params.get("productName") + " " + params.get("productDesc") + " " + params.get("orderAmount"));
        assertEquals("standin_openid", params.remove("extUid"));
        assertEquals(VivoSignUtils.getVivoSign(params, "vivo_sign_key_placeholder"), params.get("signature"));
        assertTrue(lastCall().matches("reportOrderComplete \\[T\\d+] false"));
        assertTrue(VivoUnionSDK.missOrders.isEmpty());
        String orderSn = params.get("cpOrderNumber");
        // Confirming delivery moves the backend order to state 4 and adds one call_pay_order
        // event.
        waitFor(() -> backend.orders.get(orderSn) == 4 && count("call_pay_order") == payOrders + 1);
        assertEquals("", SpUtils.getStr(app, "orderSn"));
    }

    @Test
    public void missingOrderIsRedeliveredAsReorder() throws Exception {
        start();
        // -100 leaves the paid order in missOrders, and gameMain then offers it for redelivery.
        VivoUnionSDK.payCode = -100;
        buy(2);
        waitFor(() -> !VivoUnionSDK.missOrders.isEmpty());
        BaseMain.pay.gameMain();
        click(DialogInterface.BUTTON_NEGATIVE); // vivo_tips_dang
        assertEquals("2:补单成功", ShadowToast.getTextOfLatestToast());
        // true marks the report as a reorder, unlike the normal purchase's false.
        assertTrue(lastCall().matches("reportOrderComplete \\[T\\d+] true"));
        assertTrue(VivoUnionSDK.missOrders.isEmpty());
    }

    @Test
    public void signatureLeavesOutEmptyAndSignatureFieldsAndSortsKeys() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // An empty value is dropped like signature and signMethod, and a comes before b because of
        // sorting, not insertion order.
        params.put("c", "");
        params.put("signature", "x");
        params.put("signMethod", "MD5");
        assertEquals("885334e2c7832f5641612d28f75a0fba", VivoSignUtils.getVivoSign(params, "key")); // md5("a=1&b=2&" + md5("key"))
    }

    @Test
    public void secondBuyWithinOneSecondIsDroppedAndFirstPayEventsGoOncePerDay() throws Exception {
        start();
        int firstPays = count("gamemain_first_pay"), fails = count("gamemain_first_pay_fail");
        buy(1);
        // The immediate second buy is dropped, so only one payV2 follows.
        buy(1);
        waitFor(() -> calls.contains("payV2"));
        Thread.sleep(1000); // the debounce reads the wall clock
        buy(1);
        waitFor(() -> frequency(calls, "payV2") == 2);
        // settle gives any dropped purchase time to appear before counting.
        settle();
        assertEquals(2, frequency(calls, "payV2"));
        // There are two unpaid purchases, yet each first-pay event counts once.
        assertEquals(firstPays + 1, count("gamemain_first_pay"));
        assertEquals(fails + 1, count("gamemain_first_pay_fail"));
    }

    @Test
    public void unknownGoodsIsRefused() throws Exception {
        start();
        buy(99);
        // Action 99 has no goods on the backend, so the lookup failure is logged and payment never
        // starts.
        waitFor(() -> !ShadowLog.getLogsForTag("------------>查询商品失败").isEmpty());
        assertFalse(calls.contains("payV2"));
    }
}
