/*
 * Holds a company's profile as plain strings. The fields can be filled by Gson through the
 * SerializedName keys, by the JSON constructor from a nested "companyData" object, or from a
 * Parcel. Once built, the fields are only read through the getters. writeToParcel and the Parcel
 * constructor share one fixed field order, so any new field must be added to both at the same
 * position.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyData implements Parcelable {
	/**
	 * Each SerializedName key matches the key the JSON constructor reads, so Gson and the manual
	 * org.json parser fill the same fields from the same company object.
	 */
	@SerializedName("companyCode")
	private String mCompanyCode;
	@SerializedName("companyName")
	private String mCompanyName;
	@SerializedName("companyAddress")
	private String mCompanyAddress;
	@SerializedName("companyLatitude")
	private String mCompanyLatitude;
	@SerializedName("companyLongitude")
	private String mCompanyLongitude;
	@SerializedName("companyBusinessHours")
	private String mCompanyBusinessHours;
	@SerializedName("companyRegularHoliday")
	private String mCompanyRegularHoliday;
	@SerializedName("companyRegularHolidayExt")
	private String mCompanyRegularHolidayExt;
	@SerializedName("companyLicenseId")
	private String mCompanyLicenseId;
	@SerializedName("companyPhoneNumber")
	private String mCompanyPhoneNumber;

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
	/**
	 * Expects the outer object that wraps a "companyData" member, not the company object itself. A
	 * null json leaves every field null. getString throws JSONException on a missing key; the
	 * exception is caught and printed. Fields read before the failing key keep their values and
	 * the rest stay null, so a missing "companyLatitude" leaves latitude through phone number
	 * null.
	 */
	public CompanyData(JSONObject json) {
		if(json != null) {
			try {
				JSONObject companyData = json.getJSONObject("companyData");
				mCompanyCode = companyData.getString("companyCode");
				mCompanyName = companyData.getString("companyName");
				mCompanyAddress = companyData.getString("companyAddress");
				// getString coerces non-string values, so a numeric 35.5 in the JSON is stored as
				// "35.5".
				mCompanyLatitude = companyData.getString("companyLatitude");
				mCompanyLongitude = companyData.getString("companyLongitude");
				mCompanyBusinessHours = companyData.getString("companyBusinessHours");
				mCompanyRegularHoliday = companyData.getString("companyRegularHoliday");
				mCompanyRegularHolidayExt = companyData.getString("companyRegularHolidayExt");
				mCompanyLicenseId = companyData.getString("companyLicenseId");
				mCompanyPhoneNumber = companyData.getString("companyPhoneNumber");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * No file descriptors are written, so the contents mask is 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order defines the Parcel layout. writeString accepts null, so fields left
		// null by a failed JSON parse come back as null after the round trip.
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
	}

	/**
	 * Reads the ten strings in the same order writeToParcel wrote them. Reordering either side
	 * would swap field values without any error.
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
	}

	/**
	 * Parcel.readParcelable, as used by HomeDetailInfo, locates this CREATOR to rebuild instances
	 * through the protected Parcel constructor.
	 */
	public static final Parcelable.Creator<CompanyData> CREATOR = new Parcelable.Creator<CompanyData>() {
		@Override
		public CompanyData createFromParcel(Parcel in) {
			return new CompanyData(in);
		}

		@Override
		public CompanyData[] newArray(int size) {
			return new CompanyData[size];
		}
	};
}
