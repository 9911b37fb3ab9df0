package com.calralix.myhome.rent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * Dates as the server writes them: 14 digits "yyyyMMddHHmmss" (expDate, buildDate, closed),
 * ISO 8601 with offset (regDate), and a term of validity "yyyy/MM/dd".
 */
public class CMSDateUtil {

    private static final String FORMAT_CMS = "yyyyMMddHHmmss";

    private static final String FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private static final String FORMAT_TERM = "yyyy/MM/dd";

    /** "yyyyMMddHHmmss" to a Calendar; "00000000000000" stands for no date and still parses. */
    public static Calendar convertToCalendar(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_CMS, Locale.JAPAN);
        Calendar calendar = Calendar.getInstance(Locale.JAPAN);
        calendar.setTime(format.parse(date));
        return calendar;
    }

    /** ISO 8601 with offset, e.g. "2023-04-01T12:00:00+09:00". */
    public static Calendar convertToCalendarISO(String date, Locale locale) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_ISO, locale);
        Calendar calendar = Calendar.getInstance(locale);
        calendar.setTime(format.parse(date));
        return calendar;
    }

    /**
     * A term of validity "yyyy/MM/dd" to the moment it ends, 23:59:59 of that day. A text that does
     * not parse gives the current time.
     */
    public static Calendar convert(String date) {
        Calendar calendar = Calendar.getInstance(Locale.JAPAN);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_TERM, Locale.JAPAN);
        format.setLenient(false);
        try {
            calendar.setTime(format.parse(date));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
        } catch (ParseException e) {
            Timber.w(e, "term of validity not parsed: %s", date);
        }
        return calendar;
    }
}
