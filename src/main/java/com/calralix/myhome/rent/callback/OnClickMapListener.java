package com.calralix.myhome.rent.callback;

/**
 * Latitude and longitude arrive as strings, so implementations must parse them.
 */
public interface OnClickMapListener {
    /**
     * 地図ボタンクリックのコールバック
     * @param title タイトル
     * @param latitude 緯度
     * @param longitude 経度
     */
    void onClickMap(String title, String latitude, String longitude);
}
