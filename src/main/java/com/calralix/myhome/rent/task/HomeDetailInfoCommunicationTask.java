/*
 * Sends one GET to a home detail URL through the shared OkHttp client and reports back through
 * EventHolder.OBSERVER rather than by a return value. startCommunicationTask enqueues the call,
 * and each callback path posts exactly one result.
 */
package com.calralix.myhome.rent.task;

import android.content.Context;

import com.google.gson.Gson;
import com.calralix.myhome.rent.callback.OkHttpStringBodyCallback;
import com.calralix.myhome.rent.event.EventHolder;
import com.calralix.myhome.rent.model.CommunicationResponseModel;
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo;
import com.calralix.myhome.rent.net.OkHttpSingleton;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fetches the detail JSON of one home from the given URL and posts the result to
 * EventHolder.OBSERVER: the HomeDetailInfo, or the error message ("NotFoundError", "SystemError")
 * as a String, or null when the request or parsing fails.
 */
public class HomeDetailInfoCommunicationTask extends AbstractCommunicationTask {

    private final String mUrl;

    /**
     * Only stores the URL; no request is made until startCommunicationTask is called.
     */
    public HomeDetailInfoCommunicationTask(Context context, String url) {
        super(context);
        mUrl = url;
    }

    @Override
    public void startCommunicationTask() {
        var getRequest = new Request.Builder().url(mUrl).build();
        OkHttpSingleton.getInstance(mContext).getOkHttpClient().newCall(getRequest).enqueue(new OkHttpStringBodyCallback(new OkHttpStringBodyCallback.StringBodyCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure, like a non-success status below, reports null, so the
                // observer cannot tell the two apart.
                EventHolder.OBSERVER.onReceiveCommunicationTask(null);
            }

            @Override
            public void onResponse(Call call, Response response, String body) {
                if (!response.isSuccessful()) {
                    EventHolder.OBSERVER.onReceiveCommunicationTask(null);
                    return;
                }

                CommunicationResponseModel communicationResponseModel = null;
                try {
                    // A body holding "response" is parsed by Gson into HomeDetailInfo; otherwise
                    // error.message is read.
                    var jsonObject = new JSONObject(body);
                    if (jsonObject.has("response")) {
                        var homeDetailInfo = new Gson().fromJson(jsonObject.getJSONObject("response").toString(), HomeDetailInfo.class);
                        communicationResponseModel = new CommunicationResponseModel<>(homeDetailInfo);
                    } else {
                        String message = jsonObject.getJSONObject("error").getString("message");
                        Timber.d("homeDetailInfo error : %s", message);
                        // Messages containing NotFoundError or the Japanese listing-ended phrase
                        // become "NotFoundError". For example, "NotFoundError: 123" becomes
                        // "NotFoundError", while any other message passes through unchanged.
                        communicationResponseModel = new CommunicationResponseModel<>(
                                message.contains("NotFoundError") || message.contains("掲載期間が終了") ? "NotFoundError" : message);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks error.message, reports null unless
                    // the whole body is exactly "NotFoundError".
                    if ("NotFoundError".equals(body)) {
                        communicationResponseModel = new CommunicationResponseModel<>(body);
                    }
                }
                EventHolder.OBSERVER.onReceiveCommunicationTask(communicationResponseModel);
            }
        }));
    }
}
