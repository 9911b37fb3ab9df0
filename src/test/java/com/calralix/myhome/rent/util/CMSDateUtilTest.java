/*
 * Checks CMSDateUtil's three date parsers: convertToCalendar for 14-digit timestamps,
 * convertToCalendarISO for ISO-8601 times with an offset, and convert for slash-separated dates,
 * which are set to 23:59 of their day. A string in the wrong layout makes convertToCalendar throw
 * ParseException instead of returning a calendar.
 */
package com.calralix.myhome.rent.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class CMSDateUtilTest {

    @Test
    public void serverDatesParse() throws ParseException {
        // The digits read as year, month, day, hour, minute and second, giving 2027-01-10
        // 23:59:59; January is month 0 in Calendar.
        Calendar exp = CMSDateUtil.convertToCalendar("20270110235959");
        assertEquals(2027, exp.get(Calendar.YEAR));
        assertEquals(Calendar.JANUARY, exp.get(Calendar.MONTH));
        assertEquals(10, exp.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, exp.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, exp.get(Calendar.SECOND));

        // The "no date" value still parses, to a time long past.
        assertTrue(CMSDateUtil.convertToCalendar("00000000000000").before(exp));

        // 09:30 at +09:00 is 00:30 UTC, and reading it through a UTC calendar keeps the check
        // independent of the default time zone.
        Calendar reg = CMSDateUtil.convertToCalendarISO("2026-12-01T09:30:00+09:00", Locale.JAPAN);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(reg.getTimeInMillis());
        assertEquals(0, utc.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, utc.get(Calendar.MINUTE));
    }

    @Test(expected = ParseException.class)
    public void malformedServerDateIsRefused() throws ParseException {
        CMSDateUtil.convertToCalendar("2027/01/10");
    }

    @Test
    public void termOfValidityLastsToTheEndOfItsDay() {
        Calendar term = CMSDateUtil.convert("2023/11/23");
        assertEquals(2023, term.get(Calendar.YEAR));
        assertEquals(Calendar.NOVEMBER, term.get(Calendar.MONTH));
        assertEquals(23, term.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, term.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, term.get(Calendar.MINUTE));
    }
}
