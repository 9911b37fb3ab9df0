/*
 * Confirms removal of one favorite home: newInstance stores the HomeInfo as a Parcelable argument,
 * so it survives fragment recreation, and pressing OK hands it to the parent fragment when that
 * fragment implements OnClickPositiveButtonListener.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import timber.log.Timber

class RemoveFavoriteDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_HOME_INFO = "KEY_HOME_INFO"

        fun newInstance(homeInfo: HomeInfo) = RemoveFavoriteDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_HOME_INFO, homeInfo)
            }
        }
    }

    /**
     * Read from the arguments on each access; the !! throws if the fragment was created without
     * newInstance.
     */
    private val mHomeInfo: HomeInfo
        get() = BundleCompat.getParcelable(requireArguments(), KEY_HOME_INFO, HomeInfo::class.java)!!

    interface OnClickPositiveButtonListener {
        fun onClickPositiveButton(homeInfo: HomeInfo)
    }

    private var listener: OnClickPositiveButtonListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The safe cast yields null for a parent that does not implement the listener, which
            // leaves OK with no callback.
            listener = parentFragment as? OnClickPositiveButtonListener
        } catch (e: ClassCastException) {
            Timber.e("Listener未実装")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder needs an attached activity; without one, dialog creation fails with
        // IllegalStateException.
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.dialog_remove_favorite_message)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    listener?.onClickPositiveButton(mHomeInfo)
                }
                .setNegativeButton(R.string.dialog_cancel) { _, _ -> }

            // This return exits onCreateDialog directly from inside the let block.
            return builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

}
