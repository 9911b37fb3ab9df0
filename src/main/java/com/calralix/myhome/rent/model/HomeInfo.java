/*
 * Holds one rental listing as a flat set of display strings, sort keys and flags. Three static
 * factories build it: two take every value as arguments, and one reads a detail JSON object plus
 * an optional access object, preferring the access object for location and layout fields. The JSON
 * factory also derives the access lines, station IDs, home ID and calendars from raw strings.
 * Instances cross Android components through Parcelable, where the constructor reads fields in
 * exactly the order writeToParcel writes them, and can also go through Java serialization. Helper
 * methods turn the stored strings into build age text, station walk times, coordinates and a path
 * parameter cut from the smartphone URL.
 */
package com.calralix.myhome.rent.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel;
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel;
import com.calralix.myhome.rent.infra.repositories.home_search.entities.ResponseHomeSearchGroupsPositionCoordinateEntity;
import com.calralix.myhome.rent.util.CMSDateUtil;
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * After construction only the multiple-inquiry, hidden and favorite flags change, through their
 * setters; every other field is set by a factory or by the Parcel constructor.
 */
public class HomeInfo implements Parcelable, Serializable {
    /**
     * Keys read by createInstance(JSONObject, JSONObject). Keys with the v_ prefix are read as
     * display strings; the sort keys without it are read with getInt, except buildDate and
     * expDate, which are parsed as dates.
     */
    private static final String KEY_SMARTPHONE_URL = "smartphoneUrl";
    private static final String KEY_CITY_ID = "cityID";
    private static final String KEY_CLIENT = "v_client";
    private static final String KEY_ACCESS = "v_access";
    private static final String KEY_EX3 = "ex3";
    private static final String KEY_EX5 = "ex5";
    private static final String KEY_EX100 = "ex100";
    private static final String KEY_EX74 = "ex74";
    private static final String KEY_RAILWAY = "v_railway";
    private static final String KEY_STATION = "v_station";
    private static final String KEY_ADDRESS = "v_address";
    private static final String KEY_WALK = "v_walk";
    private static final String KEY_BUS = "v_bus";
    private static final String KEY_RENT = "v_rent";
    private static final String KEY_MAINTENANCE_FEE = "v_maintenanceFee";
    private static final String KEY_DEPOSIT = "v_deposit";
    private static final String KEY_REWARD = "v_reward";
    private static final String KEY_LAYOUT1 = "v_layout1";
    private static final String KEY_FLOOR = "v_floor";
    private static final String KEY_STORY = "v_story";
    private static final String KEY_FLOOR_AREA1 = "v_floorArea1";
    private static final String KEY_BUILD_DATE = "v_buildDate";
    private static final String KEY_TYPE = "v_type";
    private static final String KEY_SORT_FLOOR_AREA1 = "floorArea1";
    private static final String KEY_SORT_LAYOUT1 = "layout1";
    private static final String KEY_SORT_BUS = "bus";
    private static final String KEY_SORT_RENT = "rent";
    private static final String KEY_EXP_DATE = "expDate";
    private static final String KEY_SORT_BUILD_DATE = "buildDate";
    private static final String KEY_SORT_RENT_AND_FEE = "rentAndMaintenanceFee";
    private static final String KEY_IS_NEWLY = "isNewly";
    private static final String KEY_TYPE_ID = "typeID";
    private static final String KEY_PSID = "PSID";
    private static final String KEY_CLIENT_ID = "clientID";
    private static final String KEY_CLIENT_LOGO_URL = "clientLogoURL";
    private static final String KEY_GROUP_ID = "groupID";
    private static final String KEY_DEALER = "v_dealer";
    private static final String KEY_TABLET_URL = "tabletUrl";
    private static final String KEY_HOUSING_IMG_PLAN_URL = "housingImgUrl_plan";
    private static final String KEY_HOUSING_IMG_INTERIOR_URL = "housingImgUrl_interior";
    private static final String KEY_BIG_HOUSING_IMG = "housingImgUrl_big";
    private static final String KEY_STATION_ID = "stationIDs";
    private static final String KEY_POSITION_COORDINATES = "positionCoordinates";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_INQUIRY_URL = "inquiryUrl";
    private static final String KEY_STATION_AND_WALKS = "stationAndWalks";
    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible;
     * changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -2930285731293227576L;
    /**
     * Required by Parcelable; each instance is rebuilt through the private Parcel constructor, so
     * that constructor and writeToParcel must stay in step.
     */
    public static final Parcelable.Creator<HomeInfo> CREATOR = new Parcelable.Creator<HomeInfo>() {
        public HomeInfo createFromParcel(Parcel in) {
            return new HomeInfo(in);
        }

        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };
    public static final List<String> nativePartnersOfPropertyKey = new ArrayList<>(Arrays.asList("suumof", "homesf", "athomef"));

    private final int BUFFER = 1;
    /**
     * Months in a year; getBuildAge adds it when the current month is earlier than the build
     * month, so the month count stays positive.
     */
    private final int BUFFER_YEAR = 12;

    /**
     * Counts the rent segment itself plus the three path segments after it that
     * multipleInquiryParameter keeps.
     */
    private static final int MULTIPLE_INQUIRY_PATHS_NUMBER = 4;

    /**
     * Client and listing identifiers and URLs, always copied from the detail object by the JSON
     * factory.
     */
    private String mClient;
    private String mClientID;
    private String mClientLogoURL;
    private String mPSID;
    private String mGroupID;
    private String mDealer;
    private String mTabletURL;
    private String mSmartphoneURL;

    private String mHousingImagePlanURL;
    private String mHousingImageInteriorURL;
    private String mBigHousingImgURL;
    /**
     * Last path segment of the smartphone URL; set by the JSON factory and restored from a parcel,
     * while both argument factories leave it null.
     */
    private String mHomeId;

    /**
     * First three comma-separated entries of the access string, split out by setAccessInfo; later
     * fields stay null when the string has fewer entries.
     */
    private String mAccessInfo1;
    private String mAccessInfo2;
    private String mAccessInfo3;


    /**
     * Display strings shown as given; the JSON factory takes railway through rent from whichever
     * object carries location data.
     */
    private String mRailway;
    private String mStation;
    private String mAddress;
    private String mWalk;
    private String mBus;
    private String mRent;
    private String mMaintenanceFee;
    private String mDeposit;
    private String mReward;
    private String mLayout1;
    private String mFloor;
    private String mStory;
    private String mFloorArea1;
    private String mBuildDate;
    private String mType;

    /**
     * Integer and calendar keys used for ordering, kept apart from the display strings above so
     * sorting never parses text.
     */
    private boolean mNewly;
    private int mSortFloorArea;
    private int mSortLayout1;
    private int mSortBus;
    private int mSortRent;
    private int mSortRentWithFee;
    private Calendar mSortBuildDate;
    private Calendar mExpDate;
    private int mTypeID;
    private String mCityID;
    private boolean mIsMultipleInquiryChecked;             // 複数ioqurry　チェック管理用
    /**
     * These flags are never read from JSON; callers set them, and they survive a parcel round trip
     * because writeToParcel writes them last.
     */
    private boolean mIsHidden;
    private boolean mIsFavorite;
    /**
     * mStationID is the first space-separated token of the raw station ID list; mStationIDs is
     * that list, which the JSON factory may rebuild from mStationAndWalks.
     */
    private String mStationID;
    private String mStationIDs;
    /**
     * Coordinates are stored as strings; getPositionCoordinate parses them and yields null when
     * either is missing or not a number.
     */
    private String mLatitude;
    private String mLongitude;
    private String mInquiryURL;
    /**
     * In the JSON factory each flag is true when its key is present with any value other than the
     * string 0.
     */
    private boolean isEx3;
    private boolean isEx5;
    private boolean isEx74;
    private boolean isEx100;
    /**
     * Comma-separated entries of the form walk:bus:stationId, parsed by getTimeToStation and used
     * by the JSON factory to rebuild mStationIDs.
     */
    private String mStationAndWalks;

    /**
     * Leaves every field at its Java default; the factories fill it in.
     */
    public HomeInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later value into the wrong field.
     */
    private HomeInfo(Parcel in) {
        mClient = in.readString();
        mClientID = in.readString();
        mClientLogoURL = in.readString();
        mPSID = in.readString();
        mGroupID = in.readString();
        mDealer = in.readString();
        mTabletURL = in.readString();
        mSmartphoneURL = in.readString();
        mAccessInfo1 = in.readString();
        mAccessInfo2 = in.readString();
        mAccessInfo3 = in.readString();
        mRailway = in.readString();
        mStation = in.readString();
        mAddress = in.readString();
        mWalk = in.readString();
        mBus = in.readString();
        mRent = in.readString();
        mMaintenanceFee = in.readString();
        mDeposit = in.readString();
        mReward = in.readString();
        mLayout1 = in.readString();
        mFloor = in.readString();
        mStory = in.readString();
        mFloorArea1 = in.readString();
        mBuildDate = in.readString();
        mType = in.readString();
        mSortFloorArea = in.readInt();
        mSortLayout1 = in.readInt();
        mSortBus = in.readInt();
        mSortRent = in.readInt();
        mSortRentWithFee = in.readInt();
        // Calendars travel as epoch milliseconds. A null sort build date was written as 0, so it
        // comes back as an epoch calendar rather than null.
        long sortBuildDate = in.readLong();
        long expDate = in.readLong();
        mTypeID = in.readInt();
        mNewly = in.readInt() == 1;

        mSortBuildDate = Calendar.getInstance(Locale.JAPAN);
        mSortBuildDate.setTimeInMillis(sortBuildDate);
        mExpDate = Calendar.getInstance(Locale.JAPAN);
        mExpDate.setTimeInMillis(expDate);

        mStationID = in.readString();
        mStationIDs = in.readString();
        mHousingImagePlanURL = in.readString();
        mHousingImageInteriorURL = in.readString();
        mBigHousingImgURL = in.readString();
        mHomeId = in.readString();
        mInquiryURL = in.readString();
        mCityID = in.readString();
        mLatitude = in.readString();
        mLongitude = in.readString();
        mStationAndWalks = in.readString();
        // Booleans travel as ints written as 1 or 0; any other value reads as false.
        isEx3 = in.readInt() == 1;
        isEx5 = in.readInt() == 1;
        isEx74 = in.readInt() == 1;
        isEx100 = in.readInt() == 1;
        // The three caller-managed flags come last, matching the tail of writeToParcel.
        mIsMultipleInquiryChecked = in.readInt() == 1;
        mIsHidden = in.readInt() == 1;
        mIsFavorite = in.readInt() == 1;
    }

    public String getClient() {
        return mClient;
    }

    public String getClientID() {
        return mClientID;
    }

    public String getClientLogoURL() {
        return mClientLogoURL;
    }

    public String getPSID() {
        return mPSID;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public String getDealer() {
        return mDealer;
    }

    public String getTabletURL() {
        return mTabletURL;
    }

    public String getSmartphoneURL() {
        return mSmartphoneURL;
    }

    /**
     * Returns the same big image URL as getBigHousingImgURL.
     */
    public String getHousingImgURL() {
        return this.mBigHousingImgURL;
    }

    public String getAccessInfo1() {
        return mAccessInfo1;
    }

    public String getAccessInfo2() {
        return mAccessInfo2;
    }

    public String getAccessInfo3() {
        return mAccessInfo3;
    }

    public String getRailway() {
        return mRailway;
    }

    public String getStation() {
        return mStation;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getWalk() {
        return mWalk;
    }

    public String getBus() {
        return mBus;
    }

    public String getRent() {
        return mRent;
    }

    public String getMaintenanceFee() {
        return mMaintenanceFee;
    }

    public String getDeposit() {
        return mDeposit;
    }

    public String getReward() {
        return mReward;
    }

    public String getLayout1() {
        return mLayout1;
    }

    public String getFloor() {
        return mFloor;
    }

    public String getStory() {
        return mStory;
    }

    public String getFloorArea1() {
        return mFloorArea1;
    }

    public String getBuildDate() {
        return mBuildDate;
    }

    public String getType() {
        return mType;
    }

    public boolean isNewly() {
        return mNewly;
    }

    public int getSortFloorArea() {
        return mSortFloorArea;
    }

    public int getSortLayout1() {
        return mSortLayout1;
    }

    public int getSortBus() {
        return mSortBus;
    }

    public int getSortRent() {
        return mSortRent;
    }

    public int getSortRentWithFee() {
        return mSortRentWithFee;
    }

    public Calendar getSortBuildDate() {
        return mSortBuildDate;
    }

    public Calendar getExpDate() {
        return mExpDate;
    }

    public int getTypeID() {
        return mTypeID;
    }

    public String getCityID() {
        return mCityID;
    }

    public String getStationID() {
        return mStationID;
    }

    public String getStationIDs() {
        return mStationIDs;
    }

    public String getHousingImagePlanURL() {
        return mHousingImagePlanURL;
    }

    public String getHousingImageInteriorURL() {
        return mHousingImageInteriorURL;
    }
    public String getBigHousingImgURL() {
        return mBigHousingImgURL;
    }

    public boolean getMultipleInquiryChecked() {
        return mIsMultipleInquiryChecked;
    }

    public boolean getIsHidden() {
        return mIsHidden;
    }

    public String getStationAndWalks() {
        return mStationAndWalks;
    }

    public boolean getIsFavorite() {
        return mIsFavorite;
    }

    public String getHomeId() {
        return mHomeId;
    }

    public String getInquiryURL() {
        return mInquiryURL;
    }

    public boolean isEx3() {
        return isEx3;
    }

    public boolean isEx5() {
        return isEx5;
    }

    public boolean isEx74() {
        return isEx74;
    }

    public boolean isEx100() {
        return isEx100;
    }

    /**
     * Copies each argument into its field without validation. The inquiry URL and home ID stay
     * null. Coordinates are set only when positionCoordinate is given, converted with
     * Double.toString.
     */
    public static HomeInfo createInstance(
            String client, String clientID, String clientLogoURL, String psid, String groupId
            , String dealer, String tabletURL, String smartphoneURL, String accessInfo1, String accessInfo2, String accessInfo3
            , String railway, String station, String address, String walk, String bus, String rent
            , String maintenanceFee, String deposit, String reward
            , String layout1, String floor, String story, String floorArea1, String buildDate, String type
            , int sortFloorArea, int sortLayout1, int sortBus, int sortRent, int sortRentWithFee
            , Calendar sortBuildDate, Calendar expDate
            , int typeID, boolean newly, String cityID
            , String stationID, String stationIDs, String housingImagePlanURL, String housingImageInteriorURL, String bigHousingImgURL
            , boolean isMultipleInquiryChecked, boolean ex3, boolean ex5, boolean ex74, boolean ex100, String stationAndWalks,
            @Nullable ResponseHomeSearchGroupsPositionCoordinateEntity positionCoordinate) {

        HomeInfo ret = new HomeInfo();
        ret.mClient = client;
        ret.mClientID = clientID;
        ret.mClientLogoURL = clientLogoURL;
        ret.mPSID = psid;
        ret.mGroupID = groupId;
        ret.mDealer = dealer;
        ret.mTabletURL = tabletURL;
        ret.mSmartphoneURL = smartphoneURL;
        ret.mAccessInfo1 = accessInfo1;
        ret.mAccessInfo2 = accessInfo2;
        ret.mAccessInfo3 = accessInfo3;
        ret.mRailway = railway;
        ret.mStation = station;
        ret.mAddress = address;
        ret.mWalk = walk;
        ret.mBus = bus;
        ret.mRent = rent;
        ret.mMaintenanceFee = maintenanceFee;
        ret.mDeposit = deposit;
        ret.mReward = reward;
        ret.mLayout1 = layout1;
        ret.mFloor = floor;
        ret.mStory = story;
        ret.mFloorArea1 = floorArea1;
        ret.mBuildDate = buildDate;
        ret.mType = type;
        ret.mSortFloorArea = sortFloorArea;
        ret.mSortLayout1 = sortLayout1;
        ret.mSortBus = sortBus;
        ret.mSortRent = sortRent;
        ret.mSortRentWithFee = sortRentWithFee;
        ret.mSortBuildDate = sortBuildDate;
        ret.mExpDate = expDate;
        ret.mTypeID = typeID;
        ret.mNewly = newly;
        ret.mCityID = cityID;
        ret.mStationID = stationID;
        ret.mStationIDs = stationIDs;
        ret.mHousingImagePlanURL = housingImagePlanURL;
        ret.mHousingImageInteriorURL = housingImageInteriorURL;
        ret.mBigHousingImgURL = bigHousingImgURL;
        ret.mIsMultipleInquiryChecked = isMultipleInquiryChecked;
        ret.isEx3 = ex3;
        ret.isEx5 = ex5;
        ret.isEx74 = ex74;
        ret.isEx100 = ex100;
        ret.mStationAndWalks = stationAndWalks;
        if (positionCoordinate != null) {
            // A latitude of 35.5 is stored as the string 35.5, which getPositionCoordinate parses
            // back to the same double.
            ret.mLatitude = Double.toString(positionCoordinate.getLatitude());
            ret.mLongitude = Double.toString(positionCoordinate.getLongitude());
        }

        return ret;
    }

    /**
     * Differs from the overload above only in also storing inquiryURL and in taking
     * positionCoordinate before stationAndWalks; mHomeId stays null here as well.
     */
    public static HomeInfo createInstance(
            String client, String clientID, String clientLogoURL, String psid, String groupId
            , String dealer, String tabletURL, String smartphoneURL, String accessInfo1, String accessInfo2, String accessInfo3
            , String railway, String station, String address, String walk, String bus, String rent
            , String maintenanceFee, String deposit, String reward
            , String layout1, String floor, String story, String floorArea1, String buildDate, String type
            , int sortFloorArea, int sortLayout1, int sortBus, int sortRent, int sortRentWithFee
            , Calendar sortBuildDate, Calendar expDate
            , int typeID, boolean newly, String cityID
            , String stationID, String stationIDs, String housingImagePlanURL, String housingImageInteriorURL, String bigHousingImgURL, String inquiryURL
            , boolean isMultipleInquiryChecked, boolean ex3, boolean ex5, boolean ex74, boolean ex100, @Nullable ResponseHomeSearchGroupsPositionCoordinateEntity positionCoordinate, String stationAndWalks) {

        HomeInfo ret = new HomeInfo();
        if (positionCoordinate != null) {
            ret.mLatitude = Double.toString(positionCoordinate.getLatitude());
            ret.mLongitude = Double.toString(positionCoordinate.getLongitude());
        }

        ret.mStationAndWalks = stationAndWalks;
        ret.mClient = client;
        ret.mClientID = clientID;
        ret.mClientLogoURL = clientLogoURL;
        ret.mPSID = psid;
        ret.mGroupID = groupId;
        ret.mDealer = dealer;
        ret.mTabletURL = tabletURL;
        ret.mSmartphoneURL = smartphoneURL;
        ret.mAccessInfo1 = accessInfo1;
        ret.mAccessInfo2 = accessInfo2;
        ret.mAccessInfo3 = accessInfo3;
        ret.mRailway = railway;
        ret.mStation = station;
        ret.mAddress = address;
        ret.mWalk = walk;
        ret.mBus = bus;
        ret.mRent = rent;
        ret.mMaintenanceFee = maintenanceFee;
        ret.mDeposit = deposit;
        ret.mReward = reward;
        ret.mLayout1 = layout1;
        ret.mFloor = floor;
        ret.mStory = story;
        ret.mFloorArea1 = floorArea1;
        ret.mBuildDate = buildDate;
        ret.mType = type;
        ret.mSortFloorArea = sortFloorArea;
        ret.mSortLayout1 = sortLayout1;
        ret.mSortBus = sortBus;
        ret.mSortRent = sortRent;
        ret.mSortRentWithFee = sortRentWithFee;
        ret.mSortBuildDate = sortBuildDate;
        ret.mExpDate = expDate;
        ret.mTypeID = typeID;
        ret.mNewly = newly;
        ret.mCityID = cityID;
        ret.mStationID = stationID;
        ret.mStationIDs = stationIDs;
        ret.mHousingImagePlanURL = housingImagePlanURL;
        ret.mHousingImageInteriorURL = housingImageInteriorURL;
        ret.mBigHousingImgURL = bigHousingImgURL;
        ret.mInquiryURL = inquiryURL;

        ret.mIsMultipleInquiryChecked = isMultipleInquiryChecked;
        ret.isEx3 = ex3;
        ret.isEx5 = ex5;
        ret.isEx74 = ex74;
        ret.isEx100 = ex100;

        return ret;
    }

    /**
     * When access is non-null, the access line, location, layout, sort floor area, type ID, city
     * ID and station fields come from it. Fees, the other sort keys, image URLs, dates and the ex
     * flags always come from detail. A missing required key makes getString or getInt throw
     * JSONException, and a date that fails to parse is rethrown as JSONException, so callers
     * handle one exception type.
     */
    public static HomeInfo createInstance(JSONObject detail, JSONObject access) throws JSONException {
        HomeInfo ret = new HomeInfo();
        // Filled from whichever object supplies location data, and split into the three access
        // lines only after both branches have run.
        String accessInfo = null;
        ret.mClient = detail.getString(KEY_CLIENT);
        ret.mClientID = detail.getString(KEY_CLIENT_ID);
        ret.mClientLogoURL = detail.getString(KEY_CLIENT_LOGO_URL);
        ret.mPSID = detail.getString(KEY_PSID);
        ret.mGroupID = detail.getString(KEY_GROUP_ID);
        ret.mDealer = detail.getString(KEY_DEALER);
        ret.mTabletURL = detail.getString(KEY_TABLET_URL);
        ret.mSmartphoneURL = detail.getString(KEY_SMARTPHONE_URL);
        if (access != null) {
            accessInfo = access.getString(KEY_ACCESS);
            ret.mRailway = access.getString(KEY_RAILWAY);
            ret.mStation = access.getString(KEY_STATION);
            ret.mAddress = access.getString(KEY_ADDRESS);
            ret.mWalk = access.getString(KEY_WALK);
            ret.mBus = access.getString(KEY_BUS);
            ret.mRent = access.getString(KEY_RENT);
            // Coordinates may come nested under positionCoordinates or as top-level latitude and
            // longitude keys. The nested form wins when both exist, and when neither is present
            // both fields stay null.
            if (access.has(KEY_POSITION_COORDINATES)) {
                JSONObject positionCoordinates = access.getJSONObject(KEY_POSITION_COORDINATES);
                ret.mLatitude = positionCoordinates.getString(KEY_LATITUDE);
                ret.mLongitude = positionCoordinates.getString(KEY_LONGITUDE);
            } else if (access.has(KEY_LATITUDE) && access.has(KEY_LONGITUDE)) {
                ret.mLatitude = access.getString(KEY_LATITUDE);
                ret.mLongitude = access.getString(KEY_LONGITUDE);
            }
        } else {
            accessInfo = detail.getString(KEY_ACCESS);
            ret.mRailway = detail.getString(KEY_RAILWAY);
            ret.mStation = detail.getString(KEY_STATION);
            ret.mAddress = detail.getString(KEY_ADDRESS);
            ret.mWalk = detail.getString(KEY_WALK);
            ret.mBus = detail.getString(KEY_BUS);
            ret.mRent = detail.getString(KEY_RENT);
            if (detail.has(KEY_POSITION_COORDINATES)) {
                JSONObject positionCoordinates = detail.getJSONObject(KEY_POSITION_COORDINATES);
                ret.mLatitude = positionCoordinates.getString(KEY_LATITUDE);
                ret.mLongitude = positionCoordinates.getString(KEY_LONGITUDE);
            } else if (detail.has(KEY_LATITUDE) && detail.has(KEY_LONGITUDE)) {
                ret.mLatitude = detail.getString(KEY_LATITUDE);
                ret.mLongitude = detail.getString(KEY_LONGITUDE);
            }
        }
        // setAccessInfo fills the fields on ret in place and returns that same instance, so the
        // reassignment keeps ret unchanged.
        ret = setAccessInfo(ret, accessInfo);
        ret.mMaintenanceFee = detail.getString(KEY_MAINTENANCE_FEE);
        ret.mDeposit = detail.getString(KEY_DEPOSIT);
        ret.mReward = detail.getString(KEY_REWARD);
        // Layout and building fields follow the same rule: the access object when given, otherwise
        // detail.
        if (access != null) {
            ret.mLayout1 = access.getString(KEY_LAYOUT1);
            ret.mFloor = access.getString(KEY_FLOOR);
            ret.mStory = access.getString(KEY_STORY);
            ret.mFloorArea1 = access.getString(KEY_FLOOR_AREA1);
            ret.mBuildDate = access.getString(KEY_BUILD_DATE);
            ret.mType = access.getString(KEY_TYPE);
        } else {
            ret.mLayout1 = detail.getString(KEY_LAYOUT1);
            ret.mFloor = detail.getString(KEY_FLOOR);
            ret.mStory = detail.getString(KEY_STORY);
            ret.mFloorArea1 = detail.getString(KEY_FLOOR_AREA1);
            ret.mBuildDate = detail.getString(KEY_BUILD_DATE);
            ret.mType = detail.getString(KEY_TYPE);
        }
        if (access != null) {
            ret.mSortFloorArea = access.getInt(KEY_SORT_FLOOR_AREA1);
        } else {
            ret.mSortFloorArea = detail.getInt(KEY_SORT_FLOOR_AREA1);
        }

        // Unlike the sort floor area, these sort keys are always read from detail, even when an
        // access object is given.
        ret.mSortLayout1 = detail.getInt(KEY_SORT_LAYOUT1);
        ret.mSortBus = detail.getInt(KEY_SORT_BUS);
        ret.mSortRentWithFee = detail.getInt(KEY_SORT_RENT_AND_FEE);
        ret.mSortRent = detail.getInt(KEY_SORT_RENT);
        // isNewly arrives as an integer; only 1 marks the listing as new.
        ret.mNewly = detail.getInt(KEY_IS_NEWLY) == 1;
        if (access != null) {
            ret.mTypeID = access.getInt(KEY_TYPE_ID);
        } else {
            ret.mTypeID = detail.getInt(KEY_TYPE_ID);
        }

        // Image and inquiry URLs are optional. When absent their fields stay null, and
        // hasInquiryUrl then reports false.
        if (detail.has( KEY_BIG_HOUSING_IMG ) ) {
            ret.mBigHousingImgURL = detail.getString(KEY_BIG_HOUSING_IMG);
        }
        if (detail.has(KEY_HOUSING_IMG_PLAN_URL)) {
            ret.mHousingImagePlanURL = detail.getString(KEY_HOUSING_IMG_PLAN_URL);
        }
        if (detail.has(KEY_HOUSING_IMG_INTERIOR_URL)) {
            ret.mHousingImageInteriorURL = detail.getString(KEY_HOUSING_IMG_INTERIOR_URL);
        }
        if (detail.has(KEY_INQUIRY_URL)) {
            ret.mInquiryURL = detail.getString(KEY_INQUIRY_URL);
        }

        if (access != null) {
            ret.mCityID = access.getString(KEY_CITY_ID);
        } else {
            ret.mCityID = detail.getString(KEY_CITY_ID);
        }

        // stationIDs is required in whichever object is used and throws when missing, while
        // stationAndWalks is optional.
        if (access != null) {
            ret.mStationIDs = access.getString(KEY_STATION_ID);
            if (access.has(KEY_STATION_AND_WALKS)) {
                ret.mStationAndWalks = access.getString(KEY_STATION_AND_WALKS);
            }
        } else {
            ret.mStationIDs = detail.getString(KEY_STATION_ID);
            if (detail.has(KEY_STATION_AND_WALKS)) {
                ret.mStationAndWalks = detail.getString(KEY_STATION_AND_WALKS);
            }
        }

        // Taken before the rebuild below, so mStationID is the first token of the raw stationIDs
        // value: 11 22 gives 11.
        if (ret.mStationIDs != null) {
            ret.mStationID = ret.mStationIDs.split(" ")[0];
        }

        // A non-empty stationAndWalks replaces mStationIDs. Each comma entry contributes its last
        // colon-separated part, and the parts are joined by spaces, so 5:0:123,10:2:456 becomes
        // 123 456.
        if (ret.mStationAndWalks != null && !ret.mStationAndWalks.isEmpty()) {
            String[] stationAndWalks = ret.mStationAndWalks.split(",");
            StringBuilder stationIds = new StringBuilder();
            for (int i = 0; i < stationAndWalks.length; i++) {
                String[] parts = stationAndWalks[i].split(":");
                String nodeId = parts[parts.length - 1];
                if (i != 0) {
                    stationIds.append(" ");
                }
                stationIds.append(nodeId);
            }
            ret.mStationIDs = stationIds.toString();
        }

        try {
            String buildDateString = detail.getString(KEY_SORT_BUILD_DATE);
            // Only the build date gets this substitution; expDate goes to the converter unchanged,
            // and a parse failure in either aborts the whole factory.
            if (buildDateString.equals("0")) {
                buildDateString = "00000000000000";
            }
            ret.mSortBuildDate = CMSDateUtil.convertToCalendar(buildDateString);
            ret.mExpDate = CMSDateUtil.convertToCalendar(detail.getString(KEY_EXP_DATE));
        } catch (ParseException e) {
            // Only the message is carried over into the JSONException; the ParseException is not
            // attached as its cause.
            throw new JSONException(e.getMessage());
        }

        // Derived after the smartphone URL is stored; for a URL whose path ends in a/b/123?k=v the
        // home ID is 123.
        String homeId = extractHomeId(ret.getSmartphoneURL());
        ret.mHomeId = homeId;

        // Any present value other than the exact string 0, such as 1 or 2, sets the flag; a
        // missing key leaves it false.
        if( detail.has( HomeInfo.KEY_EX3 ) ){
            ret.isEx3 = !"0".equals( detail.getString( HomeInfo.KEY_EX3 ) );
        }else{
            ret.isEx3 = false;
        }
        if( detail.has( HomeInfo.KEY_EX5 ) ){
            ret.isEx5 = !"0".equals( detail.getString( HomeInfo.KEY_EX5 ) );
        }else{
            ret.isEx5 = false;
        }
        if( detail.has( HomeInfo.KEY_EX74 ) ){
            ret.isEx74 = !"0".equals( detail.getString( HomeInfo.KEY_EX74 ) );
        }else{
            ret.isEx74 = false;
        }
        if( detail.has( HomeInfo.KEY_EX100 ) ){
            ret.isEx100 = !"0".equals( detail.getString( HomeInfo.KEY_EX100 ) );
        }else{
            ret.isEx100 = false;
        }

        return ret;
    }

    /**
     * Builds a placeholder that carries only a PSID and an expiry at the epoch. That instant is in
     * the past, so isExpired reports true; every other field keeps its default.
     */
    public static HomeInfo createDummyInstance(String psid) {
        HomeInfo ret = new HomeInfo();
        Calendar cal = Calendar.getInstance(Locale.JAPAN);
        cal.setTimeInMillis(0);
        ret.mExpDate = (Calendar) cal.clone();
        ret.mPSID = psid;

        return ret;
    }

    private static String extractHomeId(String smartPhoneURL) {
        // smartphoneURLのパス末尾をhomeIdとして取り出す
        if (TextUtils.isEmpty(smartPhoneURL)) {
            return "";
        }
        // Drops the query first. String.split discards trailing empty segments, so a path ending
        // in a slash yields the segment before it, and a value made only of slashes gives an empty
        // array, which reaches the final return.
        String urlPhrase = smartPhoneURL.split("\\?")[0];
        List<String> separatedArray = new ArrayList<>(Arrays.asList(urlPhrase.split("/")));
        int count = separatedArray.size();
        if (count > 0) {
            return separatedArray.get(count - 1);
        }
        return "";
    }


    public void setMultipleInquiryChecked(boolean isCheked) {
        mIsMultipleInquiryChecked = isCheked;
    }

    public void setIsHidden(boolean isHidden) {
        mIsHidden = isHidden;
    }

    public void setIsFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    /**
     * Assigns the comma-separated parts in order to the three access fields and ignores any parts
     * past the third. A string with fewer parts leaves the remaining fields untouched: a,b sets
     * mAccessInfo1 to a and mAccessInfo2 to b. Trailing empty parts are dropped by split.
     */
    private static HomeInfo setAccessInfo(HomeInfo ret, String accessInfoListString) {
        if (accessInfoListString == null) {
            return ret;
        }
        List<String> accessInfoList = Arrays.asList(accessInfoListString.split(","));
        for (int index = 0; index < accessInfoList.size(); index++) {
            switch (index) {
                case 0:
                    ret.mAccessInfo1 = accessInfoList.get(index);
                    break;
                case 1:
                    ret.mAccessInfo2 = accessInfoList.get(index);
                    break;
                case 2:
                    ret.mAccessInfo3 = accessInfoList.get(index);
                    break;
            }
        }
        return ret;
    }

    /**
     * Returns false when no expiry is set. Otherwise it returns true once the current instant is
     * at or after the expiry, because Calendar.compareTo returns -1 only when now is earlier.
     */
    public boolean isExpired() {
        if (null == mExpDate) {
            return false;
        }

        Calendar today = Calendar.getInstance();
        return (today.compareTo(mExpDate) != -1) ? true : false;
    }

    /**
     * Compares the client ID with three fixed IDs; a null ID gives false, because equals is called
     * on the literals.
     */
    public boolean isNative() {
        String clientID = getClientID();
        return "forrenf".equals(clientID) || "homesf".equals(clientID) || "athomef".equals(clientID);
    }

    /**
     * Returns the inverse of HomeDetailNativeWorkflow.checkProvider for this client and device
     * type: true whenever that check rejects the pair.
     */
    public boolean isHomeDetailWebView(int deviceType) {
        String clientID = getClientID();
        boolean isWorkflow = HomeDetailNativeWorkflow.checkProvider(clientID, deviceType);
        return !isWorkflow;
    }

    public boolean isHomeDetailWebView(boolean isTablet) {
        // Maps a tablet to device type 2 and any other device to 1 before delegating to the int
        // overload.
        int deviceType = isTablet ? 2 : 1;

        return isHomeDetailWebView(deviceType);
    }

    public boolean hasInquiryUrl() {
        return !TextUtils.isEmpty( getInquiryURL() );
    }

    /**
     * Expects builtDate as year/month and returns the no-value placeholder unchanged. Any other
     * shape makes parseInt or the array index throw.
     */
    public String getBuildAge(String builtDate, Resources res) {
        if (builtDate.equals(res.getString(R.string.homeinfo_cell_no_value))) {
            return builtDate;
        }
        Calendar now = Calendar.getInstance();
        int inputYear = Integer.parseInt(builtDate.split("/", 0)[0]);
        int inputMonth = Integer.parseInt(builtDate.split("/", 0)[1]);
        int year_wait = (now.get(Calendar.YEAR)) - (inputYear);
        // Calendar.MONTH counts from zero, so one is added to compare it with the one-based month
        // in the string.
        int month_wait = (now.get(Calendar.MONTH) + 1) - (inputMonth);

        // A build year in the future, or a build month later than the current month in the same
        // year, gives the new-build string.
        if (year_wait < 0 || (0 == year_wait && month_wait < 0)) {
            return res.getString(R.string.homeinfo_cell_build_new);
        } else if (month_wait >= 0) { // 月がプラス、年もプラス
            return
                    year_wait +
                            res.getString(R.string.homeinfo_cell_build_years) +
                            month_wait +
                            res.getString(R.string.homeinfo_cell_build_months);
        } else { // 年＝＞１、月＝＞マイナス
            // When the current month is earlier than the build month, one year is borrowed as
            // twelve months: a year difference of 4, current month 3 and build month 5 give 3
            // years and 10 months.
            String s_year = res.getString(R.string.homeinfo_cell_build_years);
            String s_month = res.getString(R.string.homeinfo_cell_build_months);
            return
                    ((year_wait - 1) + s_year) +
                            (((now.get(Calendar.MONTH) + 1) + BUFFER_YEAR - inputMonth)
                                    + s_month);
        }
    }


    /**
     * Reads mBuildDate in the same "year/month" form as getBuildAge and throws on null or a
     * differently shaped value. Returns the whole years elapsed, one fewer than the year difference
     * when the current month is before the build month, and 0 for a date later than the current
     * month.
     */
    public int getBuildAgeYear() {
        Calendar now = Calendar.getInstance();
        int inputYear = Integer.parseInt(mBuildDate.split("/", 0)[0]);
        int inputMonth = Integer.parseInt(mBuildDate.split("/", 0)[1]);
        int year_wait = (now.get(Calendar.YEAR)) - (inputYear);
        int month_wait = (now.get(Calendar.MONTH) + 1) - (inputMonth);

        if (year_wait < 0 || (0 == year_wait && month_wait < 0)) {
            return 0;
        } else if (month_wait >= 0) { // 月がプラス、年もプラス
            return year_wait;
        } else { // 年＝＞１、月＝＞マイナス
            // A year difference of 1 with the current month before the build month means under
            // twelve months have passed, so this returns 0.
            return year_wait - 1;
        }
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a new field must go in at the
     * same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClient);
        dest.writeString(mClientID);
        dest.writeString(mClientLogoURL);
        dest.writeString(mPSID);
        dest.writeString(mGroupID);
        dest.writeString(mDealer);
        dest.writeString(mTabletURL);
        dest.writeString(mSmartphoneURL);
        dest.writeString(mAccessInfo1);
        dest.writeString(mAccessInfo2);
        dest.writeString(mAccessInfo3);
        dest.writeString(mRailway);
        dest.writeString(mStation);
        dest.writeString(mAddress);
        dest.writeString(mWalk);
        dest.writeString(mBus);
        dest.writeString(mRent);
        dest.writeString(mMaintenanceFee);
        dest.writeString(mDeposit);
        dest.writeString(mReward);
        dest.writeString(mLayout1);
        dest.writeString(mFloor);
        dest.writeString(mStory);
        dest.writeString(mFloorArea1);
        dest.writeString(mBuildDate);
        dest.writeString(mType);
        dest.writeInt(mSortFloorArea);
        dest.writeInt(mSortLayout1);
        dest.writeInt(mSortBus);
        dest.writeInt(mSortRent);
        dest.writeInt(mSortRentWithFee);
        long sortBuildDate = 0;
        if (mSortBuildDate != null) {
            sortBuildDate = mSortBuildDate.getTimeInMillis();
        }
        dest.writeLong(sortBuildDate);
        // mExpDate must be non-null here, since getTimeInMillis is called on it directly, whereas
        // a null sort build date is sent as 0.
        dest.writeLong(mExpDate.getTimeInMillis());
        dest.writeInt(mTypeID);
        dest.writeInt(mNewly ? 1 : 0);

        dest.writeString(mStationID);
        dest.writeString(mStationIDs);
        dest.writeString(mHousingImagePlanURL);
        dest.writeString(mHousingImageInteriorURL);
        dest.writeString(mBigHousingImgURL);
        dest.writeString(mHomeId);

        dest.writeString(mInquiryURL);
        dest.writeString(mCityID);
        dest.writeString(mLatitude);
        dest.writeString(mLongitude);
        dest.writeString(mStationAndWalks);
        dest.writeInt(isEx3 ? 1 : 0);
        dest.writeInt(isEx5 ? 1 : 0);
        dest.writeInt(isEx74 ? 1 : 0);
        dest.writeInt(isEx100 ? 1 : 0);
        dest.writeInt(mIsMultipleInquiryChecked ? 1 : 0);
        dest.writeInt(mIsHidden ? 1 : 0);
        dest.writeInt(mIsFavorite ? 1 : 0);
    }

    /**
     * Splits the smartphone URL on slashes, finds the first segment equal to rent and joins the
     * three segments after it with slashes, so a/rent/x/y/z/w gives x/y/z. Returns null when the
     * URL is null, has no rent segment, or has fewer than three segments after it.
     */
    public String multipleInquiryParameter() {
        String smartPhoneURL = getSmartphoneURL();
        if (smartPhoneURL == null) {
            return null;
        }
        List<String> separatedArray = new ArrayList<>(Arrays.asList(smartPhoneURL.split("/")));
        int rentCut = separatedArray.indexOf("rent") == -1 ? -1 : (int) separatedArray.indexOf("rent") + 1;
        // "rent"に続く3つのパス要素を使う
        if (rentCut == -1 || separatedArray.size() < (rentCut + MULTIPLE_INQUIRY_PATHS_NUMBER - 1)) {
            return null;
        }
        // The view covers indices rentCut to rentCut plus 2, and the size check above guarantees
        // those indices exist.
        separatedArray = separatedArray.subList(rentCut, rentCut + MULTIPLE_INQUIRY_PATHS_NUMBER - 1);
        StringBuilder array = new StringBuilder();
        for (int i = 0; i < separatedArray.size(); i++) {
            if (i > 0) {
                array.append("/");
            }
            array.append(separatedArray.get(i));
        }
        Timber.d("複数応募用パラメータ：%@" + array.toString());
        return array.toString();
    }

    /**
     * Parses each comma entry as walk:bus:stationId into a TimeToStationModel; a null
     * mStationAndWalks gives an empty list.
     */
    public List<TimeToStationModel> getTimeToStation() {
        List<TimeToStationModel> ret = new ArrayList<>();
        if (mStationAndWalks == null) {
            return ret;
        }
        String[] stationAndWalksList = mStationAndWalks.split(",");
        for (String stationAndWalk : stationAndWalksList) {
            // At the first entry with fewer than three parts or a non-numeric time, parsing stops
            // and only the earlier entries are kept: for 5:0:123,x:1:456,7:0:789 the list holds
            // just the first entry.
            String[] dataString = stationAndWalk.split(":");
            try {
                Integer walk = Integer.parseInt(dataString[0]);
                Integer bus = Integer.parseInt(dataString[1]);
                ret.add(new TimeToStationModel(dataString[2], walk, bus));
            } catch (Exception e) {
                break;
            }
        }
        return ret;
    }

    /**
     * Returns null when either string is null or not a valid number, since Double.parseDouble
     * throws and the catch turns any exception into null.
     */
    public PositionCoordinateModel getPositionCoordinate() {
        try {
            double lat = Double.parseDouble(mLatitude);
            double lon = Double.parseDouble(mLongitude);
            return new PositionCoordinateModel(lat, lon);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Nothing written by writeToParcel is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
