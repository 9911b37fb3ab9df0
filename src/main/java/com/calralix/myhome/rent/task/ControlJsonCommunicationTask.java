/*
 * Fetches the control JSON from the URL WebAPIParams supplies and reports the result to
 * EventHolder.OBSERVER. The GET is enqueued on the shared OkHttp client, so startCommunicationTask
 * returns at once and the result arrives later through the callback. Success passes a model
 * wrapping the parsed ControlJsonInfo; network failure, a non-2xx status and a JSONException all
 * pass null.
 */
package com.calralix.myhome.rent.task;

import android.content.Context;

import com.google.gson.Gson;
import com.calralix.myhome.rent.WebAPIParams;
import com.calralix.myhome.rent.callback.OkHttpStringBodyCallback;
import com.calralix.myhome.rent.event.EventHolder;
import com.calralix.myhome.rent.model.CommunicationResponseModel;
import com.calralix.myhome.rent.model.ControlJsonInfo;
import com.calralix.myhome.rent.net.OkHttpSingleton;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ControlJsonCommunicationTask extends AbstractCommunicationTask {

    public ControlJsonCommunicationTask(Context context) {
        super(context);
    }

    @Override
    public void startCommunicationTask() {
        var getRequest = new Request.Builder().url(WebAPIParams.getControlJsonUrl()).build();
        OkHttpSingleton.getInstance(mContext).getOkHttpClient().newCall(getRequest).enqueue(new OkHttpStringBodyCallback(new OkHttpStringBodyCallback.StringBodyCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                EventHolder.OBSERVER.onReceiveCommunicationTask(null);
            }

            @Override
            public void onResponse(Call call, Response response, String body) {
                // isSuccessful means a status in 200..299; any other status reports null even when
                // a body came back.
                if (!response.isSuccessful()) {
                    EventHolder.OBSERVER.onReceiveCommunicationTask(null);
                    return;
                }

                CommunicationResponseModel communicationResponseModel = null;
                try {
                    var jsonObject = new JSONObject(body);
                    // Only the object under the "native" key is mapped; a body without it throws
                    // JSONException and so reports null.
                    var managementObject = jsonObject.getJSONObject("native");
                    var controlJsonInfo = new Gson().fromJson(managementObject.toString(), ControlJsonInfo.class);
                    var parsedModel = new CommunicationResponseModel<>(controlJsonInfo);

                    // toString(4) can itself throw JSONException; the model is only assigned after
                    // this log, so such a failure also yields null.
                    Timber.d("controlJsonInfo : %s", managementObject.toString(4));
                    communicationResponseModel = parsedModel;
                } catch (JSONException e) {
                    // Nothing ToDo
                }
                EventHolder.OBSERVER.onReceiveCommunicationTask(communicationResponseModel);
            }
        }));
    }
}
