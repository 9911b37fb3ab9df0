/*
 * Keeps a spinner of occupation-area options and the search condition in step both ways. A user
 * selection updates this tab's title in the parent, sends the matching condition to the fragment's
 * own view model, then tells the activity-scoped shared view model that a condition changed. While
 * the view is at least started, two flows of the shared view model set the spinner and title back
 * from stored conditions. Since setSelection can itself fire the listener, a pushed condition may
 * come back as a change.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentOccupationAreaSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeInteractiveSearchPagerAdapter
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 専有面積検索画面: spinner position 0 is "no condition", position n is the option of ordinal n - 1.
 */
@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class OccupationAreaSearchInteractiveSearchFragment : Hilt_OccupationAreaSearchInteractiveSearchFragment() {

    private var _binding: FragmentOccupationAreaSearchInteractiveSearchBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, and reading it at any other time
     * throws.
     */
    private val binding get() = _binding!!

    private val occupationAreaSearchInteractiveSearchViewModel: OccupationAreaSearchInteractiveSearchViewModel by viewModels()
    /**
     * It is activity-scoped, so every fragment of this activity that asks for this type gets the
     * same instance.
     */
    private val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()

    /** Pushes of the restored condition are applied only once until the screen is initialised. */
    private var isInitialized = false

    companion object {
        /**
         * The condition is first turned into its spinner position; for example, an option of
         * ordinal 2 gives position 3.
         */
        @JvmStatic
        fun getTabTitle(context: Context, condition: OccupationAreaSearchConditionModel): String =
            getTabTitle(context, condition.toPosition())

        /**
         * Position 0 gives the generic occupation-area label. Any other position reads
         * array_area_title at that same index, so position 3 reads element 3 and element 0 of that
         * array is never used here.
         */
        @JvmStatic
        fun getTabTitle(context: Context, position: Int): String =
            if (position == 0) context.getString(R.string.interactive_search_occupation_area)
            else context.resources.getStringArray(R.array.array_area_title)[position]

        @JvmStatic
        fun newInstance(): OccupationAreaSearchInteractiveSearchFragment = OccupationAreaSearchInteractiveSearchFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentOccupationAreaSearchInteractiveSearchBinding.inflate(inflater, container, false)
        binding.occupationAreaSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                setTabTitle(position)
                // Position 0 becomes a null option, and position 2 becomes values()[1], the option
                // of ordinal 1.
                occupationAreaSearchInteractiveSearchViewModel.onChangeCondition(
                    OccupationAreaSearchConditionModel(
                        option = if (position > 0) OccupationAreaSearchOptionModel.values()[position - 1] else null
                    )
                )
                interactiveSearchSharedViewModel.changeOperationCondition()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                // Only the title falls back to the default, and no condition is sent to either
                // view model.
                setTabTitle(0)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A value flagged isInitialize is always shown, and any other value is shown only
                // until the first one has been applied. isInitialized is not reset in
                // onDestroyView, so after the view is recreated only flagged values reach the new
                // spinner here.
                interactiveSearchSharedViewModel.initConditionsQuery.collect { (condition, isInitialize) ->
                    if (!isInitialize && isInitialized) return@collect
                    showCondition(condition.occupationAreaSearchCondition)
                    isInitialized = true
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every occupationArea value is shown, with no initialisation check.
                interactiveSearchSharedViewModel.occupationArea.collect { showCondition(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showCondition(condition: OccupationAreaSearchConditionModel) {
        binding.occupationAreaSpinner.setSelection(condition.toPosition())
        setTabTitle(condition.toPosition())
    }

    /**
     * Does nothing unless the parent is a MapHomeSearchFragment, and requireContext throws if the
     * fragment is not attached.
     */
    private fun setTabTitle(position: Int) {
        (parentFragment as? MapHomeSearchFragment)?.setTabTitle(
            title = getTabTitle(requireContext(), position),
            position = MapHomeInteractiveSearchPagerAdapter.INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX
        )
    }
}

/**
 * A null option maps to 0, and an option of ordinal 0 maps to 1.
 */
private fun OccupationAreaSearchConditionModel.toPosition(): Int = option?.let { it.ordinal + 1 } ?: 0
