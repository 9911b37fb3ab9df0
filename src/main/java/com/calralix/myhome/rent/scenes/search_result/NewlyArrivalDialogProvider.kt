/*
 * Stateless singleton that builds a fresh network-alert dialog fragment with the data-updating
 * string resource each time it is invoked.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment

internal object NewlyArrivalDialogProvider : () -> NetworkAlertMessageDialogFragment {
    override fun invoke(): NetworkAlertMessageDialogFragment {
        return NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_updating)
    }
}
