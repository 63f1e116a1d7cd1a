/*
 * Runs each GET on a new thread and posts the outcome to the main looper, so callbacks may touch
 * the UI. A 200 response calls onSuccess with the whole body; any other status or an IOException
 * calls OnFailure with "HTTP <code>" or the exception text.
 */
package com.xy.httpreq;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpReqUtils {
    public interface HttpCallBack {
        void onSuccess(String data);

        void OnFailure(String errorMsg);
    }

    /** 子线程发起 GET 请求，结果回到主线程 */
    public static void get(final String url, final HttpCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = null, error;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    int code = conn.getResponseCode();
                    // Assigned before the status check so errorMsg is set on every path; on 200 it
                    // goes unused because data is non-null.
                    error = "HTTP " + code;
                    if (code == 200) {
                        // The \\A delimiter makes next() return the whole stream as one token.
                        data = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    error = e.toString();
                }
                final String result = data, errorMsg = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.OnFailure(errorMsg);
                        }
                    }
                });
            }
        }).start();
    }
}
