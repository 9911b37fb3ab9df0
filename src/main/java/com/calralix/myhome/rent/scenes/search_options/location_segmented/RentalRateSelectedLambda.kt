/*
 * Callback for a rental rate chosen in the dialog. It saves the id in preferences and maps it
 * through RecommendedRentalRateType.getRentalRateTypeById to update the view model. It then sends
 * the Default UI event and logs a tracking event that carries the type's layout value.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import androidx.compose.ui.platform.ComposeView

import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.util.PreferenceUtil

/** Saves the picked rental rate, applies it to the search and reports the change. */
internal class RentalRateSelectedLambda(
    private val view: ComposeView,
    private val fragment: LocationSegmentedFragment
) : Function1<Int, Unit> {

    override fun invoke(rentalRateId: Int) {
        PreferenceUtil.setRentalRateId(view.context, rentalRateId)
        // The id is saved first, so the next run of RentalRateDialogBody reads this id and
        // preselects it.
        fragment.viewModel.changeRentalRentType(RecommendedRentalRateType.getRentalRateTypeById(rentalRateId))
        fragment.viewModel.sendUiEvent(LocationSegmentedUiEvent.Default)
        fragment.treasure.sendTDEventNew(
            233L,
            "action",
            "場所選択",
            "相場表示変更",
            RecommendedRentalRateType.getRentalRateTypeById(rentalRateId).layout,
            "市区町村選択画面",
            "",
            "",
            ""
        )
    }
}
