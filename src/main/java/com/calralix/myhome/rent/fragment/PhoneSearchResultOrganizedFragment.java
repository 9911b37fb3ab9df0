/*
 * Hosts the grouped ("organized") property list as a child fragment and opens a detail screen for
 * a tapped child item. onViewCreated adds a SearchResultOrganizedFragment under tag "Organized"
 * and gives it this fragment's own arguments Bundle. onShowChildDetailHome stores the item and an
 * organized tracking record. It then opens the WebView screen for a "chintaf" item without
 * "format=json" or for an item accepted by checkHomeDetailWebView, and the native screen for any
 * other item. Both screens receive the caller's childPosition unchanged.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.ui.HomeDetailActivity;
import com.calralix.myhome.rent.ui.HomeDetailNativeActivity;
import com.calralix.myhome.rent.util.DebugLog;

/**
 * 物件まとめ一覧
 * 
 */
public class PhoneSearchResultOrganizedFragment extends BaseFragment implements
        ShowHomeChildDetailCallback {

    /** ログ出力用 */
    private static final String TAG = PhoneSearchResultOrganizedFragment.class.getSimpleName();
    /**
     * Tag used to find the list again after recreation, so it is added only once.
     */
    private static final String TAG_FRAGMENT = "Organized";

    /**
     * Set by onShowChildDetailHome and read by moveHomeDetailWebView, so that method depends on a
     * prior tap.
     */
    private HomeInfo mInfo;
    /**
     * Always the organized tracking record, whatever screen name or deep-link flag was passed.
     */
    private HomeDetailTrackingInfo mTrackInfo;

    @Override
    public void onAttach(Context contect) {
        super.onAttach(contect);
        DebugLog.d(TAG, "onAttachが呼ばれました");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        FragmentManager fm = getChildFragmentManager();
        Fragment frg = fm.findFragmentByTag(TAG_FRAGMENT);
        // A list restored by the child manager is reused instead of being added a second time.
        if (frg == null) {

            // Fragmentに渡す値を設定
            Bundle b = getArguments();
            SearchResultOrganizedFragment f = new SearchResultOrganizedFragment();
            // The same Bundle that configured this fragment is handed on, so the list sees
            // identical arguments.
            f.setArguments(b);

            // まとめ一覧フラグメントを追加
            fm.beginTransaction()
                    .add(R.id.container, f, TAG_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public CharSequence getTitle(Context context) {
        // Always null, so no title is supplied for this screen.
        return null;
    }

    @Override
    public void onShowChildDetailHome(HomeInfo info, String screenName, int childPosition) {
        // The three-argument form treats the tap as not coming from a deep link.
        onShowChildDetailHome(info, screenName, false, childPosition);
    }

    @Override
    public void onShowChildDetailHome(HomeInfo info, String screenName, boolean isDeeplink, int childPosition) {
        mInfo = info;
        // The tracking record is the same for every tap; screenName does not affect it.
        mTrackInfo = HomeDetailTrackingInfo.createOrganizedHomeDetailInfo();
        /* クライアント, HTMLパラメータで分岐*/
        if (mInfo.getClientID().equals("chintaf") && mInfo.getSmartphoneURL().indexOf("format=json") == -1) {
            // chintaf (and not json) -> WebView
            DebugLog.d(TAG, "chintaf WebView表示(一覧/新着)");
        } else {
            if (!checkHomeDetailWebView(info, 1)) {
                // WebView対象外 -> native

                // ダイアログ消去
                dismissDialog();
                // 詳細表示画面へ遷移(Native)
                Intent intent = HomeDetailNativeActivity.createNativeIntent(
                        getActivity(), mInfo, mTrackInfo,
                        PhoneSearchResultOrganizedFragment.class.getSimpleName(), childPosition);
                // The early return prevents the WebView screen from also opening after the native
                // one.
                startActivity(intent);
                return;
            }
        }
        dismissDialog();

        // 詳細表示画面へ遷移(WebView)
        moveHomeDetailWebView(childPosition);
    }

    /**
     * Relies on mInfo and mTrackInfo having been set by onShowChildDetailHome just before.
     */
    private void moveHomeDetailWebView(int childPosition) {
        Intent intent = HomeDetailActivity.createActivityIntent(getActivity(), mInfo,
                PhoneSearchResultOrganizedFragment.class.getSimpleName(), mTrackInfo, childPosition);
        startActivity(intent);
    }


    /** ダイアログ消去 */
    private void dismissDialog() {
        // ダイアログ消去
        Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_TAG");
        // Looks for the dialog under "PROGRESS_DIALOG_TAG" in the activity's manager; if none is
        // found, nothing is dismissed.
        if (dialog != null) {
            DebugLog.d(TAG, "ProgressDialog を消去します");
            ((DialogFragment) dialog).dismiss();
        }
    }
}
