/*
 * Opens a web view for the given URL under the given title.
 */
package com.calralix.myhome.rent.callback;

/**
 * URLのwebビューを開くためのインタフェース
 */

public interface ShowWebCallback {
    void onShowWeb(String title, String url);
}
