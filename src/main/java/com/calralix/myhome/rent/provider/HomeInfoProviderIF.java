/*
 * Read-only view of a provider's listings by count and position, plus a next-page check and a list
 * update.
 */
package com.calralix.myhome.rent.provider;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.List;

public interface HomeInfoProviderIF {
    public int getHomeInfoCount();
    public HomeInfo getHomeInfo(int pos);
    public List<HomeInfo> getHomeInfoList();
    public void updateHomeInfoList(List<HomeInfo> items);
    public boolean getHomeInfoNextPage();
}
