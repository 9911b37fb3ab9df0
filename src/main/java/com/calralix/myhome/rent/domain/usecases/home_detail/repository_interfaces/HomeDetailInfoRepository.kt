package com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo

interface HomeDetailInfoRepository {
    /**
     * url is the home's detail API URL; failures come back as Err, not as thrown exceptions.
     */
    suspend fun fetchHomeDetailInfo(url: String): Result<HomeDetailInfo, HomeDetailInfoRepositoryError>
}
