/*
 * Supplies the app-wide CognitoCachingCredentialsProvider that AccountDataStore reads identity ids
 * from.
 */
package com.calralix.myhome.rent.infra.repositories.account

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.calralix.myhome.rent.MyhomeRentApplication
import com.calralix.myhome.rent.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object CognitoCachingCredentialsProviderModule {

  /**
   * Singleton scope makes every injection share one provider and its cached id. The pool id comes
   * from the dev string resource when MyhomeRentApplication.isDevAPI() is true and from the other
   * one otherwise, always in AP_NORTHEAST_1.
   */
  @Provides
  @Singleton
  fun provideCognitoCachingCredentialsProvider(
    @ApplicationContext context: Context
  ): CognitoCachingCredentialsProvider = CognitoCachingCredentialsProvider(
    context,
    if (MyhomeRentApplication.isDevAPI()) context.getString(R.string.cognito_identity_pool_id_dev)
    else context.getString(R.string.cognito_identity_pool_id),
    Regions.AP_NORTHEAST_1
  )
}
