/*
 * Parses meta-data JS_LIB as an int; when the key is absent, parseInt gets "null" and throws
 * NumberFormatException.
 */
package com.util;

import com.game.main.MyApplication;
import com.play.sdk.Configure;

public class JsUtil {
    /** 支付结果回调方式（meta-data JS_LIB）：2 为带订单信息的 payCallResult */
    public static int islib() {
        return Integer.parseInt(Configure.getMetaByKey(MyApplication.mContext, "JS_LIB"));
    }
}
