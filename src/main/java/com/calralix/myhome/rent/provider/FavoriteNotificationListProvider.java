/*
 * Schedules one delayed WorkManager job per favorite property, named by its psid, to remind the
 * user about three days before the property's expiry date. It keeps a psid-to-notification map
 * that is saved by Java serialization in NotificationList.dat. The singleton loads the map and the
 * next request code when it is created. Every add or remove batch updates WorkManager and the map,
 * then rewrites the file. Fire times pick a random minute in one of three hour windows, and are
 * moved to 06:00 today when the chosen time has already passed and it is now early morning.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel;
import com.calralix.myhome.rent.model.FavoriteNotification;
import com.calralix.myhome.rent.service.FavoriteNotificationJobWorker;
import com.calralix.myhome.rent.util.PreferenceUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FavoriteNotificationListProvider {

    /**
     * Private app-storage file that holds the serialized map.
     */
    private static final String FILE_NAME = "NotificationList.dat";
    private Context mContext;
    /**
     * Maps psid to its scheduled notification. It mirrors the unique WorkManager jobs, which use
     * the psid as their name.
     */
    private HashMap<String, FavoriteNotification> mNotificationMap;
    /**
     * Next request code to hand out. Each accepted favorite in a batch gets this value plus its
     * position among the accepted ones.
     */
    private int mRequestCode;

    private static final boolean DEBUG_FLG = false;
    private static final int DEBUG_INTERVAL = 10;

    private static FavoriteNotificationListProvider sProvider;
    private static Object sLock = new Object();
    public static FavoriteNotificationListProvider getSharedProvider(Context context) {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new FavoriteNotificationListProvider(context);
            }
            return sProvider;
        }
    }

    private FavoriteNotificationListProvider(Context context) {
        mContext = context;
        mNotificationMap = loadNotificationList(context);
        mRequestCode = PreferenceUtil.getNotifyReqCode(context);
    }

    public void addNotification(FavoriteModel favorite) {
        final ArrayList<FavoriteModel> list = new ArrayList<FavoriteModel>();
        list.add(favorite);
        addNotification(list);
    }

    /**
     * Skips favorites whose expiry is null or whose registration window has closed. Example: with
     * the counter at 100 and three accepted favorites, they get codes 100, 101 and 102, then
     * incrementNotifyReqCode is asked to add 3 and its result becomes the next code.
     */
    public void addNotification(List<FavoriteModel> list) {
        Timber.d("addNotification");
        int addCount = 0;
        for (FavoriteModel favorite : list) {
            if (!canRegistNotification(favorite.getExpDate())) {
                continue;
            }
            // The existing job is cancelled and its entry removed first, so re-adding a favorite
            // reschedules it with a fresh fire time and request code.
            if (mNotificationMap.containsKey(favorite.getPsid())) {
                removeNotificationCore(favorite.getPsid());
            }
            final int reqCode = mRequestCode + addCount;
            addNotificationCore(favorite.getPsid(), favorite.getExpDate(), favorite.getHousingImgBig(), reqCode);
            addCount++;
        }

        mRequestCode = PreferenceUtil.incrementNotifyReqCode(mContext, addCount);

        // The file is rewritten even when nothing was added.
        saveNotificationList(mContext, mNotificationMap);
    }

    /**
     * Computes the fire time and turns it into a delay in seconds from now. It then enqueues a job
     * that needs a network connection, named by the psid and replacing any job with that name, and
     * records the entry in the map.
     */
    private void addNotificationCore(String psid, Calendar expDate, String bigHousingImgURL, int reqCode) {
        Timber.d("addNotificationCore " + " psid = " + "requestCode =" + reqCode);

        Calendar fireDate = getRandomFireDate(expDate);
        fireDate = getMorningFireDate(fireDate);
        Timber.d("fireDate =>" + (fireDate.get(Calendar.MONTH) + 1) + "/" + fireDate.get(Calendar.DAY_OF_MONTH) + " " + fireDate.get(Calendar.HOUR_OF_DAY) + ":" + fireDate.get(Calendar.MINUTE) + ":" + fireDate.get(Calendar.SECOND));

        final Calendar now = Calendar.getInstance(Locale.JAPAN);
        // Example: a fire time 2 days and 30 seconds away gives 172830 seconds.
        final long fireInterval = (fireDate.getTimeInMillis() - now.getTimeInMillis()) / 1000;

        // 遅延秒数は int で渡すため、int の範囲を超える場合は登録しない
        if ((fireInterval + 30) > Integer.MAX_VALUE){
            // Returning here leaves no job and no map entry, although the caller has already
            // counted this request code.
            return;
        }

        long initialDelay = fireInterval;

        Data.Builder dataBuilder;
        // The image URL is put into the worker's input data only when it is present.
        if(bigHousingImgURL != null){
            dataBuilder = new Data.Builder()
                    .putString("NotificationService.EXTRA_PSID", psid)
                    .putInt("NotificationService.EXTRA_REQUEST_CODE", reqCode)
                    .putString("NotificationService.EXTRA_BIG_HOUSING_IMG_URL" ,bigHousingImgURL);
        }else{
            dataBuilder = new Data.Builder()
                    .putString("NotificationService.EXTRA_PSID", psid)
                    .putInt("NotificationService.EXTRA_REQUEST_CODE", reqCode);
        }
        final Data data = dataBuilder.build();
        // The job also waits for a network connection, so it can run later than the delay alone
        // would suggest.
        final Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest jobWorker = new OneTimeWorkRequest.Builder(FavoriteNotificationJobWorker.class)
                .setInputData(data)
                .setInitialDelay((int) initialDelay, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .build();
        WorkManager workManager = WorkManager.getInstance(mContext);
        // REPLACE under the psid name keeps at most one pending job per favorite.
        workManager.enqueueUniqueWork(psid, ExistingWorkPolicy.REPLACE, jobWorker);

        final FavoriteNotification notification = new FavoriteNotification(psid, expDate, bigHousingImgURL, reqCode);
        mNotificationMap.put(psid, notification);
    }

    /**
     * Returns false for a null expiry. Example: an expiry on the 20th allows registration until
     * 07:00 on the 17th. The limit keeps expDate's seconds and milliseconds, because only the hour
     * and minute are set.
     */
    private static boolean canRegistNotification(Calendar expDate) {
        if (expDate == null) {
            return false;
        }
        // 通知を登録する条件は「現在時刻が、期限日の3日前7時を通過」してないこと
        final Calendar limit = (Calendar)expDate.clone();
        limit.add(Calendar.DAY_OF_MONTH, -3);
        limit.set(Calendar.HOUR_OF_DAY, 7);
        limit.set(Calendar.MINUTE, 0);
        return (Calendar.getInstance().compareTo(limit) < 0);
    }

    private static Calendar getRandomFireDate(Calendar expDate) {
        // Each row is an inclusive hour range. A row is picked uniformly, then an hour inside it,
        // then a minute; for example, row 19 to 21 gives 19 + nextInt(3), an hour from 19 to 21.
        int[][] RANGE = {
                { 7, 8 },
                { 11, 12 },
                { 19, 21 }
        };

        Random rnd = new Random();
        int start = rnd.nextInt(RANGE.length);
        int hour = RANGE[start][0] + rnd.nextInt(RANGE[start][1] - RANGE[start][0] + 1);
        int minute = rnd.nextInt(60);

        // The fire day is three days before expiry, the same day canRegistNotification checks
        // against; seconds are kept from expDate.
        final Calendar date = (Calendar)expDate.clone();
        date.add(Calendar.DAY_OF_MONTH, -3);
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, minute);

        Timber.d("------------ getRandomFireDate input date ------------");
        Timber.d("YEAR =" + expDate.get(Calendar.YEAR));
        Timber.d("MONTH =" + (expDate.get(Calendar.MONTH) + 1));
        Timber.d("DAY =" + expDate.get(Calendar.DAY_OF_MONTH));
        Timber.d("HOUR =" + (expDate.get(Calendar.HOUR) + 1));
        Timber.d("HOUR_OF_DAY =" + expDate.get(Calendar.HOUR_OF_DAY));
        Timber.d("MINUTE =" + expDate.get(Calendar.MINUTE));
        Timber.d("AM_PM =" + expDate.get(Calendar.AM_PM));

        Timber.d("------------ getRandomFireDate output date ------------");
        Timber.d("YEAR =" + date.get(Calendar.YEAR));
        Timber.d("MONTH =" + (date.get(Calendar.MONTH) + 1));
        Timber.d("DAY =" + date.get(Calendar.DAY_OF_MONTH));
        Timber.d("HOUR =" + (date.get(Calendar.HOUR) + 1));
        Timber.d("HOUR_OF_DAY =" + date.get(Calendar.HOUR_OF_DAY));
        Timber.d("MINUTE =" + date.get(Calendar.MINUTE));
        Timber.d("AM_PM =" + date.get(Calendar.AM_PM));

        return date;
    }

    /**
     * Works on a copy, so the caller's Calendar is left unchanged, and otherwise returns the copy
     * as it is. Example: a fire time of yesterday 21:10 with now at 03:15 gives today 06:00,
     * keeping now's seconds.
     */
    private static Calendar getMorningFireDate(Calendar inDate) {
        // 発火日時を過ぎていて現在が早朝の場合は、当日6時に設定する
        Calendar date = (Calendar)inDate.clone();
        final Calendar now = Calendar.getInstance(Locale.JAPAN);
        if (now.after(date) && 0 <= now.get(Calendar.HOUR_OF_DAY) && now.get(Calendar.HOUR_OF_DAY) < 6) {
            date = (Calendar)now.clone();
            date.set(Calendar.HOUR_OF_DAY, 6);
            date.set(Calendar.MINUTE, 0);
        }
        return date;
    }

    public void removeNotification(String psid) {
        final ArrayList<String> list = new ArrayList<String>();
        list.add(psid);
        removeNotification(list);
    }

    /**
     * Unknown psids are skipped by removeNotificationCore, and the file is rewritten once for the
     * whole list.
     */
    public void removeNotification(List<String> psid_list) {
        final int size = psid_list.size();
        for (int i = 0; i < size; i++) {
            removeNotificationCore(psid_list.get(i));
        }
        saveNotificationList(mContext, mNotificationMap);
    }

    /**
     * The map, not WorkManager, decides whether anything is cancelled: a psid absent from the map
     * returns without touching WorkManager.
     */
    private void removeNotificationCore(String psid) {
        Timber.d("removeNotificationCore");
        FavoriteNotification notification = mNotificationMap.get(psid);
        if (notification == null) {
            Timber.d("removeNotificationCore no exist");
            return;
        }
        WorkManager.getInstance(mContext).cancelUniqueWork(psid);
        mNotificationMap.remove(psid);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, which replaces the file rather than appending to it. Write
     * errors are only logged, so the file can then differ from the map in memory.
     */
    private static void saveNotificationList(Context context, HashMap<String, FavoriteNotification> map) {
        Timber.d("saveNotificationList");
        try {
            FileOutputStream outFile = context.openFileOutput(FILE_NAME, 0);
            ObjectOutputStream outo = new ObjectOutputStream(outFile);
            outo.writeObject(map);
            outo.close();
        } catch (Exception e) {
            Timber.d("Error");
        }

        for (FavoriteNotification notification : map.values()) {
            Timber.d(notification.toString());
        }
    }

    /**
     * Any failure, such as a missing file on first run, a failed cast or a null object read, ends
     * with an empty map, so the provider always starts with a usable map.
     */
    private static HashMap<String, FavoriteNotification> loadNotificationList(Context context) {
        Timber.d("loadNotificationList");
        HashMap<String, FavoriteNotification> map = null;
        try (FileInputStream inFile = context.openFileInput(FILE_NAME)) {
            ObjectInputStream ino = new ObjectInputStream(inFile);
            map = (HashMap<String, FavoriteNotification>)ino.readObject();
            ino.close();
            Timber.d(String.valueOf(map.size()));
        } catch(Exception e) {
            Timber.d("Error");
        }

        if (map == null) {
            map = new HashMap<String, FavoriteNotification>();
        }

        for (FavoriteNotification notification : map.values()) {
            Timber.d(notification.toString());
        }
        return map;
    }
}
