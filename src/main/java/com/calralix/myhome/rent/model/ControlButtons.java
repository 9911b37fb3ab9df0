/*
 * Groups an appearance string with three ControlButtonJson entries keyed mail, phone and floating,
 * mapped from JSON by Gson and passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor go through the fields in one fixed order, and each child writes its own
 * parcel form inside this one.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ControlButtons implements Parcelable {

    @SerializedName("appearance")
    private String mAppearance;

    @SerializedName("mail")
    private ControlButtonJson mMail;

    @SerializedName("phone")
    private ControlButtonJson mPhone;

    @SerializedName("floating")
    private ControlButtonJson mFloating;

    public String getAppearance() {
        return mAppearance;
    }

    public ControlButtonJson getMail() {
        return mMail;
    }

    public ControlButtonJson getPhone() {
        return mPhone;
    }

    public ControlButtonJson getFloating() {
        return mFloating;
    }

    protected ControlButtons(Parcel in) {
        mAppearance = in.readString();
        // readParcelable needs the child's class loader to find its CREATOR, and a child written
        // as null reads back as null.
        mMail = in.readParcelable(ControlButtonJson.class.getClassLoader());
        mPhone = in.readParcelable(ControlButtonJson.class.getClassLoader());
        mFloating = in.readParcelable(ControlButtonJson.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAppearance);
        // Children are written with flag 0 rather than the incoming flags, in mail, phone,
        // floating order to mirror the reads.
        dest.writeParcelable(mMail, 0);
        dest.writeParcelable(mPhone, 0);
        dest.writeParcelable(mFloating, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ControlButtons> CREATOR = new Creator<ControlButtons>() {
        @Override
        public ControlButtons createFromParcel(Parcel in) {
            return new ControlButtons(in);
        }

        @Override
        public ControlButtons[] newArray(int size) {
            return new ControlButtons[size];
        }
    };
}
