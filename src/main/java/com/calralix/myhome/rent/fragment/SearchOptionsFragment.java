/*
 * Shows the rental search-conditions list, lets the user change conditions through list rows and
 * two multi-choice dialogs, and after each change runs a count-only search so the action bar title
 * counts toward the new number of matching homes. Row taps write into the HomeSearchOptions taken
 * from the shared HomeSearchOptionsProvider. Unchecked location rows are only recorded in
 * delStation and delCity, and each count request drops them from a clone. They are applied to the
 * real options on search, on area navigation and on detach. The nested dialog fragments reach this
 * fragment through getParentFragment, so they must be shown on its child fragment manager.
 * preTotalNum is static, so every count animation and dialog title starts from the last number
 * shown.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider;
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider;
import com.calralix.myhome.rent.provider.HomeInfoProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NavitimeStationsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.SearchOptionsListAdapter;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物件検索オプション画面
 * 
 */
public class SearchOptionsFragment extends BaseFragment implements View.OnClickListener,
		FragmentManager.OnBackStackChangedListener, SearchOptionsListAdapter.OnChangeSearchOptionItemListener {
	/**
	 * Used as the fragment tag for every dialog this class shows and as the log tag, so it is in
	 * use despite the annotation.
	 */
	@SuppressWarnings("unused")
	private static final String TAG = "SearchOptionsFragment";

	/**
	 * Created in onCreateView; it holds the layout and more-conditions check arrays the dialogs
	 * start from, and it supplies the options handed to the search callback.
	 */
	private SearchOptionsListAdapter searchListAdapter;

	/**
	 * Reloaded from hsop on every row tap; all row handlers and the tracking helpers read and
	 * mutate this object directly.
	 */
	private HomeSearchOptions modelOptions;

	/**
	 * The dialogTag argument of the five-argument searchEachOptionSelected; it selects which
	 * category of unsaved dialog checks is laid over the count request.
	 */
	private static final int FLOOR_DIALOG_FRAGMENT_TAG = 0; // 間取り選択ダイアログタグ
	private static final int KODAWARI_DIALOG_FRAGMENT_TAG = 1; // こだわり条件（もっと選ぶ）選択ダイアログタグ

	private FragmentManager fm;

	/**
	 * Static so the static nested dialog classes can send events without a fragment reference;
	 * both are assigned in onCreate, so dialogs depend on onCreate having run first.
	 */
	private static TreasureDataUtil mTreasure;
	private static TrackingUtil mTracker;

	/**
	 * Last count published to the title, shared by all instances and the dialogs; it becomes -1
	 * after a too-long-request error, which getResultCount renders as "  -件".
	 */
	private static int preTotalNum = 0;
	/**
	 * Base timing of the count animation in milliseconds: step delays are derived from it, and
	 * shouldKeepCounting stops after 3.5 times this (350 ms).
	 */
	private static final int UPDATE_TIME = 100;

	private HomeSearchOptionsProvider hsop;
	/**
	 * Built in onCreate, but each count request below creates its own provider from a clone
	 * instead.
	 */
	private HomeInfoProvider mHomeInfoProvider;

	private ListView mListView;
	/**
	 * Read once from preferences in onCreate; chooses HomeInfoOrganizedProvider over
	 * HomeInfoProvider for every count request.
	 */
	private boolean mIsOrganizedState;

	/**
	 * Compared with the provider's error reason and also passed as a fake total to
	 * CountNumAsyncTask, which treats -1 as "count unavailable".
	 */
	private static final int RESULT_TOTAL_URI_TOO_LONG_ERROR = -1;

	/**
	 * Codes of stations and cities whose location checkbox is unchecked; kept pending so the user
	 * can re-check them before they are really removed from modelOptions.
	 */
	private ArrayList<String> delStation = new ArrayList<String>();
	private ArrayList<String> delCity = new ArrayList<String>();

	/* コールバックインターフェース */
	private StartSearchCallback mSearchCallback;
	/**
	 * Resolved in onAttach from the nearest ancestor fragment or the activity; may stay null, and
	 * each use checks for that.
	 */
	private AreaSelectedCallback mAreaCallback;
	private HistorySelectedCallback mHistoryCallback;

	/**
	 * Never changed in this class, so every count search passes false.
	 */
	private boolean mIsNewlyArrival = false;

	/**
	 * Values of mDialogPendingState; only the too-long state actually shows a dialog later in
	 * onResume.
	 */
	private static final int DIALOG_PENDEING_NO_RESULT = 0; // 該当物件なし
	private static final int DIALOG_PENDEING_NETWORK_ERROR = 1; // ネットワークに接続できません
																// 再度検索してください
	private static final int DIALOG_PENDEING_NETWORK_URL_TOO_LONG = 2; // 条件が多すぎます
																		// サービスをご利用いただけません
	private static final int DIALOG_PENDEING_NONE = -1;

	/**
	 * Set when a too-long error arrives while the fragment is not resumed, so the dialog is shown
	 * from onResume instead of during a state where it cannot be committed.
	 */
	private int mDialogPendingState = DIALOG_PENDEING_NONE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);

		// The child manager is the one all dialogs are shown on; the back-stack listener
		// registered here does nothing.
		fm = getChildFragmentManager();
		fm.addOnBackStackChangedListener(this);

		hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity());
		modelOptions = hsop.getCurrentSearchOptions();
		mHomeInfoProvider = new HomeInfoProvider(getActivity(), modelOptions, null);

		delStation.clear();
		delCity.clear();

		mIsOrganizedState = PreferenceUtil.getOrganizedState(getActivity());

		// The static tracker fields are overwritten on every onCreate, so all instances and
		// dialogs use the most recently created ones.
		mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
		mTreasure = TreasureDataUtil.getTreasureData(getActivity());

	}

	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);

		// Walks up the parent-fragment chain and takes the nearest ancestor that implements the
		// callback; only if none does is the activity used. The same search is repeated for each
		// of the three callbacks.
		Fragment f = this;
		while (f != null) {
			f = f.getParentFragment();
			if (f != null && f instanceof StartSearchCallback) {
				mSearchCallback = (StartSearchCallback) f;
				break;
			}
		}
		if (mSearchCallback == null && activity instanceof StartSearchCallback) {
			mSearchCallback = (StartSearchCallback) activity;
		}

		f = this;
		while (f != null) {
			f = f.getParentFragment();
			if (f != null && f instanceof AreaSelectedCallback) {
				mAreaCallback = (AreaSelectedCallback) f;
				break;
			}
		}
		if (mAreaCallback == null && activity instanceof AreaSelectedCallback) {
			mAreaCallback = (AreaSelectedCallback) activity;
		}

		f = this;
		while (f != null) {
			f = f.getParentFragment();
			if (f != null && f instanceof HistorySelectedCallback) {
				mHistoryCallback = (HistorySelectedCallback) f;
				break;
			}
		}
		if (mHistoryCallback == null && activity instanceof HistorySelectedCallback) {
			mHistoryCallback = (HistorySelectedCallback) activity;
		}
	};

	@Override
	public void onDetach() {
		super.onDetach();

		// Leaving the screen makes pending unchecked locations permanent in modelOptions; the
		// pending lists themselves are not cleared here.
		for (int i = 0; i < delStation.size(); i++) {
			modelOptions.removeStationEntity(delStation.get(i));
		}
		for (int i = 0; i < delCity.size(); i++) {
			modelOptions.removeCityEntity(delCity.get(i));
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_search_options, container, false);

		mListView = (ListView) view.findViewById(R.id.list_search_view);
		searchListAdapter = new SearchOptionsListAdapter(getActivity());
		mListView.setAdapter(searchListAdapter);

		searchListAdapter.setOnChangeSearchOptionItemListener(this);

		// Rows are addressed by position: 3, 4 and 5 are the money checkboxes, location rows start
		// at 7, and later rows are offsets from cnt_location. For example, with cnt_location = 3
		// the add-place row is 10, the layout dialog 15, the bus row 13, the type rows 19 to 21,
		// the floor rows 23 to 25 and more-conditions 27.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				boolean isTablet = getActivity().getResources().getBoolean(R.bool.is_tablet);
				// Re-fetched so every handler below works on the provider's current options, even
				// after a reset or another screen changed them.
				modelOptions = hsop.getCurrentSearchOptions();

				final int cnt_location = modelOptions.getLocationCnt();
				// Location rows can be toggled only when no route-map station entities exist; this
				// count feeds that check further down.
				int stationMapCount = 0;
				if (modelOptions.getAllStationMapEntity() != null) {
					stationMapCount = modelOptions.getAllStationMapEntity().size();

				}

				// Null for rows without this checkbox; only the checkbox branches below
				// dereference it.
				CheckBox chk = (CheckBox) view.findViewById(R.id.chk_check);

				// Dialogs go on the child manager so that getParentFragment in the dialog returns
				// this fragment.
				if (position == cnt_location + 12) { // 間取り
					FloorDialogFragment dialog = new FloorDialogFragment();
					dialog.show(getChildFragmentManager(), TAG);
					mTracker.sendGAEvent("SearchCondition", "Floor", "間取り", null);
					mTreasure.sendTDEvent("screen", "スクリーン", "間取り選択画面", null, "間取り選択画面", null, null, null);
				} else if (position == cnt_location + 24) { // もっと選ぶ
					KodawariDialogFragment dialog = new KodawariDialogFragment();
					dialog.show(getChildFragmentManager(), TAG);
					mTracker.sendGAEvent("SearchCondition", "MoreCondition", "こだわり条件（もっと選ぶ）", null);
					mTreasure.sendTDEvent("screen", "こだわり条件選択画面", null, null, "こだわり条件選択画面", null, null, null);
				} else if (position == 3) { // 管理費込み
					// The visible checkbox is flipped first and its new state is copied into the
					// model; the count request then uses the changed model.
					chk.setChecked(!chk.isChecked());
					modelOptions.setMoneyWithManagement(chk.isChecked());
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "管理費など込み", chk.isChecked() ? "check" : "uncheck", "検索条件画面",
							null, null, null);
				} else if (position == 4) { // 敷金なし
					chk.setChecked(!chk.isChecked());
					modelOptions.setMoneyWithoutDeposit(chk.isChecked());
					searchEachOptionSelected();
					// トグル
					if (modelOptions.getMoneyWithoutKey()) {
						// Toggling either the no-deposit or the no-key-money row clears this
						// combined flag, whichever way the row was toggled.
						modelOptions.setMoneyWithoutKey(false);
					}
					mTreasure.sendTDEvent("action", "条件", "敷金なし", chk.isChecked() ? "check" : "uncheck", "検索条件画面",
							null, null, null);
				} else if (position == 5) { // 礼金なし
					chk.setChecked(!chk.isChecked());
					modelOptions.setMoneyWithoutKeyMoney(chk.isChecked());
					searchEachOptionSelected();
					// トグル
					if (modelOptions.getMoneyWithoutKey()) {
						modelOptions.setMoneyWithoutKey(false);
					}
					mTreasure.sendTDEvent("action", "条件", "礼金なし", chk.isChecked() ? "check" : "uncheck", "検索条件画面", null, null,
							null);
				} else if (position == cnt_location + 10) { // バス時間を含める
					chk.setChecked(!chk.isChecked());
					modelOptions.setWalkWithBus(chk.isChecked());
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "バス乗車時間を含める", chk.isChecked() ? "check" : "uncheck", "検索条件画面",
							null, null, null);
				} else if (position == cnt_location + 16) { // マンション
					chk.setChecked(!chk.isChecked());
					modelOptions.setTypeMansion(chk.isChecked());
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "マンション", chk.isChecked() ? "check" : "uncheck", null, null,
							null, null);
				} else if (position == cnt_location + 17) { // アパート
					chk.setChecked(!chk.isChecked());
					modelOptions.setTypeApartment(chk.isChecked());
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "アパート", chk.isChecked() ? "check" : "uncheck", null, null, null,
							null);
				} else if (position == cnt_location + 18) { // 一戸建て
					chk.setChecked(!chk.isChecked());
					modelOptions.setTypeSeparate(chk.isChecked());
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "一戸建て", chk.isChecked() ? "check" : "uncheck", null, null, null,
							null);
				} else if (position == (cnt_location + 20)) { // フロア１階のみ
					chk.setChecked(!chk.isChecked());
					modelOptions.setFloorFirst(chk.isChecked());
					// The whole list is redrawn before recounting so every row is rendered again
					// from the model after a floor flag changes.
					searchListAdapter.notifyDataSetChanged();
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "フロア1階のみ", chk.isChecked() ? "check" : "uncheck", "検索条件画面", null,
							null, null);
				} else if (position == (cnt_location + 21)) { // フロア2階以上
					chk.setChecked(!chk.isChecked());
					modelOptions.setFloorSecond(chk.isChecked());
					searchListAdapter.notifyDataSetChanged();
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "フロア2階以上", chk.isChecked() ? "check" : "uncheck", "検索条件画面",
							null, null, null);
				} else if (position == (cnt_location + 22)) { // フロア最上階
					chk.setChecked(!chk.isChecked());
					modelOptions.setFloorTop(chk.isChecked());
					searchListAdapter.notifyDataSetChanged();
					searchEachOptionSelected();
					mTreasure.sendTDEvent("action", "条件", "フロア最上階", chk.isChecked() ? "check" : "uncheck", "検索条件画面",
							null, null, null);
				} else if (position == cnt_location + 7) { // 場所追加
					// Pending removals are made permanent before going to the area screen, which
					// opens at the last selected prefecture; tracking events are sent even when no
					// callback is set.
					if (mAreaCallback != null) {
						removeEntity();
						mAreaCallback.onStartAreaDisp(modelOptions.getLastSelectedPrefectureID());
					}
					mTracker.sendGAEvent("SearchCondition", "AddPlace", "場所追加", null);
					mTreasure.sendTDEvent("action", "条件", "場所を追加", null, "検索条件画面", null, null, null);
				}

				// Location rows are toggled only when there is at least one location, there are no
				// route-map entities, the tap is within [7, cnt_location + 7), and the preference
				// LOCATION_SIZE is 0 (absent or cleared by reset).
				if (stationMapCount == 0 && cnt_location != 0) {
					if (position >= 7 && position < cnt_location + 7) {
						// プリファレンスから取得する
						SharedPreferences pref = getActivity().getSharedPreferences(
								(String) getActivity().getText(R.string.preference_data), Activity.MODE_PRIVATE);
						int count = pref.getInt("LOCATION_SIZE", 0);
						if (count == 0) {
							// Stations occupy the first location rows and cities follow them; both
							// lists are indexed from position 7.
							ArrayList<AreaCity> ac = modelOptions.getCityAllEntity();
							ArrayList<AreaStation> as = modelOptions.getStationAllEntity();

							CheckBox chkLocation = (CheckBox) view.findViewById(R.id.location_check);
							chkLocation.setChecked(!chkLocation.isChecked());

							// Example with 2 stations and 1 city: positions 7 and 8 give 8-2=6 <
							// 7, so stations 0 and 1; position 9 fails that test, passes 9-1=8 <
							// 2+7, and maps to city 9-7-2 = 0.
							if (position - as.size() < 7) { // 位置追加の駅数
								if (chkLocation.isChecked()) {
									// Re-checking takes the code out of the pending list; the
									// check entry is removed and re-added so it holds only the
									// latest state.
									delStation.remove(as.get(position - 7).getStationCode());
									modelOptions.removeLocationCheckEntity(as.get(position - 7).getStationCode());
									modelOptions.addLocationCheckEntity(as.get(position - 7).getStationCode(), true);
								} else {
									// Unchecking only queues the station; it stays in modelOptions
									// until a search, detach or area navigation applies the queue.
									delStation.add(as.get(position - 7).getStationCode());
									modelOptions.removeLocationCheckEntity(as.get(position - 7).getStationCode());
									modelOptions.addLocationCheckEntity(as.get(position - 7).getStationCode(), false);
								}
							} else if (position - ac.size() < as.size() + 7) { // 位置追加の市区町村数
								if (chkLocation.isChecked()) {
									delCity.remove(ac.get(position - 7 - as.size()).getCityCode());
									modelOptions.removeLocationCheckEntity(ac.get(position - 7 - as.size())
											.getCityCode());
									modelOptions.addLocationCheckEntity(ac.get(position - 7 - as.size()).getCityCode(),
											true);
								} else {
									delCity.add(ac.get(position - 7 - as.size()).getCityCode());
									modelOptions.removeLocationCheckEntity(ac.get(position - 7 - as.size())
											.getCityCode());
									modelOptions.addLocationCheckEntity(ac.get(position - 7 - as.size()).getCityCode(),
											false);
								}
							}

							// The count request leaves out every queued station and city, so the
							// title already reflects the unchecked locations.
							searchEachOptionSelected();
							mTreasure.sendTDEvent("action", "条件", "地域", chkLocation.isChecked() ? "check" : "uncheck",
									"検索条件画面", null, null, null);
						}
					}
				}

			}

		});

		TextView btnReset = (TextView) view.findViewById(R.id.btn_reset);
		TextView btnSearch = (TextView) view.findViewById(R.id.btn_search);
		btnReset.setOnClickListener(this);
		btnSearch.setOnClickListener(this);

		// Runs a count as soon as the view exists, so the title shows a number when the screen
		// opens.
		searchEachOptionSelected();
		return view;
	}

	/**
	 * Sets the action bar elevation to 4dp, converted to pixels with the screen density.
	 */
	@Override
	public void onResume() {
		super.onResume();

		((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(
				4 * getActivity().getResources().getDisplayMetrics().density);

		// Only the too-long state shows a deferred dialog; the other pending states are simply
		// cleared below.
		switch (mDialogPendingState) {
		case DIALOG_PENDEING_NO_RESULT:
			break;
		case DIALOG_PENDEING_NETWORK_ERROR:
			break;
		case DIALOG_PENDEING_NETWORK_URL_TOO_LONG:
			DebugLog.d(TAG, "onResume() pending showNetWorkUrlTooLongDialog start");
			AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(getChildFragmentManager());
			break;
		default:
			break;
		}
		if (mDialogPendingState != DIALOG_PENDEING_NONE) {
			mDialogPendingState = DIALOG_PENDEING_NONE;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.search_options, menu);
	}

	/**
	 * The history item opens search history through the callback; any other item is passed to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		int id = item.getItemId();

		switch (id) {
		case R.id.history:
			DebugLog.d(TAG, "履歴ボタンが押されました");
			navigateSearchHistoryFragment();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;

		}

		return consumed;
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.action_search);
	}

	/**
	 * Called by the adapter when one of its own controls changes a condition; it triggers a new
	 * count.
	 */
	@Override
	public void onChangeSearchOptionItem() {
		searchEachOptionSelected();
	}

	private void navigateSearchHistoryFragment() {
		if (mHistoryCallback != null) {
			mHistoryCallback.onStartHistoryDisp();
		}
	}

	@Override
	public void onBackStackChanged() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Also true when there are no stations and no cities at all (0 == 0), so a search with
			// no location always asks first.
			if (modelOptions.getStationAllEntity().size() == delStation.size()
					&& modelOptions.getCityAllEntity().size() == delCity.size()) {
				// 未設定のままの場合場所選択ダイアログを表示
				NoLocationDialogFragment NoLocationDialog = new NoLocationDialogFragment();
				NoLocationDialog.show(getChildFragmentManager(), TAG);
			} else {
				// Offline, the break leaves the pending lists and modelOptions untouched, so
				// nothing is lost.
				if (!NetworkCommon.isConnected(getActivity())) {
					AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
					break;
				}

				// Removals are applied before addCurrentSearchOptions so the stored options never
				// contain queued locations; the lists are then cleared so they are not applied
				// again.
				for (int i = 0; i < delStation.size(); i++) {
					modelOptions.removeStationEntity(delStation.get(i));
				}
				for (int i = 0; i < delCity.size(); i++) {
					modelOptions.removeCityEntity(delCity.get(i));
				}
				delStation.clear();
				delCity.clear();

				hsop.addCurrentSearchOptions();

				if (mSearchCallback != null) {
					// The adapter's options are what the search receives, not modelOptions
					// directly.
					HomeSearchOptions options = searchListAdapter.getOptions();
					mSearchCallback.onStartHomeSearch(options);
				}

				sendSearchGAEvent();
			}
			break;
		case R.id.btn_reset:
			ResetDialogFragment resetDialog = new ResetDialogFragment();
			resetDialog.show(getChildFragmentManager(), TAG);
			break;
		default:
			break;
		}

	}

	/**
	 * 場所選択ダイアログ
	 */
	public static class NoLocationDialogFragment extends DialogFragment {
		/**
		 * Assumes it was shown from SearchOptionsFragment's child manager; the cast fails for any
		 * other parent.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final SearchOptionsFragment fragment = (SearchOptionsFragment) getParentFragment();

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(R.string.dialog_nolocation_message);
			builder.setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// "Continue" searches without a location, repeating the search button's steps:
					// apply removals, store the options, call back, track.
					if (!NetworkCommon.isConnected(getActivity())) {
						AlertMessageDialogFragment.showNetWorkUnavailableDialog(getFragmentManager());

					} else {
						for (int i = 0; i < fragment.delStation.size(); i++) {
							fragment.modelOptions.removeStationEntity(fragment.delStation.get(i));
						}
						for (int i = 0; i < fragment.delCity.size(); i++) {
							fragment.modelOptions.removeCityEntity(fragment.delCity.get(i));
						}

						fragment.hsop.addCurrentSearchOptions();

						if (fragment.mSearchCallback != null) {
							HomeSearchOptions options = fragment.searchListAdapter.getOptions();
							fragment.mSearchCallback.onStartHomeSearch(options);
						}

						fragment.sendSearchGAEvent();
					}
				}
			});
			builder.setNegativeButton(R.string.dialog_select_location, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (fragment.mAreaCallback != null) {
						fragment.removeEntity();
						// Dismissed with state loss allowed so the dismissal is still committed if
						// state has already been saved during navigation.
						dismissAllowingStateLoss();

						fragment.mAreaCallback.onStartAreaDisp(fragment.modelOptions.getLastSelectedPrefectureID());
					}
				}
			});
			return builder.create();
		}
	}

	/**
	 * リセットダイアログ
	 */
	public static class ResetDialogFragment extends DialogFragment {
		/**
		 * Confirming resets the adapter, drops pending removals, recounts, clears the whole
		 * preference file (including LOCATION_SIZE), and then clears all terms on the provider's
		 * current options.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final SearchOptionsFragment fragment = (SearchOptionsFragment) getParentFragment();

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.dialog_title);
			builder.setMessage(R.string.dialog_reset_message);
			builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// リセット
					fragment.searchListAdapter.resetList();
					fragment.delStation.clear();
					fragment.delCity.clear();
					fragment.searchEachOptionSelected();

					SharedPreferences pref = getActivity().getSharedPreferences(
							(String) getText(R.string.preference_data), Activity.MODE_PRIVATE);
					// commit writes synchronously, so LOCATION_SIZE reads as 0 right after the
					// reset.
					pref.edit().clear().commit();

					HomeSearchOptionsProvider hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity());
					HomeSearchOptions modelOptions = hsop.getCurrentSearchOptions();

					// モデルクリア
					modelOptions.removeTermsAll();
					mTracker.sendGAEvent("Search", "SearchItemReset", "リセット", null);
					mTreasure.sendTDEvent("action", "条件", "リセット", null, "検索条件画面", null, null, null);

				}
			});
			builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			return builder.create();
		}
	}

	/**
	 * こだわり条件選択ダイアログ
	 */
	public static class KodawariDialogFragment extends DialogFragment {
		/**
		 * Changes in this dialog are previews: each tap recounts with the unsaved checks and
		 * writes the count into the dialog title, and only the set button stores them in the
		 * adapter.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// ダイアログで表示する項目を設定
			final String[] items = getResources().getStringArray(R.array.array_kodawari_title); // 表示文字列
			final String[] itemsKey = getResources().getStringArray(R.array.array_kodawari_value); // APIに渡す項目のキー
			// A local copy, so cancelling discards the taps; it requires the adapter's array to
			// have at least items.length entries.
			final boolean[] itemsChecked = new boolean[items.length];
			final TextView customTitleView;

			final SearchOptionsFragment fragment = (SearchOptionsFragment) getParentFragment();
			for (int i = 0; i < itemsChecked.length; i++) {
				itemsChecked[i] = fragment.searchListAdapter.getKodawariChecked()[i];
			}

			// ダイアログ生成
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_custom_title, null);
			customTitleView = (TextView) view.findViewById(R.id.custom_title);
			// Starts from the last count shown, which may be "  -件" after a too-long error.
			customTitleView.setText(getResultCount("", preTotalNum));
			TextView defaultTitleView = (TextView) view.findViewById(R.id.default_title);
			defaultTitleView.setText(getResources().getString(R.string.category_kodawari_title));

			// Below API 11 both title texts are forced to white.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				customTitleView.setTextColor(Color.WHITE);
				defaultTitleView.setTextColor(Color.WHITE);
			}

			builder.setCustomTitle(view);

			// チェックボックスを設定
			builder.setMultiChoiceItems(items, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// The tapped check is recorded in the local array, which is then laid over a
					// clone for a preview count targeting the dialog title.
					itemsChecked[which] = isChecked;

					fragment.searchEachOptionSelected(customTitleView, items, itemsKey, itemsChecked,
							KODAWARI_DIALOG_FRAGMENT_TAG);
					mTreasure.sendTDEvent("action", "条件", items[which], isChecked ? "check" : "uncheck",
							"こだわり条件選択画面", null, null, null);
				}
			});

			// OKボタンを設定
			builder.setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only here do the dialog's checks reach the adapter; the following count then
					// uses the stored state.
					fragment.searchListAdapter.updateKodawari(items, itemsKey, itemsChecked);
					fragment.searchEachOptionSelected();
				}
			});

			// キャンセルボタンを設定
			builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancel recounts without the dialog's checks, so the action bar title returns
					// to the count for the stored conditions.
					fragment.searchEachOptionSelected();

					mTreasure.sendTDEvent("action", "こだわり条件選択画面", "キャンセル", null, "こだわり条件選択画面", null, null, null);
				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							fragment.searchEachOptionSelected();
						}
					}
					// Returning false lets the dialog still handle the back key and close after
					// the recount.
					return false;
				}
			});

			return builder.create();
		}
	}

	/**
	 * 間取り選択ダイアログ
	 */
	public static class FloorDialogFragment extends DialogFragment {
		/**
		 * Same preview, set, cancel and back pattern as the more-conditions dialog, using the
		 * layout arrays, getLayoutChecked and updateFloor.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// ダイアログで表示する項目を設定
			final String[] items = getResources().getStringArray(R.array.array_layout_title);
			final String[] itemsKey = getResources().getStringArray(R.array.array_layout_value);
			final boolean[] itemsChecked = new boolean[items.length];
			final TextView customTitleView;

			final SearchOptionsFragment fragment = (SearchOptionsFragment) getParentFragment();
			for (int i = 0; i < itemsChecked.length; i++) {
				itemsChecked[i] = fragment.searchListAdapter.getLayoutChecked()[i];
			}

			// ダイアログ生成
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout view = (LinearLayout) inflater.inflate(R.layout.dialog_custom_title, null);
			customTitleView = (TextView) view.findViewById(R.id.custom_title);
			customTitleView.setText(getResultCount("", preTotalNum));
			TextView defaultTitleView = (TextView) view.findViewById(R.id.default_title);

			defaultTitleView.setText(getResources().getString(R.string.category_floor));

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				customTitleView.setTextColor(Color.WHITE);
				defaultTitleView.setTextColor(Color.WHITE);
			}

			builder.setCustomTitle(view);

			// チェックボックスを設定
			builder.setMultiChoiceItems(items, itemsChecked, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					itemsChecked[which] = isChecked;
					fragment.searchEachOptionSelected(customTitleView, items, itemsKey, itemsChecked,
							FLOOR_DIALOG_FRAGMENT_TAG);
					mTreasure.sendTDEvent("action", "間取り選択", items[which], isChecked ? "check" : "uncheck", "間取り選択画面",
							null, null, null);
				}
			});

			// OKボタンを設定
			builder.setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					fragment.searchListAdapter.updateFloor(items, itemsKey, itemsChecked);
					fragment.searchEachOptionSelected();
				}
			});

			// キャンセルボタンを設定
			builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					fragment.searchEachOptionSelected();

					mTreasure.sendTDEvent("action", "間取り選択", "キャンセル", null, "間取り選択画面", null, null, null);
				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							fragment.searchEachOptionSelected();
						}
					}
					return false;
				}
			});

			return builder.create();
		}
	}

	/**
	 * Unlike the search path and onDetach, this also deletes the location check entries, then
	 * empties the queues so nothing is applied twice.
	 */
	private void removeEntity() {
		for (int i = 0; i < delStation.size(); i++) {
			modelOptions.removeStationEntity(delStation.get(i));
			modelOptions.removeLocationCheckEntity(delStation.get(i));
		}
		for (int i = 0; i < delCity.size(); i++) {
			modelOptions.removeCityEntity(delCity.get(i));
			modelOptions.removeLocationCheckEntity(delCity.get(i));
		}

		delStation.clear();
		delCity.clear();
	}

	/**
	 * Count-only request for the stored conditions; when offline nothing is sent and the title
	 * keeps its last number.
	 */
	private void searchEachOptionSelected() {
		if (NetworkCommon.isConnected(getActivity())) {
			HomeSearchOptions cloneModelOptions = new HomeSearchOptions();

			// Queued removals go to the clone returned here rather than to modelOptions, so
			// unchecked locations can still be re-checked.
			cloneModelOptions = cloneModelOptions.clone(modelOptions);

			for (int i = 0; i < delStation.size(); i++) {
				cloneModelOptions.removeStationEntity(delStation.get(i));
			}
			for (int i = 0; i < delCity.size(); i++) {
				cloneModelOptions.removeCityEntity(delCity.get(i));
			}

			HomeInfoBaseProvider provider;
			if (mIsOrganizedState) {
				provider = new HomeInfoOrganizedProvider(getActivity(), cloneModelOptions, null);
			} else {
				provider = new HomeInfoProvider(getActivity(), cloneModelOptions, null);
			}

			// The response only drives the title animation; the provider's results are not kept.
			provider.search(mIsNewlyArrival, new HomeInfoBaseProvider.ResponseListener() {

				@Override
				public void onResponse(HomeInfoBaseProvider provider) {
					new CountNumAsyncTask(getActivity()).execute(provider.getNumTotal());
				}

				@Override
				public void onErrorResponse(HomeInfoBaseProvider provider, VolleyError error) {
					// A too-long request shows the dialog now if resumed, or parks it for
					// onResume; the count becomes -1 and the title shows "  -件".
					if (provider.getNetworkErrorReason() == RESULT_TOTAL_URI_TOO_LONG_ERROR) {
						if (isResumed()) {
							DebugLog.d(TAG, "onResponse resumed showNetWorkUrlTooLongDialog ");

							AlertMessageDialogFragment.showNetWorkUrlTooLongDialog(getChildFragmentManager());
						} else {
							DebugLog.d(TAG, "onResponse no resumed showNetWorkUrlTooLongDialog pending");
							mDialogPendingState = DIALOG_PENDEING_NETWORK_URL_TOO_LONG;
						}
						new CountNumAsyncTask(getActivity()).execute(RESULT_TOTAL_URI_TOO_LONG_ERROR);
					} else {
						// Any other error still animates to whatever total the provider reports.
						new CountNumAsyncTask(getActivity()).execute(provider.getNumTotal());
					}
				}
			});
		}
	}

	/**
	 * Preview count for an open dialog: unsaved checks replace that category on a clone, and the
	 * result is written both to the action bar and to the dialog title textView.
	 */
	private void searchEachOptionSelected(final TextView textView, final String[] items, final String[] itemsKey,
			final boolean[] itemsChecked, final int dialogTag) {
		if (NetworkCommon.isConnected(getActivity())) {
			HomeSearchOptions cloneModelOptions = new HomeSearchOptions();
			cloneModelOptions = cloneModelOptions.clone(modelOptions);

			final String s;
			switch (dialogTag) {
			case FLOOR_DIALOG_FRAGMENT_TAG:
				s = getResources().getString(R.string.category_floor);
				for (int i = 0; i < items.length; i++) {
					if (itemsChecked[i]) {
						// Each key is used both as the key and the value; unchecked keys are
						// removed so the clone matches the dialog exactly.
						cloneModelOptions.addLayout(itemsKey[i], itemsKey[i]);
					} else {
						cloneModelOptions.removeLayout(itemsKey[i]);
					}
				}
				cloneModelOptions.setLayout_check(itemsChecked);
				break;
			case KODAWARI_DIALOG_FRAGMENT_TAG:
				s = getResources().getString(R.string.category_kodawari_title);
				for (int i = 0; i < items.length; i++) {
					if (itemsChecked[i]) {
						cloneModelOptions.addKodawariOption(itemsKey[i], itemsKey[i]);
					} else {
						cloneModelOptions.removeKodawariOption(itemsKey[i]);
					}
				}
				cloneModelOptions.setKodawari_check(itemsChecked);
				break;
			// Still non-null, so the dialog title would be updated even for an unknown tag.
			default:
				s = "";
				break;
			}

			for (int i = 0; i < delStation.size(); i++) {
				cloneModelOptions.removeStationEntity(delStation.get(i));
			}
			for (int i = 0; i < delCity.size(); i++) {
				cloneModelOptions.removeCityEntity(delCity.get(i));
			}

			HomeInfoBaseProvider provider;
			if (mIsOrganizedState) {
				provider = new HomeInfoOrganizedProvider(getActivity(), cloneModelOptions, null);
			} else {
				provider = new HomeInfoProvider(getActivity(), cloneModelOptions, null);
			}

			provider.search(mIsNewlyArrival, new HomeInfoBaseProvider.ResponseListener() {

				@Override
				public void onResponse(HomeInfoBaseProvider provider) {
					new CountNumAsyncTask(getActivity(), textView, s).execute(provider.getNumTotal());
				}

				@Override
				public void onErrorResponse(HomeInfoBaseProvider provider, VolleyError error) {
					// Errors here are not checked for the too-long case; the provider's total is
					// animated as on success.
					new CountNumAsyncTask(getActivity(), textView, s).execute(provider.getNumTotal());
				}
			});
		}
	}

	/**
	 * Builds the title text: prefix, a full-width space, then the count with grouping and a width
	 * of 3, e.g. 1234 gives "1,234件" and 5 gives "  5件". -1 gives "  -件", and other negatives get
	 * no count.
	 */
	private static String getResultCount(String barTitle, int numTotal) {
		String title = barTitle + "　";
		if (numTotal >= 0) {
			title += String.format("%1$,3d", numTotal) + "件";
		} else if (numTotal == -1) {
			title += "  -件";
		}
		return title;
	}

	/** 動的件数取得処理 */
	class CountNumAsyncTask extends AsyncTask<Integer, Integer, Integer> {
		/**
		 * Inner, non-static class, so the UI callbacks can use the enclosing fragment's
		 * getActivity and getResources.
		 */
		Context context;
		TextView textView;
		String title;

		public CountNumAsyncTask(Context context) {
			this.context = context;
		}

		public CountNumAsyncTask(Context context, TextView textView, String title) {
			this(context);
			this.textView = textView;
			this.title = title;
		}

		/**
		 * Counts preTotalNum toward the new total on a background thread, publishing each step.
		 * values[0] is the count to show and values[1] the step number.
		 */
		@Override
		protected Integer doInBackground(Integer... numTotal) {
			// -1 is stored as the last count and published once, with no animation.
			if (numTotal[0] == RESULT_TOTAL_URI_TOO_LONG_ERROR) {
				preTotalNum = numTotal[0];
				publishProgress(RESULT_TOTAL_URI_TOO_LONG_ERROR, 0);
				return null;
			}
			int diffNum = numTotal[0] - preTotalNum;
			// No change: the same number is published once so the title is still refreshed.
			if (diffNum == 0) {
				// 差分が0のとき
				publishProgress(numTotal[0], 0);
				return null;
			}
			// 時間間隔
			float sleepTime;
			// Small differences spread about 100 ms over one step per unit, e.g. a difference of
			// 20 gives 5 ms per step. A difference of 100 or more uses 1 ms steps.
			if (UPDATE_TIME > (int) Math.abs(diffNum)) {
				sleepTime = (float) UPDATE_TIME / Math.abs(diffNum);
			} else
				sleepTime = 1;

			DebugLog.d(TAG, "差分 : " + diffNum);
			DebugLog.d(TAG, "時間間隔 : " + sleepTime);

			int loopNum = 0; // ループ回数
			float preSleepTime = 0; // 経過時間
			// Start time for the 350 ms limit checked in shouldKeepCounting.
			Long startDate = System.currentTimeMillis(); // 開始時間

			do {
				loopNum++;
				preSleepTime += sleepTime;

				// With a difference over 100 each step moves a hundredth of it by integer
				// division, e.g. 250 gives steps of 2; otherwise it moves by 1 toward the target.
				if (sleepTime == 1.0f && Math.abs(diffNum) > 100) {
					// 差分が大きい場合は差分の1/100ずつ進める
					preTotalNum += diffNum / UPDATE_TIME;
				} else {
					// それ以外は1ずつ進める
					if (diffNum > 0) {
						preTotalNum++;
					} else {
						preTotalNum--;
					}
				}

				DebugLog.d(TAG, "経過時間 : " + preSleepTime);
				publishProgress(preTotalNum, loopNum);

				try {
					// The delay is truncated, e.g. 100/3 = 33.3 ms sleeps 33 ms.
					long time = (int) sleepTime;
					Thread.sleep(time);
					DebugLog.d(TAG, "スリープ時間 : " + sleepTime);

				} catch (InterruptedException e) {
					DebugLog.d(TAG, "スリープできていません");
					e.printStackTrace();
				}

			} while (shouldKeepCounting(preTotalNum, numTotal[0], startDate));

			// 差分はあるが動的を完了させる場合の処理
			preTotalNum = numTotal[0];
			// Snaps to the exact total, covering both the time limit and any remainder left by
			// integer steps, and publishes it last.
			publishProgress(preTotalNum, loopNum);

			return null;
		}

		/**
		 * Keeps going only while the running count is below the total and less than 350 ms have
		 * passed; the parameter shadows the static field.
		 */
		private boolean shouldKeepCounting(int preTotalNum, int total, long startDate) {
			long timeMillsPassed = System.currentTimeMillis() - startDate;
			return timeMillsPassed < UPDATE_TIME * 3.5 && preTotalNum < total;
		}

		/**
		 * Runs on the UI thread; the title is skipped when the fragment has no activity or the
		 * activity has no action bar yet.
		 */
		protected void onProgressUpdate(Integer... values) {// 処理中に呼び出される
			DebugLog.d(TAG, "途中物件数 : " + values[0] + " ループ回数:" + values[1]);

			if (getActivity() == null || ((AppCompatActivity) getActivity()).getSupportActionBar() == null) {
				DebugLog.d(TAG, "アクションバーがまだ生成されていません");
			} else {
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(
						getResultCount(getResources().getString(R.string.action_search), values[0]));
			}

			// Only tasks created with a dialog title view update it, so plain recounts touch the
			// action bar alone.
			if (textView != null && title != null) {
				textView.setText(getResultCount("", values[0]));
			}
		}
	}

	/**
	 * Sends one "New" event, then one event per category whose summary from the helpers below is
	 * non-empty, all read from modelOptions after the pending removals are applied. The full
	 * request parameter string comes last.
	 */
	private void sendSearchGAEvent() {
		mTracker.sendGAEvent("Search", "New", "新規", null);

		String location = getLocationSetting();
		if (location.length() > 0) {
			mTracker.sendGAEvent("Search", "AddPlace", location, null);
		}

		String money = getMoneyDetail();
		if (money.length() > 0) {
			mTracker.sendGAEvent("Search", "Money", money, null);
		}

		if (modelOptions.getMoneyWithManagement()) {
			mTracker.sendGAEvent("Search", "AdministrativeExpense", "管理費込", null);
		}
		if (modelOptions.getMoneyWithoutDeposit()) {
			mTracker.sendGAEvent("Search", "Deposit", "敷金なし", null);
		}
		if (modelOptions.getMoneyWithoutKeyMoney()) {
			mTracker.sendGAEvent("Search", "Deposit", "礼金なし", null);
		}

		String type = getTypeDetail();
		if (type.length() > 0) {
			mTracker.sendGAEvent("Search", "ObjectType", type, null);
		}
		String floor = getLayoutDetail();
		if (floor.length() > 0) {
			mTracker.sendGAEvent("Search", "Floor", floor, null);
		}
		String floorArea = getAreaDetail();
		if (floorArea.length() > 0) {
			mTracker.sendGAEvent("Search", "FloorArea", floorArea, null);
		}
		String buildDate = getBuildDateDetail();
		if (buildDate.length() > 0) {
			mTracker.sendGAEvent("Search", "BuildingAge", buildDate, null);
		}

		String walk = getWalkDetail();
		if (walk.length() > 0) {
			mTracker.sendGAEvent("Search", "Distance", walk, null);
		}
		if (modelOptions.getWalkWithBus()) {
			mTracker.sendGAEvent("Search", "Bus", "バスの乗車時間を含める", null);
		}

		String selectFloor = getFloor();
		if (selectFloor.length() > 0) {
			mTracker.sendGAEvent("Search", "SelectFloor", selectFloor, null);
		}

		String kodawari = getKodawariDetail();
		if (kodawari.length() > 0) {
			mTracker.sendGAEvent("Search", "MoreCondition", kodawari, null);
		}
		String searchItems = modelOptions.createSearchRequestParams();
		if (searchItems.length() > 0) {
			mTracker.sendGAEvent("Search", "SearchItem", searchItems, null);
		}
	}

	/**
	 * Joins station names (with the station suffix) and then city names with commas; the leading
	 * comma is removed at the end.
	 */
	private String getLocationDetail() {
		String location = "";
		ArrayList<AreaStation> as = modelOptions.getStationAllEntity();
		ArrayList<AreaCity> ac = modelOptions.getCityAllEntity();
		if (as.size() != 0) {
			for (int i = 0; i < as.size(); i++) {
				location += ("," + as.get(i).getStationName() + getResources().getString(R.string.add_station));
			}
		}
		if (ac.size() != 0) {
			for (int i = 0; i < ac.size(); i++) {
				location += ("," + ac.get(i).getCityName());
			}
		}
		// Comparing references works here because location still refers to the "" literal only
		// when nothing was appended.
		if (location != "") {
			location = location.substring(1);
		}
		return location;
	}

	/**
	 * Classifies the location search: commute search when the first station's locationSearch is
	 * set and not "0"; otherwise stations, both when cities exist too, route map when station-map
	 * entities exist (which wins); otherwise cities; otherwise "".
	 */
	private String getLocationSetting() {
		String location = "";
		ArrayList<AreaStation> as = modelOptions.getStationAllEntity();
		ArrayList<AreaCity> ac = modelOptions.getCityAllEntity();
		HashMap<String, List<NavitimeStationsProvider.ResponseData>> sm = modelOptions.getAllStationMapEntity();

		SharedPreferences pref = getActivity().getSharedPreferences((String) getActivity().getText(R.string.preference_data), Activity.MODE_PRIVATE);
		int count = pref.getInt("LOCATION_SIZE", 0);

		String locationInfo = null;
		if (as.size() != 0) {
			locationInfo = as.get(0).getLocationSearch();
		}

		if (locationInfo != null && !locationInfo.equals("0")) {
			// 通勤通学時間検索の場合
			location = "駅(通勤通学時間検索)";
		} else if (as.size() != 0) {
			location = "駅(駅検索)";
			if (ac.size() != 0) {
				location = "両方(駅検索)";
			}
			if (sm != null && sm.size() != 0) {
				location = "駅(路線図検索)";
			}
		} else if (ac.size() != 0) {
			location = "市区町村";
		}

		return location;
	}

	/**
	 * Maps the stored upper and lower rent values to their titles by index; index 0 of each title
	 * array is the no-limit entry. The loop runs over the max array, so the min array must be at
	 * least as long.
	 */
	private String getMoneyDetail() {
		String money = "";
		String money_up = "";
		String money_low = "";

		String[] array_max = getResources().getStringArray(R.array.array_money_max_value);
		String[] array_min = getResources().getStringArray(R.array.array_money_min_value);
		String no_up_limit = getResources().getStringArray(R.array.array_money_max_title)[0];
		String no_low_limit = getResources().getStringArray(R.array.array_money_min_title)[0];
		for (int i = 0; i < array_max.length; i++) {
			if (array_max[i].equals(modelOptions.getMoneyUpper())) {
				money_up = getResources().getStringArray(R.array.array_money_max_title)[i];
			}
			if (array_min[i].equals(modelOptions.getMoneyLower())) {
				money_low = getResources().getStringArray(R.array.array_money_min_title)[i];
			}
		}

		// Both unlimited gives ""; one side unlimited gives the other title; otherwise both titles
		// lose their last two characters and are joined with "～", or given once if equal.
		if (money_up.equals(no_up_limit) && money_low.equals(no_low_limit)) {
			// 未設定
		} else {
			if (money_up.equals(no_up_limit)) {
				money = money_low;
			} else if (money_low.equals(no_low_limit)) {
				money = money_up;
			} else {
				money_low = money_low.substring(0, money_low.length() - 2);
				money_up = money_up.substring(0, money_up.length() - 2);
				if (money_low.equals(money_up)) {
					money = money_low;
				} else {
					money = money_low + "～" + money_up;
				}
			}
		}
		return money;
	}

	/**
	 * Starts at 1, so the value at index 0 never produces a label and leaves the result empty; if
	 * values repeat, the last match wins.
	 */
	private String getWalkDetail() {
		String walk = "";
		String[] array_walk = getResources().getStringArray(R.array.array_walk_value);
		for (int i = 1; i < array_walk.length; i++) {
			if (array_walk[i].equals(modelOptions.getWalk())) {
				walk = getResources().getStringArray(R.array.array_walk_title)[i];
			}
		}
		return walk;
	}

	/**
	 * Comma-joined titles of every layout key present in modelOptions, in resource order.
	 */
	private String getLayoutDetail() {
		String layout = "";
		String[] array_layout = getResources().getStringArray(R.array.array_layout_value);
		String[] array_layout_show = getResources().getStringArray(R.array.array_layout_title);
		for (int i = 0; i < array_layout.length; i++) {
			if (modelOptions.getLayout(array_layout[i]) != null) {
				layout += ("," + array_layout_show[i]);
			}
		}
		if (layout != "") {
			layout = layout.substring(1);
		}
		return layout;
	}

	private String getAreaDetail() {
		String area = "";
		String[] array_area = getResources().getStringArray(R.array.array_area_value);
		for (int i = 1; i < array_area.length; i++) {
			if (array_area[i].equals(modelOptions.getArea())) {
				area = getResources().getStringArray(R.array.array_area_title)[i];
			}
		}
		return area;
	}

	private String getBuildDateDetail() {
		String build = "";
		String[] array_build = getResources().getStringArray(R.array.array_build_date_value);
		for (int i = 1; i < array_build.length; i++) {
			if (array_build[i].equals(modelOptions.getBuilddate())) {
				build = getResources().getStringArray(R.array.array_build_date_title)[i];
			}
		}
		return build;
	}

	/**
	 * Comma-joined names of the selected building types, in the order mansion, apartment, detached
	 * house.
	 */
	private String getTypeDetail() {
		String type = "";
		if (modelOptions.getTypeMansion()) {
			type += ("," + getResources().getString(R.string.category_mansion));
		}
		if (modelOptions.getTypeApartment()) {
			type += ("," + getResources().getString(R.string.category_apartment));
		}
		if (modelOptions.getTypeSeparate()) {
			type += ("," + getResources().getString(R.string.category_detached_house));
		}
		if (type != "") {
			type = type.substring(1);
		}
		return type;
	}

	/**
	 * Reports only one floor option, with priority first floor, then second floor or higher, then
	 * top floor.
	 */
	private String getFloor() {
		String select = "";
		if (modelOptions.getFloorFirst()) {
			select = getResources().getString(R.string.category_floor_first);
		} else if (modelOptions.getFloorSecond()) {
			select = getResources().getString(R.string.category_floor_second);
		} else if (modelOptions.getFloorTop()) {
			select = getResources().getString(R.string.category_floor_top);
		}
		return select;
	}

	/**
	 * Comma-joined titles of every more-conditions key present in modelOptions, in resource order.
	 */
	private String getKodawariDetail() {
		String kodawari = "";
		String[] array_kodawari = getResources().getStringArray(R.array.array_kodawari_value);
		String[] array_kodawari_show = getResources().getStringArray(R.array.array_kodawari_title);
		for (int i = 0; i < array_kodawari.length; i++) {
			if (modelOptions.getKodawariOption(array_kodawari[i]) != null) {
				kodawari += ("," + array_kodawari_show[i]);
			}
		}
		if (kodawari != "") {
			kodawari = kodawari.substring(1);
		}
		return kodawari;
	}
}
