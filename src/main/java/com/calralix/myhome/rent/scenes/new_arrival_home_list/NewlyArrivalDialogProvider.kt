/*
 * Singleton factory that builds a new network alert dialog showing the dialog_data_updating string
 * each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment

internal object NewlyArrivalDialogProvider : () -> NetworkAlertMessageDialogFragment {
    override fun invoke(): NetworkAlertMessageDialogFragment =
        NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_updating)
}
