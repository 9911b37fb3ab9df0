/*
 * Holds the user's favorite list, read once from the serialized Favorite.dat file when the
 * singleton is first created. From that list it answers group-membership queries and builds the
 * PSID search parameter. It also implements the home-info provider interface over a separate list
 * that starts empty and that updateHomeInfoList leaves untouched, and it never reports a next
 * page.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeInfo;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

public class FavoriteProvider implements HomeInfoProviderIF {

    private ArrayList<Favorite> mFavoriteList;
    private ArrayList<HomeInfo> mHomeInfoList;

    private static FavoriteProvider sProvider;
    private static Object sLock = new Object();
    /**
     * A null Context is accepted once the singleton exists. Before that, null is returned instead
     * of an instance, so callers must handle a null result.
     */
    public static FavoriteProvider getSharedProvider(@Nullable Context context) {
        synchronized (sLock) {
            if (sProvider == null && context == null) {
                return null;
            }
            if (sProvider == null) {
                sProvider = new FavoriteProvider(context);
            }
            return sProvider;
        }
    }
    private FavoriteProvider(Context context) {

        mFavoriteList = loadFavorite(context);
        mHomeInfoList = new ArrayList<>();
    }

    /**
     * Compares with groupId.equals, so a null groupId throws a NullPointerException.
     */
    public boolean containsSameGroupHome(String groupId) {
        for (int i=0; i<mFavoriteList.size(); i++) {
            if (groupId.equals(mFavoriteList.get(i).getGroupID())) {
                return true;
            }
        }
        return false;
    }

    public int getListSize() {
        return (mFavoriteList == null) ? 0 : mFavoriteList.size();
    }

    /**
     * Returns the live list, so changes made by a caller show up in this provider.
     */
    public ArrayList<Favorite> getFavoriteList() {
        return mFavoriteList;
    }

    /**
     * Returns an empty list when the file is missing or cannot be read, and logs the exception
     * message.
     */
    private static ArrayList<Favorite> loadFavorite(Context context) {
        ArrayList<Favorite> favoriteList = new ArrayList<>();

        try (FileInputStream inFile = context.openFileInput("Favorite.dat")) {
            ObjectInputStream ino = new ObjectInputStream(inFile);
            favoriteList = (ArrayList<Favorite>) ino.readObject();
            ino.close();
            Timber.d(String.valueOf(favoriteList.size()));
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        return favoriteList;
    }

    public String createSearchRequestParams() {
        StringBuilder psidParam = new StringBuilder();
        for (final Favorite favorite : mFavoriteList) {
            psidParam.append(favorite.getPSID());
            psidParam.append(",");
        }
        if (psidParam.length() == 0) {
            return "PSID=";
        }

        // Example: PSIDs 11 and 22 give "PSID=11,22". The trailing comma is cut only when
        // something was appended, which is why an empty list returns "PSID=" earlier.
        return "PSID=" +
                psidParam.substring(0, psidParam.length() - 1);
    }

    @Override
    public HomeInfo getHomeInfo(int position) {
        return this.mHomeInfoList.get(position);
    }

    @Override
    public List<HomeInfo> getHomeInfoList() {
        return this.mHomeInfoList;
    }

    @Override
    public int getHomeInfoCount() {
        return this.mHomeInfoList.size();
    }

    @Override
    public void updateHomeInfoList(final List<HomeInfo> list) {
        //NA
    }

    @Override
    public boolean getHomeInfoNextPage() {
        return false;
    }
}
