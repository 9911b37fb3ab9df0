/*
 * Supplies the shared FavoriteProvider from the fragment's context; requireContext means invoke
 * must only run while attached.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.provider.FavoriteProvider

class FavoriteProviderFactory(private val fragment: HomeDetailWebViewFragment) :
    () -> FavoriteProvider {
    override fun invoke(): FavoriteProvider = FavoriteProvider.getSharedProvider(fragment.requireContext())
}
