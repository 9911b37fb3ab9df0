/*
 * Wraps the mobile backend SDK for this app: setup with the app keys, push registration of the
 * device's Installation record, a developer flag on that record, and counting of conversions
 * (CVs). The developer-flag and CV methods share one pattern: look up the current Installation by
 * objectId, change fields on the first match, save in the background, and only log the outcome.
 * saveCV raises both CV counters and, once the save succeeds, schedules a wake-up alarm 30 days
 * ahead aimed at ResetCVService with a DECREMENT action. It also appends the CV time to a private
 * file. decrementCV30Days lowers the 30-day counter and drops the oldest time from that file, so
 * the file acts as a first-in, first-out queue of CV times.
 */
package com.calralix.myhome.rent.mbaas;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.calralix.cloud.mb.core.DoneCallback;
import com.calralix.cloud.mb.core.FindCallback;
import com.calralix.cloud.mb.core.NCMB;
import com.calralix.cloud.mb.core.NCMBDateFormat;
import com.calralix.cloud.mb.core.NCMBException;
import com.calralix.cloud.mb.core.NCMBInstallation;
import com.calralix.cloud.mb.core.NCMBQuery;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.service.ResetCVService;
import com.calralix.myhome.rent.util.DebugLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * ニフティクラウドmobile backend の処理を行うクラス
 *
 */
public class MYHNcmb {

    /**
     * Log tag passed to every DebugLog call in this class.
     */
    private static final String TAG = MYHNcmb.class.getSimpleName();

    /** ファイル名 */
    private static final String FILE_NAME = "CVDateList";

    /** Installationのデバイストークン */
    private static final String INSTALLATION_KEY_DEVICE_TOKEN = "deviceToken";
    /** Installationのオブジェクトid */
    private static final String INSTALLATION_KEY_OBJECT_ID = "objectId";
    /** Installationの項目:全期間のCV */
    private static final String INSTALLATION_KEY_CVS_ALL = "CVsAll";
    /** Installationの項目:30日以内のCV */
    private static final String INSTALLATION_KEY_CVS_30DAYS = "CVs30Days";
    /** Installationの項目:デベロッパーモード*/
    private static final String INSTALLATION_KEY_IS_DEVELOPER = "isDeveloper";

    /** Installationの項目:CVAt */
    private static final String INSTALLATION_KEY_CV_AT = "CVAt";

    /** 30日 */
    private static final long AMOUNT_30DAYS = 30 * 24 * 60 * 60 * 1000l;

    /**
     * ニフティクラウドMBaaSの初期化処理を行う
     * @param context コンテキスト
     */
    public void init(Context context) {
        // The app key and client key come from string resources, so changing backends means
        // changing resources, not code.
        NCMB.initialize(context,
                context.getString(R.string.mbaas_appkey),
                context.getString(R.string.mbaas_clientkey));
    }

    /**
     * ニフティクラウドMBaaSにデバイスのプッシュ受信登録を保存する
     * @param context コンテキスト
     */
    public void registPushedDevice(Context context) {
        // Two steps run in order: fetch the push registration ID for the sender ID, then save the
        // Installation. A save that fails with E409001 falls back to updateInstallation, and other
        // save failures are dropped without a log.
        final NCMBInstallation installation = NCMBInstallation.getCurrentInstallation();
        final String senderId = context.getString(R.string.gcm_api_key);
        installation.getRegistrationIdInBackground(senderId, new DoneCallback() {
            @Override
            public void done(NCMBException e) {
                // The save runs only after registration succeeds, so it is never attempted without
                // the ID from the first step.
                if (e == null) {
                    //端末情報をデータストアに登録する
                    installation.saveInBackground(new DoneCallback() {
                        @Override
                        public void done(NCMBException e) {
                            if (e == null) {
                                //保存が成功した場合の処理
                                DebugLog.i(TAG, "データストアに登録が成功しました");
                            } else {
                                //保存失敗
                                if ("E409001".equals(e.getCode())) {
                                    //既に保存されている場合の考慮してデバイストークンを元にInstallations情報を更新する
                                    updateInstallation(installation);
                                }
                            }
                        }
                    });
                } else {
                    // A registration failure ends the flow here, and nothing is saved.
                    DebugLog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * デバイストークンを元にInstallations情報を更新する
     * @param installation ニフティクラウドMBaasデータストアInstallationクラスのインスタンス
     */
    private void updateInstallation(final NCMBInstallation installation) {
        //Installationの検索を行うクエリを生成
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();
        // The record is found by device token, because a save that hit E409001 did not leave this
        // object bound to the stored record.
        query.whereEqualTo(INSTALLATION_KEY_DEVICE_TOKEN, installation.getDeviceToken());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> results, NCMBException e) {
                // A failed query or an empty or null result ends the update with only an info log.
                if (e != null || results == null || results.size() == 0) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                }
                //取得したオブジェクトのobjectIdを設定しset
                installation.setObjectId(results.get(0).getObjectId());
                // The objectId of the first match was copied in before this call, so this save
                // targets that existing record instead of creating a new one; its result is not
                // checked.
                installation.saveInBackground();
            }
        });
    }

    /**
     * 端末情報をデータストアに保存する（developer mode）
     *
     */
    public void saveDeveloperMode() {
        //自分のInstallationIDの取得
        NCMBInstallation installation = NCMBInstallation.getCurrentInstallation();
        // The record is looked up by this device's objectId, and the query returns at most the
        // matching record.
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();

        //主キーを指定で検索をする
        query.whereEqualTo(INSTALLATION_KEY_OBJECT_ID , installation.getObjectId());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> installationList, NCMBException e) {
                // Only error code E404001 returns here; any other error falls through to the
                // null-or-empty check below, which also returns when no list came back.
                if (e != null && "E404001".equals(e.getCode())) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                } else if (installationList == null || installationList.size() == 0){
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                }

                //検索結果のdeveloperModeを編集保存
                NCMBInstallation obj = installationList.get(0);
                // isDeveloper is set to true on the fetched record; saveNoDeveloperMode is
                // identical except that it writes false.
                obj.put(INSTALLATION_KEY_IS_DEVELOPER, true);
                obj.saveInBackground(new DoneCallback() {
                    @Override
                    public void done(NCMBException e) {
                        // Only E404001 is logged; other save errors pass without any trace.
                        if (e != null) {
                            if ("E404001".equals(e.getCode())) {
                                DebugLog.i(TAG, "該当するデータがありません");
                            }
                        } else {
                            DebugLog.i(TAG, "Installationを更新しました。");
                        }
                    }
                });
            }
        });
    }

    /**
     * 端末情報をデータストアに保存する（non-developer mode）
     */
    public void saveNoDeveloperMode() {
        //自分のInstallationIDの取得
        NCMBInstallation installation = NCMBInstallation.getCurrentInstallation();
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();

        //主キーを指定で検索をする
        query.whereEqualTo(INSTALLATION_KEY_OBJECT_ID , installation.getObjectId());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> installations, NCMBException e) {
                if (e != null && "E404001".equals(e.getCode())) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                } else if (installations == null || installations.size() == 0){
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                }

                //検索結果のdeveloperModeを編集保存
                NCMBInstallation obj = installations.get(0);
                // Same flow as saveDeveloperMode, but the flag is cleared to false.
                obj.put(INSTALLATION_KEY_IS_DEVELOPER, false);
                obj.saveInBackground(new DoneCallback() {
                    @Override
                    public void done(NCMBException e) {
                        if (e != null) {
                            if ("E404001".equals(e.getCode())) {
                                DebugLog.i(TAG, "該当するデータがありません");
                            }
                        } else {
                            DebugLog.i(TAG, "Installationを更新しました。");
                        }
                    }
                });
            }
        });
    }

    /**
     * CVを保存する
     * @param context Context
     */
    public void saveCV(final Context context) {
        //自分のInstallationIDの取得
        NCMBInstallation installationId = NCMBInstallation.getCurrentInstallation();
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();

        //主キーを指定で検索をする
        query.whereEqualTo(INSTALLATION_KEY_OBJECT_ID , installationId.getObjectId());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> installations, NCMBException e) {
                if (e != null && "E404001".equals(e.getCode())) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                } else if (installations == null || installations.size() == 0) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                }

                //CV数の編集保存を行う
                NCMBInstallation obj = installations.get(0);
                //CVsAllとCVs30Daysを取得
                int cvAll = obj.getInt(INSTALLATION_KEY_CVS_ALL);
                // Both counters are read from the fetched record before being raised by one each.
                int cv30Days = obj.getInt(INSTALLATION_KEY_CVS_30DAYS);

                //CV数をインクリメントする
                cvAll++;
                cv30Days++;

                //CVsAllとCVs30Daysに保存
                obj.put(INSTALLATION_KEY_CVS_ALL, String.valueOf(cvAll));
                // The new counts are stored as decimal strings, for example counts of 4 and 2
                // become "5" and "3".
                obj.put(INSTALLATION_KEY_CVS_30DAYS, String.valueOf(cv30Days));

                //現在時刻を表すDate型
                SimpleDateFormat sdf = NCMBDateFormat.getIso8601();
                // The calendar uses the time zone stored on the record, and cvDate is that same
                // instant formatted as ISO 8601. It is final so the save callback can append it to
                // the local list.
                final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(obj.getTimeZone()));
                final String cvDate = sdf.format(cal.getTime());

                // CVAt is stored as a Date object, while the local file keeps the formatted
                // string.
                obj.put(INSTALLATION_KEY_CV_AT, cal.getTime());
                JSONArray channelsArray;
                try {
                    // The record's channels are replaced by a one-element array holding "CV".
                    channelsArray = new JSONArray("[\"CV\"]");
                    obj.setChannels(channelsArray);
                } catch (JSONException e1) {
                    e.printStackTrace();
                }

                // The alarm and the local append happen only after a successful save, so a failed
                // save leaves both the schedule and the file unchanged.
                obj.saveInBackground(new DoneCallback() {
                    @Override
                    public void done(NCMBException e) {
                        if (e != null) {
                            if ("E404001".equals(e.getCode())) {
                                DebugLog.i(TAG, "該当するデータがありません");
                            }
                        } else {
                            DebugLog.i(TAG, "Installationを更新しました。");
                            // Each successful CV schedules its own 30-day alarm.
                            registCVAlarm(context);

                            //CV時刻を保存する
                            LinkedList<String> cvTime = readCVList(context);
                            if (cvTime != null) {
                                // New times go to the tail, so the head always holds the oldest
                                // recorded CV.
                                cvTime.addLast(cvDate);
                                saveCVList(context, cvTime);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 30日以内のCV数をデクリメントする
     * @param context Context
     */
    public void decrementCV30Days(final Context context) {

        //installationIdの取得
        NCMBInstallation installationId = NCMBInstallation.getCurrentInstallation();
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();
        //主キーを指定で検索をする
        query.whereEqualTo(INSTALLATION_KEY_OBJECT_ID , installationId.getObjectId());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> installations, NCMBException e) {
                if (e != null && "E404001".equals(e.getCode())) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                } else if (installations == null || installations.size() == 0) {
                    DebugLog.i(TAG, "該当するデータがありません");
                    return;
                }

                //CV数の編集保存を行う
                NCMBInstallation obj = installations.get(0);
                //CVs30Daysを取得
                int cv30Days = obj.getInt(INSTALLATION_KEY_CVS_30DAYS);

                //CVs30Daysに保存
                cv30Days--;
                // The 30-day counter is lowered by one and written back as a string, for example 3
                // becomes "2"; CVsAll is left unchanged.
                obj.put(INSTALLATION_KEY_CVS_30DAYS, String.valueOf(cv30Days));
                obj.saveInBackground(new DoneCallback() {
                    @Override
                    public void done(NCMBException e) {
                        if (e != null) {
                            if ("E404001".equals(e.getCode())) {
                                DebugLog.i(TAG, "該当するデータがありません");
                            }
                        } else {
                            DebugLog.i(TAG, "Installationを更新しました。");

                            //最も古いCV時刻を削除して保存する
                            LinkedList<String> cvTime = readCVList(context);
                            if (cvTime != null) {
                                // The head is the oldest entry because saveCV appends at the tail,
                                // so one alarm firing removes one recorded time.
                                cvTime.removeFirst();
                                saveCVList(context, cvTime);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 30日経過後にCV数をデクリメントするAlarmを登録する
     * @param context Context
     */
    private void registCVAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The intent names ResetCVService explicitly, and the action string selects the decrement
        // path for that service.
        Intent intent = new Intent(context, ResetCVService.class);
        intent.setAction("com.calralix.myhome.rent.service.ResetCVService.DECREMENT");
        // The request code is taken from the current time, so each CV gets its own pending alarm
        // and every CV's 30-day decrement stays scheduled.
        PendingIntent pIntent = PendingIntent.getService(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();
        // One is added to MONTH because Calendar months count from zero, so March is logged as 3.
        DebugLog.d(TAG,"MONTH: %s, DAY: %s, HOUR: %s, MIN: %s, SEC: %s",
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND)
                );
        // The offset is 30*24*60*60*1000l = 2,592,000,000 ms. The trailing l makes the last
        // multiplication long, since that value is larger than the int maximum of 2,147,483,647.
        // RTC_WAKEUP wakes the device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, currentTime + AMOUNT_30DAYS, pIntent);
    }

    /**
     * CV時刻リストを保存する
     * @param cvTime CV時刻   リスト
     */
    private static void saveCVList(Context context, LinkedList<String> cvTime) {
        try {
            // MODE_PRIVATE keeps the file readable only by this app, and opening it for output
            // replaces the whole previous list on each call.
            FileOutputStream fileout = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            ObjectOutputStream objectfile = new ObjectOutputStream(fileout);
            objectfile.writeObject(cvTime);
            // Closing the object stream flushes the serialized list to the file.
            objectfile.close();
        } catch (IOException e) {
            // On an IOException the new list is not written, so the file keeps its previous
            // contents.
            e.printStackTrace();
        }
    }

    /**
     * CV時刻リストを読み出す
     * @return CV時刻   リスト
     */
    private static LinkedList<String> readCVList(Context context) {
        LinkedList<String> cvTime;
        try {
            // On the first CV the file does not exist yet, so this call throws and the catch below
            // supplies an empty list.
            FileInputStream filein = context.openFileInput(FILE_NAME);
            ObjectInputStream ois = new ObjectInputStream(filein);
            // The unchecked cast assumes the file holds the LinkedList written by saveCVList.
            cvTime = (LinkedList)ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, unreadable data or a wrong type, yields an
            // empty list, so the callers start a fresh queue.
            cvTime = new LinkedList<String>();
        }

        return cvTime;
    }
}
