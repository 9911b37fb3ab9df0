/*
 * Shows a Compose grid of layout choices inside a fragment view and sends each selection to an
 * activity-scoped shared view model and to the parent map search fragment's tab title. The grid's
 * option list puts an extra entry ahead of the resource array, so index 0 is that entry and layout
 * titles start at index 1. Vertical scroll deltas on the grid resize the bottom sheet through the
 * view model, but pull-up only takes effect after the grid reports it is fully displayed. The
 * companion builds the tab title either from selected indexes or from a stored condition model.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentLayoutSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.ExperimentalSerializationApi

@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class LayoutSearchInteractiveSearchFragment : Hilt_LayoutSearchInteractiveSearchFragment() {
    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: FragmentLayoutSearchInteractiveSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity that asks for this view model
     * shares the same instance.
     */
    internal val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()

    /**
     * Built lazily because it needs resources, so it must first be read after the fragment is
     * attached; an array of N titles gives N+1 entries.
     */
    internal val layouts: List<String> by lazy {
        resources.getStringArray(R.array.array_layout_title).toMutableList().also {
            it.add(0, getString(R.string.category_search_all))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLayoutSearchInteractiveSearchBinding.inflate(inflater, container, false)
        binding.gridCompose.setContent {
            MyHomeRentTheme {
                // Starts false and is only ever set to true by onCompleteDisplayGrid, so pull-up
                // stays disabled until the grid has been fully shown.
                val completeDisplayGrid = remember {
                    mutableStateOf(false)
                }

                LayoutSearchInteractiveSearch(
                    modifier = Modifier
                        .fillMaxSize()
                        .scrollable(
                            // Pulling up expands the bottom sheet once the grid is fully shown; pulling down collapses it.
                            state = rememberScrollableState {
                                // A delta of -20 with the flag set expands the sheet, and +20
                                // collapses it; deltas from -15 to 15, and upward pulls before the
                                // flag is set, do nothing.
                                if (completeDisplayGrid.value && (it < START_PULL_UP_SCROLL_DELTA)) {
                                    interactiveSearchSharedViewModel.changeBottomSheetHeight(
                                        pullUp = true
                                    )
                                } else if (it > START_PULL_DOWN_SCROLL_DELTA) {
                                    interactiveSearchSharedViewModel.changeBottomSheetHeight(
                                        pullUp = false
                                    )
                                }
                                // Reports the whole delta as consumed.
                                it
                            },
                            orientation = Orientation.Vertical,
                        ),
                    conditions = layouts,
                    layoutSearchCondition =
                        interactiveSearchSharedViewModel.layout.collectAsState().value,
                    onChangeSelectedButton = ::onChangeSelectedButton,
                    onCompleteDisplayGrid = {
                        completeDisplayGrid.value = true
                    }
                )
            }
        }
        return binding.root
        }

    internal fun onChangeSelectedButton(selectedIndexes: Set<Int>) {
         // The tab title is updated before the view model is notified of the changed condition.
         setTabTitle(selectedIndexes)
         interactiveSearchSharedViewModel.changeOperationCondition()
    }

    /**
     * If the parent is not a MapHomeSearchFragment, the cast gives null and no title is set;
     * position 1 is the tab this fragment fills.
     */
    private fun setTabTitle(selectedIndexes: Set<Int>) {
        (parentFragment as? MapHomeSearchFragment)?.setTabTitle(
            title = getTabTitle(requireContext(), selectedIndexes),
            position = 1,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    companion object {
        private const val START_PULL_UP_SCROLL_DELTA = -15
        private const val START_PULL_DOWN_SCROLL_DELTA = 15
        private const val ELLIPSIZE_LENGTH = 20

        @JvmStatic
        fun newInstance() = LayoutSearchInteractiveSearchFragment()

        /**
         * Adding 1 to each enum ordinal skips the extra entry at index 0, so ordinal 0 maps to the
         * first array title.
         */
        @JvmStatic
        fun getTabTitle(
            context: Context,
            condition: LayoutSearchConditionModel,
        ): String =
            getTabTitle(
                context,
                condition.options.map { it.ordinal + 1 }.toSet())

        @JvmStatic
        fun getTabTitle(context: Context, selectedIndexes: Set<Int>): String {
            // The entry added here differs from the grid's entry 0, but the indexes still line up
            // because both lists put their extra entry at position 0.
            val layouts = context.resources.getStringArray(R.array.array_layout_title).toMutableList()
            layouts.add(0, context.getString(R.string.category_search_layout))

            return if (selectedIndexes.isEmpty()) {
                context.getString(R.string.interactive_search_layout)
            } else {
                // Selecting {2, 1} builds "/A/B" from the sorted indexes, and dropping the leading
                // slash gives "A/B".
                val label = selectedIndexes.sorted().fold("") { acc, i ->
                    "$acc/${layouts[i]}"
                }.removePrefix("/")
                // A label of 20 or more characters becomes its first 19 characters plus "...", so
                // a 25-character label ends up 22 long.
                if (label.length >= ELLIPSIZE_LENGTH) {
                    "${label.subSequence(0, 19)}..."
                } else {
                    label
                }
            }
        }
    }
}
