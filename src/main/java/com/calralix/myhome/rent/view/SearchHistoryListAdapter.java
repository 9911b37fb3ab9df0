/*
 * Builds the rows of a list of saved search conditions, one row per entry in the shared
 * HomeSearchOptionsProvider. getCount asks the provider for its size, and getView inflates a row,
 * fills nine title labels from string resources, loads the entry at that position into the hsp
 * field and then calls one helper per detail field. The helpers all read hsp, and getMoneyDetail
 * also colours holder.mMoneyDetail, so hsp and holder must be set before they run. Most helpers
 * turn stored codes into display text by matching indexes in paired value and title resource
 * arrays, and join several picks with commas.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;

import java.util.ArrayList;

/**
 * A read-only adapter: getItem returns null and item ids are the position, so callers work from
 * the position alone.
 */
public class SearchHistoryListAdapter extends BaseAdapter{
	
	private HomeSearchOptions modelOptions = null;
	private Context mContext;
	private static final float MIN_TEXT_SIZE = 20.0F;
	private ArrayList<AreaStation> stationList = null;
	private HomeSearchOptionsProvider hsop;
	/**
	 * Row views of the row being built in getView; replaced on each call and read by
	 * getMoneyDetail to set the text colour.
	 */
	private ViewHolder holder;
	/**
	 * Search entry of the row being built; set in getView from the provider and read by every
	 * detail helper.
	 */
	private HomeSearchOptions hsp;
	/**
	 * Location search mode of the first station of the entry last read by getLocationDetail; null
	 * or "0" selects the plain station listing.
	 */
	String mLocation;
	
	public SearchHistoryListAdapter(Context context){
		mContext = context;

		// Both the row count and each row's entry come from this one provider instance.
		hsop = HomeSearchOptionsProvider.getSharedProvider(mContext);
	}

	@Override
	public int getCount() {
		// The row count follows the provider's stored list, and the position in getView indexes
		// into the same list.
		int size = hsop.getListSize();
		return size;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String mMoneyDetail;
		String mMoneyOption;
		String mLocateDetail;
		String mDistanceDetail;
		String mFloorDetail;
		String mAreaDetail;
		String mAgeDetail;
		String mTypeDetail;
		String mFloorNumDetail;
		String mFeelDetail;

		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not used: a new row is inflated on each call, and a fresh ViewHolder is
		// filled from it.
		View view = inflater.inflate(R.layout.listview_item_search_option_history, parent, false);
		holder = new ViewHolder();

		// The row holds seven sections that share the ids itemTitle, itemTitle2, itemDetail and
		// itemDetail2, so each TextView is looked up inside its own section to tell the identical
		// ids apart.
		LinearLayout line1 = (LinearLayout) view
				                                  .findViewById(R.id.list_rent);
		LinearLayout line2 = (LinearLayout) view
				.findViewById(R.id.list_location);
		LinearLayout line3 = (LinearLayout) view
		.findViewById(R.id.list_floor);
		LinearLayout line4 = (LinearLayout) view
				.findViewById(R.id.list_age);
		LinearLayout line5 = (LinearLayout) view
				.findViewById(R.id.list_property_type);
		LinearLayout line6 = (LinearLayout) view
				.findViewById(R.id.list_floor_num);
		LinearLayout line7 = (LinearLayout) view
				.findViewById(R.id.list_feelings);
		
		holder.mMoneyTitle = (TextView) line1.findViewById(R.id.itemTitle);
		holder.mLocateTitle = (TextView) line2.findViewById(R.id.itemTitle);
		holder.mDistanceTitle = (TextView) line3.findViewById(R.id.itemTitle);
		holder.mFloorTitle = (TextView) line3.findViewById(R.id.itemTitle2);
		holder.mAreaTitle = (TextView) line4.findViewById(R.id.itemTitle);
		holder.mAgeTitle = (TextView) line4.findViewById(R.id.itemTitle2);
		holder.mTypeTitle = (TextView) line5.findViewById(R.id.itemTitle);
		holder.mFloorNumTitle = (TextView) line6.findViewById(R.id.itemTitle);
		holder.mFeelTitle = (TextView) line7.findViewById(R.id.itemTitle);

		holder.mMoneyTitle.setText(R.string.history_money);
		holder.mLocateTitle.setText(R.string.history_location);
		holder.mDistanceTitle.setText(R.string.history_distance);
		holder.mFloorTitle.setText(R.string.history_floor);
		holder.mAreaTitle.setText(R.string.history_exclusive_area);
		holder.mAgeTitle.setText(R.string.history_house_age);
		holder.mTypeTitle.setText(R.string.history_building);
		holder.mFloorNumTitle.setText(R.string.history_floor_num);
		holder.mFeelTitle.setText(R.string.history_kodawari);

		// Sections three and four each carry two fields (distance with floor plan, area with age),
		// and section one pairs the rent range with its options.
		holder.mMoneyDetail = (TextView) line1
                .findViewById(R.id.itemDetail);
		holder.mMoneyOption = (TextView) line1
				.findViewById(R.id.itemDetail2);
		holder.mLocateDetail = (TextView) line2
				.findViewById(R.id.itemDetail);
		holder.mDistanceDetail = (TextView) line3
                .findViewById(R.id.itemDetail);
		holder.mFloorDetail = (TextView) line3
                .findViewById(R.id.itemDetail2);
		holder.mAreaDetail = (TextView) line4
				.findViewById(R.id.itemDetail);
		holder.mAgeDetail = (TextView) line4
				.findViewById(R.id.itemDetail2);
		holder.mTypeDetail = (TextView) line5
				.findViewById(R.id.itemDetail);
		holder.mFloorNumDetail = (TextView) line6
                .findViewById(R.id.itemDetail);
		holder.mFeelDetail = (TextView) line7
                .findViewById(R.id.itemDetail);


		// Must run before the helpers below, which all read hsp instead of taking the entry as an
		// argument.
		hsp = hsop.getItem(position);

		// getMoneyDetail sets the colour of holder.mMoneyDetail itself, so holder must already
		// hold this row's views.
		mMoneyDetail = getMoneyDetail(view);
		holder.mMoneyDetail.setText(mMoneyDetail);

		mMoneyOption = getMoneyOption(view);
		holder.mMoneyOption.setText(mMoneyOption);

		mLocateDetail = getLocationDetail(view);
		holder.mLocateDetail.setText(mLocateDetail);

        mDistanceDetail = getWalkDetail(view);
		holder.mDistanceDetail.setText(mDistanceDetail);

        mFloorDetail = getLayoutDetail(view);
		holder.mFloorDetail.setText(mFloorDetail);

		mAreaDetail = getAreaDetail(view);
		holder.mAreaDetail.setText(mAreaDetail);

        mAgeDetail = getBuildDateDetail(view);
		holder.mAgeDetail.setText(mAgeDetail);

		mTypeDetail = getTypeDetail(view);
		holder.mTypeDetail.setText(mTypeDetail);

        mFloorNumDetail = getFloorNumDetail(view);
		holder.mFloorNumDetail.setText(mFloorNumDetail);

        mFeelDetail = getKodawariDetail(view);
		holder.mFeelDetail.setText(mFeelDetail);


		return view;
	}


	/**
	 * Turns the stored upper and lower rent codes into display text. Each code is matched against
	 * its value array, and the title at the same index is taken. The min check runs over
	 * array_max.length, so the min value array must be at least that long. If a code matches
	 * nothing, its title stays empty.
	 */
	private String getMoneyDetail(View view){

		String money_up = "";
		String money_low = "";
		String money = "";

		String []array_max;
		String []array_min;

		array_max = view.getResources().getStringArray(R.array.array_money_max_value);
		array_min = view.getResources().getStringArray(R.array.array_money_min_value);

		// Index 0 of each title array is the no-limit label that the checks below compare against.
		String no_up_limit = view.getResources().getStringArray(R.array.array_money_max_title)[0];
		String no_low_limit = view.getResources().getStringArray(R.array.array_money_min_title)[0];
		// When several values equal the same code, the last matching index wins.
		for(int i=0;i<array_max.length;i++){
			if(array_max[i].equals(hsp.getMoneyUpper())){
				money_up = view.getResources().getStringArray(
						R.array.array_money_max_title)[i];
			}
			if(array_min[i].equals(hsp.getMoneyLower())){
				money_low = view.getResources().getStringArray(
						R.array.array_money_min_title)[i];
			}
		}

		//金額の欄をチェック
		if(money_up.equals(no_up_limit) && money_low.equals(no_low_limit)) {
			// Both ends unlimited shows the easygoing text in black; once any bound is set, the
			// text turns red.
			money = view.getResources().getString(
					R.string.easygoing);
			holder.mMoneyDetail.setTextColor(view.getResources().getColor(R.color.black));
		}else{
			// Only one side has a bound, so that side's full title is shown unchanged.
			if(money_up.equals(no_up_limit)){
				money = money_low;

			}else if(money_low.equals(no_low_limit)){
				money = money_up;

			}else{
				// Both bounds are set: the last two characters of each title are dropped before
				// joining, so titles must be at least two characters long. For example, titles of
				// length 6 and 7 keep 4 and 5 characters. If the trimmed texts are equal only one
				// is shown; otherwise they are joined as low～up.
				money_low = money_low.substring(0,money_low.length()-2);
				money_up = money_up.substring(0,money_up.length()-2);

				if(money_low.equals(money_up)) {
					money = money_low;
				}else{

					money = money_low + "～" + money_up;
				}
			}
            holder.mMoneyDetail.setTextColor(view.getResources().getColor(R.color.red));
		}

		return money;
	}

	/**
	 * Lists the rent options as comma-separated text; returns an empty string when none apply.
	 */
	private String getMoneyOption(View view){

		String option = "";

		//オプションの欄をチェック
		if(hsp.getMoneyWithManagement()){
			option = option + "," + view.getResources().getString(
                    R.string.category_money_management);
		}
		// Deposit-free and key-money-free together collapse into one combined label; either one
		// alone gets its own label.
		if(hsp.getMoneyWithoutDeposit() && hsp.getMoneyWithoutKeyMoney()){
			option = option + "," + view.getResources().getString(
                    R.string.category_money_withoutKey);
		}else if(hsp.getMoneyWithoutDeposit()){
			option = option + "," + view.getResources().getString(
                    R.string.category_money_withoutDeposit);
		}else if(hsp.getMoneyWithoutKeyMoney()){
			option = option + "," + view.getResources().getString(
                    R.string.category_money_withoutKeyMoney);
		}

		// Every append starts with a comma, so when anything was added the first character is
		// dropped: ",A,B" becomes "A,B".
		if(option != ""){
			option = option.substring(1);
		}

		return option;
	}

	/**
	 * Builds the location text from stations, then cities. The first station's location search
	 * mode decides the form: null or "0" lists every station name with a station suffix, and any
	 * other value hands off to getScopeLocationDetail. City names are appended after that, and
	 * with neither stations nor cities the easygoing text is returned.
	 */
	private String getLocationDetail(View view){

		String location = "";

		ArrayList<AreaStation> stationList;
		ArrayList<AreaCity> ac;

		stationList = hsp.getStationAllEntity();
		ac = hsp.getCityAllEntity();

		//場所の欄をチェック
		if(stationList.size() != 0){
		    // Only the first station's mode is consulted, and it is also kept in the mLocation
		    // field.
		    mLocation = stationList.get(0).getLocationSearch();


			if(mLocation == null || "0".equals(mLocation)) {
				for (int i = 0; i < stationList.size(); i++) {
					location = location + "," + stationList.get(i).getStationName()
							+ view.getResources().getString(R.string.add_station);
				}
			}else{
			    // This replaces the station list entirely; its result already begins with a comma,
			    // which the strip below removes.
			    location = getScopeLocationDetail(view);
			}

		}
		if(ac.size() != 0){
			for(int i=0;i<ac.size();i++){
				location = location + "," +ac.get(i).getCityName();
			}
		}
		if(location != ""){
			location = location.substring(1);
		}else{
			location = view.getResources().getString(
					R.string.easygoing);
		}
		return location;
	}

	/**
	 * Renders up to four location slots, each with its name, a suffix chosen by the category code
	 * and an optional travel time. Slots with an empty name are skipped, and every appended slot
	 * starts with a comma. Category and time strings must parse as integers, or Integer.parseInt
	 * throws NumberFormatException.
	 */
	private String getScopeLocationDetail(View view){

		String location = "";
		// an empty category keeps the value of the previous entry
		int locationCategory = 0;
		String categoryFirst, categorySecond, categoryThird, categoryFourth;
		String locationFirst, locationSecond, locationThird, locationFourth;
		String timeFirst, timeSecond, timeThird, timeFourth;

		ArrayList<AreaCity> ac = hsp.getCityAllEntity();
		SharedPreferences prefs = mContext.getSharedPreferences(
				(String) mContext.getText(R.string.preference_data),
				Context.MODE_PRIVATE);
		String firstLocation = prefs.getString("FIRST_LOCATION", null);

		Resources res = mContext.getResources();

		locationFirst = hsp.getLocationFirst();
		if (!TextUtils.isEmpty(locationFirst)) {
			categoryFirst = hsp.getCategoryFirst();
			if (!TextUtils.isEmpty(categoryFirst)) {
				locationCategory = Integer.parseInt(categoryFirst);
			}

			// Code 802001 selects the station suffix; any other code, including 0 when no category
			// has been set yet, selects the general suffix.
			if (locationCategory == 802001) {
				location = "," + locationFirst
						+ res.getString(R.string.search_result_text_station);
			} else {
				location = "," + locationFirst
						+ res.getString(R.string.search_result_text);
			}
			// A time index is shown as the location_station text followed by getLocationTime's
			// label for it.
			timeFirst = hsp.getTimeFirst();
			if (!TextUtils.isEmpty(timeFirst)) {
				location += res.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeFirst));
			}
		}

		// Same rules as the first slot. For example, with categoryFirst "802001" and
		// categorySecond empty, both slots get the station suffix.
		locationSecond = hsp.getLocationSecond();
		if (!TextUtils.isEmpty(locationSecond)) {
			categorySecond = hsp.getCategorySecond();
			if (!TextUtils.isEmpty(categorySecond)) {
				locationCategory = Integer.parseInt(categorySecond);
			}

			if (locationCategory == 802001) {
				location = location + "," + locationSecond
						+ res.getString(R.string.search_result_text_station);
			} else {
				location = location + "," + locationSecond
						+ res.getString(R.string.search_result_text);
			}
			timeSecond = hsp.getTimeSecond();
			if (!TextUtils.isEmpty(timeSecond)) {
				location += res.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeSecond));
			}
		}

		locationThird = hsp.getLocationThird();
		if (!TextUtils.isEmpty(locationThird)) {
			categoryThird = hsp.getCategoryThird();
			if (!TextUtils.isEmpty(categoryThird)) {
				locationCategory = Integer.parseInt(categoryThird);
			}

			if (locationCategory == 802001) {
				location = location + "," + locationThird
						+ res.getString(R.string.search_result_text_station);
			} else {
				location = location + "," + locationThird
						+ res.getString(R.string.search_result_text);
			}
			timeThird = hsp.getTimeThird();
			if (!TextUtils.isEmpty(timeThird)) {
				location += res.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeThird));
			}
		}

		locationFourth = hsp.getLocationFourth();
		if (!TextUtils.isEmpty(locationFourth)) {
			categoryFourth = hsp.getCategoryFourth();
			if (!TextUtils.isEmpty(categoryFourth)) {
				locationCategory = Integer.parseInt(categoryFourth);
			}

			if (locationCategory == 802001) {
				location = location + "," + locationFourth
						+ res.getString(R.string.search_result_text_station);
			} else {
				location = location + "," + locationFourth
						+ res.getString(R.string.search_result_text);
			}
			timeFourth = hsp.getTimeFourth();
			if (!TextUtils.isEmpty(timeFourth)) {
				location += res.getString(R.string.location_station)
						+ getLocationTime(Integer.parseInt(timeFourth));
			}
		}

		return location;
	}

	/**
	 * Maps the stored walk code to its title by index; if nothing matches, the result is empty.
	 * When bus use is allowed, the bus suffix is added unless the title is the easygoing text, so
	 * an unmatched code yields just the suffix.
	 */
	private String getWalkDetail(View view){

		String walk = "";
		String []array_walk;
		array_walk = view.getResources().getStringArray(R.array.array_walk_value);
		for(int i=0;i<array_walk.length;i++){
			if(array_walk[i].equals(hsp.getWalk())){
				walk = view.getResources().getStringArray(
						R.array.array_walk_title)[i];
			}
		}

		//駅からの欄をチェック
		if(hsp.getWalkWithBus()){
			if(!walk.equals(view.getResources().getString(
                    R.string.easygoing))){
				walk = walk + view.getResources().getString(R.string.history_with_bus);
			}
		}

		return walk;
	}

	/**
	 * Collects the title of every layout value for which hsp.getLayout returns non-null, in
	 * resource array order; when none is picked, shows the easygoing text.
	 */
	private String getLayoutDetail(View view){

		String layout = "";
		String []array_layout;
		String []array_layout_show;
		array_layout = view.getResources().getStringArray(R.array.array_layout_value);
		array_layout_show = view.getResources().getStringArray(R.array.array_layout_title);
		//間取りの欄をチェック
		for(int i=0;i<array_layout.length;i++){
			if(hsp.getLayout(array_layout[i])!= null){
				layout = layout + "," + array_layout_show[i];
			}
		}

		if(layout != ""){
			layout = layout.substring(1);
		}else{
			layout = view.getResources().getString(
					R.string.easygoing);
		}

		return layout;
	}

	/**
	 * An index lookup of the area code; an unmatched code gives an empty string, with no easygoing
	 * fallback.
	 */
	private String getAreaDetail(View view){

		String area = "";
		String []array_area;
		array_area = view.getResources().getStringArray(R.array.array_area_value);
		for(int i=0;i<array_area.length;i++){
			if(array_area[i].equals(hsp.getArea())){
				area = view.getResources().getStringArray(
						R.array.array_area_title)[i];
			}
		}

		//専有面積の欄をチェック
		return area;
	}

	/**
	 * Same lookup as getAreaDetail for the building age code, also returning an empty string when
	 * nothing matches.
	 */
	private String getBuildDateDetail(View view){

		String build = "";
		String []array_build;
		array_build = view.getResources().getStringArray(R.array.array_build_date_value);
		for(int i=0;i<array_build.length;i++){
			if(array_build[i].equals(hsp.getBuilddate())){
				build = view.getResources().getStringArray(
						R.array.array_build_date_title)[i];
			}
		}

		//築年数の欄をチェック
		return build;
	}

	/**
	 * Chosen property types are listed in the fixed order mansion, apartment, detached house; with
	 * none chosen, the easygoing text is shown.
	 */
	private String getTypeDetail(View view){

		String type = "";

		//物件種別の欄をチェック
		if(hsp.getTypeMansion()){
			type = type + "," + view.getResources().getString(
                    R.string.category_mansion);
		}
		if(hsp.getTypeApartment()){
			type = type + "," + view.getResources().getString(
                    R.string.category_apartment);
		}
		if(hsp.getTypeSeparate()){
			type = type + "," + view.getResources().getString(
                    R.string.category_detached_house);
		}

		if(type != ""){
			type = type.substring(1);
		}else{
			type = view.getResources().getString(
					R.string.easygoing);
		}

		return type;
	}

	/**
	 * Same pattern as getTypeDetail for the first-floor, second-floor and top-floor flags.
	 */
	private String getFloorNumDetail(View view){


		String type = "";

		//物件階の欄をチェック
		if(hsp.getFloorFirst()){
			type = type + "," + view.getResources().getString(
                    R.string.category_floor_first);
		}
		if(hsp.getFloorSecond()){
			type = type + "," + view.getResources().getString(
                    R.string.category_floor_second);
		}
		if(hsp.getFloorTop()){
			type = type + "," + view.getResources().getString(
                    R.string.category_floor_top);
		}

		if(type != ""){
			type = type.substring(1);
		}else{
			type = view.getResources().getString(
					R.string.easygoing);
		}

		return type;
	}

	/**
	 * Same pattern as getLayoutDetail, keyed on hsp.getKodawariOption.
	 */
	private String getKodawariDetail(View view){

		String kodawari = "";
		String []array_kodawari;
		String []array_kodawari_show;
		array_kodawari = view.getResources().getStringArray(R.array.array_kodawari_value);
		array_kodawari_show = view.getResources().getStringArray(R.array.array_kodawari_title);
		//こだわり条件の欄をチェック
		for(int i=0;i<array_kodawari.length;i++){
			if(hsp.getKodawariOption(array_kodawari[i])!= null){
				kodawari = kodawari + "," + array_kodawari_show[i];
			}
		}

		if(kodawari != ""){
			kodawari = kodawari.substring(1);
		}else{
			kodawari = view.getResources().getString(
					R.string.easygoing);
		}

		return kodawari;
	}

	/**
	 * Maps a time index from 0 to 8 to location_time_1 through location_time_9, so index n uses
	 * resource n+1; any other value returns null.
	 */
	private String getLocationTime(int locationTime) {
		String time = null;

		Resources res = mContext.getResources();

		if (locationTime == 0) {
			time = res.getString(R.string.location_time_1);
		} else if (locationTime == 1) {
			time = res.getString(R.string.location_time_2);
		} else if (locationTime == 2) {
			time = res.getString(R.string.location_time_3);
		} else if (locationTime == 3) {
			time = res.getString(R.string.location_time_4);
		} else if (locationTime == 4) {
			time = res.getString(R.string.location_time_5);
		} else if (locationTime == 5) {
			time = res.getString(R.string.location_time_6);
		} else if (locationTime == 6) {
			time = res.getString(R.string.location_time_7);
		} else if (locationTime == 7) {
			time = res.getString(R.string.location_time_8);
		} else if (locationTime == 8) {
			time = res.getString(R.string.location_time_9);
		}

		return time;
	}

	/**
	 * Holds the title and detail TextViews of one row; getView fills a new one per call, and it is
	 * kept only in the holder field.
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
		public TextView mFeelDetail;

	}
}
