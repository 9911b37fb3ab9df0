// Stand-in for TreasureData's TDCallback (td-android-sdk is not served).
package com.treasuredata.android;

public interface TDCallback {
    void onSuccess();

    void onError(String errorCode, Exception e);
}
