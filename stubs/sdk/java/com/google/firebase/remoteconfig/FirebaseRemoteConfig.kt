// Stand-in for Firebase Remote Config (firebase-config is not served, and fetching needs Google's servers):
// fetchAndActivate() reads the values from the stand-in server (stub.server.url /firebase/remote-config).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import stubs.sdk.StubHttp

class FirebaseRemoteConfig internal constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var active = JsonObject()
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** True when new values were fetched and activated; false when the last fetch is still fresh. */
    fun fetchAndActivate(): Task<Boolean> = StubHttp.async {
        synchronized(this) {
            if (lastFetchMillis != 0L &&
                System.currentTimeMillis() - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
                return@async false
            }
            val fetched = try {
                Gson().fromJson(StubHttp.call("/firebase/remote-config", null), JsonObject::class.java)
            } catch (e: Exception) {
                throw FirebaseRemoteConfigException("fetch failed: $e")
            }
            lastFetchMillis = System.currentTimeMillis()
            val changed = fetched != active
            active = fetched
            changed
        }
    }

    /**
     * Only the exact strings "true" and "false" are read here, and anything else gives false; the
     * real Remote Config also takes values such as "1", "yes" and "on" as true.
     */
    fun getBoolean(key: String): Boolean = active.get(key)?.asString?.toBooleanStrictOrNull() ?: false

    fun getString(key: String): String = active.get(key)?.asString ?: ""

    companion object {
        @JvmStatic
        val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfigException(message: String) : Exception(message)
