/*
 * A started service: an ACTION intent initialises an MYHNcmb instance, asks it to decrement the
 * 30-day CV count, then stops the service. Other intents do nothing, including the null intent a
 * sticky restart delivers.
 */
package com.calralix.myhome.rent.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.calralix.myhome.rent.mbaas.MYHNcmb;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * mBaasのCVs30Daysをデクリメントするサービス.
 */
public class ResetCVService extends Service {

    private static final String TAG = ResetCVService.class.getSimpleName();
    public static final String ACTION = "com.calralix.myhome.rent.service.ResetCVService.DECREMENT";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check covers the intent a sticky restart delivers.
        if (intent != null && ACTION.equals(intent.getAction())) {
            MYHNcmb mBaas = new MYHNcmb();
            mBaas.init(this);
            mBaas.decrementCV30Days(this);
            DebugLog.i(TAG, "mBaasのCVs30Daysをデクリメントしました。");
            // Stops right after the decrement call returns, so the service lasts only one command.
            stopSelf();
        }
        return Service.START_STICKY;
    }
}
