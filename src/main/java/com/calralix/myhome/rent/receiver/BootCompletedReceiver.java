/*
 * Starts the app's notification services again after the device boots, because alarms do not
 * survive a reboot. Nothing happens unless the intent is ACTION_BOOT_COMPLETED and the
 * notification setting is on. Each of the three services gets its own boolean extra marking the
 * start as a boot start, so a service can tell a reschedule after boot from a normal start.
 */
package com.calralix.myhome.rent.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calralix.myhome.rent.service.CVNotificationService;
import com.calralix.myhome.rent.service.NewlyArrivalNotificationService;
import com.calralix.myhome.rent.service.NotificationService;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;

public class BootCompletedReceiver extends BroadcastReceiver {
    private static final String TAG = BootCompletedReceiver.class.getSimpleName();

    public static final String EXTRA_KEY_IS_BOOTING = "EXTRA_KEY_IS_BOOTING";
    public static final String CV_EXTRA_KEY_IS_BOOTING = "CV_EXTRA_KEY_IS_BOOTING";
    public static final String NEWLY_ARRIVAL_KEY_IS_BOOTING = "NEWLY_ARRIVAL_KEY_IS_BOOTING";

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.d(TAG, "onRecive " + " oraoraora\t" );
        if (intent != null) {
            DebugLog.d(TAG, "onRecive intent action = " + intent.getAction());
            // A null intent, any other action, or notifications turned off in preferences leaves
            // all three services stopped.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                    && PreferenceUtil.getNotificationSetting(context)) {

                DebugLog.d(TAG, "startService");

                Intent serviceIntent = new Intent(context, NotificationService.class);

                serviceIntent.putExtra(EXTRA_KEY_IS_BOOTING, true);

                context.startService(serviceIntent);

                Intent iCVService = new Intent(context, CVNotificationService.class);

                iCVService.putExtra(CV_EXTRA_KEY_IS_BOOTING, true);

                context.startService(iCVService);

                // 新着お知らせ通知
                Intent iNewlyArrivalService = new Intent(context, NewlyArrivalNotificationService.class);

                iNewlyArrivalService.putExtra(NEWLY_ARRIVAL_KEY_IS_BOOTING, true);

                context.startService(iNewlyArrivalService);
            }
        }
    }
}
