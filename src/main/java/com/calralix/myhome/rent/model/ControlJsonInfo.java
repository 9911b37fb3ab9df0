/*
 * Top-level model for a control response: an integer status plus nested button and maintenance
 * sections, mapped from JSON by Gson and made Parcelable so the whole tree can be passed between
 * components. Parceling recurses into ControlButtons and ControlMaintenance, and each of them
 * writes its own fields.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ControlJsonInfo implements Parcelable {

    @SerializedName("status")
    private int mStatus;

    @SerializedName("buttons")
    private ControlButtons mButtons;

    @SerializedName("maintenance")
    private ControlMaintenance mMaintenance;

    public int getStatus() {
        return mStatus;
    }

    public ControlButtons getButtons() {
        return mButtons;
    }

    public ControlMaintenance getMaintenance() {
        return mMaintenance;
    }

    protected ControlJsonInfo(Parcel in) {
        // The int, buttons, maintenance read order must match writeToParcel exactly, because a
        // mismatch shifts every later read.
        mStatus = in.readInt();
        mButtons = in.readParcelable(ControlButtons.class.getClassLoader());
        mMaintenance = in.readParcelable(ControlMaintenance.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStatus);
        // Nested sections are written with flag 0, and a null section comes back as null.
        dest.writeParcelable(mButtons, 0);
        dest.writeParcelable(mMaintenance, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ControlJsonInfo> CREATOR = new Creator<ControlJsonInfo>() {
        @Override
        public ControlJsonInfo createFromParcel(Parcel in) {
            return new ControlJsonInfo(in);
        }

        @Override
        public ControlJsonInfo[] newArray(int size) {
            return new ControlJsonInfo[size];
        }
    };
}
