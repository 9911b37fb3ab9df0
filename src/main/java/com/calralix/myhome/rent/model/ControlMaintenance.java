/*
 * Carries seven string values from the maintenance section of a control response, each bound to
 * its JSON key by SerializedName, and makes them Parcelable. It has no logic beyond getters. The
 * Parcel constructor and writeToParcel must list the seven fields in the same order, so a new
 * field has to be inserted at the same position in both.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ControlMaintenance implements Parcelable {

    @SerializedName("homesf")
    private String mHomesf;

    @SerializedName("chintaif")
    private String mChintaif;

    @SerializedName("apamanf")
    private String mApamanf;

    @SerializedName("mynavif")
    private String mMynavif;

    @SerializedName("forrenf")
    private String mForrenf;

    @SerializedName("jseef")
    private String mJseef;

    @SerializedName("athomef")
    private String mAthomef;

    public String getHomesf() {
        return mHomesf;
    }

    public String getChintaif() {
        return mChintaif;
    }

    public String getApamanf() {
        return mApamanf;
    }

    public String getMynavif() {
        return mMynavif;
    }

    public String getForrenf() {
        return mForrenf;
    }

    public String getJseef() {
        return mJseef;
    }

    public String getAthomef() {
        return mAthomef;
    }

    protected ControlMaintenance(Parcel in) {
        // Strings are read by position and this sequence mirrors writeToParcel one for one.
        // Swapping two lines would put each value into its neighbour's field without any error.
        mHomesf = in.readString();
        mChintaif = in.readString();
        mApamanf = in.readString();
        mMynavif = in.readString();
        mForrenf = in.readString();
        mJseef = in.readString();
        mAthomef = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string, and readString restores it as null.
        dest.writeString(mHomesf);
        dest.writeString(mChintaif);
        dest.writeString(mApamanf);
        dest.writeString(mMynavif);
        dest.writeString(mForrenf);
        dest.writeString(mJseef);
        dest.writeString(mAthomef);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ControlMaintenance> CREATOR = new Creator<ControlMaintenance>() {
        @Override
        public ControlMaintenance createFromParcel(Parcel in) {
            return new ControlMaintenance(in);
        }

        @Override
        public ControlMaintenance[] newArray(int size) {
            return new ControlMaintenance[size];
        }
    };
}
