/*
 * A notification with no arguments, raised when the text size changes.
 */
package com.calralix.myhome.rent.callback;

public interface MYHTextListener {
    void notifyTextSizeChanged();
}
