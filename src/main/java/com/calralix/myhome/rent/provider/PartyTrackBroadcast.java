/*
 * Receives the "SendPartyTrack" broadcast and sends a tracking event, using the event id stored on
 * this receiver instance through setEventId. The id stays 0 until setEventId is called, so the
 * receiver has to be configured before it is registered.
 */
package com.calralix.myhome.rent.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

public class PartyTrackBroadcast  extends BroadcastReceiver {
    private static final String TAG = PartyTrackBroadcast.class.getSimpleName();
    public static final String PARTY_TRACK_ACTION = "SendPartyTrack";
    private int mEventId = 0;

    public  void setEventId(int eventId) {
        mEventId = eventId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "onReceive が呼ばれました");

        String action = intent.getAction();

        // Any other action is ignored. Comparing on the action itself needs the incoming intent to
        // carry an action.
        if(action.equals(PARTY_TRACK_ACTION)) {
            TrackingUtil.sendPartyEvent(mEventId);
        }

    }
}
