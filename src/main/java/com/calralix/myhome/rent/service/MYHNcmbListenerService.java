/*
 * Receives push messages and classifies each one from its payload. A message is ignored, shown as
 * an ordinary notification through the superclass, or shown in the app as a dialog, and a tracking
 * event is then recorded in every case. onMessageReceived reads the title, message, rich URL,
 * dialog flag and a JSON data string from the bundle. It passes them to selectPushType and
 * switches on the code returned. selectPushType checks a webview setting in the JSON and leaves
 * the remaining cases to selectRichOrDialogNormal. The static dialogPushConfiguration is shared by
 * all instances and is set to display type 1 before each dialog.
 */
package com.calralix.myhome.rent.service;

import android.os.Bundle;

import com.calralix.cloud.mb.core.NCMBDialogPushConfiguration;
import com.calralix.cloud.mb.core.NCMBGcmListenerService;
import com.calralix.cloud.mb.core.NCMBPush;
import com.calralix.myhome.rent.util.TrackingUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PushNotificationを受け取る際の処理.
 */

public class MYHNcmbListenerService extends NCMBGcmListenerService {

    /**
     * プッシュ通知の種類 NO_PUSH：通知しない NORMAL_PUSH：通常のPush RICH_PUSH：リッチPush
     * DIALOG_PUSH：リッチプッシュだが、ダイアログとして表示
     * NORMAL_DIALOG_PUSH：webview指定のPush
     */
    private static final int NO_PUSH = 0;
    /**
     * Codes returned by selectPushType; only their being distinct matters to the switch in
     * onMessageReceived.
     */
    private static final int NORMAL_PUSH = 1;
    private static final int RICH_PUSH = 2;
    private static final int DIALOG_PUSH = 3;
    private static final int NORMAL_DIALOG_PUSH = 4;

    /**
     * リッチプッシュをアプリ内でダイアログ表示するためのシステムの設定保持用
     */
    static NCMBDialogPushConfiguration dialogPushConfiguration = new NCMBDialogPushConfiguration();
    /**
     * Reassigned for each message just before use, so nothing carries over between messages.
     */
    private TrackingUtil mTracker;

    /** Recivedをオーバーライド. リッチプッシュをダイアログ表示する処理を実行. **/
    @Override
    public void onMessageReceived(String from, Bundle bundle) {

        // タグの解説 : titleは通知メッセージタイトル、messageタイトルはテキスト、com.calralix.RichUrlにURLを入れる
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String getUrl = bundle.getString("com.calralix.RichUrl");
        String getDialog = bundle.getString("com.calralix.Dialog");
        int isDialog;
        // A missing com.calralix.Dialog key counts as 0, meaning no dialog.
        if (getDialog != null) {
            // Only the value 1 turns on the dialog in selectRichOrDialogNormal. For example, "2"
            // parses to 2 and gives NORMAL_PUSH when there is no URL. Text that is not a whole
            // number makes parseInt throw NumberFormatException.
            isDialog = Integer.parseInt(getDialog);
        } else {
            isDialog = 0;
        }
        // JSONデータのDataも取得
        String jsonData = bundle.getString("com.calralix.Data");

        // プッシュ通知の種類を決める
        int selectPush = selectPushType(title, message, getUrl, isDialog, jsonData);
        // RICH_PUSH and NORMAL_PUSH take the same path through the superclass; they differ only in
        // how selectPushType arrived at them.
        switch (selectPush) {
            case NO_PUSH:
                // 何もしない
                break;
            case RICH_PUSH:
            case NORMAL_PUSH:
                // 通常のPush通知
                super.onMessageReceived(from, bundle);
                break;
            case DIALOG_PUSH:
                dialogPushConfiguration.setDisplayType(1);
                NCMBPush.dialogPushHandler(this, bundle, dialogPushConfiguration);
                break;
            case NORMAL_DIALOG_PUSH:
                // NORMAL_DIALOG_PUSH is chosen from the JSON alone, so the dialog flag still
                // decides here: 0 gives an ordinary notification and any other value gives the
                // dialog.
                if (isDialog == 0) {
                    super.onMessageReceived(from, bundle);
                    break;
                } else {
                    dialogPushConfiguration.setDisplayType(1);
                    NCMBPush.dialogPushHandler(this, bundle, dialogPushConfiguration);
                    break;
                }
        }
        // GA送信
        mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
        // Reached for every message, including NO_PUSH ones, so message may be null or empty here.
        mTracker.sendGAEvent("RemoteNotification", "SendRemoteNotification", message, null);
    }

    /**
     * プッシュ通知のタイプを選択する
     *
     * @return int
     */
    private int selectPushType(String title, String message, String getUrl,
                               int isDialog, String jsonData) {

        // とにもかくにも、プッシュ通知が空の時は何も表示しない
        if (title == null || message == null || title.isEmpty() || message.isEmpty()) {
            // A missing or empty title or message suppresses the push, whatever the URL, dialog
            // flag or JSON say.
            return NO_PUSH;
            // タイトルとメッセージがきちんとあれば
        } else {
            // String typeがtrue or falseかも見る必要あり
            JSONObject jsonObject = null;
            try {
                if (jsonData != null) {
                    // Malformed JSON throws JSONException, which the catch below turns into the
                    // URL and dialog-flag rules.
                    jsonObject = new JSONObject(jsonData);
                }

                if (jsonData == null) {
                    return selectRichOrDialogNormal(getUrl, isDialog);
                } else {
                    // A missing webview object or use_webview key also throws JSONException and
                    // ends in the same fallback.
                    JSONObject webviewObj = jsonObject
                            .getJSONObject("webview");
                    String type = webviewObj.getString("use_webview");
                    // Only the exact string "true" selects NORMAL_DIALOG_PUSH. For example,
                    // {"webview":{"use_webview":"false"}} falls through to the URL and dialog-flag
                    // rules.
                    if ("true".equals(type)) {
                        return NORMAL_DIALOG_PUSH;
                    } else {
                        return selectRichOrDialogNormal(getUrl, isDialog);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return selectRichOrDialogNormal(getUrl, isDialog);
            }
        }
    }

    /**
     * Push通知の種類を決める
     *
     * @param getUrl   String
     * @param isDialog int
     * @return int
     */
    private int selectRichOrDialogNormal(String getUrl, int isDialog) {
        // A URL outranks the dialog flag: a URL gives RICH_PUSH even when isDialog is 1. With no
        // URL, isDialog 1 gives DIALOG_PUSH and anything else gives NORMAL_PUSH.
        if (getUrl != null) {
            // リッチプッシュ指定
            return RICH_PUSH;
        } else {
            if (isDialog == 1) {
                // ダイアログ指定（リッチプッシュをダイアログで出す）
                return DIALOG_PUSH;
            } else {
                // 通常のプッシュ通知
                return NORMAL_PUSH;
            }
        }
    }
}
