/*
 * Checks three persistence paths of the search model: HomeSearchOptionsProvider's history list, a
 * Parcel round trip of HomeSearchOptions, and SortResultProvider's saved order together with the
 * query string it builds. After saving, each provider is fetched again through getSharedProvider
 * to see what it reads back.
 */
package com.calralix.myhome.rent.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.Sort;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search history and the result sort order outlive their providers (stored in files); search
 * conditions come back whole from a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class StoredOptionsTest {

    /**
     * Robolectric's application context, passed to both shared providers.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void searchHistoryIsStoredNewestFirst() {
        // The current options go into history first; a second options object is then added through
        // a fresh lookup of the provider.
        HomeSearchOptionsProvider provider = HomeSearchOptionsProvider.getSharedProvider(context);
        provider.getCurrentSearchOptions().setMoneyLower("5");
        provider.addCurrentSearchOptions();
        HomeSearchOptions second = new HomeSearchOptions();
        second.setDefaultValues();
        second.setMoneyLower("8");
        HomeSearchOptionsProvider.getSharedProvider(context).addHistorySearchOptions(second);

        // Newest first: the later add, "8", is item 0, and it also becomes the current options.
        HomeSearchOptionsProvider reloaded = HomeSearchOptionsProvider.getSharedProvider(context);
        assertEquals(2, reloaded.getListSize());
        assertEquals("8", reloaded.getItem(0).getMoneyLower());
        assertEquals("5", reloaded.getItem(1).getMoneyLower());
        assertEquals("8", reloaded.getCurrentSearchOptions().getMoneyLower());
    }

    @Test
    public void searchOptionsComeBackWholeFromAParcel() {
        HomeSearchOptions options = new HomeSearchOptions();
        options.setDefaultValues();
        options.setMoneyLower("5");
        options.setArea("20");
        options.setBuildDate("10");
        options.addLayout("1", "1K");
        options.addLocationCheckEntity("2200", true);

        // Written and then rewound with setDataPosition(0); without the rewind, createFromParcel
        // would start reading at the end of the data.
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HomeSearchOptions read = HomeSearchOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("5", read.getMoneyLower());
        assertEquals("20", read.getArea());
        assertEquals("10", read.getBuildDate());
        // Keyed entries also survive the parcel: the layout under id "1" and the location check
        // under "2200".
        assertEquals("1K", read.getLayout("1"));
        assertEquals(Boolean.TRUE, read.getLocationCheckEntity("2200"));
    }

    @Test
    public void resultSortOrderIsStoredAndSent() {
        SortResultProvider provider = SortResultProvider.getSharedProvider(context);
        // Code 1 on bus reads as asc and code 2 on money1 reads as desc in the built string.
        provider.setOrderByColumn("bus", 1, false);
        provider.setOrderByColumn("money1", 2, false);
        provider.changeList(2, 0, false); // bus first
        // A copy of the list taken before saving, used later as the reference for
        // isSortOptionOrigin.
        List<Sort> saved = new ArrayList<>(provider.getSortList());
        provider.saveCurrentSort();

        SortResultProvider reloaded = SortResultProvider.getSharedProvider(context);
        // The string lists bus before money1, the order left by changeList, with keys numbered
        // from sf1.
        assertEquals("sf1=bus&so1=asc&sf2=money1&so2=desc", reloaded.createSortParams(false));
        assertFalse(reloaded.isSortOptionOrigin(saved, reloaded.getSortList()));
        // New arrivals start from the newest registration date.
        assertEquals("sf1=regDate&so1=desc", reloaded.createSortParams(true));

        // Restoring the defaults makes isSortOptionOrigin true for the same saved copy.
        reloaded.setDefaultValues(false);
        assertTrue(reloaded.isSortOptionOrigin(saved, reloaded.getSortList()));
    }
}
