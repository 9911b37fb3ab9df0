/*
 * Shared HTTP helpers for Volley: one process-wide request queue, a retry policy with a longer
 * timeout, and builders for two Basic authorization headers.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;
import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calralix.myhome.rent.net.NiftyHurlStack;

import java.util.HashMap;
import java.util.Map;

public class VolleyUtil {

    /**
     * Created once under the lock and then reused. Volley gets the application context, while the
     * custom HTTP stack gets the first caller's context.
     */
    private static RequestQueue sRequestQueue;
    private static Object sLockRequestQueue = new Object();

    /**
     * http/httpsデータ接続タイムアウト時間
     */
    private static final int TIME_OUT = 20000;

    /**
     * http応答ステータス
     */
    public static final int ERROR_NOT_FOUND = 404;
    // データなし
    public static final String ERROR_NO_SEARCH_RESULT = "error_no_search_result";

    /**
     * RequestQueueオブジェクト生成 NiftyHurlStackを使用
     */
    public static RequestQueue getSharedRequestQueue(Context context) {
        synchronized (sLockRequestQueue) {
            if (sRequestQueue == null) {
                sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(),
                        new NiftyHurlStack(context));
            }
            return sRequestQueue;
        }
    }

    /**
     * RetryPolicyオブジェクト生成
     */
    public static DefaultRetryPolicy getRetryPolicy() {
        // The first attempt times out after 20000 ms (20 seconds). Retry count and backoff
        // multiplier are Volley's defaults, and a new policy object is returned on each call.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                TIME_OUT, // タイムアウト時間
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        return defaultRetryPolicy;
    }

    /**
     * 認証ヘッダを作成
     */
    public static Map<String, String> createAuthHeaders() {
        //　Basic認証
        String userpassword = "YOUR_USER:YOUR_PASSWORD";
        // Base64.DEFAULT wraps output with line breaks and ends it with a newline. Those are
        // removed below so the header value stays on one line.
        String encodedAuthorization = new String(Base64.encode(userpassword.getBytes(), Base64.DEFAULT));
        // A new mutable map is returned on each call, so callers can add their own headers to it.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + encodedAuthorization.replace("\n", ""));

        return headers;
    }

    /**
     * 名寄せ用認証ヘッダを作成
     */
    public static Map<String, String> createAuthHeadersNayose() {
        //　Basic認証
        String userpassword = "YOUR_NAYOSE_USER:YOUR_NAYOSE_PASSWORD";
        // Same encoding as createAuthHeaders, differing only in the credential pair.
        String encodedAuthorization = new String(Base64.encode(userpassword.getBytes(), Base64.DEFAULT));
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + encodedAuthorization.replace("\n", ""));

        return headers;
    }

}
