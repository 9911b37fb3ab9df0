package com.calralix.myhome.rent

import android.app.Application
import android.net.Uri
import timber.log.Timber

/**
 * The Hilt application. Its instance is reachable from code that has no Context of its own.
 */
class MyhomeRentApplication : Application() {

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
    }

    fun setListener(listener: OnDeferredDeepLinkListener?) {
        this.listener = listener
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
