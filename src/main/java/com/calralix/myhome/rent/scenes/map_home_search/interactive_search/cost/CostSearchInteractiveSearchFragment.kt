/*
 * Drives the cost tab of the interactive map search, where two spinners set a rent lower and upper
 * bound and three checkboxes set the maintenance-fee, no-deposit and no-key-money flags. A user
 * change is written into a local CostSearchConditionModel, which is passed to the fragment's own
 * view model, and then the activity-scoped shared view model is told an operation condition
 * changed. In the other direction, the shared view model's flows push conditions back into the
 * widgets through refreshView. Spinner positions index parallel string arrays, and position 0
 * means no bound; the companion turns those positions into the parent's tab title.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentCostSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Hilt injects this fragment through the generated base class, so the view models below are
 * obtained through the Hilt-backed delegates.
 */
@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class CostSearchInteractiveSearchFragment: Hilt_CostSearchInteractiveSearchFragment() {
    /**
     * Static helpers let the parent build the tab title from a condition without this fragment's
     * view existing.
     */
    companion object {
        @JvmStatic
        fun newInstance(): CostSearchInteractiveSearchFragment {
            return CostSearchInteractiveSearchFragment()
        }

        /**
         * Spinnerのインデックス取得
         */
        @JvmStatic
        private fun getMinMaxPositions(context: Context, condition: CostSearchConditionModel): Pair<Int, Int> {

            // Titles are looked up by label, so a label missing from the array falls back to
            // position 0, the unselected entry.
            val minTitles = context.resources.getStringArray(R.array.array_money_min_title).toList()
            val maxTitles = context.resources.getStringArray(R.array.array_money_max_title).toList()

            // If the label appears more than once, indexOf picks the first match.
            val minPosition = when {
                condition.min != null && minTitles.contains(condition.min!!.label) -> {
                    minTitles.indexOf(condition.min!!.label)
                }
                else -> {
                    0
                }
            }

            val maxPosition = when {
                condition.max != null && maxTitles.contains(condition.max!!.label) -> {
                    maxTitles.indexOf(condition.max!!.label)
                }
                else -> {
                    0
                }
            }

            return Pair(minPosition, maxPosition)
        }

        /**
         * Resolves a condition to spinner positions first, so the title matches what the spinners
         * would show for that condition.
         */
        @JvmStatic
        fun getTabTitle(context: Context, condition: CostSearchConditionModel): String {
            val minMaxPositions = getMinMaxPositions(context, condition)
            return getTabTitle(context, minMaxPositions.first, minMaxPositions.second)
        }

        /**
         * タイトル取得
         */
        @JvmStatic
        fun getTabTitle(context: Context, minPosition: Int, maxPosition: Int): String {

            val minTitles = context.resources.getStringArray(R.array.array_money_min_title).toList()
            val maxTitles = context.resources.getStringArray(R.array.array_money_max_title).toList()

            // Position 0 on a side means that side has no bound; for example, (0, 3) shows only
            // maxTitles[3], and (2, 3) shows "minTitles[2]～maxTitles[3]".
            val moneyTitle: String = when {
                minPosition == 0 && maxPosition == 0 -> {
                    context.getString(R.string.interactive_search_cost)
                }
                minPosition == 0 -> {
                    maxTitles[maxPosition]
                }
                maxPosition == 0 -> {
                    minTitles[minPosition]
                }
                else -> {
                    "${minTitles[minPosition]}～${maxTitles[maxPosition]}"
                }
            }
            return moneyTitle
        }
    }

    /**
     * This view model is scoped to this fragment, while the shared one is scoped to the activity
     * and is also reachable by sibling tabs.
     */
    private val costSearchInteractiveSearchViewModel: CostSearchInteractiveSearchViewModel by viewModels()
    internal val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by activityViewModels()

    private var _binding: FragmentCostSearchInteractiveSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * This is a fragment field, not a view field, so it keeps its value when the view is destroyed
     * and rebuilt.
     */
    private var isInitialized = false

    /**
     * The working copy that every listener mutates in place before handing it to the view models.
     */
    private var costSearchConditionModel: CostSearchConditionModel = CostSearchConditionModel.new()

    /**
     * Each title list is index-aligned with its values list, and a spinner position selects the
     * same index in both.
     */
    private val minTitles : List<String> by lazy {
        resources.getStringArray(R.array.array_money_min_title).toList()
    }

    private val minValues : List<String> by lazy {
        resources.getStringArray(R.array.array_money_min_value).toList()
    }

    private val maxTitles : List<String> by lazy {
        resources.getStringArray(R.array.array_money_max_title).toList()
    }

    private val maxValues : List<String> by lazy {
        resources.getStringArray(R.array.array_money_max_value).toList()
    }

    /**
     * Turns a spinner position into an option id, for example "3" becomes "03"; adjustSpinner
     * parses it back to 3.
     */
    private fun rentSearchOptionsId(selectedIndex: String): String {
        return selectedIndex.padStart(2, '0')
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentCostSearchInteractiveSearchBinding.inflate(inflater, container, false)

        // Listeners are attached here, before the flows in onViewCreated start calling
        // refreshView.
        initView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts only once the view exists, because refreshView reads binding.
        this.consumeUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
    }

    private fun consumeUI() {

        // The collector restarts each time the view reaches STARTED and is cancelled when it drops
        // below that state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    interactiveSearchSharedViewModel.initConditionsQuery.collect {
                        when {
                            // The pair's second value forces a reset; without it, only the first
                            // emission seen by this fragment instance replaces the working model.
                            it.second || isInitialized.not() -> {
                                costSearchConditionModel = it.first.costSearchCondition
                                refreshView(it.first.costSearchCondition)

                                isInitialized = true
                            }
                            else -> {}
                        }
                    }
            }
        }

        // Cost emissions refresh the widgets but leave costSearchConditionModel as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                interactiveSearchSharedViewModel.cost.collect {
                    refreshView(it)
                }
            }
        }
    }

    /**
     * Runs only for selections made while the listener is attached; refreshView detaches it during
     * its own programmatic selections.
     */
    private val minSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            // タブタイトルをセット
            setTabTitle(position, binding.moneyMaxSpinner.selectedItemPosition)
            // Choosing the unselected entry clears the lower bound.
            if (position == 0) {
                // 未選択が選択された場合、初期化する
                costSearchConditionModel.updateMin(null)
                costSearchInteractiveSearchViewModel.onChangeCondition(costSearchConditionModel)
                interactiveSearchSharedViewModel.changeOperationCondition()
            } else {
                // 未選択以外が選択された場合、紐づく項目を更新する
                costSearchConditionModel.updateMin(
                    RentSearchOptionModel(
                        id = RentSearchOptionModel.ID(rentSearchOptionsId(position.toString())),
                        label = minTitles[position],
                        query = minValues[position],
                        type = QueryType.MIN
                    )
                )

                // Re-selects the max spinner from the current max option's id, or position 0 if
                // there is none. A change of position there can fire maxSpinnerSelectedListener in
                // turn.
                adjustSpinner(binding.moneyMaxSpinner, costSearchConditionModel.max)

                costSearchInteractiveSearchViewModel.onChangeCondition(
                    costSearchConditionModel
                )

                interactiveSearchSharedViewModel.changeOperationCondition()
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // タブタイトルをセット
            setTabTitle(0, binding.moneyMaxSpinner.selectedItemPosition)
        }
    }

    /**
     * Mirrors the min listener for the upper bound, building a MAX-typed option from the max
     * arrays.
     */
    private val maxSpinnerSelectedListener = object : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            // タブタイトルをセット
            setTabTitle(binding.moneyMinSpinner.selectedItemPosition, position)

            // In this branch only the model is cleared; the shared notification below runs for
            // both branches.
            if (position == 0) {
                // 未選択が選択された場合、初期化する
                costSearchConditionModel.updateMax(null)

                costSearchInteractiveSearchViewModel.onChangeCondition(
                    costSearchConditionModel
                )
            } else {
                // 未選択以外が選択された場合、紐づく項目を更新する
                costSearchConditionModel.updateMax(
                    RentSearchOptionModel(
                        id = RentSearchOptionModel.ID(rentSearchOptionsId(position.toString())),
                        label = maxTitles[position],
                        query = maxValues[position],
                        type = QueryType.MAX
                    )
                )

                // Re-selects the min spinner from the current min option's id, falling back to
                // position 0 when min is null.
                adjustSpinner(binding.moneyMinSpinner, costSearchConditionModel.min)
            }
            // Reached on both branches, so every max selection ends with the view models being
            // notified.
            costSearchInteractiveSearchViewModel.onChangeCondition(
                costSearchConditionModel
            )
            interactiveSearchSharedViewModel.changeOperationCondition()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // タブタイトルをセット
            setTabTitle(binding.moneyMinSpinner.selectedItemPosition, 0)
        }
    }

    /**
     * Click listeners fire after the checkbox has toggled, so isChecked already holds the new
     * state; views that are not AppCompatCheckBox are ignored.
     */
    private val moneyManagementCheckedListener = View.OnClickListener { view ->

        if (view !is AppCompatCheckBox) {
            return@OnClickListener
        }
        val checked = view.isChecked

        this@CostSearchInteractiveSearchFragment.costSearchConditionModel.isIncludeMaintenanceFee = checked
        costSearchInteractiveSearchViewModel.onChangeCondition(costSearchConditionModel)
        interactiveSearchSharedViewModel.changeOperationCondition()
    }

    /**
     * Same flow as the maintenance-fee listener, writing the no-deposit flag.
     */
    private val moneyWithoutDepositCheckedListener = View.OnClickListener { view ->

        if (view !is AppCompatCheckBox) {
            return@OnClickListener
        }
        val checked = view.isChecked

        this@CostSearchInteractiveSearchFragment.costSearchConditionModel.isDepositNone = checked
        costSearchInteractiveSearchViewModel.onChangeCondition(costSearchConditionModel)
        interactiveSearchSharedViewModel.changeOperationCondition()
    }

    /**
     * Same flow again, writing the no-key-money flag.
     */
    private val moneyWithoutKeyMoneyCheckedListener = View.OnClickListener { view ->

        if (view !is AppCompatCheckBox) {
            return@OnClickListener
        }
        val checked = view.isChecked

        this@CostSearchInteractiveSearchFragment.costSearchConditionModel.isRewardNone = checked
        costSearchInteractiveSearchViewModel.onChangeCondition(costSearchConditionModel)
        interactiveSearchSharedViewModel.changeOperationCondition()
    }

    /**
     * Called from onCreateView, so the widgets react to user input before any condition has been
     * pushed in.
     */
    private fun initView() {

        binding.moneyMinSpinner.onItemSelectedListener = minSpinnerSelectedListener
        binding.moneyMaxSpinner.onItemSelectedListener = maxSpinnerSelectedListener

        binding.moneyManagementCheck.setOnClickListener(moneyManagementCheckedListener)
        binding.moneyWithoutDepositCheck.setOnClickListener(moneyWithoutDepositCheckedListener)
        binding.moneyWithoutKeyMoneyCheck.setOnClickListener(moneyWithoutKeyMoneyCheckedListener)
    }

    /**
     * Applies an external condition to the widgets without letting those programmatic changes flow
     * back as user edits.
     */
    internal fun refreshView(condition: CostSearchConditionModel) {

        // indexの割り出し
        val minMaxPositions = getMinMaxPositions(requireContext(), condition)

        // リスナーの削除を行う
        binding.moneyMinSpinner.onItemSelectedListener = null
        binding.moneyMaxSpinner.onItemSelectedListener = null
        // These clear checked-change listeners, while this fragment's checkbox listeners are click
        // listeners, which setting isChecked does not fire.
        binding.moneyManagementCheck.setOnCheckedChangeListener(null)
        binding.moneyWithoutDepositCheck.setOnCheckedChangeListener(null)
        binding.moneyWithoutKeyMoneyCheck.setOnCheckedChangeListener(null)

        // スピナーの更新
        binding.moneyMinSpinner.setSelection(minMaxPositions.first, false)
        // Both spinner listeners are detached at this point, so these selections do not write into
        // the model or notify the view models; passing false skips the selection animation.
        binding.moneyMaxSpinner.setSelection(minMaxPositions.second, false)

        // スピナーのリスナーを付け直す
        binding.moneyMinSpinner.onItemSelectedListener = minSpinnerSelectedListener
        // Reattached only after both selections are made, so neither spinner can react to the
        // other's change.
        binding.moneyMaxSpinner.onItemSelectedListener = maxSpinnerSelectedListener

        // チェック状態を更新し、リスナーを付け直す
        binding.moneyManagementCheck.isChecked = condition.isIncludeMaintenanceFee
        binding.moneyWithoutDepositCheck.isChecked = condition.isDepositNone
        binding.moneyWithoutKeyMoneyCheck.isChecked = condition.isRewardNone

        // Setting isChecked above does not invoke click listeners, so re-setting them here keeps
        // the flags from being sent back out.
        binding.moneyManagementCheck.setOnClickListener(moneyManagementCheckedListener)
        binding.moneyWithoutDepositCheck.setOnClickListener(moneyWithoutDepositCheckedListener)
        binding.moneyWithoutKeyMoneyCheck.setOnClickListener(moneyWithoutKeyMoneyCheckedListener)

        // タブタイトルを更新する
        setTabTitle(minMaxPositions.first, minMaxPositions.second)
    }

    /**
     * 指定のSpinner位置を合わせ直す処理
     */
    private fun adjustSpinner(spinner: Spinner, option: RentSearchOptionModel?) {

        // Assumes the id's raw value is a numeric string such as "03", which matches the spinner
        // position it was built from; a null option or id selects 0.
        val selectedIndex = option?.id?.rawValue?.toInt() ?: 0

        spinner.setSelection(selectedIndex)
    }

    /**
     * Only a MapHomeSearchFragment parent receives the title, always for tab index 0; under any
     * other parent this call has no effect.
     */
    fun setTabTitle(minPosition: Int, maxPosition: Int) {
        val parent = parentFragment
        if (parent is MapHomeSearchFragment) {
            parent.setTabTitle(getTabTitle(requireContext(), minPosition, maxPosition), 0)
        }
    }
}
