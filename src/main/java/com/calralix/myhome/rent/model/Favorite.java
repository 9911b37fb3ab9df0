package com.calralix.myhome.rent.model;

import java.io.Serializable;

/**
 * A favourite home as the file-based favourites (Favorite.dat) keep it: its PSID, star rating and building (group).
 */
public class Favorite implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mPSID;

    private int mStar;

    private String mGroupID;

    public String getPSID() {
        return mPSID;
    }

    public void setPSID(String psid) {
        this.mPSID = psid;
    }

    public int getStar() {
        return mStar;
    }

    public void setStar(int star) {
        this.mStar = star;
    }

    public String getGroupID() {
        return mGroupID;
    }
}
