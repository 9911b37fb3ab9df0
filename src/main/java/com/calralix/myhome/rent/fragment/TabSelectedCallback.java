package com.calralix.myhome.rent.fragment;

/* ************************************************************************
 *      タブの表示状態が変わった時のCallback Interface
 ************************************************************************** */
public interface TabSelectedCallback {
    /**
     * タブが表示された時の処理
     */
    void onTabSelected();

    /**
     * タブが非表示になった時の処理
     */
    void onTabUnSelected();
}
