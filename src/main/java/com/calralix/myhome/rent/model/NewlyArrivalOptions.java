/*
 * Holds one saved search for newly arrived rental listings: search options, a sort list, two PSID
 * lists, a background search time and a status int. translate fills it from a
 * SavedSearchConditionsModel. The detail methods read mHsOption to build Japanese summary text,
 * and createSearchRequestParamsStringWithSortOption turns the options and sorts into an encoded
 * query. For parceling, writeToParcel puts five values into one Bundle and then writes the status
 * int, and the Parcel constructor reads them back in that same order.
 */
package com.calralix.myhome.rent.model;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.AreaTownModel;
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel;
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider;
import com.calralix.myhome.rent.provider.KodawariOptionProvider;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class NewlyArrivalOptions implements Parcelable, Serializable {

    private static final String KEY_HOME_SEARCH_OPTION = "key_home_search_option";
    private static final String KEY_SORT = "key_sort";
    private static final String KEY_OLD_PSIDS = "key_old_psids";
    private static final String KEY_NEWLY_PSIDS = "key_newly_psids";
    private static final String KEY_BACKGROUND_SEARCH_DATE = "key_background_search_date";
    public static final int TYPE_DEFAULT = 0; // デフォルト値
    /**
     * Second value for mOptionStatus besides TYPE_DEFAULT; this class only stores the status,
     * carries it through the parcel and resets it, and never branches on it.
     */
    public static final int TYPE_OFF = 1;
    private static final long serialVersionUID = -3909200145115317875L;

    private HomeSearchOptions mHsOption;
    private ArrayList<Sort> mSortList;
    private ArrayList<String> mOldPsidList;
    private ArrayList<String> mNewlyPsidList;
    private Calendar mBackgroundSearchDate;
    private int mOptionStatus;

    /**
     * Clears every field to null and the status to TYPE_DEFAULT; translate calls this first so no
     * earlier list or date carries over into the converted conditions.
     */
    public void setDefaultValues() {
        mHsOption = null;
        mSortList = null;
        mOldPsidList = null;
        mNewlyPsidList = null;
        mOptionStatus = TYPE_DEFAULT;
        mBackgroundSearchDate = null;
    }

    /**
     * Must mirror writeToParcel exactly: one Bundle holding the four Serializable values and the
     * date, then the status int outside the bundle.
     */
    public NewlyArrivalOptions(Parcel in) {
        Bundle bundle = in.readBundle();
        // From API 33 the class-checked getSerializable overload is used; older versions fall back
        // to the untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mHsOption = bundle.getSerializable(KEY_HOME_SEARCH_OPTION, HomeSearchOptions.class);
        } else {
            mHsOption = (HomeSearchOptions) bundle.getSerializable(KEY_HOME_SEARCH_OPTION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed overload can only check the raw ArrayList class, so the element types of
            // the lists are unchecked casts.
            mSortList = (ArrayList<Sort>) bundle.getSerializable(KEY_SORT, ArrayList.class);
        } else {
            mSortList = (ArrayList<Sort>) bundle.getSerializable(KEY_SORT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mOldPsidList = (ArrayList<String>) bundle.getSerializable(KEY_OLD_PSIDS, ArrayList.class);
        } else {
            mOldPsidList = (ArrayList<String>) bundle.getSerializable(KEY_OLD_PSIDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mNewlyPsidList = (ArrayList<String>) bundle.getSerializable(KEY_NEWLY_PSIDS, ArrayList.class);
        } else {
            mNewlyPsidList = (ArrayList<String>) bundle.getSerializable(KEY_NEWLY_PSIDS);
        }
        // The date travels as epoch milliseconds in a Long and is rebuilt into a fresh
        // Japan-locale Calendar, so only the instant survives, not the sender's Calendar settings.
        Long millis = (Long) bundle.getSerializable(KEY_BACKGROUND_SEARCH_DATE);
        mBackgroundSearchDate = Calendar.getInstance(Locale.JAPAN);
        mBackgroundSearchDate.setTimeInMillis(millis);
        // Read after the bundle because writeToParcel writes the status after the bundle.
        mOptionStatus = in.readInt();
    }

    public NewlyArrivalOptions() {
    }

    /**
     * Required by Parcelable so the platform can rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<NewlyArrivalOptions> CREATOR = new Parcelable.Creator<NewlyArrivalOptions>() {

        @Override
        public NewlyArrivalOptions createFromParcel(Parcel in) {
            return new NewlyArrivalOptions(in);
        }

        @Override
        public NewlyArrivalOptions[] newArray(int size) {
            return new NewlyArrivalOptions[size];
        }

    };

    /**
     * Return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_HOME_SEARCH_OPTION, mHsOption);
        bundle.putSerializable(KEY_SORT, mSortList);
        bundle.putSerializable(KEY_OLD_PSIDS, mOldPsidList);
        bundle.putSerializable(KEY_NEWLY_PSIDS, mNewlyPsidList);
        // Only the instant in milliseconds is stored; the constructor recreates the Calendar with
        // Locale.JAPAN.
        bundle.putSerializable(KEY_BACKGROUND_SEARCH_DATE, mBackgroundSearchDate.getTimeInMillis());
        dest.writeBundle(bundle);
        // Written outside the bundle, so the reading side has to consume the bundle first.
        dest.writeInt(mOptionStatus);
    }

    public HomeSearchOptions getHomeSearchOptions() {
        return mHsOption;
    }

    public void setHomeSearchOptions(HomeSearchOptions hsOptions) {
        this.mHsOption = hsOptions;
    }

    public ArrayList<Sort> getSortList() {
        return mSortList;
    }

    /**
     * Builds a new one-element list sorting on the registration-date column named in resources,
     * with order 1, which setSortString shows as 登録日(新しい順); mSortList is left unchanged.
     */
    public ArrayList<Sort> getOnlyRegDateSortList(Context context) {
        Sort sort = new Sort();
        sort.setColumn(context.getResources().getString(R.string.sort_column_regDate));
        sort.setOrder(1);
        return new ArrayList<>(Collections.singletonList(sort));
    }

    public void setSortList(ArrayList<Sort> sortList) {
        this.mSortList = sortList;
    }

    public ArrayList<String> getOldPsidList() {
        return mOldPsidList;
    }

    public void setOldPsidList(ArrayList<String> oldPsidList) {
        this.mOldPsidList = oldPsidList;
    }

    public ArrayList<String> getNewlyPsidList() {
        return mNewlyPsidList;
    }

    /**
     * ArrayList.remove(Object) drops only the first equal entry; returns false both when the list
     * is null and when the PSID is absent.
     */
    public boolean removeNewlyPsid(String psid) {
        if (mNewlyPsidList != null) {
            return mNewlyPsidList.remove(psid);
        }
        return false;
    }

    public int getOptionStatus() {
        return mOptionStatus;
    }

    public void setOptionStatus(int status) {
        this.mOptionStatus = status;
    }

    public Calendar getBackgroundSearchDate() {
        return mBackgroundSearchDate;
    }

    public void setBackgroundSearchDate(Calendar date) {
        this.mBackgroundSearchDate = date;
    }

    /**
     * 保存済み検索条件を本オプションに変換する
     *
     * @param opt opt
     */
    public void translate(SavedSearchConditionsModel opt) {
        // Converts saved conditions into this object: the query items become HomeSearchOptions
        // fields, the sort list is padded and kept, and the background search date is set to now.
        setDefaultValues();
        Map<String, String> defaultOptions = opt.getFilterQueryItems();
        List<Sort> sortList = opt.getSortList();
        // Pads the caller's sort list in place to 8 entries with order-0 sorts; for example 3
        // saved sorts get 5 padding entries at indices 3 to 7, which the request builder and
        // setSortString both ignore.
        for (int i = sortList.size(); i < 8; i++) {
            Sort sort = new Sort();
            sort.setOrder(0);
            sortList.add(sort);
        }
        HomeSearchOptions hsOptions = new HomeSearchOptions();
        hsOptions.setDefaultValues();
        // Each query item maps onto one setting; any key not listed falls to the default branch
        // and is kept as a kodawari option under its raw key.
        for (Map.Entry<String, String> entry : defaultOptions.entrySet()) {
            switch (entry.getKey()) {
                case "typeID" -> {
                    // Substring checks, so a value such as "1,3" turns on both mansion and
                    // detached house.
                    if (entry.getValue().contains("1")) {
                        hsOptions.setTypeMansion(true);
                    }
                    if (entry.getValue().contains("2")) {
                        hsOptions.setTypeApartment(true);
                    }
                    if (entry.getValue().contains("3")) {
                        hsOptions.setTypeSeparate(true);
                    }
                }
                // The digit after the money key marks whether the management fee is included (0)
                // or not (1); lower and upper share one flag, so whichever entry the map yields
                // last decides it.
                case "s_money0" -> {
                    hsOptions.setMoneyLower(entry.getValue());
                    hsOptions.setMoneyWithManagement(true);
                }
                case "s_money1" -> {
                    hsOptions.setMoneyLower(entry.getValue());
                    hsOptions.setMoneyWithManagement(false);
                }
                case "e_money0" -> {
                    hsOptions.setMoneyUpper(entry.getValue());
                    hsOptions.setMoneyWithManagement(true);
                }
                case "e_money1" -> {
                    hsOptions.setMoneyUpper(entry.getValue());
                    hsOptions.setMoneyWithManagement(false);
                }
                case "s_floorArea1" -> hsOptions.setArea(entry.getValue());
                case "e_bus" -> {
                    hsOptions.setWalkWithBus(true);
                    hsOptions.setWalk(entry.getValue());
                }
                case "e_walk" -> {
                    hsOptions.setWalkWithBus(false);
                    hsOptions.setWalk(entry.getValue());
                }
                case "layout1" -> hsOptions.addLayout(entry.getKey(), entry.getValue());
                case "buildingAge" -> hsOptions.setBuildDate(String.valueOf(entry.getValue()));
                case "cityIDstationIDs" -> hsOptions.setCityIDstationIDs(entry.getValue());
                case "prefID" -> hsOptions.setPrefectureID(entry.getValue());
                case "address" -> hsOptions.setAddress(entry.getValue());
                case "struct" -> hsOptions.setStruct(entry.getValue());
                case "feature" -> {
                    hsOptions.setFeature(entry.getValue());
                }
                // Stored under a different kodawari key than the query key.
                case "s_story" -> {
                    hsOptions.addKodawariOption("storys10", entry.getValue());
                }
                case "s_floor" -> {
                    // "1010" and "1020" become the first-floor and second-floor-or-above flags;
                    // any other value is kept as the "floor2" kodawari option.
                    switch (entry.getValue()) {
                        case "1010" -> hsOptions.setFloorFirst(true);
                        case "1020" -> hsOptions.setFloorSecond(true);
                        default -> hsOptions.addKodawariOption("floor2", entry.getValue());
                    }
                }
                // ex14 sets both no-key-money and no-deposit; ex15 sets only no-deposit, ex16 only
                // no-key-money.
                case "ex14" -> {
                    hsOptions.setMoneyWithoutKeyMoney(true);
                    hsOptions.setMoneyWithoutDeposit(true);
                }
                case "ex15" -> {
                    hsOptions.setMoneyWithoutKeyMoney(false);
                    hsOptions.setMoneyWithoutDeposit(true);
                }
                case "ex16" -> {
                    hsOptions.setMoneyWithoutKeyMoney(true);
                    hsOptions.setMoneyWithoutDeposit(false);
                }
                case "ex24" -> {
                    hsOptions.addKodawariOption("ex24", entry.getValue());
                }
                default -> hsOptions.addKodawariOption(entry.getKey(), entry.getValue());
            }
        }
        this.mHsOption = hsOptions;
        // The cast requires opt.getSortList() to return an ArrayList; any other List type throws
        // ClassCastException here.
        this.mSortList = (ArrayList<Sort>) sortList;
        // Stamped with the current time so the parcel code, which reads this Calendar's millis,
        // has a date to write.
        this.mBackgroundSearchDate = Calendar.getInstance(Locale.JAPAN);
    }

    /**
     * Converts yen strings to 万円 by dividing by 10,000 as a double, so "85000" gives "8.5万円" and
     * "100000" gives "10.0万円". An unparseable side is logged and left empty, so one bound alone
     * gives text such as " ～ 8.5万円"; both empty gives "".
     */
    public String getMoneyDetail() {
        String upper = mHsOption.getMoneyUpper();
        String upperResult = "";
        if(!upper.isEmpty()) {
            try {
                upperResult = String.valueOf(Double.valueOf(upper) / 10_000) + "万円";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String lower = mHsOption.getMoneyLower();
        String lowerResult = "";
        if(!lower.isEmpty()) {
            try {
                lowerResult = String.valueOf(Double.valueOf(lower) / 10_000) + "万円";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(upperResult.isEmpty() && lowerResult.isEmpty()) {
            return "";
        } else {
            return String.format("%s ～ %s", lowerResult, upperResult);
        }
    }

    public String getLocationDetail() {
        ArrayList<AreaStation> stations = mHsOption.getStationAllEntity();
        ArrayList<AreaCity> cities = mHsOption.getCityAllEntity();
        String result = "";

        // The first station's location-search value decides the mode for the whole list: anything
        // non-null other than "0" switches to the range text from getScopeLocationDetail.
        if(stations.size() != 0) {
            // 範囲検索時(location_search が "0" 以外)
            String locationSearch = stations.get(0).getLocationSearch();
            if (locationSearch != null && !locationSearch.equals("0")) {
                result = getScopeLocationDetail();
            } else { // 従来検索(駅・市区町村指定検索)
                for (int i = 0; i < stations.size(); i++) {
                    AreaStation selectStation = stations.get(i);
                    result += ("," + selectStation.getStationName() + "駅");
                }
            }
        }

        // Cities are appended after the stations; a city with towns contributes one entry per
        // town, each prefixed with the city name, instead of the bare city name.
        if(cities.size() != 0) {
            for(int i = 0; i < cities.size(); i++) {
                AreaCity city = cities.get(i);
                List<AreaTownModel> towns = city.getTowns();
                if(towns.isEmpty()) {
                    result += ("," + city.getCityName());
                } else {
                    for(AreaTownModel town : towns) {
                        result += ("," + town.getCityName() + town.getTownName());
                    }
                }
            }
        }

        // Every fragment starts with a comma, so the first character is dropped; with no stations
        // or cities the text falls back to the prefecture name plus 全域, or stays "" when no
        // prefecture is set.
        if (!result.equals("")) {
            result = result.substring(1);
        } else {
            if (mHsOption.getAreaPrefecture() != null) {
                result = mHsOption.getAreaPrefecture().getPrefectureName() + "全域";
            }
        }
        return result;
    }

    /**
     * 範囲検索条件のテキスト適用
     *
     * @return テキスト
     */
    private String getScopeLocationDetail() {
        // Repeats the same step for up to four location slots, each adding ",place" plus a suffix
        // and an optional travel time; for example location "A", category "802001" and time "2"
        // give ",A駅まで電車で30分以内".
        String result = "";
        // 解析に失敗した場合は直前のカテゴリを引き継ぐ
        int category = 0;
        // 第1条件
        String location_first = mHsOption.getLocationFirst();
        // Category 802001 makes the place a station (駅まで); anything else gives plain まで. Because
        // category starts at 0, a failed first parse yields まで.
        if (!TextUtils.isEmpty(location_first)) {
            String category_first = mHsOption.getCategoryFirst();
            try {
                category = Integer.parseInt(category_first);
            } catch (NumberFormatException e) {
                Timber.w(e);
            }
            // カテゴリによって選択肢が変化(駅・住所)
            if (category == 802001) {
                result += ("," + location_first + "駅まで");
            } else {
                result += ("," + location_first + "まで");
            }
        }
        String time_first = mHsOption.getTimeFirst();
        if (!TextUtils.isEmpty(time_first)) {
            // The stored time is an index rather than minutes, and this parseInt is not guarded,
            // so a non-numeric value throws NumberFormatException out of getLocationDetail.
            result += ("電車で" + this.getLocationTime(Integer.parseInt(time_first)));
        }
        // 第2条件
        String location_second = mHsOption.getLocationSecond();
        if (!TextUtils.isEmpty(location_second)) {
            String category_second = mHsOption.getCategorySecond();
            try {
                category = Integer.parseInt(category_second);
            } catch (NumberFormatException e) {
                Timber.w(e);
            }
            if (category == 802001) {
                result += ("," + location_second + "駅まで");
            } else {
                result += ("," + location_second + "まで");
            }
        }
        String time_second = mHsOption.getTimeSecond();
        if (!TextUtils.isEmpty(time_second)) {
            result += ("電車で" + this.getLocationTime(Integer.parseInt(time_second)));
        }
        // 第3条件
        String location_third = mHsOption.getLocationThird();
        if (!TextUtils.isEmpty(location_third)) {
            String category_third = mHsOption.getCategoryThird();
            try {
                category = Integer.parseInt(category_third);
            } catch (NumberFormatException e) {
                Timber.w(e);
            }
            if (category == 802001) {
                result += ("," + location_third + "駅まで");
            } else {
                result += ("," + location_third + "まで");
            }
        }
        String time_third = mHsOption.getTimeThird();
        if (!TextUtils.isEmpty(time_third)) {
            result += ("電車で" + this.getLocationTime(Integer.parseInt(time_third)));
        }
        // 第4条件
        String location_fourth = mHsOption.getLocationFourth();
        if (!TextUtils.isEmpty(location_fourth)) {
            String category_fourth = mHsOption.getCategoryFourth();
            try {
                category = Integer.parseInt(category_fourth);
            } catch (NumberFormatException e) {
                Timber.w(e);
            }
            if (category == 802001) {
                result += ("," + location_fourth + "駅まで");
            } else {
                result += ("," + location_fourth + "まで");
            }
        }
        String time_fourth = mHsOption.getTimeFourth();
        if (!TextUtils.isEmpty(time_fourth)) {
            result += ("電車で" + this.getLocationTime(Integer.parseInt(time_fourth)));
        }

        return result;
    }

    private String getLocationTime(int position) {
        // Index to minutes in steps of ten: 0 gives "10分以内", 2 gives "30分以内".
        return ((position + 1) * 10) + "分以内";
    }

    /**
     * Returns the empty walk value unchanged; otherwise "10" becomes "10分以内", plus "(バスも可)" when
     * bus travel is allowed.
     */
    public String getWalkDetail() {
        String walk = mHsOption.getWalk();
        String result = walk;
        if(walk.isEmpty()) {
            return result;
        }
        result = result + "分以内";
        if(mHsOption.getWalkWithBus()) {
            result = result + "(バスも可)";
        }
        return result;
    }

    public String getLayoutDetail() {
        String result = "";
        String key;
        // Parallel arrays: layoutNums[i] is the code looked up and layoutStrs[i] its label, so
        // both must keep the same length and order.
        Integer[] layoutNums = {
                10,
                11,
                12,
                14,
                21,
                22,
                24,
                31,
                32,
                34,
                41,
                42,
                44,
                52,
                54
        };
        String[] layoutStrs = {
                "1R",
                "1K",
                "1DK",
                "1LDK",
                "2K",
                "2DK",
                "2LDK",
                "3K",
                "3DK",
                "3LDK",
                "4K",
                "4DK",
                "4LDK",
                "5DK",
                "5LDK"
        };
        for(int i = 0; i < layoutNums.length; i++) {
            key = layoutNums[i].toString();
            // A layout counts as selected when getLayout returns non-null; labels appear in array
            // order, so codes 31 and 12 give "1DK,3K".
            if(mHsOption.getLayout(key) != null) {
                result += ("," + layoutStrs[i]);
            }
        }

        if(!result.equals("")) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Concatenates area, building age, type, floor and structure sections, each ending in a comma,
     * then the named kodawari and feature options from KodawariOptionProvider. When the provider
     * returns "", the text ends with a comma.
     */
    public String getKodawariDetail() {
        String str = "";
        str += getAreaDetail();
        str += getBuildDateDetail();
        str += getTypeDetail();
        str += getFloorNumDetail();
        str += getStructureDetail();
        // こだわり条件・特徴の名称を取得
        KodawariOptionProvider kodawariOptionProvider = KodawariOptionProvider.shared();
        str += kodawariOptionProvider.getJoinedNameFromKeySets(
                mHsOption.getKodawariOptionKeySet(),
                mHsOption.getFeatureOptionKeySet()
        );

        return str;
    }

    private String getAreaDetail() {
        String result = "";
        String area = mHsOption.getArea();
        if(!area.isEmpty()) {
            try {
                // Divides by 10,000 like the money fields, so "250000" gives "25.0平米以上,"; an
                // unparseable value is logged and adds nothing.
                result += String.valueOf(Double.valueOf(area) / 10_000) + "平米以上" + ",";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private String getBuildDateDetail() {
        String result = "";
        String buildDate = mHsOption.getBuildDate();
        // "1" means new construction; any other non-empty value is a year count, so "10" gives
        // "10年以内,".
        if(buildDate.equals("1")) {
            result += "新築,";
        } else if(!buildDate.isEmpty()) {
            result += buildDate + "年以内,";
        }
        return result;
    }

    private String getTypeDetail() {
        String result = "";
        if(mHsOption.getTypeMansion()) {
            result += "マンション,";
        }
        if(mHsOption.getTypeApartment()) {
            result += "アパート,";
        }
        if(mHsOption.getTypeSeparate()) {
            result += "一戸建て,";
        }
        return result;
    }

    private String getFloorNumDetail() {
        String result = "";
        if(mHsOption.getFloorFirst()) {
            result += "1階,";
        }
        if(mHsOption.getFloorSecond()) {
            result += "2階以上,";
        }
        if(mHsOption.getFloorTop()) {
            result += "最上階,";
        }
        return result;
    }

    private String getStructureDetail() {
        String result = "";
        if (mHsOption.getStructureRebar()) {
            result += "鉄筋系,";
        }
        if (mHsOption.getStructureSteel()) {
            result += "鉄骨系,";
        }
        if (mHsOption.getStructureWood()) {
            result += "木造系,";
        }
        if (mHsOption.getStructureBlock()) {
            result += "ブロック構造,";
        }
        return result;
    }

    /**
     * Each sort adds ">" plus its label, and the leading ">" is then dropped: money1 ascending and
     * regDate descending give "賃料(安い順)>登録日(古い順)". Order-0 entries add nothing, and an unknown
     * column adds a bare ">".
     */
    public static String toSortDetailString(List<Sort> sortList) {
        String result = "";
        for(Sort sort : sortList) {
            result += setSortString(sort);
        }
        if(!result.equals("")) {
            result = result.substring(1);
        }
        return result;
    }

    public static String setSortString(Sort sort) {
        String result = "";
        int order = sort.getOrder();
        boolean isDesc;
        // Order 1 is ascending and 2 descending; any other order, including the 0 used for
        // padding, gives an empty string and no separator.
        switch (order) {
            case 1:
                isDesc = false; break;
            case 2:
                isDesc = true; break;
            default:
                return "";
        }
        String column = sort.getColumn();
        // Each column has fixed wording per direction; for example buildDate with order 1 shows
        // 築年数(新しい順) and money0 with order 2 shows 管理費等込みの賃料(高い順).
        result = switch (column) {
            case "buildDate" -> ">" + (!isDesc ? "築年数(新しい順)" : "築年数(古い順)");
            case "floorArea1" -> ">" + (!isDesc ? "専有面積(広い順)" : "専有面積(狭い順)");
            case "money0" -> ">" + (!isDesc ? "管理費等込みの賃料(安い順)" : "管理費等込みの賃料(高い順)");
            case "money1" -> ">" + (!isDesc ? "賃料(安い順)" : "賃料(高い順)");
            case "layout1" -> ">" + (!isDesc ? "間取り(広い順)" : "間取り(狭い順)");
            case "bus" -> ">" + (!isDesc ? "最寄り駅からの時間(近い順)" : "最寄り駅からの時間(遠い順)");
            case "regDate" -> ">" + (!isDesc ? "登録日(新しい順)" : "登録日(古い順)");
            default -> ">";
        };
        return result;
    }

    /**
     * 本設定とソート条件からリクエストパラメータ文字列を作成する。
     *
     * @return エンコード済みのクエリ文字列
     * @throws UnsupportedEncodingException 非対応文字コードエラー
     */
    public String createSearchRequestParamsStringWithSortOption() throws UnsupportedEncodingException {
        Map<String, String> items = mHsOption.createSearchRequestParams(false);
        String column;
        int order;
        // Parameter numbers come from the list position, padding included, so a sort at index 2
        // becomes sf3 and so3 even when the entries before it have order 0.
        for(int i = 0; i < mSortList.size(); i++) {
            Sort sort = mSortList.get(i);
            column = sort.getColumn();
            order = sort.getOrder();
            if(order != 0) {
                int prefixNum = i + 1;
                items.put("sf" + prefixNum, column);
                // The sort-order value is derived from both the order and the column by
                // HomeInfoBaseProvider.
                items.put("so" + prefixNum, HomeInfoBaseProvider.getSortString(order, column));
            }
        }
        // The merged map of search options and sort parameters is encoded by the
        // SavedSearchConditionsModel companion.
        return SavedSearchConditionsModel.Companion.toEncodedQueryString(items);
    }

}
