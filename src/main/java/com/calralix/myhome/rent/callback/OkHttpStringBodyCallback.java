/*
 * Reads the response body as a string on the thread where OkHttp calls back. It then posts either
 * success or failure through a main-looper Handler, so the wrapped StringBodyCallback runs on the
 * main thread.
 */
package com.calralix.myhome.rent.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttpのCallbackを受けてレスポンスボディを文字列として読み取り、
 * 結果をメインスレッドでStringBodyCallbackに通知する
 */
public class OkHttpStringBodyCallback implements Callback {
    /**
     * Bound to the main looper, so this object can be built on any thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface StringBodyCallback {
        void onFailure(Call call, IOException e);
        void onResponse(Call call, Response response, String responseBody);
    }

    private StringBodyCallback mCallback;

    public OkHttpStringBodyCallback(StringBodyCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        mainHandler.post(() -> mCallback.onFailure(call, e));
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        try {
            // string() consumes the body, so receivers must use responseBody and not read the
            // response again. A null body lands in the NullPointerException branch.
            String string = response.body().string();
            mainHandler.post(() -> {
                mCallback.onResponse(call, response, string);
            });
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
        } catch (NullPointerException e) {
            e.printStackTrace();
            onFailure(call, new IOException("Null pointer exception"));
        }
    }
}
