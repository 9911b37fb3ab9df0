/*
 * Supplies the host activity's default view-model factory, looked up at each call.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class RequireActivityViewModelProviderFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * Throws via requireActivity when the fragment has no activity.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
