/*
 * Groups the house, company, image and traffic data of one detail view. It is filled by Gson
 * through the SerializedName keys and passed between screens as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same field order.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeDetailInfo implements Parcelable {
	@SerializedName("houseData")
	private HouseData mHouseData;
	@SerializedName("companyData")
	private CompanyData mCompanyData;
	@SerializedName("imageData")
	private ArrayList<ImageData> mImageDataList;
	@SerializedName("trafficData")
	private ArrayList<String> mTrafficData;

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

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // The nested objects are written with flags 0. readParcelable later needs the matching
		 // class loader to find each nested CREATOR.
		 dest.writeParcelable(mHouseData, 0);
		 dest.writeParcelable(mCompanyData, 0);
		 // A null list is written as a marker, so createTypedArrayList and createStringArrayList
		 // give back null rather than an empty list.
		 dest.writeTypedList(mImageDataList);
		 dest.writeStringList(mTrafficData);
	}

	protected HomeDetailInfo(Parcel in) {
		mHouseData = in.readParcelable(HouseData.class.getClassLoader());
		mCompanyData = in.readParcelable(CompanyData.class.getClassLoader());
		mImageDataList = in.createTypedArrayList(ImageData.CREATOR);
		mTrafficData = in.createStringArrayList();
	}

	public static final Parcelable.Creator<HomeDetailInfo> CREATOR = new Parcelable.Creator<HomeDetailInfo>() {
		@Override
		public HomeDetailInfo createFromParcel(Parcel in) {
			return new HomeDetailInfo(in);
		}

		@Override
		public HomeDetailInfo[] newArray(int size) {
			return new HomeDetailInfo[size];
		}
	};
}
