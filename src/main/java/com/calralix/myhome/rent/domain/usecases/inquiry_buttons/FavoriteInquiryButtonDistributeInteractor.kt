/*
 * Turns the favorite-inquiry buttons from app configuration into the subset to show for a user's
 * favorite homes. execute maps each result that the configuration repository emits. It first keeps
 * only the favorite entries that pass isTargetQuestions against the psids of already-inquired
 * homes, then hands their HomeInfo and the search history to distributeButtons. That step removes
 * button groups whose conditions are not met by the search history or those favorites.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_buttons

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonDistributeQueryModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeSearchOptions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps no state of its own, so every call to execute yields a new flow bound to the repository's
 * flow.
 */
class FavoriteInquiryButtonDistributeInteractor @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository
) : FavoriteInquiryButtonDistributeUsecase() {
    /**
     * Each repository emission becomes one Result, so callers see a new button list whenever the
     * configuration flow emits again.
     */
    override suspend fun execute(input: FavoriteInquiryButtonDistributeQueryModel): Flow<Result<List<FavoriteInquiryButtonModel>, InquiryButtonDistributeError>> {
        return appConfigurationRepository.fetchFavoriteInquiryButtons().map { result ->
            when (result) {
                is Ok -> {
                    val inquiryButtons = result.value

                    // These psids are what isTargetQuestions checks each favorite entry against.
                    val filteredInquiredHomes = input.inquiredHomes.map { it.home }.map { it.psid }
                    val filteredFavoritesHomeInfo = input.favoriteHomesParent.filter { item ->
                        item.isTargetQuestions(filteredInquiredHomes)
                    }.map { it.homeInfo }

                    // With no favorite left after filtering, the result is an empty list and the
                    // configured buttons are never consulted.
                    if(filteredFavoritesHomeInfo.isEmpty()) return@map Ok(listOf())

                    val distributed =
                        distributeButtons(input.searchConditionHistories, filteredFavoritesHomeInfo, inquiryButtons)

                    Ok(distributed)
                }
                is Err -> {
                    // The repository's own error is dropped, and every failure is reported as the
                    // same UnexpectedError.
                    Err(InquiryButtonDistributeError.UnexpectedError("UnexpectedError"))
                }
            }
        }
    }

    /**
     * Starts from every configured button and only removes. A button whose id is in none of the
     * companion lists is always returned.
     */
    private fun distributeButtons(
        searchConditionHistories: List<HomeSearchOptions>,
        filteredFavoritesHomeInfo: List<HomeInfo>,
        buttons: List<FavoriteInquiryButtonModel>
    ): List<FavoriteInquiryButtonModel> {
        // Working on a fresh mutable copy means removeAll leaves the repository's list untouched.
        val favoriteInquiryButtons = buttons.toMutableList()

        val isParkingButtonInSearchCondition = searchConditionHistories.any { option ->
            option.kodawariOptionKeySet.contains("ex5")
        }
        val isPetButtonInSearchCondition = searchConditionHistories.any { option ->
            option.kodawariOptionKeySet.contains("ex3")
        }
        // The favorite flags below look at the filtered favorites only. A single matching home
        // makes a flag true.
        val isParkingButtonInFavorite = filteredFavoritesHomeInfo.any { it.isEx5 }
        val isPetButtonInFavorite = filteredFavoritesHomeInfo.any { it.isEx3 }
        val isPetButtonInFavoriteNo = filteredFavoritesHomeInfo.any { !it.isEx3 }
        // This flag is true when at least one favorite has isEx100 false, and likewise isEx74 on
        // the next line.
        val isBicycleParkingButtonInFavoriteYes = filteredFavoritesHomeInfo.any { !it.isEx100 }
        val isInternetButtonInFavoriteYes = filteredFavoritesHomeInfo.any { !it.isEx74 }

        // 駐車場に関係あるもの
        if(!isParkingButtonInSearchCondition) {
            favoriteInquiryButtons.removeAll { PARKING_IDS_IN_SEARCH_CONDITION.contains(it.id) }
        }
        // Here the search history and the favorites must both match. If a past search had "ex5"
        // but no favorite has isEx5, ParkingAvailability and SizeOfCarParking are removed, while
        // ParkingAvailabilityNearHouse stays.
        if(!isParkingButtonInSearchCondition || !isParkingButtonInFavorite) {
            favoriteInquiryButtons.removeAll { PARKING_IDS_IN_SEARCH_CONDITION_AND_FAVORITES.contains(it.id) }
        }

        // ペットに関係あるもの
        if(!isPetButtonInSearchCondition) {
            favoriteInquiryButtons.removeAll { PET_IDS_IN_SEARCH_CONDITION.contains(it.id) }
        }
        if(!isPetButtonInSearchCondition || !isPetButtonInFavorite) {
            favoriteInquiryButtons.removeAll { PET_IDS_IN_SEARCH_CONDITION_AND_FAVORITES.contains(it.id) }
        }
        // The consultation button is kept only if "ex3" was searched and at least one favorite has
        // isEx3 false.
        if(!isPetButtonInSearchCondition || !isPetButtonInFavoriteNo) {
            favoriteInquiryButtons.removeAll { NO_PET_IDS_IN_FAVORITES.contains(it.id) }
        }

        // 自転車の駐輪に関係あるもの
        if(!isBicycleParkingButtonInFavoriteYes) {
            favoriteInquiryButtons.removeAll { NO_BICYCLE_PARKING_IDS_IN_FAVORITES.contains(it.id) }
        }

        // インターネットに関係あるもの
        if(!isInternetButtonInFavoriteYes) {
            favoriteInquiryButtons.removeAll { NO_INTERNET_IDS_IN_FAVORITES.contains(it.id) }
        }

        // Each removal works on a fixed id set, so the order of the checks does not change the
        // result, and the buttons keep their configured order.
        return favoriteInquiryButtons
    }

    /**
     * Each list holds the id strings of FavoriteInquiryButtonID entries, matched against
     * FavoriteInquiryButtonModel.id in the removals above.
     */
    companion object {
        /**
         * 住居検索条件のうち、駐車場に関係する問い合わせボタンID
         */
        private val PARKING_IDS_IN_SEARCH_CONDITION = listOf(
            FavoriteInquiryButtonID.ParkingAvailabilityNearHouse).map { it.id }

        /**
         * 住居検索条件とお気に入り物件のうち、駐車場に関係する問い合わせボタンID
         */
        private val PARKING_IDS_IN_SEARCH_CONDITION_AND_FAVORITES = listOf(
            FavoriteInquiryButtonID.ParkingAvailability,
            FavoriteInquiryButtonID.SizeOfCarParking
        ).map { it.id }

        /**
         * 住居検索条件のうち、ペットに関係する問い合わせボタンID
         */
        private val PET_IDS_IN_SEARCH_CONDITION: List<String> = listOf()

        /**
         * 住居検索条件とお気に入り物件のうち、ペットに関係する問い合わせボタンID
         */
        private val PET_IDS_IN_SEARCH_CONDITION_AND_FAVORITES: List<String> = listOf(
            FavoriteInquiryButtonID.TypeOfPet,
            FavoriteInquiryButtonID.MultiplePets
        ).map { it.id }

        /**
         * お気に入り物件のうち、「ペット飼育相談」に関する問い合わせボタンID
         */
        private val NO_PET_IDS_IN_FAVORITES = listOf(
            FavoriteInquiryButtonID.PetConsultation
        ).map { it.id }

        /**
         * お気に入り物件のうち、自転車の駐輪場可否に関する問い合わせボタンID
         */
        private val NO_BICYCLE_PARKING_IDS_IN_FAVORITES = listOf(
            FavoriteInquiryButtonID.BicycleParkingAvailability
        ).map { it.id }

        /**
         * お気に入り物件のうち、「インターネット可否」に関する問い合わせボタンID
         */
        private val NO_INTERNET_IDS_IN_FAVORITES = listOf(
            FavoriteInquiryButtonID.InternetAvailability
        ).map { it.id }
    }
}
