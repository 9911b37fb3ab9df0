package com.calralix.myhome.rent

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.calralix.myhome.rent.util.TrackingUtil
import dagger.hilt.android.HiltAndroidApp
import timber.log.Timber

/**
 * The Hilt application. Its instance is reachable from code that has no Context of its own.
 */
@HiltAndroidApp(Application::class)
class MyhomeRentApplication : Hilt_MyhomeRentApplication() {

    /**
     * Receives the deep link of a deferred deep link (an install from a link).
     */
    fun interface OnDeferredDeepLinkListener {
        fun onDeferredDeepLink(deferredDeepLink: Uri)
    }

    private var listener: OnDeferredDeepLinkListener? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())

        // Adjust: the events TrackingUtil sends, and the deep link an install from a link carries.
        val adjustConfig = AdjustConfig(
            this,
            TrackingUtil.ADJUST_APP_TOKEN,
            if (isDevAPI()) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        adjustConfig.setOnDeeplinkResponseListener { deferredDeepLink ->
            listener?.onDeferredDeepLink(deferredDeepLink)
            // The app opens it itself (MainActivitySharedViewModel.didOpenFromDeferredDeepLink).
            false
        }
        Adjust.onCreate(adjustConfig)
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    fun setListener(listener: OnDeferredDeepLinkListener?) {
        this.listener = listener
    }

    // Adjust counts sessions (and so receives attribution) only between these calls.
    private class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) = Adjust.onResume()
        override fun onActivityPaused(activity: Activity) = Adjust.onPause()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }

    companion object {
        // Build-time switch between the development and the production back ends.
        private const val DEV_API = false

        private lateinit var instance: MyhomeRentApplication

        @JvmStatic
        fun getInstance(): MyhomeRentApplication = instance

        @JvmStatic
        fun isDevAPI(): Boolean = DEV_API
    }
}
