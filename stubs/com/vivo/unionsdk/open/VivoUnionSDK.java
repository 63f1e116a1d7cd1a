// Stand-in for the vivo union SDK (sign-in and billing), which no registry serves.
// Sign-in answers with one stand-in account; billing answers unpaid unless a test's own call sets payCode.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class VivoUnionSDK {
    public static final int UNPAID = -2;
    /** what the app asked of the SDK, in order */
    public static final List<String> calls = new ArrayList<>();
    /** set by a test's own call: the user cancels the login */
    public static boolean cancelLogin = false;
    /** set by a test's own call: 0 paid, -100 paid but the result is lost (a missing order) */
    public static int payCode = UNPAID;
    /** paid orders not yet reported complete */
    public static final List<OrderResultInfo> missOrders = new ArrayList<>();
    public static VivoPayInfo lastPayInfo;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static int transNo = 0;

    public static void onPrivacyAgreed(Context context) {
        calls.add("onPrivacyAgreed");
    }

    public static void setDynamicShortcuts(Context context, boolean show, DynamicShortcutsCallback callback) {
        calls.add("setDynamicShortcuts");
        callback.onDynamicShortcutsStatus(0);
    }

    public static void registerGameTaskCallback(Context context, GameTaskCallback callback) {
        calls.add("registerGameTaskCallback");
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Answers at once; vivo's SDK shows its sign-in screen and answers later.
     */
    public static void login(Activity activity) {
        calls.add("login");
        if (cancelLogin) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin("vivo玩家", "standin_openid", "standin_token");
        }
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        calls.add("getRealNameInfo");
        callback.onGetRealNameInfoFailed();
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        calls.add("getChannelInfo");
        callback.onReadResult("");
    }

    /**
     * Confirms at once, without the exit dialog vivo's SDK shows.
     */
    public static void exit(Activity activity, VivoExitCallback callback) {
        calls.add("exit");
        callback.onExitConfirm();
    }

    public static void jumpTo(VivoConstants.JumpType type) {
        calls.add("jumpTo " + type);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void queryMissOrderResult(String openId) {
        missOrderEventHandler.process(new ArrayList<>(missOrders));
    }

    public static void reportOrderComplete(final List<String> transNos, boolean isReOrder) {
        calls.add("reportOrderComplete " + transNos + " " + isReOrder);
        missOrders.removeIf(info -> transNos.contains(info.getTransNo()));
    }

    /**
     * No payment screen: the result is payCode, given at once.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        calls.add("payV2");
        lastPayInfo = payInfo;
        OrderResultInfo info = new OrderResultInfo("T" + (++transNo));
        if (payCode == 0 || payCode == -100) {
            missOrders.add(info);
        }
        callback.onVivoPayResult(payCode, info);
    }
}
