/*
 * Narrows the favorite homes to those that may be suggested, then returns them through a flow that
 * emits once.
 */
package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.models.SuggestableBookmarkedHomeList
import com.calralix.myhome.rent.model.HomeInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SuggestableBookmarkedHomesLoadInteractor @Inject constructor() : SuggestableBookmarkedHomesLoadUsecase() {
    override suspend fun execute(input: SuggestableBookmarkedHomeList): Flow<Result<List<HomeInfo>, SuggestableBookmarkedHomesLoadError>> {
        val list = input.favoriteHomes.toMutableList()
        // Selected and inquired homes are matched on psid, and every favorite with a matching psid
        // is dropped, duplicates included.
        input.selectedHomes.forEach { homeId -> list.removeAll { it.psid == homeId.value } }
        input.inquiredHomes.forEach { home -> list.removeAll { it.psid == home.psid } }
        // Keeps only homes whose clientID is one of three fixed values.
        list.removeAll { !listOf("forrenf", "athomef", "homesf").contains(it.clientID) }
        list.removeAll { it.isExpired() }
        // The flow emits exactly one Ok, and this code produces no Err.
        return flow { emit(Ok(list.toList())) }
    }
}
