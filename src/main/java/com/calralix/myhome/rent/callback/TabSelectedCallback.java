/*
 * Paired notifications for when a tab gains or loses selection.
 */
package com.calralix.myhome.rent.callback;

public interface TabSelectedCallback {
    void onTabSelected();
    void onTabUnSelected();
}
