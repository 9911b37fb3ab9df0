/*
 * Models one rental property as Gson parses it from JSON, filling each field from the key named in
 * its SerializedName annotation and exposing the values only through getters. Nearly every value,
 * including rent, areas, coordinates and dates, is kept as a String exactly as received, and the
 * reform list is the only collection. isExpired is the one method with logic: it converts the
 * term-of-validity string with CMSDateUtil and compares it with the current time. The class is
 * Parcelable, and writeToParcel and the Parcel constructor handle every field in the same order so
 * CREATOR can rebuild it after an Intent or saved state.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calralix.myhome.rent.util.CMSDateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Has no public constructor, so instances come either from Gson, which sets the private fields by
 * reflection, or from CREATOR through the protected Parcel constructor.
 */
public class HouseData implements Parcelable {
    /**
     * Gson matches JSON keys to these annotation strings, not to field names. Renaming a field
     * leaves parsing unchanged, but editing a key string changes which JSON property fills it, and
     * a key missing from the JSON leaves its field null.
     */
    @SerializedName("propertyProvider")
    private String mPropertyProvider; //業者コード
    @SerializedName("propertyType")
    private String mPropertyType;// 物件コード
    @SerializedName("propertyTitle")
    private String mPropertyTitle; // 物件名
    /**
     * This value, like other flag-like fields such as straightAway and newBuilding, is a string,
     * so any check against it compares text, not booleans.
     */
    @SerializedName("newStock")
    private String mNewStock;
    @SerializedName("straightAway")
    private String mStraightAway; // 即入居可
    @SerializedName("point")
    private String mPoint; // 押さえポイント
    /**
     * Money and area values such as this one stay strings, so arithmetic or numeric formatting has
     * to parse them first.
     */
    @SerializedName("rent")
    private String mRent; // 賃料
    @SerializedName("managementCost")
    private String mManagementCost; // 管理費・共益費
    @SerializedName("housePlan")
    private String mHousePlan; // 間取り
    @SerializedName("exclusiveArea")
    private String mExclusiveArea; // 専有面積
    @SerializedName("depositMoney")
    private String mDepositMoney; // 敷引・保証金
    @SerializedName("keyMoney")
    private String mKeyMoney; // 敷礼
    @SerializedName("propertyAddress")
    private String mPropertyAddress; // 住所
    @SerializedName("propertyPlotFlg")
    private String mPropertyPlotFlg;
    /**
     * Latitude and longitude are strings too, and a map position or distance calculation needs to
     * convert them to numbers.
     */
    @SerializedName("propertyLatitude")
    private String mPropertyLatitude; // 緯度
    @SerializedName("propertyLongitude")
    private String mPropertyLongitude; // 経度
    @SerializedName("transportation")
    private String mTransportation; // 交通手段
    @SerializedName("buildingAge")
    private String mBuildingAge; // 築年数
    @SerializedName("newBuilding")
    private String mNewBuilding; // 新築
    @SerializedName("buildingStorey")
    private String mBuildingStorey; // 建物階
    @SerializedName("stationId")
    private String mStationId; // 沿線CD
    @SerializedName("informationUrlSmp")
    private String mInformationUrlSmp; // 物件詳細URL
    @SerializedName("informationTelNo")
    private String mInformationTelNo; // 窓口TEL
    @SerializedName("informationTelUrl")
    private String mInformationTelUrl; // 窓口遷移URL
    @SerializedName("propertyId")
    private String mPropertyId; // 物件ID
    /**
     * This JSON key is upper case, unlike the camel-case keys around it, and must match the
     * payload exactly.
     */
    @SerializedName("PSID")
    private String mPSID; // 自社物件の整理番号
    /**
     * Disclosure date, term of validity and next update are all kept as raw strings, and only the
     * term of validity is interpreted here, in isExpired.
     */
    @SerializedName("disclosureDate")
    private String mDisclosureDate; // 募集広告に記載した有効な期間(公開日)
    /**
     * isExpired reads this through getTermOfValidity, and an empty string means no expiry
     * comparison is made.
     */
    @SerializedName("termOfValidity")
    private String mTermOfValidity; // 上記情報の更新に有効な日(有効期限)
    @SerializedName("nextUpdateInfo")
    private String mNextUpdateInfo; // 物件概要に関する次回更新予定日
    @SerializedName("buildingConstruction")
    private String mBuildingConstruction; // 建物構造
    @SerializedName("detailLayout")
    private String mDetailLayout; // 詳細間取り
    @SerializedName("unitAmount")
    private String mUnitAmount; // 住戸数
    @SerializedName("balconyArea")
    private String mBalconyArea; // バルコニー面積
    @SerializedName("direction")
    private String mDirection; // 向き
    @SerializedName("renewalFee")
    private String mRenewalFee; // 更新料
    @SerializedName("depreciation")
    private String mDepreciation; // 償却
    @SerializedName("securityMoney")
    private String mSecurityMoney; // 敷金
    @SerializedName("residenceType")
    private String mResidenceType;
    @SerializedName("residenceInsurance")
    private String mResidenceInsurance; // 居住保険
    @SerializedName("premium")
    private String mPremium; // 火災保険
    @SerializedName("suretyCompany")
    private String mSuretyCompany;
    @SerializedName("expenditure")
    private String mExpenditure;
    @SerializedName("scheduledDate")
    private String mScheduledDate; // 入居予定時期
    @SerializedName("management")
    private String mManagement;
    @SerializedName("conservator")
    private String mConservator;// 管理人
    /**
     * The annotation key is spelled manatementType while the field is mManagementType, so the JSON
     * must use the annotation's spelling for this field to be filled.
     */
    @SerializedName("manatementType")
    private String mManagementType; // 管理種別
    @SerializedName("managementSociety")
    private String mManagementSociety; // 管理社名
    /**
     * Three parking fields hold separate values, taken from the keys parking, parkingArea and
     * parkingFee.
     */
    @SerializedName("parking")
    private String mParking; //駐車場
    @SerializedName("parkingArea")
    private String mParkingArea; // 駐車場
    @SerializedName("parkingFee")
    private String mParkingFee; //駐車場
    @SerializedName("transactionType")
    private String mTransactionType; // 取引態様
    /**
     * The only non-string field. Gson fills it from a JSON array, and it is parceled with
     * writeStringList and createStringArrayList, not writeString.
     */
    @SerializedName("reformingList")
    private ArrayList<String> mReformingList;
    @SerializedName("reformDate")
    private String mReformDate; // リフォーム年月
    @SerializedName("reformPoint")
    private String mReformPoint; // リフォーム状態
    @SerializedName("reformDetails")
    private String mReformDetails; // リフォーム詳細
    @SerializedName("renovationAction")
    private String mRenovationAction; // 修繕有無
    @SerializedName("renovationDate")
    private String mRenovationDate; // 修繕
    @SerializedName("renovationDetails")
    private String mRenovationDetails;// 修繕詳細
    @SerializedName("facilities")
    private String mFacilities;// 入居前設備(メリット)
    @SerializedName("condition")
    private String mCondition;
    @SerializedName("excellentRent")
    private String mExcellentRent;
    @SerializedName("contractPeriod")
    private String mContractPeriod; // 契約期間 / 定期借地権
    @SerializedName("conditions")
    private String mConditions; // 条件
    @SerializedName("anotherInfo")
    private String mAnotherInfo; //その他情報(アピールエリア)
    @SerializedName("currentStatus")
    private String mCurrentStatus; //現況
    /**
     * This is the last field in both parcel methods, so a new field added after it must be
     * appended to writeToParcel and to the Parcel constructor at the same position.
     */
    @SerializedName("pkey")
    private String mPkey;

    /**
     * Getters return fields unchanged, so a key missing from the JSON yields null here, not an
     * empty string.
     */
    public String getPropertyProvider() { return mPropertyProvider; }

    public String getPropertyType() { return mPropertyType; }

    public String getPropertyTitle() { return mPropertyTitle; }

    public String getNewStock() { return mNewStock; }

    public String getStraightAway() { return mStraightAway; }

    public String getPoint() { return mPoint; }

    public String getRent() { return mRent; }

    public String getManagementCost() { return mManagementCost; }

    public String getHousePlan() { return mHousePlan; }

    public String getExclusiveArea() { return mExclusiveArea; }

    public String getDepositMoney() { return mDepositMoney; }

    public String getKeyMoney() { return mKeyMoney; }

    public String getPropertyAddress() { return mPropertyAddress; }

    public String getPropertyPlotFlg() { return mPropertyPlotFlg; }

    public String getPropertyLatitude() { return mPropertyLatitude; }

    public String getPropertyLongitude() { return mPropertyLongitude; }

    public String getTransportation() { return mTransportation; }

    public String getBuildingAge() { return mBuildingAge; }

    public String getNewBuilding() { return mNewBuilding; }

    public String getBuildingStorey() { return mBuildingStorey; }

    public String getStationId() { return mStationId; }

    public String getInformationUrlSmp() { return mInformationUrlSmp; }

    public String getInformationTelNo() { return mInformationTelNo; }

    public String getInformationTelUrl() { return mInformationTelUrl; }

    public String getPropertyId() { return mPropertyId; }

    public String getPSID() { return mPSID; }

    public String getDisclosureDate() { return mDisclosureDate; }

    public String getTermOfValidity() { return mTermOfValidity; }

    public String getNextUpdateInfo() { return mNextUpdateInfo; }

    public String getBuildingConstruction() { return mBuildingConstruction; }

    public String getDetailLayout() { return mDetailLayout; }

    public String getUnitAmount() { return mUnitAmount; }

    public String getBalconyArea() { return mBalconyArea; }

    public String getDirection() { return mDirection; }

    public String getRenewalFee() { return mRenewalFee; }

    public String getDepreciation() { return mDepreciation; }

    public String getSecurityMoney() { return mSecurityMoney; }

    public String getResidenceType() { return mResidenceType; }

    public String getResidenceInsurance() { return mResidenceInsurance; }

    public String getPremium() { return mPremium; }

    public String getSuretyCompany() { return mSuretyCompany; }

    public String getExpenditure() { return mExpenditure; }

    public String getScheduledDate() {  return mScheduledDate; }

    public String getManagement() { return mManagement; }

    public String getConservator() { return mConservator; }

    public String getManagementType() { return mManagementType; }

    public String getManagementSociety() { return mManagementSociety; }

    public String getParking() {
        return mParking;
    }

    public String getParkingArea() {
        return mParkingArea;
    }

    public String getParkingFee() {
        return mParkingFee;
    }

    public String getTransactionType() { return mTransactionType; }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object and in any
     * later parcel written from it.
     */
    public ArrayList<String> getReformingList() {
        return mReformingList;
    }

    public String getReformDate() {
        return mReformDate;
    }

    public String getReformPoint() {
        return mReformPoint;
    }

    public String getReformDetails() {
        return mReformDetails;
    }

    public String getRenovationAction() { return mRenovationAction; }

    public String getRenovationDate() { return mRenovationDate; }

    public String getRenovationDetails() { return mRenovationDetails; }

    public String getFacilities() { return mFacilities; }

    public String getCondition() { return mCondition; }

    public String getExcellentRent() { return mExcellentRent; }

    public String getContractPeriod() { return mContractPeriod; }

    public String getConditions() { return mConditions; }

    public String getAnotherInfo() { return mAnotherInfo; }

    public String getCurrentStatus() { return mCurrentStatus; }

    public String getPkey() { return mPkey; }

    /**
     * Returns true when the term of validity lies strictly before the current moment, and false
     * when the term string is empty.
     */
    public boolean isExpired() {
        // The locale only affects calendar conventions such as the first day of the week, while
        // the instant is the current time in the default time zone.
        Calendar now = Calendar.getInstance(Locale.JAPAN);
        // Only the empty string skips the comparison; null is not equal to it and so is handed to
        // CMSDateUtil.convert.
        if(!"".equals(getTermOfValidity())){
            Calendar term = CMSDateUtil.convert(getTermOfValidity());
            // compareTo is negative when term is earlier than now. A term one day before the
            // current time returns true, while a term equal to now or later falls through to
            // false.
            if(term.compareTo(now) < 0){
                return true;
            }
        }

        return false;
    }

    /**
     * Lets Android rebuild HouseData objects, singly or in arrays, from a parcel by delegating to
     * the protected constructor.
     */
    public static final Parcelable.Creator<HouseData> CREATOR = new Parcelable.Creator<HouseData>() {
        @Override
        public HouseData createFromParcel(Parcel in) {
            // Called for each object read from a parcel, and the returned instance is a new
            // object, separate from the one that was written.
            return new HouseData(in);
        }

        @Override
        public HouseData[] newArray(int size) {
            return new HouseData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so a swapped or missing line shifts every later value into the wrong field.
     */
    protected HouseData(Parcel in) {
        mPropertyProvider = in.readString();
        mPropertyType = in.readString();
        mPropertyTitle = in.readString();
        mNewStock = in.readString();
        mStraightAway = in.readString();
        mPoint = in.readString();
        mRent = in.readString();
        mManagementCost = in.readString();
        mHousePlan = in.readString();
        mExclusiveArea = in.readString();
        mDepositMoney = in.readString();
        mKeyMoney = in.readString();
        mPropertyAddress = in.readString();
        mPropertyPlotFlg = in.readString();
        mPropertyLatitude = in.readString();
        mPropertyLongitude = in.readString();
        mTransportation = in.readString();
        mBuildingAge = in.readString();
        mNewBuilding = in.readString();
        mBuildingStorey = in.readString();
        mStationId = in.readString();
        mInformationUrlSmp = in.readString();
        mInformationTelNo = in.readString();
        mInformationTelUrl = in.readString();
        mPropertyId = in.readString();
        mPSID = in.readString();
        mDisclosureDate = in.readString();
        mTermOfValidity = in.readString();
        mNextUpdateInfo = in.readString();
        mBuildingConstruction = in.readString();
        mDetailLayout = in.readString();
        mUnitAmount = in.readString();
        mBalconyArea = in.readString();
        mDirection = in.readString();
        mRenewalFee = in.readString();
        mDepreciation = in.readString();
        mSecurityMoney = in.readString();
        mResidenceType = in.readString();
        mResidenceInsurance = in.readString();
        mPremium = in.readString();
        mSuretyCompany = in.readString();
        mExpenditure = in.readString();
        mScheduledDate = in.readString();
        mManagement = in.readString();
        mConservator = in.readString();
        mManagementType = in.readString();
        mManagementSociety = in.readString();
        mParking = in.readString();
        mParkingArea = in.readString();
        mParkingFee = in.readString();
        mTransactionType = in.readString();
        // Pairs with writeStringList, and a list written as null comes back as null, not as an
        // empty list.
        mReformingList = in.createStringArrayList();
        mReformDate = in.readString();
        mReformPoint = in.readString();
        mReformDetails = in.readString();
        mRenovationAction = in.readString();
        mRenovationDate = in.readString();
        mRenovationDetails = in.readString();
        mFacilities = in.readString();
        mCondition = in.readString();
        mExcellentRent = in.readString();
        mContractPeriod = in.readString();
        mConditions = in.readString();
        mAnotherInfo = in.readString();
        mCurrentStatus = in.readString();
        mPkey = in.readString();
    }

    /**
     * Zero means no file descriptors are among the parceled contents, which fits because every
     * field is a string or a list of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in declaration order, and the Parcel constructor must read them back in
     * this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPropertyProvider);
        dest.writeString(mPropertyType);
        dest.writeString(mPropertyTitle);
        dest.writeString(mNewStock);
        dest.writeString(mStraightAway);
        dest.writeString(mPoint);
        dest.writeString(mRent);
        dest.writeString(mManagementCost);
        dest.writeString(mHousePlan);
        dest.writeString(mExclusiveArea);
        dest.writeString(mDepositMoney);
        dest.writeString(mKeyMoney);
        dest.writeString(mPropertyAddress);
        dest.writeString(mPropertyPlotFlg);
        dest.writeString(mPropertyLatitude);
        dest.writeString(mPropertyLongitude);
        dest.writeString(mTransportation);
        dest.writeString(mBuildingAge);
        dest.writeString(mNewBuilding);
        dest.writeString(mBuildingStorey);
        dest.writeString(mStationId);
        dest.writeString(mInformationUrlSmp);
        dest.writeString(mInformationTelNo);
        dest.writeString(mInformationTelUrl);
        dest.writeString(mPropertyId);
        dest.writeString(mPSID);
        dest.writeString(mDisclosureDate);
        dest.writeString(mTermOfValidity);
        dest.writeString(mNextUpdateInfo);
        dest.writeString(mBuildingConstruction);
        dest.writeString(mDetailLayout);
        dest.writeString(mUnitAmount);
        dest.writeString(mBalconyArea);
        dest.writeString(mDirection);
        dest.writeString(mRenewalFee);
        dest.writeString(mDepreciation);
        dest.writeString(mSecurityMoney);
        dest.writeString(mResidenceType);
        dest.writeString(mResidenceInsurance);
        dest.writeString(mPremium);
        dest.writeString(mSuretyCompany);
        dest.writeString(mExpenditure);
        dest.writeString(mScheduledDate);
        dest.writeString(mManagement);
        dest.writeString(mConservator);
        dest.writeString(mManagementType);
        dest.writeString(mManagementSociety);
        dest.writeString(mParking);
        dest.writeString(mParkingArea);
        dest.writeString(mParkingFee);
        dest.writeString(mTransactionType);
        // The list is written as its size followed by its items, so the matching read must use a
        // list reader, not readString.
        dest.writeStringList(mReformingList);
        dest.writeString(mReformDate);
        dest.writeString(mReformPoint);
        dest.writeString(mReformDetails);
        dest.writeString(mRenovationAction);
        dest.writeString(mRenovationDate);
        dest.writeString(mRenovationDetails);
        dest.writeString(mFacilities);
        dest.writeString(mCondition);
        dest.writeString(mExcellentRent);
        dest.writeString(mContractPeriod);
        dest.writeString(mConditions);
        dest.writeString(mAnotherInfo);
        dest.writeString(mCurrentStatus);
        // Must stay the final write to mirror the last read in the Parcel constructor.
        dest.writeString(mPkey);
    }
}
