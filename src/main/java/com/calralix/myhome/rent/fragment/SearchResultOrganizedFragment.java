/*
 * Displays one grouped home entry: a header card for the parent home (rent, fees, address,
 * railway, station, bus and walk access, layout, area, floor, age, photo and up to four
 * travel-time rows) above a RecyclerView of its child homes. The lifecycle sets it up in order:
 * onAttach takes callbacks from the parent fragment, onCreate reads the parent entry and flags
 * from the host's arguments and saves a resume snapshot, and onViewCreated binds the views. After
 * binding, a tablet either replays a saved detail screen or opens the first child. Tapping a child
 * or the header marks that home as read, removes it from the new-arrival list in search mode, and
 * asks the parent fragment to show its detail.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OnShowHomeDetailResume;
import com.calralix.myhome.rent.callback.Resume;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.HomeWebResume;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.model.SearchOrganizedData;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.provider.ReadInfoProvider;
import com.calralix.myhome.rent.receiver.HomeButtonClickBroadcastReceiver;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.ImageLoaderUtil;
import com.calralix.myhome.rent.util.StringUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.BmpSafelyImageView;
import com.calralix.myhome.rent.view.SearchResultOrganizedRecyclerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子物件一覧画面
 */
public class SearchResultOrganizedFragment extends BaseFragment implements SearchResultOrganizedRecyclerAdapter.OnClickHomeInfoCellListener {
    /* Constants */
    public static final String PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG";
    /**
     * Keys for the arguments that onCreate reads from the hosting fragment, so whoever builds
     * those arguments must use the same strings.
     */
    public static final String KEY_HOME_INFO_PARENT = "key_home_info_parent";
    public static final String KEY_RESULT_COUNT = "key_result_count";
    public static final String KEY_SEARCH_ACTIVITY = "key_search_activity";
    private static final String TAG = SearchResultOrganizedFragment.class.getSimpleName();

    /**
     * Set in onAttach only when the parent fragment implements the interface; otherwise it stays
     * null, and autoReloadWebView checks for null before using it.
     */
    private OnShowHomeDetailResume mOnShowHomeDetailResume;
    /**
     * Read once in onCreate from a resource flag. It decides whether a progress dialog is shown,
     * whether the first child opens by itself, and which resume controller receives the snapshot.
     */
    private boolean mIsTablet;
    /**
     * The group being shown: its child list feeds the adapter, and the header card and travel-time
     * rows use its fields. onCreate reads its child list size, so a host must supply it.
     */
    private HomeInfoParent mParentInfo;
    /**
     * Filled only when the host is a MasterDetailFragment; getTitle's tablet branch calls contains
     * on it.
     */
    private String mResultCount;
    /**
     * When true, the adapter and the read handling also work with the current new-arrival options.
     */
    private boolean mIsSearchActivity;
    private ArrayList<HomeInfo> mHomeInfoList;

    /* UI Parts */
    private TextView mRent;
    private TextView mRentLabel;
    private TextView mHomeAddress;
    private TextView mRailway;
    private TextView mStation;
    private TextView mSlash;
    private TextView mBus;
    private TextView mWalk;
    private TextView mLayout1;
    private TextView mManagementFee;
    private TextView mFloorStory;
    private TextView mArea;
    private TextView mBuild;
    private LinearLayout mFirstLayout;
    private TextView mFirstLocation;
    private TextView mFirstLimit;
    private LinearLayout mSecondLayout;
    private TextView mSecondLocation;
    private TextView mSecondLimit;
    private LinearLayout mThirdLayout;
    private TextView mThirdLocation;
    private TextView mThirdLimit;
    private LinearLayout mFourthLayout;
    private TextView mFourthLocation;
    private TextView mFourthLimit;
    private BmpSafelyImageView mImageHome;
    private RecyclerView mRecyclerView;
    private SearchResultOrganizedRecyclerAdapter mRecyclerAdapter;
    private LinearLayout mItemOrganizedTop;
    /**
     * Handle for the pending header photo request; setUpView cancels it before it rebinds, so a
     * late response does not land on the image view again.
     */
    private ImageLoader.ImageContainer mHousingImageContainer;
    private HomeSearchOptionsProvider mHomeSearchOptionsProvider;
    /* Objects */
    private ShowHomeCallback mShowHomeCallback;
    /**
     * Like the other callbacks, this is null unless the parent implements it; each use below
     * checks it first, so without it taps only update the read stores.
     */
    private ShowHomeChildDetailCallback mShowHomeChildDetailCallback;
    private ImageLoader mImageLoader;
    private HomeButtonClickBroadcastReceiver mHomeButton;
    /**
     * Search options of the current new-arrival entry. They are null outside search mode or when
     * the entry has none, and null selects the "Search" tracking category and the app's current
     * search options for station lookups.
     */
    private HomeSearchOptions mSearchOptions;
    private TrackingUtil mTracker;
    private TreasureDataUtil mTreasure;
    /**
     * Index of the child that the header card stands for, which is the first entry of the child
     * list.
     */
    private final int TOP_VALUE = 0;
    private String mLocation;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました");
        // The callbacks come from the parent fragment, not the activity, and each interface is
        // tested separately, so a parent may implement any subset.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ShowHomeCallback) {
            mShowHomeCallback = (ShowHomeCallback) parentFragment;
        }
        if (parentFragment instanceof ShowHomeChildDetailCallback) {
            mShowHomeChildDetailCallback = (ShowHomeChildDetailCallback) parentFragment;
        }
        if (parentFragment instanceof OnShowHomeDetailResume) {
            mOnShowHomeDetailResume = (OnShowHomeDetailResume) parentFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        Fragment parent = getParentFragment();
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
        mTracker.sendGAPageName("子物件一覧画面");
        // Under a MasterDetailFragment the arguments live on its master fragment, not on the
        // parent itself, and only this path supplies the result count.
        if (parent instanceof MasterDetailFragment) {
            Bundle args = ((MasterDetailFragment) parent).getMasterFragment().getArguments();
            mParentInfo = args.getParcelable(SearchResultOrganizedFragment.KEY_HOME_INFO_PARENT);
            mResultCount = args.getString(SearchResultOrganizedFragment.KEY_RESULT_COUNT);
            mIsSearchActivity = args.getBoolean(SearchResultOrganizedFragment.KEY_SEARCH_ACTIVITY);
        }
        // The phone host supplies no result count, so mResultCount stays null on this path.
        if (parent instanceof PhoneSearchResultOrganizedFragment) {
            Bundle args = ((PhoneSearchResultOrganizedFragment) parent).getArguments();
            mParentInfo = args.getParcelable(SearchResultOrganizedFragment.KEY_HOME_INFO_PARENT);
            mIsSearchActivity = args.getBoolean(SearchResultOrganizedFragment.KEY_SEARCH_ACTIVITY);
        }
        // Sends a screen event with the number of child homes as its value. This needs one of the
        // two branches above to have set mParentInfo.
        mTreasure.sendTDEvent("screen", "スクリーン", "子物件一覧画面", String.valueOf(mParentInfo.getChildHomeInfo().size()), "子物件一覧画面", null, null, null);

        // Runs after the fields above are filled, so the saved snapshot carries the parent entry,
        // count and search flag.
        putBundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.d(TAG, "onCreateView が呼ばれました");
        return inflater.inflate(R.layout.fragment_search_result_organized, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onViewCreated が呼ばれました");
        // Assumes the hosting activity is an AppCompatActivity that has a support action bar.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitle(getActivity()));
        }
        // setUpView creates mRecyclerAdapter, so it must run before the adapter is attached on the
        // next line.
        setUpView(view);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // While the tablet resume controller is in resume mode, the saved detail screen is
        // replayed instead of opening the first child. On a phone both methods return without
        // doing anything.
        if (HomeDetailResumeControllerForTablet.getInstance(getActivity()).isResume()) {
            autoReloadWebView();
        } else {
            autoFirstHomeInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume が呼ばれました");
        // A new receiver is registered for the close-system-dialogs broadcast on every resume and
        // unregistered in onPause, so registration lasts only while the fragment is resumed.
        mHomeButton = new HomeButtonClickBroadcastReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        getActivity().registerReceiver(mHomeButton, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause が呼ばれました");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it keeps onPause from failing.
        try {
            getActivity().unregisterReceiver(mHomeButton);
        } catch (IllegalArgumentException ignore) {
        }
        if (mHomeButton != null) {
            mHomeButton = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop が呼ばれました");
    }

    @Override
    public CharSequence getTitle(Context context) {
        // Tablets show the result count and add "件" only when it is missing, so "12" becomes "12件"
        // and "12件" stays as it is. Phones show the parent's address with a list suffix, or fixed
        // text when there is no parent.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        String title;
        if (isTablet) {
            if (mResultCount.contains("件")) {
                title = mResultCount;
            } else {
                title = mResultCount + "件";
            }
        } else {
            if (mParentInfo != null) {
                title = mParentInfo.getVAddress() + "の物件一覧";
            } else {
                title = "かぶり一覧";
            }
        }
        return title;
    }

    @Override
    public void onClickHomeInfoCell(HomeInfo info, int position) {
        // When offline, only the network dialog is shown; nothing is marked read and no detail
        // opens.
        if (!NetworkCommon.isConnected(getActivity())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getFragmentManager());
        } else {
            if (!mIsTablet) {
                // Only phones show a blocking progress dialog here; on a tablet the detail opens
                // in the neighbouring pane.
                showProgressDialog();
            }
            ReadInfoProvider.getSharedProvider(getActivity()).setRead(info.getPSID());
            if (mIsSearchActivity) {
                NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
                NewlyArrivalOptions currentNewlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();
                // The new-arrival options are stored again only when the PSID was actually
                // removed, which avoids a write for homes that were not new.
                boolean readUpdate = currentNewlyArrivalOptions.removeNewlyPsid(info.getPSID());
                if (readUpdate) {
                    provider.updateNewlyArrivalOptions(currentNewlyArrivalOptions, provider.getCurrentNewlyArrivalOptionsPosition());
                }
            }

            if (mShowHomeChildDetailCallback != null) {
                // List cells pass position + 1, so 0 is left for the header card, which passes
                // TOP_VALUE, and -1 for the automatic open in autoFirstHomeInfo.
                mShowHomeChildDetailCallback.onShowChildDetailHome(info, "物件詳細", position + 1);
            }
            // Rebinds every row after the read and new-arrival stores have changed.
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setUpView(View view) {
        mRent = view.findViewById(R.id.textViewOrganizedRent);
        mRentLabel = view.findViewById(R.id.textViewOrganizedRentLabel);
        mHomeAddress = view.findViewById(R.id.textViewOrganizedAddress);
        mRailway = view.findViewById(R.id.textViewOrganizedRailway);
        mStation = view.findViewById(R.id.textViewOrganizedStation);
        mSlash = view.findViewById(R.id.textViewOrganizedSlash);
        mBus = view.findViewById(R.id.textViewOrganizedBus);
        mWalk = view.findViewById(R.id.textViewOrganizedWalk);
        mLayout1 = view.findViewById(R.id.textViewOrganizedLayout1);
        mManagementFee = view.findViewById(R.id.textViewOrganizedManagementFee);
        mFloorStory = view.findViewById(R.id.textViewOrganizedFloorStory);
        mArea = view.findViewById(R.id.textViewOrganizedArea);
        mBuild = view.findViewById(R.id.textViewOrganizedBuild);
        mImageHome = view.findViewById(R.id.imageViewHome);
        // The loader comes from ImageLoaderUtil's shared instance, which serves the header photo
        // request below.
        mImageLoader = ImageLoaderUtil.getSharedImageLoader(getContext());

        mRecyclerView = view.findViewById(R.id.organized_list);
        mFirstLayout = view.findViewById(R.id.firstLayout);
        mFirstLocation = view.findViewById(R.id.textViewFirstLocation);
        mFirstLimit = view.findViewById(R.id.textViewFirtstLimit);
        mSecondLayout = view.findViewById(R.id.secondLayout);
        mSecondLocation = view.findViewById(R.id.textViewSecondLocation);
        mSecondLimit = view.findViewById(R.id.textViewSecondLimit);
        mThirdLayout = view.findViewById(R.id.thirdLayout);
        mThirdLocation = view.findViewById(R.id.textViewThirdLocation);
        mThirdLimit = view.findViewById(R.id.textViewThirdLimit);
        mFourthLayout = view.findViewById(R.id.fourthLayout);
        mFourthLocation = view.findViewById(R.id.textViewFourthLocation);
        mFourthLimit = view.findViewById(R.id.textViewFourthLimit);

        mItemOrganizedTop = view.findViewById(R.id.build);
        // Cancels any photo request from an earlier binding before a new one is started below.
        if(mHousingImageContainer != null){
            mHousingImageContainer.cancelRequest();
        }

        // In search mode the adapter is built with the current new-arrival options; otherwise it
        // gets only the activity.
        NewlyArrivalOptions arrivalOptions = null;
        if (mIsSearchActivity) {
            arrivalOptions = NewlyArrivalOptionsProvider.getSharedProvider(getActivity()).getCurrentNewlyArrivalOptions();
            mRecyclerAdapter = new SearchResultOrganizedRecyclerAdapter(getActivity(), arrivalOptions);
        } else {
            mRecyclerAdapter = new SearchResultOrganizedRecyclerAdapter(getActivity());
        }
        // Search options are taken only from new-arrival options, so they are always null outside
        // search mode.
        if (arrivalOptions!=null) {
            mSearchOptions = arrivalOptions.getHomeSearchOptions();

        } else {
            mSearchOptions = null;
        }
        // The event category depends on whether new-arrival search options exist: "NewAlert" when
        // they do, "Search" otherwise.
        if (mSearchOptions!=null) {
            mTracker.sendGAEvent("NewAlert", "ShowDetailChildren", "子物件一覧画面に遷移", null);
        } else {
            mTracker.sendGAEvent("Search", "ShowDetailChildren", "子物件一覧画面に遷移", null);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hands the whole parent entry to the adapter, which builds the child rows from it; the
        // click listener routes row taps to onClickHomeInfoCell.
        mRecyclerAdapter.setHomeInfoData(mParentInfo);
        mRecyclerAdapter.setOnClickHomeInfoCellListener(this);

        // The header is filled only when there is a parent entry. Each view is null-checked, so a
        // layout that lacks some of these views still works.
        if (mParentInfo != null) {
            String vRent = String.valueOf(mParentInfo.getVRent());
            if (mRent != null) {
                mRent.setText(vRent);
                // The rent label is shown only when StringUtil recognises the rent text as a
                // currency amount.
                mRentLabel.setVisibility(StringUtil.isCurrency(vRent) ? View.VISIBLE : View.GONE);
            }

            if (mManagementFee!= null){
                mManagementFee.setText(mParentInfo.getVMaintenanceFee());
            }

            if(mHomeAddress != null){
                mHomeAddress.setText(mParentInfo.getVAddress());
                mHomeAddress.setVisibility(View.VISIBLE);
            }

            String vRailway = mParentInfo.getVRailway();
            if (mRailway != null) {
                // Null, empty and "-" all count as no railway and hide the view; the station, bus
                // and walk fields below follow the same rule.
                if(vRailway == null || vRailway.equals("") || vRailway.equals("-")) {
                    mRailway.setVisibility(View.GONE);
                } else {
                    mRailway.setVisibility(View.VISIBLE);
                    mRailway.setText(mParentInfo.getVRailway());
                }
            }

            String vStation = mParentInfo.getVStation();
            if(mStation != null) {
                if(vStation == null || vStation.equals("") || vStation.equals("-")) {
                    mStation.setVisibility(View.GONE);
                } else {
                    mStation.setVisibility(View.VISIBLE);
                    String station = mParentInfo.getVStation();
                    // A station value ending in "駅" loses that last character before it goes into
                    // the station template.
                    if(mParentInfo.getVStation().endsWith("駅")) {
                        station = station.substring(0, mParentInfo.getVStation().length() - 1);
                    }
                    mStation.setText(getContext().getString(R.string.homeinfo_cell_station_template, station));
                }
            }

            if(mSlash != null) {
                // The slash is hidden when either the railway or the station view is hidden, so it
                // appears only between two visible values.
                if( (mRailway != null && mRailway.getVisibility() == View.GONE) ||
                        (mStation != null && mStation.getVisibility() == View.GONE) ) {
                    mSlash.setVisibility(View.GONE);
                } else {
                    mSlash.setVisibility(View.VISIBLE);
                }
            }

            String vBus = mParentInfo.getVBus();
            if(mBus != null) {
                if(vBus == null || vBus.equals("") || vBus.equals("-")) {
                    mBus.setVisibility(View.GONE);
                } else {
                    mBus.setVisibility(View.VISIBLE);
                    // The bus and walk values are passed through their own string templates rather
                    // than shown raw.
                    mBus.setText(getContext().getString(R.string.homeinfo_cell_bus_template, vBus));
                }
            }

            String vWalk = mParentInfo.getVWalk();
            if(mWalk != null) {
                if(vWalk == null || vWalk.equals("") || vWalk.equals("-")) {
                    mWalk.setVisibility(View.GONE);
                } else {
                    mWalk.setVisibility(View.VISIBLE);
                    mWalk.setText(getContext().getString(R.string.homeinfo_cell_walk_template, vWalk));
                }
            }

            if(mLayout1 != null){
                mLayout1.setText(mParentInfo.getLayout1());
            }

            if(mArea!= null) {
                mArea.setText(getContext().getString(R.string.homeinfo_cell_area_template, mParentInfo.getVFloorArea1()));
            }

            if(mFloorStory != null){
                // The floor template receives two values: the home's floor and the building's
                // story count.
                mFloorStory.setText(getContext().getString(R.string.homeinfo_cell_floor_template, mParentInfo.getVFloor(), mParentInfo.getVStory()));
            }

            if(mBuild != null) {
                String buildDate = mParentInfo.getVBuildDate();
                // getBuildAge turns the raw build date into display text using app resources.
                String ageString = mParentInfo.getBuildAge(buildDate, getResources());
                mBuild.setText(ageString);
                // The old bitmap is cleared first so a previous photo does not stay visible while
                // the new URL loads. The returned container is kept so the next setUpView can
                // cancel it.
                mImageHome.setImageBitmap(null);
                mImageHome.setImageUrlIfBmpRecycled(mParentInfo.getHousingImageURL());
                mHousingImageContainer = mImageLoader.get(mParentInfo.getHousingImageURL(),
                        ImageLoader.getImageListener(mImageHome,0,0));
            }

            // Travel rows describe the first child home, so this call requires a non-empty child
            // list.
            setLocationInfo(mSearchOptions, mParentInfo.getChildHomeInfo().get(0),setLocationStatus());

            // Tapping the header acts like tapping the first child: it marks it read, removes it
            // from new arrivals and opens its detail. Unlike a cell tap it makes no network check,
            // shows no progress dialog, and does nothing without the detail callback.
            mItemOrganizedTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShowHomeChildDetailCallback != null) {
                        ReadInfoProvider.getSharedProvider(getActivity()).setRead(mParentInfo.getChildHomeInfo().get(TOP_VALUE).getPSID());
                        if (mIsSearchActivity) {
                            NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
                            NewlyArrivalOptions currentNewlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();
                            boolean readUpdate = currentNewlyArrivalOptions.removeNewlyPsid(mParentInfo.getChildHomeInfo().get(TOP_VALUE).getPSID());
                            if (readUpdate) {
                                provider.updateNewlyArrivalOptions(currentNewlyArrivalOptions, provider.getCurrentNewlyArrivalOptionsPosition());
                            }
                        }

                        mShowHomeChildDetailCallback.onShowChildDetailHome(mParentInfo.getChildHomeInfo().get(TOP_VALUE), "物件詳細", TOP_VALUE);
                        mRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Tablet only: casts the parent to TabletSearchOrganizedFragment and opens the first child's
     * detail with position -1.
     */
    private void autoFirstHomeInfo() {
        if (mIsTablet) {
            TabletSearchOrganizedFragment parent = (TabletSearchOrganizedFragment) getParentFragment();
            HomeInfo infoCurrent = parent.getDetailHomeInfo();
            if (infoCurrent == null) {
                infoCurrent = mParentInfo.getChildHomeInfo().get(TOP_VALUE);
            }
            if (mShowHomeChildDetailCallback != null) {
                mShowHomeChildDetailCallback.onShowChildDetailHome(mParentInfo.getChildHomeInfo().get(TOP_VALUE), "物件詳細", -1);
            }
        }
    }

    /**
     * Replays only a web-detail entry at the head of the tablet resume queue. The entry is removed
     * only after the parent has shown it, and resume mode is switched off once the queue is empty,
     * so a later view creation opens the first child instead.
     */
    private void autoReloadWebView() {
        if (mIsTablet) {
            HomeDetailResumeControllerForTablet controller = HomeDetailResumeControllerForTablet.getInstance(getActivity());
            Resume resume = controller.getResumeFirstData();
            if (resume.get() instanceof HomeWebResume) {
                HomeWebResume webResume = (HomeWebResume) resume.get();
                if (mOnShowHomeDetailResume != null) {
                    mOnShowHomeDetailResume.onShowHomeDetailResume(webResume);
                    controller.removeFirstTabletData();
                }
                if (controller.getTabletResumeSize() == 0) {
                    controller.setResume(false);
                }
            }
        }
    }

    private void putBundle() {
        // The snapshot records this class's simple name with the parent entry, result count and
        // search flag, so this screen can be rebuilt from the resume controller.
        SearchOrganizedData resume = new SearchOrganizedData(getClass().getSimpleName(), mParentInfo, mResultCount, mIsSearchActivity);
        if (mIsTablet) {
            HomeDetailResumeControllerForTablet.getInstance(getActivity()).putBundle(resume);
        } else {
            HomeDetailResumeControllerForPhone.getInstance(getActivity()).putBundle(resume);
        }
    }

    private void showProgressDialog() {
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        // Any earlier dialog with the same tag is removed in the same transaction, so only one
        // progress dialog exists. The transaction is added to the back stack so Back can dismiss
        // it.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DebugLog.d(TAG, "ProgressDialog を表示します");
        NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message).show(ft, PROGRESS_DIALOG_TAG);
        // Runs the pending transaction at once, so the dialog is attached before this method
        // returns.
        getActivity().getSupportFragmentManager().executePendingTransactions();
    }

    private String setLocationStatus() {
        // Takes the first station entry of the new-arrival options, or of the app's current search
        // options when there are none. It returns that entry's location-search value, or null when
        // the station list is empty.
        String locationStatus = null;
        ArrayList<AreaStation> areaStationList;
        if (mSearchOptions == null) {
            mHomeSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(getContext());
            HomeSearchOptions currentSearchOptions = mHomeSearchOptionsProvider.getCurrentSearchOptions();
            areaStationList = currentSearchOptions.getStationAllEntity();
        } else {
            areaStationList = mSearchOptions.getStationAllEntity();
        }
        if(areaStationList.size() != 0) {
            locationStatus = areaStationList.get(0).getLocationSearch();
        }
        return locationStatus;
    }

    /**
     * Shows up to four travel-time entries from the search terms matching the home's station.
     */
    public void setLocationInfo(HomeSearchOptions options, HomeInfo info, String locationStatus) {
        // Each of the four slots holds a destination name, a transit count and a time from the
        // JSON term at that index; a slot whose name stays null is hidden later.
        int first = 0;
        String firstName= null;
        int firstTime= 0;

        int second = 0;
        String secondName= null;
        int secondTime= 0;

        int third = 0;
        String thirdName= null;
        int thirdTime= 0;

        int fourth = 0;
        String fourthName= null;
        int fourthTime= 0;

        JSONArray jsonArray = null;
        HomeSearchOptions optionsFix = null;

        // Without a location status all four travel rows are hidden and no terms are read.
        if (locationStatus == null) {
            mFirstLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.GONE);
            mThirdLayout.setVisibility(View.GONE);
            mFourthLayout.setVisibility(View.GONE);
        } else {
            if(locationStatus == null && !"1".equals(locationStatus)){
                return;
            }
            // Uses the passed options when present and otherwise falls back to the app's current
            // search options.
            if(options != null && !options.equals(0)) {
                optionsFix = options;
            } else {
                optionsFix = HomeSearchOptionsProvider.getSharedProvider(getContext()).getCurrentSearchOptions();
            }
            ArrayList<SearchData> termsAllEntity = optionsFix.getTermsAllEntity();
            // Looks for the first search term whose station ID equals the home's station ID and
            // stops at the first match; if none matches, all four rows end up hidden.
            for (int i = 0; i < optionsFix.getTermsSize(); i++) {
                String stationID = termsAllEntity.get(i).getStationId();
                if (stationID.equals(info.getStationID())) {
                    String terms = termsAllEntity.get(i).getTerms();
                    try {
                        // The term text is parsed as a JSON array of objects, each with "name",
                        // "transitCount" and "time".
                        jsonArray = new JSONArray(terms);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for(int j = 0; j < jsonArray.length(); j++) {
                        try {
                            JSONObject object = jsonArray.getJSONObject(j);
                            String name = object.getString("name");
                            int transitCount = object.getInt("transitCount");
                            int time = object.getInt("time");
                            // Only the first four objects are used. An object that throws
                            // JSONException leaves its slot empty, so if entry 1 lacks "name", the
                            // second row is hidden while rows one, three and four can still show.
                            if (j == 0) {
                                firstName = name;
                                first = transitCount;
                                firstTime = time;
                            } else if (j == 1) {
                                secondName = name;
                                second = transitCount;
                                secondTime = time;
                            } else if (j == 2) {
                                thirdName = name;
                                third = transitCount;
                                thirdTime = time;
                            } else if (j == 3) {
                                fourthName = name;
                                fourth = transitCount;
                                fourthTime = time;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }

            // Each row is made visible and filled only when its slot received a name.
            if (firstName != null) {
                mFirstLayout.setVisibility(View.VISIBLE);
                setLocationData(mFirstLocation, mFirstLimit, firstName, firstTime, first);
            } else {
                mFirstLayout.setVisibility(View.GONE);
            }

            if (secondName != null) {
                mSecondLayout.setVisibility(View.VISIBLE);
                setLocationData(mSecondLocation, mSecondLimit, secondName, secondTime, second);
            } else {
                mSecondLayout.setVisibility(View.GONE);
            }

            if (thirdName != null) {
                mThirdLayout.setVisibility(View.VISIBLE);
                setLocationData(mThirdLocation, mThirdLimit, thirdName, thirdTime, third);
            } else {
                mThirdLayout.setVisibility(View.GONE);
            }

            if (fourthName != null) {
                mFourthLayout.setVisibility(View.VISIBLE);
                setLocationData(mFourthLocation, mFourthLimit, fourthName, fourthTime, fourth);
            } else {
                mFourthLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callers pass the time before the transit count, so the location line shows the name, a
     * resource text, the time and a second resource text. The limit line shows the transit count,
     * for example 2 gives "(⇔2回)".
     */
    private void setLocationData(TextView textViewLocation, TextView textViewLimit,String name, int time, int times) {
        textViewLocation.setText(name + getResources().getString(R.string.search_result_text) + time + getResources().getString(R.string.search_result_time));
        textViewLimit.setText("(⇔" + times + "回)");
    }
}
