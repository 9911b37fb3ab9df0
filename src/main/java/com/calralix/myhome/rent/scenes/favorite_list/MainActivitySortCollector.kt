/*
 * Reacts to each sort selection by checking the current account. An empty account id starts a
 * login instead, and any other id refetches favorites with the emitted sort.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.model.Sort

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class MainActivitySortCollector(private val fragment: FavoriteListFragment) : FlowCollector<List<Sort>> {
    override suspend fun emit(sortItems: List<Sort>) {
        Timber.d("お気に入り画面 ソート順変更: ${sortItems.map { it.column to it.order }}")
        // Requires the account's current value to be a UserModel, because the cast fails
        // otherwise.
        val account = fragment.mainActivityViewModel.account.value as UserModel

        if (account.id.isEmpty()) {
            Timber.w("未ログインのため手動でログインします")
            // This branch does not fetch, so the emitted sort is not applied here.
            fragment.mainActivityViewModel.login(false)
        } else {
            fragment.favoriteListUiStateViewModel.fetchFavoriteHomes(account, sortItems)
        }
    }
}
