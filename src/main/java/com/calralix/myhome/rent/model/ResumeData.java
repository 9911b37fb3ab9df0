/*
 * A Parcelable base model holding only a screen name, which getScreenName returns for the Screen
 * interface; subclasses extend it and parcel the name ahead of their own fields.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.callback.Screen;

public class ResumeData implements Parcelable, Screen {

    private String mScreenName;

    public ResumeData(String screenName) {
        mScreenName = screenName;
    }

    @Override
    public String getScreenName() { return mScreenName; }

    /* Parcelable 実装 */
    protected ResumeData(Parcel in) {
        // Subclass Parcel constructors call this before their own reads, so the screen name must
        // stay the first value in the parcel.
        mScreenName = in.readString();
    }

    public static final Parcelable.Creator<ResumeData> CREATOR = new Parcelable.Creator<ResumeData>() {
        @Override
        public ResumeData createFromParcel(Parcel in) {
            return new ResumeData(in);
        }

        @Override
        public ResumeData[] newArray(int size) {
            return new ResumeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mScreenName);
    }
}
