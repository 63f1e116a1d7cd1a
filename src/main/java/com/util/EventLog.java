/*
 * Lazily created singleton that reports event codes to the backend through
 * AdReqUtils.setCommonEvent, which sends each code as event?type=<code>; the constants name the
 * first-purchase events.
 */
package com.util;

import com.xy.httpreq.AdReqUtils;

public class EventLog {
    public static final String GAMEMAIN_FIRST_PAY_CODE = "gamemain_first_pay";
    public static final String GAMEMAIN_FIRST_PAY_SUCCESS_CODE = "gamemain_first_pay_success";
    public static final String GAMEMAIN_FIRST_PAY_FAIL_CODE = "gamemain_first_pay_fail";
    private static EventLog instance;

    public static EventLog getInstance() {
        if (instance == null) {
            instance = new EventLog();
        }
        return instance;
    }

    public void onEvent(String code) {
        AdReqUtils.getInstance().setCommonEvent(code);
    }
}
