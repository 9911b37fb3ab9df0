/*
 * Hosts the property search-result list inside this fragment's child FragmentManager and opens a
 * detail screen when an item is tapped. onViewCreated adds one SearchResultFragment under tag
 * "Container". onStartHomeSearch clears the child back stack and replaces that list with a fresh
 * one. The back key and the ActionBar home item pop the child back stack, and onBackStackChanged
 * reports the new depth and title to MainActivity. The three show-home callbacks share one routing
 * rule: a "chintaf" item whose smartphone URL lacks "format=json", or an item accepted by
 * checkHomeDetailWebView, opens HomeDetailActivity (WebView), and any other item opens
 * HomeDetailNativeActivity.
 */
package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.callback.StartSearchCallback;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.ui.HomeDetailActivity;
import com.calralix.myhome.rent.ui.HomeDetailNativeActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.ui.SortActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

/**
 * 物件検索結果一覧用 Fragment
 *
 */
public class PhoneSearchFragment extends BaseFragment implements
        FragmentKeyDownCallback, ShowHomeCallback,
        FragmentManager.OnBackStackChangedListener, StartSearchCallback, ShowHomeOrganizedCallback, ShowHomeChildCallback {
    /** Google Analytics 用 */
    private TrackingUtil mTracker;
    /**
     * Sends the analytics event recorded when the sort menu item is pressed.
     */
    private TreasureDataUtil mTreasure;
    private static final String TAG = "PhoneSearchFragment";

    /**
     * True when the host activity is a SearchActivity; navigateSortActivity forwards it to
     * SortActivity.
     */
    private boolean mIsSearchActivity;
    /**
     * Child fragment found or created under tag "Container" in onViewCreated; onKeyDown and
     * onStartHomeSearch delegate to it when it implements their callbacks.
     */
    private Fragment mFragment;
    /**
     * Position passed to the grouped detail intents, so they open at the first entry.
     */
    private static final int TOP_VALUE = 0;
    /**
     * Tracking record set by onShowHome and onShowHomeOrganized before startHomeDetailActivity
     * reads it.
     */
    private HomeDetailTrackingInfo mTrackingInfo;
    /**
     * Child FragmentManager captured in onCreate; onOptionsItemSelected, onBackStackChanged and
     * onStartHomeSearch all operate on it.
     */
    private FragmentManager fm;
    /**
     * Last single item passed to onShowHome; used by startHomeDetailActivity when the
     * grouped-display preference is off.
     */
    private HomeInfo mInfo;
    /**
     * Last group passed to onShowHomeOrganized; used for the grouped intents.
     */
    private HomeInfoParent mParent;

    /** Activityがアタッチされたときに呼ばれる。 */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Recorded at attach time so the sort screen can be told which activity launched it.
        mIsSearchActivity = activity instanceof SearchActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /** フラグメント生成時に呼ばれる。 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionBarにメニューを表示させる
        setHasOptionsMenu(true);

        // ActivityではなくFragmentの子FragmentManagerを取得
        fm = getChildFragmentManager();
        // Registering here lets onBackStackChanged refresh the ActionBar whenever a child
        // transaction changes the stack depth.
        fm.addOnBackStackChangedListener(this);
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    /** フラグメントの画面生成時に呼ばれる。 */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    /** フラグメント生成完了時に呼ばれる。 */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated() 呼ばれました");

        // ActivityではなくFragmentの子FragmentManagerを取得
        FragmentManager fm = getChildFragmentManager();

        // Containerタグのフラグメントを検索
        mFragment = fm.findFragmentByTag("Container");

        // After recreation the child manager restores the tagged list, so adding only when none is
        // found avoids stacking a second list on top.
        if (mFragment == null) {
            mFragment = new SearchResultFragment();
            // 検索結果フラグメントを追加
            fm.beginTransaction()
                    .add(R.id.container, mFragment, "Container")
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 子フラグメントがキーイベントを処理できる場合以下を実行
        if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
            // 子フラグメントの onKeyDown() を呼ぶ
            boolean ret = ((FragmentKeyDownCallback) mFragment).onKeyDown(keyCode, event);
            // The child consumed the key, so this fragment neither pops nor reports anything
            // further.
            if (ret) {
                return true;
            }
        }

        // バックスタックにあるFragment数を取得
        int count = getChildFragmentManager().getBackStackEntryCount();
        boolean handle = false;
        // While entries exist, any key is reported as handled, but only a BACK key-down pops. For
        // example, with 1 entry BACK pops to the list and returns true; with 0 entries it returns
        // false and the activity handles the key.
        if (count > 0) {// バックスタックにあるFragment数が1以上の場合だけ以下を実行
            // 戻るキー押下時はバックスタックを戻す
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                getChildFragmentManager().popBackStack();
            }
            handle = true;
        }

        return handle;
    }

    /** ActionBarがクリックされたときに呼ばれる。 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
        case android.R.id.home:
            // The ActionBar home button behaves like BACK on the child stack.
            fm.popBackStack();
            return true;
        /* 物件検索結果画面の並べ替えボタン */
        case R.id.sort:
            DebugLog.d(TAG, "検索結果並べ替えボタンが押されました");
            // Launched with request code 111; onActivityResult reruns the search when the sort
            // screen returns RESULT_OK.
            navigateSortActivity();
            mTreasure.sendTDEventWithID("action",
                    "追加条件", "メニュー操作",
                    "並び替え", "検索結果画面", null, null);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onShowHome(HomeInfo info, String screenName, boolean isDeeplink) {
        mTrackingInfo = getTrackingInfo(screenName, isDeeplink);
        /* クライアント, HTMLパラメータで分岐*/
        mInfo = info;
        // A "chintaf" item whose URL lacks "format=json" skips the check and goes straight to the
        // WebView path. Every other item is decided by checkHomeDetailWebView(info, 1).
        if (info.getClientID().equals("chintaf") && mInfo.getSmartphoneURL().indexOf("format=json") == -1) {
            // chintaf (and not json) -> WebView
            DebugLog.d(TAG, "chintaf WebView表示(一覧/新着)");
        } else {
            if (!checkHomeDetailWebView(info, 1)) {
                // WebView対象外 -> native

                // ダイアログ消去
                dismissDialog();
                // 詳細表示画面へ遷移(Native)
                Intent intent = HomeDetailNativeActivity.createNativeIntent(getActivity(), info, mTrackingInfo,
                        PhoneSearchFragment.class.getSimpleName());
                // The early return keeps the WebView start at the end from also running after the
                // native screen is opened.
                startActivity(intent);
                return;
            }
        }
        // The progress dialog is removed before the detail activity starts, on both paths.
        dismissDialog();

        // 詳細表示画面へ遷移(WebView)
        startHomeDetailActivity();
    }

    @Override
    public void onShowHome(HomeInfo info, String screenName) {
        // The two-argument form treats the tap as not coming from a deep link.
        onShowHome(info, screenName, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");
    }

    @Override
    public void onBackStackChanged() {
        MainActivity activity = (MainActivity) getActivity();
        // The child stack depth decides how MainActivity configures its ActionBar; the title then
        // comes from getTitle, which reflects the current child.
        activity.changeActionBar(fm.getBackStackEntryCount());
        activity.getSupportActionBar().setTitle(getTitle(getActivity()));
    }

    /** 検索開始(Activity) */
    @Override
    public void onStartHomeSearch(HomeSearchOptions options) {
        DebugLog.d(TAG, "onStartHomeSearch");

        // When this fragment is not added, the request is handed to the child list. Otherwise the
        // child stack is rebuilt below.
        if (!isAdded() && mFragment instanceof StartSearchCallback) {
            // FragmentがActivityに追加されていない場合かつ、StartSearchCallbackの場合、フラグメントに委譲
            ((StartSearchCallback) mFragment).onStartHomeSearch(options);
        } else {
            if (fm.getBackStackEntryCount() > 0) {
                // Popping the name of entry 0 inclusively removes every entry, which returns the
                // child stack to just the base list.
                fm.popBackStack(fm.getBackStackEntryAt(0).getName(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            // Forces the pop to finish before the replace, so the replace acts on the emptied
            // stack.
            fm.executePendingTransactions();

            SearchResultFragment frg = new SearchResultFragment();

            // 追加オプションを設定
            Bundle b = new Bundle();
            // The new list receives an empty argument Bundle.
            frg.setArguments(b);
            //トランザクションの設定と確定
            fm.beginTransaction().replace(R.id.container, frg, "Container").commitAllowingStateLoss();
        }
    }

    /** タイトルを返す */
    @Override
    public CharSequence getTitle(Context context) {
        // The title comes from the child under "Container" when present. Otherwise it falls back
        // to the action_search string.
        BaseFragment f = (BaseFragment) getChildFragmentManager().findFragmentByTag(
                "Container");
        CharSequence title = null;
        if (f != null) {
            title = f.getTitle(getActivity());
        } else {
            title = context.getResources().getString(R.string.action_search);
        }
        return title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult() が呼ばれました");

        switch (requestCode) {
        // 111 is the request code used by navigateSortActivity.
        case 111:
            switch (resultCode) {
            case Activity.RESULT_OK:
                // 並び替え後は検索を実行する
                onStartHomeSearch(null);
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                break;
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop() が呼ばれました");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        DebugLog.d(TAG, "onDestroyView() が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.d(TAG, "onDestroy() が呼ばれました");
    }

    @Override
    public void onShowHomeOrganized(HomeInfoParent info, String screenName) {
        onShowHomeOrganized(info, screenName, false);
    }

    @Override
    public void onShowHomeOrganized(HomeInfoParent info, String screenName, boolean isDeeplink) {
        // The tracking record is chosen from screenName and isDeeplink, as in onShowHome.
        mTrackingInfo = getTrackingInfo(screenName, isDeeplink);

        mParent = info;
        /* クライアント, HTMLパラメータで分岐*/
        if (info.getHomeInfo().getClientID().equals("chintaf") && info.getHomeInfo().getSmartphoneURL().indexOf("format=json") == -1) {
            // chintaf (and not json) -> WebView
            DebugLog.d(TAG, "chintaf WebView表示(一覧/新着)");
        } else {
            // Same routing as onShowHome, but applied to the group's main HomeInfo; mParent is
            // stored first so both paths can use it.
            if (!checkHomeDetailWebView(info.getHomeInfo(), 1)) {
                // WebView対象外 -> native

                // ダイアログ消去
                dismissDialog();
                // 詳細表示画面へ遷移(Native)
                if (!isDeeplink) {
                    // A normal tap opens the grouped native screen at TOP_VALUE (0); a deep link
                    // uses the overload that takes no position.
                    Intent intent = HomeDetailNativeActivity.createNativeIntentOfOrganized(
                            getActivity(), mParent, mTrackingInfo,
                            PhoneSearchFragment.class.getSimpleName(), TOP_VALUE);
                    startActivity(intent);
                } else {
                    Intent intent = HomeDetailNativeActivity.createNativeIntentOfOrganized(
                            getActivity(), mParent, mTrackingInfo,
                            PhoneSearchFragment.class.getSimpleName());
                    startActivity(intent);
                }
                return;
            }
        }
        dismissDialog();

        // 詳細表示画面へ遷移(WebView)
        startHomeDetailActivity();
    }

    /**
     * 詳細表示画面へ遷移(WebView)
     */
    private void startHomeDetailActivity() {
        /* まとめ表示状態を取得 */
        boolean mIsTablet = PreferenceUtil.getOrganizedState(getActivity());

        Intent intent;
        // The grouped-display preference decides the intent: when true it is built from mParent at
        // position TOP_VALUE, and when false from mInfo.
        if (mIsTablet) {
            intent = HomeDetailActivity.createActivityIntentOfOrganized(getActivity(), mParent,
                    PhoneSearchFragment.class.getSimpleName(), mTrackingInfo, TOP_VALUE);
        } else {
            intent = HomeDetailActivity.createActivityIntent(getActivity(), mInfo,
                    PhoneSearchFragment.class.getSimpleName(), mTrackingInfo);
        }
        startActivity(intent);
    }

    /**
     * 物件詳細表示用のトラッキング情報を返す
     *
     * @param screenName クリックした箇所を表す名前
     * @param isDeeplink ディープリンクからの表示かどうか
     * @return トラッキング情報
     */
    private HomeDetailTrackingInfo getTrackingInfo(String screenName, boolean isDeeplink) {
        // The "新着お知らせ" screen name takes priority over the deep-link flag. For example, ("新着お知らせ",
        // true) yields the newly-arrived record, and ("一覧", true) yields the deep-link record.
        HomeDetailTrackingInfo trackInfo;
        /* 物件詳細を見た画面別トラッキング */
        if (screenName.equals("新着お知らせ")) {
            trackInfo = HomeDetailTrackingInfo.createNewlyArrivalDetaiInfo();
        } else {
            if (isDeeplink) {
                trackInfo = HomeDetailTrackingInfo.createHouseDetaiDeeplinkInfo();
            } else {
                trackInfo = HomeDetailTrackingInfo.createHouseDetaiInfo();
            }
        }
        return trackInfo;
    }

    /** 検索オプション画面へ遷移 */
    @SuppressWarnings("unused")
    private void navigateSearchOptionsFragment() {
        // Request code 114 has no case in onActivityResult, so its result falls into the default
        // branch.
        Intent intent = new Intent(getActivity(), SearchOptionsActivity.class);
        startActivityForResult(intent, 114);
    }

    /** 並べ替えのActivityへ遷移 */
    private void navigateSortActivity() {
        Intent intent = new Intent(getActivity(), SortActivity.class);
        // Sends this class's simple name so SortActivity knows which screen opened it.
        intent.putExtra("className", getClass().getSimpleName());

        // SearchActivityから起動されたかどうかのフラグを渡す
        intent.putExtra("SearchActivity.EXTRA_START_SEARCH_ACTIVITY", mIsSearchActivity);

        // The result comes back to onActivityResult under code 111.
        startActivityForResult(intent, 111);
    }

    /** ダイアログ消去 */
    private void dismissDialog() {
        // ダイアログ消去
        Fragment dialog = getActivity().getSupportFragmentManager().findFragmentByTag("PROGRESS");
        // The dialog is looked up in the activity's manager under tag "PROGRESS"; if none is
        // showing, nothing happens.
        if (dialog != null) {
            DebugLog.d(TAG, "ProgressDialog を消去します");
            ((DialogFragment) dialog).dismiss();
        }
    }

    @Override
    public void onShowHomeChild(HomeInfoParent info, String screenName, int childPosition) {
        // This local shadows the field, so the field keeps its earlier value; the deep-link flag
        // is always false for child taps.
        HomeDetailTrackingInfo mTrackingInfo = getTrackingInfo(screenName, false);

        /* クライアント, HTMLパラメータで分岐*/
        if (info.getChildHomeInfo().get(childPosition).getClientID().equals("chintaf") && info.getChildHomeInfo().get(childPosition).getSmartphoneURL().indexOf("format=json") == -1) {
            // chintaf (and not json) -> WebView
            DebugLog.d(TAG, "chintaf WebView表示(一覧/新着)");
        } else {
            // Same routing rule as onShowHome, applied to the child at childPosition in the
            // group's child list.
            if (!checkHomeDetailWebView(info.getChildHomeInfo().get(childPosition), 1)) {
                // WebView対象外 -> native

                // ダイアログ消去
                dismissDialog();
                // 詳細表示画面へ遷移(Native)
                Intent intent = HomeDetailNativeActivity.createNativeIntent(
                        getActivity(), info.getChildHomeInfo().get(childPosition), mTrackingInfo,
                        PhoneSearchFragment.class.getSimpleName(), childPosition + 1);
                // The detail screens receive childPosition + 1, so the child at index 0 is passed
                // as 1.
                startActivity(intent);
                return;
            }
        }
        dismissDialog();

        // 詳細表示画面へ遷移(WebView)
        moveHomeDetailWebView(info.getChildHomeInfo().get(childPosition), mTrackingInfo,
                childPosition + 1);
    }

    /**
     * Opens the WebView detail screen for one child item with the position already shifted by the
     * caller.
     */
    private void moveHomeDetailWebView(HomeInfo homeInfo, HomeDetailTrackingInfo trackInfo,
            int childPosition) {
        Intent intent = HomeDetailActivity.createActivityIntent(getActivity(), homeInfo,
                PhoneSearchFragment.class.getSimpleName(), trackInfo, childPosition);
        startActivity(intent);
    }
}
