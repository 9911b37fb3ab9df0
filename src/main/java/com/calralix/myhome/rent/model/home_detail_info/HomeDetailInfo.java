/*
 * Bundles a property's house data, its company data, an image list and traffic strings into one
 * Parcelable object. Gson fills it through the @SerializedName keys, or it is rebuilt from a
 * Parcel. isExpired reads the house data's term of validity and compares it with the current time.
 */
package com.calralix.myhome.rent.model.home_detail_info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calralix.myhome.rent.util.CMSDateUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 物件詳細情報を格納するパラメータクラス
 */
public class HomeDetailInfo implements Parcelable {
    /**
     * ■ 物件データ
     */
    // 物件データ
    @SerializedName("houseData")
    private HouseData mHouseData;

    /**
     * ■ 不動産会社データ
     */
    // 不動産会社情報
    @SerializedName("companyData")
    private CompanyData mCompanyData;

    /**
     *  ■ 物件画像データ
     */
    @SerializedName("imageData")
    private ArrayList<ImageData> mImageDataList;

    /**
     *  ■ 交通データ
     */
    @SerializedName("trafficData")
    private ArrayList<String> mTrafficData;

    // Getter
    public HouseData getHouseData() {
        return mHouseData;
    }

    public CompanyData getCompanyData() {
        return mCompanyData;
    }

    public ArrayList<ImageData> getImageDataList() {
        return mImageDataList;
    }

    public ArrayList<String> getTrafficData() {
        return mTrafficData;
    }

    /**
     * The read order must match writeToParcel: the two nested objects first, then the typed
     * ImageData list, then the string list. Each nested parcelable is read with its own class
     * loader.
     */
    protected HomeDetailInfo(Parcel in) {
        mHouseData = in.readParcelable(HouseData.class.getClassLoader());
        mCompanyData = in.readParcelable(CompanyData.class.getClassLoader());
        mImageDataList = in.createTypedArrayList(ImageData.CREATOR);
        mTrafficData = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mHouseData, 0);
        dest.writeParcelable(mCompanyData, 0);
        dest.writeTypedList(mImageDataList);
        dest.writeStringList(mTrafficData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeDetailInfo> CREATOR = new Creator<HomeDetailInfo>() {
        @Override
        public HomeDetailInfo createFromParcel(Parcel in) {
            return new HomeDetailInfo(in);
        }

        @Override
        public HomeDetailInfo[] newArray(int size) {
            return new HomeDetailInfo[size];
        }
    };

    /**
     * An empty validity means the listing never expires. Otherwise the date from
     * CMSDateUtil.convert is compared with now, and Calendar.compareTo yields -1 only while now is
     * earlier, so a validity equal to now already counts as expired. Expects house data with a
     * non-null validity.
     */
    public boolean isExpired() {
        String validity = getHouseData().getTermOfValidity();

        // 有効期限が空の場合は期限切れでないとする
        if (validity.isEmpty()) {
            return false;
        }

        // 有効期限の日付Calendar
        Calendar validityCalendar = CMSDateUtil.convert(validity);

        // 現在時刻のCalendar
        Calendar nowCalendar = Calendar.getInstance();
        // 有効期限 <= 現在 なら期限切れ
        return nowCalendar.compareTo(validityCalendar) != -1;
    }
}
