/*
 * Shows a tablet dialog where the user picks which favorites receive a question, hosting a Compose
 * screen inside a view-binding layout in an AlertDialog. The Compose content reads a
 * fragment-scoped selection view model and the favorite lists of an activity-scoped inquiry view
 * model shared with other screens. Submitting builds an InquiryModel.Simple and passes it to
 * showConfirm. consumeUI collects onShowConfirm and forwards the model to moveToTabletInquiry, and
 * also feeds question picks back into the selection view model. The binding and both collector
 * jobs are created in onCreateDialog and released in onDestroyView.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentSelectQuestionTargetTabletBinding
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.screenBackground
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@AndroidEntryPoint(DialogFragment::class)
@ExperimentalSerializationApi
class TabletSelectQuestionTargetFragment : Hilt_TabletSelectQuestionTargetFragment() {

    companion object {
        private const val TAG = "TabletSelectQuestionTargetFragment"

        @JvmStatic
        fun newInstance(): TabletSelectQuestionTargetFragment {
            return TabletSelectQuestionTargetFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * [TabletSelectQuestionTargetFragment] を表示する関数。
         */
        fun show(manager: FragmentManager) {
            // Each call shows a new instance registered under TAG in the given manager.
            newInstance().show(manager, TAG)
        }
    }

    /**
     * Set in onCreateDialog and cleared in onDestroyView, so it is null outside that window.
     */
    private var _binding: FragmentSelectQuestionTargetTabletBinding? = null

    /**
     * Both jobs come from consumeUI and are kept only so onDestroyView can cancel them.
     */
    private var selectedQuestionJob: Job? = null

    private var showConfirmJob: Job? = null

    /**
     * Activity単位で保持するViewModel.
     */
    private val favoriteQuestionInquiryViewModel: FavoriteQuestionInquiryViewModel by activityViewModels()

    /**
     * 問い合わせ対象を選択するための ViewModel. Fragment 単位
     */
    private val selectQuestionTargetViewModel: SelectQuestionTargetViewModel by viewModels()

    /**
     * Throws if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    // データ送信
    private val treasureDataUtil: TreasureDataUtil by lazy {
        // Being lazy, requireContext runs only on first use, which happens in onCreateDialog while
        // the fragment is attached.
        TreasureDataUtil.getTreasureData(requireContext())
    }

    @ExperimentalSerializationApi
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        Timber.d("onCreateDialog が呼ばれました")
        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)

        // There is no parent container, so the fragment's own layoutInflater is used, and the root
        // becomes the dialog's whole view.
        _binding = FragmentSelectQuestionTargetTabletBinding.inflate(layoutInflater)
        val view: View = _binding!!.root


        _binding!!.apply {
            suggestMultipleInquiryClose.setOnClickListener {
                dismiss()
            }
        }

        val composeView: ComposeView = binding.selectQuestionTargetCompose

        composeView.apply {
            // The composition is disposed when the hosting view tree's lifecycle is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    // The three flows are turned into Compose State, so the screen recomposes
                    // whenever any of them emits.
                    SelectQuestionTarget(
                        Modifier.background(screenBackground),
                        true,
                        selectQuestionTargetViewModel.uiState.collectAsState(),
                        favoriteQuestionInquiryViewModel.favoritesFitCriteria.collectAsState(),
                        favoriteQuestionInquiryViewModel.favoritesNotFitCriteria.collectAsState(),
                        rememberSelectQuestionTargetState(selectQuestionTargetViewModel),
                        { questionModel, targetSet ->
                            favoriteQuestionInquiryViewModel.saveQuestionForm(questionModel.form)

                            // 選択データをセット
                            val targetSample = favoriteQuestionInquiryViewModel.favoritesFitCriteria.value.filter {
                                // Both lists are filtered by psid and then joined; for example,
                                // fit [A, B], not fit [C] and targetSet {A, C} give [A, C], and
                                // toSet below drops equal duplicates.
                                targetSet.contains(it.psid)
                            } + favoriteQuestionInquiryViewModel.favoritesNotFitCriteria.value.filter {
                                targetSet.contains(it.psid)
                            }

                            // The form text comes from the selection view model's current
                            // question, while the callback's form was saved to the shared view
                            // model just before.
                            selectQuestionTargetViewModel.showConfirm(
                                InquiryModel.Simple(
                                    targetSample.toSet(),
                                    selectQuestionTargetViewModel.uiState.value.question.form,
                                    questionModel.hint,
                                    questionModel.id,
                                    true
                                )
                            )

                        })
                }
            }
        }

        // Collectors and the screen event start before the dialog object is built.
        consumeUI()
        sendScreenEvent()

        builder.setView(view)

        val dialog = builder.create()

        dialog.window?.apply {
            // The transparent window background leaves only the layout's own drawing visible, and
            // the title area is removed.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }


    override fun onStop() {
        super.onStop()
        // Event 264 is sent on every onStop, which includes backgrounding the app as well as
        // closing the dialog.
        treasureDataUtil.sendTDEventNew(
            264L,
            "action",
            "お気に入りまとめて質問",
            "対象選択画面を閉じる",
            null,
            "お気に入り質問対象選択画面",
            null,
            null,
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Jobs are cancelled here because they run on the back-stack entry's scope, which can
        // outlive this dialog's view.
        selectedQuestionJob?.cancel()
        selectedQuestionJob = null
        showConfirmJob?.cancel()
        showConfirmJob = null
        _binding = null
    }

    /**
     * 選択項目が変化、または画面遷移要求を監視
     */
    private fun consumeUI() {
        // The jobs follow the current back-stack entry's lifecycle rather than the dialog's, so
        // collection pauses whenever that entry falls below RESUMED; if there is no current entry,
        // neither job starts.
        val entry = findNavController().currentBackStackEntry
        selectedQuestionJob = entry?.lifecycleScope?.launch {
            // 受け取り
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                favoriteQuestionInquiryViewModel.selectedQuestion.collect {
                    // Null selections are ignored; a non-null formText replaces the question's
                    // form, so saved text "abc" overrides the selected question's form.
                    if (it != null) {
                        val formValue = favoriteQuestionInquiryViewModel.formText.value
                        val value = if (formValue != null) {
                            it.copy(form = formValue)
                        } else {
                            it
                        }
                        selectQuestionTargetViewModel.changeQuestion(value)
                    }
                }
            }
        }
        // 問い合わせモデルの受け渡し
        showConfirmJob = entry?.lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                selectQuestionTargetViewModel.onShowConfirm.collect {
                    val model = it.first
                    val targets = it.second
                    // 問い合わせ内容を遷移先に渡す
                    favoriteQuestionInquiryViewModel.moveToTabletInquiry(model, targets)
                    // The event is acknowledged only after the model has been forwarded, and then
                    // the activity's action bar is shown again.
                    selectQuestionTargetViewModel.onShowedConfirm()
                    (activity as? MainActivity)?.supportActionBar?.show()
                    // Event 266 carries the number of chosen targets as a string, for example "2".
                    treasureDataUtil.sendTDEventNew(
                        266L,
                        "action",
                        "お気に入りまとめて質問",
                        "対象を選択して次へ進む",
                        targets.size.toString(),
                        "お気に入り質問対象選択画面",
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * TD計測データセット
     */
    private fun sendScreenEvent() {
        // The label is the combined size of both lists at call time; for example, 3 fitting and 2
        // non-fitting favorites give "5".
        treasureDataUtil.sendTDEventNew(
            265L,
            "screen",
            "お気に入りまとめて質問",
            "対象選択画面表示",
            (favoriteQuestionInquiryViewModel.favoritesFitCriteria.value.size + favoriteQuestionInquiryViewModel.favoritesNotFitCriteria.value.size).toString(),
            "お気に入り質問対象選択画面",
            null,
            null,
            null
        )
    }
}
