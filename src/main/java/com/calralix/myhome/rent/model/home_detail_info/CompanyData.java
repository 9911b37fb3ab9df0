/*
 * Carries one real estate company's details as twelve strings, shown alongside a property. The
 * values arrive by three routes: Gson fills the fields through the @SerializedName keys, the
 * JSONObject constructor reads them from a nested "companyData" object, and the Parcel constructor
 * restores them after writeToParcel. The Parcel pair must read and write the fields in the same
 * order, because a Parcel holds no field names.
 */
package com.calralix.myhome.rent.model.home_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不動産会社情報が格納されているクラス
 */
public class CompanyData implements Parcelable {
    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to allocate typed arrays while unparceling.
     */
    public static final Creator<CompanyData> CREATOR = new Creator<CompanyData>() {
        @Override
        public CompanyData createFromParcel(Parcel in) {
            return new CompanyData(in);
        }

        @Override
        public CompanyData[] newArray(int size) {
            return new CompanyData[size];
        }
    };
    // 不動産会社所有の会社コード
    @SerializedName("companyCode")
    private String mCompanyCode;
    // 不動産会社会社名
    @SerializedName("companyName")
    private String mCompanyName;
    // 不動産会社住所
    @SerializedName("companyAddress")
    private String mCompanyAddress;
    // 不動産会社緯度
    @SerializedName("companyLatitude")
    private String mCompanyLatitude;
    // 不動産会社経度
    @SerializedName("companyLongitude")
    private String mCompanyLongitude;
    // 不動産会社営業時間
    @SerializedName("companyBusinessHours")
    private String mCompanyBusinessHours;
    // 不動産会社定休日
    @SerializedName("companyRegularHoliday")
    private String mCompanyRegularHoliday;
    // 不動産会社定休日詳細
    @SerializedName("companyRegularHolidayExt")
    private String mCompanyRegularHolidayExt;
    // 不動産会社免許証番号
    @SerializedName("companyLicenseId")
    private String mCompanyLicenseId;
    // 不動産会社電話番号
    @SerializedName("companyPhoneNumber")
    private String mCompanyPhoneNumber;
    // 不動産会社組織名
    @SerializedName("organizationName")
    private String mOrganizationName;
    // 不動産会社公正取引協議会名
    @SerializedName("fairTradeAssociationName")
    private String mFairTradeAssociationName;

    public String getCompanyCode() {
        return mCompanyCode;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getCompanyAddress() {
        return mCompanyAddress;
    }

    public String getCompanyLatitude() {
        return mCompanyLatitude;
    }

    public String getCompanyLongitude() {
        return mCompanyLongitude;
    }

    public String getCompanyBusinessHours() {
        return mCompanyBusinessHours;
    }

    public String getCompanyRegularHoliday() {
        return mCompanyRegularHoliday;
    }

    public String getCompanyRegularHolidayExt() {
        return mCompanyRegularHolidayExt;
    }

    public String getCompanyLicenseId() {
        return mCompanyLicenseId;
    }

    public String getCompanyPhoneNumber() {
        return mCompanyPhoneNumber;
    }

    public String getOrganizationName() {
        return mOrganizationName;
    }

    public String getFairTradeAssociationName() {
        return mFairTradeAssociationName;
    }

    /**
     * Expects the parent object that wraps the company under the key "companyData", not the
     * company object itself. A null argument returns at once and leaves every field null.
     */
    public CompanyData(JSONObject json) {
        // null チェック
        if (json == null) return;

        // CompanyData を取得 try...catch
        try {
            JSONObject companyData = json.getJSONObject("companyData");

            // getString throws on a missing key, so fields are filled in order until the first
            // absent one. For example, if companyAddress is missing, code and name are set and the
            // remaining ten stay null.
            this.mCompanyCode = companyData.getString("companyCode");
            this.mCompanyName = companyData.getString("companyName");
            this.mCompanyAddress = companyData.getString("companyAddress");
            this.mCompanyLatitude = companyData.getString("companyLatitude");
            this.mCompanyLongitude = companyData.getString("companyLongitude");
            this.mCompanyBusinessHours = companyData.getString("companyBusinessHours");
            this.mCompanyRegularHoliday = companyData.getString("companyRegularHoliday");
            this.mCompanyRegularHolidayExt = companyData.getString("companyRegularHolidayExt");
            this.mCompanyLicenseId = companyData.getString("companyLicenseId");
            this.mCompanyPhoneNumber = companyData.getString("companyPhoneNumber");
            this.mOrganizationName = companyData.getString("organizationName");
            this.mFairTradeAssociationName = companyData.getString("fairTradeAssociationName");

        } catch (JSONException e) {
            // The failure is only printed, so the constructor still returns an object, with every
            // field null when "companyData" itself is absent.
            e.printStackTrace();
        }
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side shifts every later value into the wrong field.
     */
    protected CompanyData(Parcel in) {
        mCompanyCode = in.readString();
        mCompanyName = in.readString();
        mCompanyAddress = in.readString();
        mCompanyLatitude = in.readString();
        mCompanyLongitude = in.readString();
        mCompanyBusinessHours = in.readString();
        mCompanyRegularHoliday = in.readString();
        mCompanyRegularHolidayExt = in.readString();
        mCompanyLicenseId = in.readString();
        mCompanyPhoneNumber = in.readString();
        mOrganizationName = in.readString();
        mFairTradeAssociationName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString then returns null, so a partly filled object
        // survives a round trip.
        dest.writeString(mCompanyCode);
        dest.writeString(mCompanyName);
        dest.writeString(mCompanyAddress);
        dest.writeString(mCompanyLatitude);
        dest.writeString(mCompanyLongitude);
        dest.writeString(mCompanyBusinessHours);
        dest.writeString(mCompanyRegularHoliday);
        dest.writeString(mCompanyRegularHolidayExt);
        dest.writeString(mCompanyLicenseId);
        dest.writeString(mCompanyPhoneNumber);
        dest.writeString(mOrganizationName);
        dest.writeString(mFairTradeAssociationName);
    }
}
