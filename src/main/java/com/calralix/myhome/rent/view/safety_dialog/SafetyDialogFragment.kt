/*
 * Base dialog whose shared button listener posts the pressed button under
 * SafetyDialog.REQUEST_CODE. It also passes the press to the host activity when that activity
 * implements SafetyDialog.OnClickListener.
 */
package com.calralix.myhome.rent.view.safety_dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * showメソッドでラップするfragment
 */
open class SafetyDialogFragment : DialogFragment(), SafetyDialog.Safety {

    var adapter: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _, which ->
            setFragmentResult(
                SafetyDialog.REQUEST_CODE, bundleOf(
                    "SimpleDialogFragment.KEY_BUTTON_TYPE" to which
                )
            )

            activity?.let {
                if (it is SafetyDialog.OnClickListener) {
                    // requestCode is the value that SafetyDialog.show stored. If there are no
                    // arguments, or the key is missing, 0 is passed.
                    arguments?.let { bundle ->
                        val requestCode = bundle.getInt(SafetyDialog.REQUEST_CODE)
                        it.onClick(this, requestCode, which)
                    } ?: it.onClick(this, 0, which)
                }
            }
        }

    override fun tag(): String =
        "com.calralix.myhome.rent.view.safty_dialog.SafetyDialogFragment"
}
