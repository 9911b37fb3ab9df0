/*
 * Lets a fragment handle key-down events and return whether it consumed them.
 */
package com.calralix.myhome.rent.callback;

import android.view.KeyEvent;

public interface FragmentKeyDownCallback {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
