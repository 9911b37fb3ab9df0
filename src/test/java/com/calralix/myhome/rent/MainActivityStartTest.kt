package com.calralix.myhome.rent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun firstStartOpensTheSearchConditionsWithTheOnboarding() {
        val app = AppHost.start()
        val main = ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle()
        var next: Intent? = null
        main.onActivity { next = shadowOf(it).nextStartedActivity }
        assertEquals(SearchOptionsActivity::class.java.name, next!!.component!!.className)

        ActivityScenario.launch<Activity>(next!!)
        settle()
        compose.onNodeWithText(app.getString(R.string.onboarding_tutorial_app_feature_title)).assertExists()
    }
}
