/*
 * Shows the ways of choosing a search location inside one prefecture and passes the user's choice
 * to an AreaSelectedCallback. onAttach finds that callback before onCreate reads the prefecture
 * from the arguments. onCreateView then builds the list from the prefecture's English name. A row
 * click becomes a callback call plus a tracking event. Which callback a row number triggers
 * depends on isStationMapVisible, so the row order below must match what the adapter shows. The
 * action bar title is the prefecture name.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.constant.StationMapConstant;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.LocationSelectListAdapter;

import java.util.ArrayList;

/**
 * お部屋検索の条件選択画面を表示するフラグメント<br>
 * <p/>
 */
public class LocationSelectFragment extends BaseFragment implements
		View.OnClickListener, FragmentManager.OnBackStackChangedListener {

	/**
	 * デバッグログ用のタグ<br>
	 */
	private final static String TAG = "SearchOptionsFragment";

	/**
	 * 一覧 アダプタ.
	 */
	private LocationSelectListAdapter locationSelectListAdapter;

	/**
	 * 一覧 ビュー.
	 */
	private ListView mListView;

	/**
	 * 更新時間<br>
	 */
	private final static int UPDATE_TIME = 100;

	/**
	 * 前回更新時のローカルDB件数<br>
	 */
	private static int preTotalNum    = 0;

	/**
	 * 都道府県引数を格納するキー値<br>
	 */
	public static final String KEY_PREF = "key_pref";

	/**
	 * 選択した都道府県名保持.
	 */
	private AreaPrefecture mPref;

	/**
	 * デフォルトで表示するフラグメントを格納するキー値<br>
	 */
	public static final String KEY_DEFAULT_FRAGMENT = "key_default_fragment";

	/**
	 * ダミーの駅<br>
	 */
	private ArrayList<String> delStation = new ArrayList<String>();
	private ArrayList<String> delCity    = new ArrayList<String>();
	private FragmentManager   fm;
	/**
	 * mPrefCallback<br>
	 *
	 * @description AreaSelectedCallback
	 */
	private AreaSelectedCallback mPrefCallback;

	/**
	 * 新着バッジが付加されて遷移したフラグ.
	 */
	private boolean mIsNewlyArrival = false;

	/**
	 * mTracker<br>
	 *
	 * @description トラッキングユーティリティ
	 */
	private static TrackingUtil mTracker;

	@Override
	public CharSequence getTitle(final Context context) {
		// Returns null until onCreate has read the prefecture from the arguments.
		return (mPref != null) ? mPref.getPrefectureName() : null;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		setHasOptionsMenu(true);
		// Back stack changes of this fragment's own child manager are reported to
		// onBackStackChanged.
		fm = getChildFragmentManager();
		fm.addOnBackStackChangedListener(this);
		delStation.clear();
		delCity.clear();

		final Bundle args = getArguments();
		// The fragment must be created with arguments that hold an AreaPrefecture under KEY_PREF.
		// With no arguments this line throws, and every later use of mPref assumes the value is
		// set.
		mPref = (AreaPrefecture) args.getSerializable(KEY_PREF);
		// The tracker field is static, so every instance shares it and each onCreate replaces it.
		mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());

	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		DebugLog.d(TAG, "onAttach が呼ばれました");
		// 親フラグメント、なければアクティビティから地域コールバックを取得
		Fragment f = this;
		// Because the loop moves to the parent before testing, this fragment itself is never
		// checked. The nearest ancestor that implements the callback wins.
		while (f != null) {
			f = f.getParentFragment();
			if (f instanceof AreaSelectedCallback) {
				mPrefCallback = (AreaSelectedCallback) f;
				break;
			}
		}
		// The activity is used only when no ancestor matched. If neither matches, mPrefCallback
		// stays null and list taps do nothing.
		if (mPrefCallback == null && activity instanceof AreaSelectedCallback) {
			mPrefCallback = (AreaSelectedCallback) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		DebugLog.d(TAG, "onDetach が呼ばれました");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		DebugLog.d(TAG, "onCreateView が呼ばれました");

        /*
         * Lollipopの場合、elevationを設定.
         * 注意：コードで代わりに指定が必要
         * 引数：elevationの値はdp単位、デフォルト：4dp
         * VERSION_CODES#LOLLIPOPより前の場合、このproperty無効だ
         */
		if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
			// The activity must be an AppCompatActivity with a support action bar. setElevation
			// takes pixels, so 4 dp is scaled by density: at density 2.0 it becomes 8 px.
			ActionBar ab = ((AppCompatActivity)this.getActivity()).getSupportActionBar();
			ab.setElevation(4 * this.getActivity().getResources().getDisplayMetrics().density);
		}

		View view = inflater.inflate(R.layout.fragment_location_select, container, false);
		mListView = (ListView) view.findViewById(R.id.list_select_view);
		// The adapter gets the same English name that isStationMapVisible looks up in
		// StationMapConstant.STATION_MAP.
		locationSelectListAdapter = new LocationSelectListAdapter(getActivity(), mPref.getPrefectureNameEnglish());
		mListView.setAdapter(locationSelectListAdapter);
		// Row mapping with a route map is 0 station, 1 commute time, 2 route map, 3 city. Without
		// one it is 0 station, 1 commute time, 2 city. Tracking is sent only when a callback
		// exists.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//駅から選択
				if(position == 0) {
					if(mPrefCallback != null) {
						mPrefCallback.onLocalSelected(mPref, true);
						mTracker.sendGAEvent("SearchCondition", "AddPlaceStation", "駅から選択", null);
					}
					//通勤/通学 時間から選択
				}else if(position == 1){
					if(mPrefCallback != null) {
						mPrefCallback.onSearchCommuteTime(mPref);
						mTracker.sendGAEvent("SearchCondition", "AddPlaceTimeToGo", "通勤/通学 時間から選択", null);
					}
				}

				// For rows 0 and 1 this check still runs but matches no branch, so each tap fires
				// at most one callback.
				if(isStationMapVisible()) {
					//路線図から選択
					if(position == 2) {
						if(mPrefCallback != null) {
							mPrefCallback.onSearchStationMap(mPref);
							mTracker.sendGAEvent("SearchCondition", "AddPlaceRouteMap", "路線図から選択", null);
						}
						//市区町村から選択
					}else if(position == 3) {
						if(mPrefCallback != null) {
							mPrefCallback.onLocalSelected(mPref, false);
							mTracker.sendGAEvent("SearchCondition", "AddPlaceCity", "市区町村から選択", null);
						}
					}
				} else {
					//市区町村から選択
					if(position == 2) {
						if(mPrefCallback != null) {
							mPrefCallback.onLocalSelected(mPref, false);
							mTracker.sendGAEvent("SearchCondition", "AddPlaceCity", "市区町村から選択", null);
						}
					}
				}
			}
		});

		return view;
	}

	@Override
	public void onBackStackChanged() {
		// 前画面に戻った場合の処理
	}

	@Override
	public void onClick(final View v) {

	}

	/**
	 * Reads mPref, so it is valid only after onCreate.
	 */
	private boolean isStationMapVisible() {
		//路線図が用意された都道府県の場合のみ路線図から選択メニューを表示する
		if(StationMapConstant.STATION_MAP.containsKey(mPref.getPrefectureNameEnglish())) {
			return true;
		} else {
			return false;
		}
	}
}
