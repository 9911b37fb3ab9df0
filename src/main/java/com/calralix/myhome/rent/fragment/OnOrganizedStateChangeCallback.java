/*
 * Reports to a listener whether the organized state is on or off.
 */
package com.calralix.myhome.rent.fragment;

public interface OnOrganizedStateChangeCallback {
    public void onOrganizedStateChange(boolean isOrganized);
}
