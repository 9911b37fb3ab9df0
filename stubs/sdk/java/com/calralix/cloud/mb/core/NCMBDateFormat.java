// Stand-in for the mobile-backend push SDK's date format helper (com.calralix.cloud.mb.core): the backend's
// ISO 8601 form, in UTC.
package com.calralix.cloud.mb.core;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class NCMBDateFormat {
    public static SimpleDateFormat getIso8601() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
