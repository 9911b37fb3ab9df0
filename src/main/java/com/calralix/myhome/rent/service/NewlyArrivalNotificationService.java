/*
 * Searches the saved new-arrival conditions for listings not seen before, then posts one
 * notification counting the conditions that have new results. A SEARCH intent first asks the
 * shared NewlyArrivalNotificationListProvider to add a new-arrival search, then runs
 * searchNewlyArrival. searchNewlyArrival compares each condition's current PSID results with its
 * stored old list and sets conditions that have new entries to status 2. For each such condition
 * it also hands the current time to that provider's addNewlyArrivalNotification. A NOTIFICATION
 * intent runs sendNotification, which counts status-2 conditions and posts when there is at least
 * one. The NewlyArrivalOptions objects, saved through NewlyArrivalOptionsProvider, are the state
 * the two steps share.
 */
package com.calralix.myhome.rent.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider;
import com.calralix.myhome.rent.provider.HomeInfoProvider;
import com.calralix.myhome.rent.provider.NewlyArrivalNotificationListProvider;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.view.NewlyArrivalListRecyclerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 新着情報を通知するサービス.
 */

public class NewlyArrivalNotificationService extends Service {

    private static final String TAG = NewlyArrivalNotificationService.class.getSimpleName();
    public static final String NEWLY_ARRIVAL_NOTIFICATION = "NewlyArrivalNotificationService.NOTIFICATION";
    public static final String NEWLY_ARRIVAL_EXTRA_REQUEST_CODE = "NewlyArrivalNotificationService.EXTRA_REQUEST_CODE";
    public static final String NEWLY_ARRIVAL_SEARCH = "NewlyArrivalNotificationService.SEARCH";

    /**
     * 生成時の処理. *
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, "onCreate");
        // 新着検索のスケジュールを追加する
        NewlyArrivalNotificationListProvider mProvider = NewlyArrivalNotificationListProvider
                .getSharedProvider(this);
        // Runs on every creation, so a sticky restart adds the search again, just as the booting
        // intent does.
        mProvider.addNewlyArrivalSearch();
    }

    /**
     * Intentを受け取った時の処理.
     **/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Branches are tested in order, so the booting flag takes priority over any action. A null
        // intent, as delivered after a sticky restart, does nothing.
        if (intent == null) {
            // 何もしない
        } else if (intent.getBooleanExtra("NEWLY_ARRIVAL_KEY_IS_BOOTING", false)) {
            NewlyArrivalNotificationListProvider
                    .getSharedProvider(this)
                    .addNewlyArrivalSearch();
        } else if (NEWLY_ARRIVAL_SEARCH.equals(intent.getAction())) {
            // The next search is added before this one runs, so it is added even when
            // searchNewlyArrival returns early for lack of a network.
            NewlyArrivalNotificationListProvider
                    .getSharedProvider(this)
                    .addNewlyArrivalSearch();
            searchNewlyArrival();
        } else if (NEWLY_ARRIVAL_NOTIFICATION.equals(intent.getAction())) {
            // The fixed value 10000000 serves as both the PendingIntent request code and the
            // notification ID, so each new notification replaces one still showing.
            sendNotification(this, 10000000);
        }
        return START_STICKY;
    }

    /**
     * onBindは必須定義だけど、今回は不要
     *
     * @param intent Intent
     * @return null
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started.
        return null;
    }

    /**
     * 新着がある場合に通知メッセージを送信する.
     *
     * @param context
     * @param requestCode 通知のリクエストコード
     */
    private static void sendNotification(Context context, int requestCode) {
        // Counts conditions, not listings. For example, three conditions of which two have status
        // 2 give newlyArrivalCount 2, however many new PSIDs each one holds.
        NewlyArrivalListRecyclerAdapter mAdapter = new NewlyArrivalListRecyclerAdapter(context);
        int newlyArrivalCount = 0;
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // 新着有りの条件を数える
            if (((NewlyArrivalOptions) mAdapter.getItem(i)).getOptionStatus() == 2) {
                newlyArrivalCount++;
            }
        }

        // 1件以上新着があった場合
        if (newlyArrivalCount >= 1) {
            // With no status-2 condition, nothing is posted and any notification already shown is
            // left as it was.
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            intent.setClass(context, MainActivity.class);

            Bundle mBundle = new Bundle();
            mBundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_NEWLY_ARRIVAL", true);
            intent.putExtras(mBundle);


            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code and target.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The title reuses the title_notification_cv string resource, and the condition count
            // is formatted into the detail text.
            Notification notification = new NotificationCompat.Builder(context)
                    .setContentTitle(
                            context.getString(R.string.title_notification_cv))
                    .setContentText(
                            context.getString(R.string.detail_notification_newly_arrival,
                                    newlyArrivalCount))
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.ic_notification_white)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.app_icon)).setAutoCancel(true)
                    .build();
            // 通知メッセージを送信
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(requestCode, notification);
        }
    }

    /**
     * 新着物件を検索する
     */
    private void searchNewlyArrival() {
        // 接続以外の場合は処理は行わない
        if (!NetworkCommon.isConnected(getBaseContext())) {
            // Without a connection, no condition is searched, and statuses and PSID lists keep
            // their stored values.
            return;
        }
        // 新着条件リストの表示
        NewlyArrivalListRecyclerAdapter mAdapter = new NewlyArrivalListRecyclerAdapter(this);
        // Each condition starts its own asynchronous search, so callbacks may finish in any order.
        // Each callback writes back only its own position.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            // コールバック内で使うためにi番目の位置を保持する
            final int position = i;
            // 現在の検索条件
            final NewlyArrivalOptions eachOptions = (NewlyArrivalOptions) mAdapter.getItem(position);
            // Conditions with status 1 are skipped and keep their stored lists unchanged.
            if (eachOptions.getOptionStatus() != 1) {
                // 現在の物件検索条件のPSIDリストを取得
                HomeInfoBaseProvider mProvider = new HomeInfoProvider(this,
                        eachOptions.getHomeSearchOptions(), eachOptions.getSortList());
                // eachOptions and position are final so that each callback updates the condition
                // it was started for.
                mProvider.search(true, new HomeInfoBaseProvider.ResponseListener() {
                    @Override
                    public void onResponse(HomeInfoBaseProvider provider) {
                        // 現在の住宅リスト
                        ArrayList<String> currentPsidList = new ArrayList<>();
                        // 新着住宅リスト
                        ArrayList<String> newlyPsidList = new ArrayList<>();
                        // 新着があるかどうかのフラグ
                        boolean isNewly = false;
                        HomeInfoProvider mHomeInfo = (HomeInfoProvider) provider;
                        // Only the results this provider holds take part in the comparison, so the
                        // count limits which PSIDs can be found to be new.
                        int resultCount = mHomeInfo.getHomeInfoCount();

                        for (int i = 0; i < resultCount; i++) {
                            // 現在の住宅リストを作成
                            currentPsidList.add(mHomeInfo.getHomeInfo(i).getPSID());
                        }
                        // 元から持っていたOptionsのPSIDリスト
                        ArrayList<String> pastPsidList = new ArrayList<>();
                        // A condition never searched before has no old list, so every current PSID
                        // counts as new on its first successful search. The old list is later
                        // replaced, not merged, so a listing that drops out and reappears counts
                        // as new again.
                        if (eachOptions.getOldPsidList() != null) {
                            pastPsidList.addAll(eachOptions.getOldPsidList());
                        }
                        for (String currentPsid : currentPsidList) {
                            // contains is a linear scan, so this costs current times past
                            // comparisons. For example, current [A,B,C] against old [A,B] gives
                            // newly [C] and sets isNewly.
                            if (!pastPsidList.contains(currentPsid)) {
                                // 現在あるPsidが旧PSIDリストに無い場合は新着情報であることを示す
                                newlyPsidList.add(currentPsid);
                                // 新着フラグを立てる
                                isNewly = true;
                            }
                        }
                        // 取得した新着リストを新着オプションにセットする
                        eachOptions.addNewlyPsidList(newlyPsidList);
                        // 新着条件があった場合、通知処理と、表示処理を実装する
                        if (isNewly) {
                            // 新着条件ステータスをセットする
                            eachOptions.setOptionStatus(2);
                            // 新着条件の通知処理を実装
                            NewlyArrivalNotificationListProvider mCVNotifyProvider = NewlyArrivalNotificationListProvider
                                    .getSharedProvider(NewlyArrivalNotificationService.this);
                            // Called once for each condition that found new PSIDs in this run,
                            // each time with the current time.
                            mCVNotifyProvider.addNewlyArrivalNotification(Calendar
                                    .getInstance(Locale.JAPAN));
                        }
                        // 現在の住宅リストを古いPSIDリストにセットして
                        eachOptions.setOldPsidList(currentPsidList);
                        // 新着条件を更新する
                        NewlyArrivalOptionsProvider.getSharedProvider(
                                NewlyArrivalNotificationService.this)
                                .updateNewlyArrivalOptions(eachOptions, position);
                    }

                    @Override
                    public void onErrorResponse(HomeInfoBaseProvider provider,
                                                VolleyError error) {
                        // Only the no-result error changes the condition, by adding an empty new
                        // list in memory. Nothing is written back through
                        // NewlyArrivalOptionsProvider in this callback, and other errors leave the
                        // condition as it was.
                        if ("error_no_search_result".equals(error.getMessage())) {
                            eachOptions.addNewlyPsidList(new ArrayList<String>());
                        }
                    }
                });
            }
        }
    }
}
