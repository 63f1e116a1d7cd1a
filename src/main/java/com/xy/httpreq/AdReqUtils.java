/*
 * Singleton client for the game backend: every request is a GET to the manifest's BACKEND_URL plus
 * a path, sent through HttpReqUtils, so callbacks run on the main thread. setCommonEvent only logs
 * the outcome, getPlatform decrypts the settings and stores each one in SpUtils for
 * Configure.getString, and the goods and order calls pass the raw response to the caller.
 */
package com.xy.httpreq;

import android.util.Log;

import com.game.main.MyApplication;
import com.play.sdk.Configure;
import com.xy.utils.AES;
import com.xy.utils.SpUtils;

import org.json.JSONObject;

import java.util.Iterator;

public class AdReqUtils {
    private static final String TAG = "AdReqUtils";
    private static AdReqUtils instance;

    public static AdReqUtils getInstance() {
        if (instance == null) {
            instance = new AdReqUtils();
        }
        return instance;
    }

    private String url(String path) {
        // The path is appended as-is, query values included, so the meta-data value needs its own
        // trailing slash.
        return Configure.getMetaByKey(MyApplication.mContext, "BACKEND_URL") + path;
    }

    /** 上报事件 */
    public void setCommonEvent(final String type) {
        HttpReqUtils.get(url("event?type=" + type), new HttpReqUtils.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "上报事件成功 " + type);
            }

            @Override
            public void OnFailure(String errorMsg) {
                Log.i(TAG, "上报事件失败 " + type + " " + errorMsg);
            }
        });
    }

    /** 获取平台配置，逐项存入 SpUtils */
    public void getPlatform() {
        HttpReqUtils.get(url("platform"), new HttpReqUtils.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    // The response is JSON whose "data" field holds Base64 AES text that decrypts
                    // to a flat JSON object of settings.
                    JSONObject settings = new JSONObject(AES.decode(new JSONObject(data).getString("data")));
                    Iterator<String> keys = settings.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // getString turns numbers and nested objects into text, so a nested
                        // initial object is stored as its JSON, such as {"type":1,"time":2}; keys
                        // stored before an exception stay stored.
                        SpUtils.put(MyApplication.mContext, key, settings.getString(key));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "平台配置解析失败", e);
                }
            }

            @Override
            public void OnFailure(String errorMsg) {
                Log.i(TAG, "获取平台配置失败 " + errorMsg);
            }
        });
    }

    public void getGameGoodsID(String actionId, HttpReqUtils.HttpCallBack callBack) {
        HttpReqUtils.get(url("goods?actionId=" + actionId), callBack);
    }

    public void getGoodsSend(String actionId, HttpReqUtils.HttpCallBack callBack) {
        HttpReqUtils.get(url("order?actionId=" + actionId), callBack);
    }

    public void setUpAppOrder(String orderSn, int state, HttpReqUtils.HttpCallBack callBack) {
        HttpReqUtils.get(url("orderState?orderSn=" + orderSn + "&state=" + state), callBack);
    }
}
