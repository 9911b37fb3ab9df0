/*
 * Splits a list of favorite homes into those that fit and those that don't fit the selected
 * inquiry question, and also holds saved form text and a navigation event for the screen.
 * selectQuestion stores the question and pushes the favorites, and setInquiredHomes pushes the
 * homes already inquired about. The two streams are combined. On each combined value the collector
 * in init drops homes that are not native, are expired or were already inquired about, then splits
 * the rest by a flag chosen from the question id. The results are exposed as state flows, and none
 * are produced until favorites have been emitted at least once.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FavoriteQuestionInquiryViewModel @Inject constructor(
) : ViewModel() {
    private val _selectedQuestion = MutableStateFlow<FavoriteInquiryButtonModel?>(null)
    val selectedQuestion = _selectedQuestion.asStateFlow()
    /**
     * This flow has no initial value and no replay, so the combine below stays silent until
     * selectQuestion emits here, and an emission made while nothing is subscribed is dropped.
     */
    private val _favorites = MutableSharedFlow<List<HomeInfo>>()

    private val _favoritesFitCriteria = MutableStateFlow<List<HomeInfo>>(emptyList())
    private val _favoritesNotFitCriteria = MutableStateFlow<List<HomeInfo>>(emptyList())
    val favoritesFitCriteria = _favoritesFitCriteria.asStateFlow()
    val favoritesNotFitCriteria = _favoritesNotFitCriteria.asStateFlow()

    private val _moveToTabletInquiry = MutableSharedFlow<Pair<String, List<HomeInfo>>>()
    val moveToTabletInquiry = _moveToTabletInquiry.asSharedFlow()

    private val _inquiredHomes = MutableStateFlow<List<InquiriedHomeModel>>(emptyList())

    /**
     * Emits a pair whenever either source emits, once both have emitted at least once.
     * _inquiredHomes starts with an empty list, so the first selectQuestion call alone triggers
     * filtering. Eagerly starts collecting when the view model is built instead of waiting for a
     * subscriber.
     */
    private val _filterQuestionTargetHomes = combine(
        _favorites,
        _inquiredHomes
    ) { favorites, inquiredHomes ->
        Pair(favorites, inquiredHomes)
    }.shareIn(scope = viewModelScope, started = SharingStarted.Eagerly)

    private val _formText = MutableStateFlow<String?>(null)
    val formText = _formText.asStateFlow()

    init {
        viewModelScope.launch {
            _filterQuestionTargetHomes.collect {
                val favorites = it.first
                val inquiredHomes = it.second
                // Example: favorites A (native), B (expired) and C (native, but its psid is in
                // this list) leave only A to be split.
                val inquiredHomePsIDs = inquiredHomes.map { model -> model.home.psid }

                // 掲載中かつ未問い合わせの物件のみを対象にする
                val filteredFavorites =
                    favorites.filterNot { !it.isNative || it.isExpired() || inquiredHomePsIDs.contains(it.psid) }

                // The question is read from the state flow when each combined value arrives, not
                // taken from the value itself. partition puts homes matching the predicate first,
                // as fitting, and the rest second. For ParkingAvailability, homes with isEx5 true
                // fit. A null or unlisted id counts every home as fitting.
                val partitioned =
                    when (this@FavoriteQuestionInquiryViewModel.selectedQuestion.value?.id) {
                        // 駐車場のあり/なし
                        FavoriteInquiryButtonID.ParkingAvailability.id,
                        FavoriteInquiryButtonID.SizeOfCarParking.id -> filteredFavorites.partition { home -> home.isEx5 }
                        // ペットの種類
                        FavoriteInquiryButtonID.TypeOfPet.id -> filteredFavorites.partition { home -> home.isEx3 }
                        // ペット相談
                        FavoriteInquiryButtonID.PetConsultation.id -> filteredFavorites.partition { home -> !home.isEx3 }
                        // 駐輪場のあり/なし
                        FavoriteInquiryButtonID.BicycleParkingAvailability.id -> filteredFavorites.partition { home -> !home.isEx100 }
                        // ペットの飼育可（複数飼育可含む）
                        FavoriteInquiryButtonID.MultiplePets.id -> filteredFavorites.partition { home -> home.isEx3 }
                        // インターネットの有無
                        FavoriteInquiryButtonID.InternetAvailability.id -> filteredFavorites.partition { home -> !home.isEx74 }
                        // 家の近くに駐車場があるか
                        FavoriteInquiryButtonID.ParkingAvailabilityNearHouse.id -> filteredFavorites.partition { home -> !home.isEx5 }

                        else -> Pair(filteredFavorites, emptyList<HomeInfo>())
                    }
                val fitFavorites = partitioned.first
                val notFitFavorites = partitioned.second
                Timber.d("条件に一致する物件 psid: ${fitFavorites.map { it.psid }}")
                Timber.d("条件に一致しない物件 psid: ${notFitFavorites.map { it.psid }}")
                // Emitting a list equal to the current one does not notify collectors again.
                _favoritesFitCriteria.emit(fitFavorites)
                _favoritesNotFitCriteria.emit(notFitFavorites)
            }
        }
    }

    /**
     * The question is emitted before the favorites so that the collector, reading
     * selectedQuestion.value when the new favorites arrive, splits them by this question rather
     * than the previous one. Saved form text is cleared on every selection.
     */
    fun selectQuestion(question: FavoriteInquiryButtonModel, favorites: List<HomeInfo>) {
        viewModelScope.launch {
            _selectedQuestion.emit(question)
            _favorites.emit(favorites)
            _formText.emit(null)
        }
    }

    /**
     * One-off event for the screen. The shared flow has no replay, so only collectors active at
     * emission time receive it.
     */
    fun moveToTabletInquiry(url: String, homeInfoList: List<HomeInfo>) {
        viewModelScope.launch {
            _moveToTabletInquiry.emit(Pair(url, homeInfoList))
        }
    }

    /**
     * The text stays until the next selectQuestion call resets it to null.
     */
    fun saveQuestionForm(form: String) {
        viewModelScope.launch {
            _formText.emit(form)
        }
    }

    /**
     * Re-runs filtering with the latest favorites and the current question. Before any
     * selectQuestion call, this only updates the stored list.
     */
    fun setInquiredHomes(inquiredHomes: List<InquiriedHomeModel>) {
        viewModelScope.launch {
            _inquiredHomes.emit(inquiredHomes)
        }
    }
}
