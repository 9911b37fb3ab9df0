package com.calralix.myhome.rent.fragment;

/**
 * Implemented by the host that opens a URL in a web fragment.
 */
public interface ShowWebCallback {
    /**
     * Webフラグメントを表示してもらう際に呼ばれるコールバック.
     *
     * @param url 表示する先のURL
     * @param title ヘッダに出すタイトル
     */
    void onShowWeb(String url, String title);
}
