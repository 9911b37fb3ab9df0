/*
 * Lets the user choose a time-from-station option in a spinner and toggle a bus-boarding-time
 * checkbox. Each change is sent to this fragment's own view model as an
 * AccessFromStationSearchConditionModel, and the activity-scoped shared view model is told via
 * changeOperationCondition. In the other direction, two flows from the shared view model set the
 * widgets again while the view is at least STARTED. Spinner position 0 means no option, and
 * position n means TimeFromStationSearchOptionModel entry n-1. Both directions use this mapping,
 * and both also refresh the parent's tab title.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station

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
import com.calralix.myhome.rent.databinding.FragmentAccessFromStationSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class AccessFromStationSearchInteractiveSearchFragment : Hilt_AccessFromStationSearchInteractiveSearchFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws on the !! unwrap.
     */
    private var _binding: FragmentAccessFromStationSearchInteractiveSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so every fragment in that activity that requests this type gets
     * the same instance.
     */
    internal val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()
    private val accessFromStationSearchSearchViewModel: AccessFromStationSearchInteractiveSearchViewModel by viewModels()

    /**
     * Last option chosen in the spinner, kept so the checkbox listener can rebuild the full
     * condition. Null stands for spinner position 0.
     */
    private var optionModel: TimeFromStationSearchOptionModel? = null
    /**
     * Becomes true once an initConditionsQuery emission has been applied. After that, emissions
     * are ignored unless they carry the reset flag.
     */
    internal var isInitialized: Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(): AccessFromStationSearchInteractiveSearchFragment =
            AccessFromStationSearchInteractiveSearchFragment()

        @JvmStatic
        fun getTabTitle(context: Context, condition: AccessFromStationSearchConditionModel): String {
            // The ordinal is shifted by one so that position 0 stays free for "no option". For
            // example, the first enum entry maps to position 1.
            return getTabTitle(context, condition.option?.let { it.ordinal + 1 } ?: 0)
        }

        @JvmStatic
        fun getTabTitle(context: Context, position: Int): String {
            // The position indexes the array directly, so entry 0 of the array is never returned.
            // Any nonzero position must lie within the array's size.
            val walkTitleArray = context.resources.getStringArray(R.array.array_walk_title)
            val walkTitleArrayList = walkTitleArray.toList()
            return if (position == 0) {
                context.getString(R.string.interactive_search_access_from_station)
            } else {
                walkTitleArrayList[position]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAccessFromStationSearchInteractiveSearchBinding.inflate(
            inflater,
            container,
            false
        )
        // Listeners are attached here, before onViewCreated starts the collectors that set the
        // widgets.
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consumeUI()
    }

    private fun initView() {
        binding.run {
            accessFromStationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    setTabTitle(position)
                    // Undoes the shift by one. For example, position 3 maps to values()[2].
                    optionModel = if (position > 0) {
                        TimeFromStationSearchOptionModel.values()[position - 1]
                    } else null
                    // Reads the checkbox's current state, so the model always gets both fields
                    // together.
                    accessFromStationSearchSearchViewModel.onChangeCondition(
                        AccessFromStationSearchConditionModel(
                            option = optionModel,
                            isIncludeBusBoardingTime = includeBusCheckBox.isChecked
                        )
                    )
                    // Calls to setSelection made by consumeUI can also reach this listener. That
                    // sends the restored condition back through onChangeCondition and
                    // changeOperationCondition.
                    interactiveSearchSharedViewModel.changeOperationCondition()
                }

                // Only the title is reset here; no condition is sent.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    setTabTitle(0)
                }
            }
            // Uses the stored optionModel rather than reading the spinner.
            includeBusCheckBox.setOnCheckedChangeListener { _, isChecked ->
                accessFromStationSearchSearchViewModel.onChangeCondition(
                    AccessFromStationSearchConditionModel(
                        option = optionModel,
                        isIncludeBusBoardingTime = isChecked
                    )
                )

                interactiveSearchSharedViewModel.changeOperationCondition()
            }
        }

    }

    private fun consumeUI() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is a pair of the conditions and a reset flag.
                interactiveSearchSharedViewModel.initConditionsQuery.collect { (condition, isReset) ->
                    if (isReset || !isInitialized) {
                        // Uses the same ordinal+1 mapping as getTabTitle, with 0 for no option.
                        val index = condition.accessFromStationSearchCondition.option?.let { it.ordinal + 1 } ?: 0
                        binding.accessFromStationSpinner.setSelection(index)
                        binding.includeBusCheckBox.isChecked = condition.accessFromStationSearchCondition.isIncludeBusBoardingTime
                        setTabTitle(index)

                        isInitialized = true
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the collector above, this one applies every emission it receives.
                interactiveSearchSharedViewModel.accessFrom.collect {
                    val index = it.option?.let { it.ordinal + 1 } ?: 0
                    binding.accessFromStationSpinner.setSelection(index)
                    binding.includeBusCheckBox.isChecked = it.isIncludeBusBoardingTime
                    setTabTitle(index)
                }
            }
        }
    }

    fun setTabTitle(position: Int) {
        // Does nothing unless the parent fragment is a MapHomeSearchFragment. It passes the
        // constant 5 as the second argument.
        if (parentFragment is MapHomeSearchFragment) (parentFragment as MapHomeSearchFragment).setTabTitle(
            getTabTitle(requireContext(), position),
            5
        )
    }

}
