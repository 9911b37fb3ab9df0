/*
 * Checks whether a Street View panorama exists at a home's coordinate and, if it does, builds a
 * map link that opens it. execute emits one repository result into a flow and then maps it. True
 * becomes an AroundHomeStreetViewInfo holding the URI from generateStreetViewUrl and the
 * coordinate, false becomes Ok(null), and each repository error becomes a
 * HomeStreetViewInfoGetError. A home without a coordinate never reaches the repository and is
 * handled like a home with no panorama.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

import android.content.Context
import android.net.Uri
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.street_view.AroundHomeStreetViewInfo
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepositoryError
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeStreetViewInfoGetInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val streetViewInfoRepository: StreetViewInfoRepository
) : HomeStreetViewInfoGetUsecase() {
    override suspend fun execute(input: HomeInfo): Flow<Result<AroundHomeStreetViewInfo?, HomeStreetViewInfoGetError>> {
        return flow {
            // The repository is queried only when the home has a coordinate, and its Result is
            // emitted unchanged so that the map step below converts it.
            input.positionCoordinate?.let {
                emit(streetViewInfoRepository.getStreetViewPanoramaExists(input.positionCoordinate))
            } ?: run {
                Timber.d("物件の緯度・軽度が存在しない")
                // Emitting Ok(false) rather than an error sends a missing coordinate down the same
                // Ok(null) path as a missing panorama.
                emit(Ok(false))
                return@flow
            }
        }.map {
            when (it) {
                is Ok -> {
                    // value is either the repository's existence flag or the false emitted above
                    // for a home without a coordinate.
                    if (it.value) {
                        // ストリートビューURLの作成
                        val mapsNavigationUri =
                            Uri.parse(generateStreetViewUrl(input.positionCoordinate))
                        Timber.d("ストリートビューURLの生成に成功")
                        Ok(
                            AroundHomeStreetViewInfo(
                                mapsNavigationUri,
                                input.positionCoordinate
                            )
                        )
                    } else {
                        Timber.d("ストリートビューが存在しなかった")
                        Ok(null)
                    }
                }

                is Err -> when (val err = it.error) {
                    is StreetViewInfoRepositoryError.RequestError -> {
                        Timber.e("request error: code = ${err.code}, message = ${err.message}")
                        // Request errors become LogicError rather than ResponseError but keep the
                        // repository's message.
                        Err(HomeStreetViewInfoGetError.LogicError(err.message))
                    }

                    is StreetViewInfoRepositoryError.ResponseError -> {
                        Timber.e("request error: code = ${err.code}, message = ${err.message}")
                        Err(HomeStreetViewInfoGetError.ResponseError(err.message))
                    }

                    is StreetViewInfoRepositoryError.ConnectionError -> {
                        Timber.e("request error: message = ${err.message}")
                        // The repository message is only logged, so callers get the same fixed
                        // text for every connection failure.
                        Err(HomeStreetViewInfoGetError.ConnectionError("Connection Error"))
                    }

                    is StreetViewInfoRepositoryError.UnexpectedResponseError -> {
                        Timber.e(err.e.stackTraceToString())
                        // This is reported as a ResponseError carrying the error's toString, while
                        // the wrapped exception's stack trace goes only to the log.
                        Err(HomeStreetViewInfoGetError.ResponseError(err.toString()))
                    }
                }
            }
        }
    }


    /**
     * ストリートビューのURLを生成するメソッド
     *
     * @param coordinate ストリートビュー画像の中心点となる位置情報
     * @return 生成されたストリートビューのURL
     */
    fun generateStreetViewUrl(coordinate: PositionCoordinateModel): String {
        val baseUrl = context.getString(R.string.google_map_url)
        // The base comes from a string resource. Map insertion order is kept, so for 35.68,139.76
        // the result is base?api=1&map_action=pano&viewpoint=35.68,139.76, with values joined
        // unencoded.
        val params = mutableMapOf<String, String>()
        params["api"] = "1"
        params["map_action"] = "pano"
        params["viewpoint"] = "${coordinate.latitude},${coordinate.longitude}"
        val url = "$baseUrl?${params.map { "${it.key}=${it.value}" }.joinToString("&")}"
        Timber.d("マップURL： $url")
        return url
    }
}
