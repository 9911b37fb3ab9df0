/*
 * Builds the snackbar shown after a search condition is registered or unregistered. make creates a
 * CustomSnackbar on the given parent for the given duration and sets the matching text. An icon is
 * added only in the registered case. The returned object comes from CustomSnackbar.make and is not
 * an instance of this subclass.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calralix.myhome.rent.R

class RegisteredSearchConditionSnackBar (
    parent: ViewGroup,
    content: View,
    callback: CustomSnackbar.ContentViewCallback,
) : CustomSnackbar(parent, content, callback) {
    companion object {
        fun make(context: Context, isRegistered: Boolean, parent: ViewGroup, duration: Int): CustomSnackbar {
            return CustomSnackbar.make(parent, duration).apply {
                if (isRegistered) {
                    setText(context.getString(R.string.registered_search_condition))
                    setIcon(R.drawable.ic_registered_condtition_white)
                } else {
                    setText(context.getString(R.string.unregistered_search_condition))
                }
            }

        }
    }
}
