/*
 * A single notification asking the implementer to start the history display.
 */
package com.calralix.myhome.rent.callback;

public interface HistorySelectedCallback {
    void onStartHistoryDisp();
}
