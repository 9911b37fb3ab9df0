/*
 * Builds inquiry-form URLs for four kinds of InquiryModel and returns each one as a Flow of a
 * Result holding either the URL or an InquiryUrlMakeError. execute picks a builder by model
 * subtype. Each builder collects query pairs in a mutable map, joins them as key=value with "&",
 * and appends them to a base URL taken from the model or from string resources chosen by
 * MyhomeRentApplication.isDevAPI(). Three of the builders also append the user's kept homes, which
 * are read from the repository's cachedFavorites only when the flow is collected, and they turn
 * repository errors into this use case's error types. Each returned flow emits one value, and
 * every URL passes isValidUrl before it is returned as Ok.
 */
package com.calralix.myhome.rent.domain.usecases.inquery_url_make

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.MyhomeRentApplication
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.extension.isValidUrl
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class InquiryUrlMakeInteractor @Inject constructor(
    @ApplicationContext val context: Context,
    private val favoriteLocalCacheRepository: FavoriteLocalCacheRepository,
) : InquiryUrlMakeUsecase() {
    companion object {
        /**
         * Upper bound on kept homes sent in keep_property_keys. It is applied before sorting, so
         * it limits which cached entries are considered rather than picking the newest ones.
         */
        private const val MAX_FAVORITE_RECOMMEND_SIZE = 22
    }

    override suspend fun execute(
        input: InquiryModel,
    ): Flow<Result<String, InquiryUrlMakeError>> {
        // The when has no else branch and is used as an expression, so it must cover every
        // InquiryModel subtype; adding a subtype stops compilation until a builder is added here.
        return when (input) {
            is InquiryModel.Single -> createSingleInquiryUrl(input)
            is InquiryModel.SingleFromCard -> createSingleFromCardUrl(
                input
            )

            is InquiryModel.Multiple -> createMultipleInquiryUrl(input)
            is InquiryModel.Simple -> createSimpleInquiryUrl(input)
        }
    }

    /**
     * Query pairs are built when this method is called, while favorites are read later, each time
     * the returned flow is collected.
     */
    private fun createSingleInquiryUrl(input: InquiryModel.Single): Flow<Result<String, InquiryUrlMakeError>> {
        val informationUrlSmp = input.detailEntity.houseData.informationUrlSmp
        val queryItems = mutableMapOf<String, String>()

        // JSEEの物件はaridに固定値を入れる
        if (ProviderEnum.JSEE.provider == input.detailEntity.houseData.propertyProvider) {
            queryItems.remove("arid")
            queryItems["arid"] = "nifty_app"
        }

        // NOTE 追加のパラメータ群
        if (input.additionalEntities.isNotEmpty()) {
            // Each additional home with a non-null multipleInquiryParameter becomes
            // "param::recommend::detail", and homes returning null are dropped. For example,
            // params "a" and "b" give "a::recommend::detail,b::recommend::detail", which is stored
            // under both property_keys and form_type.
            val property_keys = input.additionalEntities
                .mapNotNull { it.multipleInquiryParameter() }
                .map { "$it::recommend::detail" } // NOTE ここだけ3つ必要な値
                .joinToString(",")
            queryItems["property_keys"] = property_keys
            queryItems["form_type"] = property_keys
        }

        if (!input.isTablet) {
            queryItems["detail_link"] = "android"
        }

        val attributeQuery = input.formButtonType.toQueryParams(input.inquiryButtonPosition)
        // queryItems + attributeQuery builds a merged map in which attributeQuery wins on
        // duplicate keys, and putAll writes it back, so button attributes replace any earlier pair
        // with the same name.
        queryItems.putAll(queryItems + attributeQuery)

        return flow {
            emit(createFavoriteHomesParam())
        }.map { result ->
            when (result) {
                is Ok -> {
                    val favoriteKeysParam = result.value

                    val separator = if (informationUrlSmp!!.contains("?")) "&" else "?"
                    val queryString =
                        queryItems.map { (key, value) -> "$key=$value" }.joinToString("&") +
                                if (favoriteKeysParam.isNotEmpty()) {
                                    "&$favoriteKeysParam"
                                } else {
                                    ""
                                }
                    val url = informationUrlSmp + separator + queryString

                    if (url.isValidUrl()) {
                        Ok(url)
                    } else {
                        Err(InquiryUrlMakeError.LogicError("URLが正しくありません"))
                    }
                }
                is Err -> when (val error = result.error) {
                    is FavoriteRepositoryError.DataBaseError -> {
                        // DataBaseError and UnexpectedError both become UnexpectedError, with a
                        // null message replaced by an empty string, while LogicError keeps its
                        // message; the other two favorite-reading builders map errors the same
                        // way.
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                    is FavoriteRepositoryError.LogicError -> {
                        Err(InquiryUrlMakeError.LogicError(error.message))
                    }
                    is FavoriteRepositoryError.UnexpectedError -> {
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                }
            }
        }
    }

    private fun createSingleFromCardUrl(
        input: InquiryModel.SingleFromCard
    ): Flow<Result<String, InquiryUrlMakeError>> {
        return flow {
            emit(createFavoriteHomesParam())
        }.map { result ->
            when (result) {
                is Ok -> {
                    val favoriteKeysParam = result.value
                    // The query always starts with "?". A phone with favorites gives
                    // "?detail_link=android&keep_property_keys=...", a tablet with favorites gives
                    // "?keep_property_keys=...", and a tablet with none leaves inquiryUrl
                    // unchanged.
                    val query = if (!input.isTablet) {
                        "?detail_link=android" + if (favoriteKeysParam.isNotEmpty()) {
                            "&$favoriteKeysParam"
                        } else {
                            ""
                        }
                    } else {
                        if (favoriteKeysParam.isNotEmpty()) "?$favoriteKeysParam" else ""
                    }
                    val url = input.inquiryUrl + query
                    if (url.isValidUrl()) {
                        Ok(url)
                    } else {
                        Err(InquiryUrlMakeError.LogicError("URLが正しくありません"))
                    }
                }
                is Err -> when (val error = result.error) {
                    is FavoriteRepositoryError.DataBaseError -> {
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                    is FavoriteRepositoryError.LogicError -> {
                        Err(InquiryUrlMakeError.LogicError(error.message))
                    }
                    is FavoriteRepositoryError.UnexpectedError -> {
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                }
            }
        }
    }

    private fun createMultipleInquiryUrl(input: InquiryModel.Multiple): Flow<Result<String, InquiryUrlMakeError>> {
        // Starts from the single property_keys pair built from the kept-home entities, then fixes
        // form_type to "normal".
        val queryItems = createQueryForMultipleForm(input.entities).toMutableMap()
        queryItems["form_type"] = "normal"
        if (!input.isTablet) {
            queryItems["detail_link"] = "android"
        }
        // The base URL comes from the dev or production string resource, as decided by isDevAPI at
        // call time.
        val baseMultipleInquiryUrl = if (MyhomeRentApplication.isDevAPI()) {
            context.getString(R.string.multiple_inquiry_url_dev)
        } else {
            context.getString(R.string.multiple_inquiry_url)
        }

        // QueryパラメータをString化
        val stringValue = queryItems.map { (key, value) -> "$key=$value" }.joinToString("&")
        // "?" is appended directly, so the resource URL is expected to carry no query of its own.
        val withQueryUrl = baseMultipleInquiryUrl + "?" + stringValue
        return flow {
            emit(createFavoriteHomesParam())
        }.map { result ->
            when (result) {
                is Ok -> {
                    val favoriteKeysParam = result.value

                    val url = withQueryUrl + if (favoriteKeysParam.isNotEmpty()) {
                        "&$favoriteKeysParam"
                    } else {
                        ""
                    }
                    when {
                        // The empty check comes before URL validation, so an empty selection
                        // reports InquiringHomeEmptyError even when the URL is also invalid. Both
                        // checks run only after favorites are read, so a repository error is
                        // reported first.
                        input.entities.isEmpty() -> {
                            Timber.e("物件が存在しません")
                            Err(
                                InquiryUrlMakeError.InquiringHomeEmptyError("物件が存在しません")
                            )
                        }
                        !url.isValidUrl() -> {
                            Timber.e("URLが正しくありません")
                            Err(InquiryUrlMakeError.LogicError("URLが正しくありません"))
                        }
                        else -> {
                            Ok(url)
                        }
                    }
                }
                is Err -> when (val error = result.error) {
                    is FavoriteRepositoryError.DataBaseError -> {
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                    is FavoriteRepositoryError.LogicError -> {
                        Err(InquiryUrlMakeError.LogicError(error.message))
                    }
                    is FavoriteRepositoryError.UnexpectedError -> {
                        Err(InquiryUrlMakeError.UnexpectedError(error.message ?: ""))
                    }
                }
            }
        }
    }

    private fun createSimpleInquiryUrl(input: InquiryModel.Simple): Flow<Result<String, InquiryUrlMakeError>> {
        val queryItems = createQueryForMultipleForm(input.entities).toMutableMap()
        // On top of the shared property_keys, this form adds free-text remarks and their hint, a
        // flag hiding the recommend list, a fixed button position and buttonID as text.
        queryItems["form_type"] = "app_ios_question_simple"
        queryItems["remarks"] = input.remarks
        queryItems["remarks_hint"] = input.remarksHint
        queryItems["hide_recommend_list"] = "1"
        queryItems["button_position"] = "bookmark_top"
        queryItems["button_type"] = input.buttonID.toString()
        if (!input.isTablet) {
            queryItems["detail_link"] = "android"
        }

        val baseMultipleInquiryUrl = if (MyhomeRentApplication.isDevAPI()) {
            context.getString(R.string.multiple_inquiry_url_dev)
        } else {
            context.getString(R.string.multiple_inquiry_url)
        }
        // QueryパラメータをString化
        val stringValue = queryItems.map { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }.joinToString("&")
        val url = baseMultipleInquiryUrl + "?" + stringValue
        // No favorites are added here, and validation runs eagerly when the method is called; the
        // flow only emits the precomputed result. As in the multiple builder, an empty selection
        // is checked before URL validity.
        return when {
            input.entities.isEmpty() -> {
                Timber.e("物件が存在しません")
                flow {
                    emit(
                        Err(InquiryUrlMakeError.InquiringHomeEmptyError("物件が存在しません"))
                    )
                }
            }
            !url.isValidUrl() -> {
                Timber.e("URLが正しくありません")
                flow {
                    emit(
                        Err(InquiryUrlMakeError.LogicError("URLが正しくありません"))
                    )
                }
            }
            else -> {
                flow {
                    emit(Ok(url))
                }
            }
        }
    }

    /**
     * Encodes each entity with a non-null multipleInquiryParameter as "param::kept::keep" and
     * joins them with commas. An empty set, or one where every parameter is null, yields
     * property_keys with an empty value.
     */
    private fun createQueryForMultipleForm(entities: Set<HomeInfo>): Map<String, String> {
        val queryItems = mutableMapOf<String, String>()

        val property_keys = entities
            .mapNotNull { it.multipleInquiryParameter() }
            .map { "$it::kept::keep" } // NOTE ここだけ3つ必要な値。kept::keepでパートナー区別なくキープ中は与える
            .joinToString(",")
        queryItems["property_keys"] = property_keys

        return queryItems
    }

    /**
     * Takes a synchronous snapshot of cachedFavorites.value. It keeps entries whose non-empty
     * keepPropertyKey contains any native-partner key, takes the first 22 in cache order, then
     * sorts those by userRegDate with the newest first. Keys "a" and "b" give
     * Ok("keep_property_keys=a,b"), and no match gives Ok(""). No path here returns Err.
     */
    fun createFavoriteHomesParam( ): Result<String, FavoriteRepositoryError> {
        // NOTE ネイティブパートナーの物件キーを持つキープ物件のみ問い合わせで送る
        return favoriteLocalCacheRepository.cachedFavorites.value
            .filter { keepModel ->
                keepModel.keepPropertyKey.isNotEmpty() && HomeInfo.nativePartnersOfPropertyKey.any {
                    // The match is a substring test, so a partner key anywhere inside
                    // keepPropertyKey qualifies the entry.
                    keepModel.keepPropertyKey.contains(
                        it
                    )
                }
            }
            .take(MAX_FAVORITE_RECOMMEND_SIZE)
            .sortedByDescending { it.userRegDate }
            .joinToString(",") { it.keepPropertyKey }
            .let {
                if (it.isNotEmpty()) {
                    Ok("keep_property_keys=$it")
                } else {
                    Ok("")
                }
            }
    }
}
