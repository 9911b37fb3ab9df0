/*
 * Delivers a finished search URL, for example one for newly arrived listings.
 */
package com.calralix.myhome.rent.callback;

/**
 * 新着物件を始めとした、検索のURLが作られた時に送られるコールバック
 */
public interface SearchUrlCreatedCallback {
    void onSearchUrlCreated(String url);
}
