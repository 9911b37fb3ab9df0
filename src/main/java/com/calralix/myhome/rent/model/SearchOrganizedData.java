/*
 * Carries a HomeInfoParent, a count string and a search-activity flag on top of the inherited
 * screen name, and returns itself from get so it can serve as a Resume. The fields are parceled
 * after the screen name in one fixed order, which the Parcel constructor reads back in the same
 * sequence.
 */
package com.calralix.myhome.rent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.calralix.myhome.rent.callback.Resume;

public class SearchOrganizedData extends ResumeData implements Parcelable, Resume{

    private HomeInfoParent mParent;
    private String mCount;
    private boolean mIsSearchActivity;

    public SearchOrganizedData(String screenName, HomeInfoParent parent, String count, boolean isSearchActivity) {
        super(screenName);
        mParent = parent;
        mCount = count;
        mIsSearchActivity = isSearchActivity;
    }

    public HomeInfoParent getHomeInfoParent() { return mParent; }
    public String getResultCount() { return mCount; }
    public boolean isSearchActivity() { return mIsSearchActivity; }
    /**
     * Returns this instance with its own type, so callers holding a Resume can reach the accessors
     * without a cast.
     */
    @Override
    public SearchOrganizedData get() { return this; }

    /* Parcelable 実装 */
    protected SearchOrganizedData(Parcel in) {
        super(in);
        mParent          = in.readParcelable(HomeInfoParent.class.getClassLoader());
        mCount           = in.readString();
        // 0 decodes to true, mirroring writeToParcel, which stores true as 0 and false as 1.
        mIsSearchActivity= in.readInt() == 0;
    }

    public static final Creator<SearchOrganizedData> CREATOR = new Creator<SearchOrganizedData>() {
        public SearchOrganizedData createFromParcel(Parcel in) {
            return new SearchOrganizedData(in);
        }

        public SearchOrganizedData[] newArray(int size) {
            return new SearchOrganizedData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent's screen name first keeps this in step with super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mParent,0);
        dest.writeString(mCount);
        dest.writeInt(mIsSearchActivity ? 0 : 1);
    }
}
