/*
 * Shows a three-page pager for picking search locations inside one prefecture: railway lines,
 * cities, and entries drawn from earlier searches, with a radio group kept in step with the pager.
 * onCreate builds the three list adapters, starts asynchronous railway and city queries through
 * AreaProvider and picks the starting page from the arguments; onViewCreated wires the pager, the
 * radio group and the buttons. Tapping a railway forwards it to the callback found in onAttach,
 * while tapping a city or history row toggles it in the temporary selection held by
 * HomeSearchOptionsProvider. Each page switch first runs a prepare step that can show an attention
 * dialog at most once per instance, then refreshes that page's data. Screen views and user actions
 * are reported through TreasureDataUtil.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NavitimeStationsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.CityListDataAdapter;
import com.calralix.myhome.rent.view.LocationHistoryListDataAdapter;
import com.calralix.myhome.rent.view.LocationHistoryListDataAdapter.LocationHistoryBindData;
import com.calralix.myhome.rent.view.RailwayListDataAdapter;
import com.calralix.myhome.rent.view.RailwayListDataAdapter.RailwayBindData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路線・市区町村・履歴選択画面
 */
public class LocationSegmentedFragment extends BaseFragment {
    /**
     * ログタグ
     */
    private static final String TAG = LocationSegmentedFragment.class.getSimpleName();

    /**
     * Argument key for the AreaPrefecture read in onCreate; the railway query, the city query and
     * the history filter all use its prefecture code, so the arguments must carry it.
     */
    public static final String KEY_PREF = "key_pref";
    /**
     * Argument key for the radio id of the starting page; only R.id.rb_center opens the city page,
     * and any other value, including 0 from a missing key, opens the railway page.
     */
    public static final String KEY_DEFAULT_FRAGMENT = "key_default_fragment";
    /**
     * Receiver of railway, completion, cancel and free-word events; set in onAttach, cleared in
     * onDetach, and each handler checks it for null before calling it.
     */
    private AreaSelectedCallback mAreaCallback;
    private ViewPager mViewPager;
    private LocationSegmentPagerAdapter mPagerAdapter;
    private RailwayListDataAdapter mRailwayAdapter;
    private CityListDataAdapter mCityAdapter;
    private LocationHistoryListDataAdapter mHistoryAdapter;
    private AreaPrefecture mPref;
    /**
     * Holds the current search options and the search history; the temporary add and remove calls
     * made by the city and history pages go here.
     */
    private HomeSearchOptionsProvider mHistoryProvider;
    private AreaProvider mProvider;
    //トレジャーデータ用変数
    private TreasureDataUtil mTreasure;
    /**
     * Radio id of the visible page. Being static, it is shared by every instance and outlives this
     * fragment; onCreate overwrites it from the arguments, the radio listener updates it, and
     * onResume and onViewCreated read it.
     */
    public static int mCurrentSegmentId;
    /**
     * Set once the attention dialog has been shown; nothing in this class resets it, so each
     * instance shows that dialog at most once.
     */
    private boolean isDialogVisivled;

    //親fragmentからコールバックを探し、なければアクティビティを使う
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました");
        // The loop moves to the parent before testing, so this fragment itself is never chosen;
        // the nearest ancestor that implements AreaSelectedCallback wins.
        Fragment f = this;
        while (f != null) {
            f = f.getParentFragment();
            if (f != null && f instanceof AreaSelectedCallback) {
                mAreaCallback = (AreaSelectedCallback) f;
                break;
            }
        }
        // The activity is used only when no ancestor matched; if neither implements the interface,
        // mAreaCallback stays null and the buttons, railway taps and free-word header do nothing.
        if (mAreaCallback == null && activity instanceof AreaSelectedCallback) {
            mAreaCallback = (AreaSelectedCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach が呼ばれました");
        // Cleared so the null checks in the click handlers skip callbacks once the fragment is
        // detached.
        mAreaCallback = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        setHasOptionsMenu(true);
        mProvider = AreaProvider.getSharedProvider(getActivity());
        mHistoryProvider = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        // getArguments() must be non-null here, and the queries two lines below dereference mPref
        // straight away.
        mPref = (AreaPrefecture) this.getArguments().getSerializable(KEY_PREF);
        // The adapters start empty and are filled later by the query listeners; creating them
        // before the view exists lets each pager page bind to them whenever it is instantiated.
        mRailwayAdapter = new RailwayListDataAdapter(getActivity(), new ArrayList<>());
        mCityAdapter = new CityListDataAdapter(getActivity(), new ArrayList<>());
        mHistoryAdapter = new LocationHistoryListDataAdapter(getActivity(), new ArrayList<>());
        // Railway and city data are requested up front; history is not loaded here, so its page
        // stays empty until its radio button or page is selected.
        getRailwayData();
        getCityData();
        // List order fixes page order: index 0 railway, 1 city, 2 history, matching the RAILWAY,
        // CITY and HISTORY constants and the setCurrentItem indexes used below.
        List<BaseAdapter> adapterList = new ArrayList<BaseAdapter>();
        adapterList.add(mRailwayAdapter);
        adapterList.add(mCityAdapter);
        adapterList.add(mHistoryAdapter);
        mPagerAdapter = new LocationSegmentPagerAdapter(this.getActivity(), adapterList);
        int fragmentId = this.getArguments().getInt(KEY_DEFAULT_FRAGMENT);
        if (fragmentId == R.id.rb_center) {
            mCurrentSegmentId = R.id.rb_center;
        } else {
            mCurrentSegmentId = R.id.rb_left;
        }
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_location_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated が呼ばれました");
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);

        // API21以降の場合は、DropShadow を表示しないようにする
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Elevation is given in dp and multiplied by the screen density to get pixels; with 0
            // dp the product is 0 for any density, e.g. 0 × 3.0 = 0. The cast below requires the
            // host to be an AppCompatActivity with a support action bar.
            float newElevation = 0f; // dp
            float factor = getActivity().getResources().getDisplayMetrics().density;
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(newElevation * factor);
        }

        // Runs the prepare step for the starting page but fetches no data, as onCreate has already
        // queried railways and cities. The page-change listener is registered later, so these
        // setCurrentItem calls do not trigger its fetch.
        switch (mCurrentSegmentId) {
            case R.id.rb_left:
                prepareRailwayList();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_center:
                prepareCityList();
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_right:
                prepareHistoryList();
                mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }

        // Completes the selection through the callback; the analytics event is sent only when a
        // callback exists.
        view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (mAreaCallback != null) {
                    mAreaCallback.onAreaSelectedComplete();
                    mTreasure.sendTDEvent("action", "条件", "場所設定", "路線・市区町村・履歴画面", "路線・市区町村・履歴選択画面", null, null, null);

                }
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (mAreaCallback != null) {
                    mAreaCallback.onAreaCancel();
                    mTreasure.sendTDEvent("action", "場所選択", "キャンセル", "路線・市区町村・履歴画面", "路線・市区町村・履歴選択画面", null, null, null);

                }
            }
        });

        // The group is checked before its listener is attached, so this initial check does not run
        // onCheckedChanged.
        final RadioGroup group = (RadioGroup) view.findViewById(R.id.group);
        group.check(mCurrentSegmentId);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Acts only when the button reporting the change is the checked one.
                RadioButton radio = (RadioButton) group.findViewById(checkedId);
                if (radio.isChecked()) {
                    // When the page actually changes, setCurrentItem also fires onPageSelected
                    // below, which runs the prepare and fetch for the same page again; its
                    // group.check targets the already checked id, so RadioGroup does not call back
                    // here.
                    switch (checkedId) {
                        case R.id.rb_left:
                            prepareRailwayList();
                            getRailwayData();
                            mViewPager.setCurrentItem(0);
                            break;
                        case R.id.rb_center:
                            prepareCityList();
                            getCityData();
                            mViewPager.setCurrentItem(1);
                            break;
                        case R.id.rb_right:
                            prepareHistoryList();
                            getHistoryData();
                            mViewPager.setCurrentItem(2);
                            break;
                        default:
                            break;
                    }
                    // Stored after switching so onResume picks the matching screen label and a
                    // recreated view reopens on this page.
                    mCurrentSegmentId = checkedId;
                    // The event label is the radio button's visible text.
                    mTreasure.sendTDEvent("action", "場所選択", "セグメント切り替え", radio.getText().toString(), "路線・市区町村・履歴選択画面", null, null, null);

                }
            }
        });
        // A swipe checks the matching radio button first; that runs onCheckedChanged, which
        // prepares, fetches, updates mCurrentSegmentId and calls setCurrentItem on the page
        // already shown. This method then runs the prepare and fetch for the page as well.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                switch (position) {
                    case 0:
                        group.check(R.id.rb_left);
                        prepareRailwayList();
                        getRailwayData();
                        break;
                    case 1:
                        group.check(R.id.rb_center);
                        prepareCityList();
                        getCityData();
                        break;
                    case 2:
                        group.check(R.id.rb_right);
                        prepareHistoryList();
                        getHistoryData();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Reads the stored location count from the preference file named by R.string.preference_data
     * (0 when absent) and the number of station-map entries in the current search options.
     */
    private void prepareRailwayList() {
        final SharedPreferences stationSettings = getActivity().getSharedPreferences((String) getActivity().getText(R.string.preference_data), Context.MODE_PRIVATE);
        int locationSize = stationSettings.getInt("LOCATION_SIZE", 0);
        int sctmSize = mHistoryProvider.getCurrentSearchOptions().getAllStationMapEntity().size();
        // && binds tighter than ||, so this reads (locationSize != 0 && !isDialogVisivled) ||
        // (sctmSize > 0 && !isDialogVisivled). Example: locationSize 0, sctmSize 2 and no dialog
        // yet shows it; after that the flag blocks further dialogs and the temporary station map
        // and station selections are removed.
        if (0 != locationSize && !isDialogVisivled || 0 < sctmSize && !isDialogVisivled) {
            AlertMessageDialogFragment.showStationAttention(getActivity().getSupportFragmentManager());
            isDialogVisivled = true;
            mHistoryProvider.removeAllStationMapTemporary();
            mHistoryProvider.removeAllStationTemporary();
        }
    }

    /**
     * Starts an asynchronous query for the prefecture's railways; when it completes, the listener
     * replaces the whole list and refreshes the railway page. Each call issues a new query, and
     * onDestroy cancels one still running.
     */
    private void getRailwayData() {
        mProvider.getRailwayByPrefId(mPref.getPrefectureCode(), new AreaProvider.RailwayQueryListener() {

            @Override
            public void railwayQueryCompleate(final ArrayList<AreaRailway> result) {
                mRailwayAdapter.setAdapterList(result);
                mRailwayAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same test and clearing as prepareRailwayList, but shows the cities attention dialog.
     */
    private void prepareCityList() {
        final SharedPreferences stationSettings = getActivity().getSharedPreferences((String) getActivity().getText(R.string.preference_data), Context.MODE_PRIVATE);
        int locationSize = stationSettings.getInt("LOCATION_SIZE", 0);
        int sctmSize = mHistoryProvider.getCurrentSearchOptions().getAllStationMapEntity().size();
        if (0 != locationSize && !isDialogVisivled || 0 < sctmSize && !isDialogVisivled) {
            AlertMessageDialogFragment.showCitiesAttention(getActivity().getSupportFragmentManager());
            isDialogVisivled = true;
            mHistoryProvider.removeAllStationMapTemporary();
            mHistoryProvider.removeAllStationTemporary();
        }
    }

    /**
     * Asynchronous like getRailwayData; the result replaces the city list wholesale.
     */
    private void getCityData() {
        mProvider.getCityByPrefId(mPref.getPrefectureCode(), new AreaProvider.CityQueryListener() {

            @Override
            public void cityQueryCompleate(final ArrayList<AreaCity> result) {
                mCityAdapter.setAdapterList(result);
                mCityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same test as the other prepare steps, but only shows the history dialog and sets the flag;
     * temporary station selections are left in place.
     */
    private void prepareHistoryList() {
        final SharedPreferences stationSettings = getActivity().getSharedPreferences((String) getActivity().getText(R.string.preference_data), Context.MODE_PRIVATE);
        int locationSize = stationSettings.getInt("LOCATION_SIZE", 0);
        int sctmSize = mHistoryProvider.getCurrentSearchOptions().getAllStationMapEntity().size();
        if (0 != locationSize && !isDialogVisivled || 0 < sctmSize && !isDialogVisivled) {
            AlertMessageDialogFragment.showHistoryAttention(getActivity().getSupportFragmentManager());
            isDialogVisivled = true;
        }
    }

    /**
     * Builds the history page synchronously from the saved search options, walking every entry in
     * order and adding its stations, then its cities, that belong to this prefecture. Codes are
     * deduplicated across all entries, so a station found in two entries appears once, at its
     * first position.
     */
    private void getHistoryData() {
        final int count = mHistoryProvider.getListSize();
        final ArrayList<String> list = new ArrayList<String>();
        final ArrayList<String> cityList = new ArrayList<String>();
        final ArrayList<LocationHistoryBindData> bindList = new ArrayList<LocationHistoryListDataAdapter.LocationHistoryBindData>();
        final String prefCode = mPref.getPrefectureCode();
        for (int i = 0; i < count; i++) {
            final HomeSearchOptions options = mHistoryProvider.getItem(i);
            final ArrayList<AreaStation> stationList = options.getStationAllEntity();
            final HashMap<String, List<NavitimeStationsProvider.ResponseData>> stationMapList = options.getAllStationMapEntity();
            // An entry with a present, non-empty station map is skipped entirely, its cities
            // included.
            if (stationMapList != null && stationMapList.size() != 0) {
                continue;
            }
            for (AreaStation station : stationList) {
                // Stations and cities are deduplicated in separate code lists, so a station and a
                // city that share a code can both appear.
                if (prefCode.equals(station.getPrefectureCode()) && !list.contains(station.getStationCode())) {
                    bindList.add(new LocationHistoryBindData(station));
                    list.add(station.getStationCode());
                }
            }
            final ArrayList<AreaCity> cityList2 = options.getCityAllEntity();
            for (AreaCity city : cityList2) {
                if (prefCode.equals(city.getPrefectureCode()) && !cityList.contains(city.getCityCode())) {
                    bindList.add(new LocationHistoryBindData(city));
                    cityList.add(city.getCityCode());
                }
            }
        }
        // The built list replaces the adapter's contents wholesale, so rows from earlier calls are
        // not kept.
        mHistoryAdapter.setAdapterList(bindList);
        mHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");
        final String labelName;
        // The label follows the current page: rb_center gives cities, rb_right gives histories,
        // and anything else, rb_left included, gives stations.
        switch (mCurrentSegmentId) {
            case R.id.rb_center:
                labelName = this.getString(R.string.location_search_cities);
                break;
            case R.id.rb_right:
                labelName = this.getString(R.string.location_search_histories);
                break;
            default:
                labelName = this.getString(R.string.location_search_stations);
        }
        mTreasure.sendTDEvent("screen", "スクリーン", "路線・市区町村・履歴画面", labelName, "路線・市区町村・履歴選択画面", null, null, null);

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
        // Cancels an area query only while isRequesting reports one in progress.
        if (mProvider.isRequesting()) {
            mProvider.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title is the prefecture name, or null when no prefecture was set.
     */
    @Override
    public CharSequence getTitle(final Context context) {
        return mPref != null ? mPref.getPrefectureName() : null;
    }

    /**
     * Builds one list page per adapter in the list passed in; with the three adapters from
     * onCreate the pager has positions 0 to 2.
     */
    private class LocationSegmentPagerAdapter extends PagerAdapter {
        private static final int RAILWAY = 0;
        private static final int CITY = 1;
        private static final int HISTORY = 2;
        private List<BaseAdapter> mAdapterList;
        private LayoutInflater mInflater;


        public LocationSegmentPagerAdapter(final Context context, final List<BaseAdapter> adapterList) {
            mInflater = LayoutInflater.from(context);
            mAdapterList = adapterList;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // A new page and a new header are inflated on each call; the page is attached to the
            // pager only by container.addView below.
            final View view = mInflater.inflate(R.layout.item_railway_city_list, null, false);
            final View headerView = mInflater.inflate(R.layout.listview_location_searchbox_header, null, false);
            final ListView listview = (ListView) view.findViewById(R.id.railway_city_list);
            // The header is added before setAdapter, as older ListView versions require. It also
            // shifts every row position by the header count, which the item click handlers
            // subtract.
            listview.addHeaderView(headerView);
            switch (position) {
                case RAILWAY:
                    listview.setAdapter(mAdapterList.get(0));
                    listview.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view,
                                                final int position, final long id) {
                            onItemClickRailway(parent, view, position, id);
                        }
                    });
                    break;
                case CITY:
                    listview.setAdapter(mAdapterList.get(1));
                    listview.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view,
                                                final int position, final long id) {
                            onItemClickCity(parent, view, position, id);
                        }
                    });
                    break;
                case HISTORY:
                    listview.setAdapter(mAdapterList.get(2));
                    listview.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view,
                                                final int position, final long id) {
                            onItemClickHistory(parent, view, position, id);
                        }
                    });
                    break;
                // Any position past HISTORY falls back to the railway list and handler.
                default:
                    listview.setAdapter(mAdapterList.get(0));
                    listview.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(final AdapterView<?> parent, final View view,
                                                final int position, final long id) {
                            onItemClickRailway(parent, view, position, id);
                        }
                    });
                    break;
            }

            // Each page's search header starts the free-word search.
            headerView.findViewById(R.id.viewSearchLocation).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    onClickHeaderView();
                }
            });
            container.addView(view);
            return view;
        }

        /**
         * Removing a page discards its view; instantiateItem builds a fresh page and header if the
         * pager needs that position again.
         */
        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return mAdapterList.size();
        }

        /**
         * Pages are keyed by their own view, since instantiateItem returns the view it added.
         */
        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == (View) object;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        DebugLog.d(TAG, "onSaveInstanceState() が呼ばれました");
        super.onSaveInstanceState(outState);
    }

    /**
     * Subtracts the header rows from the tapped position. Example: with one header, tapping the
     * first railway row gives 1 − 1 = 0, and tapping the header gives −1, which returns early. The
     * chosen railway is then passed to the callback, and the log shows the position one-based.
     */
    private void onItemClickRailway(final AdapterView<?> parent, final View view,
                                    int position, final long id) {
        if (parent instanceof ListView) {
            position -= ((ListView) parent).getHeaderViewsCount();
            if (position < 0) {
                return;
            }
        }
        if (mAreaCallback != null) {
            final RailwayBindData info = (RailwayBindData) mRailwayAdapter.getItem(position);
            DebugLog.v(TAG, "%d番目が選択", position + 1);

            mAreaCallback.onRailwaySelected(info.data);
            mTreasure.sendTDEvent("action", "場所選択", "路線選択", info.data.getLineName(), "路線・市区町村・履歴選択画面", null, null, null);
        }
    }

    /**
     * Whether the city is added or removed follows the row checkbox state before the tap:
     * unchecked means add to the temporary selection, checked means remove; the box is then
     * flipped. This runs even when no callback is set.
     */
    private void onItemClickCity(final AdapterView<?> parent, final View view,
                                 int position, final long id) {
        if (parent instanceof ListView) {
            position -= ((ListView) parent).getHeaderViewsCount();
            if (position < 0) {
                return;
            }
        }
        final CheckBox chk = (CheckBox) view.findViewById(R.id.chk_check);
        final AreaCity city = (AreaCity) mCityAdapter.getItem(position);
        if (!chk.isChecked()) {
            mHistoryProvider.addCityTemporary(city);
        } else {
            mHistoryProvider.removeCityTemporary(city);
        }
        chk.setChecked(!chk.isChecked());

        // The event value joins the new state and the city name, e.g. "check_" followed by the
        // name when the box became checked.
        final StringBuilder value = new StringBuilder();
        value.append(chk.isChecked() ? "check" : "uncheck");
        value.append("_");
        value.append(city.getCityName());
        mTreasure.sendTDEvent("action", "場所選択", "市区町村選択", value.toString(), "路線・市区町村・履歴選択画面", null, null, null);

    }

    /**
     * Same header adjustment and checkbox toggle as the city page, but each history row holds
     * either a city or a station, and isCity picks which temporary add or remove call runs.
     */
    private void onItemClickHistory(final AdapterView<?> parent, final View view,
                                    int position, final long id) {
        final CheckBox chk = (CheckBox) view.findViewById(R.id.chk_check);
        if (parent instanceof ListView) {
            position -= ((ListView) parent).getHeaderViewsCount();
            if (position < 0) {
                return;
            }
        }
        final LocationHistoryBindData data = (LocationHistoryBindData) mHistoryAdapter.getItem(position);
        if (!chk.isChecked()) {
            if (data.isCity) {
                mHistoryProvider.addCityTemporary(data.city);
            } else {
                mHistoryProvider.addStationTemporary(data.station);
            }
        } else {
            if (data.isCity) {
                mHistoryProvider.removeCityTemporary(data.city);
            } else {
                mHistoryProvider.removeStationTemporary(data.station);
            }
        }
        chk.setChecked(!chk.isChecked());

        final StringBuilder value = new StringBuilder();
        value.append(chk.isChecked() ? "check" : "uncheck");
        value.append("_");
        // The event value uses the city name for city rows and the station name for station rows.
        value.append(data.isCity ? data.city.getCityName() : data.station.getStationName());
        mTreasure.sendTDEvent("action", "場所選択", "履歴選択", value.toString(), "路線・市区町村・履歴選択画面", null, null, null);


    }

    /**
     * Forwards the header tap to the callback; nothing is sent when no callback is set.
     */
    private void onClickHeaderView() {
        if (mAreaCallback != null) {
            mAreaCallback.onClickFreewordSearchButton();
            mTreasure.sendTDEvent("action", "場所選択", "エリアフリーワード検索", "開始", "路線・市区町村・履歴選択画面", null, null, null);
        }
    }
}
