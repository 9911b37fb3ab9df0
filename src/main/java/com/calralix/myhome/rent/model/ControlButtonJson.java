/*
 * Holds three strings keyed top, center and bottom, filled from JSON through Gson's SerializedName
 * mapping, and passes them between Android components as a Parcelable. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them, and a null string is written
 * and restored as null.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ControlButtonJson implements Parcelable {

    @SerializedName("top")
    private String mTop;

    @SerializedName("center")
    private String mCenter;

    @SerializedName("bottom")
    private String mBottom;

    public String getTop() {
        return mTop;
    }

    public String getCenter() {
        return mCenter;
    }

    public String getBottom() {
        return mBottom;
    }

    protected ControlButtonJson(Parcel in) {
        mTop = in.readString();
        mCenter = in.readString();
        mBottom = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel fields are positional, so the top, center, bottom order must match the Parcel
        // constructor.
        dest.writeString(mTop);
        dest.writeString(mCenter);
        dest.writeString(mBottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ControlButtonJson> CREATOR = new Creator<ControlButtonJson>() {
        @Override
        public ControlButtonJson createFromParcel(Parcel in) {
            return new ControlButtonJson(in);
        }

        @Override
        public ControlButtonJson[] newArray(int size) {
            return new ControlButtonJson[size];
        }
    };
}
