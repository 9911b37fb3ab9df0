/*
 * Builds an AlertDialog from texts kept in the fragment's arguments. newInstance stores the title,
 * message and button texts in a Bundle, so onCreateDialog can read them again when the system
 * re-creates the fragment. newInstance also sets whether back or an outside tap may dismiss the
 * dialog. Both buttons are given the same adapter, inherited from SafetyDialogFragment, as their
 * click listener.
 */
package com.calralix.myhome.rent.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.calralix.myhome.rent.view.safety_dialog.SafetyDialogFragment

/**
 * An alert with a title, a message, an OK button and, when [KEY_CANCEL_TEXT] is not empty, a
 * cancel button; the pressed button goes to the SafetyDialog listener.
 */
class SimpleDialogFragment : SafetyDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if the fragment was created without arguments, which newInstance
        // always sets.
        val arguments = requireArguments()
        val builder = AlertDialog.Builder(requireActivity())
            .setTitle(arguments.getString(KEY_TITLE))
            .setMessage(arguments.getString(KEY_MESSAGE))
            .setPositiveButton(arguments.getString(KEY_OK_TEXT), adapter)
        val cancelText = arguments.getString(KEY_CANCEL_TEXT)
        // isNullOrEmpty also covers a missing key, because getString returns null for one.
        if (!cancelText.isNullOrEmpty()) {
            builder.setNegativeButton(cancelText, adapter)
        }
        return builder.create()
    }

    companion object {
        private const val KEY_TITLE = "SimpleDialogFragment.KEY_TITLE"
        private const val KEY_MESSAGE = "SimpleDialogFragment.KEY_MESSAGE"
        private const val KEY_OK_TEXT = "SimpleDialogFragment.KEY_OK_TEXT"
        private const val KEY_CANCEL_TEXT = "SimpleDialogFragment.KEY_CANCEL_TEXT"

        fun newInstance(
            title: String?,
            message: String?,
            okText: String,
            cancelText: String,
            isCancelable: Boolean
        ): SimpleDialogFragment = SimpleDialogFragment().apply {
            arguments = bundleOf(
                KEY_TITLE to title,
                KEY_MESSAGE to message,
                KEY_OK_TEXT to okText,
                KEY_CANCEL_TEXT to cancelText
            )
            // Cancelability is set on the fragment itself rather than put in the arguments Bundle.
            this.isCancelable = isCancelable
        }
    }
}
