/*
 * Shows a yes/cancel AlertDialog that urges the user to register a new-listing alert, and allows
 * at most one on screen at a time. The static show methods check and set a static isShownDialog
 * flag and store a static callback. onDetach clears the flag so the dialog can be shown again, and
 * onDestroy drops the callback. Button handlers pass the choice to the callback when one is set
 * and send a tracking event either way; the show event is sent from onCreate.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * アラート登録前訴求用ダイアログ
 * 
 */
public class NewlyArrivalAdvanceDialogFragment extends DialogFragment {

    /**
     * ログ用タグ
     */
    private static final String TAG = "NewlyArrivalAdvanceDialogFragment";

    /**
     * Static so the static show methods can hand it to the instance the framework builds later;
     * when it is null, a click only sends its tracking event.
     */
    private static SaveNewlyArrivalOptionCallback mCallback;
    // 表示するダイアログのタグ
    private static final String DIALOG_TAG = "TAG_NEWLY_ARRIVAL_ADVANCE";

    /**
     * True from a show call until the shown fragment detaches; while it is true, further show
     * calls only log, so repeated requests cannot stack dialogs.
     */
    private static boolean isShownDialog = false;

    /**
     * アラート登録前訴求表示
     * 
     * @param fragmentManager
     *            FragmentManager
     */
    public static void showNewlyArrivalAdvance(FragmentManager fragmentManager) {
        if (isShownDialog) {
            DebugLog.d(TAG, "ダイアログFragmentは生成済です");
        } else {
            isShownDialog = true;
            // Cleared so a callback left by an earlier two-argument call is not fired by this
            // dialog, which has no callback.
            mCallback = null;

            // 表示
            new NewlyArrivalAdvanceDialogFragment().show(fragmentManager, DIALOG_TAG);
            DebugLog.d(TAG, "ダイアログFragmentを生成します");
        }
    }

    /**
     * アラート登録前訴求表示
     * 
     * @param fragmentManager
     *            FragmentManager
     * @param pCallback
     *            コールバック
     */
    public static void showNewlyArrivalAdvance(FragmentManager fragmentManager,
            SaveNewlyArrivalOptionCallback pCallback) {
        if (isShownDialog) {
            DebugLog.d(TAG, "ダイアログFragmentは生成済です");
        } else {
            isShownDialog = true;

            // 表示
            new NewlyArrivalAdvanceDialogFragment().show(fragmentManager, DIALOG_TAG);
            DebugLog.d(TAG, "ダイアログFragmentを生成します");
            // Set after show(); the callback is read only inside the button handlers, which run
            // once the dialog is on screen.
            mCallback = pCallback;
        }
    }

    // ******************************
    // 全処理共通
    // ******************************

    /**
     * 親アクティビティ
     */
    protected Activity mActivityParent;

    private TrackingUtil mTracker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 親クラスの保持
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is non-null here because onCreate follows onAttach; the tracker set here
        // is the one the click handlers use.
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTracker.sendGAEvent("NewAlertPromotionDialog", "Show", "新着お知らせ登録促進ダイアログ表示", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallback = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivityParent = null;
        // Resetting here, not in a click handler, reopens the guard in showNewlyArrivalAdvance
        // however the dialog goes away.
        isShownDialog = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivityParent);
        // タイトルを設定
        dialog.setTitle(R.string.dialog_title_newly_arrival_advance);
        // メッセージを設定
        dialog.setMessage(R.string.dialog_message_newly_arrival_advance);
        // ボタン1を設定
        dialog.setNegativeButton(R.string.dialog_button_yes_newly_arrival_advance,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // This handler sits in the negative slot but carries the "yes" label, so
                        // it is the one that saves the current option through the callback.
                        if (mCallback != null) {
                            mCallback.saveCurrentNewlyArrivalOption();
                        }
                        mTracker.sendGAEvent("NewAlertPromotionDialog", "Receive", "新着を受け取る", null);
                    }
                });
        dialog.setPositiveButton(R.string.dialog_button_cancel_newly_arrival_advance,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel-labelled button reports onCancelled; leaving by back press
                        // calls neither callback method.
                        if (mCallback != null) {
                            mCallback.onCancelled();
                        }
                        mTracker.sendGAEvent("NewAlertPromotionDialog", "Cancel", "キャンセル", null);
                    }
                });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

}
