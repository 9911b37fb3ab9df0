/*
 * Gives Hilt two app-wide bindings: one singleton TreasureDataUtil built from the application
 * context, and a String named "UUID" taken from its tdUUID.
 */
package com.calralix.myhome.rent.util.treasuredata

import android.content.Context
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UUIDModule {
    
    @Provides
    @Singleton
    fun provideTreasureDataUtil(@ApplicationContext context: Context): TreasureDataUtil {
        return TreasureDataUtil.getTreasureData(context)
    }
    
    /**
     * This binding is unscoped, so each injection reads tdUUID again from the shared util.
     */
    @Provides
    @Named("UUID")
    fun provideUUID(treasureDataUtil: TreasureDataUtil): String {
        return treasureDataUtil.tdUUID
    }
}
