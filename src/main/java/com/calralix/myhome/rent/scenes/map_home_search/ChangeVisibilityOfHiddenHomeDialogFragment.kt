/*
 * Shows a dialog with three buttons that let the user choose whether hidden homes appear on the
 * map. Every button first sends a TreasureData analytics event. The show and hide buttons then
 * save the choice through PreferenceUtil, notify the parent fragment if it implements
 * OnDismissDialog, and dismiss. The close button only logs and dismisses. The view binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calralix.myhome.rent.databinding.FragmentChangeVisibilityOfHiddenHomeDialogBinding
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

/**
 * ChangeVisibilityOfHiddenHomeDialogFragment は、隠されている物件の表示・非表示の切替をするダイアログです。
 */
class ChangeVisibilityOfHiddenHomeDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the dialog keeps no reference to views
     * that have been destroyed.
     */
    private var _binding: FragmentChangeVisibilityOfHiddenHomeDialogBinding? = null
    /**
     * Throws when read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    /**
     * Lazy because requireContext() throws before the fragment is attached; the first use happens
     * inside a click handler.
     */
    private val treasureData by lazy { TreasureDataUtil.getTreasureData(requireContext()) }

    /**
     * ChangeVisibilityOfHiddenHomeDialogFragment の onDismissDialogリスナー です。
     * 親 Fragment が実装することで、表示・非表示の切替を受け取ることができる。
     */
    interface OnDismissDialog {

        /**
         * 表示・非表示が切り替わったことを通知します。
         */
        fun notifyClickSwitchState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentChangeVisibilityOfHiddenHomeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // Resolved once per view creation. It is null when there is no parent fragment or the
        // parent does not implement OnDismissDialog; the preference is still saved in that case,
        // but nobody is notified.
        val listener = getListener<OnDismissDialog>(this)

        binding.displayHiddenHome.setOnClickListener {

            sendTDEventOnDismissDialog(
                Pair(241L, "地図上再表示")
            )

            // The preference is written before the listener is called, so the parent reads the new
            // value when it reacts.
            PreferenceUtil.setVisibilityOfHiddenHomeInMap(requireContext(), true)
            listener?.notifyClickSwitchState()
            dismiss()
        }

        binding.hideHiddenHome.setOnClickListener {

            sendTDEventOnDismissDialog(
                Pair(242L, "地図上非表示")
            )

            PreferenceUtil.setVisibilityOfHiddenHomeInMap(requireContext(), false)
            listener?.notifyClickSwitchState()
            dismiss()
        }

        // Closing leaves the preference unchanged and does not call the listener.
        binding.closeDialog.setOnClickListener {

            sendTDEventOnDismissDialog(
                Pair(243L, "アラート非表示")
            )

            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")
        _binding = null
    }

    /**
     * Only the direct parentFragment is checked, not the activity or higher ancestors.
     * isInstance(null) is false, so a missing parent yields null.
     */
    private inline fun <reified T> getListener(fragment: Fragment): T? {
        return when {
            T::class.java.isInstance(fragment.parentFragment) ->
                fragment.parentFragment as T?
            else -> null
        }
    }

    /**
     * TreasureData にイベントを送信。
     */
    private fun sendTDEventOnDismissDialog(treasureDataPair: Pair<Long, String>) {
        // The pair's first value is the event id and its second is the label; all other arguments
        // are fixed for this dialog.
        treasureData.sendTDEventNew(
            treasureDataPair.first,
            "action",
            "物件非表示",
            treasureDataPair.second,
            null,
            "地図検索画面",
            null,
            null,
            ""
        )
    }

    companion object {
        private const val TAG = "ChangeVisibilityOfHiddenHomeDialogFragment"

        fun newInstance() = ChangeVisibilityOfHiddenHomeDialogFragment()

        /**
         * ダイアログを表示します。
         */
        fun showDialog(manager: FragmentManager) {
            newInstance().show(manager, TAG)
        }
    }
}
