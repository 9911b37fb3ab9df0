package com.calralix.myhome.rent.scenes.main

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a launch link is typed: the two schemes MainActivity handles, and links it must ignore. */
@RunWith(RobolectricTestRunner::class)
class AppLaunchTypeTest {
    private fun type(url: String) = AppLaunchType.fromURL(Uri.parse(url))

    @Test
    fun areaLinksNeedAnHttpsPageOfTheSearchSite() {
        assertSame(AppLaunchType.DeepLinkMyHomeRent, type("niftymyhomerent-deeplink:https://rent-search.example/rent/tokyo/shinjukuku/"))
        // The same page over plain http, or another site's page: a normal start.
        assertSame(AppLaunchType.Normal, type("niftymyhomerent-deeplink:http://rent-search.example/rent/tokyo/shinjukuku/"))
        assertSame(AppLaunchType.Normal, type("niftymyhomerent-deeplink:https://other.example/rent/tokyo/shinjukuku/"))
    }

    @Test
    fun homeLinksCarryAGroupOrAHome() {
        val group = type("myhomerent://home/group-0a1b2c").moveType
        assertTrue(group is AppLaunchMoveType.HomeDetailWithGroupId)
        assertEquals("group-0a1b2c", group.id)
        val home = type("myhomerent://home/9f8e7d").moveType
        assertTrue(home is AppLaunchMoveType.HomeDetailWithPsid)
        assertEquals("9f8e7d", home.id)
        // Another host of the scheme opens nothing; tablets never move.
        assertSame(AppLaunchMoveType.None, type("myhomerent://list/9f8e7d").moveType)
        assertSame(AppLaunchMoveType.None, type("myhomerent://home/9f8e7d").getAppLaunchMoveType(true))
    }
}
