/*
 * Fetches a JSON notice feed over HTTP and keeps the parsed Information items in memory for
 * list-style access through size and get. getInformations enqueues one request on the shared
 * OkHttp client. The callback parses the body, replaces mItems, then tells the ResponseListener
 * about success or an error code. mCall doubles as the in-flight flag: it is set when a request is
 * enqueued and cleared on completion, on error, or by cancel, so only one request runs at a time.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.callback.OkHttpStringBodyCallback;
import com.calralix.myhome.rent.model.Information;
import com.calralix.myhome.rent.net.NetworkError;
import com.calralix.myhome.rent.net.OkHttpSingleton;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationProvider {
    private static final String KEY_GROUPS = "groups";
    private static final String KEY_ID = "id";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ITEMS = "items";
    private Context mContext;
    /**
     * Holds the last successfully parsed list; it is left untouched when the outer structure fails
     * to parse.
     */
    ArrayList<Information> mItems;

    Call mCall;

    public InformationProvider(Context context) {
        mContext = context.getApplicationContext();
        mItems = new ArrayList<>();
    }

    /**
     * Returns false and does nothing while a request is in flight; returns true once a new one is
     * enqueued. The listener may be null.
     */
    public boolean getInformations(final ResponseListener listener) {
        if (isRequesting()) {
            return false;
        }
        Request request = new Request.Builder()
                .url("https://api.example/apps/json/get_notice_rent_android.json")
                .build();

        OkHttpClient client = OkHttpSingleton.getInstance(mContext).getOkHttpClient();
        mCall = client.newCall(request);
        mCall.enqueue(new OkHttpStringBodyCallback(new OkHttpStringBodyCallback.StringBodyCallback() {
            public void onFailure(Call call, IOException e) {
                // A call cancelled through cancel already had mCall cleared there, so nothing is
                // reported.
                if (call.isCanceled()) {
                    return;
                }
                if(listener != null){
                    listener.onErrorResponse(NetworkError.JSON_PARSE_FAILED);
                }
                mCall = null;
            }

            @Override
            public void onResponse(Call call, Response response, String body) {
                try {
                    JSONArray root = new JSONArray(body);
                    // Expected shape is an array whose first object has a "groups" array and an
                    // "items" array. Any missing key throws JSONException before mItems is
                    // cleared, so the old items survive.
                    JSONObject top = root.getJSONObject(0);
                    JSONArray groups = top.getJSONArray(KEY_GROUPS);
                    JSONObject responseGroup = groups.getJSONObject(0);
                    JSONArray rawItems = top.getJSONArray(KEY_ITEMS);
                    // Construction throws if the first group lacks "id" or "title", which fails
                    // the whole parse.
                    ResponseData responseData = new ResponseData(responseGroup);
                    mItems.clear();
                    for (int i = 0, size = rawItems.length(); i < size; i++) {
                        // A malformed item is skipped so the rest still loads; for example, 5 raw
                        // items with one bad one leaves 4.
                        try {
                            JSONObject jObject = rawItems.getJSONObject(i);
                            Information information = Information.createInstance(jObject);
                            mItems.add(information);
                        } catch (JSONException e) {
                            // 1件のみ失敗，継続させる
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onErrorResponse(NetworkError.JSON_PARSE_FAILED);
                    }
                    mCall = null;
                    return;
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onErrorResponse(NetworkError.UNKNOWN);
                    }
                    mCall = null;
                    return;
                }

                // Listeners run only after mItems is fully rebuilt, so size and get already
                // reflect the new data.
                if (listener != null) {
                    listener.onResponse();
                }
                mCall = null;
            }
        }));

        return true;
    }


    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * 処理中か？
     */
    public boolean isRequesting() {
        return mCall != null;
    }

    public int size() {
        return mItems.size();
    }

    /**
     * IndexOutOfBoundsExceptionあり
     */
    public Information get(int position) {
        // The valid range is 0 to size() - 1; anything else throws.
        if (position < 0 || position >= mItems.size()) {
            throw new IndexOutOfBoundsException();
        }
        return mItems.get(position);
    }

    private static class ResponseData {
        public String mId;
        public String mTitle;

        public ResponseData(JSONObject json) throws JSONException {
            mId = json.getString(KEY_ID);
            mTitle = json.getString(KEY_TITLE);
        }
    }

    public interface ResponseListener {
        void onErrorResponse(NetworkError error);

        void onResponse();
    }
}
