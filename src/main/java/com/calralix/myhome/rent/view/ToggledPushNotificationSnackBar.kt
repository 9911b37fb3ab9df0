/*
 * Builds a snackbar telling the user whether new-arrival notifications are now on or off, choosing
 * its text and icon from a single flag; the companion factory does all of the work.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calralix.myhome.rent.R

/**
 * 新着通知ON/OFF切り替えため、スナックバー表示します。
 * */
class ToggledPushNotificationSnackBar(
    parent: ViewGroup,
    content: View,
    callback: CustomSnackbar.ContentViewCallback,
) : CustomSnackbar(parent, content, callback) {

    companion object {

        fun make(
            context: Context,
            isEnabledNotification: Boolean,
            parent: ViewGroup,
            duration: Int,
        ): CustomSnackbar {
            // The duration is passed straight to CustomSnackbar.make, and the text and icon are
            // set on the result afterwards.
            val snackbar = CustomSnackbar.make(parent, duration)

            // True picks the "on" string with the filled bell icon; false picks the "off" string
            // with the red disabled icon.
            if (isEnabledNotification) {
                snackbar.setText(context.getString(R.string.new_arrival_notification_on))
                snackbar.setIcon(R.drawable.ic_notifications_fill)
            } else {
                snackbar.setText(context.getString(R.string.new_arrival_notification_off))
                snackbar.setIcon(R.drawable.ic_notifications_disable_red)
            }

            return snackbar
        }

    }

}
