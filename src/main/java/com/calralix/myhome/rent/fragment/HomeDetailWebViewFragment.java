/*
 * Shows a property detail page in a WebView and sends analytics events around it. onCreate reads
 * the property, grouping and tracking data from the arguments, stores a resume record, and sends
 * screen and conversion events. Each finished page load is checked for a thanks page. The check is
 * either a direct URL match through CVCheckProvider or, for two client IDs, a JavaScript callback
 * into HomeDetailJavascriptInterface. A match runs doTracking once per URL. The favorite star and
 * favorite-count header are refreshed by a FavoriteProvider read started in onResume and by
 * FavoriteBroadcast notifications, skipping those this instance sent itself.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.mbaas.MYHNcmb;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeWebResume;
import com.calralix.myhome.rent.provider.CVCheckProvider;
import com.calralix.myhome.rent.provider.CVNotificationProvider;
import com.calralix.myhome.rent.provider.FavoriteBroadcast;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.receiver.HomeButtonClickBroadcastReceiver;
import com.calralix.myhome.rent.service.CVNotificationService;
import com.calralix.myhome.rent.ui.HomeDetailModalActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SearchResultOrganizedActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.MenuActionUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.WebviewFavoriteSpinner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * JavaScript is switched on in onViewCreated so the injected page-check scripts can call back into
 * the object registered as "android".
 */
@SuppressLint("SetJavaScriptEnabled")
public class HomeDetailWebViewFragment extends WebViewFragmentBase {

    private static final String TAG = HomeDetailWebViewFragment.class.getSimpleName();

    /**
     * URLs that have already produced a thanks-page conversion. doTracking scans and then appends
     * to this list, so a thanks page that loads again counts only once per fragment instance; a
     * new instance starts with an empty list.
     */
    private ArrayList<String> trackedURL = new ArrayList<String>();

    protected MenuItem menuItemFavorite;

    /**
     * Created fresh in onStart and released in onStop, so it is registered only while the fragment
     * is started.
     */
    private HomeButtonClickBroadcastReceiver mHomeButton;
    private MYHNcmb mNcmb;
    private Context mContext;

    /**
     * Looked up in onCreateOptionsMenu and stays null until the menu is built, which is why
     * updateMenuFavoriteState checks it before setting the icon.
     */
    private MenuItem mMenuItemStar;
    private boolean mIsOrganized;
    /**
     * Set only when the arguments are marked "organized"; otherwise it stays null, and the click
     * handler and controlOrganizedFavoriteContainer read it in that state.
     */
    private HomeInfoParent mParent;
    private HomeInfo mHomeInfo;
    /**
     * Taken once in onCreate and used as the key for both the resume record stored by putBundle
     * and the saved state written in onSaveInstanceState, so the two can be matched.
     */
    private int mHash;
    private boolean mIsNative;

    /**
     * Identity hash passed as the sender ID to FavoriteBroadcast and WebviewFavoriteSpinner, so
     * the receiver below can skip notifications this same instance sent.
     */
    private int mObjectId;
    private FavoriteBroadcast.Receiver mFavoriteReceiver;
    private boolean mIsTablet;

    private RelativeLayout mFavoriteTextLayout;
    private LinearLayout mOrganizedFavoriteContainer;
    private ImageView mRightIcon;

    /**
     * Counts finished page loads and is read before it is incremented. A value of 0 means the
     * first load; 1 means the first navigation away from it in the WebView.
     */
    private int isFirst = 0;

    private HomeDetailTrackingInfo mTrackingInfo;

    private TreasureDataUtil mTreasure;

    /**
     * -1 means no list position was given; the position-based tracking events in onCreate are
     * skipped in that case.
     */
    private int mPosition = -1;

    /**
     * Latest URL reported by getUrlOnDetailPageFinished. The JavaScript callbacks read it when
     * they post doTracking, so the URL they track is the one current when the post runs.
     */
    public String showUrl = "";

    private TrackingUtil mTracker;

    /**
     * Without a position argument, putBundle reads the default -1, so no position-based events are
     * sent.
     */
    public static HomeDetailWebViewFragment createInstance(String url, String title, HomeInfo info,
                               String classname, HomeDetailTrackingInfo trackingInfo) {
        HomeDetailWebViewFragment fragment = new HomeDetailWebViewFragment();
        fragment.setArguments(createArguments(url, title, info, classname, trackingInfo));
        return fragment;
    }

    public static HomeDetailWebViewFragment createInstance(String url, String title, HomeInfo info,
            String classname, HomeDetailTrackingInfo trackingInfo, int position) {
        HomeDetailWebViewFragment fragment = new HomeDetailWebViewFragment();
        fragment.setArguments(createArguments(url, title, info, classname, trackingInfo, position));
        return fragment;
    }

    /**
     * Builds the grouped variant with a null "home_info_count". The organized-list click handler
     * later passes that value through as the result count.
     */
    public static HomeDetailWebViewFragment createInstanceOrganized(String url, String title,
            HomeInfoParent infoParent, String classname, HomeDetailTrackingInfo trackingInfo,
            int position) {
        HomeDetailWebViewFragment fragment = new HomeDetailWebViewFragment();
        fragment.setArguments(createArgumentsOfOrganized(url, title, infoParent, classname,
                trackingInfo, null, position));
        return fragment;
    }

    /**
     * Every factory stores the same keys that getValueFromBundle, putBundle and
     * onCreateOptionsMenu read back. "organized" is false here, so "home_info" is read as a plain
     * HomeInfo. The native flag key is not written, so it reads false unless the caller adds it.
     */
    public static Bundle createArguments(String url, String title, HomeInfo info, String classname,
            HomeDetailTrackingInfo trackingInfo) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        b.putBoolean("is_enable_share", false);
        b.putParcelable("home_info", info);
        b.putString("class_name", classname);
        b.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackingInfo);
        b.putBoolean("organized", false);
        return b;
    }

    public static Bundle createArguments(String url, String title, HomeInfo info, String classname,
            HomeDetailTrackingInfo trackingInfo, int position) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        b.putBoolean("is_enable_share", false);
        b.putParcelable("home_info", info);
        b.putString("class_name", classname);
        b.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackingInfo);
        b.putBoolean("organized", false);
        b.putInt("home_position", position);
        return b;
    }

    /**
     * Stores the HomeInfoParent under the same "home_info" key used for a plain HomeInfo. Only the
     * "organized" flag set to true tells getValueFromBundle which type to expect.
     */
    public static Bundle createArgumentsOfOrganized(String url, String title,
            HomeInfoParent infoParent, String className, HomeDetailTrackingInfo trackingInfo,
            String homeInfoCount) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        b.putBoolean("is_enable_share", false);
        b.putParcelable("home_info", infoParent);
        b.putString("class_name", className);
        b.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackingInfo);
        b.putBoolean("organized", true);
        b.putString("home_info_count", homeInfoCount);
        return b;
    }

    public static Bundle createArgumentsOfOrganized(String url, String title,
            HomeInfoParent infoParent, String className, HomeDetailTrackingInfo trackingInfo,
            String homeInfoCount, int position) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("url", url);
        b.putBoolean("is_enable_share", false);
        b.putParcelable("home_info", infoParent);
        b.putString("class_name", className);
        b.putParcelable("BUNDLE_KEY_TRACKING_INFO", trackingInfo);
        b.putBoolean("organized", true);
        b.putString("home_info_count", homeInfoCount);
        b.putInt("home_position", position);
        return b;
    }

    /**
     * Captures the context and sender ID and builds the favorite receiver here. The receiver is
     * registered only in onResume and unregistered in onPause.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました。");

        mContext = getActivity();

        mObjectId = System.identityHashCode(this);
        mFavoriteReceiver = new FavoriteBroadcast.Receiver() {

            @Override
            public void onReceive(Context context, Intent intent,
                    FavoriteBroadcast.SendParams params) {
                // Skips broadcasts this fragment sent itself, since addFavorite already set the
                // icon. updateMenuFavoriteState then ignores PSIDs other than the one shown.
                if (mObjectId != params.getSenderId()) {
                    updateMenuFavoriteState(params.getModifiedPSID());
                }
            }

        };

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Device type comes from a resource boolean, so the tablet and phone branches throughout
        // follow the resource qualifier in use.
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        mHash = hashCode();

        // Initialised here because doTracking calls saveCV on it after a conversion.
        mNcmb = new MYHNcmb();
        mNcmb.init(getActivity().getApplicationContext());

        // Order matters. putBundle packs mHomeInfo, mParent and mTrackingInfo into the resume
        // record and sets mPosition, so the arguments must be read first. Both must run before the
        // tracking below reads these fields.
        getValueFromBundle();
        putBundle();

        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());


        mTreasure = TreasureDataUtil.getTreasureData(getActivity());

        mTracker.sendGAPageName(mTrackingInfo.getScreenName());

        // Opening a page arriving from the native detail screen sends none of these CV events.
        // Example: label "_Search", module state off, position 4, client "x" sends
        // ShowDetailGaikan "x_Search", then ShowDetail "x_Search_No.4", then ShowDetail
        // "x_Search".
        if (!mIsNative) {

            mTracker.sendGAEvent("CV", "ShowDetailWeb", mHomeInfo.getClientID() +mTrackingInfo.getCVLabel(), null);

            if ("_Search".equals(mTrackingInfo.getCVLabel())) {

                if (PreferenceUtil.getModuleState(getActivity().getApplicationContext())) {

                    mTracker.sendGAEvent("CV", "ShowDetailMadori", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel(), null);

                } else {

                    mTracker.sendGAEvent("CV", "ShowDetailGaikan", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel(), null);

                    if (mPosition != -1) {

                        mTracker.sendGAEvent("CV", "ShowDetail", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel() + "_No." + mPosition, null);

                    }

                }

            }

            // For "_OpenNewAlertNotify" and "_ChildDetail" the numbered ShowDetail event is sent
            // here. "_Search" sends its numbered event above instead. Every label with a position
            // also gets a Treasure event whose value is "position,clientID", for example "4,x".
            if (mPosition != -1) {

                if ("_OpenNewAlertNotify".equals(mTrackingInfo.getCVLabel()) || "_ChildDetail".equals(mTrackingInfo.getCVLabel())) {

                    mTracker.sendGAEvent("CV", "ShowDetail", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel() + "_No." + mPosition, null);

                }

                if ("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {

                    mTreasure.sendTDEvent("action", "CV0", "詳細へ遷移した物件の順位", String.valueOf(mPosition) + "," + mHomeInfo.getClientID(), "子物件一覧画面", null, null, null);

                } else {

                    mTreasure.sendTDEvent("action", "検索", "詳細へ遷移した物件の順位", String.valueOf(mPosition) + "," + mHomeInfo.getClientID(), "検索結果画面", null, null, null);

                }

            }

            // Sent for every non-native open, in addition to any numbered ShowDetail event above,
            // using the label without a position suffix.
            mTracker.sendGAEvent("CV", "ShowDetail", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel(), null);

        } else {

            DebugLog.v(TAG, "ネイティブ物件詳細からの遷移なので、画面初回表示のGAイベントトラッキングを送りません。");

        }

        // Flurry処理
        HashMap<String, String> dimensions2 = new HashMap<String, String>();
        dimensions2.put("Type", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel());
        FlurryAgent.logEvent("ShowDetail", dimensions2);

        mTreasure = TreasureDataUtil.getTreasureData(getActivity());

        // The child-detail label takes precedence over the native flag when choosing the screen
        // name for the Treasure event.
        if ("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {

            mTreasure.sendTDEventWithID("screen","スクリーン", "子物件詳細画面_WebView", null, "子物件詳細画面_WebView", mHomeInfo.getPSID(), null);

        } else if (mIsNative) {

            mTreasure.sendTDEventWithID("screen", "スクリーン", "物件詳細画面", null, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

        } else {

            mTreasure.sendTDEventWithID("screen", "スクリーン", "物件詳細画面", null, "物件詳細画面", mHomeInfo.getPSID(), null);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreatedが呼ばれました");
        // The name "android" must match the object referenced in the javascript: URLs that
        // getUrlOnDetailPageFinished loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new HomeDetailJavascriptInterface(), "android");
        mFavoriteTextLayout = (RelativeLayout) view.findViewById(R.id.favoriteTextContainer);
        // お気に入りの表示はcontrolOrganizedFavoriteContainer()で制御する
        mFavoriteTextLayout.setVisibility(View.GONE);
        mRightIcon = (ImageView) view.findViewById(R.id.right_icon);
        mOrganizedFavoriteContainer =
                (LinearLayout) view.findViewById(R.id.organized_favorite_container);

        // Opens the grouped result list for the parent property. The flag passed is derived from
        // the activity type on tablets and from the tracking screen name on phones.
        mOrganizedFavoriteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchResultOrganizedActivity.class);
                if (mIsTablet) {
                    // Tabletの場合はActivityで判断する
                    intent.putExtra("key_search_activity",
                            getActivity() instanceof SearchActivity);
                } else {
                    // Tabletではない場合は計測項目名で判断する
                    intent.putExtra("key_search_activity",
                            "新着お知らせ物件詳細".equals(mTrackingInfo.getScreenName()));
                }
                intent.putExtra("key_home_info_parent", mParent);
                intent.putExtra(
                        "key_result_count",
                        getArguments().getString(
                                "home_info_count"));
                getActivity().startActivity(intent);
            }
        });
        // Gives the container the group color on both device types when the organize preference is
        // on, this is a grouped page and the parent has not expired.
        // controlOrganizedFavoriteContainer may change it once the favorite count arrives.
        if (PreferenceUtil.getOrganizedState(getActivity()) && mIsOrganized
                && !mParent.isExpired()) {
            if (!mIsTablet) {
                mOrganizedFavoriteContainer.setBackgroundResource(R.color.home_info_group);
            } else {
                mOrganizedFavoriteContainer.setBackgroundResource(R.color.home_info_group);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.d(TAG, "onStart が呼ばれました");
        // A new receiver instance is created on every start. onStop unregisters it and clears the
        // reference.
        mHomeButton = new HomeButtonClickBroadcastReceiver();
        // Listens for the system close-dialogs broadcast while started. onSaveInstanceState later
        // consults the HomeButtonClick flag to decide whether to save resume state.
        mContext.registerReceiver(mHomeButton,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResumeが呼ばれました");
        // Starts the asynchronous favorite-count read before registering for broadcasts. Its
        // callback is removed by PSID in onPause, so results arriving after pause are dropped.
        setFavoriteNum(mHomeInfo.getPSID());
        FavoriteBroadcast.getSharedInstance(getActivity()).registerReceiver(mFavoriteReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.d(TAG, "onSaveInstanceState が呼ばれました");
        // Resume state is saved only when the home-button flag is set. On tablets it is saved only
        // for the three listed activities, and it is always keyed by mHash so it matches the
        // record from putBundle.
        if (HomeButtonClick.getInstance().isHomeClick()) {
            if (mIsTablet) {
                if (getActivity() instanceof SearchActivity
                        || getActivity() instanceof SearchResultOrganizedActivity
                        || getActivity() instanceof HomeDetailModalActivity) {
                    HomeDetailResumeControllerForTablet.getInstance(mContext).putOutState(outState,
                            mHash);
                }
            } else {
                HomeDetailResumeControllerForPhone.getInstance(mContext).putOutState(outState,
                        mHash);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPauseが呼ばれました");
        // Pairs with the registration in onResume, so favorite broadcasts reach this fragment only
        // while it is resumed.
        FavoriteBroadcast.getSharedInstance(getActivity()).unregistReceiver(mFavoriteReceiver);
        // Drops the pending count-read callback for this PSID so onReadFinish cannot update views
        // after the fragment pauses.
        FavoriteProvider.getSharedProvider(getActivity()).removeReadMbaasCallback(
                mHomeInfo.getPSID());
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStopが呼ばれました");

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is swallowed so onStop always finishes.
        try {
            mContext.unregisterReceiver(mHomeButton);
        } catch (IllegalArgumentException e) {
            // 何もしない
        }
        if (mHomeButton != null) {
            mHomeButton = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.d(TAG, "onDestroyView が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroyが呼ばれました");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach が呼ばれました");
    }

    /**
     * Builds the favorite star menu first, then optionally the WebView actions menu. Passing
     * mObjectId makes star changes made through the menu broadcast with this fragment's sender ID.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        String classname = getArguments().getString("class_name");

        WebviewFavoriteSpinner wfs = new WebviewFavoriteSpinner(mObjectId);

        if (mIsTablet) {
            Fragment parent = getParentFragment();
            // On a tablet whose master pane implements FavoriteListCallback, the tablet variant is
            // given that master so the list can be notified. Other tablets use the phone variant
            // with native forced to false.
            if (parent instanceof MasterDetailFragment
                    && ((MasterDetailFragment) parent).getMasterFragment() instanceof FavoriteListCallback) {
                wfs.setFavorite5StarForTablet((FavoriteListCallback)((MasterDetailFragment)parent).getMasterFragment(), menu,
                        inflater, mHomeInfo.getPSID(), getActivity(), mHomeInfo, classname);
            } else {
                wfs.setFavorite5Star(menu, inflater, mHomeInfo.getPSID(), getActivity(), mHomeInfo, classname, false);
            }

        } else {
            wfs.setFavorite5Star(menu, inflater, mHomeInfo.getPSID(), getActivity(), mHomeInfo, classname, mIsNative);
        }
        // Looked up after the spinner has added its items, since the star item comes from that
        // step.
        mMenuItemStar = menu.findItem(R.id.menuItemsFavoriteWebView);
        // Tablets showing the newly-arrived list in the master pane get only the star menu,
        // without the refresh, browser, copy and share items.
        if (mIsTablet) {
            Fragment parent = getParentFragment();
            if (parent instanceof MasterDetailFragment
                    && ((MasterDetailFragment) parent).getMasterFragment() instanceof NewlyArrivalListFragment) {
                return;
            }
        }
        inflater.inflate(R.menu.home_detail_webview, menu);
    }

    /**
     * Records which menu action was chosen and handles share and favorite here. Every case falls
     * through to the base class handler, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        FavoriteProvider hsop = FavoriteProvider.getSharedProvider(getActivity());
        switch (id) {
        case R.id.menuItemRefreshWebView:
            // The menu label, not the CV label, picks the child-detail screen name for these
            // Treasure events.
            if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {

                mTreasure.sendTDEventWithID("action","その他", "更新", null, "子物件詳細画面_WebView", mHomeInfo.getPSID(), null);

            } else {

                if (mIsNative) {

                    mTreasure.sendTDEventWithID("action", "その他", "更新", null, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

                } else {

                    mTreasure.sendTDEventWithID("action", "その他", "更新", null, "物件詳細画面", mHomeInfo.getPSID(), null);

                }

            }
            break;
        case R.id.menuItemOpenBrowserWebView:
            if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {
                mTracker.sendGAEvent("Menu", "BrowserTo", mTrackingInfo.getMenuLabel(), null);
            } else {
                mTracker.sendGAEvent("Menu", "SafariTo", mTrackingInfo.getMenuLabel(), null);
            }

            if (mIsNative) {

                mTreasure.sendTDEventWithID("action", "その他", "ブラウザで開く", null, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

            } else {

                mTreasure.sendTDEventWithID("action", "その他", "ブラウザで開く", null, "物件詳細画面", mHomeInfo.getPSID(), null);

            }
            break;
        case R.id.menuItemCopyUrlWebView:
            mTracker.sendGAEvent("Menu", "URLcopy", mTrackingInfo.getMenuLabel(), null);

            if (mIsNative) {

                mTreasure.sendTDEventWithID("action", "その他", "URLをコピー", null, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

            } else {

                mTreasure.sendTDEventWithID("action", "その他", "URLをコピー", null, "物件詳細画面", mHomeInfo.getPSID(), null);

            }
            break;
        case R.id.menuItemShareWebView:
            // Uses the WebView's current URL and falls back to mFirstUrl when the WebView has none
            // yet.
            String url = mWebView.getUrl();
            if (url == null) {
                url = mFirstUrl;
            }
            startApplicationWithText(url);
            if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {
                mTracker.sendGAEvent("Menu", "ShareTo", mTrackingInfo.getMenuLabel(), null);
            } else {
                mTracker.sendGAEvent("Menu", "MailTo", mTrackingInfo.getMenuLabel(), null);
            }

            if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {

                mTreasure.sendTDEventWithID("action", "共有", "共有アプリケーションを選択", null, "子物件詳細画面_WebView", mHomeInfo.getPSID(), null);

            } else {

                if (mIsNative) {

                    mTreasure.sendTDEventWithID("action", "共有", "共有アプリケーションを選択", null, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

                } else {

                    mTreasure.sendTDEventWithID("action", "共有", "共有アプリケーションを選択", null, "物件詳細画面", mHomeInfo.getPSID(), null);

                }

            }
            break;
        case R.id.menuItemsFavoriteWebView:
            // The favorite state is read before the submenu is adjusted. Each of the five star
            // items and the no-star item gets its visibility from that state.
            boolean state = hsop.searchFavorite(mHomeInfo.getPSID());
            WebviewFavoriteSpinner wfs = new WebviewFavoriteSpinner(mObjectId);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_star_1), state);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_star_2), state);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_star_3), state);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_star_4), state);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_star_5), state);
            wfs.setNoStarVisible(item.getSubMenu().findItem(R.id.menu_no_star), state);
            // An unregistered property is added right away with a default of 3 stars. An already
            // registered one is left for the submenu to change.
            if (!state) {
                addFavorite(hsop, getActivity(), mHomeInfo.getPSID(), mHomeInfo);
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Methods called from page JavaScript. Android runs them on a WebView background thread, not
     * the main thread, which is why each match is posted back to the WebView.
     */
    class HomeDetailJavascriptInterface {

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void homes(String returnValue) {

            boolean additionalCheck;

            DebugLog.d(TAG, "URL Thanksページチェック (homesロジック)");

            if ("".equals(returnValue)) {
                DebugLog.d(TAG, "Javascript実行エラー");
                additionalCheck = false;
            } else {
                int numForms = Integer.valueOf(returnValue);
                if (numForms == 0) {
                    additionalCheck = true;
                } else {
                    additionalCheck = false;
                }
                DebugLog.d(TAG, "Javascript実行 対象IP:homes コンバージョン対象ページ判定結果:" + additionalCheck);
            }

            if (additionalCheck) {
                // doTracking creates a Handler and touches trackedURL, so it runs on the main thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        doTracking(showUrl);
                    }
                });
            } else {
                DebugLog.d(TAG, "Thanksページマッチしませんでした");
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void door(String returnValue, String titleStr, String bodyStr) {

            boolean additionalCheck;

            DebugLog.d(TAG, "URL Thanksページチェック (doorロジック)");

            if ("".equals(returnValue)) {
                DebugLog.d(TAG, "Javascript実行エラー");
                additionalCheck = false;
            } else {
                int numForms = Integer.valueOf(returnValue);
                if (numForms == 0) {
                    additionalCheck = true;
                } else {
                    additionalCheck = false;
                }
            }

            if (titleStr.indexOf("問い合わせ完了") != -1 || bodyStr.indexOf("問い合わせ完了") != -1) {
                additionalCheck = true;
            }

            if ("".equals(returnValue)) {
                DebugLog.d(TAG, "Javascript実行 対象IP:door コンバージョン対象ページ判定結果:" + additionalCheck);
            }

            if (additionalCheck) {
                // doTracking creates a Handler and touches trackedURL, so it runs on the main thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        doTracking(showUrl);
                    }
                });
            } else {
                DebugLog.d(TAG, "Thanksページマッチしませんでした");
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void getUrlOnDetailPageFinished(String url) {

        String clientID = mHomeInfo.getClientID();

        showUrl = url;

        // Web open: load 0 sends nothing and load 1, the first move inside the WebView, sends
        // MoveDetail and MoveDetailWeb plus Flurry. Native open: load 0 sends MoveDetail and
        // MoveDetailNative. Later loads send neither.
        if (isFirst == 1 && !mIsNative) {
            mTracker.sendGAEvent("CV", "MoveDetail", clientID + mTrackingInfo.getCVLabel(), null);
            mTracker.sendGAEvent("CV", "MoveDetailWeb", clientID + mTrackingInfo.getCVLabel(), null);
            HashMap<String, String> dimensions = new HashMap<String, String>();
            dimensions.put("Type", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel());
            FlurryAgent.logEvent("MoveDetail", dimensions);
            DebugLog.d(TAG, "最初のページ遷移です");

        } else if (isFirst == 0 && mIsNative) {
            mTracker.sendGAEvent("CV", "MoveDetail", clientID + mTrackingInfo.getCVLabel(), null);
            mTracker.sendGAEvent("CV", "MoveDetailNative", clientID + mTrackingInfo.getCVLabel(), null);
            DebugLog.d(TAG, "ネイティブ最初のページ遷移です");
        }

        isFirst++;

        // Asks CVCheckProvider whether this URL is a conversion point for the client. A false
        // result means no tracking on any path.
        boolean isCV = CVCheckProvider.chekCVPoint(getActivity(), mHomeInfo.getClientID(), url);

        DebugLog.d(TAG, "URL Thanksページチェック IP：" + clientID);

        // A URL match tracks directly unless the client is "homesf" or "doorf". For those two, the
        // match only triggers a script, and tracking waits for the page's callback. Example:
        // client "homesf" with a match injects the homes check, while any other client with a
        // match calls doTracking now.
        if ("".equals(clientID) || !isCV || !(clientID.equals("homesf") || clientID.equals("doorf"))) {

            if (isCV) {
                doTracking(url);
            } else {
                DebugLog.d(TAG, "Thanksページマッチしませんでした");
            }

        } else {
            DebugLog.d(TAG, "URL Thanksページチェック (homes/リブセンスロジック)");
            if (clientID.equals("homesf")) {
                // The script calls back into HomeDetailJavascriptInterface.homes, and the WebView
                // converts the form count to a string. showUrl is already set by this point, so
                // the callback tracks this page.
                mWebView.loadUrl("javascript:android.homes(document.forms.length)");
            } else if (clientID.equals("doorf")) {
                mWebView.loadUrl("javascript:android.door(document.forms.length,document.title,document.body.innerHTML)");
            }
        }

        // Every finished URL is logged as a transition, whether or not it was a thanks page.
        mTracker.sendGAEvent("WebView", "TransitionURL", url, null);

        if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {

            mTreasure.sendTDEventWithID("action", "その他", "Web遷移", url, "子物件詳細画面_WebView", mHomeInfo.getPSID(), null);

        } else {

            if (mIsNative) {

                mTreasure.sendTDEventWithID("action", "その他", "Web遷移", url, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), null);

            } else {

                mTreasure.sendTDEventWithID("action", "その他", "Web遷移", url, "物件詳細画面", mHomeInfo.getPSID(), null);

            }

        }

    }

    /**
     * お気に入り登録数を読み込み、表示に反映する
     * @param psid
     *            PSID
     */
    private void setFavoriteNum(final String psid) {
        // The result arrives through the callback, possibly after the fragment has changed state.
        // Results for other PSIDs are ignored, and a read error hides the count and resets the
        // title.
        FavoriteProvider provider = FavoriteProvider.getSharedProvider(getActivity());
        provider.getRegistCountForPSIDContainSelf(psid, mTrackingInfo.getCVLabel(),
                new FavoriteProvider.ReadMbaasCallback() {

                    @Override
                    public void onReadFinish(int userCount, String userPsid) {
                        DebugLog.d(TAG, "onReadFinish が呼ばれました");
                        if (isDetached()) {
                            DebugLog.d(TAG, "Fragment がAttach されていません");
                        } else {
                            if (psid.equals(userPsid)) {
                                // Visibility is decided before the text and title are filled in,
                                // and the star icon is refreshed from the provider in the same
                                // pass.
                                controlOrganizedFavoriteContainer(userCount, psid);
                                setFavoriteNumView(userCount, userPsid);
                                updateMenuFavoriteState(psid);
                            }
                        }
                    }

                    @Override
                    public void onReadError() {
                        DebugLog.d(TAG, "onReadError が呼ばれました");
                        if (isDetached()) {
                            DebugLog.d(TAG, "Fragment がAttach されていません");
                        } else {
                            // Passing 0 hides the favorite text on every path of
                            // controlOrganizedFavoriteContainer.
                            controlOrganizedFavoriteContainer(0, psid);
                            setTitle(mContext.getString(R.string.title_home_detail));
                        }
                    }
                });
    }

    private void setFavoriteNumView(int userCount, String psid) {
        FavoriteProvider.getSharedProvider(mContext);

        // On a phone with the organize preference on and outside the modal activity, the count
        // goes into the action-bar title. Otherwise it is written into the favorite text views and
        // the title stays generic. Example: count 7 on a tablet fills "7" in the text view.
        if (0 < userCount) {
            if (PreferenceUtil.getOrganizedState(mContext) && !mIsTablet && !(getActivity() instanceof HomeDetailModalActivity)) {
                String favoriteNumber = mContext
                        .getString(R.string.title_home_detail_favorite, userCount);
                setTitle(favoriteNumber);
            } else {
                ((TextView) mFavoriteTextLayout.findViewById(R.id.emphasis_numbers))
                        .setText(String.valueOf(userCount));
                ((TextView) mFavoriteTextLayout
                        .findViewById(R.id.emphasis_numbers_after_text))
                        .setText(mContext
                                .getString(R.string.title_home_detail_favorite_nayose));

                setTitle(mContext.getString(R.string.title_home_detail));
            }
        } else {
            setTitle(mContext.getString(R.string.title_home_detail));
        }
    }

    /**
     * 申し込み完了後、Home画面のお知らせ表示通知用アラームを登録する
     */
    private void sendCVNotification() {
        // The calendar holds the current time, using Japanese locale rules but the default time
        // zone. The provider stores it, and the service is started afterwards to act on the stored
        // entry.
        Calendar cal = Calendar.getInstance(Locale.JAPAN);
        /* 登録 */
        CVNotificationProvider mCVNotifyProvider = CVNotificationProvider.getSharedProvider(getActivity());
        mCVNotifyProvider.addCVNotification(cal);
        /* サービスを始動 */
        getActivity().startService(new Intent(getActivity(), CVNotificationService.class));
    }

    /**
     * Sends all thanks-page conversion events for a URL once. It then records the URL, sets the
     * "cv" preference, refreshes MainActivity, saves the CV through MYHNcmb and schedules the home
     * notification. It creates a Handler, so it must run on a thread with a Looper.
     */
    private void doTracking(String url) {

        boolean isTracked = false;
        String clientID = mHomeInfo.getClientID();

        // Linear equality scan; a single earlier match is enough to skip everything below.
        if (trackedURL.size() != 0) {
            for (int i = 0; i < trackedURL.size(); i++) {
                if (trackedURL.get(i).equals(url)) {
                    isTracked = true;
                }
            }
        }

        if (!isTracked) {
            DebugLog.d(TAG, "未トラッキングならトラッキングする");

            // The madori/gaikan split applies only to the "_Search" label. ShowThanks below is
            // sent for every label.
            if ("_Search".equals(mTrackingInfo.getCVLabel())) {

                if (PreferenceUtil.getModuleState(getActivity())) {

                    mTracker.sendGAEvent("CV", "ShowThanksMadori", clientID + mTrackingInfo.getCVLabel(), null);

                } else {

                    mTracker.sendGAEvent("CV", "ShowThanksGaikan", clientID + mTrackingInfo.getCVLabel(), null);

                }

            }

            mTracker.sendGAEvent("CV", "ShowThanks", clientID + mTrackingInfo.getCVLabel(), null);
            mTracker.sendGAPageName("サンクスページ");

            // 問い合わせ完了
            TrackingUtil.sendPartyPayment(clientID, 10.0F, "JPY", 1);

            // The two string arrays are parallel: the client name at index i pairs with the
            // partner ID at index i. The loop stops at the first match, and a client with no entry
            // sends no partner event.
            String[] clientIDs = getResources().getStringArray(
                    R.array.array_party_event_client_name);

            for (int i = 0; i < clientIDs.length; i++) {
                if (clientID.equals(clientIDs[i])) {
                    String partnerID = getResources().getStringArray(
                            R.array.array_party_event_client_id)[i];
                    // 対象クライアントのPartnerIDが存在する場合
                    int partnerIDInt = Integer.parseInt(partnerID);
                    TrackingUtil.sendPartyEvent(partnerIDInt);
                    break;
                }
            }

            // Flurry処理
            HashMap<String, String> dimensions2 = new HashMap<String, String>();
            dimensions2.put("Type", mHomeInfo.getClientID() + mTrackingInfo.getCVLabel());
            FlurryAgent.logEvent("ShowThanks", dimensions2);

            if (mTrackingInfo.getMenuLabel().equals("子物件詳細画面")) {

                // The action category is "CV2" for child and web detail screens, but "その他" for
                // native opens.
                mTreasure.sendTDEventWithID("action", "CV2", "問合せ完了", clientID, "子物件詳細画面_WebView", mHomeInfo.getPSID(), mHomeInfo.getSmartphoneURL());

            } else {

                if (mIsNative) {

                    mTreasure.sendTDEventWithID("action", "その他", "問合せ完了", clientID, "物件詳細画面_ネイティブ", mHomeInfo.getPSID(), mHomeInfo.getSmartphoneURL());

                } else {

                    mTreasure.sendTDEventWithID("action", "CV2", "問合せ完了", clientID, "物件詳細画面", mHomeInfo.getPSID(), mHomeInfo.getSmartphoneURL());

                }
            }

            // Added after the events are sent, so a second callback for the same URL is skipped.
            trackedURL.add(url);
            DebugLog.d(TAG, "URL Thanksページマッチ IP：" + clientID);

            SharedPreferences pref = getActivity()
                    .getSharedPreferences("cv", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            // commit writes synchronously, so the flag is stored before checkCVData reads state.
            editor.putBoolean("ShowThanks", true);
            editor.commit();

            if (getActivity() instanceof MainActivity) {
                DebugLog.d(TAG, "Activityが「MainActivity」なので、タブ「家を買う」を更新する処理を実行");
                // The Handler posts to the current thread's looper, so checkCVData runs after the
                // current callback finishes.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity) getActivity()).checkCVData();
                    }
                });
            } else {
                DebugLog.d(TAG, "MainActivityではない");
            }

            mNcmb.saveCV(mContext);

            // 申し込み完了後、Home画面のお知らせ表示通知用アラーム
            sendCVNotification();
        } else {
            DebugLog.d(TAG, "URL トラッキング済みのため、トラッキングを行いません");
        }
    }

    protected void updateMenuFavoriteState(String psid) {
        // A null PSID or one for another property leaves the icon unchanged. The star is on only
        // when the provider still finds this PSID among the favorites.
        if (null != psid && psid.equals(mHomeInfo.getPSID()) ) {
            FavoriteProvider provider = FavoriteProvider.getSharedProvider(getActivity());
            boolean isRegistered = provider.searchFavorite(mHomeInfo.getPSID());

            if (mMenuItemStar != null) {
                mMenuItemStar.setIcon(isRegistered ? R.drawable.menu_star
                        : R.drawable.menu_star_off);
            }
        }
    }
    
    private void startApplicationWithText(String text) {
        MenuActionUtil.startApplicationWithText(mContext, text);
    }

    /**
     * On tablets the position is read in any activity; on phones only outside MainActivity, so a
     * phone in MainActivity keeps -1. Outside MainActivity a resume record keyed by mHash is
     * stored with the controller matching the device type.
     */
    private void putBundle() {

        if (mIsTablet) {
            mPosition = getArguments().getInt("home_position", -1);
        }

        if (!(getActivity() instanceof MainActivity)) {
            Bundle b = getArguments();
            String className = b.getString("class_name");
            // Missing keys give null strings and false for the native flag.
            String oem = b.getString("oem");
            String pkey = b.getString("pkey");
            String url = b.getString("url");
            boolean isNative = b.getBoolean("HomeDetailActivity.KEY_NATIVE");
            String count = b.getString("home_info_count");
            mPosition = b.getInt("home_position", -1);
            HomeWebResume resume = new HomeWebResume(getClass().getSimpleName(), mHomeInfo,
                    mParent, mTrackingInfo, className, mIsOrganized, oem, pkey, url, isNative, count,
                    mHash);
            if (mIsTablet) {
                HomeDetailResumeControllerForTablet.getInstance(mContext).putBundle(resume);
            } else {
                HomeDetailResumeControllerForPhone.getInstance(mContext).putBundle(resume);
            }
        }

    }

    /**
     * The parameter getActivity is the Activity passed in, not the fragment method. When the
     * favorites list is full, only an error dialog is shown and nothing is added.
     */
    private void addFavorite(FavoriteProvider hsop, Activity getActivity, String psid, HomeInfo info) {
        Favorite favorite = new Favorite();
        if (hsop.isFavoriteMaxSize()) {
            AppCompatActivity action = (AppCompatActivity) getActivity;
            AlertMessageDialogFragment.showFavoriteRegistError(action.getSupportFragmentManager());
        } else {
            favorite.setPSID(psid);
            favorite.setStar(3);
            hsop.addFavorite(favorite, info);
            mMenuItemStar.setIcon(R.drawable.menu_star);
            // Sent with mObjectId so this fragment's own receiver ignores it while other screens
            // showing the PSID update their stars.
            FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);
            Toast.makeText(getActivity, getActivity.getResources().getString(
                    R.string.toast_favorite_save), Toast.LENGTH_SHORT).show();

            if ("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {

                mTracker.sendGAEvent("Bookmark", "Add", "子物件詳細画面", null);

                mTreasure.sendTDEventWithID("action", "お気に入り", "追加",String.valueOf(3), "子物件詳細画面_WebView", info.getPSID(), null);

            } else {

                mTracker.sendGAEvent("Bookmark", "Add", String.valueOf(3), null);

                if (mIsNative) {

                    mTreasure.sendTDEventWithID("action", "お気に入り", "追加",String.valueOf(3), "物件詳細画面_ネイティブ", info.getPSID(), null);

                } else {

                    mTreasure.sendTDEventWithID("action", "お気に入り", "追加",String.valueOf(3), "物件詳細画面", info.getPSID(), null);

                }

            }
        }
    }

    /**
     * The "organized" flag decides whether "home_info" holds a HomeInfoParent, whose getHomeInfo
     * supplies mHomeInfo, or a plain HomeInfo. Must run before any use of mHomeInfo or
     * mTrackingInfo.
     */
    private void getValueFromBundle() {
        final Bundle b = getArguments();
        mIsOrganized = b.getBoolean("organized");
        mIsNative = b.getBoolean("HomeDetailActivity.KEY_NATIVE");
        if (mIsOrganized) {
            mParent = b.getParcelable("home_info");
            if (mParent != null) {
                mHomeInfo = mParent.getHomeInfo();
            } else {
                mHomeInfo = b.getParcelable("home_info");
            }
        } else {
            mHomeInfo = b.getParcelable("home_info");
        }

        mTrackingInfo = b.getParcelable("BUNDLE_KEY_TRACKING_INFO");
    }

    /**
     * With the organize preference on and outside the modal activity, the arrow and click handling
     * are enabled only for a parent with two or more children. The container is shown only on
     * tablets with a positive count. Example: a phone with count 5 and three children hides both
     * the text and the container. In any other setup, visibility follows the count and clicks stay
     * disabled.
     */
    private void controlOrganizedFavoriteContainer(int userCount, String psid) {
        if (PreferenceUtil.getOrganizedState(mContext) &&
                !(getActivity() instanceof HomeDetailModalActivity)) {
            if (null != mParent && 1 < mParent.getChildHomeInfo().size()) {
                mRightIcon.setVisibility(View.VISIBLE);
                mOrganizedFavoriteContainer.setEnabled(true);
                if (!mIsTablet) {
                    mOrganizedFavoriteContainer.setBackgroundResource(R.color.home_info_group);
                } else {
                    mOrganizedFavoriteContainer.setBackgroundResource(R.color.white);
                }
            } else {
                mRightIcon.setVisibility(View.GONE);
                mOrganizedFavoriteContainer.setEnabled(false);
                mOrganizedFavoriteContainer.setBackgroundResource(R.color.white);
            }
            if (0 < userCount && mIsTablet) {
                mFavoriteTextLayout.setVisibility(View.VISIBLE);
            } else {
                mFavoriteTextLayout.setVisibility(View.GONE);
            }
            // The container's visibility follows the favorite text, so an enabled container with
            // no count stays hidden.
            if (mFavoriteTextLayout.getVisibility() != View.GONE) {
                mOrganizedFavoriteContainer.setVisibility(View.VISIBLE);
            } else {
                mOrganizedFavoriteContainer.setVisibility(View.GONE);
            }
        } else {
            mRightIcon.setVisibility(View.GONE);
            if (0 < userCount) {
                mFavoriteTextLayout.setVisibility(View.VISIBLE);
                mOrganizedFavoriteContainer.setVisibility(View.VISIBLE);
            } else {
                mFavoriteTextLayout.setVisibility(View.GONE);
                mOrganizedFavoriteContainer.setVisibility(View.GONE);
            }
            mOrganizedFavoriteContainer.setEnabled(false);
            mOrganizedFavoriteContainer.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Changes the title only on phones with a support action bar. Tablets keep their title, so
     * setTitle calls there have no effect.
     */
    private void setTitle(CharSequence title) {
        if (getActivity() != null
                && ((AppCompatActivity) getActivity()).getSupportActionBar() != null
                && !mIsTablet) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

}
