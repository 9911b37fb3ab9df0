/*
 * Shows a tablet dialog that starts an inquiry list with one home from the arguments and lets the
 * user add more homes from the shared view model's suggestions. onCreateDialog inflates the view,
 * seeds the list and wires an adapter that reports checks and resets back through the listener
 * methods. Each change to the list updates the count on the next button. Tapping that button
 * passes the list to the shared view model to build the inquiry URL and sends two analytics
 * events. The dialog must be opened through the companion, because the home is read back from the
 * arguments.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentSuggestMultipleInquiryTabletBinding
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class TabletSuggestMultipleInquiryDialogFragment :
    DialogFragment(),
    SuggestMultipleInquiryListener {

    companion object {
        val TAG: String = TabletSuggestMultipleInquiryDialogFragment::class.java.simpleName
        private const val SELECTED_HOME_INFO = "SELECTED_HOME_INFO"

        /**
         * The home is stored in the arguments rather than a field, so a fragment recreated by the
         * system can still read it through selectedHomeInfo.
         */
        fun showSuggestMultipleInquiryDialog(manager: FragmentManager, info: HomeInfo) {
            val dialog = newInstance(info)
            dialog.show(manager, TAG)
        }

        private fun newInstance(info: HomeInfo) =
            TabletSuggestMultipleInquiryDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(SELECTED_HOME_INFO, info)
                }
                Timber.d("newInstance: $info")
            }
    }

    // binding
    private var _binding: FragmentSuggestMultipleInquiryTabletBinding? = null
    /**
     * Throws if read before onCreateDialog inflates the binding, so updateNextButtonText may only
     * run after that point.
     */
    private val binding get() = _binding!!

    // 問い合わせ対象の物件
    private val multipleInquiryHomes = mutableListOf<HomeInfo>()

    // The first selected home, from the arguments, as the shared selection is cleared in
    // onDestroyView.
    private val selectedHomeInfo: HomeInfo
        get() = BundleCompat.getParcelable(requireArguments(), SELECTED_HOME_INFO, HomeInfo::class.java)!!

    // ViewModel
    private val sharedViewModel: FavoriteMultipleInquiryViewModel by activityViewModels()

    // treasure data
    private val treasureData: TreasureDataUtil by lazy {
        // Lazy, so requireActivity runs at first use in onCreateDialog, when the fragment is
        // already attached.
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog が呼ばれました")
        // 選択中の最初の物件を問い合わせ対象リストに入れる
        val exclusiveInfo = selectedHomeInfo
        // The list starts with the argument home, so the button first shows a count of 1.
        multipleInquiryHomes.add(exclusiveInfo)

        val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
        // view
        _binding = FragmentSuggestMultipleInquiryTabletBinding.inflate(layoutInflater)

        // Recycler
        binding.suggestMultipleInquiryRecycler.layoutManager =
            LinearLayoutManager(requireContext())
        // 独自divider
        binding.suggestMultipleInquiryRecycler.addItemDecoration(
            SuggestMultiInquiryItemDecoration(
                requireContext()
            )
        )
        // adapter
        val adapter = SuggestMultipleInquiryAdapter(
            exclusiveInfo,
            sharedViewModel.suggestableHomeList.value,
            true,
            this@TabletSuggestMultipleInquiryDialogFragment
        )
        // The suggestable homes are read once from the view model's current value, so the adapter
        // does not see later changes to that list.
        binding.suggestMultipleInquiryRecycler.adapter = adapter
        // 次のボタン
        updateNextButtonText(multipleInquiryHomes.size)

        // view control buttons
        // 閉じるボタン
        binding.suggestMultipleInquiryClose.setOnClickListener {
            dismiss()
        }
        // 次へ <n件> ボタン
        binding.multipleInquiryButton.setOnClickListener {
            clickMultipleInquiryButton()
        }

        // pv
        treasureData.sendTDEventNew(
            198L,
            "screen",
            "スクリーン",
            "まとめて問い合わせ促進画面",
            null,
            "まとめて問い合わせ促進画面",
            null,
            null,
            null
        )

        builder.setView(binding.root)
        val dialog = builder.create()

        // 背景を透過し、タイトルを非表示にする
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This runs on the created but not yet shown dialog, since a window feature must be
            // requested before the dialog's content is installed.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return dialog
    }

    /**
     * The shared selection is cleared here; the dialog reads its home from the arguments, so a
     * recreated dialog does not need it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // ダイアログクローズ時には選択された物件リストをクリア
        sharedViewModel.clearSelectHomeList()
    }

    override fun onCheckedHome(info: HomeInfo, isCheck: Boolean) {
        // 物件の追加と削除
        val status = if (isCheck) {
            // The contains check keeps the list free of duplicates, so a second check of the same
            // home leaves the count unchanged.
            if (!multipleInquiryHomes.contains(info)) {
                multipleInquiryHomes.add(info)
            }
            "ON"
        } else {
            // removeIf drops every entry equal to the home, so unchecking lowers the count by one
            // at most.
            multipleInquiryHomes.removeIf { it == info }
            "OFF"
        }

        // TD
        treasureData.sendTDEventNew(
            196L,
            "action",
            "お気に入り一括問い合わせ",
            "まとめて問い合わせチェック",
            status,
            "まとめて問い合わせ促進画面",
            null,
            null,
            null
        )

        // 次へボタンのテキストを変更
        updateNextButtonText(multipleInquiryHomes.size)
    }

    /**
     * A reset rebuilds the list from the arguments, leaving only the first home, so the button
     * text returns to a count of 1.
     */
    override fun onClickReset() {
        multipleInquiryHomes.clear()
        multipleInquiryHomes.add(selectedHomeInfo)
        updateNextButtonText(multipleInquiryHomes.size)
    }

    // 次へ <n件> ボタン
    private fun clickMultipleInquiryButton() {
        // The URL request is made before the analytics events, and both events report the size of
        // the same list.
        sharedViewModel.onClickMultipleInquiryButtonMakeUrl(multipleInquiryHomes, true)

        // TD
        treasureData.sendTDEventNew(
            199L,
            "action",
            "お気に入り一括問い合わせ",
            "次へボタンタップ",
            multipleInquiryHomes.size.toString(),
            "まとめて問い合わせ促進画面",
            null,
            null,
            null
        )


        treasureData.sendTDEventNew(
            201L,
            "action",
            "CV1",
            "お気に入り物件まとめて問い合わせ",
            "bookmark_view_direct," + multipleInquiryHomes.size,
            "お気に入り画面",
            null,
            null,
            null
        )
    }

    // 次へボタンのテキスト
    private fun updateNextButtonText(checkedHomeNum: Int) {
        // The string resource serves as a format pattern, so a count of 2 is substituted into its
        // placeholder.
        binding.multipleInquiryButton.text =
            requireContext().resources.getText(R.string.text_multiple_inquiry_button)
                .toString().format(checkedHomeNum)
    }
}
