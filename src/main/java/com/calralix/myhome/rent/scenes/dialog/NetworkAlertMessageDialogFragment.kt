/*
 * Shows a dialog whose text is a string resource id kept in the fragment arguments: createInstance
 * stores it, and onCreateDialog reads it once when the dialog is built.
 */
package com.calralix.myhome.rent.scenes.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.calralix.myhome.rent.databinding.FragmentNetworkAlertMessageDialogBinding

class NetworkAlertMessageDialogFragment : DialogFragment() {

    private var _binding: FragmentNetworkAlertMessageDialogBinding? = null
    /**
     * Throws if read before onCreateDialog sets _binding.
     */
    private val binding get() = _binding!!

    companion object{

        @JvmStatic
        fun createInstance(messageId : Int) = NetworkAlertMessageDialogFragment().apply {

            arguments = Bundle().apply {

                putInt("RES_STRING_ID", messageId)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val alertDialogBuilder = AlertDialog.Builder(requireContext())

        _binding = FragmentNetworkAlertMessageDialogBinding.inflate(layoutInflater)
        arguments?.let {
            binding.progressNetworkAlertMessage.text = getText(it.getInt("RES_STRING_ID"))
        }

        alertDialogBuilder.setView(binding.root)

        return alertDialogBuilder.create()
    }

    /**
     * Only updates the stored argument, so a dialog already built keeps its old text; without
     * arguments nothing is stored.
     */
    fun setMessage(id : Int) {

        arguments?.let {
            it.putInt("RES_STRING_ID", id)
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is closed whenever the fragment pauses.
        dismiss()
    }
}
