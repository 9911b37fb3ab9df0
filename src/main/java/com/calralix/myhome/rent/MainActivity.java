package com.calralix.myhome.rent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.calralix.myhome.rent.callback.MainActivityTabIF;
import com.calralix.myhome.rent.callback.StartSearchCallback;
import com.calralix.myhome.rent.callback.TabSelectedCallback;
import com.calralix.myhome.rent.domain.models.account.UserModel;
import com.calralix.myhome.rent.domain.models.area.AreaCityModel;
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel;
import com.calralix.myhome.rent.domain.models.area.AreaStationModel;
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel;
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel;
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult;
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery;
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo;
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo;
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadInteractor;
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadInteractor;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteInteractor;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveInteractor;
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor;
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor;
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor;
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor;
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsRegisterInteractor;
import com.calralix.myhome.rent.event.LiveDataEvent;
import com.calralix.myhome.rent.extension.BundleExtensionKt;
import com.calralix.myhome.rent.infra.database.AppDatabaseModule;
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore;
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule;
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore;
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule;
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule;
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore;
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule;
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore;
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule;
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule;
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.SavedSearchConditionsDataStore;
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsModule;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.CVCheckProvider;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.SortFavoriteProvider;
import com.calralix.myhome.rent.scenes.MasterDetailFragment;
import com.calralix.myhome.rent.scenes.app_configuration.AppConfigurationViewModel;
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListFragment;
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment;
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment;
import com.calralix.myhome.rent.scenes.favorite_list.OnCompleteFavoriteMigrationListener;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailErrorFragment;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailExpiredJudgeViewModel;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment;
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailNativeFragment;
import com.calralix.myhome.rent.scenes.main.AppLaunchMoveType;
import com.calralix.myhome.rent.scenes.main.AppLaunchType;
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState;
import com.calralix.myhome.rent.scenes.main.FavoriteMigrationState;
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel;
import com.calralix.myhome.rent.scenes.main.HiddenHomeLoadState;
import com.calralix.myhome.rent.scenes.main.MigrateMarketPriceViewModel;
import com.calralix.myhome.rent.scenes.notification_setting.NotificationSettingViewModel;
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment;
import com.calralix.myhome.rent.scenes.recommend.RecommendHomeListFragment;
import com.calralix.myhome.rent.scenes.release_note.ReleaseNoteFragment;
import com.calralix.myhome.rent.scenes.search_options.AreaMigrationViewModel;
import com.calralix.myhome.rent.scenes.search_options.GetLocationsByDeepLinkParamsViewModel;
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity;
import com.calralix.myhome.rent.scenes.search_result.SearchPrimaryDetailFragment;
import com.calralix.myhome.rent.scenes.search_result.SearchResultFragment;
import com.calralix.myhome.rent.util.AppInfoGetter;
import com.calralix.myhome.rent.util.DeeplinkUtil;
import com.calralix.myhome.rent.util.NotificationUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.BottomNavigationDestinationChangedListener;
import com.calralix.myhome.rent.view.NavigationOnDestinationChangedListener;
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow;
import com.calralix.myhome.rent.workflow.UpdateNewArrivalLocalSavedDataWorkFlow;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonSizeSpec;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import dagger.hilt.android.AndroidEntryPoint;

import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

/**
 * Hilt generates Hilt_MainActivity as the superclass, and it extends AppCompatActivity, so
 * lifecycle calls here reach AppCompatActivity through it. The same activity also serves as the
 * back stack listener, the tab interface, the search-options navigation listener and the popup
 * menu click handler.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class MainActivity extends Hilt_MainActivity implements FragmentManager.OnBackStackChangedListener,
        MainActivityTabIF, SearchResultFragment.OnNavigateSearchOptionsListener, PopupMenu.OnMenuItemClickListener {

    // Intent パラメータ
    public static final String EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION = "MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION";
    public static final String EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION_WITH_IMAGE = "MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION_WITH_IMAGE";
    public static final String EXTRA_IS_SEARCH_HISTORY_FRAGMENT = "MainActivity.EXTRA_IS_SEARCH_HISTORY_FRAGMENT";
    public static final String EXTRA_PSID_FOR_MODAL = "EXTRA_PSID_FOR_MODAL";
    /**
     * EXTRA_IS_LAUNCH_MODAL and EXTRA_PSID_FOR_MODAL travel together. When the modal flag is true,
     * onResume and onNewIntent read the PSID from EXTRA_PSID_FOR_MODAL and fetch that home through
     * handleFavoriteExpiredLocalPush.
     */
    public static final String EXTRA_IS_LAUNCH_MODAL = "MainActivity.EXTRA_IS_LAUNCH_MODAL";
    /**
     * When this extra is true, onCreate or onNewIntent only sets isNewlyArrivalStart, and the next
     * onResume switches to the new-arrival tab. isEnableTutorialStart also returns false for such
     * an intent.
     */
    public static final String EXTRA_IS_LAUNCH_NEWLY_ARRIVAL = "MainActivity.EXTRA_IS_LAUNCH_NEWLY_ARRIVAL";
    /**
     * navigateInformationList stores this value in preferences each time the information screen is
     * opened.
     */
    public static final int INFORMATION_BADGE_VERSION = 1;

    // 保存状態のキー
    private static final String STATE_FLAG_OPENING_SEARCH_OPTIONS = "STATE_FLAG_OPENING_SEARCH_OPTIONS";

    // Local Push 定数
    public static final String LAUNCH_TYPE_FOR_BOOKMARK_EXPIRED_PUSH = "BOOKMARK_EXPIRED_LOCAL_PUSH";
    /**
     * LAUNCH_TYPE is passed as the launchType to moveToHomeDetail for the bookmark-expired local
     * push. PUSH_ID is the push id put into the AttentionHomeInfo that the expired-push observers
     * share.
     */
    public static final String PUSH_ID_FOR_BOOKMARK_EXPIRED_PUSH = "BOOKMARK_EXPIRED_PUSH";

    /**
     * Bundle key for mDidStartRecommendActivity. onSaveInstanceState saves it and onCreate
     * restores it, so a recreated activity does not open the recommend list a second time.
     */
    private static final String KEY_DID_START_RECOMMEND_ACTIVITY = "KEY_DID_START_RECOMMEND_ACTIVITY";

    // DeepLink パラメータ数
    private static final int SEARCH_TOP = 1;
    /**
     * These are segment counts of mDeeplinkParam after the URL part starting at "rent/" is split
     * on "/". For example, "rent/x/y" gives three items (SEARCH_CITY), "rent/x/y/z" gives four
     * (SEARCH_STATION) and "rent" alone gives one (SEARCH_TOP).
     */
    private static final int SEARCH_CITY = 3;
    private static final int SEARCH_STATION = 4;

    // DeepLink 情報
    private Uri mDeeplinkUri;
    /**
     * Filled by getParamFromUrl. Segment 0 is always "rent". getParameterFromDB passes segment 1
     * as the prefecture name, segments 1 and 2 for a city, and segment 3 for a station.
     */
    private String[] mDeeplinkParam;
    /**
     * setResultIsLaunchModal sets isModalStarted, and onNewIntent sets isModalMove when a modal
     * intent arrives. The modal branch in onResume runs only while both are false, so a modal
     * already handled in onNewIntent or already opened is not fetched again.
     */
    private boolean isModalStarted;
    private boolean isModalMove;
    /**
     * onResume consumes and clears this flag after posting the switch to the new-arrival tab.
     */
    private boolean isNewlyArrivalStart;
    /**
     * Set when onNewIntent accepts a web deep link. onResume then selects the search tab after 200
     * ms and clears the flag at once.
     */
    private boolean isSearchResultStart = false;
    // TreasureData
    private TreasureDataUtil mTreasure;
    // BottomNavigationView
    BottomNavigationView mBottomNavigationView;
    /**
     * Guard read by startRecommendActivity, restored from saved state, and reset only through
     * turnOffDidStartRecommendActivityFlag.
     */
    boolean mDidStartRecommendActivity;
    // 検索オプションからの起動
    private boolean mIsOpenFromSearchOptions;
    /**
     * Parsed from the current intent in onCreate and onNewIntent. Once onResume has handled a
     * DeepLinkAndroidApp value, it replaces it with one carrying AppLaunchMoveType.None, so
     * onStart and onNavigateSearchOptions treat the link as done.
     */
    private AppLaunchType mAppLaunchType;
    /**
     * initViewModels creates all of these view models, and onCreate calls it before any observer
     * is registered.
     */
    private MainActivityViewModel mMainActivityViewModel;
    private MainActivitySharedViewModel mMainActivitySharedViewModel;
    private AppConfigurationViewModel mAppConfigurationViewModel;
    private AreaMigrationViewModel areaMigrationViewModel;
    private GetLocationsByDeepLinkParamsViewModel getLocationsByDeepLinkParamsViewModel;
    private MigrateMarketPriceViewModel mMigrateMarketPriceViewModel;
    private FavoriteViewModel mFavoriteViewModel;
    private NotificationSettingViewModel mNotificationSettingViewModel;
    // お気に入り期限切れジャッジに使用
    private HomeDetailExpiredJudgeViewModel homeDetailExpiredJudgeViewModel;
    // 検索済みかどうか
    private boolean mIsSearched;
    /**
     * Set by setMigrateFavoriteResult. Both the shared view model's migration observer and the
     * favorite view model's merge observer pass every non-null migration state to it.
     */
    private OnCompleteFavoriteMigrationListener onCompleteFavoriteMigrationListener;
    /**
     * The deep-link lookup observers fill these three entities and saveHomeSearchOptionsDeeplink
     * reads them. getParameterFromDB sets all three to null before each run so values from an
     * earlier link are not reused.
     */
    private AreaCity mAreaCityEntity;
    private AreaPrefecture mAreaPrefecture;
    private AreaStation mAreaStationEntity;
    /**
     * Number of lookup results still expected. getParameterFromDB sets it and
     * onFinishGetLocationsByDeepLinkParams decrements it, going on only when it drops to zero or
     * below.
     */
    private int mPendingDeepLinkLookups;
    // プログレスダイアログ
    private NetworkAlertMessageDialogFragment mProgress;
    // ダイアログタグ
    private final String DIALOG_TAG = "PROGRESS_DIALOG_TAG";
    /**
     * Read from the is_tablet resource. It chooses the landscape or portrait lock, the tablet or
     * smartphone URL and provider type, and whether deep-linked homes open in detail.
     */
    private boolean mIsTablet;
    /**
     * True when the orientation at onCreate already equals the locked one: landscape on tablets,
     * portrait on phones. onResume handles push launches and the first-search prompt only while
     * this is true.
     */
    private boolean mHasChangedScreenOrientation;
    // UI
    private Toolbar mToolbar;
    // UI 新着バッジ
    private View mNewArrivalBadgeView;
    /**
     * Source of the file-based favorite list that is passed to migrateFavoriteFileToDB when the
     * migration judge returns FileToDB.
     */
    private FavoriteProvider mFavoriteProvider;
    /**
     * The support fragment manager, kept so onBackStackChanged can read the back stack count.
     */
    private FragmentManager manager;
    /**
     * Tooltip built once in onCreate and shown by the hidden-home load observer. A preference
     * makes sure it appears at most once.
     */
    private Balloon mBalloon;
    /**
     * DeepLinkからの起動かどうか
     */
    private boolean mIsDeeplink;
    /**
     * Builds the data layer by hand. The database, the API modules and one Cognito credentials
     * provider feed the data stores, the stores feed the interactors, and the interactors go into
     * the shared view model's factory. That single credentials provider backs both the account
     * store and the cloud favorite store. The other view models use the default provider.
     */
    private void initViewModels() {
        // Every store except homeStore receives the application context. homeStore and its two API
        // modules receive this activity itself.
        Context context = getApplicationContext();
        HiddenHomesDataStore hiddenHomesStore = new HiddenHomesDataStore(HiddenHomesModule.INSTANCE.provideHiddenHomesDao(AppDatabaseModule.provideAppDatabase(context)));
        FavoriteDataStore favoriteStore = new FavoriteDataStore(FavoriteDaoModule.INSTANCE.provideFavoriteDao(AppDatabaseModule.provideAppDatabase(context)), Dispatchers.getIO());
        HomeDataStore homeStore = new HomeDataStore(HomeSearchApiModule.provideHomeSearchAPI(this), HomeGroupAPIModule.provideHomeGroupAPI(this), this, Dispatchers.getIO());
        CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = CognitoCachingCredentialsProviderModule.INSTANCE.provideCognitoCachingCredentialsProvider(context);
        AccountDataStore accountStore = new AccountDataStore(context, cognitoCachingCredentialsProvider);
        CloudFavoriteDataStore cloudFavoriteStore = new CloudFavoriteDataStore(context, UserapiClientModule.INSTANCE.provideUserapiClient(cognitoCachingCredentialsProvider), FavoriteAPIModule.INSTANCE.provideTotalUsersRegisteringFavoriteAPI(context));
        PreferenceUtil preferenceUtil = new PreferenceUtil();
        MainActivitySharedViewModel.Factory factory = new MainActivitySharedViewModel.Factory(
                new AccountGetInteractor(accountStore),
                new HomeLoadInteractor(homeStore),
                new NewFavoriteGetInteractor(favoriteStore),
                new HomeSearchInteractor(homeStore),
                new HiddenHomeSaveInteractor(hiddenHomesStore),
                new HiddenHomeLoadInteractor(hiddenHomesStore),
                new HiddenHomeJudgeInteractor(),
                new HiddenHomeDeleteInteractor(hiddenHomesStore),
                new CloudFavoriteGetInteractor(cloudFavoriteStore),
                new MyFavoriteHomesGetInteractor(cloudFavoriteStore),
                new FavoriteHomeJudgeInteractor(),
                new FavoriteAddInteractor(favoriteStore),
                new ConversionHomesLoadInteractor(homeStore),
                new FavoriteGetNonFlowInteractor(favoriteStore),
                new FavoriteMigrationJudgeInteractor(),
                FavoriteLocalCacheDataStoreModule.INSTANCE.provideFavoriteLocalCacheDataStore(),
                new FavoriteAttentionNotifiableSetInteractor(cloudFavoriteStore),
                new ParentHomeGetInteractor(homeStore),
                new DeferredDeepLinkGroupIdObserveInteractor(context, preferenceUtil, Dispatchers.getIO()),
                new DeferredDeepLinkGroupIdSaveInteractor(context, preferenceUtil),
                new DeferredDeepLinkGroupIdDeleteInteractor(context, preferenceUtil),
                preferenceUtil
                );
        // The view model is scoped to this activity, so anything that asks this activity's
        // ViewModelProvider for MainActivitySharedViewModel gets this same instance. The factory
        // is needed because the constructor takes arguments.
        mMainActivitySharedViewModel = new ViewModelProvider(MainActivity.this, factory).get(MainActivitySharedViewModel.class);
        // Seeds the favorite sort order from the stored sort list before any observer is
        // registered.
        mMainActivitySharedViewModel.setFavoriteSort(SortFavoriteProvider.getSharedProvider(context).getSortList());
        mMainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        mAppConfigurationViewModel = new ViewModelProvider(this).get(AppConfigurationViewModel.class);
        areaMigrationViewModel = new ViewModelProvider(this).get(AreaMigrationViewModel.class);
        getLocationsByDeepLinkParamsViewModel = new ViewModelProvider(this).get(GetLocationsByDeepLinkParamsViewModel.class);
        mMigrateMarketPriceViewModel = new ViewModelProvider(this).get(MigrateMarketPriceViewModel.class);
        mFavoriteViewModel = new ViewModelProvider(this).get(FavoriteViewModel.class);
        mNotificationSettingViewModel =  new ViewModelProvider(this).get(NotificationSettingViewModel.class);
        homeDetailExpiredJudgeViewModel = new ViewModelProvider(this).get(HomeDetailExpiredJudgeViewModel.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // アプリ設定の準備が終わるまでスプラッシュ画面を表示し続ける
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        // The splash stays on screen while this holder reads true, and the app configuration
        // observer sets it to false. AtomicReference gives the lambdas a holder they can change,
        // because captured locals must be effectively final.
        final AtomicReference<Boolean> isRunningApp = new AtomicReference<>(true);
        splashScreen.setKeepOnScreenCondition(isRunningApp::get);
        // installSplashScreen runs before super.onCreate, which is the order the splash screen
        // library expects.
        super.onCreate(savedInstanceState);
        Timber.d("onCreate() 呼ばれました");

        // A stored value of 0 is turned into -1 the first time a launch sees it. Any other value
        // is left alone.
        if (PreferenceUtil.getFirstSearched(this) == 0) {
            PreferenceUtil.setFirstSearched(this, -1);
        }
        // 内部で記憶する検索ＩＤは初期化しておく
        PreferenceUtil.setNewlySearchID(this, "");
        // Tracking and the analytics session start first, because the analytics UUID is needed
        // next for the crash reporter user id and for the events sent later in onCreate.
        TrackingUtil.initialize(MainActivity.this);
        mTreasure = TreasureDataUtil.getTreasureData(MainActivity.this);
        mTreasure.startSession();
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Tags crash reports with the same UUID that the analytics events carry.
        FirebaseCrashlytics.getInstance().setUserId(mTreasure.getTdUUID());
        crashlytics.setCrashlyticsCollectionEnabled(true);
        // 画面の向きを固定する
        try {
            // The current orientation is compared with the target before the lock is set. A phone
            // already in portrait gives true, while a phone in landscape gives false and is then
            // turned to portrait. If setRequestedOrientation throws IllegalStateException, the
            // exception is swallowed and the flag keeps the value already computed.
            int orientation = getResources().getConfiguration().orientation;
            if (mIsTablet) {
                mHasChangedScreenOrientation = (orientation == Configuration.ORIENTATION_LANDSCAPE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                mHasChangedScreenOrientation = (orientation == Configuration.ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (IllegalStateException e) {}

        // xmlレイアウト設定
        setContentView(R.layout.activity_viewpager);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        manager = this.getSupportFragmentManager();
        // Drives the up button through onBackStackChanged.
        manager.addOnBackStackChangedListener(this);
        // ViewModel初期化
        initViewModels();
        // Emits once app configuration setup finishes. A non-empty screen name is sent as a launch
        // event. A null or empty name skips the event, but the splash is released in every case.
        mAppConfigurationViewModel.getAppConfigurationSetupState().observe(this, event -> {
            String screen = event.getContentIfNotHandled();
            if (! (screen == null || screen.isEmpty())) {
                mTreasure.sendTDEventNew(
                        235L,
                        "action",
                        "起動", "アプリ起動", screen, "", "", null, "");
            }
            // スプラッシュ画面を閉じる
            isRunningApp.set(false);
        });

        // アプリ起動モードの判定
        mAppLaunchType = parseAndroidAppIntent(getIntent());
        // This must run before initBottomNavigationView, which reads mAppLaunchType. For an in-app
        // deep link, the launch intent is passed through onNewIntent so it takes the same path as
        // a link that arrives while the app runs. The view models that onNewIntent needs already
        // exist at this point.
        if (mAppLaunchType instanceof AppLaunchType.DeepLinkAndroidApp) {
            onNewIntent(getIntent());
        }

        // Toolbar menu provider. It clears the menu before inflating R.menu.main so items are not
        // added twice, and it turns the menu_popup item into the popup menu.
        addMenuProvider(new MenuProvider() {

            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menu.clear();
                menuInflater.inflate(R.menu.main, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_popup) {
                    // Finds the action item's view by its menu item id so the popup opens anchored
                    // under that item.
                    View v = findViewById(menuItem.getItemId());
                    showPopup(v);
                    return true;
                }
                return false;
            }
        });
        // ツールバー設定
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        mToolbar.setTitle("検索結果");
        setSupportActionBar(mToolbar);

        // An arrow position of 0.15 puts the arrow near the left edge of the balloon. The balloon
        // text explains that the result count includes hidden homes.
        mBalloon = new Balloon.Builder(this)
                                .setLayout(R.layout.hidden_balloon)
                                .setArrowSize(10)
                                .setHeight(BalloonSizeSpec.WRAP)
                                .setBackgroundColor(getColor(R.color.hide_home_balloon_background))
                                .setTextSize(15F)
                                .setCornerRadius(4.0F)
                                .setPadding(12)
                                .setArrowPosition(0.15F)
                                .setText(getString(R.string.number_of_search_results_contains_hidden_home))
                                .build();

        // ナビゲーションバー設定
        initBottomNavigationView();

        // The up button starts hidden. onBackStackChanged and changeActionBar switch it later.
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false); // アップボタン無し
        actionBar.setHomeButtonEnabled(true);

        // The user counts as having searched once any search history exists. In that case the
        // title becomes the search-result title, onboarding is marked as shown, and onResume will
        // not open the search options screen.
        mIsSearched = HomeSearchOptionsProvider.getSharedProvider(getApplicationContext()).getListSize() > 0;
        String title = mIsSearched ? getResources().getString(R.string.title_search_result) : getResources().getString(R.string.action_search);
        if (mIsSearched) {
            // 検索済みならオンボーディングは表示済みとする
            PreferenceUtil.setOnboardingTutorialDidDisplay(getApplicationContext(), true);
        }
        getSupportActionBar().setTitle(title);
        // Runs only on a fresh start, not when the activity is restored from saved state. On
        // restore checkIntent is skipped, so mIsDeeplink stays false.
        if (savedInstanceState == null) {
            // 保存済み検索条件のデータ更新
            updateNewArrivalLocalSavedData(getApplicationContext(), mTreasure.getTdUUID());

            // 起動判定をセット
            mIsOpenFromSearchOptions = false;
            // DeepLinkチェック
            mIsDeeplink = checkIntent(this.getIntent());
            // A web deep link starts the area-data chain that ends in a search. See initDB and the
            // area migration observers.
            if (mIsDeeplink) {
                initDB();
            }

            // 既読物件の非表示設定を元に戻す
            if (PreferenceUtil.getHideReadHomes(MainActivity.this)) {
                // The hide-read-homes setting is turned off on every fresh start.
                PreferenceUtil.setHideReadHomes(MainActivity.this, false);
            }
            // TreasureDataイベント、ユーザーの通知状況を送る
            boolean isEnabledAllNotification;
            // If the compat call throws NullPointerException, all notifications are reported as
            // enabled.
            try {
                isEnabledAllNotification = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
            } catch (NullPointerException e) {
                Timber.e(e.getMessage());
                isEnabledAllNotification = true;
            }
            // Builds a query-style property string, for example
            // "isEnabledAllNotification=true&isEnabledBookmarkExpiredNotification=false&…", with
            // one key per notification channel. Each channel value comes from
            // isEnableNotificationChannel.
            String tdProperties = "isEnabledAllNotification=" + (isEnabledAllNotification ? "true" : "false") + "&" +
                    "isEnabledBookmarkExpiredNotification=" + isEnableNotificationChannel(MainActivity.this, getString(R.string.bookmark_expiry_notification_channel_id)) + "&" +
                    "isEnabledNewlyNotification=" + isEnableNotificationChannel(MainActivity.this,getString(R.string.newly_arrival_notification_channel_id)) + "&" +
                    "isEnabledInformationNotification=" + isEnableNotificationChannel(MainActivity.this, getString(R.string.information_notification_channel_id)) + "&" +
                    "isEnabledRecommendNotification=" + isEnableNotificationChannel(MainActivity.this, getString(R.string.recommend_notification_channel_id)) + "&" +
                    "isEnabledBookmarkAttentionNotification=" + isEnableNotificationChannel(MainActivity.this, getString(R.string.bookmark_attention_notification_channel_id));
            mTreasure.sendTDEventNew(177L, "action", "通知", "起動時通知設定状況", tdProperties, null, null, null, null);
        } else {
            // 起動判定をセット
            mIsOpenFromSearchOptions = savedInstanceState.getBoolean(STATE_FLAG_OPENING_SEARCH_OPTIONS);
            // Only the search-options flag and the recommend guard come back from saved state.
            // Deep-link parsing and the notification status event are not repeated.
            mDidStartRecommendActivity = savedInstanceState.getBoolean(KEY_DID_START_RECOMMEND_ACTIVITY, false);
        }
        // CV判定
        CVCheckProvider.getSharedProvider(MainActivity.this).updateCVData();
        // 新着通知からの起動
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_NEWLY_ARRIVAL, false)){
            // Only the flag is set here. The tab switch waits for onResume, when the bottom
            // navigation is ready.
            Timber.d("NEWLY_ARRIVAL_NOTIFICATION_CHECK");
            isNewlyArrivalStart = true;
        }
        // 通知チャネル設定
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 the channels are created here. From API 33 on this call is skipped.
            createNotificationChannel();
        }

        // お気に入り処理
        mFavoriteProvider = FavoriteProvider.getSharedProvider(getApplicationContext());

        // The observers are registered before the migration requests below, whose results they
        // handle.
        consumeUI();
        consumeUIMainActivityViewModelForExpiredPush();
        consumeUIMainActivityViewModelForAttentionPush();
        consumeUIGetLocationsByDeepLinkParams();
        consumeUIMigrateMarketPriceViewModel();

        // Starts the favorite migration chain. The judge-result observer moves file favorites into
        // the database when the result is FileToDB, and the migration state observers handle the
        // later steps.
        mMainActivitySharedViewModel.judgeFavoriteMigration(
                new FavoriteMigrationQuery(
                        AppInfoGetter.versionName(this),
                        PreferenceUtil.getMigrationFavoriteHomes(this),
                        PreferenceUtil.getLastFavoriteMigrationVersion(this),
                        "アプリ起動"
                )
        );
        // Starts the market price migration unless the stored file version is already current.
        migrateMarketPrice();
        // Deferred deep links delivered to the application object are forwarded to the shared view
        // model.
        MyhomeRentApplication.getInstance().setListener(
                (deferredDeepLink) -> mMainActivitySharedViewModel.didOpenFromDeferredDeepLink(deferredDeepLink)
        );
    }

    /**
     * Called once the modal from a local push has been opened. After this, onResume skips its
     * modal branch and isEnableTutorialStart no longer blocks on the modal extra.
     */
    public void setResultIsLaunchModal() {
        isModalStarted = true;
        isModalMove = false;
    }

    /**
     * Clears the guard so the next recommend push can open the recommend list again.
     */
    public void turnOffDidStartRecommendActivityFlag() {
        mDidStartRecommendActivity = false;
    }

    /**
     * Does nothing if the bottom navigation view has not been looked up yet.
     */
    public void toggleVisibleBottomNavigation(boolean visible) {
        if (mBottomNavigationView != null) {
            mBottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Pops one entry from the fragment back stack if there is one, and finishes the activity when
     * the stack is empty. It returns true in both cases, so the event always counts as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        finish();
        return true;
    }

    /**
     * Offline, every item only shows the network dialog, including the notification settings item.
     * Link items set url. menu_info, menu_information and menu_notification_setting act and return
     * at once. An item with no matching case leaves url empty, so nothing happens.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (!NetworkCommon.isConnected(this)) {
            // アラートダイアログの生成、出力
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getSupportFragmentManager());
            return true;
        }
        String url = "";
        switch (menuItem.getItemId()) {
            case R.id.menu_buy: {
                url = getString(R.string.link_buy);
                break;
            }
            case R.id.menu_feedback: {
                url = getString(R.string.link_feedback);
                break;
            }
            case R.id.menu_info: {
                navigateAppInfo(menuItem.getTitle());
                return true;
            }
            case R.id.menu_information: {
                navigateInformationList(menuItem.getTitle());
                return true;
            }
            case R.id.menu_notification_setting: {
                // Opens the system notification settings page for this package. If no activity can
                // show it, the failure is only logged.
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.d("設定画面が開けませんでした");
                }
                return true;
            }
            case R.id.menu_review: {
                url = getString(R.string.link_review);
                break;
            }
        }
        if (url.isEmpty()) {
            return true;
        }

        // Store links are opened in the store app by package name. If that fails, the web store
        // page built from link_google_play plus this package name is opened, but only when some
        // activity can resolve it. Any other link opens in the in-app web view, titled with the
        // menu item's title.
        if (url.startsWith(getString(R.string.scheme_market))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage(getString(R.string.google_store_package_Name));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                String googlePlayWebUrl = getString(R.string.link_google_play) + getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayWebUrl));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Timber.d("ブラウザが開けませんでした");
                    }
                }
            }
        } else {
            navigateOtherWebView(url, menuItem.getTitle().toString());
        }
        return true;
    }

    /**
     * Uses reflection to reach PopupMenu's private mPopup helper and call its
     * setForceShowIcon(true), so the menu shows icons. Any failure, such as a missing field or
     * method or denied access, is logged and the popup still opens without icons.
     */
    private void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.activity_viewpager, popup.getMenu());
        //メニューのアイコンを表示させる
        try {
            for(Field field : popup.getClass().getDeclaredFields()) {
                if("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch(Exception e){
            Timber.e(e.getMessage());
        }
        popup.show();
    }

    // お知らせ画面に遷移
    private void navigateInformationList(CharSequence title) {
        // Does nothing when the nav host is not found. INFORMATION_BADGE_VERSION is stored only
        // when the navigation actually happened.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            navController.navigate(R.id.navigation_information);
            PreferenceUtil.setInformationBadgeVersion(this, MainActivity.INFORMATION_BADGE_VERSION);
        }
    }

    // アプリ情報画面に遷移
    private void navigateAppInfo(CharSequence title) {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            navController.navigate(R.id.navigation_app_info);
        }
    }

    // 現在のタブ画面のFragmentを取得
    public Fragment getCurrentTabFragment() {
        // Maps the selected tab's menu id to a tab index and uses that index into the nav host's
        // child fragment list.
        final int navigationId = mBottomNavigationView.getSelectedItemId();
        final int currentTabIndedx = BottomNavigationDestinationChangedListener.Companion.navigationId2Index(navigationId);
        return getFragmentFromNavHost(currentTabIndedx);
    }

    @Override
    public void onBackStackChanged() {
        // アップボタンの表示切り替え
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(manager.getBackStackEntryCount() != 0);
        }
    }

    /**
     * Lets a caller drive the up button from its own parent/child count instead of the fragment
     * back stack. A count of zero hides it.
     */
    public void changeActionBar(int parentChildNum) {
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(parentChildNum != 0);
        }
    }

    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. RESULT_OK applies the new search options. A cancel only
     * reapplies the hide-read-homes preference, and only while the search-result tab is selected.
     */
    ActivityResultLauncher<Intent> searchOptionActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // 検索条件変更、反映
                        returnFromSearchOption(result.getData());
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        if (mBottomNavigationView.getSelectedItemId() == R.id.navigation_search_result) {
                            // 既読物件の非表示設定を反映する
                            onChangeHideReadHomes(PreferenceUtil.getHideReadHomes(getApplicationContext()));
                        }
                    }
                }
            });

    public void searchOptionActivityLaunch(Intent intent) {
        searchOptionActivityLauncher.launch(intent);
    }

    // 検索条件画面からの復帰
    private void returnFromSearchOption(Intent data) {
        // True when the result carries no data or did not come from the search history. A history
        // return passes FromDrawerSearchHistory=true and makes this false.
        mIsOpenFromSearchOptions = (data == null) || !data.getBooleanExtra("FromDrawerSearchHistory", false); // true: 検索、false: 履歴

        // Switches to the search tab before looking for the fragment that starts the search.
        mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.SEARCH_TAB_INDEX));
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);

        if (navHostFragment == null) {
            Timber.w("NavHostFragment is null!");
            return;
        }

        // The first child of the nav host is tried first. If it cannot start a search, the first
        // child that implements StartSearchCallback is used instead. If no child does, nothing
        // happens.
        Fragment currentFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (currentFragment == null) {
            Timber.w("Fragment is null!");
            return;
        }

        if (currentFragment instanceof StartSearchCallback) {
            // 検索を開始する
            ((StartSearchCallback)currentFragment).onStartHomeSearch(null);
        } else {
            List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments().stream().filter(fragment -> {
                return fragment instanceof StartSearchCallback;
            }).collect(Collectors.toList());

            if (fragments.size() > 0) {
                fragments.stream().findFirst().ifPresent(fragment -> {
                    ((StartSearchCallback)fragment).onStartHomeSearch(null);
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume が呼ばれました");

        // In-app messages are re-enabled on each resume. Any branch below that handles a launch
        // from a link or a notification suppresses them again.
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(false);
        syncInformationNotificationSetting();
        // 通知情報送信
        sendNotificationInfo(getApplicationContext());
        // リリースノート表示判定
        checkShowReleaseNoteDialog(PreferenceUtil.incrementBootCount(MainActivity.this));
        // This launch type is read from the extras and defaults to Normal when there is no intent.
        // It is separate from mAppLaunchType, which comes from the intent's URL.
        AppLaunchType appLaunchType = AppLaunchType.Normal.INSTANCE;
        Intent intent = getIntent();
        Bundle intentExtras = new Bundle();
        if (intent != null) {
            intentExtras = intent.getExtras();
            appLaunchType = AppLaunchType.Companion.fromExtras(intentExtras);
            Timber.d("appLaunchType is %s", appLaunchType.toString());
        }
        // Push handling runs only while the orientation flag is true. The first branch that
        // handles the push returns early and skips the rest of onResume, including the recommend
        // params reset at the end. Recommend and attention pushes fall through when their extras
        // do not parse. A new-arrival push always returns. openPushWebView returns true only for a
        // push with an http or https url.
        if (mHasChangedScreenOrientation &&
                (appLaunchType instanceof AppLaunchType.FirebasePush.RecommendSearch) &&
                handleRecommendPush((AppLaunchType.FirebasePush.RecommendSearch) appLaunchType, intentExtras)) {
            return;
        } else if (mHasChangedScreenOrientation &&
                (appLaunchType instanceof AppLaunchType.FirebasePush.FavoriteAttentionPush) &&
                handleFavoriteAttentionPush((AppLaunchType.FirebasePush.FavoriteAttentionPush) appLaunchType, intentExtras)) {
            return;
        } else if (mHasChangedScreenOrientation && (appLaunchType instanceof AppLaunchType.FirebasePush.NewArrival)) {
            handleNewArrivalPush((AppLaunchType.FirebasePush.NewArrival) appLaunchType);
            mTreasure.sendTDEventNew(176L, "action", "新着お知らせ", "通知から起動", null, "検索結果画面",null,null,null);
            return;
        } else if (mHasChangedScreenOrientation && openPushWebView(getIntent())) {
            return;
        }

        // Deep-link launches suppress in-app messages. Calling parseAndroidAppIntent again here
        // repeats its side effect of storing the deep link params and URI.
        if (mIsDeeplink || parseAndroidAppIntent(intent) instanceof AppLaunchType.DeepLinkAndroidApp) {
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
        }
        // お気に入り期限切れローカル通知からの起動
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_MODAL, false) && (!isModalStarted && !isModalMove)) {
            // At most one of the following branches runs per resume, in this order: local-push
            // modal, new-arrival launch, in-app deep link, first-search prompt, then web deep link
            // search.
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
            handleFavoriteExpiredLocalPush(getIntent().getExtras().getString(MainActivity.EXTRA_PSID_FOR_MODAL));
        // 新着通知からの起動
        } else if (isNewlyArrivalStart) {
            FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
            // 新着タブに切り替える
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted to the main looper, so the tab changes after the current onResume call
            // returns instead of during it.
            handler.post(() -> mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.NEW_ARRIVAL_TAB_INDEX)));
            isNewlyArrivalStart = false;
        } else if (mAppLaunchType instanceof AppLaunchType.DeepLinkAndroidApp) {
            // On tablets a deep link lands on the search tab. On every device mAppLaunchType is
            // then marked as handled.
            if (mIsTablet) {
                mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.SEARCH_TAB_INDEX));
            }
            // 処理済みにする
            mAppLaunchType = new AppLaunchType.DeepLinkAndroidApp(AppLaunchMoveType.None.INSTANCE);
        } else if (!mIsSearched &&
                mHasChangedScreenOrientation &&
                !(mAppLaunchType instanceof AppLaunchType.DeepLinkAndroidApp))
        {
            // まだ検索したことがなければ、検索条件画面を起動する
            mIsSearched = true;
            // mIsSearched is set first, so this activity instance opens the search options prompt
            // only once.
            navigateSearchOptionsFragment();
        }
        else  if (isSearchResultStart) {
            Timber.d("move to SearchResultFragment");
            // After 200 ms the search tab is selected, and the first nav host child starts the
            // search if it implements StartSearchCallback. The flag is cleared right away, not
            // after the delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.SEARCH_TAB_INDEX));

                    Fragment currentFragment = getFragmentFromNavHost(0);
                    if (currentFragment instanceof StartSearchCallback) {
                        // 検索を開始する
                        ((StartSearchCallback)currentFragment).onStartHomeSearch(null);
                    }
                }
            }, 200);
            isSearchResultStart = false;
        }

        // This is reached only when no early return fired. Recommend params saved by
        // startRecommendActivity therefore survive that resume and are cleared on a later one.
        PreferenceUtil.setRecommendSearchParams(getApplicationContext(), ""); // 受け取りデータ消費
    }

    /**
     * Registers the activity's observers on the shared, favorite and area migration view models.
     * Each observer reads the event with getContentIfNotHandled and ignores a null result.
     */
    private void consumeUI() {
        mMainActivitySharedViewModel.getHomeInfoLiveData().observe(this, event -> {
            Timber.d("DeepLink パラメータから物件情報を取得しました");
            HomeInfo homeInfo = event.getContentIfNotHandled();
            if (homeInfo != null) {
                // Phones only: a home loaded from deep-link parameters opens home detail, tagged
                // with the favorite attention push class name as its launch type.
                if (!mIsTablet) {
                    moveToHomeDetail(homeInfo, AppLaunchType.FirebasePush.FavoriteAttentionPush.class.getSimpleName());
                }
            }
        });

        mMainActivitySharedViewModel.getHomeInfoFromPsidLoadedState().observe(this,
                event -> {
                    ConversionHomeLoadState loadState = event.getContentIfNotHandled();
                    // A failed or empty PSID load brings back the bottom bar that was hidden for a
                    // planned home-detail launch.
                    if (loadState instanceof ConversionHomeLoadState.Failure ||
                            loadState instanceof ConversionHomeLoadState.None) {
                        switchMenusVisibility(true);
                    }
                });

        mMainActivitySharedViewModel.getNewFavorites().observe(this, event -> {
            List<NewFavoriteModel> source = event.getContentIfNotHandled();
            if (source != null) {
                // The badge sits on the third menu item of the bottom bar. An empty list hides it
                // and resets the count. Otherwise it shows the list size, so three new favorites
                // show 3.
                BadgeDrawable drawable = mBottomNavigationView.getOrCreateBadge(mBottomNavigationView.getMenu().getItem(2).getItemId());
                drawable.setBackgroundColor(getColor(R.color.red));
                drawable.setBadgeTextColor(getColor(R.color.white));
                if (source.isEmpty()) {
                    Timber.d("新着お気に入りバッジ非表示");
                    drawable.setVisible(false);
                    drawable.setNumber(0);
                } else {
                    Timber.d("新着お気に入りバッジ表示 favoritesSize [%s],", source.size());
                    drawable.setVisible(true);
                    drawable.setNumber(source.size());
                }
            }
        });

        mMainActivitySharedViewModel.getFavoriteMigrationState().observe(this, event -> {
            FavoriteMigrationState migrationState = event.getContentIfNotHandled();
            // LocalSuccess marks file favorites as migrated and starts the database-to-cloud step.
            // CloudSuccess stores the app version as the last migrated version and fetches
            // favorite counts for the event. Failure only reports. Every non-null state then goes
            // to the listener set by setMigrateFavoriteResult.
            if (migrationState instanceof FavoriteMigrationState.LocalSuccess) {
                PreferenceUtil.setMigrationFavoriteHomes(getApplicationContext(), true);
                Timber.d("ローカルのマイグレーションの完了");
                mTreasure.sendTDEventNew(277L, "action", "お気に入りマイグレーション", "ローカルマイグレーション成功", "ローカルのマイグレーションの完了 バージョン: ", "", null, null, null);
                mMainActivitySharedViewModel.migrateFavoriteDBToCloud();
            } else if (migrationState instanceof FavoriteMigrationState.CloudSuccess) {
                String appVersion = AppInfoGetter.versionName(this);
                PreferenceUtil.setLastFavoriteMigrationVersion(this, appVersion);
                Timber.d("クラウドのマイグレーションの完了バージョン: %s", appVersion);
                mTreasure.sendTDEventNew(278L, "action", "お気に入りマイグレーション", "リモートマイグレーション成功", "クラウドのマイグレーションの完了 バージョン: " + appVersion, "", null, null, null);
                mMainActivitySharedViewModel.fetchFavoritesSizeForMigrationTDEvent(mTreasure,
                        ((FavoriteMigrationState.CloudSuccess) migrationState).getEventScreenName(),
                        ((FavoriteMigrationState.CloudSuccess) migrationState).getPreNumOfFavorites());
            } else if (migrationState instanceof FavoriteMigrationState.Failure) {
                mTreasure.sendTDEventNew(279L, "action", "お気に入りマイグレーション", "マイグレーション失敗", ((FavoriteMigrationState.Failure) migrationState).getErrorMessage(), "", null, null, null);
                Timber.e("お気に入りマイグレーションに失敗");
            }
            if (migrationState != null && this.onCompleteFavoriteMigrationListener != null) {
                this.onCompleteFavoriteMigrationListener.onComplete(migrationState);
            }
        });

        mMainActivitySharedViewModel.getHiddenHomeLoadState().observe(this, event -> {
            HiddenHomeLoadState loadState = event.getContentIfNotHandled();
            if (loadState instanceof HiddenHomeLoadState.Success) {
                // The balloon shows only while the first-display preference is still true, the
                // bottom bar is visible and the search-result tab is selected. The preference is
                // then set to false, so it never shows again.
                if (PreferenceUtil.getFirstDisplayHiddenBalloon(MainActivity.this) && mBottomNavigationView.getVisibility() == View.VISIBLE &&
                    mBottomNavigationView.getSelectedItemId() == R.id.navigation_search_result) {
                    // 非表示物件のバルーンを初回のみ表示する
                    View foundationView = findViewById(R.id.foundationOfHiddenBalloon);
                    mBalloon.showAlignBottom(foundationView);
                    mBalloon.setOnBalloonClickListener(view -> mBalloon.dismiss());
                    PreferenceUtil.setDisplayedHiddenBalloonState(MainActivity.this, false);
                }
            }
        });

        mMainActivitySharedViewModel.getAccountLiveData().observe(this, event -> {
            UserModel account = event.getContentIfNotHandled();
            // For each delivered account, a new cloud favorite store is built and installed in the
            // shared view model. It is used to fetch the user's favorites and to merge local ones.
            // Notification settings are sent again now that a user id is available.
            if (account != null) {
                Context context = getApplicationContext();
                CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = CognitoCachingCredentialsProviderModule.INSTANCE.provideCognitoCachingCredentialsProvider(context);
                CloudFavoriteDataStore cloudFavoriteStore = new CloudFavoriteDataStore(context, UserapiClientModule.INSTANCE.provideUserapiClient(cognitoCachingCredentialsProvider), FavoriteAPIModule.INSTANCE.provideTotalUsersRegisteringFavoriteAPI(context));
                mMainActivitySharedViewModel.setCloudFavoriteRepository(cloudFavoriteStore);
                mMainActivitySharedViewModel.fetchMyFavoriteHomes(
                        account,
                        new MyFavoriteHomesGetInteractor(cloudFavoriteStore),
                        cloudFavoriteStore
                        );
                sendNotificationInfo(getApplicationContext());
                mFavoriteViewModel.mergeFavorite(account, new CloudFavoriteGetInteractor(cloudFavoriteStore));
            }
        });

        mMainActivitySharedViewModel.getFavoritesForMigrateDBToCloud().observe(this, event -> {
            List<FavoriteModel> favoritesForMigrateDBToCloud = event.getContentIfNotHandled();
            // Local favorites are handed to the favorite view model for the cloud merge. When no
            // screen name is stored, the event screen defaults to app launch.
            if (favoritesForMigrateDBToCloud != null) {
                String screen = mMainActivitySharedViewModel.getFavoriteMigrationScreenName();
                if (screen == null) {
                    screen = "アプリ起動";
                }

                mFavoriteViewModel.setLocalFavorites(favoritesForMigrateDBToCloud, screen);
            }
        });

        mFavoriteViewModel.getFavoriteMergeState().observe(this, event -> {
            FavoriteMigrationState migrationState = event.getContentIfNotHandled();
            // A successful cloud merge stores the migrated version, refetches favorites for the
            // current account with a new cloud store, and requests favorite counts for the
            // analytics event.
            if (migrationState instanceof FavoriteMigrationState.CloudSuccess) {
                String appVersion = AppInfoGetter.versionName(this);
                PreferenceUtil.setLastFavoriteMigrationVersion(this, appVersion);
                Timber.d("クラウドのマイグレーションの完了バージョン: %s", appVersion);
                mTreasure.sendTDEventNew(278L, "action", "お気に入りマイグレーション", "リモートマイグレーション成功", "クラウドのマイグレーションの完了 バージョン: " + appVersion, "", null, null, null);

                Context context = getApplicationContext();
                CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider = CognitoCachingCredentialsProviderModule.INSTANCE.provideCognitoCachingCredentialsProvider(context);
                CloudFavoriteDataStore cloudFavoriteStore = new CloudFavoriteDataStore(context, UserapiClientModule.INSTANCE.provideUserapiClient(cognitoCachingCredentialsProvider), FavoriteAPIModule.INSTANCE.provideTotalUsersRegisteringFavoriteAPI(context));
                mMainActivitySharedViewModel.fetchMyFavoriteHomes(mMainActivitySharedViewModel.getAccount().getValue(), new MyFavoriteHomesGetInteractor(cloudFavoriteStore), cloudFavoriteStore);

                mMainActivitySharedViewModel.fetchFavoritesSizeForMigrationTDEvent(mTreasure,
                        ((FavoriteMigrationState.CloudSuccess) migrationState).getEventScreenName(),
                        ((FavoriteMigrationState.CloudSuccess) migrationState).getPreNumOfFavorites());
            }

            if (migrationState != null && this.onCompleteFavoriteMigrationListener != null) {
                this.onCompleteFavoriteMigrationListener.onComplete(migrationState);
            }
        });

        // Part of the deep link chain started by initDB. When migration is needed, it runs first
        // and the onCompleteMigrate observer continues. Otherwise the parameters are read from the
        // database right away.
        areaMigrationViewModel.getShouldMigrate().observe(this, event -> {
            Boolean shouldMigrateState = event.getContentIfNotHandled();
            if (Boolean.TRUE.equals(shouldMigrateState)) {
                areaMigrationViewModel.migrate();
            } else {
                getParameterFromDB();
            }
        });

        areaMigrationViewModel.getOnCompleteMigrate().observe(this, event -> {
            DeeplinkUtil deeplinkUtil = DeeplinkUtil.getInstance();
            Boolean onCompleteMigrateState = event.getContentIfNotHandled();
            // A failed migration drops the pending deep link URI and closes the progress dialog,
            // so no deep-link search starts.
            if (Boolean.TRUE.equals(onCompleteMigrateState)) {
                getParameterFromDB();
            } else {
                deeplinkUtil.setDeeplinkUri(null);
                mProgress.dismiss();
            }
        });

        mMainActivitySharedViewModel.getFavoriteMigrationJudgeResult().observe(this, event -> {
            FavoriteMigrationJudgeResult judgeResult = event.getContentIfNotHandled();
            // Only FileToDB triggers work here. It passes the file-based favorite list to the
            // database migration, whose result arrives as a FavoriteMigrationState in the observer
            // above.
            if (judgeResult instanceof FavoriteMigrationJudgeResult.FileToDB) {
                mMainActivitySharedViewModel.migrateFavoriteFileToDB(mFavoriteProvider.getFavoriteList());
            }
        });
    }

    /**
     * Observers for the favorite-expired local push flow. The nav host is looked up once here and
     * captured, and the Fetching state shows the progress dialog on its child fragment manager.
     */
    private void consumeUIMainActivityViewModelForExpiredPush() {
        NavHostFragment fragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        // A live home opens home detail and shares push info with the home's PSID and push id
        // BOOKMARK_EXPIRED_PUSH.
        mMainActivityViewModel.getHomeInfoOfFavoriteExpiredPush().observe(this, event -> {
            HomeInfo homeInfo = event.getContentIfNotHandled();
            if (homeInfo == null) return;

            moveToHomeDetail(homeInfo, LAUNCH_TYPE_FOR_BOOKMARK_EXPIRED_PUSH);
            mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(
                    new AttentionHomeInfo(
                        PUSH_ID_FOR_BOOKMARK_EXPIRED_PUSH,
                        homeInfo.getPSID(),
                        ""
                    )
            );
        });

        // A parent home opens its child home list instead of a detail page.
        mMainActivityViewModel.getExpiredHomeInfoParentLiveData().observe(this, event -> {
            HomeInfoParent parentHomeInfo = event.getContentIfNotHandled();
            if (parentHomeInfo == null) return;

            moveToOrganized(parentHomeInfo);
            mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(
                    new AttentionHomeInfo(
                            PUSH_ID_FOR_BOOKMARK_EXPIRED_PUSH,
                            parentHomeInfo.getPSID(),
                            ""
                    )
            );
        });

        // An expired home switches to the favorites tab, carrying the home when one came back.
        // When none did, the shared PSID is empty.
        mMainActivityViewModel.getHomeInfoOfExpiredExpiredPush().observe(this, event -> {
            Timber.d("mMainActivityViewModel.getPsidOfExpiredFavoriteAttention().observe お気に入り期限切れ");
            HomeInfo homeInfo = event.getContentIfNotHandled();
            if (homeInfo != null) {
                moveToFavoriteListAsExpired(new FavoriteListTransitionInfo.PushTransitionWithExpiredHomeInfo(homeInfo));
            } else {
                moveToFavoriteListAsExpired(FavoriteListTransitionInfo.PushTransitionWithoutExpiredHomeInfo.INSTANCE);
            }

            mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(
                    new AttentionHomeInfo(
                            PUSH_ID_FOR_BOOKMARK_EXPIRED_PUSH,
                            homeInfo != null ? homeInfo.getPSID() : "",
                            ""
                    )
            );
        });

        mMainActivityViewModel.getExpiredUiState().observe(this, event -> {
            FavoriteExpiredUiState expiredUiState = event.getContentIfNotHandled();
            if (expiredUiState == null) {
                return;
            }

            // Fetching replaces mProgress with a new dialog. Every other state closes it through
            // dismissDialog, which also sets the field to null. Error moves to the favorites tab
            // and shares the PSID stored in the view model under a different push id. LogicError
            // shares null.
            if (expiredUiState instanceof FavoriteExpiredUiState.Fetching) {
                Timber.d("expiredUiState: Fetching");
                mProgress = createProgressDialog();
                mProgress.show(fragment.getChildFragmentManager(), DIALOG_TAG);
            } else if (expiredUiState instanceof FavoriteExpiredUiState.NetworkError) {
                Timber.d("expiredUiState: NetworkError");
                dismissDialog();

                AlertMessageDialogFragment.showNetWorkFailedDialog(MainActivity.this.getSupportFragmentManager());
            } else if (expiredUiState instanceof FavoriteExpiredUiState.LogicError) {
                Timber.d("expiredUiState: LogicError");
                dismissDialog();
                mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(null);
            } else if (expiredUiState instanceof FavoriteExpiredUiState.Error) {
                Timber.d("expiredUiState: Error");
                dismissDialog();
                moveToFavoriteListAsExpired(FavoriteListTransitionInfo.PushTransitionWithoutExpiredHomeInfo.INSTANCE);

                mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(
                        new AttentionHomeInfo(
                                "BOOKMARK_EXPIRED_NOTIFICATION",
                                mMainActivityViewModel.getPsidOfExpiredFavorite(),
                                ""
                        )
                );
            } else {
                Timber.d("expiredUiState: else");
                dismissDialog();
            }
        });
    }

    /**
     * Same pattern for remote favorite-attention pushes, with an open event sent for each outcome:
     * home detail, child home list or favorites list. Push id and PSID come from the view model's
     * attention info and are empty strings when it has none. The group id is empty when the home
     * has none.
     */
    private void consumeUIMainActivityViewModelForAttentionPush() {
        NavHostFragment fragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        mMainActivityViewModel.getHomeInfoLiveData().observe(this, event -> {
            HomeInfo homeInfo = event.getContentIfNotHandled();
            if (homeInfo != null) {
                Timber.d("mMainActivityViewModel.getHomeInfoLiveData().observe 物件情報を取得しました");
                moveToHomeDetail(homeInfo, AppLaunchType.FirebasePush.FavoriteAttentionPush.class.getSimpleName());
                AttentionHomeInfo attentionHomeInfo = mMainActivityViewModel.getAttentionHomeInfoOfFavoriteAttentionPush();
                String groupId = "";
                if (homeInfo.getGroupID() != null) {
                    groupId = homeInfo.getGroupID();
                }
                String push_id = "";
                String psid = "";
                if (attentionHomeInfo != null) {
                    push_id = attentionHomeInfo.getPushId();
                    psid = attentionHomeInfo.getPsid();
                }
                mTreasure.sendTDEventNew(178L, "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "お気に入り物件詳細", psid, groupId, null);
            }
        });

        mMainActivityViewModel.getHomeInfoParentLiveData().observe(this, event -> {
            HomeInfoParent parentHomeInfo = event.getContentIfNotHandled();
            if (parentHomeInfo != null) {
                Timber.d("mMainActivityViewModel.getHomeInfoParentLiveData().observe 親物件情報を取得しました");
                moveToOrganized(parentHomeInfo);
                AttentionHomeInfo attentionHomeInfo = mMainActivityViewModel.getAttentionHomeInfoOfFavoriteAttentionPush();
                String groupId = "";
                if (parentHomeInfo.getGroupId() != null) {
                    groupId = parentHomeInfo.getGroupId();
                }
                String push_id = "";
                String psid = "";
                if (attentionHomeInfo != null) {
                    push_id = attentionHomeInfo.getPushId();
                    psid = attentionHomeInfo.getPsid();
                }
                mTreasure.sendTDEventNew(178L, "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "お気に入り子物件一覧", psid, groupId, null);
            }
        });

        mMainActivityViewModel.getHomeInfoOfExpiredFavoriteAttention().observe(this, event -> {
            Timber.d("mMainActivityViewModel.getPsidOfExpiredFavoriteAttention().observe お気に入り期限切れ");
            HomeInfo homeInfo = event.getContentIfNotHandled();
            if (homeInfo != null) {
                moveToFavoriteListAsExpired(new FavoriteListTransitionInfo.PushTransitionWithExpiredHomeInfo(homeInfo));
            } else {
                moveToFavoriteListAsExpired(FavoriteListTransitionInfo.PushTransitionWithoutExpiredHomeInfo.INSTANCE);
            }

            AttentionHomeInfo attentionHomeInfo = mMainActivityViewModel.getAttentionHomeInfoOfFavoriteAttentionPush();
            String groupId = "";
            if (homeInfo != null && homeInfo.getGroupID() != null) {
                groupId = homeInfo.getGroupID();
            }
            String push_id = "";
            String psid = "";
            if (attentionHomeInfo != null) {
                push_id = attentionHomeInfo.getPushId();
                psid = attentionHomeInfo.getPsid();
            }
            mTreasure.sendTDEventNew(178L, "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "お気に入り一覧", psid, groupId, null);
        });

        mMainActivityViewModel.getUiState().observe(this, event -> {
            FavoriteAttentionUiState uiState = event.getContentIfNotHandled();
            if (uiState == null) {
                return;
            }

            // Mirrors the expired-push UI state handling. Error here also sends the open event,
            // with a null group id.
            if (uiState instanceof FavoriteAttentionUiState.Fetching) {
                Timber.d("uiState: Fetching");
                mProgress = createProgressDialog();
                mProgress.show(fragment.getChildFragmentManager(), DIALOG_TAG);
            } else if (uiState instanceof FavoriteAttentionUiState.NetworkError) {
                Timber.d("uiState: NetworkError");
                dismissDialog();

                AlertMessageDialogFragment.showNetWorkFailedDialog(MainActivity.this.getSupportFragmentManager());
            } else if (uiState instanceof FavoriteAttentionUiState.LogicError) {
                Timber.d("uiState: LogicError");
                dismissDialog();
                mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(null);
            } else if (uiState instanceof FavoriteAttentionUiState.Error) {
                Timber.d("uiState: Error");
                dismissDialog();
                moveToFavoriteListAsExpired(FavoriteListTransitionInfo.PushTransitionWithoutExpiredHomeInfo.INSTANCE);
                AttentionHomeInfo attentionHomeInfo = mMainActivityViewModel.getAttentionHomeInfoOfFavoriteAttentionPush();
                String push_id = "";
                String psid = "";
                if (attentionHomeInfo != null) {
                    push_id = attentionHomeInfo.getPushId();
                    psid = attentionHomeInfo.getPsid();
                }
                mTreasure.sendTDEventNew(178L, "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "お気に入り一覧", psid, null, null);
            } else {
                Timber.d("uiState: else");
                dismissDialog();
            }
        });
    }

    /**
     * Each of the three lookup observers keeps the first result, builds the matching entity and
     * reports completion. An empty list also reports completion and leaves that entity null. Null
     * content returns without reporting.
     */
    private void consumeUIGetLocationsByDeepLinkParams() {
        getLocationsByDeepLinkParamsViewModel.getAreaCityList().observe(this, event -> {
            List<AreaCityModel> areaCityList = event.getContentIfNotHandled();

            if (areaCityList == null) {
                return;
            }
            if (areaCityList.isEmpty()) {
                onFinishGetLocationsByDeepLinkParams();
                return;
            }

            // When several cities match the names, only the first one is used.
            AreaCityModel areaCityModel = areaCityList.get(0);
            mAreaCityEntity = AreaCity.createInstance(
                    areaCityModel.getAreaCode(),
                    areaCityModel.getAreaName(),
                    areaCityModel.getAreaNameEnglish(),
                    areaCityModel.getPrefectureCode(),
                    areaCityModel.getPrefectureName(),
                    areaCityModel.getPrefectureNameEnglish(),
                    areaCityModel.getCityGroupCode(),
                    areaCityModel.getCityGroupName(),
                    areaCityModel.getCityCode(),
                    areaCityModel.getCityName(),
                    areaCityModel.getCityNameEnglish(),
                    areaCityModel.getDesinated()
            );

            onFinishGetLocationsByDeepLinkParams();
        });

        getLocationsByDeepLinkParamsViewModel.getAreaStationList().observe(this, event -> {
            List<AreaStationModel> areaStationList = event.getContentIfNotHandled();

            if (areaStationList == null) {
                return;
            }
            if (areaStationList.isEmpty()) {
                onFinishGetLocationsByDeepLinkParams();
                return;
            }

            AreaStationModel areaStationModel = areaStationList.get(0);
            mAreaStationEntity = AreaStation.createInstance(
                    areaStationModel.getAreaCode(),
                    areaStationModel.getAreaName(),
                    areaStationModel.getAreaNameEnglish(),
                    areaStationModel.getPrefectureCode(),
                    areaStationModel.getPrefectureName(),
                    areaStationModel.getPrefectureNameEnglish(),
                    areaStationModel.getStationCode(),
                    areaStationModel.getStationName(),
                    areaStationModel.getStationNameEnglish(),
                    areaStationModel.getLineCode(),
                    areaStationModel.getLineName(),
                    areaStationModel.getLocationSearch(),
                    areaStationModel.getPositionCoordinate().getLatitude(),
                    areaStationModel.getPositionCoordinate().getLongitude()
            );

            onFinishGetLocationsByDeepLinkParams();
        });

        getLocationsByDeepLinkParamsViewModel.getPrefectureList().observe(this, event -> {
            List<AreaPrefectureModel> areaPrefectureList = event.getContentIfNotHandled();

            if (areaPrefectureList == null) {
                return;
            }
            if (areaPrefectureList.isEmpty()) {
                onFinishGetLocationsByDeepLinkParams();
                return;
            }

            AreaPrefectureModel prefectureModel = areaPrefectureList.get(0);
            mAreaPrefecture = AreaPrefecture.createInstance(
                    prefectureModel.getAreaCode(),
                    prefectureModel.getAreaName(),
                    prefectureModel.getAreaNameEnglish(),
                    prefectureModel.getPrefectureCode(),
                    prefectureModel.getPrefectureName(),
                    prefectureModel.getPrefectureNameEnglish(),
                    prefectureModel.getCityGroupCode(),
                    prefectureModel.getCityGroupName()
            );

            onFinishGetLocationsByDeepLinkParams();
        });
    }

    /**
     * Stores version 1.0.1 after a successful migration. migrateMarketPrice compares against the
     * same literal, so the two strings must change together.
     */
    private void consumeUIMigrateMarketPriceViewModel() {
        mMigrateMarketPriceViewModel.getOnCompleteMigrate().observe(this, event -> {
            Boolean onCompleteMigrateState = event.getContentIfNotHandled();
            if (Boolean.TRUE.equals(onCompleteMigrateState)) {
                PreferenceUtil.setMarketPriceFileVersion(this, "1.0.1");
            }
        });
    }

    /**
     * Decrements before comparing. For a three-segment link the count starts at 2: the first
     * lookup leaves 1 and returns, and the second leaves 0 and goes on. A one-segment link calls
     * this with 0, which becomes -1, and goes on at once.
     */
    private void onFinishGetLocationsByDeepLinkParams() {
        if (--mPendingDeepLinkLookups > 0) {
            return;
        }
        // The search options and the deep link URI are saved before the search tab is selected and
        // the search starts.
        saveHomeSearchOptionsDeeplink();
        mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.SEARCH_TAB_INDEX));

        Fragment currentFragment = getFragmentFromNavHost(0);
        if (currentFragment instanceof StartSearchCallback) {
            ((StartSearchCallback)currentFragment).onStartHomeSearch(null);
        }

        mProgress.dismiss();
    }

    /**
     * Lets a caller run a migration step with its own judge result and learn the outcome through
     * the listener. The listener stays set and also receives later states.
     */
    public void setMigrateFavoriteResult(FavoriteMigrationJudgeResult result,
                                         OnCompleteFavoriteMigrationListener listener) {
        onCompleteFavoriteMigrationListener = listener;
        mMainActivitySharedViewModel.setFavoriteMigrationJudgeResult(result);
    }

    // 相場ファイルが最新でなければマイグレーションする
    private void migrateMarketPrice() {
        // Migration runs unless the stored version equals 1.0.1, which includes the case where no
        // version is stored.
        if (!Objects.equals(PreferenceUtil.getMarketPriceFileVersion(this), "1.0.1")) {
            mMigrateMarketPriceViewModel.migrate();
        }
    }

    /**
     * HomeInfoParent を ChildHomeListFragment に受け渡し、画面遷移する。
     * @param homeInfoParent 親物件情報
     */
    private void moveToOrganized(HomeInfoParent homeInfoParent) {
        // Arguments for ChildHomeListFragment: a result count of "0", not opened from search, and
        // flagged as a favorite attention transition. MasterDetailFragment wraps them for the
        // organized graph.
        Bundle parameters = new Bundle();
        parameters.putParcelable("key_home_info_parent", homeInfoParent);
        parameters.putString("key_result_count", "0");
        parameters.putBoolean("key_search_activity", false);
        parameters.putBoolean("key_bookmark_attention", true);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            navController.navigate(R.id.navigation_search_result_organized_graph, MasterDetailFragment.createParameters("ChildHomeListFragment", ChildHomeListFragment.class, parameters));
        }
    }

    /**
     * 通知押下による画面遷移の場合、検索結果画面まで戻る
     * @param domainObject 通知の物件情報
     */
    private void popupToSearchResultFragment(AttentionHomeInfo domainObject) {
        // Clears the platform fragment back stack down to and including the "TAG" entry (flag 1
        // means inclusive), then pops the navigation stack to the search-result destination. If
        // navigation still has to move, a destination listener shares the attention info on
        // arrival. If it is already there, the info is shared at once.
        Timber.d("popUpToSearchResultFragment");
        getFragmentManager().popBackStackImmediate("TAG", 1); // POP_BACK_STACK_INCLUSIVE
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);

        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            if (navController.getCurrentDestination().getId() != R.id.navigation_search_result) {
                navController.addOnDestinationChangedListener(new NavigationOnDestinationChangedListener(domainObject, mMainActivitySharedViewModel));
            } else {
                mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(domainObject);
            }
            navController.popBackStack(R.id.navigation_search_result, false);
        }
    }

    private void moveToFavoriteListAsExpired(FavoriteListTransitionInfo favoriteListTransitionInfo) {
        // Stores the transition info before switching tabs, so the favorites screen can read it.
        // If favorites is already selected, only the info is updated.
        mMainActivitySharedViewModel.setFavoriteAttentionTransitionInfo(favoriteListTransitionInfo);

        // タブがお気に入り一覧ではなかったらお気に入り一覧に移動する
        if (mBottomNavigationView.getSelectedItemId() != BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.FAVORITE_TAB_INDEX)) {
            mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.FAVORITE_TAB_INDEX));
        }
    }

    /**
     * Creates a new dialog on every call. Callers store it in mProgress and show it with
     * DIALOG_TAG.
     */
    private NetworkAlertMessageDialogFragment createProgressDialog() {
        Timber.e("createDialog");
        final NetworkAlertMessageDialogFragment dialog = new NetworkAlertMessageDialogFragment();
        dialog.setMessage(R.string.dialog_progress_message);
        return dialog;
    }

    /**
     * Does nothing when no dialog is held. Setting the field to null makes a second call do
     * nothing as well.
     */
    private void dismissDialog() {
        Timber.e("dismissDialog");
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
    }

    /**
     * The tutorial is blocked for a local-push modal launch that has not yet been opened, and for
     * any new-arrival launch. Both are judged from the current intent.
     */
    public boolean isEnableTutorialStart() {
        boolean enableTutorialStart = true;
        // ローカル通知からの起動時
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_MODAL, false) && !isModalStarted) {
            enableTutorialStart = false;
        }
        // 新着通知からの起動時
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_NEWLY_ARRIVAL, false)) {
            enableTutorialStart = false;
        }
        return enableTutorialStart;
    }

    // 既読物件の非表示設定の変更を反映する
    public void onChangeHideReadHomes(boolean isHide) {
        Fragment currentFragment = getFragmentFromNavHost(0);

        if (isHide) {
            Fragment fragment;

            if (mIsTablet) {
                fragment = ((MasterDetailFragment)currentFragment).getMasterFragment();
            } else {
                Fragment navFragment = currentFragment;
                fragment = navFragment.getChildFragmentManager().findFragmentByTag("Container");
            }

            if (fragment instanceof TabSelectedCallback) {
                ((TabSelectedCallback)fragment).onTabSelected();
            }
        } else {
            if (currentFragment instanceof StartSearchCallback) {
                ((StartSearchCallback)currentFragment).onStartHomeSearch(null);
            }
        }
    }

    /**
     * The RestrictedApi suppression covers the internal bottom navigation view classes used to
     * place the new-arrival badge.
     */
    @SuppressLint("RestrictedApi")
    private void initBottomNavigationView() {
        // ボトムナビゲーションバー設定
        mBottomNavigationView = findViewById(R.id.nav_view);
        // Needs mToolbar and mAppLaunchType to be set already, so onCreate calls this after both.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        NavController navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener(new BottomNavigationDestinationChangedListener(mToolbar, mBottomNavigationView));
        NavigationUI.setupWithNavController(mBottomNavigationView, navController);

        // 新着タブのバッジ設定
        BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView)mBottomNavigationView.getChildAt(0)).getChildAt(3);
        mNewArrivalBadgeView = LayoutInflater.from(this).inflate(R.layout.new_arrival_badge, itemView, true)
                .findViewById(R.id.tab_new_arrival_top_new_icon);
        setVisibleNewArrivalLabelIcon(false);

        // On phones, a launch that will open home detail by PSID or group id hides the bottom bar
        // up front. onStart repeats this check.
        if ((mAppLaunchType.getAppLaunchMoveType(mIsTablet) instanceof AppLaunchMoveType.HomeDetailWithPsid ||
                mAppLaunchType.getAppLaunchMoveType(mIsTablet) instanceof AppLaunchMoveType.HomeDetailWithGroupId) &&
                !mIsTablet) {
            // スマートフォンで物件詳細画面に遷移する予定の場合は非表示にする
            switchMenusVisibility(false);
        }
    }

    // アプリバージョンが変わっていればリリースノートを表示する
    private void checkShowReleaseNoteDialog(int count) {
        // count is only logged. No dialog appears on a fresh install, where the stored version is
        // empty, or for in-app deep links. The current version is stored either way, so the dialog
        // appears once per version change.
        Timber.d("Boot Count:%s", count);
        String appVersion = PreferenceUtil.getAppVersion(this);
        if (!appVersion.equals(AppInfoGetter.versionName(this))
                && !(mAppLaunchType instanceof AppLaunchType.DeepLinkAndroidApp) && !appVersion.isEmpty()) {
            ReleaseNoteFragment.showReleaseNoteDialog(getSupportFragmentManager());
        }
        PreferenceUtil.setAppVersion(this, AppInfoGetter.versionName(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart が呼ばれました");

        // Brings back the bottom bar when no special move is planned. Phones that expect home
        // detail keep it hidden.
        AppLaunchMoveType appLaunchMoveType = mAppLaunchType.getAppLaunchMoveType(mIsTablet);

        if (appLaunchMoveType instanceof AppLaunchMoveType.None) {
            switchMenusVisibility(true);
        } else if (appLaunchMoveType instanceof AppLaunchMoveType.HomeDetailWithPsid || appLaunchMoveType instanceof AppLaunchMoveType.HomeDetailWithGroupId) {
            if (!mIsTablet) {
                switchMenusVisibility(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause が呼ばれました");
        // Buffered analytics events are uploaded on every pause.
        mTreasure.uploadBufferedEvents();
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop が呼ばれました");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy が呼ばれました");
        // Ends the analytics session that onCreate started.
        mTreasure.endSession();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // レコメンド画面の多重起動を防ぐ
        outState.putBoolean(KEY_DID_START_RECOMMEND_ACTIVITY, mDidStartRecommendActivity);
        // 起動判定を保持
        outState.putBoolean(STATE_FLAG_OPENING_SEARCH_OPTIONS, mIsOpenFromSearchOptions);

        // Logs the size in bytes of the saved state.
        Timber.i("onSaveInstanceState() outState's byte is %s", BundleExtensionKt.getBundleSizeInBytes(outState));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Timber.d("keyEvent:%s", keyCode);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 起動中のアプリに新しいIntentが届いた場合に呼ばれる。
     * @param intent　受け取ったIntent
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        // The launch type is parsed again first. A modal local push is fetched at once, and
        // isModalMove stops onResume from fetching it a second time. A new-arrival launch only
        // sets a flag for onResume. Otherwise a web deep link runs checkIntent and the area-data
        // chain and marks the search for onResume, and the app scheme starts a deep link search
        // when parsed as DeepLinkAndroidApp. The intent is made current at the end, so onResume
        // reads its extras.
        if (intent != null) {
            Timber.d("onNewIntent : %s", intent.getScheme());

            mAppLaunchType = parseAndroidAppIntent(intent);

            String scheme = intent.getScheme();
            // ローカル通知からの遷移チェック
            if (intent.getBooleanExtra(MainActivity.EXTRA_IS_LAUNCH_MODAL, false)) {
                Timber.d("onNewIntent launchModalWebActivity ");
                isModalMove = true;
                handleFavoriteExpiredLocalPush(intent.getExtras().getString(MainActivity.EXTRA_PSID_FOR_MODAL));
            }
            // 新着通知からの遷移チェック
            if (intent.getBooleanExtra(MainActivity.EXTRA_IS_LAUNCH_NEWLY_ARRIVAL, false)) {
                Timber.d("NEWLY_ARRIVAL_NOTIFICATION_CHECK");
                isNewlyArrivalStart = true;
            } else if ("niftymyhomerent-deeplink".equals(scheme)) {
                Timber.d("onNewIntent Depplink");
                // Depplink処理
                setIntent(intent);
                if (checkIntent(intent)) {
                    initDB();
                    isSearchResultStart = true;
                }
            } else if ("myhomerent".equals(scheme)) {
                if (mAppLaunchType instanceof AppLaunchType.DeepLinkAndroidApp) {
                    AppLaunchType appLaunchType = AppLaunchType.Companion.fromURL(intent.getData());
                    // Passes the URL path and the move type parsed from the same URL.
                    mMainActivitySharedViewModel.searchHomeByDeeplink(intent.getData().getPath(),
                            appLaunchType.getAppLaunchMoveType());
                }
            }
        }
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onNavigateSearchOptions() {
        // Opens search options only when no deep link or push move is planned.
        if (mAppLaunchType.getAppLaunchMoveType(mIsTablet) instanceof AppLaunchMoveType.None) {
            navigateSearchOptionsFragment();
        }
    }

    @Override
    public Uri getReferrer() {
        return super.getReferrer();
    }

    /**
     * Returns without doing anything when offline or when no PSID came with the notification.
     * Otherwise the view model fetch leads to the expired-push observers.
     */
    private void handleFavoriteExpiredLocalPush(String psid) {
        if (!NetworkCommon.isConnected(getApplicationContext())) {
            Timber.d("handleFavoriteExpiredLocalPush error network instability");
            return;
        }
        if (psid == null) {
            Timber.d("handleFavoriteExpiredLocalPushy error psid == null");
            return;
        }
        Timber.d("handleFavoriteExpiredLocalPush psid = " + psid);
        mMainActivityViewModel.getHomeInfoOfFavoriteExpired(psid);
    }

    /**
     * Creates each app channel and removes the old CV local channel. A NullPointerException stops
     * the remaining calls and is logged.
     */
    public void createNotificationChannel() {
        try {
            NotificationUtil.createNewlyArrivalNotificationChannel(getApplicationContext());
            NotificationUtil.createInfoNotificationChannel(getApplicationContext());
            NotificationUtil.createRecommendNotificationChannel(getApplicationContext());
            NotificationUtil.createBookmarkAttentionNotificationChannel(getApplicationContext());
            NotificationUtil.createBookmarkExpiredNotificationChannel(getApplicationContext());
            NotificationUtil.deleteCVLocalNotificationChannel(getApplicationContext());
        } catch (NullPointerException e) {
            Timber.e(e.toString());
        }
    }

    /**
     * The preference and the tracking property change only when the system channel state differs
     * from the stored value.
     */
    private void syncInformationNotificationSetting() {
        boolean sysState = isEnableNotificationChannel(MainActivity.this, getString(R.string.information_notification_channel_id));
        boolean infoState = PreferenceUtil.getNotificationInformationSetting(getApplicationContext());
        
        if (sysState != infoState) {
            PreferenceUtil.setNotificationInformationSetting(getApplicationContext(), sysState);
            TrackingUtil.setInformationNotification(sysState ? "true" : "false");
        }
    }

    /**
     * The result defaults to true and stays true when a NullPointerException is caught, for
     * example when no channel has this id, because getNotificationChannel then returns null. It is
     * false only when notifications are off for the whole app or the channel's importance is NONE.
     */
    public static boolean isEnableNotificationChannel(Context context, String channel_id) {
        boolean isEnableNotificationChannel = true;
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context.getApplicationContext());
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            if (notificationManagerCompat.areNotificationsEnabled() && notificationManager.getNotificationChannel(channel_id).getImportance() != NotificationManager.IMPORTANCE_NONE) {
                isEnableNotificationChannel = true;
            } else {
                isEnableNotificationChannel = false;
            }
        } catch (NullPointerException e){
            Timber.e(e.toString());
        }
        return isEnableNotificationChannel;
    }

    private void sendNotificationInfo(Context context) {
        // Registration needs an account that has already been delivered. peekContent is used here
        // instead of getContentIfNotHandled. When notifications are off for the whole app, the
        // UUID is unregistered without any account check.
        final boolean enableAllNotification = NotificationUtil.isEnabledAllNotification(context);
        final boolean enableNiftyNotification = NotificationUtil.isEnabledNiftyNotification(context);
        final boolean enableRecommendNotification = NotificationUtil.isEnabledRecommendNotification(context);
        final boolean enableNewlyArrivalNotification = NotificationUtil.isEnabledNewlyArrivalNotification(context);
        final boolean enableBookmarkAttentionNotification = NotificationUtil.isEnabledAttentionBookmarkNotification(context);

        // CVローカル通知のチャネルを削除する
        NotificationUtil.deleteCVLocalNotificationChannel(context);

        if (enableAllNotification) {
            LiveDataEvent<UserModel> data = mMainActivitySharedViewModel.getAccountLiveData().getValue();
            if (data != null) {
                UserModel userModel = data.peekContent();
                if (userModel != null) {
                    mNotificationSettingViewModel.registerNotificationSetting(
                            context,
                            mTreasure.getTdUUID(),
                            enableNiftyNotification,
                            enableRecommendNotification,
                            enableNewlyArrivalNotification,
                            enableBookmarkAttentionNotification,
                            userModel.getId()
                    );
                }
            }
        } else {
            mNotificationSettingViewModel.unregisterNotificationSetting(mTreasure.getTdUUID());
        }
    }

    /**
     * Refreshes the locally saved new-arrival search data through a workflow. onCreate calls it
     * once per fresh start, with the analytics UUID as the user id.
     */
    private void updateNewArrivalLocalSavedData(Context context, String userId) {
        SavedSearchConditionsDataStore dataStore =
                new SavedSearchConditionsDataStore(
                        SavedSearchConditionsModule.provideSavedSearchConditionsAPIstatic(context),
                        context, userId);
        SavedSearchConditionsRegisterInteractor interactor =
                new SavedSearchConditionsRegisterInteractor(dataStore);
        UpdateNewArrivalLocalSavedDataWorkFlow workflow =
                new UpdateNewArrivalLocalSavedDataWorkFlow(context, interactor);
        workflow.startWorkflow();
    }

    public void setVisibleNewArrivalLabelIcon(final boolean visible) {
        Timber.d("setVisibleNewArrivalLabelIcon: " + visible);
        if (mNewArrivalBadgeView != null) {
            mNewArrivalBadgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Region: Deeplink (helper functions)

    /**
     * DeepLinkでの遷移かどうか
     * @param intent 引数
     * @return true / false
     */
    private boolean checkIntent(final Intent intent) {

        // Accepts only a VIEW intent with data, the web deep link scheme, and a URL that contains
        // http, the expected host and /rent/. It then stores the params and the URI. Anything else
        // returns false and the app starts normally.
        final String action = intent.getAction();
        final Uri data = intent.getData();
        final String scheme = intent.getScheme();
        // action.VIEW かつ data が null でない場合のみ処理する
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Timber.d("data:%s", data);
            Timber.d("scheme:%s", scheme);
            if ("niftymyhomerent-deeplink".equals(scheme)) { // deeplink
                String url = data.toString();
                if (url.contains("http") && url.contains("rent-search.example") && url.contains("/rent/")) {
                    getParamFromUrl(url);
                    mDeeplinkUri = data;
                    return true;
                } else {
                    Timber.d("URL が不正です。通常検索に移行します。");
                }
            }
        }
        return false;
    }

    /**
     * A null intent or a non-VIEW intent gives Normal. For a VIEW intent with data, the type comes
     * from the URL, and a DeepLinkMyHomeRent type also stores the params and URI as a side effect.
     */
    private AppLaunchType parseAndroidAppIntent(final Intent intent) {
        if (intent == null) {
            return AppLaunchType.Normal.INSTANCE;
        }
        final String action = intent.getAction();
        final Uri data = intent.getData();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Timber.d("parseAndroidAppIntent data:%s", data);
            // URLから起動タイプを判定
            AppLaunchType appLaunchType = AppLaunchType.Companion.fromURL(data);
            if (appLaunchType instanceof  AppLaunchType.DeepLinkMyHomeRent) {
                getParamFromUrl(data.toString());
                mDeeplinkUri = data;
            }
            return appLaunchType;
        }
        return AppLaunchType.Normal.INSTANCE;
    }

    /**
     * Keeps the URL from the first "rent/" onward and splits it on "/", so ".../rent/x/y" gives
     * ["rent","x","y"]. A trailing slash adds no item, because String.split drops trailing empty
     * strings. If "rent/" is absent, the previous params stay.
     */
    private void getParamFromUrl(String url) {
        String param = null;
        final int index = url.indexOf("rent/");
        if (-1 < index) {
            param = url.substring(index);
        }
        if (param != null) {
            mDeeplinkParam = param.split("/");
        }
        Timber.d("getParamFromUrl() param is %s", param);
    }

    /**
     * DeepLinkの検索条件を検索履歴に保存する
     */
    private void saveHomeSearchOptionsDeeplink() {
        // Station and city links add a history entry holding the found entity and the last
        // selected prefecture. If the entity is missing, the deep link URI is cleared and the
        // method returns. Top-level links and other lengths skip the history but still publish the
        // URI.
        final HomeSearchOptions options = new HomeSearchOptions();
        options.setDefaultValues();
        boolean addHistory = true;
        switch (mDeeplinkParam.length) {
            case SEARCH_STATION: {
                if (mAreaStationEntity == null) {
                    DeeplinkUtil.getInstance().setDeeplinkUri(null);
                    return;
                }
                options.addStationEntity(mAreaStationEntity.getStationCode(), mAreaStationEntity);
                options.setLastSelectedPrefectureID(mAreaPrefecture);
                break;
            }
            case SEARCH_CITY: {
                if (mAreaCityEntity == null) {
                    DeeplinkUtil.getInstance().setDeeplinkUri(null);
                    return;
                }
                options.addCityEntity(mAreaCityEntity.getCityCode(), mAreaCityEntity);
                options.setLastSelectedPrefectureID(mAreaPrefecture);
                break;
            }
            case SEARCH_TOP:
            default:
                addHistory = false;  // 履歴は追加しない
        }

        if (addHistory) {
            HomeSearchOptionsProvider.getSharedProvider(this).addHistorySearchOptions(options);
        }

        DeeplinkUtil.getInstance().setDeeplinkUri(mDeeplinkUri);
    }

    // End region

    private void initDB() {
        // Shows the progress dialog, which the chain closes at its end or on migration failure,
        // then asks whether area data needs migration.
        Timber.d("initDB() が呼ばれました");
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        mProgress = createProgressDialog();
        mProgress.show(navHostFragment.getChildFragmentManager(), DIALOG_TAG);
        areaMigrationViewModel.judgeNeedMigrate();
    }

    private void getParameterFromDB() {
        // Clears the previous lookup results and sets how many results to wait for. Lengths 3 and
        // 4 wait for a city or station result plus a prefecture result (2). Length 2 waits only
        // for the prefecture (1). Shorter links wait for none and finish at once.
        Timber.d("getParameterFromDB() count is %s", mDeeplinkParam.length);
        mAreaCityEntity = null;
        mAreaStationEntity = null;
        mAreaPrefecture = null;
        mPendingDeepLinkLookups = (mDeeplinkParam.length == SEARCH_CITY || mDeeplinkParam.length == SEARCH_STATION) ? 2 : (1 < mDeeplinkParam.length ? 1 : 0);
        switch (mDeeplinkParam.length) {
            case SEARCH_CITY: {
                getLocationsByDeepLinkParamsViewModel.getAreaCitiesByEnglishName(mDeeplinkParam[1], mDeeplinkParam[2]);
                break;
            }
            case SEARCH_STATION: {
                getLocationsByDeepLinkParamsViewModel.getAreaStationsByEnglishName(mDeeplinkParam[3]);
                break;
            }
        }

        if (1 < mDeeplinkParam.length) {
            getLocationsByDeepLinkParamsViewModel.getPrefecturesByEnglishName(mDeeplinkParam[1]);
        } else {
            onFinishGetLocationsByDeepLinkParams();
        }
    }

    /**
     * Returns false when the extras yield no params, which lets onResume try the other push
     * branches.
     */
    private boolean handleRecommendPush(final AppLaunchType.FirebasePush.RecommendSearch mAppLaunchType,
                                     Bundle intentExtras) {
        final HashMap<String, String> params =
                mAppLaunchType.parseExtras(intentExtras);

        if (params == null || params.size() <= 0) {
            return false;
        }

        startRecommendActivity(params);

        return true;
    }

    private boolean handleFavoriteAttentionPush(final AppLaunchType.FirebasePush.FavoriteAttentionPush mAppLaunchType,
                                                final Bundle intentExtras) {
        // Null info clears the shared attention info and returns false. Otherwise the back stack
        // is unwound to search result before the fetch starts, and the extras are emptied so a
        // later onResume does not handle the same push again.
        final AttentionHomeInfo domainObject =
                mAppLaunchType.parseExtras(intentExtras);

        if (domainObject == null) {
            mMainActivitySharedViewModel.shareFavoriteAttentionHomeInfo(null);
            return false;
        }

        popupToSearchResultFragment(domainObject);
        mMainActivityViewModel.getHomeInfoOfFavoriteAttention(domainObject);

        // 通知のデータを消費して、再処理しないようにする
        getIntent().removeExtra("url");
        getIntent().removeExtra("google.message_id");
        getIntent().replaceExtras(new Bundle());

        return true;
    }

    /**
     * Clears url and push_id, shows the new-arrival label, switches to the new-arrival tab and
     * sends the open event with the push id.
     */
    private void handleNewArrivalPush(final AppLaunchType.FirebasePush.NewArrival mAppLaunchType) {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
        // 通知のデータを消費して、再処理しないようにする
        getIntent().removeExtra("url");
        getIntent().removeExtra("push_id");
        // 新着ラベル表示
        setVisibleNewArrivalLabelIcon(true);
        // 新着タブへ
        mBottomNavigationView.setSelectedItemId(BottomNavigationDestinationChangedListener.Companion.index2NavigationId(BottomNavigationDestinationChangedListener.NEW_ARRIVAL_TAB_INDEX));
        // 通知から起動TreasureDataイベント
        mTreasure.sendTDEventNew(178L,"action", "プッシュ通知", "リモートプッシュ通知開封", mAppLaunchType.getPushId(), "新着概要画面", "", null,"");
    }

    /**
     * url is removed before the guard, so even a repeated push loses it. The push id defaults to
     * empty. If building the search params throws, the error is logged, nothing is stored and the
     * navigation still happens. The extras are emptied only when the nav host is found.
     */
    private void startRecommendActivity(
            final HashMap<String, String> params
            ) {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
        getIntent().removeExtra("url");

        if (mDidStartRecommendActivity) {
            return;
        }
        mDidStartRecommendActivity = true;
        String push_id = "";
        if (getIntent().getExtras().getString("push_id") != null){
            push_id = getIntent().getExtras().getString("push_id");
        }
        mTreasure.sendTDEventNew(178L,
                "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "レコメンド物件一覧画面", null, null, null);

        final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            final NavController controller = navHostFragment.getNavController();
            String recommendParams = "";
            try {
                recommendParams = RecommendHomeListFragment.Companion.createRecommendSearchParams(params);
                PreferenceUtil.setRecommendSearchParams(getApplicationContext(), recommendParams);
            } catch (final Exception e) {
                Timber.e(e.toString());
            }
            // 通知のデータを消費して、再処理しないようにする
            getIntent().replaceExtras(new Bundle());

            final Bundle parameters = new Bundle();
            parameters.putInt("KEY_REFERER_FRAGMENT_ID", SearchPrimaryDetailFragment.RefererFragment.RECOMMEND.getId());
            controller.navigate(R.id.navigation_recommend_home_list_graph, MasterDetailFragment.createParameters("SearchMasterFragment", SearchPrimaryDetailFragment.class, parameters));

        } else {
            Timber.e("NavHostFragment is null!");
        }
    }

    // プッシュ通知開封時の動作
    private boolean openPushWebView(Intent intent) {
        // Handles only payloads that carry google.message_id. That key is removed so the same push
        // is not handled twice.
        if (intent == null) { return false; }
        final Bundle extras = intent.getExtras();
        if (extras == null) { return false; }
        String message_id = extras.getString("google.message_id");
        if (message_id != null) {
            getIntent().removeExtra("google.message_id");
            // http/https のURL付きの通知のみWebViewで開く
            String url = extras.getString("url");
            // URLUtil.isNetworkUrl accepts only http and https. A missing or other url sends a
            // normal-launch open event and returns false.
            if (url != null && URLUtil.isNetworkUrl(url)) {
                FirebaseInAppMessaging.getInstance().setMessagesSuppressed(true);
                String targetPushUrl = extras.getString("url");
                // 通知のurlを消費して、再処理しないようにする
                getIntent().removeExtra("url");
                navigateOtherWebView(targetPushUrl, "");

                // 通知開封TreasureDataイベント
                String push_id = "";
                if (extras.getString("push_id") != null) {
                    push_id = extras.getString("push_id");
                }
                mTreasure.sendTDEventNew(178L,
                        "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "WebView画面", null, null, null);
                return true;
            } else {
                // URLがない(またはhttp/https以外の)場合は通常起動する
                String push_id = "";
                if (extras.getString("push_id") != null) {
                    push_id = extras.getString("push_id");
                }
                mTreasure.sendTDEventNew(178L,
                        "action", "プッシュ通知", "リモートプッシュ通知開封", push_id, "通常起動", null, null, null);
            }
        }
        return false;
    }

    /**
     * 物件詳細画面に遷移する。
     * @param homeInfo 物件情報
     * @param launchType 起動タイプ
     */
    private void moveToHomeDetail(
            HomeInfo homeInfo,
                                  String launchType) {
        // providerType is 2 on tablets and 1 on phones, paired with the matching tablet or
        // smartphone URL.
        final int providerType = (mIsTablet) ? 2 : 1;

        final String url = (mIsTablet) ? homeInfo.getTabletURL() : homeInfo.getSmartphoneURL();

        final HomeDetailNativeWorkflow workflow = new HomeDetailNativeWorkflow(getApplicationContext());
        Bundle parameters;

        // There are three routes. That client's homes without format=json in the URL, and clients
        // the native workflow does not support, open the web detail graph. All others start the
        // native workflow with an expiry check and open the native detail graph. The web routes
        // mark modal launches with HomeDetailFragment.KEY_IS_MODAL, the native route with
        // key_is_modal.
        if (homeInfo.getClientID() != null && homeInfo.getClientID().equals("chintaf") && !url.contains("format=json")) {
            Timber.d("moveToHomeDetail chintaf WebView表示(お気に入り期限切れ)");
            dismissDialog();

            parameters = HomeDetailFragment.Companion.createFragmentBundle(homeInfo, "MainActivity", HomeDetailTrackingInfo.createModalDetailInfo(), launchType);
            if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_MODAL, false)) {
                parameters.putBoolean("HomeDetailFragment.KEY_IS_MODAL", true);
            }
            final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
            if (navHostFragment != null) {
                navHostFragment.getNavController().navigate(R.id.navigation_home_detail_graph, parameters);
            }
            return;
        } else if (!HomeDetailNativeWorkflow.checkProvider(homeInfo.getClientID(), providerType)) {
            Timber.d("moveToHomeDetail 非ネイティブ対象クライアントです。WebView画面に遷移します");
            dismissDialog();
            parameters = HomeDetailFragment.Companion.createFragmentBundle(homeInfo, "MainActivity", HomeDetailTrackingInfo.createModalDetailInfo(), launchType);
            if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_MODAL, false)) {
                parameters.putBoolean("HomeDetailFragment.KEY_IS_MODAL", true);
            }
            final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
            if (navHostFragment != null) {
                navHostFragment.getNavController().navigate(R.id.navigation_home_detail_graph, parameters);
            }
            return;
        } else {
            Timber.d("moveToHomeDetail ネイティブ対象クライアントです。詳細画面に遷移します");
            final ArrayList<HomeInfo> homeInfoMappers = new ArrayList<>(Collections.singletonList(homeInfo));
            // 期限切れジャッジ
            homeDetailExpiredJudgeViewModel.initExpiredJudgeValues(null, homeInfoMappers, "");
            dismissDialog();
            workflow.setUrl(url);
            workflow.startWorkflow();
            parameters = HomeDetailNativeFragment.Companion.createFragmentBundle(homeInfo, "MainActivity", HomeDetailTrackingInfo.createModalDetailInfo(), launchType);
        }
        // ローカル通知からの物件詳細画面起動の場合はモーダル表示
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_LAUNCH_MODAL, false)) {
            parameters.putBoolean("key_is_modal", true);
        }
        final NavHostFragment navHostFragment = (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            navHostFragment.getNavController().navigate(R.id.navigation_home_detail_native_graph, parameters);
        }
    }

    /**
     * 物件詳細取得エラー画面に遷移する。
     */
    private void moveToHomeDetailError() {
        final Bundle parameters = HomeDetailErrorFragment.Companion.createFragmentBundle();
        final NavHostFragment navHostFragment =
                (NavHostFragment) this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        navHostFragment.getNavController().navigate(R.id.navigation_home_detail_error_graph, parameters);
    }

    private void navigateSearchOptionsFragment() {
        // Reset before launching. returnFromSearchOption sets it again from the result.
        mIsOpenFromSearchOptions = false;
        Intent intent = new Intent(this, SearchOptionsActivity.class);
        searchOptionActivityLaunch(intent);
    }

    /**
     * true shows the bottom bar and false hides it.
     */
    private void switchMenusVisibility(final boolean isHomeDetail) {
        if (isHomeDetail) {
            mBottomNavigationView.setVisibility(View.VISIBLE);
        } else {
            mBottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * NavHostFragmentから表示中のFragmentを取得する。
     *
     * @param index アイテム順番
     */
    @Nullable
    private Fragment getFragmentFromNavHost(int index) {
        // Returns the child fragment at index in the nav host's child list, or null when the nav
        // host is missing. Callers pass 0 for the screen being shown.
        NavHostFragment navHostFragment = (NavHostFragment)this.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment == null) {
            Timber.w("NavHostFragment is null!");
            return null;
        }
        Fragment currentFragment = navHostFragment.getChildFragmentManager().getFragments().get(index);
        return currentFragment;
    }

    /**
     * Opens the in-app web view with this url and title. Does nothing when there is no nav host.
     */
    private void navigateOtherWebView(String url, String title) {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        if (navHostFragment != null) {
            NavController navController = navHostFragment.getNavController();
            navController.navigate(
                    R.id.navigation_other_web,
                    OtherWebViewFragment.createArguments(url, title, "MainActivity"));
        }
    }

    @Override
    public int getCurrentTabIndex() {
        return 0;
    }
}
