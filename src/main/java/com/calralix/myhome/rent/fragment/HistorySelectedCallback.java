package com.calralix.myhome.rent.fragment;

/**
 * 履歴の表示を開始する際のコールバック
 * 
 */
public interface HistorySelectedCallback {

    /*
    * 履歴一覧の表示開始
    */
    public void onStartHistoryDisp();

}
