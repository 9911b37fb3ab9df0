// Stand-in for the mobile-backend push SDK's NCMB entry class (com.calralix.cloud.mb.core; no registry serves
// that SDK): initialize() keeps the app's keys; until it runs, every NCMBInstallation call answers an error.
package com.calralix.cloud.mb.core;

import android.content.Context;

public class NCMB {
    static String sApplicationKey;
    static String sClientKey;

    public static void initialize(Context context, String applicationKey, String clientKey) {
        sApplicationKey = applicationKey;
        sClientKey = clientKey;
    }

    static NCMBException notInitialized() {
        return sApplicationKey == null || sClientKey == null
                ? new NCMBException("E401001", "NCMB.initialize has not run") : null;
    }
}
