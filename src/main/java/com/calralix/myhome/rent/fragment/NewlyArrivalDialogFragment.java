/*
 * Shows an AlertDialog asking consent to new-listing notification mail. The accept button records
 * consent in preferences, sends tracking events and asks a static callback to save the current
 * listing condition. The cancel button only sends a tracking event. Nothing stops repeated shows,
 * and each show call replaces the one shared callback.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 新着お知らせ同意ダイアログ表示
 * 
 */
public class NewlyArrivalDialogFragment extends DialogFragment {

    /**
     * Shared by every instance and cleared by any instance's onDestroy, so it is null once any
     * shown dialog is destroyed.
     */
    private static SaveNewlyArrivalOptionCallback mCallback;

    /**
     * 新着お知らせメール受取同意ダイアログ表示
     * 
     * @param fragmentManager
     *            FragmentManager
     * @param pCallback
     *            コールバック
     */
    public static void showNewlyArrival(FragmentManager fragmentManager,
            SaveNewlyArrivalOptionCallback pCallback) {

        new NewlyArrivalDialogFragment().show(fragmentManager, "TAG_NEWLY_ARRIVAL");
        // Each call overwrites the previous callback, so if two dialogs are open, both accept
        // buttons reach the latest one.
        mCallback = pCallback;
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
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is set here because onCreate follows onAttach; the tracker created here
        // serves the click handlers and the save method.
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTracker.sendGAEvent("NewAlertDialog", "Show", "表示", null);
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
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivityParent);
        dialog.setTitle(R.string.dialog_title_newly_arrival);
        dialog.setMessage(R.string.dialog_message_newly_arrival);
        dialog.setNegativeButton(R.string.dialog_button_yes_newly_arrival,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 新着同意フラグを立てる
                        PreferenceUtil.setAgreeNewlyArrival(mActivityParent, true);

                        mTracker.sendGAEvent("NewAlertDialog", "Accept", "同意する", null);

                        // Runs after the consent flag is stored, so the flag is set even when no
                        // callback is registered, and a second tracking event follows.
                        saveCurrentNewlyArrivalOption();
                    }
                });
        dialog.setPositiveButton(R.string.dialog_button_cancel_newly_arrival,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel only records this event; the consent flag and the callback are
                        // left untouched.
                        mTracker.sendGAEvent("NewAlertDialog", "Cancel", "キャンセル", null);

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

    /**
     * 新着お知らせの条件を登録する
     */
    private void saveCurrentNewlyArrivalOption() {
        /** 条件保存処理を実行 **/
        if (mCallback != null) {
            mCallback.saveCurrentNewlyArrivalOption();
        }

        // Sent whether or not a callback was present, so it counts accept taps rather than
        // completed saves.
        mTracker.sendGAEvent("NewAlert", "AddBookmark", "条件保存", null);
    }
}
