/*
 * Gathers app configuration: manifest meta-data read through PackageManager, platform settings
 * read back from SpUtils, install history from PackageInfo, and a plain exit confirmation dialog.
 * getIdModel and JsUtil build on getMetaByKey, and isOpen builds on getString.
 */
package com.play.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.game.main.MyApplication;
import com.xy.utils.SpUtils;

public class Configure {
    public static class IdModel {
        private final String appid;

        IdModel(String appid) {
            this.appid = appid;
        }

        public String getAppid() {
            return appid;
        }
    }

    /** application 的 meta-data 值 */
    public static String getMetaByKey(Context context, String key) {
        try {
            // A key missing from existing meta-data gives the text "null" through String.valueOf,
            // not ""; an integer meta-data value such as 2 comes back as "2".
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 广告参数，媒体ID 取自 meta-data "渠道_media_id" */
    public static IdModel getIdModel(String channel) {
        // For channel "vivo" the key read is "vivo_media_id".
        return new IdModel(getMetaByKey(MyApplication.mContext, channel + "_media_id"));
    }

    /** 平台配置（AdReqUtils.getPlatform 存入），没有时为 "" */
    public static String getString(Context context, String key) {
        return SpUtils.getStr(context, key);
    }

    /** 平台配置开关，"1" 为开 */
    public static boolean isOpen(Context context, String key) {
        // Only the exact string "1" counts; a missing key reads "" and gives false.
        return "1".equals(getString(context, key));
    }

    /** 覆盖安装的老用户 */
    public static boolean isOldUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Equal times mean a fresh install; a later lastUpdateTime means the app was updated
            // over an existing install.
            return info.firstInstallTime < info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** 退出游戏提示 */
    public static void exitAd(final Activity activity, boolean isAd) {
        // The negative button has no listener and only dismisses the dialog; the activity is
        // finished only from the positive button.
        new AlertDialog.Builder(activity).setTitle("退出提示").setMessage("确定退出游戏吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create().show();
    }
}
