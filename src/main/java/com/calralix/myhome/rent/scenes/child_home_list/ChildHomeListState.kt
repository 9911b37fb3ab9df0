/*
 * Immutable snapshot of the child home list screen: favourite counts, the parent group and its
 * rooms, read and favourite ids, and display flags.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * favoritePsidList and registeredTime have defaults, so an initial state can be built without
 * them.
 */
data class ChildHomeListState(
    val totalUsersRegisteringFavorite: Int,
    val homeInfoParent: HomeInfoParent?,
    val isLaunchedFromNewlyArrival: Boolean,
    val alreadyReadHomeIdsList: List<HomeId>,
    val commuteSearchCondition: List<String>,
    val userModel: UserModel,
    val favoritePsidList: List<HomeId> = listOf(),
    val isTablet: Boolean,
    val isParentExpired: Boolean,
    val registeredTime: String = "",
)
