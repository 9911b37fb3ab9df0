/*
 * Formats a Date as an ISO 8601 timestamp with seconds, rendered in the Asia/Tokyo zone, so the
 * offset is written like +09:00 whatever the device zone is.
 */
package com.calralix.myhome.rent.util;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class DateUtil {

    public static String formatISO8601(Date date) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
        ZonedDateTime zonedDate = ZonedDateTime.ofInstant(date.toInstant(), ZoneId.of("Asia/Tokyo"));
        return zonedDate.format(format);
    }
}
