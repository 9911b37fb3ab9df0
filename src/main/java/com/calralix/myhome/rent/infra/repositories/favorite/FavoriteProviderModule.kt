/*
 * Gives Hilt whatever FavoriteProvider getSharedProvider returns for the application context. The
 * binding has no scope, so the call runs at each injection.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import android.content.Context
import com.calralix.myhome.rent.provider.FavoriteProvider
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(SingletonComponent::class)
object FavoriteProviderModule {
    @Provides
    fun bindFavoriteProvider(@ApplicationContext context: Context): FavoriteProvider {
        return FavoriteProvider.getSharedProvider(context)
    }
}
