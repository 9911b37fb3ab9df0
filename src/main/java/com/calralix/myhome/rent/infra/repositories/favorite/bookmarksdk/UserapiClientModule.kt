/*
 * Supplies the app-wide Hilt binding for UserapiClient by having the AWS API Gateway
 * ApiClientFactory build a client signed with the injected Cognito caching credentials. The
 * binding is unscoped, so each injection gets a newly built client.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.apigateway.ApiClientFactory
import com.calralix.myhome.rent.MyhomeRentApplication
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
object UserapiClientModule {
    @Provides
    fun provideUserapiClient(credentialsProvider: CognitoCachingCredentialsProvider): UserapiClient {
        return ApiClientFactory()
            .credentialsProvider(credentialsProvider)
            .build(
                if (MyhomeRentApplication.isDevAPI())
                    UserapiClientDev::class.java
                else
                    UserapiClientProd::class.java
            )
    }
}
