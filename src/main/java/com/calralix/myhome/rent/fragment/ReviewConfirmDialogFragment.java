/*
 * Decides on each launch whether to show a dialog asking the user to review the app, and handles
 * the three answers. checkShowReviewConfirmDialog increments the stored boot count. It shows the
 * dialog only when that count equals the stored review count, and it moves the target forward
 * first. The buttons either open the store page and stop further prompts, stop prompts without
 * opening it, or reschedule for later, and each one logs an analytics event.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.GooglePlayUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * レビュー促進ダイアログフラグメント.
 */
public class ReviewConfirmDialogFragment extends DialogFragment {
    private static final String TAG = "ReviewConfirmDialogFragment";

    private TrackingUtil mTracker;

    public static void checkShowReviewConfirmDialog(Context context, FragmentManager fragmentManager) {
        // Called once per launch; the count is persisted, so the dialog appears only on the exact
        // launch that matches the stored review count.
        int bootCount = PreferenceUtil.incrementBootCount(context);
        int reviewCount = PreferenceUtil.getReviewBootCount(context);
        if (bootCount == reviewCount) {
            // レビュー表示タイミングの起動回数を分析ツールに送る
            TrackingUtil tracker = TrackingUtil.getDefaultTracker(context.getApplicationContext());
            // Integer division for the event label: a boot count of 15 is sent as 3, and 12 as 2.
            int revCount = bootCount/5;
            tracker.sendGAEvent("User", "Launch", String.valueOf(revCount)+"回目の起動", null);
            // 次のレビュー表示タイミングを設定
            PreferenceUtil.setNextReviewBootCount(context);
            // 更に、ダイアログを表示
            ReviewConfirmDialogFragment rcdf = new ReviewConfirmDialogFragment();
            // The next target is stored before showing, so a dialog closed without a button press
            // still leaves the next prompt scheduled.
            rcdf.show(fragmentManager, "TAG_REVIEW_DIALOG");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the accept button, which needs an Activity to open the store page; cleared
        // again in onDetach.
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初期化
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        // Sent each time the fragment is created.
        mTracker.sendGAEvent("Review", "ShowDialog", "レビューダイアログ起動", null);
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
    
    /** ActivityのContextを保持する */
    protected Activity mActivityParent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setTitle(R.string.dialog_title_review_confirm);
        dialog.setMessage(R.string.dialog_message_review_confirm);
        dialog.setPositiveButton(R.string.dialog_button_yes_review_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Storing 0 as the review count stops later prompts as long as the boot count
                // stays above 0, because the check compares by equality.
                mTracker.sendGAEvent("Review", "Accept", "レビューしてくれる", null);
                // 今後表示しない設定にする
                PreferenceUtil.settReviewBootCount(getActivity(), 0);
                // そして、レビューページへ飛ばす
                GooglePlayUtil.openAppDetailPage(mActivityParent, mActivityParent.getPackageName());
            }
        });
        // The neutral slot holds the "never show again" answer and the negative slot holds the
        // "later" answer, as the logged events show.
        dialog.setNeutralButton(R.string.dialog_button_no_review_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTracker.sendGAEvent("Review", "Deny", "以後表示しない", null);
                // 今後表示しない設定にする
                PreferenceUtil.settReviewBootCount(getActivity(), 0);
            }
        });
        dialog.setNegativeButton(R.string.dialog_button_neutral_review_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mTracker.sendGAEvent("Review", "Later", "あとで", null);
                // 後で再度表示する
                PreferenceUtil.setLaterReviewBootCount(getActivity());
            }
        });
        // キャンセルされた場合は何もしない
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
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
