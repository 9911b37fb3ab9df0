package com.calralix.myhome.rent.fragment;

/**
 * 新着お気に入り一覧用のアダプターの実体化を行うためのコールバックinterface
 * 
 */
public interface NewlyArrivalListAdapterCallback {

    /**
     * アダプターの実体化を行う
     */
    void setNewlyArrivalListAdapter();

}
