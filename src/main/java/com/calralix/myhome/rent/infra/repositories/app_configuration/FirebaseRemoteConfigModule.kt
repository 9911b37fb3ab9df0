/*
 * Lets Hilt inject the FirebaseRemoteConfig instance returned by the Firebase KTX remoteConfig
 * extension property.
 */
package com.calralix.myhome.rent.infra.repositories.app_configuration

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class FirebaseRemoteConfigModule {
    /**
     * Unscoped, but each call reads Firebase.remoteConfig, which gives back the default app's
     * shared instance.
     */
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig
    }
}
