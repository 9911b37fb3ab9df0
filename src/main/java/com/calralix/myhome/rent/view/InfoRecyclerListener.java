/*
 * Callback for a click on an information list item, with its view and position.
 */
package com.calralix.myhome.rent.view;

import android.view.View;

/**
 * Information一覧のアイテムをクリックしたときのイベント
 */
public interface InfoRecyclerListener {
    public void onRecyclerClicked(View v, int position);
}
