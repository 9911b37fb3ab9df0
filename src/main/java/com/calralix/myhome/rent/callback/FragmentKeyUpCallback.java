/*
 * Lets a fragment handle key-up events and return whether it consumed them.
 */
package com.calralix.myhome.rent.callback;

import android.view.KeyEvent;

public interface FragmentKeyUpCallback {
    boolean onKeyUp(int keyCode, KeyEvent event);
}
