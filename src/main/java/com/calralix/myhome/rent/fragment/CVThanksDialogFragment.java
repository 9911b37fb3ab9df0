/*
 * Shows a thanks alert only while a stored preference flag is false, and sets that flag once the
 * alert has been requested. Each of its three buttons sends an analytics event and then hands off
 * to the next step. That step is the CVReviewDialogFragment flow, the ReviewConfirmDialogFragment
 * check, or that check plus WelcomeActivity. The host activity is kept from onAttach until
 * onDetach, and the button handlers cast it to FragmentActivity to reach its fragment manager.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.scenes.welcome.WelcomeActivity;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 *
 * CV後サンクスダイアログ表示フラグメント
 *
 */
public class CVThanksDialogFragment extends DialogFragment {

    /**
     * 親Activity
     */
    protected Activity mActivityParent;

    /**
     * Set in onCreate and read by every button handler, so the handlers assume onCreate has
     * already run.
     */
    private TrackingUtil mTracker;


    /**
     * CV後サンクスダイアログを表示する
     * 未表示の場合のみ表示し、表示済みとして記録する
     */
    public static void showCVThanks(Context context, FragmentManager manager) {
        // The flag is written right after show(). A second call made while this dialog is still
        // open then finds the flag true and adds no second dialog.
        if (PreferenceUtil.getCVNotificationSend(context) == false) {
            CVThanksDialogFragment dialog = new CVThanksDialogFragment();
            dialog.show(manager, "TAG_CV_THANKS");
            PreferenceUtil.setCVNotificationSend(context, true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 親Activityを保持する
        mActivityParent = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The tracker comes from the application context. The page view is sent on every onCreate,
        // including when the fragment is re-created after a configuration change.
        super.onCreate(savedInstanceState);
        
        // tracker の取得
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());

        //GA pageView
        mTracker.sendGAPageName("CV後アラート表示");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no reference to the activity outlives it. Any handler that runs after
        // detach would receive null here.
        mActivityParent = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
    	// Builds on getActivity(), so the dialog must be created while the fragment is attached.
    	AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle(R.string.dialog_title_cv_thanks);
        dialog.setMessage(R.string.dialog_message_cv_thanks);

        // はい
        dialog.setNegativeButton(R.string.dialog_button_yes_cv_thanks,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // GoogleAnalytics
                        mTracker.sendGAEvent("CVNotifyAlert", "Found", "見つかった", null);

                        // Only this button opens the review dialog directly. The other exits go
                        // through checkShowReviewConfirmDialog, which decides for itself whether
                        // to show anything.
                        CVReviewDialogFragment.showCVReview(mActivityParent, ((FragmentActivity) (mActivityParent)).getSupportFragmentManager());
                    }
                });
        // 閉じる
        dialog.setNeutralButton(R.string.dialog_button_cancel_cv_thanks,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // GoogleAnalytics
                        mTracker.sendGAEvent("CVNotifyAlert", "Close", "閉じる", null);

                        // Closing the alert still gives the review confirm step its chance to
                        // appear.
                        ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent, ((FragmentActivity) (mActivityParent)).getSupportFragmentManager());
                    }
                });
        // 活用ガイドを見る
        dialog.setPositiveButton(R.string.dialog_button_tutorial_cv_thanks,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // GoogleAnalytics
                        mTracker.sendGAEvent("CVNotifyAlert", "SeeGuide", "活用ガイドを見る", null);

                        // チュートリアル画面へ遷移
                        ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent, ((FragmentActivity) (mActivityParent)).getSupportFragmentManager());
                        // The review confirm check runs before WelcomeActivity is started, so both
                        // are requested from one tap.
                        Intent intent = new Intent(mActivityParent, WelcomeActivity.class);
                        startActivity(intent);
                    }
                });

        // Cancelling by the back key or an outside tap leads to the same review confirm check as
        // the close button.
        dialog.setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent, ((FragmentActivity) (mActivityParent)).getSupportFragmentManager());
                    }
                });

        return dialog.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ReviewConfirmDialogFragment.checkShowReviewConfirmDialog(mActivityParent, ((FragmentActivity) (mActivityParent)).getSupportFragmentManager());
    }

}
