/*
 * Launcher activity that creates a PayVivo into the static pay field and inits it in onCreate,
 * then routes back presses and payment results through it. The static result methods show a toast
 * through MyApplication.mContext and call pay.callPayBack(1) only on success, so a BaseMain must
 * have been created first.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.xy.utils.SpUtils;

public class BaseMain extends Activity {
    static IPay pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pay = new PayVivo(this);
        pay.init();
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back never finishes the activity by itself; leaving is up to
        // pay.exit.
        pay.exit(null);
    }

    public String getPayResultOrderInfo() {
        return SpUtils.getStr(this, "orderSn");
    }

    /** 支付结果交给游戏：提示结果，支付成功则确认发货 */
    public static void payResultCall(int actionid, boolean ok, String msg) {
        Toast.makeText(MyApplication.mContext, actionid + ":" + msg, Toast.LENGTH_SHORT).show();
        if (ok) {
            pay.callPayBack(1);
        }
    }

    public static void payCallResult(String orderInfo, int actionid, boolean ok) {
        payResultCall(actionid, ok, orderInfo + (ok ? " 支付成功" : " 支付失败"));
    }

    /** 漏单补发 */
    public static void payResultByLost(int actionid) {
        payResultCall(actionid, true, "补单成功");
    }
}
