/*
 * Records in the HomeButtonClick singleton that the system-dialogs-close broadcast arrived, which
 * the app treats as a Home press. The receiver only ever sets the flag to true, so clearing it is
 * up to the code that reads it.
 */
package com.calralix.myhome.rent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.util.DebugLog;

public class HomeButtonClickBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = HomeButtonClickBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // This is logged for every intent received, including actions other than the one checked
        // below.
        DebugLog.d(TAG, "HomeButton がタップされました");

        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // The flag is written only when it is false, so repeated broadcasts leave an
            // already-set flag unchanged.
            if(HomeButtonClick.getInstance().isHomeClick() == false) {
                HomeButtonClick.getInstance().setHomeClick(true);
            }
        }

    }

}
