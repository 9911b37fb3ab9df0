/*
 * Shows a Compose grid of building structures in a fragment, reads the current choice from a view
 * model shared with the activity, and on each change updates a tab title on the parent map search
 * fragment and tells the view model the condition changed. The companion builds that tab title
 * from selected indexes, where slot 0 holds an extra leading label and each option model maps to
 * its ordinal plus one, so the string array and the models line up.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentBuildingStructureSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class BuildingStructureSearchInteractiveSearchFragment : Hilt_BuildingStructureSearchInteractiveSearchFragment() {

    private var _binding: FragmentBuildingStructureSearchInteractiveSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so sibling fragments read and write the same condition.
     */
    private val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()

    /**
     * Lazy because resources are only reachable once the fragment is attached; the entry inserted
     * at 0 shifts every structure by one, matching toIndexes.
     */
    private val structures by lazy {
        // すべて
        resources.getStringArray(R.array.array_building_structure_title)
            .toMutableList().apply {
                add(0, getString(R.string.category_search_all))
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView が呼ばれました")

        _binding = FragmentBuildingStructureSearchInteractiveSearchBinding.inflate(inflater, container, false)

        binding.gridCompose.setContent {
            MyHomeRentTheme {
                BuildingStructureSearchInteractiveSearch(
                    Modifier.fillMaxSize(),
                    structures = structures,
                    buildingStructureSearchCondition = interactiveSearchSharedViewModel.buildingStructure.collectAsState().value,
                ) {
                    onChangeSelectedButton(it)
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
        _binding = null
    }

    private fun onChangeSelectedButton(selectedButtons: Set<Int>) {
        setTabTitle(selectedButtons)
        interactiveSearchSharedViewModel.changeOperationCondition()
    }

    /**
     * The safe cast makes this a no-op when the parent is not a MapHomeSearchFragment; the title
     * always goes to tab position 4.
     */
    private fun setTabTitle(selectedIndexes: Set<Int>) {
        (parentFragment as? MapHomeSearchFragment)
            ?.setTabTitle(getTabTitle(requireContext(), selectedIndexes), 4)

    }

    companion object {
        /**
         * 表示名がこの文字数以上になったら省略する
         */
        private const val ELLIPSIZE_LENGTH = 20

        @JvmStatic
        fun newInstance(): BuildingStructureSearchInteractiveSearchFragment {
            return BuildingStructureSearchInteractiveSearchFragment()
        }

        @JvmStatic
        fun getTabTitle(context: Context, condition: BuildingStructureSearchConditionModel): String {
            return getTabTitle(context, condition.options.toIndexes())
        }

        /**
         * 選択されたインデックスからタブの表示名を作る
         */
        @JvmStatic
        fun getTabTitle(context: Context, selectedIndexes: Set<Int>): String {
            val categories = context.resources.getStringArray(R.array.array_building_structure_title)
                .toMutableList().apply {
                    add(0, context.getString(R.string.category_search_building_structure))
                }

            // No selection falls back to a fixed label instead of an empty string.
            val title = if (selectedIndexes.isEmpty()) {
                context.getString(R.string.interactive_search_building_structure)
            } else {
                // Example: indexes {3, 1} sort to [1, 3], fold to "/A/C" for array entries A and
                // C, and lose the leading slash to give "A/C"; index 0 would add the prepended
                // label.
                val joined = selectedIndexes.sorted().fold(initial = "") { acc, interesting : Int ->
                    "$acc/${categories[interesting]}"
                }.removePrefix("/")

                // A joined title of 20 characters or more keeps its first 19 and gains "...", so
                // it is 22 characters long.
                if (joined.length >= ELLIPSIZE_LENGTH)
                    "${joined.subSequence(0, ELLIPSIZE_LENGTH - 1)}..."
                else
                    joined
            }

            return title
        }
    }
}

/**
 * Ordinal plus one skips slot 0, which is taken by the prepended label; the first option becomes
 * 1, and duplicates collapse in the set.
 */
private fun Set<BuildingStructureSearchOptionModel>.toIndexes(): Set<Int> {
    return this.map {
        it.ordinal + 1
    }.toSet()
}
