/*
 * Drives a commute-time search screen with up to four destination rows, each an included layout
 * holding a location text, a time spinner, a transfers spinner, a delete icon and a subtitle. The
 * floating button reveals rows in order using mCount, and each delete icon shifts the later
 * visible rows up one place and hides the last one. Shared preferences under the preference_data
 * name hold each row's location, spinner positions, visibility flag and LOCATION_SIZE. Picking a
 * location is handed to an AreaSelectedCallback found in onAttach, and onResume reloads the picked
 * strings from preferences. The menu action checks the rows, saves them to preferences and to the
 * current HomeSearchOptions, then runs SearchAsyncTask, whose result list goes back to the same
 * callback.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeInfoProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.ReachAbleProvider;
import com.calralix.myhome.rent.provider.SpotProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 通勤時間検索画面にあたる機能を提供するFragment
 */
public class SearchCommuteTimeFragment extends BaseFragment implements DialogInterface.OnClickListener,
        FragmentManager.OnBackStackChangedListener {

    /**
     * Child fragment manager, obtained in onCreate; this fragment registers itself on it as the
     * back stack listener.
     */
    private FragmentManager fm;

    // 引数のキー
    public static final String KEY_PREF = "key_pref";
    /**
     * Argument key for an int read into mNumber in onCreate; Bundle.getInt yields 0 when the key
     * is absent.
     */
    public static final String KEY_NUMBER = "NUMBER";
    public static final String KEY_DEFAULT_FRAGMENT = "key_default_fragment";

    /**
     * Preference keys for the first row: saveData writes the location text under FIRST_LOCATION
     * and the spinner positions, not the labels, under the TIME and TRANSFERS keys; setCategory
     * reads the CATEGORY key as an int with 0 when absent.
     */
    public static final String FIRST_LOCATION = "FIRST_LOCATION";                           //場所
    public static final String FIRST_LOCATION_TIME = "FIRST_LOCATION_TIME";                 //時間
    public static final String FIRST_NUMBER_OF_TRANSFERS = "FIRST_NUMBER_OF_TRANSFERS";     //乗換回数
    public static final String FIRST_LOCATION_CATEGORY = "FIRST_LOCATION_CATEGORY";     //カテゴリー
    public static final String FIRST_LOCATION_LAT = "FIRST_LOCATION_LAT";     //座標
    public static final String FIRST_LOCATION_LON = "FIRST_LOCATION_LON";     //座標

    /**
     * Second-row keys, used the same way as the first row's; locationSelectDelete removes the
     * location, time, transfers and visibility keys when the row is hidden.
     */
    public static final String SECOND_LOCATION = "SECOND_LOCATION";
    public static final String SECOND_LOCATION_TIME = "SECOND_LOCATION_TIME";
    public static final String SECOND_NUMBER_OF_TRANSFERS = "SECOND_NUMBER_OF_TRANSFERS";
    public static final String SECOND_LOCATION_CATEGORY = "SECOND_LOCATION_CATEGORY";     //カテゴリー
    public static final String SECOND_LOCATION_LAT = "SECOND_LOCATION_LAT";     //座標
    public static final String SECOND_LOCATION_LON = "SECOND_LOCATION_LON";     //座標

    /**
     * Third-row keys, written by saveData only while the third include is visible and removed when
     * a delete hides that row.
     */
    public static final String THIRD_LOCATION = "THIRD_LOCATION";
    public static final String THIRD_LOCATION_TIME = "THIRD_LOCATION_TIME";
    public static final String THIRD_NUMBER_OF_TRANSFERS = "THIRD_NUMBER_OF_TRANSFERS";
    public static final String THIRD_LOCATION_CATEGORY = "THIRD_LOCATION_CATEGORY";     //カテゴリー
    public static final String THIRD_LOCATION_LAT = "THIRD_LOCATION_LAT";     //座標
    public static final String THIRD_LOCATION_LON = "THIRD_LOCATION_LON";     //座標

    /**
     * Fourth-row keys, written by saveData only while the fourth include is visible and removed by
     * every delete path that hides the fourth row.
     */
    public static final String FOURTH_LOCATION = "FOURTH_LOCATION";
    public static final String FOURTH_LOCATION_TIME = "FOURTH_LOCATION_TIME";
    public static final String FOURTH_NUMBER_OF_TRANSFERS = "FOURTH_NUMBER_OF_TRANSFERS";
    public static final String FOURTH_LOCATION_CATEGORY = "FOURTH_LOCATION_CATEGORY";     //カテゴリー
    public static final String FOURTH_LOCATION_LAT = "FOURTH_LOCATION_LAT";     //座標
    public static final String FOURTH_LOCATION_LON = "FOURTH_LOCATION_LON";     //座標

    /**
     * Per-row visibility flags: saveData writes SECOND_, THIRD_ and FOURTH_VISIVLE as true or
     * false from the current include visibility, and the delete paths remove them.
     */
    public static final String FIRST_VISIVLE = "FIRST_VISIVLE";                     //表示非表示
    public static final String SECOND_VISIVLE = "SECOND_VISIVLE";
    public static final String THIRD_VISIVLE = "THIRD_VISIVLE";
    public static final String FOURTH_VISIVLE = "FOURTH_VISIVLE";

    /**
     * Number of rows in use. saveData raises it step by step to the highest visible row (1 to 4),
     * the delete paths rewrite it after shrinking, and onCreateView reads it with default 0 to
     * decide whether to show the location attention dialog.
     */
    public static final String LOCATION_SIZE = "LOCATION_SIZE";

    public static final String VALUE_NUMBER_FIRST = "FIRST";                //エリア番号（1番目）
    public static final String VALUE_NUMBER_SECOND = "SECOND";              // 2番目
    public static final String VALUE_NUMBER_THIRD = "THIRD";                // 3番目
    public static final String VALUE_NUMBER_FOURTH = "FOURTH";              // 4番目

    /**
     * タグ
     */
    private static final String TAG = "SearchCommuteTimeFragment";

    /**
     * Created anew by each startSearch call and dismissed in SearchAsyncTask.onPostExecute.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Set to true only when a row's select area is tapped with a callback present; onResume clears
     * it and reloads the location texts, so that reload happens only on return from a pick.
     */
    private boolean isLocationSelect;
    /**
     * Cursor for the parent-fragment walk in onAttach; after the walk it holds the matching parent
     * or null.
     */
    private Fragment f;
    private HomeInfoProvider mHomeInfoProvider;

    /**
     * Request codes passed to onClickLocationFreewordSearchButton so the callback can tell which
     * row the pick is for: 101 for row 1 through 104 for row 4.
     */
    public static final int RESULT_CODE_FIRST = 101;                        // 1番目
    public static final int RESULT_CODE_SECOND = 102;                       // 2番目
    public static final int RESULT_CODE_THIRD = 103;                        // 3番目
    public static final int RESULT_CODE_FOURTH = 104;                       // 4番目
    /**
     * Built in onCreate; SearchAsyncTask creates its own ReachAbleProvider from the activity
     * context instead.
     */
    private ReachAbleProvider mReachAbleProvider;     //　到達圏検索Provider
    private int mNumber;
    /**
     * City and station lists taken from the current search options in onCreate; onCreateView
     * checks only their sizes and the first station's location-search value.
     */
    private ArrayList<AreaCity> ac;
    private ArrayList<AreaStation> as;
    /**
     * Holds the last station name passed to addCityEntity.
     */
    private String stationName;
    /**
     * Time spinners sit at position 2 when their row first appears (initView for row 1, the
     * floating button for rows 2 to 4); transfers spinners for row 1 start at position 0.
     */
    private Spinner mSelectLocationTimeFirst;                                   // 検索条件
    private Spinner mSelectLocationTransfersFirst;                              // 乗り換え回数
    private Spinner mSelectLocationTimeSecond;                                   // 検索条件
    private Spinner mSelectLocationTransfersSecond;                              // 乗り換え回数
    private Spinner mSelectLocationTimeThird;                                   // 検索条件
    private Spinner mSelectLocationTransfersThird;                              // 乗り換え回数
    private Spinner mSelectLocationTimeFourth;                                   // 検索条件
    private Spinner mSelectLocationTransfersFourth;                              // 乗り換え回数

    // 変数
    private View mIncludeFirst;                                             // 1件目の View
    /**
     * Visibility of the second, third and fourth includes is the only record of how many rows are
     * shown; saveData, onClickCommuteTimeSet and locationSelectDelete all branch on it. The first
     * include stays visible.
     */
    private View mIncludeSecond;                                            // 2件目の View
    private View mIncludeThird;                                            // 3件目の View
    private View mIncludeFourth;                                            // 4件目の View


    /**
     * Delete icons; the first row's icon is shown only while the second row is shown, and each
     * later row's icon is made visible when that row is added.
     */
    private ImageView mDeleteLocationFirst;
    private ImageView mDeleteLocationSecond;
    private ImageView mDeleteLocationThird;
    private ImageView mDeleteLocationFourth;

    /**
     * The subtitle of row n is made visible when row n+1 is added and hidden again when row n+1 is
     * removed.
     */
    private TextView mSubTitleFirst;
    private TextView mSubTitleSecond;
    private TextView mSubTitleThird;
    private TextView mSubTitleFourth;

    /**
     * Location texts; a text equal to the work_location_default string resource marks a row with
     * no location chosen, which onClickCommuteTimeSet rejects.
     */
    private TextView mLocationTextFirst;
    private TextView mLocationTextSecond;
    private TextView mLocationTextThird;
    private TextView mLocationTextFourth;

    /**
     * Both helpers are static, so each onCreate replaces the values seen by every instance of this
     * fragment.
     */
    private static TrackingUtil mTracker;
    private static TreasureDataUtil mTreasure;
    private HomeSearchOptionsProvider hsop;
    /**
     * mSearchTask is the task currently tracked as running; mPendingSearchTask, when set, is
     * started by search_onPostExecute once the tracked task reports back.
     */
    private SearchAsyncTask mSearchTask;
    private SearchAsyncTask mPendingSearchTask;
    private boolean mIsNewlyArrival = false;

    /**
     * Options object returned by the shared provider in onCreate; saveData and setCategory write
     * row values into it before a search starts.
     */
    private HomeSearchOptions modelOptions;

    private FloatingActionButton mFloatingActionButton;
    /**
     * Number of rows added by the floating button beyond the first: 0 means only row 1 is shown, 3
     * means all four. Each tap raises it and each delete lowers it, so two adds and one delete
     * leave 1, and the next tap reveals the third row.
     */
    private int mCount;

    /**
     * Used by navigateSearchHistoryFragment, which calls it only when it is non-null.
     */
    private HistorySelectedCallback mHistoryCallback;
    /**
     * Set in onAttach from the nearest parent fragment or the activity implementing
     * AreaSelectedCallback; while it is null, row selection and the search action do nothing.
     */
    private AreaSelectedCallback mLocationCallback;

    // データ
    private AreaPrefecture mPref;

    /**
     * Android re-creates fragments through a public no-argument constructor, so values come in
     * through arguments instead.
     */
    public SearchCommuteTimeFragment() {

    }

    /**
     * フラグメントのクラス内で一度だけ初期化処理を行う。プレファレンスの読み込み ※Fragmentの再生成時に
     * onCreateViewよりも先に呼ばれるメソッドなので注意
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments is dereferenced directly below, so this fragment must be created with an
        // arguments bundle.
        super.onCreate(savedInstanceState);

        // 通勤時間検索Log出力
        DebugLog.d(TAG, "onCreate \u304c\u3088\u3070\u308c\u307e\u3057\u305f");

        // Lets onCreateOptionsMenu add the search_commute_time menu whose set item starts the
        // search.
        setHasOptionsMenu(true);

        fm = this.getChildFragmentManager();
        fm.addOnBackStackChangedListener(this);
        // The shared provider's current options become modelOptions; the later writes in saveData
        // and setCategory go to the object returned here.
        hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        modelOptions = hsop.getCurrentSearchOptions();

        // サジェストに使うデータをProviderからもらう
        ac = modelOptions.getCityAllEntity();
        as = modelOptions.getStationAllEntity();
        mHomeInfoProvider = new HomeInfoProvider(getActivity(), modelOptions, null);

        // 引数から値を取り出して設定
        Bundle args = this.getArguments();
        // KEY_PREF must hold a serialized AreaPrefecture; a missing key yields null, which
        // getTitle handles by returning null.
        mPref = (AreaPrefecture) args.getSerializable(KEY_PREF);
        mNumber = args.getInt(KEY_NUMBER);
        // Provider kept as a field; the search itself is done by the provider built inside
        // SearchAsyncTask.
        mReachAbleProvider = new ReachAbleProvider(getActivity());

        // Tracker obtained from the application context rather than the activity.
        mTracker = TrackingUtil.getDefaultTracker(this.getActivity().getApplicationContext());
        // TreasureDataでログ送信
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPauseログ出力
        DebugLog.d(TAG, "onPause \u304c\u3088\u3070\u308c\u307e\u3057\u305f");
    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume \u304c\u547c\u3070\u308c\u307e\u3057\u305f");
        // The flag makes this reload happen once per pick; a plain resume leaves the texts as they
        // are.
        if (isLocationSelect) {
            isLocationSelect = false;
            // Copies any stored location strings into the four texts and removes those keys, so
            // each picked value is applied once.
            setLocationData();
            if (!mLocationTextFirst.getText().toString().equals("\u6307\u5b9a\u306a\u3057")) {
            }
        }
    }

    /**
     * Fragment が Activity に紐づけられるときに呼び出す。 この時点ではPreferenceからの設定は読み込まれていない
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach \u304c\u547c\u3070\u308c\u307e\u3057\u305f");
        // Walk up the parent fragments and stop at the first one implementing
        // AreaSelectedCallback. Example: nested in A inside B, where only B implements it, the
        // loop checks A, then B, and stores B.
        f = this;
        // 親Fragmentを遡り、AreaSelectedCallbackを実装したものをコールバックにする
        while (f != null) {
            f = f.getParentFragment();
            if (f != null) {
                if (f instanceof AreaSelectedCallback) {
                    mLocationCallback = (AreaSelectedCallback) f;
                    break;
                }
            }
        }
        // The activity is used only when no parent fragment matched.
        if (mLocationCallback == null) {
            if (activity instanceof AreaSelectedCallback) {
                mLocationCallback = (AreaSelectedCallback) activity;
            }
        }

    }

    // フラグメントの破棄時・プロセス終了時に呼ばれるメソッド
    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy \u304c\u547c\u3070\u308c\u307e\u3057\u305f");
    }


    /**
     * このフラグメントがアクティプティとの紐づけが切れた場合
     */
    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach \u304c\u547c\u3070\u308c\u307e\u3057\u305f");
    }


    /**
     * 画面を生成する
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView \u304c\u547c\u3070\u308c\u307e\u3057\u305f");

        // After inflating, on API 21 and above the action bar elevation is set to 4dp converted by
        // screen density, for example 8 pixels at density 2.0.
        View view = inflater.inflate(R.layout.fragment_search_commute_time, container, false);

        // タイトルバーのElevationの変更
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                    .setElevation(4 * getActivity().getResources().getDisplayMetrics().density);
        }


        // The four includes reuse the same child IDs, so every child below must be looked up
        // through its own include view rather than the root view.
        mIncludeFirst = (View) view.findViewById(R.id.item_search_commute_time_1);
        mIncludeSecond = (View) view.findViewById(R.id.item_search_commute_time_2);
        mIncludeThird = (View) view.findViewById(R.id.item_search_commute_time_3);
        mIncludeFourth = (View) view.findViewById(R.id.item_search_commute_time_4);
        mFloatingActionButton = (FloatingActionButton) view.findViewById(R.id.floating_action);

        // 1件目の画面
        TextView mCountFirst = (TextView) mIncludeFirst.findViewById(R.id.place_num);
        mDeleteLocationFirst = (ImageView) mIncludeFirst.findViewById(R.id.location_delete);
        mSubTitleFirst = (TextView) mIncludeFirst.findViewById(R.id.sub_title);
        mLocationTextFirst = (TextView) mIncludeFirst.findViewById(R.id.location_text);
        mSelectLocationTimeFirst = (Spinner) mIncludeFirst.findViewById(R.id.location_time_spn);
        mSelectLocationTransfersFirst = (Spinner) mIncludeFirst.findViewById(R.id.transfers_spn);

        // 2件目の画面
        TextView mCountSecond = (TextView) mIncludeSecond.findViewById(R.id.place_num);
        mDeleteLocationSecond = (ImageView) mIncludeSecond.findViewById(R.id.location_delete);
        mSubTitleSecond = (TextView) mIncludeSecond.findViewById(R.id.sub_title);
        mLocationTextSecond = (TextView) mIncludeSecond.findViewById(R.id.location_text);
        mSelectLocationTimeSecond = (Spinner) mIncludeSecond.findViewById(R.id.location_time_spn);
        mSelectLocationTransfersSecond = (Spinner) mIncludeSecond.findViewById(R.id.transfers_spn);


        // 3件目の画面
        TextView mCountThird = (TextView) mIncludeThird.findViewById(R.id.place_num);
        mDeleteLocationThird = (ImageView) mIncludeThird.findViewById(R.id.location_delete);
        mSubTitleThird = (TextView) mIncludeThird.findViewById(R.id.sub_title);
        mLocationTextThird = (TextView) mIncludeThird.findViewById(R.id.location_text);
        mSelectLocationTimeThird = (Spinner) mIncludeThird.findViewById(R.id.location_time_spn);
        mSelectLocationTransfersThird = (Spinner) mIncludeThird.findViewById(R.id.transfers_spn);

        // 4件目の画面
        TextView mCountFourth = (TextView) mIncludeFourth.findViewById(R.id.place_num);
        mDeleteLocationFourth = (ImageView) mIncludeFourth.findViewById(R.id.location_delete);
        mSubTitleFourth = (TextView) mIncludeFourth.findViewById(R.id.sub_title);
        mLocationTextFourth = (TextView) mIncludeFourth.findViewById(R.id.location_text);
        mSelectLocationTimeFourth = (Spinner) mIncludeFourth.findViewById(R.id.location_time_spn);
        mSelectLocationTransfersFourth = (Spinner) mIncludeFourth.findViewById(R.id.transfers_spn);


        // Row number labels come from string resources, one per include.
        mCountFirst.setText(this.getText(R.string.category_first_number));
        mCountSecond.setText(getText(R.string.category_second_number));
        mCountThird.setText(getText(R.string.category_third_number));
        mCountFourth.setText(getText(R.string.category_fourth_number));

        // スピナーの変更・クリックなど
        setUpEventListener();

        // The same private preference file, named by the preference_data string, is used by every
        // read and write in this class.
        SharedPreferences preferences = getActivity().getSharedPreferences(
                (String) getText(R.string.preference_data), Context.MODE_PRIVATE);
        // Defaults to 0 when no search has been saved yet.
        int layoutCount = preferences.getInt(LOCATION_SIZE, 0);
        // Resets the first row's spinners before the attention dialog checks below.
        initView();//先頭基準のみ表示
        if (!mLocationTextFirst.getText().toString().equals("\u6307\u5b9a\u306a\u3057")) {
        }
        // Choosing the attention dialog: a saved LOCATION_SIZE other than 0 always shows it;
        // otherwise, with stations, it shows when the first station's location-search value is
        // null or "0"; with no stations but some cities it shows; with both lists empty it does
        // not. Example: size 0, one station whose value is "1", so no dialog.
        if (layoutCount!=0){
            AlertMessageDialogFragment.showLocationAttention(getActivity().getSupportFragmentManager());
        }
        else {
            if (as.size() != 0) {
                String locationSearch = as.get(0).getLocationSearch();
                if (locationSearch == null || "0".equals(locationSearch)) {
                    AlertMessageDialogFragment.showLocationAttention(getActivity().getSupportFragmentManager());
                }
            } else if (ac.size() != 0) {
                AlertMessageDialogFragment.showLocationAttention(getActivity().getSupportFragmentManager());
            }
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_commute_time, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the set item is handled here and reported as consumed; other items go to the
        // superclass.
        boolean ret = true;

        switch (item.getItemId()) {
            case R.id.search_commute_time_set:
                onClickCommuteTimeSet();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * リスナ設定
     */
    private void setUpEventListener() {

        // Each tap reveals the next hidden row based on mCount: 0 shows row 2, 1 shows row 3, 2
        // shows row 4 and hides the button so no fifth row can be asked for.
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mCount){
                    case 0://2件目
                        mIncludeSecond.setVisibility(View.VISIBLE);
                        // Once a second row exists the first row gets its subtitle and delete
                        // icon, so any row can then be removed.
                        mSubTitleFirst.setVisibility(View.VISIBLE);
                        mDeleteLocationFirst.setVisibility(View.VISIBLE);
                        mDeleteLocationSecond.setVisibility(View.VISIBLE);
                        // New rows start with time position 2, the same default initView gives the
                        // first row.
                        mSelectLocationTimeSecond.setSelection(2);

                        break;

                    case 1://3件目
                        mIncludeThird.setVisibility(View.VISIBLE);
                        mSubTitleSecond.setVisibility(View.VISIBLE);
                        mDeleteLocationThird.setVisibility(View.VISIBLE);
                        mSelectLocationTimeThird.setSelection(2);

                        break;

                    case 2://4件目
                        mIncludeFourth.setVisibility(View.VISIBLE);
                        mSubTitleThird.setVisibility(View.VISIBLE);
                        mDeleteLocationFourth.setVisibility(View.VISIBLE);
                        mSelectLocationTimeFourth.setSelection(2);
                        // The button comes back when a delete path hides the fourth row.
                        mFloatingActionButton.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Runs after every switch outcome, keeping mCount equal to the number of added
                // rows.
                mCount++;
            }
        });
        // Each delete icon passes its 1-based row number; the actual removal and shifting happen
        // in locationSelectDelete.
        mDeleteLocationFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSelectDelete(v, 1);
            }
        });
        mDeleteLocationSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSelectDelete(v, 2);
            }
        });
        mDeleteLocationThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSelectDelete(v, 3);
            }
        });
        mDeleteLocationFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationSelectDelete(v, 4);
            }
        });

        // Tapping a row's select area marks a pick in progress and asks the callback to open the
        // location search with that row's request code and the prefecture; with no callback
        // nothing happens.
        mIncludeFirst.findViewById(R.id.location_select_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationCallback != null) {
                    isLocationSelect = true;
                    mLocationCallback.onClickLocationFreewordSearchButton(RESULT_CODE_FIRST, mPref);
                }
            }
        });
        mIncludeSecond.findViewById(R.id.location_select_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationCallback != null) {
                    isLocationSelect = true;
                    mLocationCallback.onClickLocationFreewordSearchButton(RESULT_CODE_SECOND, mPref);

                }
            }
        });
        mIncludeThird.findViewById(R.id.location_select_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationCallback != null) {
                    isLocationSelect = true;
                    mLocationCallback.onClickLocationFreewordSearchButton(RESULT_CODE_THIRD, mPref);
                }
            }
        });
        mIncludeFourth.findViewById(R.id.location_select_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLocationCallback != null) {
                    isLocationSelect = true;
                    mLocationCallback.onClickLocationFreewordSearchButton(RESULT_CODE_FOURTH, mPref);
                }
            }
        });


    }

    /**
     * Shows a progress dialog that the user cannot cancel. It is dismissed in
     * SearchAsyncTask.onPostExecute.
     */
    private void startSearch(String aQuery, int aType) {
        // The dialog cannot be cancelled by the user and stays up until
        // SearchAsyncTask.onPostExecute dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getResources().getString(R.string.dialog_setting));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // A null or empty query starts no task; if one is tracked, it is cancelled and both task
        // fields are cleared before returning.
        if (aQuery == null || "".equals(aQuery)) {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
                mPendingSearchTask = null;
                mSearchTask= null;
            }
            return;
        }

        // A fresh task is built per call, since an AsyncTask instance can be executed only once;
        // the field is overwritten with it before execution.
        SearchAsyncTask task = new SearchAsyncTask();
        SearchParams params = new SearchParams(aQuery, aType);

        mSearchTask = task;
        task.execute(params);
    }

    /**
     * Acts only when the reporting task is still the tracked one; if a pending task exists it
     * becomes the tracked task and is executed with a null parameter array.
     */
    protected void search_onPostExecute(SearchAsyncTask task, List<AreaProvider.SearchData> aResult) {
        if (mSearchTask == task) {
            // 検索タスクを置き換え
            if (mPendingSearchTask == null) {
                // ペンディング検索がないので、これが最新の検索だと思っていいはず
                mSearchTask = null;
            } else {
                mSearchTask = mPendingSearchTask;
                mPendingSearchTask = null;
                mSearchTask.execute((SearchParams[]) null);
            }
        }

    }

    /**
     * @param v Button or Layout
     */
    private void locationSelectDelete(View v, int number) {
        // Visibilities of rows 2, 3 and 4 are read once here, before any change, and the switches
        // below rely on these snapshots even after earlier switches hide views. Note the shift in
        // naming: isLocationFirst holds the second row's visibility.
        int isLocationFirst = mIncludeSecond.getVisibility();
        int isLocationSecond = mIncludeThird.getVisibility();
        int isLocaoitnThird = mIncludeFourth.getVisibility();
        // Removals and LOCATION_SIZE updates from the branches below are committed through this
        // one editor.
        SharedPreferences preferences =
                getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Deleting row 1 copies each later visible row up by one and then hides the last visible
        // row. Example with rows 1 to 3 shown: row 2 moves to 1, row 3 moves to 2, and because row
        // 4 is gone row 3 is hidden and LOCATION_SIZE becomes 2.
        if (number == 1) {
            // The VISIBLE block has no break and continues into default, which only breaks.
            switch (isLocationFirst) {
                case View.VISIBLE:
                    {
                        // 2件目の内容を1件目へ移す
                        String locationSecond = mLocationTextSecond.getText().toString();
                        mLocationTextFirst.setText(locationSecond);
                        if (locationSecond.equals("\u6307\u5b9a\u306a\u3057")) {
                        }
                        // Spinner positions are copied by index, so both rows must use the same
                        // spinner entries.
                        int locationTimeSecond = mSelectLocationTimeSecond.getSelectedItemPosition();
                        mSelectLocationTimeFirst.setSelection(locationTimeSecond);
                        int locationTransfersSecond = mSelectLocationTransfersSecond.getSelectedItemPosition();
                        mSelectLocationTransfersFirst.setSelection(locationTransfersSecond);
                    }
                default:
                    break;
            }
            // If row 3 was hidden, row 2 was the last row and its content already moved up, so row
            // 2 is hidden, the first row loses its subtitle and delete icon, and the second-row
            // keys are removed.
            switch (isLocationSecond) {
                case View.VISIBLE:
                    {
                        // 3件目の内容を2件目へ移す
                        String locationThird = mLocationTextThird.getText().toString();
                        mLocationTextSecond.setText(locationThird);
                        int locationTimeThird = mSelectLocationTimeThird.getSelectedItemPosition();
                        mSelectLocationTimeSecond.setSelection(locationTimeThird);
                        int locationTransfersThird = mSelectLocationTransfersThird.getSelectedItemPosition();
                        mSelectLocationTransfersSecond.setSelection(locationTransfersThird);
                    }
                    break;
                case View.GONE:
                    {
                        mSubTitleFirst.setVisibility(View.GONE);
                        mDeleteLocationFirst.setVisibility(View.GONE);
                        mIncludeSecond.setVisibility(View.GONE);
                        mLocationTextSecond.setText(getResources().getString(R.string.work_location_default));

                        editor.remove(SECOND_LOCATION);
                        editor.remove(SECOND_LOCATION_TIME);
                        editor.remove(SECOND_NUMBER_OF_TRANSFERS);
                        editor.remove(SECOND_VISIVLE);
                        // Only row 1 remains in this case.
                        editor.putInt(LOCATION_SIZE, 1);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
            // If row 4 was visible its content moves to row 3 and row 4 is hidden, leaving three
            // rows; otherwise row 3 is hidden and its keys removed.
            switch (isLocaoitnThird) {
                case View.VISIBLE:
                    {
                        // 4件目の内容を3件目へ移し、4件目を非表示にして保存値を削除
                        String locationFourth = mLocationTextFourth.getText().toString();
                        mLocationTextThird.setText(locationFourth);
                        int locationTimeFourth = mSelectLocationTimeFourth.getSelectedItemPosition();
                        mSelectLocationTimeThird.setSelection(locationTimeFourth);
                        int locationTransfersFourth = mSelectLocationTransfersFourth.getSelectedItemPosition();
                        mSelectLocationTransfersThird.setSelection(locationTransfersFourth);
                        mSubTitleThird.setVisibility(View.GONE);
                        mIncludeFourth.setVisibility(View.GONE);
                        mLocationTextFourth.setText(getResources().getString(R.string.work_location_default));
                        editor.remove(FOURTH_LOCATION);
                        editor.remove(FOURTH_LOCATION_TIME);
                        editor.remove(FOURTH_NUMBER_OF_TRANSFERS);
                        editor.remove(FOURTH_VISIVLE);
                        editor.putInt(LOCATION_SIZE, 3);
                        editor.commit();
                        // Fewer than four rows are shown now, so the add button returns.
                        mFloatingActionButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case View.GONE:
                    {
                        // 3件目を非表示にして保存値を削除
                        mSubTitleSecond.setVisibility(View.GONE);
                        mIncludeThird.setVisibility(View.GONE);
                        mLocationTextThird.setText(getResources().getString(R.string.work_location_default));

                        editor.remove(THIRD_LOCATION);
                        editor.remove(THIRD_LOCATION_TIME);
                        editor.remove(THIRD_NUMBER_OF_TRANSFERS);
                        editor.remove(THIRD_VISIVLE);
                        // The size follows the row 3 snapshot: with row 3 visible beforehand, rows
                        // 1 and 2 remain, giving 2; otherwise only row 1 remains, giving 1.
                        editor.putInt(LOCATION_SIZE, isLocationSecond == View.VISIBLE ? 2 : 1);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
            // One row fewer is shown, so the next add reveals the row just freed.
            mCount--;
        } else if (number == 2) {

            // Deleting row 2 follows the same steps as row 1 except that row 1 keeps its content;
            // with row 3 hidden, row 2 is hidden and the first row's delete icon goes away.
            switch (isLocationSecond) {
                case View.VISIBLE:
                    {
                        // 3件目の内容を2件目へ移す
                        String locationThird = mLocationTextThird.getText().toString();
                        mLocationTextSecond.setText(locationThird);
                        int locationTimeThird = mSelectLocationTimeThird.getSelectedItemPosition();
                        mSelectLocationTimeSecond.setSelection(locationTimeThird);
                        int locationTransfersThird = mSelectLocationTransfersThird.getSelectedItemPosition();
                        mSelectLocationTransfersSecond.setSelection(locationTransfersThird);
                    }
                    break;
                case View.GONE:
                    {
                        mSubTitleFirst.setVisibility(View.GONE);
                        mDeleteLocationFirst.setVisibility(View.GONE);
                        mIncludeSecond.setVisibility(View.GONE);
                        mLocationTextSecond.setText(getResources().getString(R.string.work_location_default));

                        editor.remove(SECOND_LOCATION);
                        editor.remove(SECOND_LOCATION_TIME);
                        editor.remove(SECOND_NUMBER_OF_TRANSFERS);
                        editor.remove(SECOND_VISIVLE);
                        editor.putInt(LOCATION_SIZE, 1);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
            // Same last-row handling as for row 1: row 4 moves up if it was shown, otherwise row 3
            // is hidden and the size is 2 or 1.
            switch (isLocaoitnThird) {
                case View.VISIBLE:
                    {
                        // 4件目の内容を3件目へ移し、4件目を非表示にして保存値を削除
                        String locationFourth = mLocationTextFourth.getText().toString();
                        mLocationTextThird.setText(locationFourth);
                        int locationTimeFourth = mSelectLocationTimeFourth.getSelectedItemPosition();
                        mSelectLocationTimeThird.setSelection(locationTimeFourth);
                        int locationTransfersFourth = mSelectLocationTransfersFourth.getSelectedItemPosition();
                        mSelectLocationTransfersThird.setSelection(locationTransfersFourth);
                        mSubTitleThird.setVisibility(View.GONE);
                        mIncludeFourth.setVisibility(View.GONE);
                        mLocationTextFourth.setText(getResources().getString(R.string.work_location_default));
                        editor.remove(FOURTH_LOCATION);
                        editor.remove(FOURTH_LOCATION_TIME);
                        editor.remove(FOURTH_NUMBER_OF_TRANSFERS);
                        editor.remove(FOURTH_VISIVLE);
                        editor.putInt(LOCATION_SIZE, 3);
                        editor.commit();
                        mFloatingActionButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case View.GONE:
                    {
                        // 3件目を非表示にして保存値を削除
                        mSubTitleSecond.setVisibility(View.GONE);
                        mIncludeThird.setVisibility(View.GONE);
                        mLocationTextThird.setText(getResources().getString(R.string.work_location_default));

                        editor.remove(THIRD_LOCATION);
                        editor.remove(THIRD_LOCATION_TIME);
                        editor.remove(THIRD_NUMBER_OF_TRANSFERS);
                        editor.remove(THIRD_VISIVLE);
                        editor.putInt(LOCATION_SIZE, isLocationSecond == View.VISIBLE ? 2 : 1);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
            mCount--;
        } else if (number == 3) {

            // Deleting row 3: with row 4 shown its content moves up and row 4 is hidden, giving
            // three rows; otherwise row 3 itself is hidden, giving two.
            switch (isLocaoitnThird) {
                case View.VISIBLE:
                    {
                        String locationFourth = mLocationTextFourth.getText().toString();
                        mLocationTextThird.setText(locationFourth);
                        int locationTimeFourth = mSelectLocationTimeFourth.getSelectedItemPosition();
                        mSelectLocationTimeThird.setSelection(locationTimeFourth);
                        int locationTransfersFourth = mSelectLocationTransfersFourth.getSelectedItemPosition();
                        mSelectLocationTransfersThird.setSelection(locationTransfersFourth);
                        mSubTitleThird.setVisibility(View.GONE);
                        mIncludeFourth.setVisibility(View.GONE);
                        mLocationTextFourth.setText(getResources().getString(R.string.work_location_default));
                        editor.remove(FOURTH_LOCATION);
                        editor.remove(FOURTH_LOCATION_TIME);
                        editor.remove(FOURTH_NUMBER_OF_TRANSFERS);
                        editor.remove(FOURTH_VISIVLE);
                        editor.putInt(LOCATION_SIZE, 3);
                        editor.commit();
                        mFloatingActionButton.setVisibility(View.VISIBLE);
                    }
                    break;
                case View.GONE:
                    {
                        // 3件目を非表示にして保存値を削除
                        mSubTitleSecond.setVisibility(View.GONE);
                        mIncludeThird.setVisibility(View.GONE);
                        mLocationTextThird.setText(getResources().getString(R.string.work_location_default));

                        editor.remove(THIRD_LOCATION);
                        editor.remove(THIRD_LOCATION_TIME);
                        editor.remove(THIRD_NUMBER_OF_TRANSFERS);
                        editor.remove(THIRD_VISIVLE);
                        // Row 3 can only be deleted while rows 1 and 2 are shown, so two rows
                        // remain.
                        editor.putInt(LOCATION_SIZE, 2);
                        editor.commit();
                    }
                    break;
                default:
                    break;
            }
            mCount--;
        } else if (number == 4) {
            // 4件目を非表示にして保存値を削除
            mSubTitleThird.setVisibility(View.GONE);
            // Row 4 is always the last row, so it is hidden directly with no content to shift, and
            // three rows remain.
            mIncludeFourth.setVisibility(View.GONE);
            mLocationTextFourth.setText(getResources().getString(R.string.work_location_default));

            editor.remove(FOURTH_LOCATION);
            editor.remove(FOURTH_LOCATION_TIME);
            editor.remove(FOURTH_NUMBER_OF_TRANSFERS);
            editor.remove(FOURTH_VISIVLE);
            editor.putInt(LOCATION_SIZE, 3);
            editor.commit();
            mFloatingActionButton.setVisibility(View.VISIBLE);
            mCount--;

        }
    }

    /**
     * Stores and returns the station's name; the cityIDs argument is not read.
     */
    public String addCityEntity(String cityIDs, AreaStation station) {
        stationName = station.getStationName();
        return stationName;
    }

    /**
     * Asks the history callback to show the history screen when one is set.
     */
    private void navigateSearchHistoryFragment() {
        if (mHistoryCallback != null) {
            mHistoryCallback.onStartHistoryDisp();
        }
    }

    /**
     * Required by OnBackStackChangedListener; it takes no action here.
     */
    @Override
    public void onBackStackChanged() {
    }

    /**
     * The title is the prefecture name, or null when no prefecture argument was given.
     */
    @Override
    public CharSequence getTitle(Context aContext) {
        return ((mPref != null) ? mPref.getPrefectureName(): null);
    }


    /**
     * Checks the rows before searching: the first row must have a location, and any visible later
     * row whose text is still the default also raises the default-location alert. Example: rows 1
     * and 2 shown, row 2 unset, so the alert shows and no search starts. With all shown rows set
     * and a callback present, it saves, starts the search, fills categories and sends a tracking
     * event.
     */
    private void onClickCommuteTimeSet() {
        String locationFirst = mLocationTextFirst.getText().toString();
        String locationSecond = mLocationTextSecond.getText().toString();
        String locationThird = mLocationTextThird.getText().toString();
        String locationFourth = mLocationTextFourth.getText().toString();
        // Visibilities of rows 2, 3 and 4, named one row lower as in locationSelectDelete.
        int isLocationFirst = mIncludeSecond.getVisibility();
        int isLocationSecond = mIncludeThird.getVisibility();
        int isLocaoitnThird = mIncludeFourth.getVisibility();
        FragmentActivity activity = getActivity();


        // 1件目が指定なしの際
        if(locationFirst.equals(activity.getResources().getString(R.string.work_location_default))) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.getSupportFragmentManager());
        }else
        if (!(locationFirst.equals(activity.getResources().getString(R.string.work_location_default))) &&
                (locationSecond.equals(activity.getResources().getString(R.string.work_location_default))) && (isLocationFirst == View.VISIBLE)) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.getSupportFragmentManager());
        } else if (!(locationFirst.equals(activity.getResources().getString(R.string.work_location_default))) &&
                (locationThird.equals(activity.getResources().getString(R.string.work_location_default))) && (isLocationSecond == View.VISIBLE)) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.getSupportFragmentManager());
        } else if (!(locationFirst.equals(activity.getResources().getString(R.string.work_location_default))) &&
                (locationFourth.equals(activity.getResources().getString(R.string.work_location_default))) && (isLocaoitnThird == View.VISIBLE)) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.getSupportFragmentManager());
        } else {
            if (!(locationFirst.equals(activity.getResources().getString(R.string.work_location_default)))) {
                if (mLocationCallback != null) {
                    // saveData runs first so the LOCATION_SIZE read below reflects the rows just
                    // saved.
                    saveData();

                    // The non-empty query makes startSearch execute a task rather than just
                    // cancelling.
                    startSearch("search", 0);
                    setCategory();
                    SharedPreferences preferences = getActivity().getSharedPreferences(
                            (String) getActivity().getText(R.string.preference_data), Context.MODE_PRIVATE);
                    int layoutCount = preferences.getInt(LOCATION_SIZE, 0);
                    // Sends the saved row count, for example "3", as the event label.
                    mTracker.sendGAEvent("SearchCondition", "SettingNumber", String.valueOf(layoutCount), null);

                }

            }
        }
    }


    // 状態復帰時初期化処理
    private void initView() {
        // Time position 2 and transfers position 0 are the first row's defaults.
        mSelectLocationTimeFirst.setSelection(2);
        mSelectLocationTransfersFirst.setSelection(0);
    }

    /**
     * Preferenceに設定を保存する
     */
    private void saveData() {
        // Row 1 is always written; rows 2 to 4 are written only when visible, and each written row
        // raises LOCATION_SIZE, so rows 1 to 3 shown leave it at 3.
        int isLocationFirst = mIncludeSecond.getVisibility();
        int isLocationSecond = mIncludeThird.getVisibility();
        int isLocaoitnThird = mIncludeFourth.getVisibility();

        SharedPreferences preferences =
                getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        String locationFirst = mLocationTextFirst.getText().toString();
        int locationTimeFirst = mSelectLocationTimeFirst.getSelectedItemPosition();
        int locationTransfersFirst = mSelectLocationTransfersFirst.getSelectedItemPosition();

        editor.putString(FIRST_LOCATION, locationFirst);
        // The model gets spinner positions as strings, so position 2 is stored as "2".
        modelOptions.setLocationFirst(locationFirst);
        editor.putInt(FIRST_LOCATION_TIME, locationTimeFirst);
        modelOptions.setTimeFirst(String.valueOf(locationTimeFirst));
        editor.putInt(FIRST_NUMBER_OF_TRANSFERS, locationTransfersFirst);
        modelOptions.setTransfersFirst(String.valueOf(locationTransfersFirst));
        editor.putInt(LOCATION_SIZE, 1);
        // Each block commits on its own; commit writes synchronously on the calling thread.
        editor.commit();

        if (isLocationFirst == View.VISIBLE) {
            String locationSecond = mLocationTextSecond.getText().toString();
            int locationTimeSecond = mSelectLocationTimeSecond.getSelectedItemPosition();
            int locationTrasnfersSecond = mSelectLocationTransfersSecond.getSelectedItemPosition();
            editor.putString(SECOND_LOCATION, locationSecond);
            modelOptions.setLocationSecond(locationSecond);
            editor.putInt(SECOND_LOCATION_TIME, locationTimeSecond);
            modelOptions.setTimeSecond(String.valueOf(locationTimeSecond));
            editor.putInt(SECOND_NUMBER_OF_TRANSFERS, locationTrasnfersSecond);
            modelOptions.setTransfersSecond(String.valueOf(locationTrasnfersSecond));
            editor.putBoolean(SECOND_VISIVLE, true);
            editor.putInt(LOCATION_SIZE, 2);
            editor.commit();
        } else if (isLocationFirst == View.GONE) {
            // A hidden row gets its visibility flag false and an empty model location; its stored
            // location, time and transfers keys are left as they are.
            editor.putBoolean(SECOND_VISIVLE, false);
            editor.commit();
            modelOptions.setLocationSecond("");
        }

        if (isLocationSecond == View.VISIBLE) {
            String locationThird = mLocationTextThird.getText().toString();
            int locationTimeThird = mSelectLocationTimeThird.getSelectedItemPosition();
            int locationTrasnfersThird = mSelectLocationTransfersThird.getSelectedItemPosition();
            editor.putString(THIRD_LOCATION, locationThird);
            modelOptions.setLocationThird(locationThird);
            editor.putInt(THIRD_LOCATION_TIME, locationTimeThird);
            modelOptions.setTimeThird(String.valueOf(locationTimeThird));
            editor.putInt(THIRD_NUMBER_OF_TRANSFERS, locationTrasnfersThird);
            modelOptions.setTransfersThird(String.valueOf(locationTrasnfersThird));
            editor.putBoolean(THIRD_VISIVLE, true);
            editor.putInt(LOCATION_SIZE, 3);
            editor.commit();

        } else if (isLocationSecond == View.GONE) {
            editor.putBoolean(THIRD_VISIVLE, false);
            editor.commit();
            modelOptions.setLocationThird("");
        }

        if (isLocaoitnThird == View.VISIBLE) {
            String locationFourth = mLocationTextFourth.getText().toString();
            int locationTimeFourth = mSelectLocationTimeFourth.getSelectedItemPosition();
            int locationTrasnfersFourth = mSelectLocationTransfersFourth.getSelectedItemPosition();
            editor.putString(FOURTH_LOCATION, locationFourth);
            modelOptions.setLocationFourth(locationFourth);
            editor.putInt(FOURTH_LOCATION_TIME, locationTimeFourth);
            modelOptions.setTimeFourth(String.valueOf(locationTimeFourth));
            editor.putInt(FOURTH_NUMBER_OF_TRANSFERS, locationTrasnfersFourth);
            modelOptions.setTransfersFourth(String.valueOf(locationTrasnfersFourth));
            editor.putBoolean(FOURTH_VISIVLE, true);
            editor.putInt(LOCATION_SIZE, 4);
            editor.commit();

        } else if (isLocaoitnThird == View.GONE) {
            editor.putBoolean(FOURTH_VISIVLE, false);
            editor.commit();
            modelOptions.setLocationFourth("");
        }


    }

    /**
     * For each row, a stored location string replaces the row's text and the key is then removed,
     * so a value is applied once; rows with no stored key keep their current text.
     */
    private void setLocationData() {
        String locationFirst = "";
        String locaionSecond = "";
        String locaionThird = "";
        String locaionFourth = "";


        SharedPreferences preferences =
                getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Because saveData also writes these keys, values saved by a search are consumed by the
        // next reload as well.
        locationFirst = preferences.getString(FIRST_LOCATION, null);
        if (locationFirst != null) {
            mLocationTextFirst.setText(locationFirst);
        }
        editor.remove(FIRST_LOCATION);
        editor.commit();

        locaionSecond = preferences.getString(SECOND_LOCATION, null);
        if (locaionSecond != null) {
            mLocationTextSecond.setText(locaionSecond);
        }
        editor.remove(SECOND_LOCATION);
        editor.commit();

        locaionThird = preferences.getString(THIRD_LOCATION, null);
        if (locaionThird != null) {
            mLocationTextThird.setText(locaionThird);
        }
        editor.remove(THIRD_LOCATION);
        editor.commit();

        locaionFourth = preferences.getString(FOURTH_LOCATION, null);
        if (locaionFourth != null) {
            mLocationTextFourth.setText(locaionFourth);
        }
        editor.remove(FOURTH_LOCATION);
        editor.commit();

    }

    /**
     * Copies the four stored category ints into the model as strings, with "0" for any row that
     * has no stored category.
     */
    private void setCategory() {
        SharedPreferences preferences =
                getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE);

        int category;
        category = preferences.getInt(FIRST_LOCATION_CATEGORY, 0);
        modelOptions.setCategoryFirst(String.valueOf(category));
        category = preferences.getInt(SECOND_LOCATION_CATEGORY, 0);
        modelOptions.setCategorySecond(String.valueOf(category));
        category = preferences.getInt(THIRD_LOCATION_CATEGORY, 0);
        modelOptions.setCategoryThird(String.valueOf(category));
        category = preferences.getInt(FOURTH_LOCATION_CATEGORY, 0);
        modelOptions.setCategoryFourth(String.valueOf(category));
    }


    /**
     * Required by DialogInterface.OnClickListener; it takes no action here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }


    /**
     * Clears every key in the preference_data file, including LOCATION_SIZE and all row values.
     */
    public void searchCommuteDataClear() {
        SharedPreferences preferences =
                getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Query and type handed to SearchAsyncTask.execute.
     */
    private static class SearchParams {
        public String mQuery;
        public int mType;

        public SearchParams(String aQuery, int aType) {
            mQuery = aQuery;
            mType = aType;

        }
    }

    /**
     * Runs the reachable-area lookup off the main thread. onPreExecute captures the context,
     * doInBackground builds a ReachAbleProvider and returns the list from getInformations, and
     * onPostExecute closes the progress dialog and either shows an error for an empty list or
     * hands the list to the location callback.
     */
    public class SearchAsyncTask extends AsyncTask<SearchParams, Void, List<SearchData>> {
        private SearchParams mParams;
        private Context mContext;

        @Override
        protected void onPreExecute() {
            // Captured on the main thread before the background step, which builds its provider
            // from this context.
            mContext = getActivity();
        }

        /**
         * Returns an empty string when no parameters were set through setSearchParams.
         */
        public String getQuery() {
            return (mParams != null ? mParams.mQuery : "");
        }

        /**
         * Returns 0 when no parameters were set.
         */
        public int getSearchType() {
            return (mParams != null ? mParams.mType : 0);
        }


        public void setSearchParams(SearchParams aParams) {
            mParams = aParams;
        }

        @Override
        protected List<SearchData> doInBackground(SearchParams... aParams) {
            ReachAbleProvider reachAbleProvider =  new ReachAbleProvider(mContext);
            // The listener's callbacks have empty bodies; the result handed on is the list
            // returned by getInformations.
            List<SearchData> result = reachAbleProvider.getInformations( new ReachAbleProvider.ResponseListener() {
                @Override
                public void onResponse(SpotProvider aSource) {

                }

                @Override
                public void onErrorResponse(SpotProvider aSource, VolleyError aError) {

                }
            });
            return result;
        }

        @Override
        protected void onPostExecute(List<SearchData> aResult) {
            super.onPostExecute(aResult);
            // After the fragment is detached getActivity returns null, so the dialog and callback
            // are left alone.
            if (getActivity() == null) {
                return;
            }
            progressDialog.dismiss();

            // An empty list shows the reachable-area error dialog; a non-empty list is passed to
            // the location callback.
            if(aResult.size() == 0){
                AlertMessageDialogFragment.showReachAbleError(getActivity().getSupportFragmentManager());
            }else {
                mLocationCallback.onLocationSelectedComplete(aResult);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }


}
