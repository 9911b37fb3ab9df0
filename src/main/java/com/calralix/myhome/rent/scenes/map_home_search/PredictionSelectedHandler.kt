/*
 * Handles a place picked from the autocomplete dropdown: it fills the search field, passes the
 * place ID to the view model, hides the dropdown and keyboard, and sends a treasureData event. It
 * reads the fragment's binding, so the fragment's view must exist.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.google.android.libraries.places.api.model.AutocompletePrediction

class PredictionSelectedHandler(private val fragment: MapHomeSearchFragment) : (AutocompletePrediction?) -> Unit {
    override fun invoke(prediction: AutocompletePrediction?) {
        /* Handles a place prediction picked from the dropdown */
        fragment.binding.autoCompleteTextView.setText(
            prediction?.getPrimaryText(
                null
            ).toString(), false
        )//don't filter the dropdown for the programmatic text
        fragment.binding.autoCompleteTextView.setSelection(fragment.binding.autoCompleteTextView.text.length)
        // Only a non-null prediction reaches the view model; every other step runs either way.
        if (prediction != null) {
            fragment.mapHomeSearchViewModel.onPlacePredictionSelected(
                prediction.placeId
            )
        }
        fragment.binding.autoCompleteTextView.dismissDropDown()

        val inputMethodManager =
            fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            fragment.binding.mapContainer.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        // Moves focus to the map so the search field gives it up.
        fragment.binding.mapContainer.requestFocus()

        // Logs the picked primary text with fixed screen and bar labels.
        fragment.treasureData.sendTDEventNew(
            181,
            "action",
            "地図検索",
            "検索バー",
            prediction?.getPrimaryText(null).toString(),
            "地図検索画面",
            null,
            null,
            null
        )
    }
}
