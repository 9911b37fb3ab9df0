/*
 * Provider contract that adds indexed access to grouped parent records.
 */
package com.calralix.myhome.rent.provider;

import com.calralix.myhome.rent.model.HomeInfoParent;

public interface HomeInfoParentIF extends HomeInfoProviderIF {

    HomeInfoParent getHomeInfoParent(int location);
}
