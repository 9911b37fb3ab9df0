/*
 * Decides whether a listed home is still available and emits exactly one judged result. It tries
 * the home's detail request first, then the following alternative requests in order, but only
 * while fetches end in 404. execute walks the list and hands each fetched result to
 * judgeExpiredHome, which turns success into Active or AlternativeNative and maps repository
 * errors into HomeDetailInfoGetError. Favorite psids are read once before the walk, and a 404 on a
 * favorited entry at index 0 or 1 ends the walk as Expired.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getError
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepositoryError
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class HomeDetailExpiredJudgeInteractor @Inject constructor(
    private val homeDetailInfoRepository: HomeDetailInfoRepository,
    private val cachedMyFavoriteRepository: FavoriteLocalCacheRepository
): HomeDetailExpiredJudgeUsecase() {
    override suspend fun execute(input: List<HomeDetailInfoGetRequestModel>): Flow<Result<HomeDetailInfoExpiredJudgedResult, HomeDetailInfoGetError>> =
        flow {
            // Highest index that is fetched: a 404 at index 2 stops the walk, so at most three
            // requests are processed.
            val maxIndex = 2
            // Loaded once per execution, even for an empty input, and only the psid of each
            // favorite is kept for membership checks.
            val myFavorites = cachedMyFavoriteRepository.getAllMyFavoriteHomes().map {
                it.psid
            }
            run loop@{
                input.forEachIndexed { index, homeDetailInfoGetRequestModel ->
                    if (homeDetailInfoGetRequestModel.homeInfo.isHomeDetailWebView(homeDetailInfoGetRequestModel.isTablet)) {
                        return@flow emit(Ok(HomeDetailInfoExpiredJudgedResult.AlternativeNoNative(homeDetailInfoGetRequestModel.homeInfo, index)))
                    }
                    val detailInfoResult =
                        homeDetailInfoRepository.fetchHomeDetailInfo(homeDetailInfoGetRequestModel.url())
                    val result = judgeExpiredHome(homeDetailInfoGetRequestModel.homeInfo, detailInfoResult, index)
                    // Success and any error other than NotFoundError end the walk right away, so a
                    // connection failure at index 0 never tries index 1.
                    if (result is Ok  ||  (result is Err  &&  result.error !is HomeDetailInfoGetError.NotFoundError)) {
                        return@flow emit(result)
                    } else if (index >= maxIndex) {
                        return@loop
                    } else if (myFavorites.contains(homeDetailInfoGetRequestModel.homeInfo.psid)) {
                        return@flow emit(Ok(HomeDetailInfoExpiredJudgedResult.Expired(homeDetailInfoGetRequestModel.homeInfo, index)))
                    }
                }
            }
            // Reached only when every processed entry returned 404: for two entries, index 1 is
            // reported; for five, the cap gives index 2, while the home is still the last element.
            return@flow if (input.isNotEmpty()) {
                emit(Ok(HomeDetailInfoExpiredJudgedResult.AllExpired(input.last().homeInfo, if (input.size <= maxIndex) input.size - 1 else maxIndex )))
            } else {
                emit(Err(HomeDetailInfoGetError.LogicError("input list is empty")))
            }
        }

    private fun judgeExpiredHome(
        homeInfo: HomeInfo,
        fetchedResult: Result<HomeDetailInfo, HomeDetailInfoRepositoryError>,
        index: Int
    ): Result<HomeDetailInfoExpiredJudgedResult, HomeDetailInfoGetError> =
        if (fetchedResult is Ok) {
            val homeDetailInfo = fetchedResult.value
            val model =
                HomeDetailInfoGetResponseModel(
                    homeInfo,
                    homeDetailInfo,
                )
            if (index == 0) {
                Ok(HomeDetailInfoExpiredJudgedResult.Active(model))
            } else {
                Ok(HomeDetailInfoExpiredJudgedResult.AlternativeNative(model, index))
            }
        } else {
            // A non-Ok Result here is an Err, so the assertion holds; each repository error is
            // logged and mapped, with RequestError becoming LogicError and response, system and
            // unexpected-response errors becoming UnexpectedError.
            when (val error = fetchedResult.getError()!!) {
                is HomeDetailInfoRepositoryError.ConnectionError -> {
                    Timber.e(error.stackTraceToString())
                    Err(HomeDetailInfoGetError.ConnectionError("Connection Error"))
                }
                is HomeDetailInfoRepositoryError.NotFoundError -> {
                    Timber.w(
                        """NotFoundError(Expired) ${error.message}""",
                    )
                    // The only outcome that lets execute move on to the next request.
                    Err(HomeDetailInfoGetError.NotFoundError)
                }
                is HomeDetailInfoRepositoryError.RequestError -> {
                    Timber.e(
                        """request error: code = ${error.code}, message = ${error.message}""",
                    )
                    Err(HomeDetailInfoGetError.LogicError(error.message))
                }
                is HomeDetailInfoRepositoryError.ResponseError -> {
                    Timber.e(
                        """response error: code = ${error.code}, message = ${error.message}""",
                    )
                    Err(HomeDetailInfoGetError.UnexpectedError(error.message))
                }
                is HomeDetailInfoRepositoryError.SystemError -> {
                    Timber.e("""SystemError ${error.message}""")
                    Err(HomeDetailInfoGetError.UnexpectedError(error.toString()))

                }
                is HomeDetailInfoRepositoryError.UnexpectedResponseError -> {
                    Timber.e(error.e.stackTraceToString())
                    Err(HomeDetailInfoGetError.UnexpectedError(error.toString()))
                }
            }
        }

    companion object {
        // 直近三件の詳細ページを取得してみて、すべて404エラーなら掲載終了確定とする。
        const val MAX_SKIP_INDEX = 2
    }
}
