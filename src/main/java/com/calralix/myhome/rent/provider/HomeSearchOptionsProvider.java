/*
 * Keeps one shared set of rental search options: the current editable options, a history of up to
 * 30 past searches saved by Java serialization to a private file, and temporary area and station
 * picks that are staged and then written into the current options. A caller usually runs
 * initLocationTemporary to fill the temporary maps from the current options, edits them through
 * the set, add and remove methods, then calls commitLocationTempory or commitPrefTemporary. A
 * location-based search goes through commitLocationSearchResult instead. Up to four commute
 * locations live in a separate preferences file, and a nonzero LOCATION_SIZE there makes an area
 * commit drop location terms.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.AreaTownModel;
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.SearchData;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class HomeSearchOptionsProvider {
    /**
     * Lazily created singleton, guarded by sLock in getSharedProvider and reset to null after
     * every successful save of the history file.
     */
    private static HomeSearchOptionsProvider sProvider;

    private static Object sLock = new Object();

    /**
     * Cap on both mOptionsList and mHistoryList; addSearchOptions trims anything past index
     * LIST_MAX-1.
     */
    private static final int LIST_MAX = 30;

    private Context mContext;
    /**
     * Options being edited; the temporary maps below are committed into this object, and
     * addCurrentSearchOptions stores this same instance in the history.
     */
    private HomeSearchOptions mCurrentOptions;
    /**
     * History loaded from the file, newest first; this is the list that getListSize and getItem
     * index into.
     */
    private ArrayList<HomeSearchOptions> mOptionsList;
    /**
     * Parallel history list, saved to the file; at construction it holds clones of the loaded
     * entries, while later additions put the same instance into both lists.
     */
    private ArrayList<HomeSearchOptions> mHistoryList = new ArrayList<>();
    /**
     * Temporary city picks keyed by city code, so picking a city code again replaces the earlier
     * entry instead of duplicating it.
     */
    private HashMap<String, AreaCity> mTemporaryCityHash = new HashMap<>();
    /**
     * Temporary station picks keyed by station code, filled only when the current options are not
     * a location search.
     */
    private HashMap<String, AreaStation> mTemporaryStationHash = new HashMap<>();
    private HashMap<String, List<NavitimeStationModel>> mTemporaryStationMapHash = new HashMap<>();
    private AreaPrefecture mTemporaryPref;

    private static final String KEY_LINDLE_SEARCH_PARAMS = "sp_lindle_search_params";
    /**
     * Value read from default shared preferences once at construction and cleared whenever a
     * search is added to history.
     */
    private String mLindleSerachParams;

    private HomeSearchOptionsProvider(Context context) {
        mContext = context;
        // loadSearchOptions returns an empty list on any read failure, so the constructor never
        // sees null here.
        mOptionsList = loadSearchOptions(context);

        for (HomeSearchOptions homeSearchOptions : mOptionsList)
        {
            // Cloning gives the history list objects that are separate from mOptionsList entries.
            HomeSearchOptions homeSearchOptionsTemp = homeSearchOptions.clone(homeSearchOptions);
            mHistoryList.add(homeSearchOptionsTemp);
        }

        // With saved history, the newest entry (index 0) is copied over defaults, so fields it
        // lacks keep their default values.
        if (mOptionsList.size() > 0) {
            mCurrentOptions = new HomeSearchOptions();
            mCurrentOptions.setDefaultValues();
            mCurrentOptions.copy(mOptionsList.get(0));
        } else {
            mCurrentOptions = new HomeSearchOptions();
            mCurrentOptions.setDefaultValues();
        }

        // Seeds the temporary prefecture so commitPrefTemporary before any setPrefTemporary keeps
        // the current prefecture.
        mTemporaryPref = mCurrentOptions.getAreaPrefecture();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mLindleSerachParams = sharedPreferences.getString(KEY_LINDLE_SEARCH_PARAMS, null);
    }

    public static HomeSearchOptionsProvider getSharedProvider(Context context) {
        // The lock makes concurrent first calls create only one instance; the context from the
        // first call after a reset is the one kept.
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new HomeSearchOptionsProvider(context);
            }

            return sProvider;
        }
    }

    public HomeSearchOptions getCurrentSearchOptions() {
        return mCurrentOptions;
    }

    /**
     * Returns 0 when the list is null; getItem has no such guard and throws
     * IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public int getListSize() {
        if(mOptionsList == null) {
            return 0;
        }
        return mOptionsList.size();
    }

    public HomeSearchOptions getItem(int position) {
        return mOptionsList.get(position);
    }

    public void addCurrentSearchOptions() {
        addSearchOptions(mCurrentOptions);
    }

    public void addHistorySearchOptions(HomeSearchOptions homeSearchOptions) {
        addSearchOptions(homeSearchOptions);
    }

    /**
     * Inserts at the front of both lists, trims them to LIST_MAX, saves mHistoryList to disk and
     * clears the stored Lindle params.
     */
    public void addSearchOptions(HomeSearchOptions options) {
        mOptionsList.add(0, options);
        mHistoryList.add(0, options);

        if (mOptionsList.size() > LIST_MAX) {
            // Walks down from the last index to LIST_MAX so removals do not shift indexes still to
            // be visited; with 31 entries only index 30 is removed.
            for (int i = mOptionsList.size() - 1; i > LIST_MAX-1; i--) {
                mOptionsList.remove(i);
                mHistoryList.remove(i);
            }
        }

        // Saving also sets sProvider to null, so the next getSharedProvider call rebuilds the
        // provider from the saved file.
        saveSearchOptions(mContext, mHistoryList);
        clearLindleSearchParams();
    }

    private static void saveSearchOptions(Context context, ArrayList<HomeSearchOptions> list) {
        // MODE_PRIVATE overwrites SaveData.dat with the whole list each time; try-with-resources
        // closes both streams even if writeObject throws.
        try (FileOutputStream fout = context.openFileOutput("SaveData.dat", Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fout)) {
            oos.writeObject(list);
            oos.close();
            // Reached only after writeObject succeeds; on an exception the singleton is kept and
            // the failure is only logged.
            sProvider = null;
        } catch (Exception e) {
            Timber.e("Failed save SearchOptions: %s", e.getMessage());
        }
    }

    private static ArrayList<HomeSearchOptions> loadSearchOptions(Context context) {
        ArrayList<HomeSearchOptions> list = new ArrayList<>();

        // A missing file, a stream error or a class mismatch all fall into the catch and leave the
        // empty list.
        try (FileInputStream fin = context.openFileInput("SaveData.dat");
             ObjectInputStream ois = new ObjectInputStream(fin)) {
            // Unchecked cast: the file is trusted to hold an ArrayList of HomeSearchOptions, as
            // written by saveSearchOptions.
            list = (ArrayList<HomeSearchOptions>) ois.readObject();
            ois.close();
            Timber.d(String.valueOf(list.size()));
        } catch (Exception e) {
            Timber.e("Failed load SearchOptions: %s", e.getMessage());
        }

        return list;
    }

    /**
     * Rebuilds the temporary maps from the current options, so an edit session starts from what is
     * already committed.
     */
    public void initLocationTemporary() {
        mTemporaryPref = null;
        mTemporaryCityHash.clear();
        mTemporaryStationHash.clear();
        mTemporaryStationMapHash.clear();

        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences(
                        (String) mContext.getText(R.string.preference_data), Context.MODE_PRIVATE);
        // Clears every key in the preference_data file, which includes the commute locations
        // written by setSearchLocation.
        sharedPreferences.edit().clear().commit();

        mTemporaryPref = mCurrentOptions.getAreaPrefecture();

        for (AreaCity areaCity : mCurrentOptions.getCityAllEntity()) {
            addCityTemporary(areaCity);
        }


        ArrayList<AreaStation> stations = mCurrentOptions.getStationAllEntity();

        String locationSearch = null;
        // The first station's locationSearch flag decides the mode; with no stations,
        // locationSearch stays null and the station branch runs without copying anything.
        if(stations.size() != 0){
            locationSearch = stations.get(0).getLocationSearch();
        }

        // Stations are staged only when the first one is not flagged as a location search (null or
        // "0"); otherwise the station and station-map maps stay empty.
        if (locationSearch == null || locationSearch.equals("0")){
            for (AreaStation station : mCurrentOptions.getStationAllEntity()) {
                mTemporaryStationHash.put(station.getStationCode(), station);
            }

            HashMap<String, List<NavitimeStationModel>> stationMap = mCurrentOptions.getAllStationMapEntity();

            // The station map is copied only when at least one station exists, so a map left
            // without stations is not carried into the temporary state.
            if(stationMap != null){
                if(!stations.isEmpty()){
                    for (HashMap.Entry<String, List<NavitimeStationModel>> pair : stationMap.entrySet()) {
                        mTemporaryStationMapHash.put(pair.getKey(), pair.getValue());
                    }
                }
            }
        }
    }

    public void setPrefTemporary(AreaPrefecture pref) {

        mTemporaryPref = pref;
    }

    public AreaPrefecture getPrefTemporary() {

        return mTemporaryPref;
    }

    public void addCityTemporary(AreaCity city) {

        mTemporaryCityHash.put(city.getCityCode(), city);
    }

    public void removeAllCityTemporary() {

        mTemporaryCityHash.clear();
    }

    public void removeAllStationTemporary() {

        mTemporaryStationHash.clear();
    }

    public void removeAllStationMapTemporary() {

        mTemporaryStationMapHash.clear();
    }

    public List<HomeSearchOptions> getHistoryList() {
        return mHistoryList;
    }

    /**
     * Replaces the current cities, stations, locations and station maps with the temporary picks,
     * then applies the temporary prefecture as both the last selected and the active one.
     */
    public void commitLocationTempory() {

        mCurrentOptions.removeCityAll();
        mCurrentOptions.removeStationAll();
        mCurrentOptions.removeLocationsAll();
        mCurrentOptions.removeAllStationMapEntity();

        SharedPreferences sharedPreferences =
                mContext.getSharedPreferences(
                        (String) mContext.getText(R.string.preference_data), Context.MODE_PRIVATE);

        // A nonzero LOCATION_SIZE means commute locations were saved; committing an area selection
        // then drops them from preferences and drops their terms from the options.
        int size = sharedPreferences.getInt("LOCATION_SIZE", 0);

        if (size != 0) {

            sharedPreferences.edit().clear().commit();

            mCurrentOptions.removeTermsAll();
        }

        for (AreaCity areaCity : mTemporaryCityHash.values()) {
            mCurrentOptions.addCityEntity(areaCity.getCityCode(), areaCity);
        }

        for (AreaStation station : mTemporaryStationHash.values()) {
            mCurrentOptions.addStationEntity(station.getStationCode(), station);
        }

        // The whole temporary station-map hash is handed over in one call, unlike the per-entry
        // city and station loops.
        mCurrentOptions.addStationMapEntity(mTemporaryStationMapHash);

        mCurrentOptions.setLastSelectedPrefectureID(mTemporaryPref);

        mCurrentOptions.setAreaPrefecture(mTemporaryPref);
    }

    public void commitPrefTemporary() {

        mCurrentOptions.setAreaPrefecture(mTemporaryPref);
    }

    /**
     * Returns true as soon as any compared field of the two option sets differs, and false only
     * when every check passes.
     */
    @SuppressWarnings({"unchecked", "SimplifiableIfStatement"})
    public boolean isHomeSearchOptionOrigin(HomeSearchOptions beforeOpt,
                                            HomeSearchOptions afterOpt) {

        if (!beforeOpt.getMoneyLower().equals(afterOpt.getMoneyLower())) {
            return true;
        }

        if (!beforeOpt.getMoneyUpper().equals(afterOpt.getMoneyUpper())) {
            return true;
        }

        if (beforeOpt.getMoneyWithManagement() != afterOpt.getMoneyWithManagement()) {
            return true;
        }

        // When beforeOpt has both no-deposit and no-key-money set and afterOpt reports
        // getMoneyWithoutKey, the two flags are not compared; otherwise each is compared.
        if (beforeOpt.getMoneyWithoutDeposit()
                && beforeOpt.getMoneyWithoutKeyMoney()
                && afterOpt.getMoneyWithoutKey()) {

        } else {

            if (beforeOpt.getMoneyWithoutDeposit() != afterOpt.getMoneyWithoutDeposit()) {
                return true;
            }

            if (beforeOpt.getMoneyWithoutKeyMoney() != afterOpt.getMoneyWithoutKeyMoney()) {
                return true;
            }
        }

        // Lists are compared by size and then containsAll, so order is ignored: before [A, B] and
        // after [B, A] count as unchanged.
        ArrayList<String> beforeCityList = new ArrayList<>();
        ArrayList<String> afterCityList = new ArrayList<>();
        for (AreaCity areaCity : beforeOpt.getCityAllEntity()) {
            beforeCityList.add(areaCity.getCityCode());
        }
        for (AreaCity areaCity : afterOpt.getCityAllEntity()) {
            afterCityList.add(areaCity.getCityCode());
        }

        if (beforeCityList.size() == afterCityList.size()) {
            if (!beforeCityList.containsAll(afterCityList)) {
                return true;
            }
        } else {
            return true;
        }

        // Town codes from every selected city are pooled, so the same number of town codes spread
        // over different cities still counts as unchanged.
        ArrayList<String> beforeTownList = new ArrayList<>();
        ArrayList<String> afterTownList = new ArrayList<>();
        for (AreaCity areaCity : beforeOpt.getCityAllEntity()) {
            for (AreaTownModel areaTown : areaCity.getTowns()) {
                beforeTownList.add(areaTown.getTownCode());
            }
        }
        for (AreaCity areaCity : afterOpt.getCityAllEntity()) {
            for (AreaTownModel areaTown : areaCity.getTowns()) {
                afterTownList.add(areaTown.getTownCode());
            }
        }

        if (beforeTownList.size() == afterTownList.size()) {
            if (!beforeTownList.containsAll(afterTownList)) {
                return true;
            }
        } else {
            return true;
        }

        ArrayList<String> beforeStationList = new ArrayList<>();
        ArrayList<String> afterStationList = new ArrayList<>();
        for (AreaStation areaStation : beforeOpt.getStationAllEntity()) {
            beforeStationList.add(areaStation.getStationCode());
        }
        for (AreaStation areaStation : afterOpt.getStationAllEntity()) {
            afterStationList.add(areaStation.getStationCode());
        }

        if (beforeStationList.size() == afterStationList.size()) {
            if (!beforeStationList.containsAll(afterStationList)) {
                return true;
            }
        } else {
            return true;
        }

        if (!beforeOpt.getWalk().equals(afterOpt.getWalk())) {
            return true;
        }

        if (beforeOpt.getWalkWithBus() != afterOpt.getWalkWithBus()) {
            return true;
        }

        // Only layout keys listed in the array_layout_value resource are compared; a key outside
        // that array is never checked.
        String[] layoutStrings = mContext.getResources().getStringArray(R.array.array_layout_value);

        // For each key, both null means equal, exactly one null means changed, and two non-null
        // values are compared with equals.
        for (String layout : layoutStrings) {
            if (beforeOpt.getLayout(layout) != null && afterOpt.getLayout(layout) != null) {
                if (!beforeOpt.getLayout(layout).equals(afterOpt.getLayout(layout))) {
                    return true;
                }
            } else if (!(beforeOpt.getLayout(layout) == null
                    && afterOpt.getLayout(layout) == null)) {
                return true;
            }
        }

        if (!beforeOpt.getArea().equals(afterOpt.getArea())) {
            return true;
        }

        if (!beforeOpt.getBuildDate().equals(afterOpt.getBuildDate())) {
            return true;
        }

        if (beforeOpt.getTypeApartment() != afterOpt.getTypeApartment()) {
            return true;
        }

        if (beforeOpt.getTypeMansion() != afterOpt.getTypeMansion()) {
            return true;
        }

        if (beforeOpt.getTypeSeparate() != afterOpt.getTypeSeparate()) {
            return true;
        }

        if (beforeOpt.getStructureRebar() != afterOpt.getStructureRebar()) {
            return true;
        }

        if (beforeOpt.getStructureSteel() != afterOpt.getStructureSteel()) {
            return true;
        }

        if (beforeOpt.getStructureWood() != afterOpt.getStructureWood()) {
            return true;
        }

        if (beforeOpt.getStructureBlock() != afterOpt.getStructureBlock()) {
            return true;
        }

        // Floor kodawari keys ("ex24", "floor2") are moved into the floor flags of afterOpt
        boolean isFirstFloor = afterOpt.getFloorFirst();
        // Unlike every other check, this block changes afterOpt by moving the ex24 and floor2 keys
        // into its floor flags before the comparison below.
        boolean isSecondFloor = afterOpt.getFloorSecond();
        boolean isTopFloor = afterOpt.getFloorTop();
        if (afterOpt.getKodawariOption("ex24") != null) {
            afterOpt.setFloorTop(true);
            afterOpt.removeKodawariOption("ex24");
            if (afterOpt.getKodawariOption("floor2") != null) {
                afterOpt.setFloorSecond(false);
                afterOpt.removeKodawariOption("floor2");
            }
        } else if (afterOpt.getKodawariOption("floor2") != null) {
            afterOpt.setFloorSecond(true);
            afterOpt.removeKodawariOption("floor2");
        }

        // Key sets are turned into lists and tested with containsAll in both directions, so they
        // count as equal only when each holds every key of the other.
        Set<String> beforeKodawari = beforeOpt.getKodawariOptionKeySet();
        Set<String> afterKodawari = afterOpt.getKodawariOptionKeySet();

        String[] before = beforeKodawari.toArray(new String[0]);
        String[] after = afterKodawari.toArray(new String[0]);

        List beforeList = Arrays.asList(before);
        List afterList = Arrays.asList(after);

        if (beforeList.containsAll(afterList)) {
            if (afterList.containsAll(beforeList)) {
            } else {
                return true;
            }
        } else {
            return true;
        }

        // Feature keys use the same two-way containsAll check, done directly on the sets.
        Set<Integer> beforeFeature = beforeOpt.getFeatureOptionKeySet();
        Set<Integer> afterFeature = afterOpt.getFeatureOptionKeySet();

        if (beforeFeature.containsAll(afterFeature)) {

            if (afterFeature.containsAll(beforeFeature)) {

            } else {

                return true;
            }
        } else {

            return true;
        }

        // These floor flags are compared after the kodawari moves above, so an ex24 key in
        // afterOpt shows up here as a top-floor change.
        if (beforeOpt.getFloorFirst() != afterOpt.getFloorFirst()) {
            return true;
        }

        if (beforeOpt.getFloorSecond() != afterOpt.getFloorSecond()) {
            return true;
        }

        if (beforeOpt.getFloorTop() != afterOpt.getFloorTop()) {
            return true;
        }

        return false;
    }

    /**
     * Turns a location search result into the current options: clears all temporary and committed
     * area, station, term and station-map data, then stores each result as a term and as a
     * location station.
     */
    public void commitLocationSearchResult(List<SearchData> results) {

        removeAllCityTemporary();
        removeAllStationTemporary();
        removeAllStationMapTemporary();

        mCurrentOptions.removeCityAll();
        mCurrentOptions.removeStationAll();
        mCurrentOptions.removeTermsAll();
        mCurrentOptions.removeAllStationMapEntity();

        // Terms are keyed by station id; setSearchLocation and initLocationTemporary depend on
        // this order only by way of the shared preferences, not this list.
        for (SearchData data : results) {
            mCurrentOptions.addTermsEntity(data.getStationId(), data);
        }

        for (int i = 0; i < results.size(); i++) {

            String code = results.get(i).getStationId();

            String stationCode = code;
            String stationName = results.get(i).getStationName();
            // Each result becomes an AreaStation with only code, name and category "1" set, and
            // latitude and longitude left at 0.0.
            String catrgoryCode = "1";

            AreaStation station = AreaStation.createInstance(
                    null, null,
                    null, null,
                    null, null,
                    stationCode, stationName,
                    null, null,
                    null, catrgoryCode,
                    0.0, 0.0
            );

            mCurrentOptions.addLocationEntity(code, station);
        }

        // Uses mTemporaryPref as it stands, so a prefecture set with setPrefTemporary before this
        // call is applied along with the results.
        mCurrentOptions.setLastSelectedPrefectureID(mTemporaryPref);

        mCurrentOptions.setAreaPrefecture(mTemporaryPref);
    }

    public ArrayList<SearchData> getTermsAllEntity() {

        return mCurrentOptions.getTermsAllEntity();
    }

    /**
     * Writes the commute locations from search into preference_data; LOCATION_SIZE ends up as the
     * highest slot written (1 to 4).
     */
    public static void setSearchLocation(Context context, HomeSearchOptions search) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        (String) context.getText(R.string.preference_data), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("FIRST_LOCATION", search.getLocationFirst());
        // Time and transfer strings go through Integer.parseInt, so an empty or non-numeric value
        // throws NumberFormatException and stops the write at that point.
        editor.putInt("FIRST_LOCATION_TIME", Integer.parseInt(search.getTimeFirst()));
        editor.putInt("FIRST_NUMBER_OF_TRANSFERS", Integer.parseInt(search.getTransfersFirst()));
        editor.putString("FIRST_LOCATION_LAT", search.getLatFirst());
        editor.putString("FIRST_LOCATION_LON", search.getLonFirst());
        // Slot one is always written; every later commit on the same editor also rewrites these
        // queued values.
        editor.putInt("LOCATION_SIZE", 1);
        editor.commit();

        if (!TextUtils.isEmpty(search.getLocationSecond())) {

            editor.putString("SECOND_LOCATION", search.getLocationSecond());
            editor.putInt("SECOND_LOCATION_TIME", Integer.parseInt(search.getTimeSecond()));
            editor.putInt("SECOND_NUMBER_OF_TRANSFERS", Integer.parseInt(search.getTransfersSecond()));
            editor.putString("SECOND_LOCATION_LAT", search.getLatSecond());
            editor.putString("SECOND_LOCATION_LON", search.getLonSecond());
            editor.putInt("LOCATION_SIZE", 2);
            editor.putBoolean("SECOND_VISIVLE", true);
            editor.commit();

            // The third and fourth slots are each checked on their own: with third empty and
            // fourth set, LOCATION_SIZE becomes 4 and THIRD_VISIVLE is false.
            if (!TextUtils.isEmpty(search.getLocationThird())) {

                editor.putString("THIRD_LOCATION", search.getLocationThird());
                editor.putInt("THIRD_LOCATION_TIME", Integer.parseInt(search.getTimeThird()));
                editor.putInt("THIRD_NUMBER_OF_TRANSFERS", Integer.parseInt(search.getTransfersThird()));
                editor.putString("THIRD_LOCATION_LAT", search.getLatThird());
                editor.putString("THIRD_LOCATION_LON", search.getLonThird());
                editor.putInt("LOCATION_SIZE", 3);
                editor.putBoolean("THIRD_VISIVLE", true);
                editor.commit();

            } else {

                editor.putBoolean("THIRD_VISIVLE", false);
                editor.commit();
            }

            if (!TextUtils.isEmpty(search.getLocationFourth())) {

                editor.putString("FOURTH_LOCATION", search.getLocationFourth());
                editor.putInt("FOURTH_LOCATION_TIME", Integer.parseInt(search.getTimeFourth()));
                editor.putInt("FOURTH_NUMBER_OF_TRANSFERS", Integer.parseInt(search.getTransfersFourth()));
                editor.putString("FOURTH_LOCATION_LAT", search.getLatFourth());
                editor.putString("FOURTH_LOCATION_LON", search.getLonFourth());
                editor.putInt("LOCATION_SIZE", 4);
                editor.putBoolean("FOURTH_VISIVLE", true);
                editor.commit();

            } else {

                editor.putBoolean("FOURTH_VISIVLE", false);
                editor.commit();
            }

        } else {

            // With no second location, only SECOND_VISIVLE is written, so third and fourth keys
            // from an earlier call stay in the file.
            editor.putBoolean("SECOND_VISIVLE", false);
            editor.commit();
        }
    }

    /**
     * Empties all four location slots both in the given options object and in preference_data,
     * including LOCATION_SIZE.
     */
    public static void clearSearchLocation(Context context, HomeSearchOptions search) {

        SharedPreferences sharedPreferences =
                context.getSharedPreferences(
                        (String) context.getText(R.string.preference_data), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 最大1
        search.setLocationFirst("");
        // Unlike setSearchLocation, the category fields are reset here too.
        search.setTimeFirst("");
        search.setCategoryFirst("");
        search.setLatFirst("");
        search.setLonFirst("");
        search.setTransfersFirst("");
        editor.remove("FIRST_LOCATION");
        editor.remove("FIRST_LOCATION_TIME");
        editor.remove("FIRST_NUMBER_OF_TRANSFERS");
        editor.remove("FIRST_LOCATION_LAT");
        editor.remove("FIRST_LOCATION_LON");
        editor.remove("FIRST_VISIVLE");

        // 最大2
        search.setLocationSecond("");
        search.setTimeSecond("");
        search.setCategorySecond("");
        search.setLatSecond("");
        search.setLonSecond("");
        search.setTransfersSecond("");
        editor.remove("SECOND_LOCATION");
        editor.remove("SECOND_LOCATION_TIME");
        editor.remove("SECOND_NUMBER_OF_TRANSFERS");
        editor.remove("SECOND_LOCATION_LAT");
        editor.remove("SECOND_LOCATION_LON");
        editor.remove("SECOND_VISIVLE");

        // 最大3
        search.setLocationThird("");
        search.setTimeThird("");
        search.setCategoryThird("");
        search.setLatThird("");
        search.setLonThird("");
        search.setTransfersThird("");
        editor.remove("THIRD_LOCATION");
        editor.remove("THIRD_LOCATION_TIME");
        editor.remove("THIRD_NUMBER_OF_TRANSFERS");
        editor.remove("THIRD_LOCATION_LAT");
        editor.remove("THIRD_LOCATION_LON");
        editor.remove("THIRD_VISIVLE");

        // 最大4
        search.setLocationFourth("");
        search.setTimeFourth("");
        search.setCategoryFourth("");
        search.setLatFourth("");
        search.setLonFourth("");
        search.setTransfersFourth("");
        editor.remove("FOURTH_LOCATION");
        editor.remove("FOURTH_LOCATION_TIME");
        editor.remove("FOURTH_NUMBER_OF_TRANSFERS");
        editor.remove("FOURTH_LOCATION_LAT");
        editor.remove("FOURTH_LOCATION_LON");
        editor.remove("FOURTH_VISIVLE");

        // Without LOCATION_SIZE, commitLocationTempory reads the default 0 and keeps the current
        // terms.
        editor.remove("LOCATION_SIZE");

        // apply writes asynchronously, whereas the other methods here use commit.
        editor.apply();
    }

    /**
     * True only for a non-null, non-empty value; an empty stored string counts as absent.
     */
    public boolean hasLindleSearchParams() {
        return !TextUtils.isEmpty(mLindleSerachParams);
    }

    public String getLindleSearchParams() {
        return mLindleSerachParams;
    }

    /**
     * Clears both the field and the stored key, so a provider rebuilt after a save does not load
     * the value again.
     */
    public void clearLindleSearchParams() {
        mLindleSerachParams = null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        sharedPreferences.edit().remove(KEY_LINDLE_SEARCH_PARAMS).commit();
    }
}
