/*
 * Lets the implementer either save the current newly-arrived option or report a cancellation.
 */
package com.calralix.myhome.rent.callback;

public interface SaveNewlyArrivalOptionCallback {
    void saveCurrentNewlyArrivalOption();
    void onCancelled();
}
