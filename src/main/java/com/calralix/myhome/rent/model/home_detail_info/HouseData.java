/*
 * Holds every detail field of one rental property, almost all as the raw strings received in JSON,
 * with the reform list as a string list. Gson fills the fields by their @SerializedName keys, and
 * the Parcel constructor and writeToParcel carry them between Android components in one fixed
 * order. Besides plain getters, two methods derive values. getPositionCoordinate parses the
 * latitude and longitude strings into numbers, and getResidenceTypeAndPremium joins residence type
 * and premium into one display string. HomeDetailInfo holds an instance and reads its term of
 * validity to decide expiry.
 */
package com.calralix.myhome.rent.model.home_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel;

import java.util.ArrayList;

public class HouseData implements Parcelable {
    /**
     * Required by Parcelable: HomeDetailInfo reads this class through readParcelable, which finds
     * this CREATOR to rebuild it.
     */
    public static final Creator<HouseData> CREATOR = new Creator<HouseData>() {
        @Override
        public HouseData createFromParcel(Parcel in) {
            return new HouseData(in);
        }

        @Override
        public HouseData[] newArray(int size) {
            // Used when a typed array of HouseData is unparceled; its entries start as null.
            return new HouseData[size];
        }
    };
    // データ情報
    // 不動産提供会社
    @SerializedName("propertyProvider")
    private String mPropertyProvider;
    // 物件種別
    @SerializedName("propertyType")
    private String mPropertyType;
    // 物件名 物件タイトル
    @SerializedName("propertyTitle")
    private String mPropertyTitle;
    // 新着
    @SerializedName("newStock")
    private String mNewStock;
    // すぐに入居可
    @SerializedName("straightAway")
    private String mStraightAway;
    // 推しポイント
    @SerializedName("point")
    private String mPoint;
    // 賃料
    @SerializedName("rent")
    private String mRent;
    // 管理費
    @SerializedName("managementCost")
    private String mManagementCost;
    // サマリ 間取り
    @SerializedName("housePlan")
    private String mHousePlan;
    // サマリ 専有面積
    @SerializedName("exclusiveArea")
    private String mExclusiveArea;
    // サマリ 敷
    @SerializedName("depositMoney")
    private String mDepositMoney;
    // サマリ 礼
    @SerializedName("keyMoney")
    private String mKeyMoney;
    // 住所
    @SerializedName("propertyAddress")
    private String mPropertyAddress;
    // 所在地フラグ
    @SerializedName("propertyPlotFlg")
    private String mPropertyPlotFlg;
    // 緯度
    @SerializedName("propertyLatitude")
    private String mPropertyLatitude;
    // 経度
    @SerializedName("propertyLongitude")
    private String mPropertyLongitude;
    // 交通手段
    @SerializedName("transportation")
    private String mTransportation;
    /**
     * Like most fields here, this is kept as the JSON string without parsing, so whatever format
     * the server sends passes through unchanged.
     */
    @SerializedName("buildingAge")
    private String mBuildingAge;
    // 新築
    @SerializedName("newBuilding")
    private String mNewBuilding;
    // 階数
    @SerializedName("buildingStorey")
    private String mBuildingStorey;
    /**
     * Written to the parcel right after mBuildingStorey and before mInformationUrlSmp, and the
     * read side keeps the same neighbours.
     */
    @SerializedName("stationId")
    private String mStationId;
    // お問い合わせ 詳細
    @SerializedName("informationUrlSmp")
    private String mInformationUrlSmp;
    // お問い合わせ電話番号
    @SerializedName("informationTelNo")
    private String mInformationTelNo;
    // お問い合わせURL
    @SerializedName("informationTelUrl")
    private String mInformationTelUrl;

    // 不動産物件id
    @SerializedName("propertyId")
    private String mPropertyId;
    // お問い合わせ PSID
    @SerializedName("PSID")
    private String mPSID;
    // 情報公開日
    @SerializedName("disclosureDate")
    private String mDisclosureDate;
    // 公開停止予定日
    @SerializedName("termOfValidity")
    private String mTermOfValidity;
    @SerializedName("nextUpdateInfo")
    private String mNextUpdateInfo;

    // 建物構造
    @SerializedName("buildingConstruction")
    private String mBuildingConstruction;
    // 間取り詳細
    @SerializedName("detailLayout")
    private String mDetailLayout;
    // 戸数
    @SerializedName("unitAmount")
    private String mUnitAmount;
    // バルコニー面積
    @SerializedName("balconyArea")
    private String mBalconyArea;
    // 向き
    @SerializedName("direction")
    private String mDirection;
    // 更新料
    @SerializedName("renewalFee")
    private String mRenewalFee;
    // 償却
    @SerializedName("depreciation")
    private String mDepreciation;
    // 保証金
    @SerializedName("securityMoney")
    private String mSecurityMoney;
    // 居住形態
    @SerializedName("residenceType")
    private String mResidenceType;
    // 住宅保険
    @SerializedName("residenceInsurance")
    private String mResidenceInsurance;
    // 保険料
    @SerializedName("premium")
    private String mPremium;
    // 保証会社
    @SerializedName("suretyCompany")
    private String mSuretyCompany;
    // 支出
    @SerializedName("expenditure")
    private String mExpenditure;
    // 予定年月日
    @SerializedName("scheduledDate")
    private String mScheduledDate;
    // 処理状況
    @SerializedName("management")
    private String mManagement;
    // 保全
    @SerializedName("conservator")
    private String mConservator;
    // 管理形態
    @SerializedName("manatementType")
    private String mManagementType;
    // 管理組合
    @SerializedName("managementSociety")
    private String mManagementSociety;
    // 駐車場
    @SerializedName("parking")
    private String mParking;
    // 駐車場 平置面積
    @SerializedName("parkingArea")
    private String mParkingArea;
    // 駐車場 利用料金
    @SerializedName("parkingFee")
    private String mParkingFee;
    // 取引態様
    @SerializedName("transactionType")
    private String mTransactionType;

    // リフォーム リスト
    @SerializedName("reformingList")
    private ArrayList<String> mReformingList;
    // リフォーム 予定年月
    @SerializedName("reformDate")
    private String mReformDate;
    // リフォーム ポイント
    @SerializedName("reformPoint")
    private String mReformPoint;
    // リフォーム 内容
    @SerializedName("reformDetails")
    private String mReformDetails;
    // リノベーション 実施年月
    @SerializedName("renovationAction")
    private String mRenovationAction;
    // リノベーション 予定年月
    @SerializedName("renovationDate")
    private String mRenovationDate;
    // リノベーション 内容
    @SerializedName("renovationDetails")
    private String mRenovationDetails;

    // 設備
    @SerializedName("facilities")
    private String mFacilities;
    // 条件
    @SerializedName("condition")
    private String mCondition;
    // システム
    @SerializedName("excellentRent")
    private String mExcellentRent;
    // 契約期間
    @SerializedName("contractPeriod")
    private String mContractPeriod;
    // 契約条件
    @SerializedName("conditions")
    private String mConditions;
    // その他概要
    @SerializedName("anotherInfo")
    private String mAnotherInfo;
    // 現況
    @SerializedName("currentStatus")
    private String mCurrentStatus;
    // PKEY
    @SerializedName("pkey")
    private String mPkey;
    @SerializedName("groupId")
    private String mGroupID;

    // Getter
    public String getPropertyProvider() {
        return mPropertyProvider;
    }

    public String getPropertyType() {
        return mPropertyType;
    }

    public String getPropertyTitle() {
        return mPropertyTitle;
    }

    public String getNewStock() {
        return mNewStock;
    }

    public String getStraightAway() {
        return mStraightAway;
    }

    public String getPoint() {
        return mPoint;
    }

    /**
     * Returned as received: unlike the coordinates, nothing in this class converts rent or the
     * other amounts to numbers.
     */
    public String getRent() {
        return mRent;
    }

    public String getManagementCost() {
        return mManagementCost;
    }

    public String getHousePlan() {
        return mHousePlan;
    }

    public String getExclusiveArea() {
        return mExclusiveArea;
    }

    public String getDepositMoney() {
        return mDepositMoney;
    }

    public String getKeyMoney() {
        return mKeyMoney;
    }

    public String getPropertyAddress() {
        return mPropertyAddress;
    }

    public String getPropertyPlotFlg() {
        return mPropertyPlotFlg;
    }

    public String getPropertyLatitude() {
        return mPropertyLatitude;
    }

    public String getPropertyLongitude() {
        return mPropertyLongitude;
    }

    // 座標を取得 nullの場合はnullを返す
    public PositionCoordinateModel getPositionCoordinate() {
        // Both strings must be non-null and non-empty, otherwise the method returns null. For
        // example, "35.5" and "139.25" give a model holding 35.5 and 139.25. Text that is not a
        // number, such as "abc", makes Double.parseDouble throw NumberFormatException instead of
        // returning null.
        if (mPropertyLatitude != null && mPropertyLongitude != null
                && !mPropertyLatitude.isEmpty() && !mPropertyLongitude.isEmpty()) {
            return new PositionCoordinateModel(Double.parseDouble(mPropertyLatitude), Double.parseDouble(mPropertyLongitude));
        }
        return null;
    }

    public String getTransportation() {
        return mTransportation;
    }

    public String getBuildingAge() {
        return mBuildingAge;
    }

    public String getNewBuilding() {
        return mNewBuilding;
    }

    public String getBuildingStorey() {
        return mBuildingStorey;
    }

    public String getStationId() {
        return mStationId;
    }

    public String getInformationUrlSmp() {
        return mInformationUrlSmp;
    }

    public String getInformationTelNo() {
        return mInformationTelNo;
    }

    public String getInformationTelUrl() {
        return mInformationTelUrl;
    }

    public String getPropertyId() {
        return mPropertyId;
    }

    public String getPSID() {
        return mPSID;
    }

    public String getDisclosureDate() {
        return mDisclosureDate;
    }

    /**
     * HomeDetailInfo.isExpired reads this value: an empty string means the listing never expires,
     * and any other value goes through CMSDateUtil.convert.
     */
    public String getTermOfValidity() {
        return mTermOfValidity;
    }

    public String getNextUpdateInfo() {
        return mNextUpdateInfo;
    }

    public String getBuildingConstruction() {
        return mBuildingConstruction;
    }

    public String getDetailLayout() {
        return mDetailLayout;
    }

    public String getUnitAmount() {
        return mUnitAmount;
    }

    public String getBalconyArea() {
        return mBalconyArea;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getRenewalFee() {
        return mRenewalFee;
    }

    public String getDepreciation() {
        return mDepreciation;
    }

    public String getSecurityMoney() {
        return mSecurityMoney;
    }

    public String getResidenceType() {
        return mResidenceType;
    }

    public String getResidenceInsurance() {
        return mResidenceInsurance;
    }

    public String getPremium() {
        return mPremium;
    }

    public String getSuretyCompany() {
        return mSuretyCompany;
    }

    public String getExpenditure() {
        return mExpenditure;
    }

    public String getScheduledDate() {
        return mScheduledDate;
    }

    public String getManagement() {
        return mManagement;
    }

    public String getConservator() {
        return mConservator;
    }

    /**
     * Backed by the JSON key "manatementType", which is spelled differently from this getter; the
     * annotation, not the field name, decides which key Gson reads.
     */
    public String getManagementType() {
        return mManagementType;
    }

    public String getManagementSociety() {
        return mManagementSociety;
    }

    public String getParking() {
        return mParking;
    }

    public String getParkingArea() {
        return mParkingArea;
    }

    public String getParkingFee() {
        return mParkingFee;
    }

    public String getTransactionType() {
        return mTransactionType;
    }

    /**
     * Returns the internal list itself, so a caller's changes alter this object and also what
     * writeToParcel later sends.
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

    public String getRenovationAction() {
        return mRenovationAction;
    }

    public String getRenovationDate() {
        return mRenovationDate;
    }

    public String getRenovationDetails() {
        return mRenovationDetails;
    }

    public String getFacilities() {
        return mFacilities;
    }

    public String getCondition() {
        return mCondition;
    }

    public String getExcellentRent() {
        return mExcellentRent;
    }

    public String getContractPeriod() {
        return mContractPeriod;
    }

    public String getConditions() {
        return mConditions;
    }

    public String getAnotherInfo() {
        return mAnotherInfo;
    }

    public String getCurrentStatus() {
        return mCurrentStatus;
    }

    public String getPkey() {
        return mPkey;
    }

    public String getGroupID() {
        return mGroupID;
    }

    // 居住形態と保険料を返却する
    public String getResidenceTypeAndPremium() {
        // The first case that applies wins, and null and empty count alike. With both present, "A"
        // and "B" give "A / B".
        if (getResidenceType() != null && !getResidenceType().isEmpty() && getPremium() != null && !getPremium().isEmpty()) {
            return String.format("%s / %s", getResidenceType(), getPremium());
        } else if (getResidenceType() != null && !getResidenceType().isEmpty()) {
            // Reached only when premium is null or empty, so the type is shown alone.
            return getResidenceType();
        } else if (getPremium() != null && !getPremium().isEmpty()) {
            // Reached only when the residence type is null or empty.
            return getPremium();
        } else {
            // Shown when neither value is present; this is the full-width dash, not an ASCII
            // hyphen.
            return "－";
        }
    }

    // コンストラクタ
    protected HouseData(Parcel in) {
        // Reads values in exactly the order writeToParcel writes them, because a Parcel stores
        // values without names. One missing, extra or swapped line shifts every later field.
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
        // Pairs with writeStringList: a null list is written as a marker and comes back null
        // rather than empty.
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
        mGroupID = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used; null strings are allowed and are read back as null.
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
        // Must stay between mTransactionType and mReformDate to match the read side, which calls
        // createStringArrayList at the same point.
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
        dest.writeString(mPkey);
        // Closes the sequence, so any new field goes here and at the end of the Parcel constructor
        // together.
        dest.writeString(mGroupID);
    }
}
