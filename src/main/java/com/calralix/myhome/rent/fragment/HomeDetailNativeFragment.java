/*
 * Shows one rental property's details in native views, with inquiry buttons, a map, a favorite
 * count, an expiry countdown and share, browser, copy and favorite menu actions. onCreate reads
 * the arguments built by the factory methods. When the control data is missing, it starts a
 * request for it. Rendering needs both the control data (mControl) and the detail data (mDetail),
 * and each can come from arguments or from onReceiveResponse. The first time both are present,
 * onStart or onReceiveResponse fills the views and buttons. After that come resume storage, the
 * timer and analytics events. The favorite count arrives asynchronously through
 * HomeDetailMbaasCallback and updates the title and the favorite container.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calralix.myhome.rent.MainActivity;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.MYHCommunicationResponseListener;
import com.calralix.myhome.rent.callback.OnClickMapListener;
import com.calralix.myhome.rent.callback.ShowInquiryListener;
import com.calralix.myhome.rent.constant.ProviderEnum;
import com.calralix.myhome.rent.event.EventHolder;
import com.calralix.myhome.rent.mbaas.MYHNcmb;
import com.calralix.myhome.rent.model.CommunicationResponseModel;
import com.calralix.myhome.rent.model.ControlJsonInfo;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeDetailInfo;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeNativeResume;
import com.calralix.myhome.rent.model.HouseData;
import com.calralix.myhome.rent.model.ImageData;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.FavoriteBroadcast;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.receiver.HomeButtonClickBroadcastReceiver;
import com.calralix.myhome.rent.task.ControlJsonCommunicationTask;
import com.calralix.myhome.rent.ui.HomeDetailActivity;
import com.calralix.myhome.rent.ui.HomeDetailMapActivity;
import com.calralix.myhome.rent.ui.HomeDetailModalActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SearchResultOrganizedActivity;
import com.calralix.myhome.rent.util.CMSDateUtil;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.MenuActionUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.ControlButtonView;
import com.calralix.myhome.rent.view.HomeDetailAppearanceView;
import com.calralix.myhome.rent.view.HomeDetailCompanyView;
import com.calralix.myhome.rent.view.HomeDetailCountDownTimer;
import com.calralix.myhome.rent.view.HomeDetailInfoView;
import com.calralix.myhome.rent.view.HomeDetailLocationView;
import com.calralix.myhome.rent.view.HomeDetailPropertyMapView;
import com.calralix.myhome.rent.view.HomeDetailPropertyView;
import com.calralix.myhome.rent.view.HomeDetailTitleView;
import com.calralix.myhome.rent.view.WebviewFavoriteSpinner;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Serves as the callback target for three sources: map taps from the company, location and
 * property map views, inquiry taps from the three ControlButtonViews, and communication results
 * delivered through EventHolder.OBSERVER.
 */
public class HomeDetailNativeFragment extends BaseFragment implements
		OnClickMapListener, ShowInquiryListener,
		MYHCommunicationResponseListener {

	private static final String TAG = HomeDetailNativeFragment.class
			.getSimpleName();

	// 処理中ダイアログ表示用
	public static final String PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG";

	/**
	 * Read from R.bool.is_tablet in onCreate. It chooses the layout, whether the action bar title
	 * is changed, whether mDetail is saved and restored, and where the favorite count is shown.
	 */
	private boolean mIsTablet;
	/**
	 * Both are looked up in onViewCreated and start hidden. Their visibility is then set by
	 * controlOrganizedFavoriteContainer once a favorite count or an error comes back.
	 */
	private RelativeLayout mFavoriteTextLayout;
	private LinearLayout mOrganizedFavoriteContainer;

	/**
	 * Keys shared by createArguments, getInstanceOfOrganize and getBundle. KEY_HOME_DETAIL_INFO is
	 * also the key for the tablet-only instance state saved in onSaveInstanceState.
	 */
	private static final String KEY_HOME_DETAIL_INFO = "key_home_detail_info";
	private static final String KEY_CONTROL_JSON_INFO = "key_control_json_info";
	public static final String KEY_HOME_INFO = "key_home_info";
	private static final String KEY_HOME_DETAIL_TRACKING_INFO = "key_home_detail_tracking_info";
	private static final String KEY_CLASS_NAME = "key_class_name";
	private static final String KEY_HOME_INFO_PARENT = "key_home_info_parent";
	/**
	 * Only the organized factory and the two organized createArguments overloads put this key, as
	 * true. getBundle defaults it to false.
	 */
	private static final String KEY_IS_ORGANIZED = "key_is_organized";
	public static final String KEY_HOME_INFO_POSITION = "key_home_info_position";
	public static final String KEY_HOME_INFO_COUNT = "key_home_info_count";

	/**
	 * Marks "no position given". For example, the five-argument createArguments puts no position,
	 * so getBundle yields -1, and every position-labelled event in onReceiveResponse is skipped.
	 */
	private static final int DEFAULT_VALUE = -1;

	/**
	 * setTimer sets mIsStartedTimer when it starts the countdown, and onPause clears it after
	 * cancelling. This keeps one countdown at most, even though setTimer runs on each onResume and
	 * after each completed response.
	 */
	private HomeDetailCountDownTimer timer;
	private boolean mIsStartedTimer;
	/**
	 * Either or both of these may be null in the arguments. onReceiveResponse fills them when the
	 * matching response arrives, and the Ready flags below record which have arrived.
	 */
	private HomeDetailInfo mDetail;
	private ControlJsonInfo mControl;
	private HomeInfo mInfo;
	private HomeInfoParent mParent;
	private HomeDetailTrackingInfo mTrackingInfo;

	/**
	 * Both must be true before the detail is rendered and before dismissDialog removes the
	 * progress dialog. onStart sets both when the arguments already held both models.
	 */
	private boolean mIsControlReady;
	private boolean mIsHomeDetailReady;
	/**
	 * Makes setupHomeDetail and setupControlButton run once per view. onCreateView resets it, so a
	 * recreated view hierarchy is filled again.
	 */
	private boolean mIsStarted;
	private String mClassName;
	/**
	 * Set only after an error response. From then on onReceiveResponse ignores every response, and
	 * dismissDialog treats loading as finished.
	 */
	private boolean mIsError;
	private boolean mIsOrganized;
	private int mPosition;

	private RelativeLayout mErrorView;
	private HomeDetailAppearanceView mAppearanceViewPager;
	private HomeDetailPropertyView mHomeDetailPropertyView;
	private HomeDetailInfoView mHomeDetailInfo;
	private HomeDetailCompanyView mHomeDetailCompanyView;
	private HomeDetailTitleView mHomeDetailTitleView;
	private HomeDetailLocationView mLocationView;
	private HomeDetailPropertyMapView mHomeDetailPropertyMapView;
	/**
	 * The upper, lower and floating button views get the same control data, detail and info, each
	 * from setupControlButton.
	 */
	private ControlButtonView mUpView;
	private ControlButtonView mDownView;
	private ControlButtonView mFloating;
	private ScrollView mScrollView;
	private TextView mTimerView;

	private FavoriteProvider mFavoriteProvider;

	/**
	 * Set in onAttach, which the framework calls before onCreate. Most later calls (receivers,
	 * strings, providers, starting activities) go through this field rather than getActivity().
	 */
	private Context mContext;

	private NetworkAlertMessageDialogFragment mProgress;
	/**
	 * Created and registered in every onResume and unregistered in onPause, so it is registered
	 * only while the fragment is resumed.
	 */
	private HomeButtonClickBroadcastReceiver mHomeButton;

	/**
	 * Identity hash of this instance, passed to WebviewFavoriteSpinner and FavoriteBroadcast as
	 * the sender id. mFavoriteReceiver can then skip broadcasts that this same fragment sent.
	 */
	private int mObjectId;

	private TrackingUtil mTracker;
	private TreasureDataUtil mTreasure;
	
	private MYHNcmb mNcmb;
	/**
	 * Null until onCreateOptionsMenu runs. updateFavoriteStar checks for null, while the
	 * favorite-add path in onOptionsItemSelected runs only from a menu tap, after the menu exists.
	 */
	private MenuItem mMenuStar;

	public HomeDetailNativeFragment() {
		super();
	}

	/**
	 * インスタンス生成
	 * 
	 * @param detail
	 *            {@link HomeDetailInfo}
	 * @param control
	 *            {@link ControlJsonInfo}
	 * @param info
	 *            {@link HomeInfo}
	 * @param trackingInfo
	 *            {@link HomeDetailTrackingInfo}
	 * @param className
	 *            クラス名
	 * @return インスタンス
	 */
	public static HomeDetailNativeFragment getInstance(HomeDetailInfo detail,
			ControlJsonInfo control, HomeInfo info,
			HomeDetailTrackingInfo trackingInfo, String className, int position) {
		HomeDetailNativeFragment fg = new HomeDetailNativeFragment();

		// Delegates to the six-argument createArguments, which stores the non-organized data plus
		// the list position.
		Bundle args = createArguments(detail, control, info, trackingInfo,
				className, position);

		fg.setArguments(args);

		return fg;
	}

	/**
	 * 名寄せ検索結果一覧用の端末別インスタンス生成
	 *
	 * @details
	 * @param control
	 * @param parent
	 * @param trackingInfo
	 * @param className
	 * @return
	 */
	public static HomeDetailNativeFragment getInstanceOfOrganize
			(
					HomeDetailInfo detail,
					ControlJsonInfo control,
					HomeInfoParent parent,
					HomeDetailTrackingInfo trackingInfo,
					String className,
					int position
			) {

		// The organized variant stores a HomeInfoParent instead of a HomeInfo and sets
		// KEY_IS_ORGANIZED. getBundle then takes mInfo from the parent. No KEY_HOME_INFO_COUNT is
		// stored here, so Bundle.getString returns null for that extra when the organized
		// container is clicked.
		HomeDetailNativeFragment homeDetailNativeFragment =
				new HomeDetailNativeFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_HOME_DETAIL_INFO, detail);
		bundle.putParcelable(KEY_CONTROL_JSON_INFO, control);
		bundle.putParcelable(KEY_HOME_INFO_PARENT, parent);
		bundle.putParcelable(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		bundle.putString(KEY_CLASS_NAME, className);
		bundle.putBoolean(KEY_IS_ORGANIZED, true);
		bundle.putInt(KEY_HOME_INFO_POSITION, position);

		homeDetailNativeFragment.setArguments(bundle);

		return homeDetailNativeFragment;
	}

	/**
	 * 画面遷移引数作成
	 * 
	 * @param detail
	 *            {@link HomeDetailInfo}
	 * @param control
	 *            {@link ControlJsonInfo}
	 * @param info
	 *            {@link HomeInfo}
	 * @param trackingInfo
	 *            {@link HomeDetailTrackingInfo}
	 * @param className
	 *            クラス名
	 * @param position
	 * @return bundle {@link Bundle}
	 */
	public static Bundle createArguments(HomeDetailInfo detail,
			ControlJsonInfo control, HomeInfo info,
			HomeDetailTrackingInfo trackingInfo, String className, int position) {

		// Same bundle as the five-argument overload, with the position added so the CV and ranking
		// events in onReceiveResponse can include it.
		Bundle args = createArguments(detail, control, info, trackingInfo,
				className);

		args.putInt(KEY_HOME_INFO_POSITION, position);

		return args;
	}

	/**
	 * 画面遷移引数作成
	 * 
	 * @param detail
	 *            {@link HomeDetailInfo}
	 * @param control
	 *            {@link ControlJsonInfo}
	 * @param info
	 *            {@link HomeInfo}
	 * @param trackingInfo
	 *            {@link HomeDetailTrackingInfo}
	 * @param className
	 *            クラス名
	 * @return bundle {@link Bundle}
	 */
	public static Bundle createArguments(HomeDetailInfo detail,
			ControlJsonInfo control, HomeInfo info,
			HomeDetailTrackingInfo trackingInfo, String className) {
		// Leaves out KEY_IS_ORGANIZED and the position, so getBundle reads false and -1 for these
		// instances.
		Bundle args = new Bundle();
		args.putParcelable(KEY_HOME_DETAIL_INFO, detail);
		args.putParcelable(KEY_CONTROL_JSON_INFO, control);
		args.putParcelable(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		args.putParcelable(KEY_HOME_INFO, info);
		args.putString(KEY_CLASS_NAME, className);

		return args;
	}

	public static Bundle createArguments(
			HomeDetailInfo detail,
			ControlJsonInfo control,
			HomeInfoParent parent,
			HomeDetailTrackingInfo trackingInfo,
			String homeInfoCount,
			String className,
			int position
	) {
		// Builds the organized bundle, including the result count string, and then adds the list
		// position.
		Bundle args = createArguments(detail,control,parent,trackingInfo,homeInfoCount,className);
		args.putInt(KEY_HOME_INFO_POSITION, position);

		return args;
	}


	public static Bundle createArguments(
			HomeDetailInfo detail,
			ControlJsonInfo control,
			HomeInfoParent parent,
			HomeDetailTrackingInfo trackingInfo,
			String homeInfoCount,
			String className
	) {

		// Organized arguments: the parent replaces HomeInfo, the flag is true, and the count
		// string is kept for the intent sent when the organized favorite container is tapped.
		Bundle args = new Bundle();

		args.putParcelable(KEY_HOME_DETAIL_INFO, detail);
		args.putParcelable(KEY_CONTROL_JSON_INFO, control);
		args.putParcelable(KEY_HOME_INFO_PARENT, parent);
		args.putParcelable(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		args.putString(KEY_CLASS_NAME, className);
		args.putBoolean(KEY_IS_ORGANIZED, true);
		args.putString(KEY_HOME_INFO_COUNT, homeInfoCount);

		return args;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		DebugLog.d(TAG, "onAttach が呼ばれました");
		// Kept for the whole attachment. onCreate uses it for FavoriteProvider and
		// startControlJson, before any view exists.
		mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate が呼ばれました");
		// Must be read before the layout choice in onCreateView and before the tablet-only restore
		// below.
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		// Must run before the tracker call and the mControl check below, which both read fields
		// that it sets.
		getBundle();
		// Registers this fragment as the response listener of EventHolder.OBSERVER. onStop removes
		// it, and onStart re-adds it if the observer then holds no listener.
		EventHolder.OBSERVER.addListener(this);
		mFavoriteProvider = FavoriteProvider.getSharedProvider(mContext);
		/**
		 * リスナー種別を判定するための自分自身のハッシュ値を取得.
		 */
		mObjectId = System.identityHashCode(this);

		/**
		 * メッセージ登録処理
		 */
		mNcmb = new MYHNcmb();
		// Initialized with the application context so the object does not hold the activity.
		mNcmb.init(getActivity().getApplicationContext());

		// Without this call the framework would never invoke onCreateOptionsMenu or
		// onOptionsItemSelected for this fragment.
		setHasOptionsMenu(true);

		mTracker = TrackingUtil.getDefaultTracker(getActivity()
				.getApplicationContext());
		mTreasure = TreasureDataUtil.getTreasureData(getActivity());
		/**
		 * ScreenName を GA に送信
		 */
		mTracker.sendGAPageName(mTrackingInfo.getScreenName());

		// Only the control data is requested here. The detail data must come from the arguments,
		// from the saved tablet state, or from a response delivered to onReceiveResponse.
		if (mControl == null) {
			startControlJson();
		}

		// タブレットかつ onSaveInstanceState() から復活する場合
		// 保存した物件詳細情報を復元する
		if (mIsTablet && savedInstanceState != null) {
			// Overrides the argument copy with the detail saved in onSaveInstanceState, which may
			// have arrived by response after creation.
			mDetail = savedInstanceState.getParcelable(KEY_HOME_DETAIL_INFO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		DebugLog.d(TAG, "onCreateView が呼ばれました");
		// A new view hierarchy is empty, so rendering has to be allowed again in onStart or
		// onReceiveResponse.
		mIsStarted = false;
		return inflater.inflate(
				mIsTablet ? R.layout.fragment_home_detail_native_tablet
						: R.layout.fragment_home_detail_native, container,
				false);
	}

	@Override
	public void onViewCreated(View content, Bundle savedInstanceState) {
		super.onViewCreated(content, savedInstanceState);
		DebugLog.d(TAG, "onViewCreated が呼ばれました");

		// The organized container has no null check in this method, while mFavoriteTextLayout is
		// guarded before it is hidden.
		mOrganizedFavoriteContainer = (LinearLayout) content.findViewById(R.id.organized_favorite_container);
		mFavoriteTextLayout = (RelativeLayout) content
				.findViewById(R.id.favoriteTextContainer);

		if(mFavoriteTextLayout != null) {
			mFavoriteTextLayout.setBackground(null);
			mFavoriteTextLayout.setVisibility(View.GONE);
		}

		// The tap handler is attached only for organized instances whose parent has at least two
		// children. With three children it is attached; with one, tapping does nothing.
		if (mIsOrganized && mParent != null && 1 < mParent.getChildHomeInfo().size()){

			mOrganizedFavoriteContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), SearchResultOrganizedActivity.class);
					intent.putExtra(KEY_HOME_INFO_PARENT, mParent);
					// Passes the count string from the organized arguments unchanged. For
					// instances made by getInstanceOfOrganize it is null.
					intent.putExtra("key_result_count", getArguments().getString(KEY_HOME_INFO_COUNT));

					// On tablets the flag reflects whether the host activity is a SearchActivity.
					// On phones it reflects whether the screen name equals one fixed label.
					if (mIsTablet) {
						intent.putExtra("key_search_activity", getActivity() instanceof SearchActivity);
					} else {
						intent.putExtra("key_search_activity", "新着お知らせ物件詳細".equals(mTrackingInfo.getScreenName()));
					}

					startActivity(intent);
				}
			});

		}

		// The up, down and floating button views, scroll view and error view are used without null
		// checks below. Only the location and property map views are checked, so a layout may omit
		// those two.
		mScrollView = (ScrollView) content.findViewById(R.id.scroll_view);
		mErrorView = (RelativeLayout) content.findViewById(R.id.error_native);
		mAppearanceViewPager = (HomeDetailAppearanceView) content
				.findViewById(R.id.appearance_pager);

		mHomeDetailPropertyView = (HomeDetailPropertyView) content
				.findViewById(R.id.property);

		mHomeDetailInfo = (HomeDetailInfoView) content
				.findViewById(R.id.detail_info);
		mHomeDetailCompanyView = (HomeDetailCompanyView) content
				.findViewById(R.id.company);
		// Taps on the company view's map open HomeDetailMapActivity through onClickMap.
		mHomeDetailCompanyView.setOnClickMapListener(this);

		mHomeDetailTitleView = (HomeDetailTitleView) content
				.findViewById(R.id.propertyTitle);

		mHomeDetailPropertyMapView = (HomeDetailPropertyMapView) content
				.findViewById(R.id.propertyMap);
		mUpView = (ControlButtonView) content
				.findViewById(R.id.control_button_view_up);
		mDownView = (ControlButtonView) content
				.findViewById(R.id.control_button_view_down);
		mFloating = (ControlButtonView) content
				.findViewById(R.id.control_button_floating);

		// 告知ボタンの問い合わせリスナーセット
		mUpView.setShowInquiryListener(this);
		mDownView.setShowInquiryListener(this);
		mFloating.setShowInquiryListener(this);

		mTimerView = (TextView) content.findViewById(R.id.timer);

		mLocationView = (HomeDetailLocationView) content
				.findViewById(R.id.location);

		if (mLocationView != null) {
			mLocationView.setOnClickMapListener(this);
		}

		if (mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.setOnClickMapListener(this);
		}

		// Set only after all view fields are assigned, because onReceiveResponse changes the
		// visibility of mScrollView, mFloating and mErrorView. onStop sets it back to false.
		EventHolder.OBSERVER.setReady(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		DebugLog.d(TAG, "onStart が呼ばれました");

		MYHCommunicationResponseListener listener = EventHolder.OBSERVER
				.getListener();
		// Restores the registration that onStop removed, unless another listener is currently
		// held.
		if (listener == null) {
			EventHolder.OBSERVER.addListener(this);
		}

		// Handles the case where both models are already present, from the arguments or the tablet
		// restore, so no response will trigger rendering. Both Ready flags are set so that
		// dismissDialog will close the progress dialog.
		if (mDetail != null && mControl != null && !mIsStarted) {
			mIsStarted = true;
			mIsControlReady = true;
			mIsHomeDetailReady = true;
			// An expired listing shows the error view instead of the content. The detail views are
			// still filled below.
			if (!isExpired(mDetail)) {
				mScrollView.setVisibility(View.VISIBLE);
				mFloating.setVisibility(View.VISIBLE);
				mErrorView.setVisibility(View.GONE);
			} else {
				mScrollView.setVisibility(View.GONE);
				mFloating.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
			}
			// Stores the shown property for resuming before the views are filled.
			putResume();
			setupHomeDetail();
			setupControlButton();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.d(TAG, "onResumeが呼ばれました");

		if (mLocationView != null) {
			mLocationView.resume();
		}
		if (mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.resumeMapView();
		}
		// Organized instances are keyed by the parent's PSID and others by the HomeInfo PSID. The
		// same choice is repeated in onPause, both callbacks and onReceiveResponse, so they all
		// refer to the same key.
		String psid;
		if (mIsOrganized) {
			psid =  mParent.getPSID();
		} else {
			psid = mInfo.getPSID();
		}

		// Asynchronous count of the users who registered this property. The result reaches
		// HomeDetailMbaasCallback, and onPause removes the callback by the same PSID.
		mFavoriteProvider.getRegistCountForPSIDContainSelf(psid, mTrackingInfo.getCVLabel(), new HomeDetailMbaasCallback());
		// Restarts the countdown that onPause cancelled, so the remaining time is recomputed from
		// the current clock.
		setTimer();

		mHomeButton = new HomeButtonClickBroadcastReceiver();
		// Listens for the system-dialog close broadcast only while resumed. onPause unregisters
		// it.
		mContext.registerReceiver(mHomeButton, new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		// ダイアログ
		dismissDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.d(TAG, "onPause が呼ばれました");
		if (mLocationView != null) {
			mLocationView.pause();
		}
		if (mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.pauseMapView();
		}
		String psid;
		if (mIsOrganized) {
			psid =  mParent.getPSID();
		} else {
			psid = mInfo.getPSID();
		}
		// Stops a count result from reaching a paused fragment. onResume requests a new one.
		mFavoriteProvider.removeReadMbaasCallback(psid);
		// Clearing mIsStartedTimer lets setTimer start a fresh countdown on the next onResume or
		// response.
		if (timer != null) {
			timer.cancel();
			timer = null;
			mIsStartedTimer = false;
		}

		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, which this catch absorbs.
		try {
			mContext.unregisterReceiver(mHomeButton);
		} catch (IllegalArgumentException e) {
			// 未登録の場合は無視する
		}
		if (mHomeButton != null) {
			mHomeButton = null;
		}
	}

    @Override
    public void onStop() {
        super.onStop();
		DebugLog.d(TAG, "onStop が呼ばれました");
        // Stops receiving responses while stopped. onStart registers again when the observer has
        // no listener.
        EventHolder.OBSERVER.removeListener(this);
        EventHolder.OBSERVER.setReady(false);
    }

	@Override
	public void onDestroyView() {
		// The map views are released before super.onDestroyView, while their view references are
		// still valid.
		if (mLocationView != null) {
			mLocationView.destroy();
		}
		if (mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.destroyMapView();
		}
		super.onDestroyView();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
		DebugLog.d(TAG, "onDestroy が呼ばれました");
    }

    @Override
    public CharSequence getTitle(Context context) {
        return getResources().getString(R.string.title_home_detail);
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The spinner carries mObjectId so the favorite changes it makes are tagged with this
		// fragment's sender id.
		WebviewFavoriteSpinner webviewFavoriteSpinner = new WebviewFavoriteSpinner(mObjectId);

        if (mIsOrganized) {
			// Organized instances build the star menu from the parent's PSID and HomeInfo.
			webviewFavoriteSpinner.setFavorite5Star(menu, inflater, mParent.getPSID(),
                    getActivity(), mParent.getHomeInfo(), mClassName,true);
        } else {
			webviewFavoriteSpinner.setFavorite5Star(menu, inflater, mInfo.getPSID(),
                    getActivity(), mInfo, mClassName,true);
        }

        // メニュー set
		inflater.inflate(R.menu.home_detail_webview, menu);
		inflater.inflate(R.menu.home_detail_native, menu);

		// Looked up after both menus are inflated, so the item is found whichever inflation adds
		// it.
		mMenuStar = menu.findItem(R.id.menuItemsFavoriteWebView);
	}

	/**
	 * Builds the URL used for sharing, opening in a browser and copying. It starts from the tablet
	 * or smartphone URL and, for the provider checked first, returns the pcurl query parameter if
	 * present. Otherwise it cuts a trailing format=json together with the character before it.
	 * Example: a?id=1&format=json gives pos 6 and the result a?id=1.
	 */
	private String getHomeDetailUrlForBrowser() {

		String url = null;
		if (mIsTablet) {
			url = mInfo.getTabletURL();
		} else {
			url = mInfo.getSmartphoneURL();
		}

		// athomeの場合は pcurl パラメータのURLをブラウザ表示用にする
		if (ProviderEnum.ATHOME.getCheckedName().equals(mInfo.getClientID())) {
				Uri uri = Uri.parse(url);
				String pcurl = null;

				// Uri.getQueryParameter throws on a URI that is not hierarchical. Any exception is
				// logged, and the plain device URL is used.
				try {
					pcurl = uri.getQueryParameter("pcurl");
				} catch (Exception e) {
					DebugLog.e(TAG, "athome 物件詳細URLからブラウザ表示URLパラメータ取得に失敗しました");
				}

				// A pcurl value is returned as is, without the format=json trimming below.
				if (pcurl != null) {
						DebugLog.v(TAG, "athome 物件詳細のブラウザ用URL: " + pcurl);
						return pcurl;
				}
		}

		// 末尾に format=json がついている場合は除去
		if (url.contains("format=json")) {

			// format=json 直前の & 記号位置
			int pos = url.lastIndexOf("format=json") - 1;
			url = url.substring(0, pos);
		}

		return url;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every case falls through to super.onOptionsItemSelected, except when the favorite limit
		// is reached, which returns false.
		switch (item.getItemId()) {
		case R.id.menuItemShareWebView:

			// URLを共有
			String url = getHomeDetailUrlForBrowser();

			// Hands the URL text to an app the user chooses.
			MenuActionUtil.startApplicationWithText(getActivity(), url);

			// The GA event is sent only for the two known menu labels; any other label sends none.
			// The TD event below is sent in every case, with the child page name only for the
			// child label.
			if(mTrackingInfo.getMenuLabel().equals("子物件詳細画面")){
				// 子物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"ShareTo",
						"子物件詳細(ネイティブ)画面",
						null);
			} else if (mTrackingInfo.getMenuLabel().equals("物件詳細画面")) {
				// 物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"ShareTo",
						"物件詳細(ネイティブ)画面",
						null);
			}

			if(mTrackingInfo.getMenuLabel().equals("子物件詳細画面")){
				mTreasure.sendTDEventWithID(
						"action", // category
						"共有",
						"共有アプリケーションを選択", // action
						null, // value
						"子物件詳細画面_ネイティブ",
						mInfo.getPSID(), //pageID
						null); //URL
			} else{
				mTreasure.sendTDEventWithID(
						"action", // category
						"共有",
						"共有アプリケーションを選択", // action
						null, // value
						"物件詳細画面_ネイティブ",
						mInfo.getPSID(), //pageID
						null); //URL
			}

			break;

		case R.id.open_browser:

			 // url was declared in the share case; all cases of a switch share one scope, so it is
			 // reassigned here.
			 url = getHomeDetailUrlForBrowser();

			MenuActionUtil.startBrowserApplication(getActivity(), url);

			if(mTrackingInfo.getMenuLabel().equals("子物件詳細画面")){
				// 子物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"BrowserTo",
						"子物件詳細(ネイティブ)画面",
						null);
			} else if(mTrackingInfo.getMenuLabel().equals("物件詳細画面")) {
				// 物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"BrowserTo",
						"物件詳細(ネイティブ)画面",
						null);
			}
			// Unlike the share case, this TD event always uses the non-child page name, whatever
			// the menu label.
			mTreasure.sendTDEventWithID(
					"action", // category
					"その他",
					"ブラウザで開く", // action
					null, // value
					"物件詳細画面_ネイティブ",
					mInfo.getPSID(), //pageID
					null); //URL
			break;

		case R.id.copy_url:

			 url = getHomeDetailUrlForBrowser();

			MenuActionUtil.copyTextToClipboard(getActivity(), url);

			if(mTrackingInfo.getMenuLabel().equals("子物件詳細画面")){
				// 子物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"URLcopy",
						"子物件詳細(ネイティブ)画面",
						null);
			} else if(mTrackingInfo.getMenuLabel().equals("物件詳細画面")) {
				// 物件詳細のネイティブ画面選択のTracking
				mTracker.sendGAEvent(
						"Menu",
						"URLcopy",
						"物件詳細(ネイティブ)画面",
						null);
			}
			// Copy also always reports the non-child page name to TD.
			mTreasure.sendTDEventWithID(
					"action", // category
					"共有",
					"URLをコピー", // action
					null, // value
					"物件詳細画面_ネイティブ",
					mInfo.getPSID(), //pageID
					null); //URL

			break;

		// Favorite toggle. The result of searchFavorite drives the visibility of each star submenu
		// item. When the property is not yet a favorite, it is added with three stars, unless the
		// provider is already at its maximum size.
		case R.id.menuItemsFavoriteWebView:
			// スターメニューからお気に入り設定
			boolean isAdd = mFavoriteProvider.searchFavorite(mInfo.getPSID());

			WebviewFavoriteSpinner webviewFavoriteSpinner = new WebviewFavoriteSpinner(mObjectId);

			webviewFavoriteSpinner
					.setNoStarVisible(
							item.getSubMenu().findItem(R.id.menu_star_5), isAdd);
			webviewFavoriteSpinner
					.setNoStarVisible(
							item.getSubMenu().findItem(R.id.menu_star_4), isAdd);
			webviewFavoriteSpinner
					.setNoStarVisible(
							item.getSubMenu().findItem(R.id.menu_star_3), isAdd);
			webviewFavoriteSpinner
					.setNoStarVisible(
							item.getSubMenu().findItem(R.id.menu_star_2), isAdd);
			webviewFavoriteSpinner
					.setNoStarVisible(
							item.getSubMenu().findItem(R.id.menu_star_1), isAdd);

			webviewFavoriteSpinner.setNoStarVisible(item.getSubMenu()
					.findItem(R.id.menu_no_star), isAdd);

			Favorite favorite = new Favorite();
			favorite.setPSID(mInfo.getPSID());
			// Three stars is the default for a new favorite, which matches the value "3" sent in
			// the events below.
			favorite.setStar(3);

			if (!isAdd) {
				// お気に入り新規追加

				// お気に入り上限数を超える場合は登録しない（モーダル表示）
				if (mFavoriteProvider.isFavoriteMaxSize()) {
				    // Assumes the host is an AppCompatActivity, in order to reach its support
				    // fragment manager for the error dialog.
				    AppCompatActivity activity = (AppCompatActivity) getActivity();
					AlertMessageDialogFragment
						.showFavoriteRegistError(activity.getSupportFragmentManager());
					// Returns without calling super and without adding, so no event is sent for
					// the rejected add.
					return false;
				}

				// The broadcast carries this fragment's id, so its own mFavoriteReceiver ignores
				// it. This instance updates its star icon directly just below.
				mFavoriteProvider.addFavorite(favorite, mInfo);

				// ブロードキャストを飛ばしてメニュー制御
				FavoriteBroadcast.getSharedInstance(mContext)
						.notifyFavoriteChanged(mObjectId, mInfo.getPSID());
				Toast.makeText(mContext,
						mContext.getString(R.string.toast_favorite_save)
						,Toast.LENGTH_SHORT)
						.show();

				// メニューの星アイコンを変更
				mMenuStar.setIcon(ContextCompat.getDrawable(mContext,
                        R.drawable.ic_star_white));

				// The CV label decides between the child-detail events and the regular ones. In
				// the regular branch the GA label is the star count, "3".
				if ("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {

					// 子物件詳細（ネイティブ）画面の場合
					mTracker.sendGAEvent(
							"Bookmark",
							"Add",
							"子物件詳細(ネイティブ)画面", null);

					mTreasure.sendTDEventWithID(
							"action", // category
							"お気に入り",
							"追加", // action
							"3", // value
							"子物件詳細画面_ネイティブ",
							mInfo.getPSID(), //pageID
							null); //URL

				} else {
					mTracker.sendGAEvent(
							"Bookmark",
							"Add",
							"3", null);
					mTreasure.sendTDEventWithID(
							"action", // category
							"お気に入り",
							"追加", // action
							"3", // value
							"物件詳細画面_ネイティブ",
							mInfo.getPSID(), //pageID
							null); //URL
				}
			}
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mIsTablet) {
			outState.putParcelable(KEY_HOME_DETAIL_INFO, mDetail);
		}
	}

	/**
	 * MBaasからのレスポンス受信.
	 * 
	 */
	private class HomeDetailMbaasCallback implements
			FavoriteProvider.ReadMbaasCallback {

		/**
		 * The provider may report a count for a property other than the one shown, so results
		 * whose PSID differs are dropped. A match updates the favorite container first and then
		 * the title or count text. For example, a count of 4 on a phone puts a title containing 4
		 * in the action bar.
		 */
		@Override
		public void onReadFinish(int userCount, String userPsid) {

			// Detached fragments only log, because the handlers below need mContext and the views.
			if (isDetached()) {
				DebugLog.i(TAG, "Fragment がAttachされていません");
			} else {

				String psid;
				if (mIsOrganized) {
					psid =  mParent.getPSID();
				} else {
					psid = mInfo.getPSID();
				}

				if (!psid.equals(userPsid)) {
					return;
				}

				controlOrganizedFavoriteContainer(userCount, psid);
				setFavoriteNumView(userCount, userPsid);
			}
		}

		@Override
		public void onReadError() {
			if (isDetached()) {
				DebugLog.i(TAG, "Fragment がAttachされていません");
			} else {
				String psid;
				if (mIsOrganized) {
					psid = mParent.getPSID();
				} else {
					psid = mInfo.getPSID();
				}
				controlOrganizedFavoriteContainer(0, psid);
				setTitle(mContext.getResources().getString(R.string.title_home_detail));
			}
		}
	}

	@Override
	public void onClickMap(String address, String latitude, String longitude) {

		mTreasure.sendTDEventWithID(
				"action", // category
				"その他",
				"地図ページ遷移", // action
				null, // value
				"物件詳細画面_ネイティブ",
				mDetail.getHouseData().getPSID(), //pageID
				null); //URL

		Intent intent = new Intent(getActivity(), HomeDetailMapActivity.class);
		intent.putExtra("psid", mDetail.getHouseData().getPSID());
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("location", address);

		getActivity().startActivity(intent);
	}

	@Override
	public void showInquiry(String url) {

		// ネットワークが利用できるかどうかをチェック(ダイアログを表示するかどうか)
		if (!NetworkCommon.isConnected(mContext)) {
			AlertMessageDialogFragment
					.showNetWorkUnavailableDialog(getChildFragmentManager());
		} else {

			Fragment f = getParentFragment();

			if (f != null && f instanceof MasterDetailFragment) {

				Bundle args = HomeDetailWebViewFragment.createArguments(url,
						null, mInfo, mClassName, mTrackingInfo, mPosition);

				MasterDetailFragment mdf = (MasterDetailFragment) f;
				// Adds the web-view fragment to the parent's back stack under a fixed name, so
				// Back returns to this detail.
				mdf.setDetailPaneWithStack("SearchDetailFragment",
						HomeDetailWebViewFragment.class, args);

			} else {
				Intent intent = HomeDetailActivity.createActivityIntent(
						mContext, mInfo, mClassName, mTrackingInfo);
				// Marks the activity as opened from the native detail screen.
				intent.putExtra("HomeDetailActivity.KEY_NATIVE", true);

				// Homes物件の場合には問い合わせ先変更
				if (ProviderEnum.HOMES.getProvider().equals(
						mDetail.getHouseData().getPropertyProvider())) {
					// ホームズ物件
					String homesAllianceUrl = "https://alliance.homes.co.jp/inquiry/realestate_article/";
					// For this provider the button URL is replaced by a fixed inquiry address,
					// with the oem value and the property pkey as separate extras.
					intent.putExtra("url", homesAllianceUrl);
					intent.putExtra("oem", mContext.getString(R.string.homes_oem_value));
					intent.putExtra("pkey", mDetail.getHouseData().getPkey());
				} else if (ProviderEnum.JSEE.getProvider().equals(
						mDetail.getHouseData().getPropertyProvider())) {
					// JSEE物件の問い合わせの場合 arid を置き換え
					try {
						// Rebuilds the query and replaces the value of arid with a fixed value,
						// copying every other parameter with all its values. Example:
						// arid=x&p=1&p=2 becomes arid set to the fixed value, then p=1&p=2.
						// Several arid values collapse into one. On any exception the URL is left
						// unchanged and is still passed below.
						Uri uri = Uri.parse(url);
						uri.getQueryParameter("arid");
						Set<String> names = uri.getQueryParameterNames();
						Uri.Builder b = uri.buildUpon();
						b.clearQuery();
						boolean edited = false;
						for (String name : names) {
							if (name.equals("arid")) {
								b.appendQueryParameter(name, "nifty_app");
								edited = true;
							} else {
								List<String> values = uri
										.getQueryParameters(name);
								for (String v : values) {
									b.appendQueryParameter(name, v);
								}
							}
						}

						// edited stays false when there is no arid parameter, and then the
						// original url is kept.
						if(edited) {
							Uri uri2 = b.build();
							url = uri2.toString();
							DebugLog.v(TAG, "JSEE 問い合わせURL置換：" + url);
						} else {
							DebugLog.v(TAG, "JSEE 問い合わせURL置換は不要");
						}
					}catch(Exception e) {
						DebugLog.e(TAG, "JSEE 問い合わせURLのパラメータ置換に失敗しました: " + e.toString());
					}
					intent.putExtra("url", url);
				} else {
					// 通常物件
					intent.putExtra("url", url);
				}

				// Starts from mContext rather than the fragment, so no activity result comes back
				// here.
				mContext.startActivity(intent);
			}
		}
	}

	/**
	 * 「通信が終わったら実行」というメッセージを受け取る。
	 * 
	 * @param model
	 */
	@Override
	public void onReceiveResponse(CommunicationResponseModel model) {

		// Once mIsError is set, later responses are ignored. A null model or a String payload is
		// an error code. Other payloads are stored by type, and once both types are present the
		// views are built on the first pass only. Resume storage, the timer and the analytics
		// events then run on every non-error response after both are ready.
		if (!mIsError) {
			// A payload of any other type sets neither flag but still reaches the readiness check
			// and dismissDialog.
			if (model != null && !(model.get() instanceof String)) {
				if (model.get() instanceof ControlJsonInfo) {
					mControl = (ControlJsonInfo) model.get();
					mIsControlReady = true;
				} else if (model.get() instanceof HomeDetailInfo) {
					mDetail = (HomeDetailInfo) model.get();
					mIsHomeDetailReady = true;
				}

				// 両方の通信が成功したら
				if (mIsControlReady && mIsHomeDetailReady) {
					// Unlike onStart, this path shows the content views without checking expiry.
					if(!mIsStarted) {
						mIsStarted = true;
						mScrollView.setVisibility(View.VISIBLE);
						mFloating.setVisibility(View.VISIBLE);
						setupHomeDetail();
						setupControlButton();
	            	}
					putResume();
					// setTimer is guarded by mIsStartedTimer, so repeated responses do not stack
					// countdowns.
					setTimer();

					// The label is the client id followed by the CV label. For example, client X
					// with _Search gives X_Search.
					mTracker.sendGAEvent(
							"CV",
							"ShowDetailNative",
							mInfo.getClientID()+mTrackingInfo.getCVLabel(),
							null);
					// For search results, the module preference picks between two event actions.
					// The position-tagged event is sent only in the second branch.
					if ("_Search"
							.equals(mTrackingInfo.getCVLabel())) {

						// 間取版、非間取版でラベルを切り替え
						if (PreferenceUtil.getModuleState(getActivity()
								.getApplicationContext())) {
							mTracker.sendGAEvent(
									"CV",
									"ShowDetailMadori",
									mInfo.getClientID()+mTrackingInfo.getCVLabel(),
									null);
						} else {
							mTracker.sendGAEvent(
									"CV",
									"ShowDetailGaikan",
									mInfo.getClientID()+mTrackingInfo.getCVLabel(),
									null);
							// With position 5 the label becomes X_Search_No.5.
							if (mPosition != DEFAULT_VALUE) {
								mTracker.sendGAEvent("CV",
										"ShowDetail",
										mInfo.getClientID()+mTrackingInfo.getCVLabel()+"_No." + mPosition,
										null);
							}
						}
					}

					// For the new-alert and child-detail labels, a position-tagged event goes to
					// GA. For every label with a position, the rank goes to TD as
					// "position,clientId", for example 5,X.
					if (mPosition != DEFAULT_VALUE) {
						if ("_OpenNewAlertNotify".equals(mTrackingInfo.getCVLabel())
								|| "_ChildDetail".equals(mTrackingInfo.getCVLabel())
								) {
							mTracker.sendGAEvent(
									"CV",
									"ShowDetail",
									mInfo.getClientID()+mTrackingInfo.getCVLabel()+"_No." + mPosition,
									null);
						}

						// 詳細へ遷移した物件の順位を送信
						if("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {
							mTreasure.sendTDEvent(
									"action", // category
									"CV0",
									"詳細へ遷移した物件の順位", // action
									String.valueOf(mPosition) + "," + mInfo.getClientID(), // value
									"子物件一覧画面",
									null,
									null,
									null);
						} else {
							mTreasure.sendTDEvent(
									"action", // category
									"検索",
									"詳細へ遷移した物件の順位", // action
									String.valueOf(mPosition) + "," + mInfo.getClientID(), // value
									"検索結果画面",
									null,
									null,
									null);
						}
					}

					// Sent on every completed load, with or without a position.
					mTracker.sendGAEvent(
							"CV",
							"ShowDetail",
							mInfo.getClientID()+mTrackingInfo.getCVLabel(), null);

					final String psid;

					if (mIsOrganized) {
						psid = mParent.getPSID();
					} else {
						psid = mInfo.getPSID();
					}

					if ("_ChildDetail".equals(mTrackingInfo.getCVLabel())) {
						mTreasure.sendTDEventWithID(
								"screen", // category
								"スクリーン",
								"子物件詳細画面_ネイティブ", // action
								null, // value
								"子物件詳細画面_ネイティブ",
								psid, //pageID
								null  //URL
						);
					} else {
						mTreasure.sendTDEventWithID(
								"screen", // category
								"スクリーン",
								"物件詳細画面_ネイティブ", // action
								null, // value
								"物件詳細画面_ネイティブ",
								psid, //pageID
								null  //URL
						);
					}
				}

				// Both Ready flags are true at this point only when both models have arrived, and
				// only then does dismissDialog close the dialog.
				dismissDialog();
			}
			else {
				// The known codes map to messages. Any other String leaves showMessage empty, so
				// the error view shows blank text while the code is still logged and reported.
				String errorMessage = "";
                String showMessage = "";
				if (model != null) {
					errorMessage = (String) model.get();

					if(errorMessage.equals("NotFoundError")){
						showMessage = getString(R.string.terms_error);
					} else if(errorMessage.equals("SystemError")){
						showMessage = getString(R.string.system_error);
					}

				} else {
					errorMessage = "model is empty";
					showMessage = getString(R.string.system_error);
				}

				DebugLog.i(TAG, errorMessage);
				TextView error = (TextView) mErrorView
						.findViewById(R.id.error_message);
				error.setText(showMessage);
				mScrollView.setVisibility(View.GONE);
				mFloating.setVisibility(View.GONE);
				mErrorView.setVisibility(View.VISIBLE);
				// Latches the error so that later responses cannot overwrite the error view.
				mIsError = true;
				dismissDialog();

				// event送信
				String label = mInfo.getClientID() + "_" + errorMessage;
				mTracker.sendGAEvent(
						"Native",
						"ShowErrorView",
						label,
						null);

				mTreasure.sendTDEventWithID(
							"screen", // category
							"スクリーン",
							"エラー画面", // action
							label, // value
							"物件詳細画面_ネイティブ",
							mInfo.getPSID(), //pageID
							mInfo.getSmartphoneURL() //URL
					);
			}
		}
	}

	/**
	 * Bundleからデータを取得します.
	 */
	private void getBundle() {
		// 引数からデータを取得
		Bundle bundle = getArguments();
		// 物件詳細情報
		mDetail = (HomeDetailInfo) bundle.getParcelable(KEY_HOME_DETAIL_INFO);
		// コントロール情報
		mControl = (ControlJsonInfo) bundle.getParcelable(KEY_CONTROL_JSON_INFO);
		// ホーム情報
		mInfo = (HomeInfo) bundle.getParcelable(KEY_HOME_INFO);
		// 解析用情報
		mTrackingInfo = (HomeDetailTrackingInfo) bundle.getParcelable(KEY_HOME_DETAIL_TRACKING_INFO);
		// クラス名
		mClassName = bundle.getString(KEY_CLASS_NAME);
		// 名寄せ用データ
		mParent = (HomeInfoParent) bundle.getParcelable(KEY_HOME_INFO_PARENT);
		// 名寄せ用識別子
		mIsOrganized = bundle.getBoolean(KEY_IS_ORGANIZED, false);
		// 物件の位置
		mPosition = bundle.getInt(KEY_HOME_INFO_POSITION, DEFAULT_VALUE);

		// Organized instances carry a parent instead of a HomeInfo. mInfo is taken from the parent
		// so that later code can read mInfo the same way in both modes.
		if(mIsOrganized) {
			mInfo = mParent.getHomeInfo();
		}
	}

	/**
	 * MainActivity 以外の場合、表示中の物件情報を HomeNativeResume で
	 * 包んで端末別の ResumeController に putBundle()する
	 */
	private void putResume() {
		// Under MainActivity nothing is stored. Otherwise the current state is wrapped, and the
		// tablet or phone resume controller is chosen by the same is_tablet resource.
		if (!(getActivity() instanceof MainActivity)) {
			HomeNativeResume resume = new HomeNativeResume(
					getClass().getSimpleName(), mInfo, mParent, mDetail, mControl,
					mTrackingInfo, mClassName, mIsOrganized);

			if (mContext.getResources().getBoolean(R.bool.is_tablet)) {
				HomeDetailResumeControllerForTablet.getInstance(mContext)
						.putBundle(resume);
			} else {
				HomeDetailResumeControllerForPhone.getInstance(mContext)
						.putBundle(resume);
			}
		}
	}

	/**
	 * 詳細画面に表示を設定します.
	 */
	private void setupHomeDetail() {

		HouseData house = mDetail.getHouseData();

		// Removes placeholder images in place from mDetail's list: null, empty, a hyphen, or its
		// full-width form. For example, [a, -, b] becomes [a, b]. Later readers of mDetail see the
		// filtered list.
		Iterator<ImageData> it = mDetail.getImageDataList().iterator();
		while (it.hasNext()) {
			String url = it.next().getUrl();
			if (url == null || url.isEmpty() || url.equals("-")
					|| url.equals("\uff0d")) {
				it.remove();
			}
		}
		// With no usable image left, the pager is hidden rather than shown empty.
		if (mDetail.getImageDataList().size() > 0) {
			mAppearanceViewPager.setImageData(mDetail.getImageDataList(),
					house.getPSID());
		} else {
			mAppearanceViewPager.setVisibility(View.GONE);
		}

		// These views are null-checked because a layout may omit them. mHomeDetailInfo and
		// mHomeDetailCompanyView are used without checks.
		if (mHomeDetailPropertyView != null) {
			mHomeDetailPropertyView.setInfoValue(mDetail,
					mInfo.getClientLogoURL());
		}

		if (mHomeDetailTitleView != null) {
			mHomeDetailTitleView.setInfoValue(mDetail);
		}
		if (mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.setInfoValue(mDetail,
					mInfo.getClientLogoURL());
		}
		mHomeDetailInfo.setHomeInfo(mDetail);
		mHomeDetailCompanyView.setCompanyInfo(mDetail.getCompanyData());

		if(mLocationView != null) {
			// The plot flag decides whether a map is shown. For the two providers tested, the map
			// is shown but not clickable, so onClickMap is not reached from it.
			mLocationView.setShowMap(house.getPropertyPlotFlg());
			if (ProviderEnum.APAMAN.getProvider().equals(house.getPropertyProvider())
					|| ProviderEnum.JSEE.getProvider().equals(house.getPropertyProvider())) {
				mLocationView.setMapClickable(false);
			} else {
				mLocationView.setMapClickable(true);
			}
			mLocationView.setLocationTraffic(house.getPropertyAddress(),
					mDetail.getTrafficData(), house.getPropertyLatitude(),
					house.getPropertyLongitude(), house.getPropertyProvider());
		}
		if(mHomeDetailPropertyMapView != null) {
			mHomeDetailPropertyMapView.setShowMap(house.getPropertyPlotFlg());
			if (ProviderEnum.APAMAN.getProvider().equals(house.getPropertyProvider())
					|| ProviderEnum.JSEE.getProvider().equals(house.getPropertyProvider())) {
				mHomeDetailPropertyMapView.setMapClickable(false);
			} else {
				mHomeDetailPropertyMapView.setMapClickable(true);
			}
			mHomeDetailPropertyMapView.setLocationTraffic(house.getPropertyAddress(),
					mDetail.getTrafficData(), house.getPropertyLatitude(),
					house.getPropertyLongitude(), house.getPropertyProvider());
		}

	}

	/**
	 * 問い合わせ等のコントロールボタンを設定します.
	 */
	private void setupControlButton() {
		// Each button view decides its own visibility from the control and detail data, so both
		// must be non-null. Both callers run this only after both are present.
		mUpView.controlButtonVisible(mControl, mDetail);
		mUpView.setInfo(mInfo, mTrackingInfo, mClassName);
		mDownView.controlButtonVisible(mControl, mDetail);
		mDownView.setInfo(mInfo, mTrackingInfo, mClassName);
		mFloating.controlButtonVisible(mControl, mDetail);
		mFloating.setInfo(mInfo, mTrackingInfo, mClassName);
	}

	private void setTitle(CharSequence title) {
		// Only phones change the action bar title. mContext is assumed to be an AppCompatActivity.
		if (!mIsTablet) {
			ActionBar actionBar = ((AppCompatActivity) mContext).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(title);
			}
		}
	}

	/**
	 * タイマーを表示するかどうかを判定します.
	 * 
	 * @return 表示するかどうか
	 */
	private boolean isShowTimer() {
		// Shows the countdown from seven days before expiry onward, including after expiry. For
		// example, with expiry on the 20th, the term shifts to the 13th; on the 14th compareTo
		// returns 1 and the timer shows, while on the 12th it returns -1 and stays hidden. An
		// empty term never shows it.
		boolean ret = false;
		Calendar now = Calendar.getInstance(Locale.JAPAN);
		if (!"".equals(mDetail.getHouseData().getTermOfValidity())) {
			Calendar term = CMSDateUtil.convert(mDetail.getHouseData()
					.getTermOfValidity());

			term.add(Calendar.DATE, -7);
			int b = now.compareTo(term);
			ret = b != -1;
		}
		return ret;
	}

	private boolean isExpired(HomeDetailInfo info) {
		// A null detail counts as expired and an empty term as never expiring. Otherwise the
		// listing is expired from the exact expiry moment onward, since compareTo returns 0 or 1.
		boolean isExpired = true;
		if (info != null) {
			String expDate = info.getHouseData().getTermOfValidity();
			if ("".equals(expDate)) {
				isExpired = false;
			} else {
				Calendar exp = CMSDateUtil.convert(expDate);
				Calendar now = Calendar.getInstance();
				int b = now.compareTo(exp);
				isExpired = b != -1;
			}
		}
		return isExpired;
	}

	/**
	 * タイマーを設定します.
	 */
	private void setTimer() {
		// mIsStartedTimer is cleared only when onPause cancels the countdown, so at most one
		// countdown runs at a time, even across onResume calls and repeated responses.
		if (mDetail != null && isShowTimer() && !mIsStartedTimer) {
			mTimerView.setVisibility(View.VISIBLE);
			// getExpiredTime returns milliseconds, which the countdown takes with a 1000 ms tick.
			// A negative value means the term has already passed.
			long seconds = getExpiredTime();
			timer = new HomeDetailCountDownTimer(seconds, 1000, mTimerView,
					mContext);
			timer.start();
			mIsStartedTimer = true;
		}
	}

	/**
	 * タイマーの時間を取得します.
	 * 
	 * @return タイマーの時間
	 */
	private long getExpiredTime() {
		// Milliseconds from now until the term. For example, two days ahead gives 172,800,000.
		Calendar term = CMSDateUtil.convert(mDetail.getHouseData()
				.getTermOfValidity());
		Calendar now = Calendar.getInstance();

		return term.getTimeInMillis() - now.getTimeInMillis();
	}


	/**
	 * メニューのお気に入りを制御する
	 *
	 * @param psid お気に入りの状態を見る物件ID
	 */
	private void updateFavoriteStar(String psid) {

		// Ignores changes for other properties. This compares with mDetail's PSID, so mDetail must
		// be set when a broadcast arrives.
		if (psid == null ||
				!mDetail.getHouseData().getPSID().equals(psid)) {

			return;
		}

		boolean isRegisted = mFavoriteProvider.searchFavorite(psid);
		if (mMenuStar != null) {
			mMenuStar.setIcon(isRegisted ? R.drawable.menu_star_off : R.drawable.menu_star);
		}

	}

	private void dismissDialog() {
		// Does nothing while loading is still running. It looks up the dialog by the tag that
		// showLoadingProgressDialog uses, in the activity's fragment manager.
		if ((mIsControlReady && mIsHomeDetailReady) || mIsError) {
			DebugLog.d(TAG, "ProgressDialog を消去します");
			FragmentActivity act = (FragmentActivity) getActivity();
			FragmentManager fm = act.getSupportFragmentManager();
		    Fragment f = fm.findFragmentByTag(PROGRESS_DIALOG_TAG);
	        if (f != null) {
	            final DialogFragment fg = (DialogFragment) f;
	            fg.dismiss();
	        }
		}
	}

	private void startControlJson() {
		ControlJsonCommunicationTask task = new ControlJsonCommunicationTask(
				mContext);

		WeakReference<ControlJsonCommunicationTask> control = new WeakReference<>(
				task);

		// The task is still strongly held by the local variable when get() runs, so the call
		// reaches it.
		control.get().startCommunicationTask();
	}

	private void setFavoriteNumView(final int userCount, String mPsid) {

		FavoriteProvider.getSharedProvider(mContext);
		String favoriteNumber = null;
		// On phones a positive count goes into the action bar title. On tablets it goes into the
		// count views of mFavoriteTextLayout, and the title stays plain. A count of zero or less
		// always restores the plain title.
		if (userCount > 0) {
			if (!mIsTablet) {
				favoriteNumber = mContext.getString(R.string.title_home_detail_favorite_native,
						Integer.toString(userCount));

				setTitle(favoriteNumber);
			} else {

				((TextView) mFavoriteTextLayout.findViewById(R.id.emphasis_numbers))
						.setText(String.valueOf(userCount));
				((TextView) mFavoriteTextLayout
						.findViewById(R.id.emphasis_numbers_after_text))
										.setText(mContext.getString(
												R.string.title_home_detail_favorite_nayose));
				setTitle(mContext.getString(R.string.title_home_detail));
			}

		} else {
			setTitle(mContext.getString(R.string.title_home_detail));
		}

	}

	private void controlOrganizedFavoriteContainer(int userCount, String mPsid) {

			// With organizing off, or inside HomeDetailModalActivity, the container shows only on
			// tablets with a positive count, and it is always disabled. With organizing on, it is
			// enabled only for a parent with at least two children, and its visibility follows
			// mFavoriteTextLayout.
			if (!PreferenceUtil.getOrganizedState(mContext)
					|| (getActivity() instanceof HomeDetailModalActivity)) {

				// 名寄せ機能 OFF時 または Modalから遷移した場合
				if (userCount > 0) {
					if (mIsTablet) {

						mFavoriteTextLayout.setVisibility(View.VISIBLE);
						mOrganizedFavoriteContainer.setVisibility(View.VISIBLE);
					} else {
						mFavoriteTextLayout.setVisibility(View.GONE);
						mOrganizedFavoriteContainer.setVisibility(View.GONE);
					}
				} else {
					mFavoriteTextLayout.setVisibility(View.GONE);
					mOrganizedFavoriteContainer.setVisibility(View.GONE);
				}

				mOrganizedFavoriteContainer.setEnabled(false);
			} else {

				// 名寄せ機能 ON時
				if (mParent != null && 1 < mParent.getChildHomeInfo().size()) {
					mOrganizedFavoriteContainer.setEnabled(true);

				} else {

					mOrganizedFavoriteContainer.setEnabled(false);
					// Without a child list to open, the background is set to plain white.
					mOrganizedFavoriteContainer.setBackgroundResource(R.color.white);
				}

				if (userCount > 0) {
					if (mIsTablet) {

						mFavoriteTextLayout.setVisibility(View.VISIBLE);

					} else {

						mFavoriteTextLayout.setVisibility(View.GONE);

					}
				} else {
					mFavoriteTextLayout.setVisibility(View.GONE);
				}

				// The container becomes visible exactly when the text layout is visible, which
				// requires a tablet and a positive count.
				if (mFavoriteTextLayout.getVisibility() != View.GONE) {
					mOrganizedFavoriteContainer.setVisibility(View.VISIBLE);
				} else {

					mOrganizedFavoriteContainer.setVisibility(View.GONE);

				}

			}
	}

	/**
	 * Static, so that callers can show the dialog before this fragment exists. Any earlier dialog
	 * with the same tag is dismissed first, so only one is attached, and dismissDialog later finds
	 * it by that tag.
	 */
	public static void showLoadingProgressDialog(FragmentActivity act) {
        FragmentManager fm = act.getSupportFragmentManager();

        Fragment prev = fm.findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (prev != null) {
            ((DialogFragment) prev).dismissAllowingStateLoss();
        }

        fm.beginTransaction();

		DebugLog.d(TAG, "ProgressDialog を表示します");
        NetworkAlertMessageDialogFragment
                .createInstance(R.string.dialog_progress_message)
                .show(fm, PROGRESS_DIALOG_TAG);

        // 保留中のトランザクションを実行
        Handler h = new Handler(act.getMainLooper());
        // Posted to the main looper, so pending transactions, including the dialog's show, run
        // after the current message ends.
        h.post(new Runnable() {

            @Override
            public void run() {
                fm.executePendingTransactions();
            }
        });
    }

	/**
	 * Skips broadcasts whose sender id equals mObjectId, which are this fragment's own changes,
	 * and refreshes the star for any other sender.
	 */
	private FavoriteBroadcast.Receiver mFavoriteReceiver =
			new FavoriteBroadcast.Receiver() {

				@Override
				public void onReceive(Context context, Intent intent, FavoriteBroadcast.SendParams params) {
					if (mObjectId != params.getSenderId()) {
						// 送信環境が自分以外であれば処理する
						updateFavoriteStar(params.getModifiedPSID());
					}

				}
			};

}
