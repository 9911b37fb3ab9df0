/*
 * Shows place autocomplete predictions as dropdown rows, with a non-clickable footer as the last
 * row. setPredictions builds the rows and updatePlaces swaps them in. getCount, getItem and
 * getView read only that places list. Each row view keeps a PlaceViewHolder in its tag, which
 * passes a tapped prediction to the click listener. The filter does no matching and only reports
 * the current list.
 */
package com.calralix.myhome.rent.scenes.map_home_search.places_auto_complete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.LayoutPlacesAutoCompleteItemBinding

/**
 * places is reassigned by updatePlaces; the super constructor gets no items, so the inherited list
 * stays empty.
 */
class PlacesAutoCompleteAdapter(
    context: Context,
    var places: MutableList<AutoCompletePlace> = mutableListOf(),
    private val clickListener: ((AutocompletePrediction?) -> Unit)
) : ArrayAdapter<AutoCompletePlace>(context, R.layout.layout_places_auto_complete_item) {

    override fun getCount() = places.size

    override fun getItem(position: Int) = places[position]

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        val binding: LayoutPlacesAutoCompleteItemBinding
        val rootView: View
        // Only this method creates row views, so a recycled view's tag already holds a
        // PlaceViewHolder for the cast below.
        if (view == null) {
            binding = LayoutPlacesAutoCompleteItemBinding.inflate(LayoutInflater.from(context), parent, false)
            rootView = binding.root.apply {
                tag = PlaceViewHolder(binding, clickListener)
            }
        } else {
            rootView = view
        }

        bindView(rootView.tag as PlaceViewHolder, places[position], position)

        return rootView
    }

    private fun bindView(viewHolder: PlaceViewHolder, place: AutoCompletePlace, position: Int) {
        // The last position is always bound as the footer, whatever its place holds. With two
        // predictions, setPredictions gives three rows and only position 2, the placeholder,
        // becomes the footer.
        if (places.isNotEmpty()) {
            viewHolder.bind(place, position == places.size - 1)
        }
    }

    class PlaceViewHolder(
        val binding: LayoutPlacesAutoCompleteItemBinding,
        private val clickListener: ((AutocompletePrediction?) -> Unit)
    ) {
        fun bind(place: AutoCompletePlace, isFooter: Boolean = false) {
            // Recycled views can reach either branch, so each branch sets visibility and click
            // state itself.
            if (isFooter) {
                binding.autocompleteText.visibility = View.GONE
                binding.address.visibility = View.GONE
                binding.root.setOnClickListener(null)
                binding.root.isClickable = false
            } else {
                binding.autocompleteText.text = place.placeName
                binding.address.text = place.address

                binding.autocompleteText.visibility = View.VISIBLE
                binding.address.visibility = View.VISIBLE

                binding.root.setOnClickListener {
                    clickListener(place.prediction)
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // results.values is never applied; rows still come from places.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }

            /**
             * Runs off the main thread and returns the whole current list. A null constraint
             * leaves count at zero, which publishResults treats as no results.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredResults = FilterResults()
                if (constraint != null) {
                    filteredResults.values = places
                    filteredResults.count = places.size
                }

                return filteredResults
            }
        }
    }

    /**
     * One row per prediction, then the footer row when there is any.
     */
    fun setPredictions(predictions: List<AutocompletePrediction>) {
        updatePlaces(
            predictions.map {
                // Passing null as the style gives unstyled text, so toString keeps only the
                // characters.
                AutoCompletePlace(
                    id = it.placeId,
                    placeName = it.getPrimaryText(null).toString(),
                    address = it.getSecondaryText(null).toString(),
                    prediction = it
                )
            } + if (predictions.isEmpty()) emptyList() else listOf(AutoCompletePlace("", "", "", null))
        )
    }

    /**
     * Copies into a new mutable list, so later changes to the caller's list do not reach the
     * adapter.
     */
    fun updatePlaces(places: List<AutoCompletePlace>) {
        this.places = places.toMutableList()
        notifyDataSetChanged()
    }
}
