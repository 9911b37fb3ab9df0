/*
 * Builds one shared OkHttpClient for the process on the first getInstance call, with 10-second
 * connect, read and write timeouts and retry on connection failure. Each request first passes
 * through a custom interceptor. It sets the User-Agent through NetworkCommon, using a value read
 * once from the application's manifest meta-data, and adds a Basic Authorization header when the
 * host matches one of two check hosts. A logging interceptor added afterwards logs full bodies
 * with the Authorization header redacted.
 */
package com.calralix.myhome.rent.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpSingleton {

    /**
     * Created by the first getInstance call and then kept in this static field.
     */
    private static OkHttpSingleton ourInstance;
    private OkHttpClient mOkHttpClient;
    public static final String META_USER_AGENT_ADD = "NIFTY_WEBVIEW_USER_AGENT";
    /**
     * Stays empty if the meta-data lookup throws, for example when the app has no meta-data
     * bundle. It becomes null if the bundle lacks the key.
     */
    private String additionlUserAgent = "";

    private OkHttpSingleton(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Added before the logging interceptor, so the logged request already carries the
        // rewritten User-Agent and Authorization headers.
        builder.addInterceptor(getInterceptor(context));

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keeps the Basic credentials added by the custom interceptor out of the body-level log
        // output.
        interceptor.redactHeader("Authorization");
        builder.addInterceptor(interceptor);

        mOkHttpClient = builder.build();
    }

    /**
     * Only the first caller's Context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static OkHttpSingleton getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new OkHttpSingleton(context);
        }
        return ourInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Reads the manifest meta-data once, while the client is being built, and returns an
     * interceptor that captures the Context and the value read.
     */
    private Interceptor getInterceptor(final Context context){
        try {
            final PackageManager ret = context.getPackageManager();
            final ApplicationInfo applicationInfo =
                    ret.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            additionlUserAgent = applicationInfo.metaData.getString(META_USER_AGENT_ADD);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any User-Agent already on the request instead of adding a
                // second one.
                Request.Builder requestBuilder = chain
                        .request()
                        .newBuilder()
                        .header("User-Agent", NetworkCommon.getAdditionalUserAgent(context, "", additionlUserAgent));

                // Hosts are matched by substring, so any host name containing the given string,
                // subdomains included, gets the header.
                addCheckAuthIfNeeded(chain, requestBuilder);
                addPreAuthIfNeeded(chain, requestBuilder);

                return chain.proceed(requestBuilder.build());
            }

            private void addCheckAuthIfNeeded(Chain chain, Request.Builder requestBuilder) {
                if (chain.request().url().host().contains(
                        "check.rent-app.example")) {
                    String auth = "CHECK_USER:CHECK_PASSWORD";
                    byte[] data = auth.getBytes();
                    // Base64.DEFAULT ends its output with a line break, which is stripped so the
                    // header value stays on one line.
                    requestBuilder.addHeader("Authorization",
                            "Basic " + Base64.encodeToString(data, Base64.DEFAULT).replace("\n", ""));
                }
            }

            private void addPreAuthIfNeeded(Chain chain, Request.Builder requestBuilder) {
                if (chain.request().url().host().contains(
                        "check.rent-app.pre-cms.example")) {
                    String auth = "PRE_USER:PRE_PASSWORD";
                    byte[] data = auth.getBytes();
                    requestBuilder.addHeader("Authorization",
                            "Basic " + Base64.encodeToString(data, Base64.DEFAULT).replace("\n", ""));
                }
            }
        };
    }

}
