/*
 * Shows a release-note dialog with an update message and two custom buttons. The cooperate button
 * opens the app's store page and the close button does not. Both store -1 as the release-note
 * display count, log an analytics event and dismiss the dialog. The store URI is built from the
 * app's package name, and when the lookup fails or no app can open the link, nothing is opened.
 * showReleaseNoteDialog is the entry point that creates and shows the dialog.
 */
package com.calralix.myhome.rent.scenes.release_note;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * リリースノート表示ダイアログフラグメント.
 */
public class ReleaseNoteFragment extends DialogFragment {
    private static final String TAG = ReleaseNoteFragment.class.getSimpleName();

    /** GooglePlayへのリンク文字列 */
    private static final String GOOGLE_PLAY_URI = "https://market.android.com/details?id=";

    /** アクティビティコンテキストの保持用変数 */
    private Activity mActivity;
    /** Google Analytics 用トラッカー */
    private TrackingUtil mTracker;

    public static ReleaseNoteFragment newInstance() {
        ReleaseNoteFragment nft = new ReleaseNoteFragment();
        return nft;
    }

    public  static void showReleaseNoteDialog(FragmentManager fragmentManager) {
        ReleaseNoteFragment nft = ReleaseNoteFragment.newInstance();
        nft.show(fragmentManager, "TAG_RELEASE_NOTE");
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreateDialog, so the builder there can use this Activity.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = TrackingUtil.getDefaultTracker(getActivity());
        mTracker.sendGAPageName("リリースノート");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The dialog already exists here because onCreateDialog runs first. Touches outside it are
        // blocked, but the back key can still cancel it, which leaves the stored count unchanged.
        super.onActivityCreated(savedInstanceState);
        // ダイアログ外をタッチしても閉じないようにする
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        View rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_release_note, null, false);

        final TextView updateMessage = (TextView) rootView.findViewById(R.id.update_message);
        updateMessage.setText(getString(R.string.release_note_update_message));

        final TextView buttonCooperation = (TextView) rootView.findViewById(R.id.button_cooperation);
        TextView buttonClose = (TextView) rootView.findViewById(R.id.button_close);
        
        // The buttons are plain views in the layout rather than builder buttons, so each one has
        // to dismiss the dialog itself.
        buttonCooperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the count is cleared and the dialog dismissed; if no app can open
                // the link, the count is still cleared and the dialog still closes.
                navigatePlayStore();
                PreferenceUtil.setReleaseNoteBootCount(getActivity(), -1);  // 次回表示タイミングクリア
                mTracker.sendGAEvent("ReleaseNote", "Cooperation", "レビューに協力する", null);
                ReleaseNoteFragment.this.dismiss();
            }
        });

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.sendGAEvent("ReleaseNote", "DoNotCooperation", "レビューに協力しない", null);
                PreferenceUtil.setReleaseNoteBootCount(getActivity(), -1);  // 次回表示タイミングクリア
                ReleaseNoteFragment.this.dismiss();
            }
        });
        dialog.setView(rootView);

    	return dialog.create();
    }

    /**
     * Returns quietly when there is no URI or when no app handles ACTION_VIEW for it.
     */
    private void navigatePlayStore() {
        Uri uri = getGooglePlayUri();
        if (null != uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // 開けるアプリがない場合は無視
            }
        }
    }

    /**
     * Returns null when the fragment is detached or the package name is empty or null; otherwise
     * it returns the base link followed by the package name.
     */
    private Uri getGooglePlayUri() {
        Uri uri = null;
        if (null != getActivity()) {
            String packageName = getApplicationPackageName(getActivity());
            if (false == TextUtils.isEmpty(packageName)) {
                uri = Uri.parse(GOOGLE_PLAY_URI + packageName);
            }
        }
        return uri;
    }

    /**
     * Looks up the application info for the calling package with no extra flags; on success the
     * result equals that package's name, and if the lookup fails it returns null.
     */
    private static String getApplicationPackageName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = null;
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            return packageName;
        }

        packageName = applicationInfo.packageName;

        return packageName;
    }
}
