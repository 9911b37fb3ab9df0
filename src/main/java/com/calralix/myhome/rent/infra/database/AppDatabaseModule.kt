/*
 * Gives Hilt one AppDatabase for the whole app. It is built from the application context, so it
 * outlives any screen, and it is stored in the file named my_home_rent.
 */
package com.calralix.myhome.rent.infra.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppDatabaseModule {
    @Provides
    @Singleton
    @JvmStatic
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase = appDatabase ?: Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "my_home_rent"
    ).build().also {
        // The built instance is cached so that a later call returns it instead of building
        // another.
        appDatabase = it
    }

    private var appDatabase: AppDatabase? = null
}
