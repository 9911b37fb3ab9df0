/*
 * Process-wide holder for the deep-link Uri last passed in; the instance is created lazily under
 * sLock, so concurrent first calls share one object.
 */
package com.calralix.myhome.rent.util;

import android.net.Uri;
import android.text.TextUtils;

import timber.log.Timber;

public class DeeplinkUtil {
    private static DeeplinkUtil mDeeplinkUtil;
    private Uri mDeeplinkUri;
    private static Object sLock = new Object();

    public static DeeplinkUtil getInstance() {
        synchronized (sLock) {
            if (mDeeplinkUtil == null) {
                mDeeplinkUtil = new DeeplinkUtil();
            }
            return mDeeplinkUtil;
        }
    }

    private DeeplinkUtil() {
    }

    public void setDeeplinkUri(Uri uri) {
        mDeeplinkUri = uri;
    }

    /**
     * True only when a Uri is set and its string form is non-empty; the stored Uri is not cleared
     * here.
     */
    public boolean hasDeeplinkParams() {
        if (mDeeplinkUri == null) {
            return false;
        }

        Timber.d("%s", mDeeplinkUri.toString());
        return (!TextUtils.isEmpty(mDeeplinkUri.toString()));
    }
}
