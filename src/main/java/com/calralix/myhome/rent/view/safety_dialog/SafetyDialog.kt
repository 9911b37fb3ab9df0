/*
 * Shows a SafetyDialogFragment in a fragment's child fragment manager, one at a time, and routes
 * its button results back to the caller. show stores the caller's requestCode in the dialog's
 * arguments, registers the listener, and then shows the dialog under a fixed tag. The nested
 * interfaces let a dialog name itself and let an activity receive clicks.
 */
package com.calralix.myhome.rent.view.safety_dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import timber.log.Timber

class SafetyDialog {
    companion object {
        /**
         * This key is used both to store requestCode in the arguments and as the fragment-result
         * key that the dialog posts to.
         */
        const val REQUEST_CODE = "SafetyDialog.REQUEST_CODE"
        private const val TAG = "SafetyDialog.TAG"

        /**
         * @param fragment [Fragment]
         * @param requestCode ダイアログの引数に保存され、OnClickListenerに渡される値。
         * @param safetyDialogFragment [SafetyDialogFragment]
         * @param listener [FragmentResultListener]
         */
        fun show(
            fragment: Fragment,
            requestCode: Int,
            safetyDialogFragment: SafetyDialogFragment,
            listener: FragmentResultListener,
        ) {
            // A fragment already under TAG means a dialog is open, so a second call returns
            // without changing any arguments or listeners.
            if (fragment.childFragmentManager.findFragmentByTag(TAG) != null) {
                Timber.w("already show dialog.")
                return
            }

            // Existing arguments are kept and only REQUEST_CODE is added; for example, show(f, 5,
            // d, l) lets the dialog read 5 later.
            val arguments = safetyDialogFragment.arguments ?: Bundle()
            arguments.putInt(REQUEST_CODE, requestCode)
            safetyDialogFragment.arguments = arguments

            // The listener is bound to the fragment's view lifecycle and is removed when that view
            // is destroyed.
            with(fragment.childFragmentManager) {
                setFragmentResultListener(
                    REQUEST_CODE,
                    fragment.viewLifecycleOwner,
                    listener
                )
            }

            with(safetyDialogFragment) {
                show(fragment.childFragmentManager, SafetyDialog.TAG)
            }
        }
    }

    /**
     * Dialogを識別するタグを返す。
     */
    interface Safety {
        fun tag(): String
    }

    /**
     * Dialogのボタン押下をactivityに通知するためのinterface。
     */
    interface OnClickListener {
        /**
         * @param f [SafetyDialogFragment]
         * @param requestCode showで渡したrequestCode。引数がない場合は0。
         * @param which 押されたボタン。
         */
        fun onClick(f: DialogFragment, requestCode: Int, which: Int)
    }


}
