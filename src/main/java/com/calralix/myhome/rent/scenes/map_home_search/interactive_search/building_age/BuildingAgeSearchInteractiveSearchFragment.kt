/*
 * Shows a spinner that picks the building-age search condition, where spinner position 0 means no
 * condition and position n means the option whose ordinal is n-1. User selections go to this
 * fragment's ViewModel and then trigger the shared ViewModel's changeOperationCondition. Values
 * pushed back from the shared ViewModel's flows set the spinner selection. Each change also
 * rewrites tab 3's title on the parent MapHomeSearchFragment. The binding is only usable between
 * onCreateView and onDestroyView, so every binding access has to stay inside that window.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age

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
import com.calralix.myhome.rent.databinding.FragmentBuildingAgeSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 築年数検索画面
 */
@AndroidEntryPoint(Fragment::class)
@ExperimentalSerializationApi
class BuildingAgeSearchInteractiveSearchFragment : Hilt_BuildingAgeSearchInteractiveSearchFragment() {

    /**
     * Holds the view binding from onCreateView until onDestroyView clears it.
     */
    private var _binding: FragmentBuildingAgeSearchInteractiveSearchBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, because of
     * the non-null assertion.
     */
    private val binding get() = _binding!!

    /** 築年数検索ViewModel */
    private val buildingAgeSearchInteractiveSearchViewModel: BuildingAgeSearchInteractiveSearchViewModel by viewModels()

    /**
     * Scoped to the host activity rather than to this fragment, so it is not recreated with the
     * fragment's view.
     */
    private val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel by
        activityViewModels()

    /**
     * 画面初期化中フラグ
     * UIコンポーネントから遷移前に設定した条件値のPushを受け取ると画面が再作成された時に初回画面遷移前に復元された値で初回復元Pushが発動する
     * Pushを丸呑みして謎の動作をしないようにする為初期化が終わるまでは受け取ったPushの処理を行わないフラグを追加
     */
    private var isInitialized = false

    companion object {
        /**
         * タイトル取得メソッド
         *
         * @param context [Context]
         * @param condition [BuildingAgeSearchConditionModel]
         *
         * @return タイトル
         */
        @JvmStatic
        fun getTabTitle(context: Context, condition: BuildingAgeSearchConditionModel): String {
            // Uses the same mapping as the spinner: no option gives 0, otherwise the ordinal plus
            // one, so an option with ordinal 2 gives position 3.
            return getTabTitle(
                context = context,
                position = if (condition.option != null) condition.option!!.ordinal + 1 else 0
            )
        }

        /**
         * タイトル取得メソッド
         *
         * @param context [Context]
         * @param position スピナーポジション
         *
         * @return タイトル
         */
        @JvmStatic
        fun getTabTitle(context: Context, position: Int): String {
            // Entries are indexed by spinner position; a position past the array's end throws
            // IndexOutOfBoundsException.
            val titles: List<String> = context.resources
                .getStringArray(R.array.array_build_date_title).toList()
            // Position 0 ignores the array's first entry and shows the generic building-age label
            // instead.
            return if (position == 0) {
                context.getString(R.string.interactive_search_building_age)
            } else {
                titles[position]
            }
        }

        @JvmStatic
        fun newInstance(): BuildingAgeSearchInteractiveSearchFragment {
            return BuildingAgeSearchInteractiveSearchFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentBuildingAgeSearchInteractiveSearchBinding.inflate(inflater, container, false)

        // 画面UI構成
        initView()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts only after the view exists, because the collectors write to the
        // binding.
        consumeUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    /**
     * 画面UI構成メソッド
     */
    private fun initView() {
        binding.buildingAgeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Fires for user picks and can also fire for selection changes made in consumeUI.
                override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
                    setTabTitle(position = position)

                    // 検索条件Pushメソッド
                    buildingAgeSearchInteractiveSearchViewModel.onChangeCondition(
                        buildingAgeSearchConditionModel = if (position > 0) {
                            // Position p maps to values()[p - 1], so position 1 is the first enum
                            // value and position 0 clears the option.
                            BuildingAgeSearchConditionModel(
                                option = BuildingAgeSearchOptionModel.values()[position - 1]
                            )
                        } else BuildingAgeSearchConditionModel(option = null)
                    )

                    // 検索Push実行メソッド
                    interactiveSearchSharedViewModel.changeOperationCondition()
                }

                // Only resets the title; the stored search condition is left unchanged.
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    setTabTitle(position = 0)
                }
            }
    }

    /**
     * ViewModelバインド処理
     */
    private fun consumeUI() {
        // Pushが来たら検索条件の値でUIを再構成
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled while the view is stopped and restarts when it returns to
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                interactiveSearchSharedViewModel.initConditionsQuery.collect { pair ->
                    // 画面でのUI操作による条件更新ではない場合初回のみ条件の値でUIを構成する為isInitializedを確認
                    // 画面作成時に確実にPushを受け取り表示を初期化する為に初回の反映はPush値とタイミング制御フラグの2つの状態を条件にする
                    val (condition: HomeSearchConditionModel, isInitialize: Boolean) = pair
                    // A push is skipped only when its flag is false and this fragment has already
                    // applied one. The first push is always applied, and pushes flagged true are
                    // applied every time.
                    if (!isInitialize && isInitialized) return@collect

                    // A null option selects position 0, which means no building-age condition.
                    val position: Int = if (condition.buildingAgeSearchCondition.option == null) {
                        0
                    } else {
                        condition.buildingAgeSearchCondition.option!!.ordinal + 1
                    }
                    // Setting the selection here, rather than in onCreateView, lets a restored
                    // condition override the spinner's default position.
                    binding.buildingAgeSpinner.setSelection(position)
                    setTabTitle(position = position)
                    // 初期化完了フラグ
                    isInitialized = true
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                // Unlike initConditionsQuery, every value from this flow is applied without
                // checking isInitialized.
                interactiveSearchSharedViewModel.buildingAge.collect { condition: BuildingAgeSearchConditionModel ->
                    val position: Int = if (condition.option == null) {
                        0
                    } else {
                        condition.option!!.ordinal + 1
                    }
                    // Same position mapping as the initial-conditions collector above.
                    binding.buildingAgeSpinner.setSelection(position)
                    setTabTitle(position = position)
                }
            }
        }
    }

    /**
     * タブタイトル更新処理
     * @param position スピナーポジション
     */
    fun setTabTitle(position: Int) {
        (parentFragment as? MapHomeSearchFragment)?.setTabTitle(
            title = getTabTitle(
                requireContext(),
                position
            ),
            position = 3
        )
    }
}
