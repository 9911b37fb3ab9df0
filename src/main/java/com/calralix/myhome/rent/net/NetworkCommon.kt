/*
 * Network helpers: a connectivity check based on the active network's transports, and a user-agent
 * builder that puts the app version into a template once and caches the result.
 */
package com.calralix.myhome.rent.net

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import timber.log.Timber

object NetworkCommon {
    const val TAG = "NetworkCommon"

    /**
     * Cached suffix that stays null until the first getAdditionalUserAgent call and is reused by
     * every later call.
     */
    private var sBaseUserAgent: String? = null

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // No active network or no capabilities counts as disconnected.
        val network = cm.activeNetwork ?: return false
        val cap = cm.getNetworkCapabilities(network) ?: return false
        //for Wifi, Cellular, Ethernet and Bluetooth
        return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || cap.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET
        ) || cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }


    /**
     * ユーザーエージェント接尾語を作成する
     */
    @JvmStatic
    fun getAdditionalUserAgent(
        context: Context,
        baseUserAgent: String?,
        addUserAgent: String?
    ): String? {
        if (sBaseUserAgent == null) {
            var version: String
            try {
                version = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName!!
            } catch (e: PackageManager.NameNotFoundException) {
                Timber.e("Couldn't get Packeage Informaion.")
                Timber.e(e)
                // Fallback version used when the package lookup fails, so formatting can still go
                // ahead.
                version = "0.0.0"
            }
            // Runs only once, so an addUserAgent passed on later calls is ignored; the template
            // takes the version as its format argument.
            sBaseUserAgent = String.format(addUserAgent!!, version)
        }
        // A null or empty base returns the suffix alone; otherwise the two are joined by a space,
        // so base "A" and suffix "B" give "A B".
        return if (baseUserAgent == null || baseUserAgent == "") {
            sBaseUserAgent
        } else {
            "$baseUserAgent $sBaseUserAgent"
        }
    }
}
