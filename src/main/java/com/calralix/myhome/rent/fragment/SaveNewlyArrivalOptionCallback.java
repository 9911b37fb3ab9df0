package com.calralix.myhome.rent.fragment;

/**
 * 新着物件の同時送信検索キャンセル用コールバック.
 */
public interface SaveNewlyArrivalOptionCallback
{
    /** 現在の新着物件オプションを保存します。*/
    void saveCurrentNewlyArrivalOption();
    /** ダイアログがキャンセルされた場合の呼び出し*/
    void onCancelled();
}
