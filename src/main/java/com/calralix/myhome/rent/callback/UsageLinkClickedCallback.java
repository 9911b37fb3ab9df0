/*
 * A single notification asking the implementer to start the usage display.
 */
package com.calralix.myhome.rent.callback;

public interface UsageLinkClickedCallback {
    void onStartUsageDisp();
}
