/*
 * Dialog asking the user to write a review after a conversion. showCVReview creates an instance
 * and shows it. onAttach keeps the host activity, which the tracker and the button handlers use,
 * and onDetach clears it. The "review" button sends an event, resets the review boot count to 0
 * and opens this app's store page. Declining or cancelling chains to
 * ReviewConfirmDialogFragment.checkShowReviewConfirmDialog. That path casts the host to
 * FragmentActivity, so the host must be one.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.GooglePlayUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * コンバージョン達成時レビュー促進ダイアログ
 */
public class CVReviewDialogFragment extends DialogFragment {

    /** 親Activity */
    protected Activity mActivityParent;

    /**
     * CVレビューチェック.
     * @param context コンテキスト
     * @param fragmentManager フラグメント
     */
    public static void showCVReview(Context context, FragmentManager fragmentManager) {
        // show is called without any check, so each call adds another instance under the same tag.
        final String TAG_CV_REVIEW = "TAG_CV_REVIEW";

        /** フラグメントのインスタンスを作ってShow */
        CVReviewDialogFragment dialog = new CVReviewDialogFragment();
        dialog.show(fragmentManager, TAG_CV_REVIEW);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the button handlers and the tracker. It is set before onCreateDialog runs and
        // is null after onDetach.
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivityParent = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The tracker is built from the activity stored in onAttach.
        final TrackingUtil mTracker = TrackingUtil.getDefaultTracker(mActivityParent);

        /* ダイアログ設定 */
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(R.string.dialog_title_cv_review);
        dialog.setMessage(R.string.dialog_message_cv_review);

        /* レビューする */
        dialog.setNegativeButton(R.string.dialog_button_yes_cv_review, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // レビューするを選択した場合はカウントをクリアする
                mTracker.sendGAEvent("CVNotifyAlert", "GoReview", "レビューする", null);
                // The stored count goes back to 0 before the store page for this app's own package
                // name is opened.
                PreferenceUtil.settReviewBootCount(mActivityParent, 0);
                GooglePlayUtil.openAppDetailPage(mActivityParent, mActivityParent.getPackageName());

            }
        });

        // The positive button carries the decline label and leads to the follow-up confirmation
        // check instead of the store.
        dialog.setPositiveButton(R.string.dialog_button_cancel_cv_review, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // レビューしないを選択した場合は次のダイアログをセット
                ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent,
                        ((FragmentActivity) mActivityParent).getSupportFragmentManager());
            }
        });

        // Cancelling with back or by touching outside the dialog also leads to the confirmation
        // check.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // キャンセルした場合は次のダイアログをセット
                ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent,
                        ((FragmentActivity) mActivityParent).getSupportFragmentManager());
            }
        });

        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The fragment's own cancel callback makes the same call. The cast means a host that is
        // not a FragmentActivity would throw here.
        ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent,
                ((FragmentActivity) mActivityParent).getSupportFragmentManager());
    }
}
