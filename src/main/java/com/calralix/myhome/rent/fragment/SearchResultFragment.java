/*
 * Shows a paged list of rental homes fetched by a home-info provider, for the current search
 * conditions or deeplink parameters on the normal results screen, or for a saved newly-arrival
 * condition when hosted in SearchActivity. onCreate picks the provider through
 * setHomeInfoProvider, builds the recycler adapter over it and starts the first search. Each
 * search response refreshes the adapter, may hide read homes and request replacements, may open
 * the first detail on tablets, updates the title and sends tracking events. Errors that arrive
 * while the fragment is not resumed are stored in mDialogPendingState and shown by onResume.
 * Adapter callbacks drive favorites, detail display and the newly-arrival bookmark menu, whose
 * state is mIndexOfSameNewlyArrival.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnShowHomeDetailResume;
import com.calralix.myhome.rent.callback.Resume;
import com.calralix.myhome.rent.handler.PauseHandler;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.HomeWebResume;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.model.ResumeData;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.FavoriteBroadcast;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider;
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider;
import com.calralix.myhome.rent.provider.HomeInfoParentIF;
import com.calralix.myhome.rent.provider.HomeInfoProvider;
import com.calralix.myhome.rent.provider.HomeInfoProviderIF;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.provider.ReadInfoProvider;
import com.calralix.myhome.rent.provider.SortResultProvider;
import com.calralix.myhome.rent.receiver.HomeButtonClickBroadcastReceiver;
import com.calralix.myhome.rent.ui.GuideOverlayActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.ui.SearchResultOrganizedActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.DeeplinkUtil;
import com.calralix.myhome.rent.util.LayoutUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.SearchResultRecyclerAdapter;

import java.util.ArrayList;

/**
 * 物件一覧画面のフラグメント
 */
public class SearchResultFragment extends BaseFragment implements TabSelectedCallback,
        SearchResultRecyclerAdapter.OnChangeHomeFavoriteListener,
        StartSearchCallback,
        NewlyArrivalOptionsProvider.OnStartSearchNewlyArrivalListener,
        SaveNewlyArrivalOptionCallback,
        SwipeRefreshLayout.OnRefreshListener,
        SearchResultRecyclerAdapter.OnClickHomeInfoCellListener,
        SearchResultRecyclerAdapter.OnOverScrollListener,
        SearchResultRecyclerAdapter.OnClickGroupListener,
        SearchResultRecyclerAdapter.OnClickChildListener,
        OnOrganizedStateChangeCallback {

    // Debug
    private static final String TAG = SearchResultFragment.class.getSimpleName();

    /**
     * Tag looked up in the activity's support fragment manager by showProgressDialog, which shows
     * a new progress dialog only when nothing is registered under this tag.
     */
    public static final String PROGRESS_DIALOG_TAG = "PROGRESS";

    /**
     * Tag of the loading dialog kept in mDialog and shown in the child fragment manager;
     * onViewCreated dismisses a dialog restored under this tag after recreation.
     */
    private static final String DIALOG_TAG = TAG + "Dialog";

    /**
     * 新着お知らせ案内ダイアログ表示のメッセージ
     */
    private static final int SHOW_DIALOG = 100;
    /**
     * 外観・間取りの画面表示を行うためのしきい幅 ( dp )
     */
    private static final float CHECK_WIDTH_DP = 360.0f;
    /**
     * 外観・間取りの画面表示を行うためのしきい幅 ( pixel )
     */
    private static final float CHECK_WIDTH_PX = 720.0f;
    /**
     * 描画終了し、結果がなかったときのダイアログを保留状態
     */
    private static final int DIALOG_PENDEING_NO_RESULT = 0;
    /**
     * 描画終了し、ネットワークエラーが発生したときのダイアログを保留状態
     */
    private static final int DIALOG_PENDEING_NETWORK_ERROR = 1;
    /**
     * 描画終了し、URLが長すぎたときのダイアログを保留状態
     */
    private static final int DIALOG_PENDEING_NETWORK_URL_TOO_LONG = 2;
    /**
     * 保留中のダイアログなし
     */
    private static final int DIALOG_PENDEING_NONE = -1;
    /**
     * 未読物件表示用のリストがなかった場合の表示用定数
     */
    private static final int LIST_VIEW_EMPTY_UNREAD = 1;
    /**
     * 新着情報画面用のリストがなかった場合の表示用定数
     */
    private static final int LIST_VIEW_EMPTY_NEWLY_ARRIVAL = 2;
    /**
     * 通常の物件一覧画面のリストがなかった場合の表示用定数
     */
    private static final int LIST_VIEW_EMPTY_SEARCH_RESULT = 0;
    /**
     * 物件一覧のアダプター
     */
    private SearchResultRecyclerAdapter mRecyclerAdapter;
    /**
     * 保留中のダイアログの状態
     */
    private int mDialogPendingState = DIALOG_PENDEING_NONE;
    /**
     * Fragmentを一意に特定するIDを保持する
     */
    private int mObjectId;
    /**
     * 物件の一覧用のリスト
     */
    private RecyclerView mRecyclerView;
    /**
     * お気に入りが変更されたことを通知するためのレシーバー
     */
    private FavoriteBroadcast.Receiver mFavoriteReceiver;
    /**
     * 物件読み込み用のライブラリクラス保持
     */
    private HomeInfoBaseProvider mHomeInfoData;
    /**
     * 既読情報管理クラス
     */
    private ReadInfoProvider mReadProvider;
    /**
     * お気に入り管理クラス
     */
    private FavoriteProvider mFavoriteProvider;
    /**
     * 読み込み中のダイアログ
     */
    private NetworkAlertMessageDialogFragment mDialog;
    /**
     * 一覧が空のときの表示
     */
    private LinearLayout mViewListEmpty;
    /**
     * 再描画用のスワイプレイアウト
     */
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * 検索条件を管理するクラス
     */
    private HomeSearchOptionsProvider mHomeSearchOptionsProvider;
    /**
     * 新着お知らせ条件を管理するクラス
     */
    private NewlyArrivalOptionsProvider mNewlyArrivalOptionsProvider;
    /**
     * 詳細画面復帰用のCallback
     */
    private OnShowHomeDetailResume mOnShowHomeDetailResume;
    /**
     * ProviderのSortリストを管理するクラス
     */
    private SortResultProvider mSortResultProvider;
    /**
     * タブレットかどうかを判断する
     */
    private boolean mIsTablet;
    /**
     * 前回表示した（前回表示した可能性のある）新着お知らせの情報
     */
    private NewlyArrivalOptions mNewlyArrivalOptions;
    /**
     * 現在の条件と同じ新着お知らせ条件の位置
     */
    private int mIndexOfSameNewlyArrival;
    /**
     * 本画面が新着お知らせの画面か否かを判断する
     */
    private boolean mIsSearchActivity;
    /**
     * SearchActivity用FloatingBarボタン
     */
    private FloatingActionButton mFloatingSearch;
    /**
     * 新着お知らせ登録メニュー
     */
    private MenuItem newlyMenuItem;
    /**
     * 外観間取り切り替えボタンを設定する
     */
    MenuItem moduleMenuItem;
    /**
     * ワイドサイズで表示をするかどうか
     */
    private boolean mIsWideListViewItem;
    /**
     * 新着お知らせ自動ダイアログ表示を表示するかどうか
     */
    private boolean mIsShowNewlyArrivalAdvanceDialog;
    /**
     * 物件集約表示の切り替え時に画面を更新するためのフラグ
     */
    private boolean mIsOrganizedStateChanged;
    /**
     * 物件詳細用のコールバック
     */
    private ShowHomeCallback mShowHomeCallback;
    /**
     * 物件集約詳細用のコールバック
     */
    private ShowHomeOrganizedCallback mShowHomeOrganizedCallback;
    /**
     * 集約物件の子物件詳細用のコールバック
     */
    private ShowHomeChildCallback mShowHomeChildCallback;
    /**
     * DeepLink呼び出しのためのユーティリティ
     */
    private DeeplinkUtil mDeeplinkUtil;
    /**
     * DeepLink呼び出しかどうかの判別
     */
    private boolean mIsDeeplink;
    /**
     * App Indexingに接続しているかどうかのフラグ
     */
    private boolean mIsAppIndexingConnect;
    /**
     * Deeplink検索条件保持
     */
    private String mLindleSearchParams;
    /**
     * 画面表示タイミング処理用
     */
    public ConcretePauseHandler mConcretePauseHandler = new ConcretePauseHandler();
    /**
     * タブ機能を提供するタブのIF
     */
    private MainActivityTabIF mTabIF;
    /**
     * 画面名
     */
    private String mScreenName;

    /**
     * WebViewのResume判断のためのフラグ
     */
    private boolean mIsResume;

    /**
     * HomeKeyを押したかどうかを確認するためのレシーバー
     */
    private HomeButtonClickBroadcastReceiver mHomeButton;

    /**
     * GAイベントを送信する
     */
    private TrackingUtil mTracker;

    /**
     * TreasureDataを使用し各イベント操作をする
     */
    private TreasureDataUtil mTreasure;

    /**
     * 検索条件画面への遷移を通知するリスナー
     */
    public interface OnNavigateSearchOptionsListener {
        /**
         * Invoked from the floating search button; the listener is taken from the activity in
         * onAttach when the activity implements this interface.
         */
        void onNavigateSearchOptions();
    }

    /**
     * 検索条件画面への遷移を通知するリスナー
     */
    private OnNavigateSearchOptionsListener mNavigateSearchOptionsListener;

    /**
     * Binds callbacks before any other lifecycle step. The detail-display callbacks are looked up
     * on ancestor fragments first and, for ShowHomeCallback only, on the activity as a fallback.
     * It also creates the favorites receiver and records whether the host is SearchActivity, which
     * later selects the newly-arrival behaviour throughout the fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました");
        boolean isAttachShowHome = false;
        boolean isAttachShowHomeOrganized = false;
        boolean isAttachShowHomeDetailResume = false;
        Fragment ancestor = this;
        // Climbs the parent-fragment chain one level per pass; an ancestor implementing several
        // interfaces fills several fields, and an outer ancestor overwrites a field already set by
        // an inner one unless the loop has already stopped.
        while (ancestor != null) {
            ancestor = ancestor.getParentFragment();
            // When the top of the chain is reached the ancestor is null, so continue jumps
            // straight to the while test, which then ends the loop.
            if (ancestor == null) {
                continue;
            }
            if (ancestor instanceof ShowHomeCallback) {
                mShowHomeCallback = (ShowHomeCallback) ancestor;
                isAttachShowHome = true;
            }
            if (ancestor instanceof ShowHomeOrganizedCallback) {
                mShowHomeOrganizedCallback = (ShowHomeOrganizedCallback) ancestor;
                isAttachShowHomeOrganized = true;
            }
            if (ancestor instanceof  OnShowHomeDetailResume) {
                mOnShowHomeDetailResume = (OnShowHomeDetailResume) ancestor;
                isAttachShowHomeDetailResume = true;
            }
            if(ancestor instanceof ShowHomeChildCallback){
                mShowHomeChildCallback = (ShowHomeChildCallback) ancestor;
            }

            // Stops early once the three callbacks are all found; ShowHomeChildCallback is not
            // part of this test, so it may be taken from a further-out ancestor or stay null.
            if (isAttachShowHome && isAttachShowHomeOrganized && isAttachShowHomeDetailResume) {
                break;
            }
        }
        // The activity is used only when no ancestor supplied ShowHomeCallback; onDetach clears
        // this field so a later attach can bind again.
        if (mShowHomeCallback == null && activity instanceof ShowHomeCallback) {
            mShowHomeCallback = (ShowHomeCallback) activity;
        }
        if(mNavigateSearchOptionsListener == null && activity instanceof OnNavigateSearchOptionsListener){
            mNavigateSearchOptionsListener = (OnNavigateSearchOptionsListener)activity;
        }
        // Identity hash of this instance, passed as the sender id with favorite-change broadcasts
        // so this fragment's own receiver can tell its own notifications apart.
        mObjectId = System.identityHashCode(this);
        // Redraws the list when another sender changed a favorite; notifications sent by this
        // fragment (same id) are skipped because onChangeHomeFavorite already updated its list.
        // The receiver is registered in onResume and removed in onPause.
        mFavoriteReceiver = new FavoriteBroadcast.Receiver(){
            @Override
            public void onReceive(Context context, Intent intent, FavoriteBroadcast.SendParams sendParams){
                if( mObjectId != sendParams.getSenderId() && mRecyclerAdapter != null){
                    mRecyclerAdapter.notifyDataSetChanged();
                }
            }
        };
        // メインアクティビティが持つタブ機能を提供するインターフェイス
        if ( mTabIF == null && activity instanceof MainActivityTabIF) {
            mTabIF = (MainActivityTabIF) activity;
        }
        // True when hosted in SearchActivity; this selects the newly-arrival screen variant in
        // almost every method below.
        mIsSearchActivity = activity instanceof SearchActivity;
    }

    /**
     * Clears the two fields that onAttach assigns only while they are null, so the next attach
     * binds them to the new activity or ancestor.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach が呼ばれました");
        mShowHomeCallback = null;
        mTabIF = null;
    }

    /**
     * Prepares shared providers, decides which search conditions to use, builds the provider and
     * adapter, and starts the first search. The order matters: mNewlyArrivalOptions must exist
     * before indexOfNewlyArrival, and mHomeInfoData must exist before setUpRecyclerAdapter casts
     * it for the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");

        // Tablets use the wide cell layout unconditionally; phones use it when the window width
        // reaches CHECK_WIDTH_DP (360).
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if( mIsTablet){
            mIsWideListViewItem = true;
        } else {
            mIsWideListViewItem = LayoutUtil.getWindowWidth(getActivity()) >= CHECK_WIDTH_DP;
        }

        setHasOptionsMenu(true);

        mReadProvider = ReadInfoProvider.getSharedProvider(getActivity());
        mFavoriteProvider = FavoriteProvider.getSharedProvider(getActivity());
        mSortResultProvider = SortResultProvider.getSharedProvider(getActivity());
        mHomeSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        mNewlyArrivalOptionsProvider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
        mDeeplinkUtil = DeeplinkUtil.getInstance(getActivity());

        // 初回の検索条件設定 ( mNewlyArrivalOptions の準備 )
        if( mHomeSearchOptionsProvider.hasLindleSearchParams()){
            mLindleSearchParams = mHomeSearchOptionsProvider.getLindleSearchParams();
        }

        // Normal results screen: the current search options and sort list are wrapped into a new
        // NewlyArrivalOptions so they can be compared with saved newly-arrival entries and
        // registered as one.
        if (!mIsSearchActivity) {
            mNewlyArrivalOptions = new NewlyArrivalOptions();
            mNewlyArrivalOptions.setHomeSearchOptions(mHomeSearchOptionsProvider.getCurrentSearchOptions());
            mNewlyArrivalOptions.setSortList(mSortResultProvider.getSortList());
            // mIsDeeplink is set only when there are no Lindle parameters and DeeplinkUtil holds
            // parameters; it later suppresses the tutorial flag handling and enables App Indexing
            // in onStart.
            if( !TextUtils.isEmpty(mLindleSearchParams)){
                DebugLog.d(TAG,"LindleDeepLink起動を検出したため、ディープリンクで指定された検索条件を使用して検索を実行します");
            } else {
                if( mDeeplinkUtil.hasDeeplinkParams()) {
                    DebugLog.d(TAG, "Deeplink 起動のため指定された検索条件で検索を実行します");
                    mIsDeeplink = true;
                } else {
                    DebugLog.d(TAG,"DeepLink起動ではないため、通常検索を実行します");
                }
            }
            setHomeInfoProvider(false);
        } else {
            mNewlyArrivalOptions = mNewlyArrivalOptionsProvider.getCurrentNewlyArrivalOptions();
            setHomeInfoProvider(true);
            if (mIsTablet) {

                HomeDetailResumeControllerForTablet
                        .getInstance(getActivity())
                        .putBundle(new ResumeData(this.getClass().getSimpleName()));

                HomeDetailResumeControllerForTablet
                        .getInstance(getActivity())
                        .setCurrentNewlyArrivalOptions(mNewlyArrivalOptions);

                HomeDetailResumeControllerForTablet
                        .getInstance(getActivity())
                        .setCurrentNewlyArrivalOptionsPosition(mNewlyArrivalOptionsProvider
                                .getCurrentNewlyArrivalOptionsPosition());
            } else {

                HomeDetailResumeControllerForPhone
                        .getInstance(getActivity())
                        .putBundle(new ResumeData(this.getClass().getSimpleName()));

                HomeDetailResumeControllerForPhone
                        .getInstance(getActivity())
                        .setCurrentNewlyArrivalOptions(mNewlyArrivalOptions);

                HomeDetailResumeControllerForPhone
                        .getInstance(getActivity())
                        .setCurrentNewlyArrivalOptionsPosition(mNewlyArrivalOptionsProvider
                                .getCurrentNewlyArrivalOptionsPosition());
            }

            // On a tablet with a pending resume, restores the previously shown detail;
            // autoReloadWebView sets mIsResume so the first response does not auto-open another
            // detail.
            if (mIsTablet
                    && HomeDetailResumeControllerForTablet.getInstance(getActivity()).isResume()) {
                autoReloadWebView();
            }
        }
        // Both screen variants register their options as the provider's current ones before the
        // saved-list position is computed.
        mNewlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(mNewlyArrivalOptions);
        mIndexOfSameNewlyArrival = indexOfNewlyArrival();

        setUpRecyclerAdapter();
        // First-search flag values seen in this file: -1 (not started), 0 (first search running),
        // 1 (tutorial launched). It moves from -1 to 0 here only on the normal screen, with stored
        // search options and no deeplink; responses then move it to 1 or back to -1.
        if( mHomeSearchOptionsProvider.getListSize() > 0
                && !mIsSearchActivity
                && PreferenceUtil.getFirstSearched(getActivity()) == -1
                && !mIsDeeplink){
            // チュートリアル表示の判定用に初回検索状態を設定する
            PreferenceUtil.setFirstSearched(getActivity(), 0);
        }
        // isFirstStart is true, so a loading dialog is shown if the request starts and the
        // newly-arrival advance dialog becomes allowed.
        search(false, true);
        // Screen name passed to detail callbacks; the normal list is labelled with the detail
        // screen name.
        mScreenName = mIsSearchActivity ? "新着お知らせ" : "物件詳細";
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    /**
     * Builds the list view; the provider and adapter already exist from onCreate, so the adapter
     * is attached at the end without a new search.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        // Registers this fragment again on each view creation; setNewlyMenuItemEnabled also
        // re-registers after it replaces the provider instance.
        mNewlyArrivalOptionsProvider.setOnStartSearchNewlyArrivalListener(this);

        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);

        // A single-column linear list is used on the newly-arrival screen or when the module
        // (floor plan) preference is off; otherwise a grid with one or two columns by
        // isWidthScreen.
        if (mIsSearchActivity ||
            !PreferenceUtil.getModuleState( getActivity())) {
            mRecyclerView.setLayoutManager( new LinearLayoutManager( getActivity()));

        } else {
            int gridCount = isWidthScreen() ? 2 : 1;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridCount));
        }

        mSwipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(
                R.color.default_primary_color);

        mSwipeRefresh.setOnRefreshListener(this);

        mFloatingSearch = (FloatingActionButton)view.findViewById(R.id.floating_search);
        // The floating search button is only visible on the normal results screen.
        if(mIsSearchActivity){
            mFloatingSearch.setVisibility(View.GONE);
        } else {
            mFloatingSearch.setVisibility(View.VISIBLE);
        }
        mFloatingSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavigateSearchOptionsTracker();
                // The listener comes from onAttach and is assigned only when the activity
                // implements OnNavigateSearchOptionsListener.
                mNavigateSearchOptionsListener.onNavigateSearchOptions();
            }
        });

        mViewListEmpty = (LinearLayout)view.findViewById(R.id.empty);
        mViewListEmpty.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity act = getActivity();
                Intent intent = new Intent(act,SearchOptionsActivity.class);
                intent.putExtra("SearchActivity.EXTRA_START_SEARCH_ACTIVITY", mIsSearchActivity);
                // Started through the activity with request code 114, so the result is delivered
                // to the activity rather than to this fragment.
                act.startActivityForResult(intent, 114);
            }
        });

        mRecyclerView.setAdapter(mRecyclerAdapter);
        return view;
    }

    /**
     * Continues loading with the refresh indicator shown; if the provider does not start a
     * request, search() clears the indicator in its not-started branch.
     */
    public void onLoadMore() {
    	mSwipeRefresh.setRefreshing(true);
        search(false);
    }

    /**
     * After recreation, dialogs restored by the fragment manager are dismissed because the
     * response handlers dismiss only the dialog held in mDialog, which is unset in the new
     * instance.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated が呼ばれました");
        if( savedInstanceState != null) {
            Fragment alert = getChildFragmentManager().findFragmentByTag("dialog_fragment");
            if (alert instanceof DialogFragment) {
                ((DialogFragment) alert).dismissAllowingStateLoss();
                DebugLog.d(TAG, "alert.dimiss");
            }
            Fragment progress = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
            if (progress instanceof DialogFragment) {
                ((DialogFragment) progress).dismissAllowingStateLoss();
                DebugLog.d(TAG, "progress.dimiss");
            }
        }
    }

    /**
     * Registers the receivers removed in onPause, re-targets the pause handler, re-runs the search
     * when the organized display setting changed while away, and shows any dialog deferred while
     * the fragment was not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");

        // お気に入り登録の通知レシーバを登録
        FavoriteBroadcast.getSharedInstance(getActivity()).registerReceiver(mFavoriteReceiver);

        // ホームボタン押下検知用のレシーバー登録
        mHomeButton = new HomeButtonClickBroadcastReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when system dialogs are closed,
        // such as on a home key press.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getActivity().registerReceiver(mHomeButton, filter);

        // 表示タイミング処理用更新
        mConcretePauseHandler.resume();
        // The handler needs both the activity and the fragment before it shows the advance dialog;
        // processMessage ignores messages while either is null.
        mConcretePauseHandler.setActivity(getActivity());
        mConcretePauseHandler.setFragment(this);

        // The organized display setting decides between the grouped and plain provider classes, so
        // the provider is rebuilt; the response then rebuilds the adapter because the flag is
        // still set and clears it.
        if(mIsOrganizedStateChanged){
            if( mIsSearchActivity){
                setHomeInfoProvider(true);
            } else {
                setHomeInfoProvider(false);
            }
            search(false, false);
        }

        // Refreshes cells for read and favorite changes made on other screens while this one was
        // paused.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyDataSetChanged();
        }

        // Shows the dialog that onErrorResponse deferred because the fragment was not resumed at
        // that time.
        switch (mDialogPendingState) {
            case DIALOG_PENDEING_NONE:
                break;

            case DIALOG_PENDEING_NO_RESULT:
                DebugLog.d(TAG, "onResume() pending showNoSearchResultError start");
                AlertMessageDialogFragment.showNoSearchResultError(getChildFragmentManager());
                break;

            case DIALOG_PENDEING_NETWORK_ERROR:
                DebugLog.d(TAG, "onResume() pending showNetWorkFailedDialog start");
                AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
                break;

            case DIALOG_PENDEING_NETWORK_URL_TOO_LONG :
                DebugLog.d(TAG, "onResume() pending showNetWorkUrlTooLongDialog start");
                AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(getChildFragmentManager());
                break;
        }
        // Reset so a deferred dialog is shown at most once.
        mDialogPendingState = DIALOG_PENDEING_NONE;
    }

    /**
     * Connects App Indexing only for deeplink launches that DeeplinkUtil reports as neither read
     * from the database nor coming from a new intent; mIsAppIndexingConnect records the connection
     * so onStop disconnects exactly once.
     */
    @Override
    public void onStart() {
        super.onStart();
        DebugLog.d(TAG, "onStart が呼ばれました");
        if(mIsDeeplink && !mDeeplinkUtil.getReadingFromDB() &&
                !mDeeplinkUtil.getNewIntent()){
            mDeeplinkUtil.connectAppIndexing();
            mIsAppIndexingConnect = true;
        }
    }

    /**
     * Undoes the registrations made in onResume and pauses the message handler to match its
     * resume() call there.
     */
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");

        FavoriteBroadcast.getSharedInstance(getActivity()).unregistReceiver(mFavoriteReceiver);

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is swallowed here.
        try {
            getActivity().unregisterReceiver(mHomeButton);
        } catch (IllegalArgumentException iae) {
            // 登録したレシーバが解除済みの場合は無視する
        }
        if (mHomeButton != null) {
            mHomeButton = null;
        }
        mConcretePauseHandler.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop() が呼ばれました");

        // Disconnects only after onStart connected, then resets DeeplinkUtil and clears
        // mIsDeeplink so a later onStart does not connect again.
        if(mIsAppIndexingConnect) {
            mDeeplinkUtil.disconnectAppIndexing();
            mDeeplinkUtil.resetInstance();
            mIsDeeplink = false;
            mIsAppIndexingConnect = false;
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        DebugLog.d(TAG, "onDestroyView() が呼ばれました");
    }

    /**
     * Cancels the search of the provider currently held in mHomeInfoData; providers replaced
     * earlier are not cancelled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy() が呼ばれました");
        // 検索のキャンセルを行う
        mHomeInfoData.cancel();
    }

    /**
     * Menus exist only on the normal results screen and only while the first tab is selected;
     * otherwise newlyMenuItem and moduleMenuItem keep their earlier values, so later code checks
     * them for null.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!mIsSearchActivity) {
            if (mTabIF.getCurrentTabIndex() == 0) {
                if (mIsTablet) {
                    inflater.inflate(R.menu.search_result_tablet, menu);
                } else {
                    inflater.inflate(R.menu.search_result, menu);
                }
                newlyMenuItem = menu.findItem( R.id.newly);
                moduleMenuItem = menu.findItem( R.id.module);
            }
        }
    }

    /**
     * Updates icons just before display. With Lindle parameters the bookmark item is hidden and
     * disabled; otherwise its filled icon means the current condition is saved (index 0 or more)
     * and the outline icon means it is not. The module icon shows the layout a tap switches to.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (newlyMenuItem != null) {
            if( hasLindleSearchParams()){
                // 新着お知らせ登録機能を使用不可とする。
                newlyMenuItem.setIcon(R.drawable.ic_bookmark_border_white);
                newlyMenuItem.setVisible(false);
                newlyMenuItem.setEnabled(false);
            } else {
                newlyMenuItem.setIcon(mIndexOfSameNewlyArrival >= 0 ? R.drawable.ic_bookmark_white : R
                        .drawable.ic_bookmark_border_white);
            }
        }
        if (moduleMenuItem != null) {
            if ( PreferenceUtil.getModuleState( getActivity())){
                moduleMenuItem.setIcon( R.drawable.ic_view_list_white);
            } else {
                moduleMenuItem.setIcon( R.drawable.ic_view_module_white);
            }
        }
        // Stores the toolbar's current menu item count under key menu_size in the toolbarMenu
        // preferences; commit writes synchronously before the menu is drawn.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        SharedPreferences preferences = getActivity().getSharedPreferences("toolbarMenu", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("menu_size", toolbar.getMenu().size());
        editor.commit();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the bookmark and layout items; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.newly :
                // For a deeplink search the tap does nothing; otherwise an unsaved condition is
                // registered through saveNewlyOptions and a saved one is removed from the saved
                // list, its newly PSIDs are cleared and its status set to 0.
                if( hasLindleSearchParams()){
                    // ディープリンク検索時は何もしない
                } else if (mIndexOfSameNewlyArrival < 0) {
                    saveNewlyOptions();
                } else {
                    mNewlyArrivalOptionsProvider.removeSameCurrentNewlyArrivalOptions(mNewlyArrivalOptions);
                    mNewlyArrivalOptions.clearNewlyPsidList();
                    mNewlyArrivalOptions.setOptionStatus(0);
                    mTracker.sendGAEvent("NewAlert", "DeleteBookmark", "条件削除", null);
                    mTreasure.sendTDEventWithID("action", "新着お知らせ", "解除", String.valueOf(mHomeInfoData.getNumTotal()), "検索結果画面", null, null);
                }
                break;

            // Switching is refused (returns false) when the list is empty or there is no network
            // connection.
            case R.id.module :
                if (mRecyclerAdapter.getItemCount() == 0
                || !NetworkCommon.isConnected( getActivity())) {
                    result = false;
                    break;
                }

                // Flips the stored layout preference, then installs the matching layout manager
                // and icon; for example with the preference off a tap turns it on and installs a
                // grid of one or two columns.
                boolean isModule = !PreferenceUtil.getModuleState( getActivity());
                PreferenceUtil.setModuleState( getActivity(), isModule);
                if (isModule) {
                    int gridCount = isWidthScreen() ? 2 : 1;
                    mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), gridCount));
                    item.setIcon(R.drawable.ic_view_list_white);
                    mTracker.sendGAEvent("Search", "SelectMadori", "間取りを選択", null);
                } else {
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    item.setIcon(R.drawable.ic_view_module_white);
                    mTracker.sendGAEvent("Search", "SelectGaikan", "外観を選択", null);
                }

                // A new adapter is built and attached so every cell is created again under the new
                // layout manager.
                setUpRecyclerAdapter();
                mRecyclerView.setAdapter(mRecyclerAdapter);
                break;

            default :
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * 新着お知らせ案内ダイアログ表示処理用ハンドラクラス
     */
    private static class ConcretePauseHandler extends PauseHandler {

        /**
         * FragmentActivity保持
         */
        private FragmentActivity mActivity;
        /**
         * Fragment保持
         */
        private SearchResultFragment mFragment;

        /**
         * FragmentActivityを保持する。
         *
         * @param activity Fragmentを保持する親のFragmentActivity
         */
        private void setActivity(final FragmentActivity activity){
            mActivity = activity;
        }

        /**
         * Fragmentを保持する。
         *
         * @param fragment 保持するFragment
         */
        private void setFragment(final SearchResultFragment fragment){
            mFragment = fragment;
        }

        /**
         * Returns false for every message.
         */
        @Override
        protected boolean storeMessage(Message message) {
            return false;
        }

        /**
         * Shows the newly-arrival advance dialog in the activity's support fragment manager with
         * the fragment as its target; message codes other than SHOW_DIALOG are ignored.
         */
        @Override
        protected void processMessage(Message msg) {
            if(mActivity != null && mFragment != null){
                switch (msg.what) {
                    case SHOW_DIALOG:
                        NewlyArrivalAdvanceDialogFragment.showNewlyArrivalAdvance(
                                mActivity.getSupportFragmentManager(),
                                mFragment);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called by the adapter on over-scroll; the advance dialog is requested only without Lindle
     * parameters, while the dialog is still allowed (set on a first-start search, cleared by
     * onCancelled), for an unsaved condition and on the first tab.
     */
    @Override
    public void onOverScroll() {
        if(!hasLindleSearchParams()){
            if (mIsShowNewlyArrivalAdvanceDialog) {
                // 現在の条件が新着お知らせに未登録の場合のみ表示する
                if (mIndexOfSameNewlyArrival < 0) {
                    if( mTabIF.getCurrentTabIndex() == 0){
                        mConcretePauseHandler.sendEmptyMessage(SHOW_DIALOG);
                    }
                }
            }
        }
    }

    /**
     * Opens the grouped-homes screen with the group, the current count string and the screen
     * variant flag.
     */
    @Override
    public void onClickGroup(HomeInfoParent info) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchResultOrganizedActivity.class);
        intent.putExtra("key_home_info_parent", info);
        intent.putExtra("key_result_count", getResultCount());
        intent.putExtra("key_search_activity", mIsSearchActivity);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the detail of one child home inside a group. Offline taps only show an error dialog.
     * The child is marked read, and on the newly-arrival screen its PSID is removed from the
     * current saved condition, which is written back at its stored position only when removal
     * succeeded.
     */
    @Override
    public void onClickChild(HomeInfoParent info, int parentPosition, int childPosition) {
        if( !NetworkCommon.isConnected(getActivity())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
            return;
        }
        // The progress dialog is shown on phones only; on tablets the detail opens beside the
        // list.
        if( !mIsTablet ) {
            showProgressDialog();
        }

        ReadInfoProvider.getSharedProvider(getActivity()).setRead(((HomeInfo) info.getChildHomeInfo().get(childPosition)).getPSID());
        // 新着お知らせ画面から選択された場合
        if (mIsSearchActivity) {
            NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
            NewlyArrivalOptions newlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();

            if (newlyArrivalOptions.removeNewlyPsid(((HomeInfo) info.getChildHomeInfo().get(childPosition)).getPSID())) {
                provider.updateNewlyArrivalOptions(newlyArrivalOptions, provider.getCurrentNewlyArrivalOptionsPosition());
            }
        }

        // 物件詳細画面表示処理
        if (info != null && mShowHomeChildCallback != null) {
            mShowHomeChildCallback.onShowHomeChild(info, mScreenName, childPosition);
        }
        mRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 一覧が空だった場合の処理を行う
     *
     * @param state 一覧が空になった理由 ( 表示するメッセージの種類 )
     */
    public void showNotFoundView(final int state) {

        String message = "";

        if (mViewListEmpty != null) {
            mViewListEmpty.setVisibility(View.VISIBLE);
            mSwipeRefresh.setVisibility(View.GONE);

            TextView text = (TextView) mViewListEmpty.findViewById(R.id.empty_text);
            switch (state) {
                case LIST_VIEW_EMPTY_SEARCH_RESULT:
                    message = getString(R.string.no_search_result);
                    break;

                case LIST_VIEW_EMPTY_UNREAD:
                    message = getString(R.string.no_unread_search_result);
                    break;

                case LIST_VIEW_EMPTY_NEWLY_ARRIVAL:
                    message = getString(R.string.no_newly_arrival_search_result);
                    break;
            }

            text.setText(message);
            // The search button inside the empty view is hidden for every reason shown here.
            mViewListEmpty.findViewById(R.id.btn_search).setVisibility(View.GONE);
        }
    }

    /**
     * Tab title text; see getResultCount for the format.
     */
    @Override
    public CharSequence getTitle(Context context) {
        return getResultCount();
    }

    public CharSequence getHomeInfoCount() {
        return getResultCount();
    }

    /**
     * Continuation search (paging or fetching replacements for hidden homes): neither pull-down
     * nor first start, so no loading dialog and the MoreRead event is sent on success.
     */
    private void search(boolean isPullDown) {
        search(isPullDown, false);
    }

    /**
     * Runs the provider's search when online. isPullDown rebuilds the adapter on success;
     * isFirstStart shows the loading dialog; neither means paging. Offline it stops the refresh
     * indicator, shows the unavailable dialog and resets a running first-search flag.
     */
    private void search(boolean isPullDown, boolean isFirstStart) {

        if ( NetworkCommon.isConnected( getActivity())) {
        	
            // The newly parameter is requested only on the newly-arrival screen and only when the
            // saved condition has a newly PSID list.
            boolean addNewlyParameter = false;
            if(mIsSearchActivity && mNewlyArrivalOptions.getNewlyPsidList() != null){
                addNewlyParameter = true;
            }
            // isSuccess reports whether the provider started a request; the not-started case is
            // handled after the listener.
            boolean isSuccess = mHomeInfoData.search(addNewlyParameter,
                    new HomeInfoBaseProvider.ResponseListener() {
                @Override
                public void onResponse(HomeInfoBaseProvider provider) {
                	
                	// The newly-arrival screen dismisses the loading dialog at once; the normal
                	// screen keeps it open until the posted runnable below finds no more read
                	// homes to replace.
                	if(mIsSearchActivity && mDialog != null){
                        DebugLog.d(TAG, "onResponse dailog dimiss");
                        if(mDialog.isAdded()) mDialog.dismissAllowingStateLoss();
                        mDialog = null;
                	}

                    // When the organized setting changed, the adapter is rebuilt further down, so
                    // notifying the old one is skipped.
                    if(!mIsOrganizedStateChanged){
                        mRecyclerAdapter.notifyDataSetChanged();
                    }

                    //null Exception対策
                    if (mRecyclerView != null) {
                        // リフレッシュ表示を終了する runnable をキューイングする
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefresh.setRefreshing(false);
                                if (!mIsSearchActivity) {
                                    // Hides read homes and, if any were removed, asks for that
                                    // many more and searches again. For example 20 homes with 3
                                    // read gives a request count of 3; the loop ends when a
                                    // response removes nothing or the provider starts no request.
                                    int requestNum = onHideReadHomeInfo( provider);
                                    if (requestNum > 0) {
                                        mRecyclerAdapter.notifyDataSetChanged();
                                        provider.setRequestCount(requestNum);
                                        search(false);
                                    } else {
                                    	if(mDialog != null){
                                            DebugLog.d(TAG, "onResponse dailog dimiss");
                                            if(mDialog.isAdded()) mDialog.dismissAllowingStateLoss();
                                            mDialog = null;
                                    	}

                                        // Auto-opening the first detail happens only on the first
                                        // tab, and is skipped once after a resume, which consumes
                                        // mIsResume.
                                        if( (mTabIF.getCurrentTabIndex() == 0)){

                                            if( (HomeDetailResumeControllerForTablet.getInstance(getActivity()).isResume() ||
                                                    mIsResume)){
                                                mIsResume = false;
                                            } else {
                                                setAutoReadFirstDetail( provider);
                                            }
                                        }

                                        // Same conditions as onOverScroll except the tab check,
                                        // but the dialog is requested here only when the list
                                        // cannot scroll further, so no over-scroll would occur.
                                        if (!hasLindleSearchParams()
                                                && mIsShowNewlyArrivalAdvanceDialog
                                                && mIndexOfSameNewlyArrival < 0
                                                && !isListViewScrollable()) {
                                            mConcretePauseHandler.sendEmptyMessage(SHOW_DIALOG);
                                        }
                                    }
                                }

                            }
                        });
                    }

                    // The newly-arrival screen tries to open its first detail on every response
                    // unless resuming; setAutoReadFirstDetail does nothing on phones.
                    if(mIsSearchActivity){
                        if(!HomeDetailResumeControllerForTablet.getInstance(getActivity()).isResume() &&
                                !mIsResume){
                            setAutoReadFirstDetail(provider);
                        } else {
                            mIsResume = false;
                        }
                    }

                    // Binds a new adapter to the provider rebuilt in onResume, selects the first
                    // row (position 1 here corresponds to index 0, as onClickHomeInfoCell adds 1)
                    // and clears the flag.
                    if(mIsOrganizedStateChanged){
                        setUpRecyclerAdapter();
                        mRecyclerAdapter.setDeeplinkSearch(hasLindleSearchParams());
                        mRecyclerView.setAdapter(mRecyclerAdapter);
                        mRecyclerAdapter.selectedPosition = 1;
                        mIsOrganizedStateChanged = false;
                    }

                    // A pull-down refresh uses a new provider from onRefresh, so a new adapter is
                    // bound to it.
                    if (isPullDown) {
                        // アダプターを作り直して先頭を選択状態にする
                        setUpRecyclerAdapter();
                        mRecyclerAdapter.setDeeplinkSearch(hasLindleSearchParams());
                        mRecyclerView.setAdapter(mRecyclerAdapter);
                        mRecyclerAdapter.selectedPosition = 1;
                        mTracker.sendGAEvent("Search","Reload", "引き下げて更新", null);
                    }

                    // Paging responses report the loaded page number.
                    if (!isPullDown && !isFirstStart) {
                        mTracker.sendGAEvent("Search","MoreRead", Integer.toString(provider.getCurrentPageNumber()), null);
                    }

                    // The action bar title shows the count only on the normal screen and only on
                    // the first tab.
                    if ( getActivity() != null && !mIsSearchActivity) {
                        if (mTabIF.getCurrentTabIndex() == 0) {
                            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResultCount());
                        }
                    }

                    // The first result set of a saved condition is stored as its old PSIDs, only
                    // while that list is null or empty, and written back at
                    // mIndexOfSameNewlyArrival.
                    if (mIsSearchActivity) {
                    	// 初回取得時の物件を既存の物件として記録する
                        if ( mNewlyArrivalOptions.getOldPsidList() == null
                        || mNewlyArrivalOptions.getOldPsidList().size() == 0) {
                            ArrayList<String> psidList = getAllPSIDList( provider);
                            mNewlyArrivalOptions.setOldPsidList( psidList);
                            mNewlyArrivalOptionsProvider.updateNewlyArrivalOptions(mNewlyArrivalOptions, mIndexOfSameNewlyArrival);
                        }
                    }

                    // Tutorial step of the first-search flag: with flag 0 and more than one result
                    // and the MainActivity allowing it, GuideOverlayActivity is started with
                    // request code 120 and the flag becomes 1; otherwise it returns to -1.
                    if ( !hasLindleSearchParams()
                            && !mIsSearchActivity
                            && PreferenceUtil.getFirstSearched(getActivity()) == 0
                            && !mIsDeeplink) {
                        if (provider.getNumTotal() > 1 && ((MainActivity)getActivity()).isEnableTutorialStart()) {
                            Activity act = getActivity();
                            Intent intent = new Intent(act, GuideOverlayActivity.class);
                            act.startActivityForResult(intent, 120);
                            PreferenceUtil.setFirstSearched(getActivity(), 1);
                        } else {
                            PreferenceUtil.setFirstSearched(getActivity(), -1);
                        }
                    }

                    if(mIsSearchActivity){
                        setNewlyArrivalPsidList(mNewlyArrivalOptions);
                    }

                    // Collects the URLs of the newly loaded page. The start index is (page - 1) *
                    // 20; for page 3 with 55 homes loaded, indexes 40 to 54 give 15
                    // comma-separated URLs. When the count does not exceed the start index the
                    // string is empty.
                    StringBuilder stbUrls = new StringBuilder();
                    int iStartNum = (provider.getCurrentPageNumber() - 1) * 20;
                    int iResultCount = 0;
                    if( provider instanceof HomeInfoOrganizedProvider){
                        iResultCount = ((HomeInfoOrganizedProvider) provider).getHomeInfoCount();
                    } else if(provider instanceof  HomeInfoProvider){
                        iResultCount = ((HomeInfoProvider) provider).getHomeInfoCount();
                    }
                    int iGetUrlNum = iResultCount - iStartNum;
                    DebugLog.d(TAG, "TreasureDataに送るURLの開始indexは"+iStartNum);
                    DebugLog.d(TAG, "今持っているURLの全件数は"+iResultCount+"件");
                    DebugLog.d(TAG, "TreasureDataに送るURL数は"+iGetUrlNum);
                    for(int j=iStartNum;j<iResultCount;j++){
                        if(j != iStartNum){
                            stbUrls.append(",");
                        }

                        String strTempUrl = null;
                        // Grouped providers contribute one URL per group, plain providers one per
                        // home; a provider of neither class appends the text null.
                        if( provider instanceof HomeInfoOrganizedProvider){
                            strTempUrl = ((HomeInfoOrganizedProvider) provider).getHomeInfoParent(j).getSmartphoneURL();
                        } else  if(provider instanceof HomeInfoProvider){
                            HomeInfo homeInfo = ((HomeInfoProvider) provider).getHomeInfo(j);
                            strTempUrl = homeInfo.getSmartphoneURL();
                        }
                        stbUrls.append(strTempUrl);
                    }
                    String strUrls = stbUrls.toString();
                    DebugLog.d(TAG, "TreasureDataに送るURL:" + strUrls);

                    // Sends a screen event named after the screen variant with the page number and
                    // the collected URLs.
                    if(mIsSearchActivity){
                        mTreasure.sendTDEventWithID( "screen", "スクリーン", "新着お知らせ物件一覧画面", String.valueOf(provider.getCurrentPageNumber()), "新着お知らせ物件一覧画面", null, strUrls);
                    } else {
                        mTreasure.sendTDEventWithID( "screen", "スクリーン", "検索結果画面", String.valueOf(provider.getCurrentPageNumber()), "検索結果画面", null, strUrls);
                    }
                }

                // Dismisses the loading dialog on both screen variants, rebuilds the adapter after
                // an organized change (without resetting the selection), stops the refresh
                // indicator, then reports the error by type.
                @Override
                public void onErrorResponse(HomeInfoBaseProvider provider, VolleyError error) {
                	if (mDialog != null) {
                        DebugLog.d(TAG, "onErrorResponse dailog dimiss");
                        if(mDialog.isAdded()) mDialog.dismissAllowingStateLoss();
                	    mDialog = null;
                	}
                    mRecyclerAdapter.notifyDataSetChanged();

                    if(mIsOrganizedStateChanged){
                        setUpRecyclerAdapter();
                        mRecyclerAdapter.setDeeplinkSearch(hasLindleSearchParams());
                        mRecyclerView.setAdapter(mRecyclerAdapter);
                        mIsOrganizedStateChanged=false;
                    }

                    //null Exception対策
                    if (mRecyclerView != null) {
                        // リフレッシュ表示を終了する runnable をキューイングする
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefresh.setRefreshing(false);
                            }
                        });
                    }

                    // An empty result is identified by this error message text; the normal screen
                    // shows the empty view and an alert, the newly-arrival screen only the empty
                    // view.
                    if ("error_no_search_result".equals(error.getMessage())) {
                        if (!mIsSearchActivity) {
                            // 結果がゼロ件だっだ場合
                            showNotFoundView(LIST_VIEW_EMPTY_SEARCH_RESULT);
                            // Dialogs are shown only while resumed; otherwise the kind is stored
                            // and onResume shows it.
                            if (isResumed()) {
                                DebugLog.d(TAG, "onResponse resumed showNoSearchResultError");
                                AlertMessageDialogFragment.showNoSearchResultError(getChildFragmentManager());
                            } else {
                                DebugLog.d(TAG, "onResponse no resumed showNoSearchResultError pending");
                                mDialogPendingState = DIALOG_PENDEING_NO_RESULT;
                            }
                        } else {
                            showNotFoundView(LIST_VIEW_EMPTY_NEWLY_ARRIVAL);
                        }

                    } else {
                        // A network error reason of -1 selects the URL-too-long dialog; any other
                        // value selects the generic network failure dialog.
                        if(provider.getNetworkErrorReason() == -1){
                            if (isResumed()) {
                                DebugLog.d(TAG, "onResponse resumed showNetWorkUrlTooLongDialog ");
                                AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(getChildFragmentManager());
                            } else {
                                DebugLog.d(TAG, "onResponse no resumed showNetWorkUrlTooLongDialog pending");
                                mDialogPendingState = DIALOG_PENDEING_NETWORK_URL_TOO_LONG;
                            }
                        } else {
                            // ネットワークエラー時の処理
                            if (isResumed()) {
                                DebugLog.d(TAG, "onResponse resumed showNetWorkFailedDialog ");
                                AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
                            } else {
                                DebugLog.d(TAG, "onResponse no resumed showNetWorkFailedDialog pending");
                                mDialogPendingState = DIALOG_PENDEING_NETWORK_ERROR;
                            }
                        }
                    }

                    // With error reason -1 the title becomes the placeholder count from
                    // getResultCount.
                    if (getActivity() != null && !mIsSearchActivity) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getResultCount());
                    }

                    // A failed first search returns the flag from 0 to -1 so the tutorial check
                    // can run on a later first search.
                    if( !mIsSearchActivity){
                        if(PreferenceUtil.getFirstSearched(getActivity()) == 0
                                && !mIsDeeplink) {
                           // 初回の読み込みがエラーの場合は初回検索状態を初期値に戻す
                           PreferenceUtil.setFirstSearched(getActivity(), -1);
                        }
                    }
                }
            });

            // The loading dialog appears only when the first-start request actually started; this
            // is also the only place the advance dialog becomes allowed.
            if (isSuccess && isFirstStart){
                mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting);
                mDialog.show(getChildFragmentManager(), DIALOG_TAG);
                DebugLog.d(TAG, "data getting dailog show");

                mIsShowNewlyArrivalAdvanceDialog = true;
            }
            // ページング中の検索が開始されなかった場合の処理
            if (!isSuccess && !isPullDown && !isFirstStart) {
            	
            	if(mRecyclerAdapter.getItemCount() == 0){
            		// 既読物件を非表示にした結果、一覧が空になった場合
            		showNotFoundView(LIST_VIEW_EMPTY_UNREAD);
            	}
                if (mDialog != null || mSwipeRefresh.isRefreshing()) {
                    DebugLog.d(TAG, "onResponse dailog dimiss");
                    if (mDialog != null && mDialog.isAdded()) mDialog.dismissAllowingStateLoss();
                    mDialog = null;
                    mSwipeRefresh.setRefreshing(false);
                    // 新着お知らせ案内ダイアログを表示する
                    if(!hasLindleSearchParams()) {
                        if (mIsShowNewlyArrivalAdvanceDialog && mIndexOfSameNewlyArrival < 0
                                && !isListViewScrollable()) {
                            mConcretePauseHandler.sendEmptyMessage(SHOW_DIALOG);
                        }
                    }
                }
            }
            // Selects the first row for pull-down and first-start calls whether or not the request
            // started.
            if (isPullDown || isFirstStart) {
                mRecyclerAdapter.selectedPosition = 1;
            }
            
        } else {
            //null Exception対策
            if (mRecyclerView != null) {
                // リフレッシュ表示を終了する runnable をキューイングする
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
            }

            // Offline, the unavailable dialog is shown immediately without the resumed check used
            // for response errors.
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());

            if( !mIsSearchActivity){
                if(PreferenceUtil.getFirstSearched(getActivity()) == 0
                        && !mIsDeeplink) {
                    // 初回の読み込みに失敗した場合フラグを折って、再び同処理を実行可能にする
                    PreferenceUtil.setFirstSearched(getActivity(), -1);
                }
            }
        }
    }

    /**
     * 新着お知らせ登録時の検索処理
     */
    private void searchNewlyPsidList() {
        if( NetworkCommon.isConnected(getActivity())){
            if (newlyMenuItem != null) {
                // 検索完了までメニューを無効
                newlyMenuItem.setEnabled(false);
                DebugLog.d(TAG, "ベルボタンタップ操作は無効です");
            }

            HomeInfoProvider newlyProvider = new HomeInfoProvider(getActivity(),
                    mNewlyArrivalOptions.getHomeSearchOptions(),
                    mNewlyArrivalOptions.getSortList());

            mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting);
            mDialog.show(getChildFragmentManager(), DIALOG_TAG);
            newlyProvider.search(true ,new HomeInfoBaseProvider.ResponseListener() {
                @Override
                public void onResponse(HomeInfoBaseProvider provider) {
                    ArrayList<String> psidList = new ArrayList<String>();
                    // Count of homes returned by the registration search, used as the loop bound.
                    int isConfig = ((HomeInfoProvider)provider).getHomeInfoCount();
                    for (int i = 0; i < isConfig; i++) {
                        psidList.add(((HomeInfoProvider)provider).getHomeInfo(i).getPSID());
                    }
                    mNewlyArrivalOptions.setOldPsidList(psidList);
                    mNewlyArrivalOptionsProvider.addCurrentNewlyArrivalOptions();

                    mTracker.sendGAEvent("NewAlert", "AddBookmark", "条件保存", null);
                    // Reports the total of the displayed list's provider, not of the registration
                    // search.
                    mTreasure.sendTDEventWithID("action", "新着お知らせ", "追加", String.valueOf(mHomeInfoData.getNumTotal()), "検索結果画面", null, null);


                    if (newlyMenuItem != null) {
                        newlyMenuItem.setEnabled(true);
                        DebugLog.d(TAG, "ベルボタンタップ操作は有効です");
                    }

                    if(mDialog != null){
                        DebugLog.d(TAG, "dialog dismiss");
                        if(mDialog.isAdded())mDialog.dismissAllowingStateLoss();
                    }
                    mDialog = null;
                }

                @Override
                public void onErrorResponse(HomeInfoBaseProvider provider, VolleyError error) {
                    mNewlyArrivalOptionsProvider.addCurrentNewlyArrivalOptions();

                    mTracker.sendGAEvent("NewAlert", "AddBookmark", "条件保存", null);
                    mTreasure.sendTDEventWithID("action", "新着お知らせ", "追加", String.valueOf(mHomeInfoData.getNumTotal()), "検索結果画面", null, null);

                    if (newlyMenuItem != null) {
                        newlyMenuItem.setEnabled(true);
                        DebugLog.d(TAG, "ベルボタンタップ操作は有効です");
                    }

                    if(mDialog != null){
                        DebugLog.d(TAG, "dialog dismiss");
                        if(mDialog.isAdded())mDialog.dismissAllowingStateLoss();
                    }
                    mDialog = null;
                }
            });
        } else {
            mNewlyArrivalOptionsProvider.addCurrentNewlyArrivalOptions();

            mTracker.sendGAEvent("NewAlert", "AddBookmark", "条件保存", null);
            mTreasure.sendTDEventWithID("action", "新着お知らせ", "追加", String.valueOf(mHomeInfoData.getNumTotal()), "検索結果画面", null, null);

        }
    }

    /**
     * 既読物件を非表示にし、追加で取得する物件数を返す
     *
     * @return 追加で取得する物件数
     */
    private int onHideReadHomeInfo(HomeInfoBaseProvider provider) {
        int requestNum = 0;

        if (!PreferenceUtil.getHideReadHomes( getActivity())) {
            return requestNum;
        }

        ArrayList<String> homeList = new ArrayList<String>();

        ArrayList<String> psidList = getAllPSIDList( provider);
        if(provider instanceof HomeInfoOrganizedProvider){
            int organizedPsidCount = 0;
            for (String psid : psidList) {
                if (!mReadProvider.isRead(psid)) {
                    // 未読の場合
                    continue;
                }
                homeList.add(psid);
            }
            // For grouped providers the return values of removeHomeInfo are summed and subtracted;
            // for example 5 read PSIDs with returns totalling 2 give a request count of 3.
            for (String psid : homeList) {
                organizedPsidCount += ((HomeInfoOrganizedProvider) provider).removeHomeInfo(psid);
            }
            requestNum = homeList.size()-organizedPsidCount;
        } else {
            for (String psid : psidList) {
                if (!mReadProvider.isRead(psid)) {
                    // 未読の場合
                    continue;
                }
                homeList.add(psid);
            }
            for (String psid : homeList) {
                ((HomeInfoProvider)provider).removeHomeInfo(psid);
            }
            // For plain providers the request count equals the number of read homes removed.
            requestNum = homeList.size();
        }

        DebugLog.d( TAG, "非表示する既読物件数 = " + homeList.size());
        return requestNum;
    }

    /**
     * 新着お知らせ-条件判定
     *
     * @return 同じ条件が登録されているならば0以上のその位置、されていないならば-1を返す。
     */
    private int indexOfNewlyArrival() {
        HomeSearchOptions searchOptions;
        if(!mIsSearchActivity){
            searchOptions = mHomeSearchOptionsProvider.getCurrentSearchOptions();
        } else {
            searchOptions = mNewlyArrivalOptions.getHomeSearchOptions();
        }
        ArrayList<Sort> sortList;
        if(!mIsSearchActivity) {
            sortList = mSortResultProvider.getSortList();
        } else {
            sortList = mNewlyArrivalOptions.getSortList();
        }

        for (int index = 0; index < mNewlyArrivalOptionsProvider.getListSize(); index++) {
            NewlyArrivalOptions options = mNewlyArrivalOptionsProvider.getItem(index);
            if (mHomeSearchOptionsProvider.isHomeSearchOptionOrigin(searchOptions,
                    options.getHomeSearchOptions())) {
                continue;
            }

            if (mSortResultProvider.isSortOptionOrigin(sortList, options.getSortList())) {
                continue;
            }

            return index;
        }
        return -1;
    }

    /**
     * 自動でWebViewを読み込む処理 ( タブレット専用処理 )
     */
    private void setAutoReadFirstDetail( HomeInfoBaseProvider provider) {
        DebugLog.d(TAG, "詳細画面WebViewの自動読み込みをします");

        if (mIsTablet) {
            TabletSearchFragment fragment = (TabletSearchFragment)getParentFragment();
            if (provider instanceof HomeInfoOrganizedProvider) {
                HomeInfoParent disp = null;
            	HomeInfoParent currentParent = null;

            	if( fragment.getCurrentDetailHomeInfoParent() != null){
            	    currentParent = fragment.getCurrentDetailHomeInfoParent();
            	 }

                if( 1 <= provider.getCurrentPageNumber()
                        && ((HomeInfoOrganizedProvider) provider).getHomeInfoCount() > 0){
                    if( currentParent == null){
                        disp = ((HomeInfoOrganizedProvider) provider).getHomeInfoParent(0);
                    } else if( !( currentParent.getPSID().equals(((HomeInfoOrganizedProvider) provider).getHomeInfoParent(0).getPSID()))) {
                        disp = ((HomeInfoOrganizedProvider) provider).getHomeInfoParent(0);
                    }

                    if(disp != null && (mShowHomeOrganizedCallback != null)){
                        mShowHomeOrganizedCallback.onShowHomeOrganized(disp, mScreenName);
                    }
                }
           } else {
                HomeInfo disp = null;
                HomeInfo currentInfo = null;

                if (fragment.getCurrentDetailHomeInfo() != null) {
                    currentInfo = fragment.getCurrentDetailHomeInfo();
                }
                if (provider.getCurrentPageNumber() >= 1
                        && ((HomeInfoProvider)provider).getHomeInfoCount() > 0) {
                    if (currentInfo == null) {
                        disp = ((HomeInfoProvider)provider).getHomeInfo(0);
                    } else if (!(currentInfo.getPSID().equals(((HomeInfoProvider)provider).getHomeInfo(0).getPSID()))) {
                        disp = ((HomeInfoProvider)provider).getHomeInfo(0);
                    }

                    if(disp != null && (mShowHomeCallback != null)){
                        mShowHomeCallback.onShowHome(disp, mScreenName);
                    }
                }
            }
        }
    }
    /**
     * 詳細画面の表示状態を復帰する処理 ( タブレット専用処理 )
     */
    private void autoReloadWebView() {
        DebugLog.d(TAG, "詳細画面の自動復帰を行います");
        HomeDetailResumeControllerForTablet controller = HomeDetailResumeControllerForTablet.getInstance(getActivity());

        TabletSearchFragment fragment = (TabletSearchFragment)getParentFragment();
        Resume resume = controller.getResumeFirstData();


        if (fragment != null) {
            if (mOnShowHomeDetailResume != null &&
                    (resume.get() instanceof HomeWebResume)) {

                mOnShowHomeDetailResume.onShowHomeDetailResume((HomeWebResume)resume.get());
                controller.removeFirstTabletData();

            }
            if( controller.getTabletResumeSize() == 0){
                HomeDetailResumeControllerForTablet.getInstance(getActivity()).setResume(false);
            }
            mIsResume = true;
        }
    }

    /**
     * ディープリンクの検索条件を保持しているかどうか
     *
     * @return 保持している場合は true
     */
    private boolean hasLindleSearchParams() {
        return !TextUtils.isEmpty(mLindleSearchParams);
    }

    /**
     * 検索条件画面遷移時のイベントを送信する
     */
    private void setNavigateSearchOptionsTracker() {
        mTreasure.sendTDEventWithID("action", "再検索", "条件編集", String.valueOf(mHomeInfoData.getNumTotal()), "検索結果画面", null, null);
    }

    /**
     * 現在の検索条件を新着お知らせに登録する
     */
    private void saveNewlyOptions() {
        if (!mNewlyArrivalOptionsProvider.isNewlyArrivalMaxSize()) {
            if (PreferenceUtil.getAgreeNewlyArrival(getActivity())) {
                searchNewlyPsidList();
            } else {
                // 未同意の場合は同意ダイアログを表示する
                NewlyArrivalDialogFragment.showNewlyArrival(getActivity().getSupportFragmentManager(), this);
            }
        } else {
            AlertMessageDialogFragment.showNewlyArrivalRegistError(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * 検索開始時の処理
     */
    @Override
    public void onStartHomeSearch(HomeSearchOptions options) {
        DebugLog.d(TAG, "onStartHomeSearch");
        if(mRecyclerAdapter != null){
            mRecyclerAdapter.setProvider(null);
        }
    }

    /**
     * 新着物件のPSIDリストをアダプターに設定する
     *
     * @param options 新着お知らせ条件データ
     */
    private void setNewlyArrivalPsidList(NewlyArrivalOptions options) {
        mRecyclerAdapter.setNewlyArrivalPsidList(options.getNewlyPsidList());
    }

    /**
     * 新着お知らせメニューの状態を更新する
     */
    @Override
    public void setNewlyMenuItemEnabled() {
        if( !hasLindleSearchParams()) {
            // NewlyArrivalOptionsProviderのインスタンスを再度持つようにする
            mNewlyArrivalOptionsProvider.resetInstance();
            mNewlyArrivalOptionsProvider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
            mNewlyArrivalOptionsProvider.setOnStartSearchNewlyArrivalListener(this);
            mNewlyArrivalOptionsProvider.setCurrentNewlyArrivalOptions(mNewlyArrivalOptions);

            mIndexOfSameNewlyArrival = indexOfNewlyArrival();

            if (newlyMenuItem != null) {
                newlyMenuItem.setIcon(mIndexOfSameNewlyArrival < 0 ? R.drawable
                        .ic_bookmark_border_white : R.drawable.ic_bookmark_white);
            }
        }
    }

    @Override
    public void saveCurrentNewlyArrivalOption() {
        if (mIndexOfSameNewlyArrival < 0) {
            saveNewlyOptions();
        }
    }

    /**
     * 新着お知らせ案内をキャンセルした際のイベント
     */
    @Override
    public void onCancelled() {
        mIsShowNewlyArrivalAdvanceDialog = false;
    }

    /**
     * 一覧のスクロール状態を取得する
     *
     * @return Scroll状態
     */
    private boolean isListViewScrollable(){
        boolean enableScroll = !isInLayout() || mRecyclerView.canScrollVertically(1);
        return enableScroll;
    }

    @Override
    public boolean onChangeHomeFavorite(SearchResultRecyclerAdapter adapter, int position, HomeInfo data, int star) {
        boolean result = true;

        if (star == 0) {
            // 評価なしが選択された場合
            if (mFavoriteProvider.searchFavorite( data.getPSID())) {
            	mFavoriteProvider.removeFavorite( data.getPSID());
                // Broadcast with this fragment's id so other lists refresh while this fragment's
                // receiver skips it.
                FavoriteBroadcast.getSharedInstance(getActivity()).notifyFavoriteChanged(mObjectId, data.getPSID());
                Toast.makeText(getActivity(),getResources().getString(R.string.toast_favorite_remove),Toast.LENGTH_SHORT).show();
            }
            else {
                result = false;
            }
        } else if (star >= 1 && star <= 5) {
            boolean isRegistered =  mFavoriteProvider.searchFavorite( data.getPSID());
            // 評価1 以上が選択された場合
            // 登録済みの場合か、登録数が上限に達していない場合は処理続行
            if ( isRegistered || !mFavoriteProvider.isFavoriteMaxSize()) {
                Favorite favorite = new Favorite();
                favorite.setPSID( data.getPSID());
                favorite.setStar(star);
                mFavoriteProvider.addFavorite(favorite, data);
                FavoriteBroadcast.getSharedInstance(getActivity()).notifyFavoriteChanged(mObjectId, data.getPSID());
                // The save toast appears only for new registrations, not for a changed rating.
                if( !isRegistered ){
                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_favorite_save), Toast.LENGTH_SHORT).show();
                }
            } else {
                AlertMessageDialogFragment.showFavoriteRegistError(getActivity().getSupportFragmentManager());
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * スワイプ更新（リロード）時のみ処理
     */
    @Override
    public void onRefresh() {
        if (!mIsSearchActivity && !TextUtils.isEmpty(mLindleSearchParams)) {
            DebugLog.d(TAG, "DeepLink起動を検出したため、ディープリンクで指定された検索条件を使用して検索を実行します(PullTo更新)");

            if(PreferenceUtil.getOrganizedState(getActivity())){
                mHomeInfoData = new HomeInfoOrganizedProvider(getActivity(),
                        mLindleSearchParams, mSortResultProvider.getSortList());
            } else {
                mHomeInfoData = new HomeInfoProvider(getActivity(),
                        mLindleSearchParams, mSortResultProvider.getSortList());
            }
        } else {
            DebugLog.d(TAG, "DeepLink起動ではないため、通常検索を実行します(PullTo更新)");
            if(PreferenceUtil.getOrganizedState(getActivity())){
                mHomeInfoData = new HomeInfoOrganizedProvider(getActivity(),
            			mNewlyArrivalOptions.getHomeSearchOptions(), mNewlyArrivalOptions.getSortList());
            } else {
                mHomeInfoData = new HomeInfoProvider(getActivity(),
                        mNewlyArrivalOptions.getHomeSearchOptions(), mNewlyArrivalOptions.getSortList());
            }
        }
        search(true);
    }

    /**
     * 物件セルのタップ時のみの処理
     *
     * @param whichHomeInfo タップされた物件の位置
     */
    @Override
    public void onClickHomeInfoCell(final int whichHomeInfo) {
        if( !NetworkCommon.isConnected(getActivity())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
            return;
        }
        if( !mIsTablet ) {
            showProgressDialog();
        }

        // Selection is stored one above the row index, so row 0 becomes 1.
        mRecyclerAdapter.selectedPosition = whichHomeInfo + 1;

        String url = "";
        String PSID = "";
        boolean register = false;
        // The organized preference decides whether the row is read as a group or as a single home;
        // on the newly-arrival screen a group's first child is removed from the saved condition's
        // newly list.
        if( PreferenceUtil.getOrganizedState(getActivity().getApplicationContext())){

            HomeInfoParent info = mRecyclerAdapter.getParentItem(whichHomeInfo);
            url = info.getSmartphoneURL();
            PSID = info.getPSID();

            // 物件集約画面表示処理
            if (mShowHomeOrganizedCallback != null) {
                mShowHomeOrganizedCallback.onShowHomeOrganized(info, mScreenName, hasLindleSearchParams());
                register = true;
            }

            // 新着お知らせ画面から選択された場合
            if (mIsSearchActivity) {
                NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
                NewlyArrivalOptions newlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();

                if (newlyArrivalOptions.removeNewlyPsid(((HomeInfo) info.getChildHomeInfo().get(0)).getPSID())) {
                    provider.updateNewlyArrivalOptions(newlyArrivalOptions, provider.getCurrentNewlyArrivalOptionsPosition());
                }
            }
        } else {
            HomeInfo info = mRecyclerAdapter.getItem(whichHomeInfo);
            url = info.getSmartphoneURL();
            PSID = info.getPSID();

            // 物件詳細画面表示処理
            if (mShowHomeCallback != null) {
                mShowHomeCallback.onShowHome(info, mScreenName, hasLindleSearchParams());
                register = true;
            }
        }
        if (register) {
            if(mIsSearchActivity) {
                mTreasure.sendTDEventWithID( "action", "CV0", "物件閲覧", null, "新着お知らせ物件一覧画面", PSID, url);
            } else {
                // The read or unread label is taken before the home is marked read below.
                mTreasure.sendTDEventWithID( "action", "CV0", "物件閲覧", (mReadProvider.isRead( PSID) ? "既読" : "未読"), "検索結果画面", PSID, url);
            }
            mReadProvider.setRead(PSID);
            // On the newly-arrival screen the PSID is dropped from the fragment's own options, the
            // adapter's newly list is refreshed, and the saved entry is updated only when the
            // condition has a saved position.
            if (mIsSearchActivity && mNewlyArrivalOptions.removeNewlyPsid( PSID)) {
                setNewlyArrivalPsidList(mNewlyArrivalOptions);
                if (mIndexOfSameNewlyArrival > -1) {
                    mNewlyArrivalOptionsProvider.updateNewlyArrivalOptions(mNewlyArrivalOptions, mIndexOfSameNewlyArrival);
                }
            }
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrganizedStateChange(boolean state) {
        mIsOrganizedStateChanged = state;
    }

    /**
     * 全物件のPSID合成処理
     *
     * @return PSIDのリスト
     */
    private ArrayList<String> getAllPSIDList( HomeInfoBaseProvider provider) {
        ArrayList<String> psidList = new ArrayList<String>();
        if (provider instanceof HomeInfoOrganizedProvider) {
            int isConfig = ((HomeInfoOrganizedProvider) provider).getHomeInfoCount();
            for (int i = 0; i < isConfig; i++) {
                HomeInfoParent parent = ((HomeInfoOrganizedProvider) provider).getHomeInfoParent(i);
               int psidLen = parent.getChildHomeInfo().size();
               for (int j = 0; j < psidLen; j++) {
                   psidList.add(((HomeInfo) parent.getChildHomeInfo().get(j)).getPSID());
               }
            }
        } else {
           int isConfig = ((HomeInfoProvider) provider).getHomeInfoCount();
           for (int i = 0; i < isConfig; i++) {
               psidList.add(((HomeInfoProvider) provider).getHomeInfo(i).getPSID());
           }
        }
        return psidList;
    }

    /**
     * 表示状態に合わせたPSID合成処理
     *
     * @return PSIDのリスト
     */
    private ArrayList<String> getPSIDList( HomeInfoBaseProvider provider) {
        ArrayList<String> psidList = new ArrayList<String>();
        if (PreferenceUtil.getOrganizedState( getActivity()) && (provider instanceof HomeInfoOrganizedProvider)) {
            int isConfig = ((HomeInfoOrganizedProvider) provider).getHomeInfoCount();
            for (int i = 0; i < isConfig; i++) {
               int psidLen = ((HomeInfoOrganizedProvider) provider).getHomeInfoParent( i).getChildHomeInfo().size();
               for (int j = 0; j < psidLen; j++) {
                   psidList.add(((HomeInfo) ((HomeInfoOrganizedProvider) provider).getHomeInfoParent( i).getChildHomeInfo().get( j)).getPSID());
               }
           }
        } else {
           int isConfig = ((HomeInfoProvider) provider).getHomeInfoCount();
           for (int i = 0; i < isConfig; i++) {
               psidList.add(((HomeInfoProvider) provider).getHomeInfo(i).getPSID());
           }
        }
        return psidList;
    }

    /**
     * 検索条件に応じてHomeInfoBaseProviderを設定する。
     */
    private void setHomeInfoProvider(boolean isNewlyArrivalOptions){
        if(isNewlyArrivalOptions){
            if( PreferenceUtil.getOrganizedState(getActivity())){
                mHomeInfoData = new HomeInfoOrganizedProvider(getActivity(),
                        mNewlyArrivalOptions.getHomeSearchOptions(), mNewlyArrivalOptions.getSortList());
            } else {
                mHomeInfoData = new HomeInfoProvider(getActivity(),
                        mNewlyArrivalOptions.getHomeSearchOptions(), mNewlyArrivalOptions.getSortList());
            }
        } else {
            if (hasLindleSearchParams()) {
                if( PreferenceUtil.getOrganizedState(getActivity())){
                    mHomeInfoData = new HomeInfoOrganizedProvider(getActivity(),
                            mLindleSearchParams, mSortResultProvider.getSortList());
                } else {
                    mHomeInfoData = new HomeInfoProvider(getActivity(),
                            mLindleSearchParams, mSortResultProvider.getSortList());
                }
            } else {
                if( PreferenceUtil.getOrganizedState(getActivity())){
                    mHomeInfoData = new HomeInfoOrganizedProvider(getActivity(),
                            mHomeSearchOptionsProvider.getCurrentSearchOptions(),
                            mSortResultProvider.getSortList());
                } else {
                    mHomeInfoData = new HomeInfoProvider(getActivity(),
                            mHomeSearchOptionsProvider.getCurrentSearchOptions(),
                            mSortResultProvider.getSortList());
                }
            }
        }
    }

    /**
     * mRecyclerAdapterをセットする。
     */
    private void setUpRecyclerAdapter(){
        if (mIsSearchActivity) {
            mRecyclerAdapter = new SearchResultRecyclerAdapter(getActivity(), mIsWideListViewItem,
                    mNewlyArrivalOptions.getHomeSearchOptions(), this);
        } else {
            mRecyclerAdapter = new SearchResultRecyclerAdapter(getActivity(), mIsWideListViewItem, this);
        }
        mRecyclerAdapter.setOnChangeHomeFavoriteListener(this);
        mRecyclerAdapter.setFavoriteProvider(FavoriteProvider.getSharedProvider(getActivity()));
        mRecyclerAdapter.setOnClickHomeInfoCellListener(this);
        mRecyclerAdapter.setOnOverScrollListener(this);
        mRecyclerAdapter.setOnClickChildListener(this);
        if(PreferenceUtil.getOrganizedState( getActivity())){
            mRecyclerAdapter.setOnClickGroupListener(this);
            mRecyclerAdapter.setProvider((HomeInfoParentIF)mHomeInfoData);
        } else {
            mRecyclerAdapter.setProvider((HomeInfoProviderIF)mHomeInfoData);
        }
    }

    /**
     * 外観・間取りを2列で表示するかどうかを判定する。
     *
     * @return しきい幅を超えている場合は true, 超えていない場合は false
     */
    private boolean isWidthScreen() {
        float densityDpi = getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density;

        float pixels = getResources().getDisplayMetrics().widthPixels;
        return (CHECK_WIDTH_DP <= densityDpi) && (CHECK_WIDTH_PX < pixels);
    }

    /**
     * プログレスダイアログを表示する。
     */
    private void showProgressDialog() {
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag( PROGRESS_DIALOG_TAG);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        if (prev != null) {
            transaction.remove( prev);
        }
        if (prev == null) {
            DebugLog.d( TAG, "ProgressDialog を表示します");
            NetworkAlertMessageDialogFragment progress = NetworkAlertMessageDialogFragment.createInstance( R.string.dialog_progress_message);
            progress.show( transaction, PROGRESS_DIALOG_TAG);
            getActivity().getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 該当タブを選択された場合の処理
     */
    @Override
    public void onTabSelected() {
        if(mRecyclerAdapter.getItemCount() == 0){
            int reason = mHomeInfoData.getNumTotal() < 1 ? LIST_VIEW_EMPTY_SEARCH_RESULT : LIST_VIEW_EMPTY_UNREAD;
            showNotFoundView(reason);
        } else {
            int requestNum = onHideReadHomeInfo( mHomeInfoData);
            if (requestNum > 0) {
                mRecyclerAdapter.notifyDataSetChanged();
                mHomeInfoData.setRequestCount(requestNum);
                search(false);
            } else {
                mRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 該当タブが選択されなくなった場合の処理
     */
    @Override
    public void onTabUnSelected() {
    }

    /**
     * 物件情報の件数文字列を生成する。
     *
     * @return 物件情報の件数文字列
     */
    private String getResultCount(){
        String title;
        if(mHomeInfoData.getNetworkErrorReason() == -1 ){
            title = "  -件";
        } else {
            if(mHomeInfoData.getNumTotal() >= 0){
                title = String.format("%1$,3d", mHomeInfoData.getNumTotal());
                title = title + "件";
            } else {
                title = getActivity().getResources().getString(R.string.title_search_result);
            }
        }
        return title;
    }
}
