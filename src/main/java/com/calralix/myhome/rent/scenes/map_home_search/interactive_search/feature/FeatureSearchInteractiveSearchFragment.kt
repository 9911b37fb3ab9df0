/*
 * Hosts a Compose grid of feature (こだわり) options and keeps the parent screen's tab title and a
 * shared ViewModel in step with the user's selection. The Compose content reads the reset-all flag
 * and the initial conditions query from the activity-scoped shared ViewModel. Each selection
 * change flows back through onChangeSelectedButtonCount, which rewrites the parent's tab title and
 * tells the shared ViewModel that conditions changed. A reset button opens a confirmation dialog,
 * and confirming clears the title and pushes an empty condition into this fragment's own
 * ViewModel. The binding is only usable between onCreateView and onDestroyView.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentFeatureSearchInteractiveSearchBinding
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.scenes.map_home_search.MapHomeSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchConditionSharedViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.view.SimpleDialogFragment
import com.calralix.myhome.rent.view.safety_dialog.SafetyDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
@AndroidEntryPoint(Fragment::class)
class FeatureSearchInteractiveSearchFragment : Hilt_FeatureSearchInteractiveSearchFragment() {
    private var _binding: FragmentFeatureSearchInteractiveSearchBinding? = null
    /**
     * Throws if read outside the view lifecycle, because _binding is null before onCreateView and
     * again after onDestroyView.
     */
    private val binding get() = _binding!!

    // オプション選択画面
    private val viewModel: FeatureSearchInteractiveSearchViewModel by viewModels()

    // 他のタブとの共有ViewModel
    internal val interactiveSearchSharedViewModel: InteractiveSearchConditionSharedViewModel
            by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        // Inflate the layout for this fragment
        _binding = FragmentFeatureSearchInteractiveSearchBinding.inflate(
            inflater,
            container,
            false
        )
        // The initial value given to collectAsState for initConditionsQuery is what the grid
        // receives until that flow first emits: a condition built around a map region plus the
        // flag true.
        binding.gridCompose.setContent {
            MyHomeRentTheme {
                FeatureSearchInteractiveSearch(
                    modifier = Modifier.fillMaxSize(),
                    isResetAllTapped = interactiveSearchSharedViewModel.isResetAll
                        .collectAsState().value,
                    initConditionsQuery = interactiveSearchSharedViewModel.initConditionsQuery
                        .collectAsState(Pair(HomeSearchConditionModel(
                            locationCondition = LocationConditionModel.MapCoordinateRegion(
                                center = HomeGroupPositionCoordinateModel(
                                    groupId = listOf(),
                                    positionCoordinate = PositionCoordinateModel(
                                        latitude = 0.5,
                                        longitude = 0.5,
                                    ),
                                )
                            )
                        ), true )
                        ).value,
                    setIsResetAll = {
                        interactiveSearchSharedViewModel.setIsResetAll(it)
                    },
                    onChangeSelectedButton = {
                        onChangeSelectedButtonCount(
                            it.toList(),
                        )
                    },
                )
            }
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")
        // The dialog result is read with a default of 0, which is not
        // DialogInterface.BUTTON_POSITIVE, so a result bundle without a button type is handled
        // like a cancel.
        binding.releaseAll.setOnClickListener {
            SafetyDialog.show(
                this,
                CONFIRM_RESET_DIALOG_REQUEST_CODE,
                SimpleDialogFragment
                    .newInstance(
                        getString(R.string.map_home_search_confirm_reset_dialog_title),
                        getString(R.string.map_home_search_confirm_reset_features_dialog_message),
                        getString(R.string.map_home_search_confirm_reset_features_dialog_ok),
                        getString(R.string.map_home_search_confirm_reset_features_dialog_cancel),
                        true
                    ),
                listener = { requestCode, result ->
                    val buttonType: Int = result.getInt(
                        "SimpleDialogFragment.KEY_BUTTON_TYPE",
                        0)

                    when (requestCode) {
                        "SafetyDialog.REQUEST_CODE" -> {
                            // OKの場合
                            if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                                Timber.d("すべてのこだわり条件を解除")
                                // An empty list makes getTabTitle return the bare title with no
                                // count, so the tab shows no selections once everything is
                                // cleared.
                                setTabTitle(listOf())
                                // 全項目解除
                                viewModel.onChangeCondition(
                                    FeatureSearchConditionModel.new(),
                                    selectedOptions = setOf(),
                                )
                            } else {
                                Timber.d("すべてのこだわり条件解除をキャンセル")
                            }
                            return@show
                        }
                        else -> {
                            return@show
                        }
                    }
                },
            )
        }
        // Runs after the reset button listener is attached, so the ViewModel starts only once the
        // view is fully set up.
        viewModel.onViewCreated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
        // Dropping the reference lets the destroyed view hierarchy be freed while the fragment
        // instance itself may live on, for example on the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
    }

    /**
     * Called from the Compose grid with the current selection set converted to a list; the title
     * update and the shared ViewModel notification happen on every change, including when the
     * selection becomes empty.
     */
    internal fun onChangeSelectedButtonCount(selectedOptions: List<FeatureSearchOptionModel>) {
        setTabTitle(selectedOptions)
        interactiveSearchSharedViewModel.changeOperationCondition()
    }

    private fun setTabTitle(
        selectedOptions: List<FeatureSearchOptionModel>,
    ) {
        // Does nothing when there is no parent fragment or the parent is not a
        // MapHomeSearchFragment; position 6 is the fixed tab index this fragment's title is
        // written to.
        parentFragment?.let { parent ->
            if (parent is MapHomeSearchFragment) {
                // タブタイトル変更
                parent.setTabTitle(
                    title = getTabTitle(requireContext(), selectedOptions),
                    position = 6
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FeatureSearchInteractiveSearchFragment()

        /**
         * Passed to SafetyDialog.show as the request code for the reset confirmation dialog.
         */
        const val CONFIRM_RESET_DIALOG_REQUEST_CODE: Int = 2000


        /**
         * Lets callers that hold a whole condition model get the same title by delegating with its
         * options converted to a list.
         */
        @JvmStatic
        fun getTabTitle(context: Context, condition: FeatureSearchConditionModel): String {
            return getTabTitle(context, condition.options.toList())
        }

        /**
         * Appends the number of selected options in parentheses: with three options selected the
         * result is the feature title followed by (3), and with none it is the title alone.
         */
        @JvmStatic
        fun getTabTitle(
            context: Context, selectedOptions: List<FeatureSearchOptionModel>):String
        {
            val title = context.getString(R.string.interactive_search_feature)
            if (selectedOptions.isNotEmpty()) {
                return "$title(${selectedOptions.size})"
            }
            return title
        }
    }
}
