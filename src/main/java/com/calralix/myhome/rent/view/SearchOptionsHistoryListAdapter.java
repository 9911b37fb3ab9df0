/*
 * Builds one list row per saved search-options entry held by a shared provider, summarizing rent,
 * location, walk time, layout, area, building age, building type, floor, structure and preference
 * choices. getView inflates a row, wires its text views into a ViewHolder, loads the entry for
 * that position into the homeSearchOptions field, and then calls one builder per detail. Every
 * builder reads that shared field, and getMoneyDetail also recolours the holder's rent text, so
 * the field and the holder must both be set before the builders run. Most builders join the
 * selected labels with commas and fall back to the easygoing string when nothing is selected.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.AreaTownModel;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.KodawariOptionProvider;

import java.util.ArrayList;

public class SearchOptionsHistoryListAdapter extends BaseAdapter {

	/**
	 * Used both to get the layout inflater and to read resources in getScopeLocationDetail and
	 * getLocationTime.
	 */
	private final Context mContext;

	/**
	 * Source of the row count and of the entry shown at each position, obtained through
	 * getSharedProvider with the constructor's context.
	 */
	private final HomeSearchOptionsProvider homeSearchOptionsProvider;

	/**
	 * Entry currently being rendered. getView overwrites it for each row, so the detail builders
	 * are only valid during that getView call.
	 */
	private HomeSearchOptions homeSearchOptions;

	/**
	 * Written by getLocationDetail from the first station's location-search value, and only when
	 * the station list is non-empty. It keeps the value from the last row that had stations.
	 */
	String mLocation;

	/**
	 * Holds the title and detail views of one row. The floor and age rows each carry two
	 * title/detail pairs, and the rent row carries a second detail for money options.
	 */
	private static class ViewHolder {

		public TextView mMoneyTitle;
		public TextView mLocateTitle;
		public TextView mDistanceTitle;
		public TextView mFloorTitle;
		public TextView mAreaTitle;
		public TextView mAgeTitle;
		public TextView mTypeTitle;
		public TextView mFloorNumTitle;
		public TextView mStructureTitle;
		public TextView mFeelTitle;

		public TextView mMoneyDetail;
		public TextView mMoneyOption;
		public TextView mLocateDetail;
		public TextView mDistanceDetail;
		public TextView mFloorDetail;
		public TextView mAreaDetail;
		public TextView mAgeDetail;
		public TextView mTypeDetail;
		public TextView mFloorNumDetail;
		public TextView mStructureDetail;
		public TextView mFeelDetail;
	}

	/**
	 * Holder of the row built most recently, which getMoneyDetail uses to set the rent text
	 * colour.
	 */
	private ViewHolder holder;

	public SearchOptionsHistoryListAdapter(final Context c) {
		mContext = c;
		homeSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(c);
	}

	/**
	 * The row count follows the provider's list size, so rows appear or vanish as the provider's
	 * list changes.
	 */
	@Override
	public int getCount() {
		return homeSearchOptionsProvider.getListSize();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	/**
	 * Uses the position itself as the row id.
	 */
	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * Inflates a new row on every call without using convertView, then fills its titles from fixed
	 * string resources and its details from the entry at position.
	 */
	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params
		// while leaving attachment to the list.
		final View view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_item_search_option_history, parent, false);

		holder = new ViewHolder();
		final LinearLayout layoutBasisInfo = (LinearLayout) view.findViewById(R.id.list_rent);
		final LinearLayout layoutBasisInfo1 = (LinearLayout) view.findViewById(R.id.list_location);
		final LinearLayout layoutBasisInfo2 = (LinearLayout) view.findViewById(R.id.list_floor);
		final LinearLayout layoutBasisInfo3 = (LinearLayout) view.findViewById(R.id.list_age);
		final LinearLayout layoutBasisInfo4 = (LinearLayout) view.findViewById(R.id.list_property_type);
		final LinearLayout layoutBasisInfo5 = (LinearLayout) view.findViewById(R.id.list_floor_num);
		final LinearLayout layoutBasisInfo6 = (LinearLayout) view.findViewById(R.id.list_feelings);
		final LinearLayout layoutBasisInfo7 = (LinearLayout) view.findViewById(R.id.list_structure);

		holder.mMoneyTitle = (TextView) layoutBasisInfo.findViewById(R.id.itemTitle);
		holder.mLocateTitle = (TextView) layoutBasisInfo1.findViewById(R.id.itemTitle);
		holder.mDistanceTitle = (TextView) layoutBasisInfo2.findViewById(R.id.itemTitle);
		holder.mFloorTitle = (TextView) layoutBasisInfo2.findViewById(R.id.itemTitle2);
		holder.mAreaTitle = (TextView) layoutBasisInfo3.findViewById(R.id.itemTitle);
		holder.mAgeTitle = (TextView) layoutBasisInfo3.findViewById(R.id.itemTitle2);
		holder.mTypeTitle = (TextView) layoutBasisInfo4.findViewById(R.id.itemTitle);
		holder.mFloorNumTitle = (TextView) layoutBasisInfo5.findViewById(R.id.itemTitle);
		holder.mStructureTitle = (TextView) layoutBasisInfo7.findViewById(R.id.itemTitle);
		holder.mFeelTitle = (TextView) layoutBasisInfo6.findViewById(R.id.itemTitle);

		holder.mMoneyTitle.setText(R.string.history_money);
		holder.mLocateTitle.setText(R.string.history_location);
		holder.mDistanceTitle.setText(R.string.history_distance);
		holder.mFloorTitle.setText(R.string.history_floor);
		holder.mAreaTitle.setText(R.string.history_exclusive_area);
		holder.mAgeTitle.setText(R.string.history_house_age);
		holder.mTypeTitle.setText(R.string.history_building);
		holder.mFloorNumTitle.setText(R.string.history_floor_num);
		holder.mStructureTitle.setText(R.string.history_structure);
		holder.mFeelTitle.setText(R.string.history_kodawari);

		// Detail views are looked up in the same row containers as their titles. The second slot
		// of a container holds either the paired detail or, for rent, the option text.
		holder.mMoneyDetail = (TextView) layoutBasisInfo.findViewById(R.id.itemDetail);
		holder.mMoneyOption = (TextView) layoutBasisInfo.findViewById(R.id.itemDetail2);
		holder.mLocateDetail = (TextView) layoutBasisInfo1.findViewById(R.id.itemDetail);
		holder.mDistanceDetail = (TextView) layoutBasisInfo2.findViewById(R.id.itemDetail);
		holder.mFloorDetail = (TextView) layoutBasisInfo2.findViewById(R.id.itemDetail2);
		holder.mAreaDetail = (TextView) layoutBasisInfo3.findViewById(R.id.itemDetail);
		holder.mAgeDetail = (TextView) layoutBasisInfo3.findViewById(R.id.itemDetail2);
		holder.mTypeDetail = (TextView) layoutBasisInfo4.findViewById(R.id.itemDetail);
		holder.mFloorNumDetail = (TextView) layoutBasisInfo5.findViewById(R.id.itemDetail);
		holder.mStructureDetail = (TextView) layoutBasisInfo7.findViewById(R.id.itemDetail);
		holder.mFeelDetail = (TextView) layoutBasisInfo6.findViewById(R.id.itemDetail);

		// Must come before the builder calls below, because each builder reads this field rather
		// than taking the entry as a parameter.
		homeSearchOptions = homeSearchOptionsProvider.getItem(position);

		holder.mMoneyDetail.setText(getMoneyDetail(view));
		holder.mMoneyOption.setText(getMoneyOption(view));
		holder.mLocateDetail.setText(getLocationDetail(view));
		holder.mDistanceDetail.setText(getWalkDetail(view));
		holder.mFloorDetail.setText(getLayoutDetail(view));
		holder.mAreaDetail.setText(getAreaDetail(view));
		holder.mAgeDetail.setText(getBuildDateDetail(view));
		holder.mTypeDetail.setText(getTypeDetail(view));
		holder.mFloorNumDetail.setText(getFloorNumDetail(view));
		holder.mStructureDetail.setText(getStructureDetail(view));
		holder.mFeelDetail.setText(getKodawariDetail(view));

		return view;
	}

	/**
	 * Maps the stored upper and lower rent values to their titles by matching index in the paired
	 * value and title arrays. Index 0 of each title array is treated as the no-limit choice. If
	 * both ends are no-limit, it returns easygoing in black. Otherwise it returns one end or a
	 * spliced range in red. Example: an upper value matching max index 0 and a lower value
	 * matching min index 3 returns min title 3 alone.
	 */
	private String getMoneyDetail(final View view) {
		final String[] value_list_upper = view.getResources().getStringArray(R.array.array_money_max_value);
		final String[] value_list_lower = view.getResources().getStringArray(R.array.array_money_min_value);

		final String aryMoneyMaxValue = view.getResources().getStringArray(R.array.array_money_max_title)[0];
		final String aryMoneyMinValue = view.getResources().getStringArray(R.array.array_money_min_title)[0];

		String maxString = "";
		String minString = "";

		// Loops over the max-value array length but also indexes the min-value array, so that
		// array must be at least as long. The loop has no break, so a later matching index
		// overrides an earlier one.
		for (int i = 0; i < value_list_upper.length; i++) {

			if (value_list_upper[i].equals(homeSearchOptions.getMoneyUpper())) {
				maxString = view.getResources().getStringArray(R.array.array_money_max_title)[i];

			}

			if (value_list_lower[i].equals(homeSearchOptions.getMoneyLower())) {
				minString = view.getResources().getStringArray(R.array.array_money_min_title)[i];

			}

		}

		String moneyRangeTitle = "";
		if (maxString.equals(aryMoneyMaxValue) && minString.equals(aryMoneyMinValue)) {
			moneyRangeTitle = view.getResources().getString(R.string.easygoing);
			holder.mMoneyDetail.setTextColor(view.getResources().getColor(R.color.black, null));
			return moneyRangeTitle;
		} else if (maxString.equals(aryMoneyMaxValue)) {
			moneyRangeTitle = minString;
		} else if (minString.equals(aryMoneyMinValue)) {
			moneyRangeTitle = maxString;
		} else if (maxString.isEmpty() || minString.isEmpty()) {
			moneyRangeTitle = maxString + minString;
		} else {
			// Both ends carry real limits here, so the result is a range built by spliceTwo.
			moneyRangeTitle = spliceTwo(minString, maxString);
		}

		holder.mMoneyDetail.setTextColor(view.getResources().getColor(R.color.red, null));

		return moneyRangeTitle;
	}

	// Drops the last two characters of each title and joins them as a range
	private String spliceTwo(final String min, final String max) {

		String bigMin = "", smallMax = "";

		bigMin = min.substring(0, min.length() - 2);
		smallMax = max.substring(0, max.length() - 2);

		if (bigMin.equals(smallMax)) {
			return bigMin;
		} else {
			return bigMin + "～" + smallMax;
		}

	}

	/**
	 * Adds the management label first, then at most one deposit/key-money label. With both
	 * "without" flags set, the single withoutKey label replaces the two separate ones. Example:
	 * management plus both flags builds ",M,K", and the leading comma is then dropped to give
	 * "M,K".
	 */
	private String getMoneyOption(final View view) {

		String scopeMoneyOption = "";

		if (homeSearchOptions.getMoneyWithManagement()) {
			scopeMoneyOption += "," + view.getResources().getString(R.string.category_money_management);
		}

		if (homeSearchOptions.getMoneyWithoutDeposit() && homeSearchOptions.getMoneyWithoutKeyMoney()) {
			scopeMoneyOption += "," + view.getResources().getString(R.string.category_money_withoutKey);
		} else if (homeSearchOptions.getMoneyWithoutDeposit()) {
			scopeMoneyOption += "," + view.getResources().getString(R.string.category_money_withoutDeposit);

		} else if (homeSearchOptions.getMoneyWithoutKeyMoney()) {
			scopeMoneyOption += "," + view.getResources().getString(R.string.category_money_withoutKeyMoney);
		}

		if (!scopeMoneyOption.isEmpty()) {
			scopeMoneyOption = scopeMoneyOption.substring(1);
		}

		return scopeMoneyOption;
	}

	/**
	 * Builds station text first and then city/town text, all comma-prefixed, and strips the first
	 * comma at the end. When nothing was added, it shows the prefecture name plus the whole-area
	 * suffix, or easygoing if no prefecture is stored.
	 */
	private String getLocationDetail(final View view) {
		String scopeLocationDetail = "";

		final ArrayList<AreaStation> mRailItemList = homeSearchOptions.getStationAllEntity();
		final ArrayList<AreaCity> mCityItemList = homeSearchOptions.getCityAllEntity();

		// Only the first station's location-search value decides the mode for the whole station
		// list.
		if (mRailItemList.size() != 0) {
			final AreaStation mSpinnerItemEntity = mRailItemList.get(0);
			mLocation = mSpinnerItemEntity.getLocationSearch();

			// A null or "0" mode lists every station name with the station suffix. Any other mode
			// replaces the text with the four-slot summary from getScopeLocationDetail.
			if (mLocation == null || mLocation.equals("0")) {

				for (int i = 0; i < mRailItemList.size(); i++) {
					final AreaStation mItemEntity = mRailItemList.get(i);
					scopeLocationDetail += "," + mItemEntity.getStationName()
							+ view.getResources().getString(R.string.add_station);
				}

			} else {
				scopeLocationDetail = getScopeLocationDetail();
			}
		}

		if (mCityItemList.size() != 0) {
			for (int i = 0; i < mCityItemList.size(); i++) {
				final AreaCity mItemEntity = mCityItemList.get(i);
				// A city with no selected towns is shown by its city name. Otherwise each town
				// contributes its own city name plus town name, and the bare city name is not
				// added.
				if (mItemEntity.getTowns().isEmpty()) {
					scopeLocationDetail += "," + mItemEntity.getCityName();
				} else {
					for (final AreaTownModel areaTownEntity : mItemEntity.getTowns()) {
						scopeLocationDetail += "," + areaTownEntity.getCityName() + areaTownEntity.getTownName();
					}
				}
			}
		}

		if (!scopeLocationDetail.isEmpty()) {
			scopeLocationDetail = scopeLocationDetail.substring(1);
		} else {
			final AreaPrefecture prefectureElement = homeSearchOptions.getAreaPrefecture();
			if (prefectureElement == null) {
				scopeLocationDetail = view.getResources().getString(R.string.easygoing);
			} else {
				final String aiueoCompanyHeaderTitle = prefectureElement.getPrefectureName();

				scopeLocationDetail = aiueoCompanyHeaderTitle
						+ view.getResources().getString(R.string.whole_area);
			}
		}

		return scopeLocationDetail;
	}

	/**
	 * Summarizes up to four location slots in order, each adding a comma, the location text and a
	 * suffix chosen by its category. When a time is stored, the slot also adds the station text
	 * and its time title. An empty first slot starts the text as empty, and later slots still
	 * append with a leading comma, which the caller strips.
	 */
	private String getScopeLocationDetail() {

		final Resources resources = mContext.getResources();

		String scopeLocation;

		// The category flag keeps the last parsed value when an entry has no category
		int flag = 0;

		String locationFirst = homeSearchOptions.getLocationFirst();

		if (!TextUtils.isEmpty(locationFirst)) {
			String categoryFirst = homeSearchOptions.getCategoryFirst();
			if (!TextUtils.isEmpty(categoryFirst)) {
				// parseInt throws NumberFormatException on non-numeric category or time strings.
				// An empty category leaves flag unchanged.
				flag = Integer.parseInt(categoryFirst);
			}

			// Only a category value of exactly 802001 selects the station suffix. Example: if the
			// first category is "802001" and the second is empty, the second slot also gets the
			// station suffix because flag is carried over.
			if (flag == 802001) {
				scopeLocation = "," + locationFirst
						+ resources.getString(R.string.search_result_text_station);
			} else {
				scopeLocation = "," + locationFirst
						+ resources.getString(R.string.search_result_text);
			}

			String timeFirst = homeSearchOptions.getTimeFirst();
			if (!TextUtils.isEmpty(timeFirst)) {
				scopeLocation += resources.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeFirst));
			}
		} else {
			scopeLocation = "";
		}

		String locationSecond = homeSearchOptions.getLocationSecond();

		if (!TextUtils.isEmpty(locationSecond)) {
			String categorySecond = homeSearchOptions.getCategorySecond();
			if (!TextUtils.isEmpty(categorySecond)) {
				flag = Integer.parseInt(categorySecond);
			}

			if (flag == 802001) {
				scopeLocation += "," + locationSecond
						+ resources.getString(R.string.search_result_text_station);
			} else {
				scopeLocation += "," + locationSecond
						+ resources.getString(R.string.search_result_text);
			}

			String timeSecond = homeSearchOptions.getTimeSecond();
			if (!TextUtils.isEmpty(timeSecond)) {
				scopeLocation += resources.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeSecond));
			}
		}

		String locationThird = homeSearchOptions.getLocationThird();

		if (!TextUtils.isEmpty(locationThird)) {
			String categoryThird = homeSearchOptions.getCategoryThird();
			if (!TextUtils.isEmpty(categoryThird)) {
				flag = Integer.parseInt(categoryThird);
			}

			if (flag == 802001) {
				scopeLocation += "," + locationThird
						+ resources.getString(R.string.search_result_text_station);
			} else {
				scopeLocation += "," + locationThird
						+ resources.getString(R.string.search_result_text);
			}

			String timeThird = homeSearchOptions.getTimeThird();
			if (!TextUtils.isEmpty(timeThird)) {
				scopeLocation += resources.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeThird));
			}
		}

		String locationFourth = homeSearchOptions.getLocationFourth();

		if (!TextUtils.isEmpty(locationFourth)) {
			String categoryFourth = homeSearchOptions.getCategoryFourth();
			if (!TextUtils.isEmpty(categoryFourth)) {
				flag = Integer.parseInt(categoryFourth);
			}

			if (flag == 802001) {
				scopeLocation += "," + locationFourth
						+ resources.getString(R.string.search_result_text_station);
			} else {
				scopeLocation += "," + locationFourth
						+ resources.getString(R.string.search_result_text);
			}

			String timeFourth = homeSearchOptions.getTimeFourth();
			if (!TextUtils.isEmpty(timeFourth)) {
				scopeLocation += resources.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeFourth));
			}
		}

		return scopeLocation;
	}

	/**
	 * Maps ids 0 to 8 to the nine location_time strings in order. Any other id returns null.
	 */
	private String getLocationTime(final int id) {
		final Resources resources = mContext.getResources();
		String title;
		if (id == 0) {
			title = resources.getString(R.string.location_time_1);
		} else if (id == 1) {
			title = resources.getString(R.string.location_time_2);
		} else if (id == 2) {
			title = resources.getString(R.string.location_time_3);
		} else if (id == 3) {
			title = resources.getString(R.string.location_time_4);
		} else if (id == 4) {
			title = resources.getString(R.string.location_time_5);
		} else if (id == 5) {
			title = resources.getString(R.string.location_time_6);
		} else if (id == 6) {
			title = resources.getString(R.string.location_time_7);
		} else if (id == 7) {
			title = resources.getString(R.string.location_time_8);
		} else if (id == 8) {
			title = resources.getString(R.string.location_time_9);
		} else {
			title = null;
		}
		return title;

	}

	/**
	 * Finds the walk title whose value equals the stored walk setting, with the last match
	 * winning. If nothing matches, it stays empty.
	 */
	private String getWalkDetail(final View view) {

		final String[] value_list_google_map = view.getResources().getStringArray(R.array.array_walk_value);

		String walkString = "";

		for (int i = 0; i < value_list_google_map.length; i++) {

			if (value_list_google_map[i].equals(homeSearchOptions.getWalk())) {
				walkString = view.getResources().getStringArray(R.array.array_walk_title)[i];
			}
		}

		// The bus suffix is added unless the walk title is the easygoing text. With an unmatched
		// walk value and the bus flag set, the result is the suffix alone.
		if (homeSearchOptions.getWalkWithBus() && !walkString.equals(view.getResources().getString(R.string.easygoing))) {
			walkString += view.getResources().getString(R.string.history_with_bus);
		}

		return walkString;
	}

	private String getLayoutDetail(final View view) {
		final String[] value_list = view.getResources().getStringArray(R.array.array_layout_value);
		final String[] title_list = view.getResources().getStringArray(R.array.array_layout_title);

		String scopeLayoutOption = "";

		for (int i = 0; i < value_list.length; i++) {
			// A non-null result from getLayout for a value key counts as selected. Titles are
			// listed in array order, with title_list paired to value_list by index.
			final String option = homeSearchOptions.getLayout(value_list[i]);
			if (option != null) {
				scopeLayoutOption += "," + title_list[i];
			}
		}

		if (!scopeLayoutOption.isEmpty()) {
			scopeLayoutOption = scopeLayoutOption.substring(1);
		} else {
			scopeLayoutOption = view.getResources().getString(R.string.easygoing);
		}

		return scopeLayoutOption;
	}

	/**
	 * Returns the area title at the index of the matching value. An unmatched value yields an
	 * empty string, with no easygoing fallback.
	 */
	private String getAreaDetail(final View view) {

		final String[] value_list = view.getResources().getStringArray(R.array.array_area_value);

		String areaString = "";

		for (int i = 0; i < value_list.length; i++) {

			if (value_list[i].equals(homeSearchOptions.getArea())) {
				areaString = view.getResources().getStringArray(R.array.array_area_title)[i];
			}
		}

		return areaString;
	}

	/**
	 * Same index lookup as getAreaDetail, applied to build-date values and titles. An unmatched
	 * value also yields an empty string.
	 */
	private String getBuildDateDetail(final View view) {

		final String[] value_list = view.getResources().getStringArray(R.array.array_build_date_value);

		String timeString = "";

		for (int i = 0; i < value_list.length; i++) {

			if (value_list[i].equals(homeSearchOptions.getBuildDate())) {
				timeString = view.getResources().getStringArray(R.array.array_build_date_title)[i];
			}
		}

		return timeString;
	}

	/**
	 * Lists the selected building types in a fixed order: mansion, apartment, detached house. With
	 * none selected, it shows easygoing.
	 */
	private String getTypeDetail(final View view) {
		String scopeTypeOption = "";

		if (homeSearchOptions.getTypeMansion()) {
			scopeTypeOption += "," + view.getResources().getString(R.string.category_mansion);
		}

		if (homeSearchOptions.getTypeApartment()) {
			scopeTypeOption += "," + view.getResources().getString(R.string.category_apartment);
		}

		if (homeSearchOptions.getTypeSeparate()) {
			scopeTypeOption += "," + view.getResources().getString(R.string.category_detached_house);
		}

		if (!scopeTypeOption.isEmpty()) {
			scopeTypeOption = scopeTypeOption.substring(1);
		} else {
			scopeTypeOption = view.getResources().getString(R.string.easygoing);
		}

		return scopeTypeOption;
	}

	/**
	 * Lists the floor choices in the order first, second, top. With none selected, it shows
	 * easygoing.
	 */
	private String getFloorNumDetail(final View view) {

		String scopeFloorNumOption = "";

		if (homeSearchOptions.getFloorFirst()) {
			scopeFloorNumOption += "," + view.getResources().getString(R.string.category_floor_first);
		}

		if (homeSearchOptions.getFloorSecond()) {
			scopeFloorNumOption += "," + view.getResources().getString(R.string.category_floor_second);
		}

		if (homeSearchOptions.getFloorTop()) {
			scopeFloorNumOption += "," + view.getResources().getString(R.string.category_floor_top);
		}

		if (!scopeFloorNumOption.isEmpty()) {
			scopeFloorNumOption = scopeFloorNumOption.substring(1);
		} else {
			scopeFloorNumOption = view.getResources().getString(R.string.easygoing);
		}

		return scopeFloorNumOption;
	}

	/**
	 * Lists the structure choices in the order rebar, steel, wood, block. With none selected, it
	 * shows easygoing.
	 */
	private String getStructureDetail(final View view) {
		String scopeStructureOption = "";

		if (homeSearchOptions.getStructureRebar()) {
			scopeStructureOption += "," + view.getResources().getString(R.string.category_structure_rebar);
		}

		if (homeSearchOptions.getStructureSteel()) {
			scopeStructureOption += "," + view.getResources().getString(R.string.category_structure_steel);
		}

		if (homeSearchOptions.getStructureWood()) {
			scopeStructureOption += "," + view.getResources().getString(R.string.category_structure_wood);
		}

		if (homeSearchOptions.getStructureBlock()) {
			scopeStructureOption += "," + view.getResources().getString(R.string.category_structure_block);
		}

		if (!scopeStructureOption.isEmpty()) {
			scopeStructureOption = scopeStructureOption.substring(1);
		} else {
			scopeStructureOption = view.getResources().getString(R.string.easygoing);
		}

		return scopeStructureOption;
	}

	/**
	 * Lets KodawariOptionProvider join the names for both the kodawari and feature key sets into
	 * one string. An empty result is replaced by easygoing.
	 */
	private String getKodawariDetail(final View view) {
		String scopeFeelOption = KodawariOptionProvider.shared()
				.getJoinedNameFromKeySets(
						homeSearchOptions.getKodawariOptionKeySet(),
						homeSearchOptions.getFeatureOptionKeySet()
				);

		if (scopeFeelOption.isEmpty()) {
			scopeFeelOption = view.getResources().getString(R.string.easygoing);
		}

		return scopeFeelOption;
	}

}
