/*
 * Keeps, per client ID, a tab-separated list of URL fragments in preferences, and chekCVPoint
 * checks whether a URL contains any of them. On first use the lists are seeded from the bundled
 * CV.txt asset. After that, updateCVData fetches a JSON list from the server at most once per day
 * and overwrites the stored list of every client the response contains. The update time is stored
 * when an update is started, not when it succeeds, and the mCall field lets only one fetch run at
 * a time.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.net.NetworkError;
import com.calralix.myhome.rent.net.OkHttpSingleton;
import com.calralix.myhome.rent.util.FileAccessUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CVCheckProvider {

    /**
     * Minimum age of the last update, in whole days, before another fetch is started.
     */
    private final static long UPDATE_TIME_INTERVAL = 1;

    public static int UPDATE_STATE_INIT = 0;
    public static int UPDATE_STATE_UPDATE = 1;
    public static int UPDATE_STATE_NO_UPDATE = 2;

    private Context mContext = null;
    /**
     * Non-null while a fetch is in flight. Every callback path clears it so the next getCVData can
     * start.
     */
    Call mCall;

    private static CVCheckProvider sProvider;
    private static Object sLock = new Object();
    public static CVCheckProvider getSharedProvider(Context context) {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new CVCheckProvider(context);
            }
            return sProvider;
        }
    }
    private CVCheckProvider(Context context) {
        // The application context is kept because this singleton outlives any Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns INIT when no time was stored (-1), UPDATE when at least one full day has passed, and
     * NO_UPDATE otherwise. Example: a time stored 30 hours ago gives 108000000 / 86400000 = 1, so
     * UPDATE; 23 hours ago gives 0, so NO_UPDATE.
     */
    private int getUpdateState() {
        final long aCVDataLastUpdateTime = PreferenceUtil.getCVDataLastUpdateTime(this.mContext);
        if (aCVDataLastUpdateTime == -1) {
            return UPDATE_STATE_INIT;
        } else {
            final Date date = new Date();
            // A stored time in the future gives a negative day count, which falls through to
            // NO_UPDATE.
            final long aLastDay = (date.getTime() - aCVDataLastUpdateTime) / (1000 * 60 * 60 * 24);
            if (aLastDay >= UPDATE_TIME_INTERVAL) {
                return UPDATE_STATE_UPDATE;
            } else {
                return UPDATE_STATE_NO_UPDATE;
            }
        }
    }

    public void updateCVData() {
        final int aUpdateState = this.getUpdateState();
        if (aUpdateState != UPDATE_STATE_NO_UPDATE) {
            if (aUpdateState == UPDATE_STATE_INIT) {
                // Seeds the lists from the asset before the network call, so matching works
                // without the server. On INIT the error callback seeds again, overwriting any
                // clients already written from a partly parsed response.
                this.setFirstAccess();
            }

            final ResponseListener aListener = new CVCheckProvider.ResponseListener() {
                @Override
                public void onResponse(CVCheckProvider provider) {

                }

                @Override
                public void onErrorResponse(CVCheckProvider provider, NetworkError code) {
                    if (aUpdateState == UPDATE_STATE_INIT) {
                        CVCheckProvider.this.setFirstAccess();
                    }
                }
            };

            // When offline no fetch happens, yet the time below is still stored, so the next
            // attempt waits another day.
            if (NetworkCommon.isConnected(this.mContext) ) {
                this.getCVData(aListener);
            }

            final Date date = new Date();
            PreferenceUtil.setCVDataLastUpdateTime(mContext, date.getTime());
        }
    }

    /**
     * An empty stored string splits into a single empty element, which the first check treats as
     * having no fragments. Example: a stored "a.com/x\tb.com" matches any URL that contains either
     * fragment.
     */
    public static boolean chekCVPoint(Context context, String clientId, String url) {
        final String aURL = PreferenceUtil.getCVDataURL(context, clientId);
        final String[] aURLs = aURL.split("\t");
        if (!aURLs[0].equals("")) {
            for (int i = 0; i < aURLs.length; i++) {
                if (url.indexOf(aURLs[i]) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    private void setFirstAccess() {
        {
            // Each asset line is a client ID followed by tab-separated URL fragments. The
            // fragments are rejoined with tabs and trimmed, which also drops the leading tab.
            final String aCVTxt = FileAccessUtil.readTextFileAssets(this.mContext, "CV.txt");
            final String[] aCVElements = aCVTxt.split("\n");
            for (int j = 0; j < aCVElements.length; j++) {
                final String[] aCVData = aCVElements[j].split("\t");
                String aURL = "";
                for (int k = 1; k < aCVData.length; k++) {
                    aURL = aURL + "\t" + aCVData[k];
                }
                PreferenceUtil.setCVDataURL(this.mContext, aCVData[0], aURL.trim());
            }
        }
    }

    private boolean getCVData(final ResponseListener listener) {

        // Returns false without fetching while an earlier call is still running.
        if (mCall != null) {
            return false;
        }

        String url = "https://rent-app.example/apps/json/rent/cv2urls.json";

        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();

        mCall = OkHttpSingleton.getInstance(mContext).getOkHttpClient().newCall(request);

        // OkHttp runs these callbacks on its background thread, so the listener is called off the
        // main thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onErrorResponse(CVCheckProvider.this, NetworkError.UNKNOWN);
                }
                mCall = null;
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // Expects a JSON array whose first object holds an items array. Each item
                    // gives a clientID and a urls array joined with tabs; for example, urls
                    // ["a","b"] is stored as "a\tb".
                    JSONObject json = new JSONArray(response.body().string()).getJSONObject(0);

                    for (int i = 0; i < json.getJSONArray("items").length(); i++) {
                        JSONObject item = json.getJSONArray("items").getJSONObject(i);
                        String url = "";
                        for (int j = 0; j < item.getJSONArray("urls").length(); j++) {
                            url += "\t" + item.getJSONArray("urls").getString(j);
                        }
                        // Clients missing from the response keep their previously stored lists.
                        PreferenceUtil.setCVDataURL(mContext, item.getString("clientID"), url.trim());
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onErrorResponse(CVCheckProvider.this, NetworkError.JSON_PARSE_FAILED);
                    }
                    mCall = null;
                    return;
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onErrorResponse(CVCheckProvider.this, NetworkError.UNKNOWN);
                    }
                    mCall = null;
                    return;
                }

                if (listener != null) {
                    listener.onResponse(CVCheckProvider.this);
                }
                mCall = null;
            }
        });

        return true;
    }

    public interface ResponseListener {
        void onResponse(CVCheckProvider provider);

        void onErrorResponse(CVCheckProvider provider, NetworkError errorCode);
    }

}
