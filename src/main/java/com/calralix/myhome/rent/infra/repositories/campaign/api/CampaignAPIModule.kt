/*
 * Builds CampaignAPI through createJsonRetrofit with a URL resource and its _dev counterpart. It
 * has no Dagger annotations, so callers invoke it directly.
 */
package com.calralix.myhome.rent.infra.repositories.campaign.api

import android.content.Context
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.createJsonRetrofit

object CampaignAPIModule {
    fun provideCampaignAPI(context: Context): CampaignAPI =
        createJsonRetrofit(context, R.string.nifty_api_url, R.string.nifty_api_url_dev).create(CampaignAPI::class.java)
}
