/*
 * Wraps a context to read the stored privacy-agreement flag; getInstance builds a new wrapper on
 * each call, and the flag reads false until true is stored under isAgreeProtocol.
 */
package com.play.protocol;

import android.content.Context;

import com.xy.utils.SpUtils;

public class SharedInfoService {
    private final Context context;

    private SharedInfoService(Context context) {
        this.context = context;
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    /** 是否已同意隐私协议 */
    public boolean getIsAgreeProtocol() {
        return SpUtils.getBoolean(context, "isAgreeProtocol");
    }
}
