/*
 * Holds what a screen needs to resume: home info objects, tracking info, several strings and
 * flags, a hash and a Bundle, on top of the screen name kept by ResumeData. The constructor sets
 * every field except the Bundle, which is attached later with putBundle and read back with
 * getBundle. writeToParcel and the Parcel constructor handle the fields in one shared order,
 * screen name first, so CREATOR can rebuild the object after it passes through an Intent or saved
 * state.
 */
package com.calralix.myhome.rent.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.callback.Resume;

public class HomeWebResume extends ResumeData implements Parcelable, Resume {

    private HomeInfo mInfo;
    private HomeInfoParent mParent;
    private HomeDetailTrackingInfo mTrackingInfo;
    private String mClassName;
    private boolean mIsOrganized;
    private String mOem;
    private String mPkey;
    private String mUrl;
    private boolean mIsNative;
    private String mCount;
    private int mHash;
    /**
     * The constructor does not set this, so it stays null until putBundle is called; it is still
     * written to and read from the parcel, between the count and the hash.
     */
    private Bundle mOutState;

    public HomeWebResume(String screenName, HomeInfo info, HomeInfoParent parent, HomeDetailTrackingInfo trackingInfo,
                         String className, boolean isOrganized, String oem, String pkey, String url,
                         boolean isNative, String count, int hash) {
        super(screenName);
        mInfo = info;
        mParent = parent;
        mTrackingInfo = trackingInfo;
        mClassName = className;
        mIsOrganized = isOrganized;
        mOem = oem;
        mPkey = pkey;
        mUrl = url;
        mIsNative = isNative;
        mCount = count;
        mHash = hash;
    }

    public HomeInfo getHomeInfo() { return mInfo; }

    public HomeInfoParent getHomeInfoParent() { return mParent; }

    public HomeDetailTrackingInfo getTrackingInfo() { return mTrackingInfo; }

    public String getClassName() { return mClassName; }

    public boolean isOrganized() { return mIsOrganized; }

    public String getOem() { return mOem; }

    public String getPkey() { return mPkey; }

    public String getUrl() { return mUrl; }

    public boolean isNative() { return mIsNative; }

    public String getCount() { return mCount; }

    public int getHash() { return mHash; }

    public void putBundle(Bundle outState) {
        mOutState = outState;
    }

    public Bundle getBundle() {
        return mOutState;
    }

    /**
     * Satisfies Resume by handing back this same instance, typed as HomeWebResume so callers need
     * no cast.
     */
    @Override
    public HomeWebResume get() {
        return this;
    }

    /* Parcelable 実装 */
    protected HomeWebResume(Parcel in) {
        // Must come first, because ResumeData.writeToParcel writes the screen name before any
        // field written here.
        super(in);
        mInfo            = in.readParcelable(HomeInfo.class.getClassLoader());
        mParent          = in.readParcelable(HomeInfoParent.class.getClassLoader());
        mTrackingInfo    = in.readParcelable(HomeDetailTrackingInfo.class.getClassLoader());
        mClassName       = in.readString();
        // Booleans are stored inverted: 0 means true and 1 means false, matching writeToParcel, so
        // both sides must change together.
        mIsOrganized     = in.readInt() == 0;
        mOem             = in.readString();
        mPkey            = in.readString();
        mUrl             = in.readString();
        mIsNative        = in.readInt() == 0;
        mCount           = in.readString();
        mOutState        = in.readBundle(HomeWebResume.class.getClassLoader());
        mHash            = in.readInt();
    }

    public static final Creator<HomeWebResume> CREATOR = new Creator<HomeWebResume>() {
        public HomeWebResume createFromParcel(Parcel in) {
            return new HomeWebResume(in);
        }

        public HomeWebResume[] newArray(int size) {
            return new HomeWebResume[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes below must stay in the same order as the reads in the Parcel constructor, or
        // every later field is read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mInfo,0);
        dest.writeParcelable(mParent,0);
        dest.writeParcelable(mTrackingInfo,0);
        dest.writeString(mClassName);
        dest.writeInt(mIsOrganized?0:1);
        dest.writeString(mOem);
        dest.writeString(mPkey);
        dest.writeString(mUrl);
        dest.writeInt(mIsNative?0:1);
        dest.writeString(mCount);
        dest.writeBundle(mOutState);
        dest.writeInt(mHash);
    }
}
