/*
 * Holds the criteria of one property search and turns them into a request parameter map. The
 * criteria cover area, stations and route slots, rent range and cost flags, walking time, layout,
 * floor area, building age, building type, floor, structure and option keys. Screens change them
 * through the setters and add/remove methods, and setDefaultValues resets them. copy and clone
 * duplicate an instance and turn old-style floor option keys into the three floor flags when those
 * flags are absent. Instances travel as a Parcelable, where writeToParcel and the Parcel
 * constructor must keep one field order. createSearchRequestParams reads every criterion, and
 * createSearchRequestParamsString joins the result into a query string.
 */
package com.calralix.myhome.rent.model;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.domain.models.AreaTownModel;
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel;
import com.calralix.myhome.rent.provider.KodawariOptionProvider;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Java deserialization does not run field initializers for a Serializable class whose superclass
 * is Object, so any field the stream does not carry stays null. This is why several getters, copy,
 * clone and createSearchRequestParams test the flag arrays and maps for null before using them.
 */
public class HomeSearchOptions implements Parcelable, Serializable {

    // Prefecture Code
    private AreaPrefecture areaPrefecture;
    // City Code & Station number
    private HashMap<String, AreaCity> cityIDs = new HashMap<>();
    /**
     * Keyed by the id the caller passes. addLocationEntity writes into this same map, so entries
     * from both methods are returned together by getStationAllEntity and sent as station codes.
     */
    private HashMap<String, AreaStation> stationIDs = new HashMap<>();
    // Money
    private boolean[] moneyWithManagement = new boolean[1];
    /**
     * Each flag is a one-element array rather than a plain boolean. Getters and setters touch
     * index 0 only, and the Parcel constructor fills the existing array in place with
     * readBooleanArray. Replacing an array with one of a different length would break that read.
     */
    private boolean[] moneyWithoutKey = new boolean[1];
    private boolean[] moneyWithoutDeposit = new boolean[1];
    private boolean[] moneyWithoutKeyMoney = new boolean[1];
    /**
     * An empty or null bound is left out of the request. A non-empty value is sent unchanged as
     * s_money0/e_money0 or s_money1/e_money1, chosen by moneyWithManagement.
     */
    private String moneyLower;
    private String moneyUpper;
    /**
     * An empty or null value means no walking limit. Otherwise the value is sent as e_bus when
     * walkWithBus is set, and as e_walk when it is not.
     */
    private String walk;
    private boolean[] walkWithBus = new boolean[1];

    private String floor;
    /**
     * Sent as s_floorArea1 when it is neither null nor empty.
     */
    private String area2;
    /**
     * Maps a layout id to the value sent to the server. Only the values reach the request,
     * comma-joined in HashMap order. The keys serve getLayout, addLayout and removeLayout, so
     * adding the same id twice keeps only the last value.
     */
    private HashMap<String, String> layout1 = new HashMap<>();
    // 築年数
    private String buildDate;
    // Category
    private boolean[] typeMansion = new boolean[1];
    /**
     * These three flags add the typeID codes 1, 2 and 3, in the order mansion, apartment,
     * separate. For example, mansion plus separate gives typeID=1,3.
     */
    private boolean[] typeApartment = new boolean[1];
    private boolean[] typeSeparate = new boolean[1];

    /**
     * When one of these three floor flags is set to true through its setter, the setter clears the
     * other two. Setting one to false leaves the others as they are.
     */
    private boolean[] floorFirst = new boolean[1];
    private boolean[] floorSecond = new boolean[1];
    private boolean[] floorTop = new boolean[1];
    /**
     * Each set flag adds one keyword to the struct parameter. When all four are set, no struct
     * parameter is built from them. structureOther is read and written through getStructureBlock
     * and setStructureBlock.
     */
    private boolean[] structureRebar = new boolean[1];
    private boolean[] structureSteel = new boolean[1];
    private boolean[] structureWood = new boolean[1];
    private boolean[] structureOther = new boolean[1];

    /**
     * Maps an option key to a value. In the request, the value is only tested for being empty.
     * Every remaining key is sent with the value 1, and storys10, ex24 and floor2 are turned into
     * other parameters first.
     */
    private HashMap<String, String> kodawariOptions = new HashMap<>();
    /**
     * Only the integer keys matter when building the request. Each key is looked up in
     * KodawariOptionProvider, and the feature strings it returns become the feature parameter.
     */
    private HashMap<Integer, String> featureOptions = new HashMap<>();

    /**
     * Fixed lengths of 15 and 52. Parcel.readBooleanArray throws when the stored length differs
     * from the target array, so any array set here must keep these lengths. copy reads
     * kodawari_check indices 4 and 13 alongside the floor2 and ex24 option keys.
     */
    private boolean[] layout_check = new boolean[15];
    private boolean[] kodawari_check = new boolean[52];
    /**
     * Maps a station code to a Boolean. getLocationCheckEntity returns null for a code never
     * added, so callers must unbox with care.
     */
    private HashMap<String, Boolean> location_check = new HashMap<>();

    private HashMap<String, String> showStateKodawariOption = new HashMap<>();

    /**
     * Each KEY_ constant names one Bundle entry. The same key must be used in writeToParcel and in
     * the Parcel constructor, or the read returns null.
     */
    private static final String KEY_KODAWARI_OPTIONS = "key_kodawari_options";
    private static final String KEY_FEATURE_OPTIONS = "key_feature_options";
    private static final String KEY_SHOW_STATE_KODAWARI_OPTIONS = "key_show_state_kodawari_options";
    private static final String KEY_PREFECTURE = "key_prefecture";

    //行政区域
    private static final String KEY_CITYS = "key_citys";
    private static final String KEY_STATIONS = "key_stations";
    private static final String KEY_STATION_MAP = "key_station_map";

    // 間取り
    private static final String KEY_LAYOUT1 = "key_layout1";

    /**
     * Kept separately from areaPrefecture and written with writeSerializable outside the Bundle.
     * Only setDefaultValues(true) or its setter clears it.
     */
    private AreaPrefecture lastSelectedPrefectureID;

    private static final String KEY_LOCATION_CHECK = "key_location_check";
    /**
     * Changed only through setLocationCnt and reset to 0 by setDefaultValues. Nothing here derives
     * it from location_check, so the caller must keep the two in step.
     */
    private int location_count;

    private static final String KEY_TERMS = "key_terms";
    /**
     * Keyed by the first argument of addTermsEntity, so adding under an existing key replaces the
     * earlier SearchData.
     */
    private HashMap<String, SearchData> mTerms = new HashMap<>();

    /**
     * Four numbered slots, First to Fourth, are kept for each of location, time, category,
     * transfers, latitude and longitude. removeLocationsAll and setDefaultValues reset all
     * twenty-four to empty strings together. copy and clone test only mLocationFirst for null
     * before copying all of them.
     */
    private String mLocationFirst;
    private String mLocationSecond;
    private String mLocationThird;
    private String mLocationFourth;
    private String mStationId;

    private String mTimeFirst;
    private String mTimeSecond;
    private String mTimeThird;
    private String mTimeFourth;

    private String mCategoryFirst;
    private String mCategorySecond;
    private String mCategoryThird;
    private String mCategoryFourth;


    private String mTransfersFirst;
    private String mTransfersSecond;
    private String mTransfersThird;
    private String mTransfersFourth;

    private String mLatFirst;
    private String mLatSecond;
    private String mLatThird;
    private String mLatFourth;

    private String mLonFirst;
    private String mLonSecond;
    private String mLonThird;
    private String mLonFourth;
    /**
     * These five values are set only through their setters and serve only as fallbacks in
     * createSearchRequestParams when the matching criteria are empty. writeToParcel does not write
     * them, setDefaultValues does not reset them, and copy and clone do not carry them, so a
     * parcel-created or cloned object has them null.
     */
    private String mAddress;
    private String mPrefectureID;
    private String mCityIDstationIDs;
    private String mFeature;
    private String mStruct;

    /**
     * Java serialization compares this value with the one stored in the stream. Changing it makes
     * previously serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 6499839700013951328L;

    /**
     * Used as s_floor and e_floor values by createSearchRequestParams and nowhere else here.
     */
    public static final String VALUE_FLOOR_1ST = "1010";
    public static final String VALUE_FLOOR_2ND = "1020";

    /**
     * Android calls this to rebuild instances from a Parcel. All the work is done in the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<HomeSearchOptions> CREATOR = new Parcelable.Creator<HomeSearchOptions>() {
        @Override
        public HomeSearchOptions createFromParcel(Parcel in) {
            return new HomeSearchOptions(in);
        }

        @Override
        public HomeSearchOptions[] newArray(int size) {
            return new HomeSearchOptions[size];
        }
    };

    /**
     * Maps start empty and flag arrays start all false, but every String field stays null until
     * setDefaultValues or a setter assigns it.
     */
    public HomeSearchOptions() {
    }

    /**
     * Reads the Bundle first, then the plain values in exactly the order writeToParcel wrote them.
     * A single change in order on either side shifts every later read. On API 33 and above, the
     * typed getSerializable(key, Class) is used; older releases use the untyped call with a cast.
     * A map written as null comes back null and replaces the empty map from the field initializer.
     */
    public HomeSearchOptions(Parcel in) {

        Bundle bundle = in.readBundle();
        if (Build.VERSION.SDK_INT >= 33) {
            cityIDs = bundle.getSerializable(KEY_CITYS, HashMap.class);
        } else {
            cityIDs = (HashMap<String, AreaCity>) bundle.getSerializable(KEY_CITYS);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            stationIDs = bundle.getSerializable(KEY_STATIONS, HashMap.class);
        } else {
            stationIDs = (HashMap<String, AreaStation>) bundle.getSerializable(KEY_STATIONS);
        }
        moneyLower = in.readString();
        moneyUpper = in.readString();
        // readBooleanArray copies into the existing array, so these arrays must be non-null and
        // have the written length of 1.
        in.readBooleanArray(moneyWithManagement);
        in.readBooleanArray(moneyWithoutKey);
        in.readBooleanArray(moneyWithoutDeposit);
        in.readBooleanArray(moneyWithoutKeyMoney);
        walk = in.readString();
        in.readBooleanArray(walkWithBus);
        if (Build.VERSION.SDK_INT >= 33) {
            layout1 = bundle.getSerializable(KEY_LAYOUT1, HashMap.class);
        } else {
            layout1 = (HashMap<String, String>) bundle.getSerializable(KEY_LAYOUT1);
        }

        floor = in.readString();
        area2 = in.readString();
        buildDate = in.readString();
        in.readBooleanArray(typeMansion);
        in.readBooleanArray(typeApartment);
        in.readBooleanArray(typeSeparate);
        in.readBooleanArray(floorFirst);
        in.readBooleanArray(floorSecond);
        in.readBooleanArray(floorTop);

        if (Build.VERSION.SDK_INT >= 33) {
            kodawariOptions = bundle.getSerializable(KEY_KODAWARI_OPTIONS, HashMap.class);
        } else {
            kodawariOptions = (HashMap<String, String>) bundle.getSerializable(KEY_KODAWARI_OPTIONS);
        }

        // Read at the same position, after the floor flags, where writeToParcel calls
        // writeSerializable.
        lastSelectedPrefectureID = (AreaPrefecture) in.readSerializable();

        if (Build.VERSION.SDK_INT >= 33) {
            showStateKodawariOption = bundle.getSerializable(KEY_SHOW_STATE_KODAWARI_OPTIONS, HashMap.class);
        } else {
            showStateKodawariOption = (HashMap<String, String>) bundle.getSerializable(KEY_SHOW_STATE_KODAWARI_OPTIONS);
        }

        // These arrays must keep the lengths 15 and 52 used at write time.
        in.readBooleanArray(layout_check);
        in.readBooleanArray(kodawari_check);
        location_count = in.readInt();
        location_check = (HashMap<String, Boolean>) bundle.getSerializable(KEY_LOCATION_CHECK);
        if (Build.VERSION.SDK_INT >= 33) {
            location_check = bundle.getSerializable(KEY_LOCATION_CHECK, HashMap.class);
        } else {
            location_check = (HashMap<String, Boolean>) bundle.getSerializable(KEY_LOCATION_CHECK);
        }

        // The twenty-four slot strings, then mStationId, follow location_count, matching the write
        // order.
        mLocationFirst = in.readString();
        mLocationSecond = in.readString();
        mLocationThird = in.readString();
        mLocationFourth = in.readString();
        mTimeFirst = in.readString();
        mTimeSecond = in.readString();
        mTimeThird = in.readString();
        mTimeFourth = in.readString();
        mCategoryFirst = in.readString();
        mCategorySecond = in.readString();
        mCategoryThird = in.readString();
        mCategoryFourth = in.readString();
        mTransfersFirst = in.readString();
        mTransfersSecond = in.readString();
        mTransfersThird = in.readString();
        mTransfersFourth = in.readString();
        mLatFirst = in.readString();
        mLatSecond = in.readString();
        mLatThird = in.readString();
        mLatFourth = in.readString();
        mLonFirst = in.readString();
        mLonSecond = in.readString();
        mLonThird = in.readString();
        mLonFourth = in.readString();
        mStationId = in.readString();
        if (Build.VERSION.SDK_INT >= 33) {
            mTerms = (HashMap<String, SearchData>) bundle.getSerializable(KEY_TERMS, HashMap.class);
        } else {
            mTerms = (HashMap<String, SearchData>) bundle.getSerializable(KEY_TERMS);
        }
        // stationMap is declared further down, but field position does not matter for the
        // assignment here.
        if (Build.VERSION.SDK_INT >= 33) {
            stationMap = bundle.getSerializable(KEY_STATION_MAP, HashMap.class);
        } else {
            stationMap = (HashMap<String, List<NavitimeStationModel>>) bundle.getSerializable(KEY_STATION_MAP);
        }
        // The structure flags are the last values in the Parcel on both sides.
        in.readBooleanArray(structureRebar);
        in.readBooleanArray(structureSteel);
        in.readBooleanArray(structureWood);
        in.readBooleanArray(structureOther);

        if (Build.VERSION.SDK_INT >= 33) {
            featureOptions = bundle.getSerializable(KEY_FEATURE_OPTIONS, HashMap.class);
        } else {
            featureOptions = (HashMap<Integer, String>) bundle.getSerializable(KEY_FEATURE_OPTIONS);
        }
        // Null when no prefecture was set at write time.
        if (Build.VERSION.SDK_INT >= 33) {
            areaPrefecture = bundle.getSerializable(HomeSearchOptions.KEY_PREFECTURE, AreaPrefecture.class);
        } else {
            areaPrefecture = (AreaPrefecture) bundle.getSerializable(KEY_PREFECTURE);
        }
    }

    //初期化
    public void setDefaultValues() {
        // Keeps the selected prefecture and lastSelectedPrefectureID and resets everything else.
        setDefaultValues(false);
    }

    /**
     * Resets every criterion to empty. Strings become "", flags become false and maps are cleared.
     * Prefecture fields are cleared only when isResetPrefecture is true. Maps and arrays are
     * cleared in place rather than replaced, so references handed out earlier, for example by
     * getLayout_check or getLocationCheckAllEntity, see the reset. mAddress, mPrefectureID,
     * mCityIDstationIDs, mFeature and mStruct are left untouched.
     */
    public void setDefaultValues(boolean isResetPrefecture) {
        if (isResetPrefecture) {
            areaPrefecture = null;
            lastSelectedPrefectureID = null;
        }
        cityIDs.clear();
        stationIDs.clear();
        moneyLower = "";
        moneyUpper = "";
        moneyWithManagement[0] = false;
        moneyWithoutKey[0] = false;
        moneyWithoutDeposit[0] = false;
        moneyWithoutKeyMoney[0] = false;
        walk = "";
        walkWithBus[0] = false;
        floor = "";
        area2 = "";
        layout1.clear();

        buildDate = "";
        typeMansion[0] = false;
        typeApartment[0] = false;
        typeSeparate[0] = false;
        floorFirst[0] = false;
        floorSecond[0] = false;
        floorTop[0] = false;

        structureRebar[0] = false;
        structureSteel[0] = false;
        structureWood[0] = false;
        structureOther[0] = false;

        kodawariOptions.clear();
        featureOptions.clear();

        showStateKodawariOption.clear();

        // Walks the full length of each check array, so all 15 and all 52 entries are cleared.
        for (int i = 0; i < layout_check.length; ++i)
            layout_check[i] = false;

        for (int i = 0; i < kodawari_check.length; ++i)
            kodawari_check[i] = false;

        location_count = 0;
        location_check.clear();

        mLocationFirst = "";
        mLocationSecond = "";
        mLocationThird = "";
        mLocationFourth = "";
        mTimeFirst = "";
        mTimeSecond = "";
        mTimeThird = "";
        mTimeFourth = "";
        mCategoryFirst = "";
        mCategorySecond = "";
        mCategoryThird = "";
        mCategoryFourth = "";
        mTransfersFirst = "";
        mTransfersSecond = "";
        mTransfersThird = "";
        mTransfersFourth = "";
        mLatFirst = "";
        mLatSecond = "";
        mLatThird = "";
        mLatFourth = "";
        mLonFirst = "";
        mLonSecond = "";
        mLonThird = "";
        mLonFourth = "";

        mStationId = "";
        mTerms.clear();
        stationMap.clear();
    }

    // Parcelable interface
    @Override
    public int describeContents() {

        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    // Parcelable interface
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Collections and the prefecture go through a Bundle as Serializable, written first as the
        // Parcel constructor reads it first; strings, flag arrays and the count are written
        // straight to the Parcel after it.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CITYS, cityIDs);
        bundle.putSerializable(KEY_STATIONS, stationIDs);
        bundle.putSerializable(KEY_LAYOUT1, layout1);
        bundle.putSerializable(KEY_KODAWARI_OPTIONS, kodawariOptions);
        bundle.putSerializable(KEY_SHOW_STATE_KODAWARI_OPTIONS, showStateKodawariOption);
        bundle.putSerializable(KEY_LOCATION_CHECK, location_check);
        bundle.putSerializable(KEY_TERMS, mTerms);
        bundle.putSerializable(KEY_STATION_MAP, stationMap);
        bundle.putSerializable(KEY_FEATURE_OPTIONS, featureOptions);
        bundle.putSerializable(KEY_PREFECTURE, areaPrefecture);
        // Everything after the Bundle is positional, and the Parcel constructor reads it back in
        // this same order.
        out.writeBundle(bundle);
        out.writeString(moneyLower);
        out.writeString(moneyUpper);
        out.writeBooleanArray(moneyWithManagement);
        out.writeBooleanArray(moneyWithoutKey);
        out.writeBooleanArray(moneyWithoutDeposit);
        out.writeBooleanArray(moneyWithoutKeyMoney);
        out.writeString(walk);
        out.writeBooleanArray(walkWithBus);
        out.writeString(floor);
        out.writeString(area2);

        out.writeString(buildDate);
        out.writeBooleanArray(typeMansion);
        out.writeBooleanArray(typeApartment);
        out.writeBooleanArray(typeSeparate);

        out.writeBooleanArray(floorFirst);
        out.writeBooleanArray(floorSecond);
        out.writeBooleanArray(floorTop);

        // Written directly rather than into the Bundle, so its position in this sequence is fixed.
        out.writeSerializable(lastSelectedPrefectureID);

        out.writeBooleanArray(layout_check);
        out.writeBooleanArray(kodawari_check);
        out.writeInt(location_count);

        out.writeString(mLocationFirst);
        out.writeString(mLocationSecond);
        out.writeString(mLocationThird);
        out.writeString(mLocationFourth);
        out.writeString(mTimeFirst);
        out.writeString(mTimeSecond);
        out.writeString(mTimeThird);
        out.writeString(mTimeFourth);
        out.writeString(mCategoryFirst);
        out.writeString(mCategorySecond);
        out.writeString(mCategoryThird);
        out.writeString(mCategoryFourth);
        out.writeString(mTransfersFirst);
        out.writeString(mTransfersSecond);
        out.writeString(mTransfersThird);
        out.writeString(mTransfersFourth);
        out.writeString(mLatFirst);
        out.writeString(mLatSecond);
        out.writeString(mLatThird);
        out.writeString(mLatFourth);
        out.writeString(mLonFirst);
        out.writeString(mLonSecond);
        out.writeString(mLonThird);
        out.writeString(mLonFourth);
        out.writeString(mStationId);
        // The structure flags come last; the constructor reads them after the Bundle's mTerms and
        // stationMap entries.
        out.writeBooleanArray(structureRebar);
        out.writeBooleanArray(structureSteel);
        out.writeBooleanArray(structureWood);
        out.writeBooleanArray(structureOther);
    }

    // Getter and Setter

    public AreaPrefecture getAreaPrefecture() {
        return areaPrefecture;
    }

    public void setAreaPrefecture(AreaPrefecture areaPrefecture) {
        this.areaPrefecture = areaPrefecture;
    }

    public String getMoneyLower() {
        return moneyLower;
    }

    public void setMoneyLower(String lower) {
        this.moneyLower = lower;
    }

    public String getMoneyUpper() {
        return moneyUpper;
    }

    public void setMoneyUpper(String upper) {
        this.moneyUpper = upper;
    }

    public boolean getMoneyWithManagement() {
        return moneyWithManagement[0];
    }

    public void setMoneyWithManagement(boolean flag) {
        moneyWithManagement[0] = flag;
    }

    public boolean getMoneyWithoutKey() {
        return moneyWithoutKey[0];
    }

    public void setMoneyWithoutKey(boolean flag) {
        moneyWithoutKey[0] = flag;
    }

    public boolean getMoneyWithoutDeposit() {
        // The derivation runs once, because the new array is kept afterwards. Call order matters.
        // If getMoneyWithoutKeyMoney runs first, it clears moneyWithoutKey, and this method then
        // derives false.
        if (moneyWithoutDeposit == null) {
            // Field may be missing after deserialization; derive it from moneyWithoutKey
            moneyWithoutDeposit = new boolean[1];
            if (moneyWithoutKey[0]) {
                moneyWithoutDeposit[0] = true;
            }
        }
        return moneyWithoutDeposit[0];
    }

    public void setMoneyWithoutDeposit(boolean flag) {
        moneyWithoutDeposit[0] = flag;
    }

    public boolean getMoneyWithoutKeyMoney() {
        // Runs only while the array is null. Afterwards getMoneyWithoutKey returns false for an
        // object that had that flag set, because the flag has moved here.
        if (moneyWithoutKeyMoney == null) {
            // Field may be missing after deserialization; move the moneyWithoutKey flag over to it
            moneyWithoutKeyMoney = new boolean[1];
            if (moneyWithoutKey[0]) {
                moneyWithoutKeyMoney[0] = true;
                moneyWithoutKey[0] = false;
            }

        }
        return moneyWithoutKeyMoney[0];
    }

    public void setMoneyWithoutKeyMoney(boolean flag) {
        moneyWithoutKeyMoney[0] = flag;
    }

    /**
     * Returns a new list in HashMap order. Changing the list does not change the selection, but
     * its AreaCity elements are the stored objects.
     */
    public ArrayList<AreaCity> getCityAllEntity() {
        ArrayList<AreaCity> result = new ArrayList<AreaCity>();
        HashMap<String, AreaCity> entities = cityIDs;
        for (AreaCity city : entities.values()) {
            result.add(city);
        }
        return result;
    }

    /**
     * A city added again under the same id replaces the earlier AreaCity with its towns.
     */
    public void addCityEntity(String cityID, AreaCity city) {
        cityIDs.put(cityID, city);
    }

    /**
     * Removes the city only when it has no towns left. A city that still has towns stays selected,
     * so callers must remove its towns first or use removeCityAll. An unknown id does nothing.
     */
    public void removeCityEntity(String cityID) {
        AreaCity ac = cityIDs.get(cityID);
        if (ac != null && ac.getTowns().size() == 0)
            cityIDs.remove(cityID);
    }

    public void removeCityAll() {
        cityIDs.clear();
    }

    /**
     * Removes one town, then drops the city through removeCityEntity once its town list is empty.
     * For example, a city with towns A and B stays after removing A and is removed after removing
     * B.
     */
    public void removeTownEntity(String cityID, String townID) {
        AreaCity ac = cityIDs.get(cityID);
        if (ac == null)
            return;

        ac.removeTown(townID);

        if (ac.getTowns().isEmpty())
            removeCityEntity(cityID);
    }

    /**
     * Like getCityAllEntity, this is a new list over the stored station objects in HashMap order.
     */
    public ArrayList<AreaStation> getStationAllEntity() {
        ArrayList<AreaStation> result = new ArrayList<AreaStation>();
        HashMap<String, AreaStation> entities = stationIDs;

        for (AreaStation station : entities.values()) {
            result.add(station);
        }
        return result;
    }

    public void addStationEntity(String stationId, AreaStation station) {
        stationIDs.put(stationId, station);
    }

    /**
     * Removing an id that is not present does nothing.
     */
    public void removeStationEntity(String stationId) {
        stationIDs.remove(stationId);
    }

    public void removeStationAll() {
        stationIDs.clear();
    }

    /**
     * Maps a key to a list of stations. The map itself and the lists are stored as given.
     */
    private HashMap<String, List<NavitimeStationModel>> stationMap = new HashMap<>();

    /**
     * Merges the given map into stationMap, so a key already present gets the new list. A null or
     * empty argument is ignored, and nothing is removed.
     */
    public void addStationMapEntity(HashMap<String, List<NavitimeStationModel>> station) {
        if (station == null || station.isEmpty()) {
            return;
        }

        for (Map.Entry<String, List<NavitimeStationModel>> entry: station.entrySet()) {
            stationMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns the live map, so changes by the caller change this object.
     */
    public HashMap<String, List<NavitimeStationModel>> getAllStationMapEntity() {
        return stationMap;
    }

    public void removeAllStationMapEntity() {
        stationMap.clear();
    }

    /**
     * Writes to the same stationIDs map as addStationEntity, so a location key equal to a station
     * id replaces that station.
     */
    public void addLocationEntity(String location, AreaStation station) {
        stationIDs.put(location, station);
    }

    public String getWalk() {
        return walk;
    }

    public void setWalk(String walk) {
        this.walk = walk;
    }

    public boolean getWalkWithBus() {
        return walkWithBus[0];
    }

    public void setWalkWithBus(boolean flag) {
        this.walkWithBus[0] = flag;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Returns null when the layout id was never added.
     */
    public String getLayout(String layoutID) {
        return layout1.get(layoutID);
    }

    public void addLayout(String layoutID, String layout) {
        layout1.put(layoutID, layout);
    }

    public void removeLayout(String layoutID) {
        layout1.remove(layoutID);
    }

    public String getArea() {
        return area2;
    }

    public void setArea(String area) {
        this.area2 = area;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public boolean getTypeMansion() {
        return typeMansion[0];
    }

    public void setTypeMansion(boolean flag) {
        this.typeMansion[0] = flag;
    }

    public boolean getTypeApartment() {
        return typeApartment[0];
    }

    public void setTypeApartment(boolean flag) {
        this.typeApartment[0] = flag;
    }

    public boolean getTypeSeparate() {
        return typeSeparate[0];
    }

    public void setTypeSeparate(boolean flag) {
        this.typeSeparate[0] = flag;
    }

    //Floor Method (1st, 2nd, Top) begin
    public boolean getFloorFirst() {
        // Rebuilds a missing array as false before reading it.
        if (floorFirst == null) {
            floorFirst = new boolean[1];
        }
        return floorFirst[0];
    }

    /**
     * Writes index 0 of the existing array. For example, with floorSecond true,
     * setFloorFirst(true) leaves only floorFirst true, while setFloorFirst(false) changes nothing
     * else.
     */
    public void setFloorFirst(boolean flag) {
        this.floorFirst[0] = flag;
        if (flag) {
            this.floorSecond[0] = false;
            this.floorTop[0] = false;
        }
    }

    public boolean getFloorSecond() {
        // Derived once, when the array is missing. A non-empty floor2 option gives true unless
        // ex24 is also non-empty. For example, floor2 "x" alone gives true, while floor2 "x" with
        // ex24 "y" gives false, since getFloorTop then reports the top floor.
        if (floorSecond == null) {
            floorSecond = new boolean[1];

            // Derive from the "floor2" kodawari option unless "ex24" (top floor) is also set
            boolean bFloorSecond = false;
            if (kodawariOptions.containsKey("floor2")) {
                String value = kodawariOptions.get("floor2");
                if (!value.equals(""))
                    bFloorSecond = true;
            }
            if (kodawariOptions.containsKey("ex24") && !kodawariOptions.get("ex24").equals("")) {
                bFloorSecond = false;
            }

            if (bFloorSecond) {
                floorSecond[0] = true;
            }


        }
        return floorSecond[0];
    }

    /**
     * Same exclusivity rule as setFloorFirst: true clears the first and top flags.
     */
    public void setFloorSecond(boolean flag) {
        this.floorSecond[0] = flag;

        if (flag) {
            this.floorFirst[0] = false;
            this.floorTop[0] = false;
        }
    }

    public boolean getFloorTop() {
        // When missing, true only if the ex24 option exists with a non-empty value.
        if (floorTop == null) {
            floorTop = new boolean[1];

            if (kodawariOptions.containsKey("ex24")) {
                String value = kodawariOptions.get("ex24");
                if (!value.equals(""))
                    floorTop[0] = true;
            }

        }
        return floorTop[0];
    }

    /**
     * True clears the first and second floor flags, so at most one of the three is true after any
     * setter call.
     */
    public void setFloorTop(boolean flag) {
        this.floorTop[0] = flag;

        if (flag) {
            this.floorFirst[0] = false;
            this.floorSecond[0] = false;
        }
    }
    //Floor Method end

    public boolean getStructureRebar() {
        // The four structure getters only rebuild a missing array as false; no value is derived
        // from options.
        if (structureRebar == null) {
            structureRebar = new boolean[1];

        }
        return structureRebar[0];
    }

    public void setStructureRebar(boolean flag) {
        this.structureRebar[0] = flag;

    }

    public boolean getStructureSteel() {
        if (structureSteel == null) {
            structureSteel = new boolean[1];
        }
        return structureSteel[0];
    }

    public void setStructureSteel(boolean flag) {
        this.structureSteel[0] = flag;
    }

    public boolean getStructureWood() {
        if (structureWood == null) {
            structureWood = new boolean[1];

        }
        return structureWood[0];
    }

    public void setStructureWood(boolean flag) {
        this.structureWood[0] = flag;
    }

    /**
     * Reads structureOther; there is no separate field for this name.
     */
    public boolean getStructureBlock() {
        if (structureOther == null) {
            structureOther = new boolean[1];

        }
        return structureOther[0];
    }

    public void setStructureBlock(boolean flag) {
        this.structureOther[0] = flag;
    }

    public AreaPrefecture getLastSelectedPrefectureID() {
        return lastSelectedPrefectureID;
    }

    public void setLastSelectedPrefectureID(AreaPrefecture lastSelectedPrefectureID) {
        this.lastSelectedPrefectureID = lastSelectedPrefectureID;
    }

    public String getKodawariOption(String key) {
        return kodawariOptions.get(key);
    }

    /**
     * Returns a snapshot of the values in HashMap order, so editing the list leaves the options
     * unchanged.
     */
    public List<String> getKodawariOptionValues() {
        if (kodawariOptions == null) {
            kodawariOptions = new HashMap<>();
        }
        return new ArrayList<>(kodawariOptions.values());
    }

    /**
     * Only whether the value is empty matters in createSearchRequestParams; for ordinary keys, any
     * value becomes 1 in the request.
     */
    public void addKodawariOption(String key, String param) {
        kodawariOptions.put(key, param);
    }

    public void removeKodawariOption(String key) {
        kodawariOptions.remove(key);
    }

    public void removeAllKodawariOption() {
        kodawariOptions.clear();
    }

    /**
     * Returns the HashMap's live key view, so removing a key through it removes the option.
     */
    public Set<String> getKodawariOptionKeySet() {
        return kodawariOptions.keySet();
    }

    /**
     * Putting an existing key replaces its value, but only keys affect the request.
     */
    public void addFeatureOption(int key, String param) {
        if (featureOptions == null) {
            featureOptions = new HashMap<>();
        }
        featureOptions.put(key, param);
    }

    public void removeAllFeatureOption() {
        if (featureOptions == null) {
            featureOptions = new HashMap<>();
        } else {
            featureOptions.clear();
        }
    }

    /**
     * Returns the live key view, and getFeatureOptionSet iterates it directly.
     */
    public Set<Integer> getFeatureOptionKeySet() {
        if (featureOptions == null) {
            featureOptions = new HashMap<>();
        }
        return featureOptions.keySet();
    }

    public List<String> getFeatureOptionValues() {
        if (featureOptions == null) {
            featureOptions = new HashMap<>();
        }
        return new ArrayList<>(featureOptions.values());
    }

    /**
     * Maps each feature key to its KodawariOption through the shared provider and skips keys the
     * provider returns null for. The result is a HashSet, so its order is not fixed, and the
     * feature parameter built from it has no fixed word order.
     */
    public Set<KodawariOption> getFeatureOptionSet() {
        HashSet<KodawariOption> kodawaris = new HashSet<>();

        Set<Integer> kodawariKeys = getFeatureOptionKeySet();
        KodawariOptionProvider provider = KodawariOptionProvider.shared();
        for (Integer codeIndex : kodawariKeys) {
            KodawariOption kodawari = provider.getOption(codeIndex);

            if (kodawari != null) {
                kodawaris.add(kodawari);
            }
        }

        return kodawaris;
    }

    /**
     * Tests only that the key is present, even with an empty value. createSearchRequestParams
     * sends s_story only for a non-empty value.
     */
    public boolean isStorys10() {
        return getKodawariOptionKeySet().contains("storys10");
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public boolean[] getLayout_check() {
        return layout_check;
    }

    /**
     * The new array must have length 15, or reading this object back from a Parcel fails.
     */
    public void setLayout_check(boolean[] layout_check) {
        this.layout_check = layout_check;
    }

    public int getLocationCnt() {
        return location_count;
    }

    public void setLocationCnt(int count) {
        this.location_count = count;
    }

    /**
     * Returns null, not false, for a code that was never added.
     */
    public Boolean getLocationCheckEntity(String station_code) {
        return location_check.get(station_code);
    }

    public HashMap<String, Boolean> getLocationCheckAllEntity() {
        return location_check;
    }

    public void addLocationCheckEntity(String station_code, boolean flag) {
        location_check.put(station_code, flag);
    }

    public void removeLocationCheckEntity(String station_code) {
        location_check.remove(station_code);
    }

    public String getLocationFirst() {
        return mLocationFirst;
    }

    public void setLocationFirst(String locationFirst) {
        mLocationFirst = locationFirst;
    }

    public String getLocationSecond() {
        return mLocationSecond;
    }

    public void setLocationSecond(String second) {
        mLocationSecond = second;
    }

    public String getLocationThird() {
        return mLocationThird;
    }

    public void setLocationThird(String third) {
        mLocationThird = third;
    }

    public String getLocationFourth() {
        return mLocationFourth;
    }

    public void setLocationFourth(String fourth) {
        mLocationFourth = fourth;
    }

    public String getTimeFirst() {
        return mTimeFirst;
    }

    public void setTimeFirst(String first) {
        mTimeFirst = first;
    }

    public String getTimeSecond() {
        return mTimeSecond;
    }

    public void setTimeSecond(String second) {
        mTimeSecond = second;
    }

    public String getTimeThird() {
        return mTimeThird;
    }

    public void setTimeThird(String third) {
        mTimeThird = third;
    }

    public String getTimeFourth() {
        return mTimeFourth;
    }

    public void setTimeFourth(String fourth) {
        mTimeFourth = fourth;
    }

    public String getCategoryFirst() {
        return mCategoryFirst;
    }

    public void setCategoryFirst(String first) {
        mCategoryFirst = first;
    }

    public String getCategorySecond() {
        return mCategorySecond;
    }

    public void setCategorySecond(String second) {
        mCategorySecond = second;
    }

    public String getCategoryThird() {
        return mCategoryThird;
    }

    public void setCategoryThird(String third) {
        mCategoryThird = third;
    }

    public String getCategoryFourth() {
        return mCategoryFourth;
    }

    public void setCategoryFourth(String fourth) {
        mCategoryFourth = fourth;
    }

    public String getTransfersFirst() {
        return mTransfersFirst;
    }

    public void setTransfersFirst(String first) {
        mTransfersFirst = first;
    }

    public String getTransfersSecond() {
        return mTransfersSecond;
    }

    public void setTransfersSecond(String second) {
        mTransfersSecond = second;
    }

    public String getTransfersThird() {
        return mTransfersThird;
    }

    public void setTransfersThird(String third) {
        mTransfersThird = third;
    }

    public String getTransfersFourth() {
        return mTransfersFourth;
    }

    public void setTransfersFourth(String fourth) {
        mTransfersFourth = fourth;
    }

    public String getLatFirst() {
        return mLatFirst;
    }

    public void setLatFirst(String first) {
        mLatFirst = first;
    }

    public String getLatSecond() {
        return mLatSecond;
    }

    public void setLatSecond(String second) {
        mLatSecond = second;
    }

    public String getLatThird() {
        return mLatThird;
    }

    public void setLatThird(String third) {
        mLatThird = third;
    }

    public String getLatFourth() {
        return mLatFourth;
    }

    public void setLatFourth(String fourth) {
        mLatFourth = fourth;
    }

    public String getLonFirst() {
        return mLonFirst;
    }

    public void setLonFirst(String first) {
        mLonFirst = first;
    }

    public String getLonSecond() {
        return mLonSecond;
    }

    public void setLonSecond(String second) {
        mLonSecond = second;
    }

    public String getLonThird() {
        return mLonThird;
    }

    public void setLonThird(String third) {
        mLonThird = third;
    }

    public String getLonFourth() {
        return mLonFourth;
    }

    public void setLonFourth(String fourth) {
        mLonFourth = fourth;
    }

    public String getStationId() {
        return mStationId;
    }

    public void setStationId(String stationId) {
        mStationId = stationId;
    }


    public void setAddress(String address) {
        mAddress = address;
    }

    public void setPrefectureID(String prefectureID) {
        mPrefectureID = prefectureID;
    }

    public void setCityIDstationIDs(String cityIDstationIDs) {
        mCityIDstationIDs = cityIDstationIDs;
    }

    public void setFeature(String feature) {
        mFeature = feature;
    }

    public void setStruct(String struct) {
        mStruct = struct;
    }

    /**
     * Logs the whole map at debug level, then returns a new list of its values in HashMap order.
     */
    public ArrayList<SearchData> getTermsAllEntity() {
        Timber.d("getTermsAllEntity() mTerms is %s", mTerms.toString());
        ArrayList<SearchData> result = new ArrayList<>();
        for (SearchData data : mTerms.values()) {
            result.add(data);
        }
        return result;
    }

    public void addTermsEntity(String stationId, SearchData search) {
        mTerms.put(stationId, search);
    }

    public void removeTermsAll() {
        mTerms.clear();
    }

    /**
     * Resets only the twenty-four slot strings. mStationId, mTerms and the station maps keep their
     * contents.
     */
    public void removeLocationsAll() {
        mLocationFirst = "";
        mLocationSecond = "";
        mLocationThird = "";
        mLocationFourth = "";
        mTimeFirst = "";
        mTimeSecond = "";
        mTimeThird = "";
        mTimeFourth = "";
        mCategoryFirst = "";
        mCategorySecond = "";
        mCategoryThird = "";
        mCategoryFourth = "";
        mTransfersFirst = "";
        mTransfersSecond = "";
        mTransfersThird = "";
        mTransfersFourth = "";
        mLatFirst = "";
        mLatSecond = "";
        mLatThird = "";
        mLatFourth = "";
        mLonFirst = "";
        mLonSecond = "";
        mLonThird = "";
        mLonFourth = "";
    }

    /**
     * Overwrites this object with the original's values. Maps are copied with HashMap.clone, which
     * copies the map but shares the value objects. A null prefecture in the original leaves this
     * object's prefecture unchanged. When the original lacks floor flags, old floor options are
     * turned into flags and compacted out of kodawari_check. This target's arrays must exist,
     * since they are written at index 0.
     */
    public void copy(HomeSearchOptions original) {
        if (original.areaPrefecture != null) this.areaPrefecture = original.areaPrefecture.clone();
        this.cityIDs = (HashMap<String, AreaCity>) original.cityIDs.clone();
        this.stationIDs = (HashMap<String, AreaStation>) original.stationIDs.clone();
        this.moneyLower = original.moneyLower;
        this.moneyUpper = original.moneyUpper;
        this.moneyWithManagement[0] = original.moneyWithManagement[0];
        this.moneyWithoutKey[0] = original.moneyWithoutKey[0];
        // Both newer money flags are copied only when the original has both; otherwise they are
        // rebuilt from moneyWithoutKey.
        if (original.moneyWithoutDeposit != null && original.moneyWithoutKeyMoney != null) {
            this.moneyWithoutDeposit[0] = original.moneyWithoutDeposit[0];
            this.moneyWithoutKeyMoney[0] = original.moneyWithoutKeyMoney[0];
        }
        else {
            // Missing flags are derived from moneyWithoutKey
            this.moneyWithoutDeposit[0] = false;
            this.moneyWithoutKeyMoney[0] = false;
            if (this.moneyWithoutKey[0]) {
                this.moneyWithoutDeposit[0] = true;
                this.moneyWithoutKeyMoney[0] = true;
            }


        }
        this.walk = original.walk;
        this.walkWithBus[0] = original.walkWithBus[0];
        this.floor = original.floor;
        this.area2 = original.area2;

        this.layout_check = original.layout_check;

        this.layout1 = (HashMap<String, String>) original.layout1.clone();

        this.buildDate = original.buildDate;
        this.typeMansion[0] = original.typeMansion[0];
        this.typeApartment[0] = original.typeApartment[0];
        this.typeSeparate[0] = original.typeSeparate[0];

        this.kodawari_check = original.kodawari_check;
        this.kodawariOptions = (HashMap<String, String>) original.kodawariOptions.clone();
        this.lastSelectedPrefectureID = original.lastSelectedPrefectureID;

        this.showStateKodawariOption = (HashMap<String, String>) original.showStateKodawariOption.clone();

        // The else branch runs when any floor array in the original is null, that is, for an
        // object whose stream carried no floor flags.
        if (original.floorFirst != null && original.floorSecond != null && original.floorTop != null) {
            this.floorFirst[0] = original.floorFirst[0];
            this.floorSecond[0] = original.floorSecond[0];
            this.floorTop[0] = original.floorTop[0];
        } else {

            // 初期値はすべて無しで
            this.floorFirst[0] = false;
            this.floorSecond[0] = false;
            this.floorTop[0] = false;

            // Convert the old floor kodawari options ("ex24" at index 13, "floor2" at index 4) to the floor flags
            if (kodawariOptions.containsKey("ex24") && this.kodawari_check[13]) {
                this.floorTop[0] = true;
                kodawariOptions.remove("ex24");
                if (kodawariOptions.containsKey("floor2") && this.kodawari_check[4]) {
                    this.floorSecond[0] = false;
                    kodawariOptions.remove("floor2");
                }
            } else if (kodawariOptions.containsKey("floor2") && this.kodawari_check[4]) {
                this.floorSecond[0] = true;
                kodawariOptions.remove("floor2");
            }

            // Drop the converted entries from the check array
            for (int i = 13; i < this.kodawari_check.length - 1; ++i) {
                this.kodawari_check[i] = this.kodawari_check[i + 1];
            }

            for (int i = 4; i < this.kodawari_check.length - 1; ++i) {
                this.kodawari_check[i] = this.kodawari_check[i + 1];
            }

            // The first loop leaves index 51 unchanged, so it is cleared here after both shifts.
            this.kodawari_check[this.kodawari_check.length - 1] = false;

        }

        // When any structure array is missing in the original, all four flags become false.
        if (original.structureRebar != null && original.structureSteel != null &&
                original.structureWood != null && original.structureOther != null) {
            this.structureRebar[0] = original.structureRebar[0];
            this.structureSteel[0] = original.structureSteel[0];
            this.structureWood[0] = original.structureWood[0];
            this.structureOther[0] = original.structureOther[0];
        } else {
            this.structureRebar[0] = false;
            this.structureSteel[0] = false;
            this.structureWood[0] = false;
            this.structureOther[0] = false;
        }

        // A null map in the original leaves this object's featureOptions as it was.
        if (original.featureOptions != null) {
            this.featureOptions = (HashMap<Integer, String>) original.featureOptions.clone();
        }

        // A null first slot is taken to mean all twenty-four slot strings are absent, so all are
        // set to "".
        if (original.mLocationFirst == null) {
            this.mLocationFirst = "";
            this.mLocationSecond = "";
            this.mLocationThird = "";
            this.mLocationFourth = "";
            this.mTimeFirst = "";
            this.mTimeSecond = "";
            this.mTimeThird = "";
            this.mTimeFourth = "";
            this.mCategoryFirst = "";
            this.mCategorySecond = "";
            this.mCategoryThird = "";
            this.mCategoryFourth = "";
            this.mTransfersFirst = "";
            this.mTransfersSecond = "";
            this.mTransfersThird = "";
            this.mTransfersFourth = "";
            this.mLatFirst = "";
            this.mLatSecond = "";
            this.mLatThird = "";
            this.mLatFourth = "";
            this.mLonFirst = "";
            this.mLonSecond = "";
            this.mLonThird = "";
            this.mLonFourth = "";
        } else {
            this.mLocationFirst = original.mLocationFirst;
            this.mLocationSecond = original.mLocationSecond;
            this.mLocationThird = original.mLocationThird;
            this.mLocationFourth = original.mLocationFourth;
            this.mTimeFirst = original.mTimeFirst;
            this.mTimeSecond = original.mTimeSecond;
            this.mTimeThird = original.mTimeThird;
            this.mTimeFourth = original.mTimeFourth;
            this.mCategoryFirst = original.mCategoryFirst;
            this.mCategorySecond = original.mCategorySecond;
            this.mCategoryThird = original.mCategoryThird;
            this.mCategoryFourth = original.mCategoryFourth;
            this.mTransfersFirst = original.mTransfersFirst;
            this.mTransfersSecond = original.mTransfersSecond;
            this.mTransfersThird = original.mTransfersThird;
            this.mTransfersFourth = original.mTransfersFourth;
            this.mLatFirst = original.mLatFirst;
            this.mLatSecond = original.mLatSecond;
            this.mLatThird = original.mLatThird;
            this.mLatFourth = original.mLatFourth;
            this.mLonFirst = original.mLonFirst;
            this.mLonSecond = original.mLonSecond;
            this.mLonThird = original.mLonThird;
            this.mLonFourth = original.mLonFourth;
        }

        // A null map clears this object's map instead of replacing it, so the field never becomes
        // null here.
        if (original.mTerms == null) {
            this.mTerms.clear();
        } else {
            this.mTerms = (HashMap<String, SearchData>) original.mTerms.clone();
        }

        if (original.stationMap == null) {
            this.stationMap.clear();
        } else {
            this.stationMap = (HashMap<String, List<NavitimeStationModel>>) original.stationMap.clone();
        }
    }

    /**
     * Builds and returns a new object from the argument; the receiver's own state is not read.
     * setDefaultValues runs first, so every string starts as "" and every map starts empty before
     * values are copied. Unlike copy, each city is cloned individually, the check arrays are
     * cloned, and kodawari_check is not compacted after the floor conversion.
     */
    public HomeSearchOptions clone(HomeSearchOptions original) {
        HomeSearchOptions clone = new HomeSearchOptions();
        clone.setDefaultValues();
        if (original.areaPrefecture != null) clone.areaPrefecture = original.areaPrefecture.clone();
        clone.cityIDs = new HashMap<>();

        for (Map.Entry<String, AreaCity> entity: original.cityIDs.entrySet()) {
            try {
                // A city whose clone throws CloneNotSupportedException is logged and left out of
                // the result.
                clone.cityIDs.put(entity.getKey(), entity.getValue().clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Stations are copied with a shallow map clone, so the AreaStation objects are shared with
        // the original.
        clone.stationIDs = (HashMap<String, AreaStation>) original.stationIDs.clone();
        clone.moneyLower = original.moneyLower;
        clone.moneyUpper = original.moneyUpper;
        clone.moneyWithManagement[0] = original.moneyWithManagement[0];
        clone.moneyWithoutKey[0] = original.moneyWithoutKey[0];
        // Uses the same derivation as copy: when either newer flag is missing, both follow
        // moneyWithoutKey.
        if (original.moneyWithoutDeposit != null && original.moneyWithoutKeyMoney != null) {
            clone.moneyWithoutDeposit[0] = original.moneyWithoutDeposit[0];
            clone.moneyWithoutKeyMoney[0] = original.moneyWithoutKeyMoney[0];
        }
        else {
            // Missing flags are derived from moneyWithoutKey
            clone.moneyWithoutDeposit[0] = false;
            clone.moneyWithoutKeyMoney[0] = false;
            if (clone.moneyWithoutKey[0]) {
                clone.moneyWithoutDeposit[0] = true;
                clone.moneyWithoutKeyMoney[0] = true;
            }


        }
        clone.walk = original.walk;
        clone.walkWithBus[0] = original.walkWithBus[0];
        clone.floor = original.floor;
        clone.area2 = original.area2;

        clone.layout_check = original.layout_check.clone();

        clone.layout1 = (HashMap<String, String>) original.layout1.clone();

        clone.buildDate = original.buildDate;
        clone.typeMansion[0] = original.typeMansion[0];
        clone.typeApartment[0] = original.typeApartment[0];
        clone.typeSeparate[0] = original.typeSeparate[0];

        clone.kodawari_check = original.kodawari_check.clone();
        clone.kodawariOptions = (HashMap<String, String>) original.kodawariOptions.clone();
        clone.lastSelectedPrefectureID = original.lastSelectedPrefectureID;

        clone.showStateKodawariOption = (HashMap<String, String>) original.showStateKodawariOption.clone();

        if (original.floorFirst != null && original.floorSecond != null && original.floorTop != null) {
            clone.floorFirst[0] = original.floorFirst[0];
            clone.floorSecond[0] = original.floorSecond[0];
            clone.floorTop[0] = original.floorTop[0];
        } else {

            // 初期値はすべて無しで
            clone.floorFirst[0] = false;
            clone.floorSecond[0] = false;
            clone.floorTop[0] = false;

            // Convert the old floor kodawari options ("ex24" at index 13, "floor2" at index 4) to the floor flags
            if (clone.kodawariOptions.containsKey("ex24") && clone.kodawari_check[13]) {
                clone.floorTop[0] = true;
                clone.kodawariOptions.remove("ex24");
                if (clone.kodawariOptions.containsKey("floor2") && clone.kodawari_check[4]) {
                    clone.floorSecond[0] = false;
                    clone.kodawariOptions.remove("floor2");
                }
            } else if (clone.kodawariOptions.containsKey("floor2") && clone.kodawari_check[4]) {
                clone.floorSecond[0] = true;
                clone.kodawariOptions.remove("floor2");
            }

        }

        if (original.structureRebar != null && original.structureSteel != null &&
                original.structureWood != null && original.structureOther != null) {
            clone.structureRebar[0] = original.structureRebar[0];
            clone.structureSteel[0] = original.structureSteel[0];
            clone.structureWood[0] = original.structureWood[0];
            clone.structureOther[0] = original.structureOther[0];
        } else {
            clone.structureRebar[0] = false;
            clone.structureSteel[0] = false;
            clone.structureWood[0] = false;
            clone.structureOther[0] = false;
        }

        if (original.featureOptions != null) {
            clone.featureOptions = (HashMap<Integer, String>) original.featureOptions.clone();
        }

        if (original.mLocationFirst == null) {
            clone.mLocationFirst = "";
            clone.mLocationSecond = "";
            clone.mLocationThird = "";
            clone.mLocationFourth = "";
            clone.mTimeFirst = "";
            clone.mTimeSecond = "";
            clone.mTimeThird = "";
            clone.mTimeFourth = "";
            clone.mCategoryFirst = "";
            clone.mCategorySecond = "";
            clone.mCategoryThird = "";
            clone.mCategoryFourth = "";
            clone.mTransfersFirst = "";
            clone.mTransfersSecond = "";
            clone.mTransfersThird = "";
            clone.mTransfersFourth = "";
            clone.mLatFirst = "";
            clone.mLatSecond = "";
            clone.mLatThird = "";
            clone.mLatFourth = "";
            clone.mLonFirst = "";
            clone.mLonSecond = "";
            clone.mLonThird = "";
            clone.mLonFourth = "";
        } else {
            clone.mLocationFirst = original.mLocationFirst;
            clone.mLocationSecond = original.mLocationSecond;
            clone.mLocationThird = original.mLocationThird;
            clone.mLocationFourth = original.mLocationFourth;
            clone.mTimeFirst = original.mTimeFirst;
            clone.mTimeSecond = original.mTimeSecond;
            clone.mTimeThird = original.mTimeThird;
            clone.mTimeFourth = original.mTimeFourth;
            clone.mCategoryFirst = original.mCategoryFirst;
            clone.mCategorySecond = original.mCategorySecond;
            clone.mCategoryThird = original.mCategoryThird;
            clone.mCategoryFourth = original.mCategoryFourth;
            clone.mTransfersFirst = original.mTransfersFirst;
            clone.mTransfersSecond = original.mTransfersSecond;
            clone.mTransfersThird = original.mTransfersThird;
            clone.mTransfersFourth = original.mTransfersFourth;
            clone.mLatFirst = original.mLatFirst;
            clone.mLatSecond = original.mLatSecond;
            clone.mLatThird = original.mLatThird;
            clone.mLatFourth = original.mLatFourth;
            clone.mLonFirst = original.mLonFirst;
            clone.mLonSecond = original.mLonSecond;
            clone.mLonThird = original.mLonThird;
            clone.mLonFourth = original.mLonFourth;
        }

        if (original.mTerms == null) {
            clone.mTerms.clear();
        } else {
            clone.mTerms = (HashMap<String, SearchData>) original.mTerms.clone();
        }

        // Reads through the getter, which returns the original's live map; clone then copies it
        // shallowly.
        HashMap<String, List<NavitimeStationModel>> _original = original.getAllStationMapEntity();
        if (_original == null) clone.stationMap.clear();
        else clone.stationMap = (HashMap<String, List<NavitimeStationModel>>) _original.clone();
        return clone;
    }

    /**
     * Uses old-version location handling with encoding on, then joins entries as key=value pairs
     * separated by &. The order follows HashMap iteration and is not fixed. For example, a map
     * holding e_walk=10 and layout1=A gives either e_walk=10&layout1=A or the reverse. Values
     * other than feature and struct are not URL-encoded here.
     */
    public String createSearchRequestParamsString() {
        Map<String, String> params = createSearchRequestParams(false);


        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(params.get(key));
            sb.append("&");
        }
        String result;
        // Drops the trailing &. An empty map gives "".
        if (sb.toString().length() > 0) {
            result = sb.substring(0, sb.length() - 1);
        } else {
            result = "";
        }

        Timber.d("createSearchRequestParams = [" + result + "]");
        return result;
    }

    public Map<String, String> createSearchRequestParams(boolean isOldVersion) {
        return createSearchRequestParams(isOldVersion, true);
    }

    /**
     * The encode flag affects only the feature and struct values, which are URL-encoded as UTF-8.
     * Every other value is put as stored. Parameters are added group by group, and later floor
     * handling may overwrite s_floor and ex24 set by the option keys.
     */
    public Map<String, String> createSearchRequestParams(boolean isOldVersion, boolean encode) {

        HashMap<String, String> params = new HashMap<>();

        // The management flag selects the suffix. For example, with the flag on, lower "5" and
        // upper "" give s_money0=5 and hasMoney0=1 and no e_money0. With neither bound set, no
        // money parameter is sent.
        if (moneyWithManagement[0]) {
            boolean isRequired_hasMoney = false;
            if (moneyLower != null && moneyLower.equals("") == false) {
                params.put("s_money0", moneyLower);
                isRequired_hasMoney = true;
            }
            if (moneyUpper != null && moneyUpper.equals("") == false) {
                params.put("e_money0", moneyUpper);
                isRequired_hasMoney = true;
            }
            if (isRequired_hasMoney) {
                params.put("hasMoney0", "1");
            }
        } else {
            boolean isRequired_hasMoney = false;
            if (moneyLower != null && moneyLower.equals("") == false) {
                params.put("s_money1", moneyLower);
                isRequired_hasMoney = true;
            }
            if (moneyUpper != null && moneyUpper.equals("") == false) {
                params.put("e_money1", moneyUpper);
                isRequired_hasMoney = true;
            }
            if (isRequired_hasMoney) {
                params.put("hasMoney1", "1");
            }

        }
        // moneyWithoutKey[]を参照しない
        if (moneyWithoutKeyMoney != null && moneyWithoutDeposit != null) {
            if (moneyWithoutKeyMoney[0] && moneyWithoutDeposit[0]) {
                params.put("ex14", "1");
            } else if (moneyWithoutDeposit[0]) {
                params.put("ex15", "1");
            } else if (moneyWithoutKeyMoney[0]) {
                params.put("ex16", "1");
            }

        }

        List<AreaCity> citys = getCityAllEntity();
        ArrayList<String> cityIDList, cityIDstrVec;
        cityIDList = new ArrayList<String>();
        cityIDstrVec = new ArrayList<String>();

        boolean isOld = false;
        StringBuilder addrs = new StringBuilder();
        // In old-version mode, the address lists town-less cities as prefecture name plus city
        // name and lists every town in the other cities.
        if (isOldVersion == true) {
            for (AreaCity city : citys) {
                if (city.getTowns().isEmpty()) {
                    addrs.append(String.format(
                            "%s%s", city.getPrefectureName(), city.getCityName()));
                    addrs.append(",");
                } else {
                    for (AreaTownModel town : city.getTowns()) {
                        addrs.append(String.format(
                                "%s%s%s",
                                town.getCityGroupName(),
                                town.getCityName(),
                                town.getTownName()));
                        addrs.append(",");
                    }
                }
            }

            // The trailing comma is cut off. The stored mAddress is used only when no city
            // produced any text.
            if (addrs.length() != 0) {
                params.put("address",
                        addrs.substring(0, addrs.length() - 1));
                Timber.d(String.format("address=%s", addrs.substring(0, addrs.length() - 1)));
            } else {
                if (mAddress != null && mAddress.length() > 0) {
                    params.put("address", mAddress);
                }
            }

            for (AreaStation station : getStationAllEntity()) {
                cityIDstrVec.add(station.getStationCode());
            }

            // City codes are sent only when no city has towns selected
            for (AreaCity city : citys) {
                cityIDList.add(city.getCityCode());
                if (!city.getTowns().isEmpty()) {
                    isOld = true;
                }
            }

            // In this mode, one city with towns is enough to drop every city code, including those
            // of town-less cities.
            if (isOld) {
                cityIDList.clear();
            }
        } else {
            // In new-version mode, only towns go into the address, and each town-less city is sent
            // by its city code instead.
            for (AreaCity city : citys) {
                if (!city.getTowns().isEmpty()) {
                    for (AreaTownModel town : city.getTowns()) {
                        addrs.append(String.format(
                                "%s%s%s",
                                town.getCityGroupName(),
                                town.getCityName(),
                                town.getTownName()));
                        addrs.append(",");
                    }
                }
            }

            if (addrs.length() != 0) {
                params.put("address",
                        addrs.substring(0, addrs.length() - 1));
                Timber.d(String.format("address=%s", addrs.substring(0, addrs.length() - 1)));
            } else {
                if (mAddress != null && mAddress.length() > 0) {
                    params.put("address", mAddress);
                }
            }
            for (AreaStation station : getStationAllEntity()) {
                cityIDstrVec.add(station.getStationCode());
            }

            for (AreaCity city : citys) {
                if (city.getTowns().isEmpty()) {
                    cityIDList.add(city.getCityCode());
                }
            }
        }
        // Station codes come first, then city codes. For example, stations S1 and S2 and a
        // town-less city C1 give cityIDstationIDs=S1,S2,C1.
        cityIDstrVec.addAll(cityIDList);

        StringBuilder cityIDstationIDs_ = new StringBuilder();
        for (String city_code : cityIDstrVec) {
            cityIDstationIDs_.append(city_code);
            cityIDstationIDs_.append(",");
        }


        // Falls back in order: the stored mCityIDstationIDs, then the selected prefecture's code
        // as prefID, then mPrefectureID. prefID is sent only when no city or station code exists.
        if (cityIDstationIDs_.length() != 0) {
            params.put("cityIDstationIDs", cityIDstationIDs_.substring(0, cityIDstationIDs_.length() - 1));
            params.put("p_cityIDstationIDs", "eq");
        } else {
            if (mCityIDstationIDs != null && mCityIDstationIDs.length() > 0) {
                params.put("cityIDstationIDs", mCityIDstationIDs);
                params.put("p_cityIDstationIDs", "eq");
            } else if (areaPrefecture != null) {
                params.put("prefID", areaPrefecture.getPrefectureCode());
            } else {
                if (mPrefectureID != null && !mPrefectureID.isEmpty()) {
                    params.put("prefID", mPrefectureID);
                }
            }
        }

        String walk_ = walk;
        if (walk_ != null && !walk_.equals("")) {
            if (walkWithBus[0]) {
                params.put("e_bus", walk_);
            } else {
                params.put("e_walk", walk_);
            }
        }

        // Values are joined in HashMap order, for example A,B; an empty map sends nothing.
        if (layout1.size() > 0) {
            StringBuilder layout_ = new StringBuilder();
            for (String s : layout1.values()) {
                layout_.append(s).append(",");
            }
            params.put("layout1", layout_.substring(0, layout_.length() - 1));
        }

        if (area2 != null && !area2.equals("")) {
            params.put("s_floorArea1", area2);
        }

        if (buildDate != null && !buildDate.equals("")) {
            params.put("buildingAge", buildDate);
        }

        ArrayList<String> buildStructures = new ArrayList<>();
        if (typeMansion[0]) buildStructures.add("1");
        if (typeApartment[0]) buildStructures.add("2");
        if (typeSeparate[0]) buildStructures.add("3");
        if (buildStructures.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String s : buildStructures) {
                builder.append(s).append(",");
            }
            params.put("typeID", builder.substring(0, builder.length() - 1));
        }

        // Works on a copy so the removals below never change the stored options.
        HashMap<String, String> oparam_ = new HashMap<String, String>(kodawariOptions);
        // A storys10 entry with an empty value is not consumed here and is sent as storys10=1 by
        // the loop below.
        if (oparam_.containsKey("storys10") && !oparam_.get("storys10").equals("")) {
            params.put("s_story", "10");
            oparam_.remove("storys10");
        }
        // Top floor takes precedence over the second-floor-or-above option
        if (oparam_.containsKey("ex24") && !oparam_.get("ex24").equals("")) {
            params.put("ex24", "1");
            oparam_.remove("ex24");
            if (oparam_.containsKey("floor2") && !oparam_.get("floor2").equals("")) {
                oparam_.remove("floor2");
            }
        } else if (oparam_.containsKey("floor2") && !oparam_.get("floor2").equals("")) {
            params.put("s_floor", VALUE_FLOOR_2ND);
            oparam_.remove("floor2");
        }

        // Every key still left is sent with the value 1, whatever its stored value; the stored
        // values themselves are never sent.
        for (String key : oparam_.keySet()) {
            params.put(key, "1");
        }

        StringBuilder oparamkey = new StringBuilder();
        // Feature strings are joined with single spaces and trimmed, for example "a b".
        for (KodawariOption kOption : getFeatureOptionSet()) {
            oparamkey.append(" ").append(kOption.feature);
        }

        // UTF-8 is a charset every Java platform must support, so the catch block is not reached
        // in practice.
        try {
            if (oparamkey.length() > 0) {

                if (encode == true) params.put("feature", URLEncoder.encode(oparamkey.toString().trim(), "UTF-8"));
                else params.put("feature", oparamkey.toString().trim());
            } else {
                // mFeature is used only when no feature key maps to an option. p_feature=kw is put
                // in either case.
                if (mFeature != null && mFeature.length() > 0) {
                    params.put("feature", mFeature);
                }
            }
            params.put("p_feature", "kw");
        } catch (UnsupportedEncodingException e) {
        }

        // The first-floor flag sets both bounds to the same value, so the range covers exactly
        // that floor.
        if (floorFirst != null && floorFirst[0]) {
            params.put("s_floor", VALUE_FLOOR_1ST);
            params.put("e_floor", VALUE_FLOOR_1ST);
        }

        if (floorSecond != null && floorSecond[0]) {
            // When the first-floor flag has already put e_floor, this removes it and keeps s_floor
            // at the first-floor value. Otherwise s_floor gets the second-floor value. For
            // example, floorSecond alone gives s_floor=VALUE_FLOOR_2ND and no e_floor.
            if (params.remove("e_floor") == null) {
                params.put("s_floor", VALUE_FLOOR_2ND);
            }
        }

        // Puts ex24=1 whether or not the ex24 option key already did so.
        if (floorTop != null && floorTop[0]) {
            params.put("ex24", "1");
        }

        StringBuilder estates = new StringBuilder();
        int structCount = 0;
        // Each set flag appends a comma and its keyword. For example, rebar plus wood yields two
        // keywords, each preceded by a comma.
        if (structureRebar != null && structureRebar[0]) {
            estates.append(",\u9244\u7b4b\u7cfb");
            structCount++;
        }
        if (structureSteel != null && structureSteel[0]) {
            estates.append(",\u9244\u9aa8\u7cfb");
            structCount++;
        }
        if (structureWood != null && structureWood[0]) {
            estates.append(",\u6728\u9020\u7cfb");
            structCount++;
        }
        if (structureOther != null && structureOther[0]) {
            estates.append(",\u30d6\u30ed\u30c3\u30af\u69cb\u9020");
            structCount++;
        }
        // All four structures selected means no structure filter
        if (structCount == 4) {
            estates.setLength(0);
        }
        // substring(1) drops the leading comma. For example, ",X,Y" becomes "X,Y" before it is
        // optionally encoded.
        if (estates.length() > 0) {
            String struct_kw = estates.toString();
            try {
                params.put("struct", encode == true ? URLEncoder.encode(struct_kw.substring(1), "UTF-8") : struct_kw.substring(1));
                params.put("p_struct", "kw");
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            // mStruct is used only when no structure flag produced a keyword, including the case
            // where all four were set and cleared.
            if (mStruct != null && mStruct.length() > 0) {
                params.put("struct", mStruct);
                params.put("p_struct", "kw");
            }
        }

        Timber.d("createSearchRequestParams() params is %s", params.toString());
        return params;
    }

    /**
     * True when a prefecture, a city or a station is selected. The Navitime station map and the
     * route slots are not checked.
     */
    public boolean shouldRegisterRequest() {
        return areaPrefecture != null ||
                !cityIDs.isEmpty() ||
                !stationIDs.isEmpty();
    }

    /**
     * Checks cities, stations and the station map. A selected prefecture alone still counts as
     * empty here.
     */
    public boolean isEmptyLocations() {
        return getCityAllEntity().isEmpty()
                && getStationAllEntity().isEmpty()
                && getAllStationMapEntity().isEmpty();
    }
}
