// Stand-in for Tencent Bugly's crash report (served only as an Android AAR; its server is unreachable here).
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /** the context the crash report was started with, null before */
    public static Context context;

    /**
     * Only stores the context; Bugly itself starts crash reporting.
     */
    public static void initCrashReport(Context context) {
        CrashReport.context = context;
    }
}
