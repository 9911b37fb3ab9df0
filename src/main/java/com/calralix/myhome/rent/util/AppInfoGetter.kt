/*
 * Reads the app's own version name and version code from PackageManager and the device model from
 * Build. If the package lookup fails, the error is logged and "" or 0 is returned instead.
 */
package com.calralix.myhome.rent.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.jvm.JvmStatic
import timber.log.Timber

object AppInfoGetter {
    @JvmStatic
    fun versionName(context: Context): String {
        // Stays "" when the lookup throws NameNotFoundException.
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Failed get app version name! $e")
        }
        return versionName
    }

    @JvmStatic
    fun versionCode(context: Context): Int {
        // Stays 0 when the lookup fails.
        var versionCode = 0
        try {
            versionCode = context.packageManager.getPackageInfo(
                context.packageName,
                0
            ).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Failed get app version code! $e")
        }
        return versionCode
    }

    @JvmStatic
    val modelName: String
        get() = Build.MODEL
}
