/*
 * Declares a callback that receives a search URL string once it is created.
 */
package com.calralix.myhome.rent.fragment;

public interface SearchUrlCreatedCallback {

    /**
     * 検索URLが作成された際に呼ばれるコールバック.
     * @param param
     *            作成された検索URL
     */
    void onSearchUrlCreated(final String param);

}
