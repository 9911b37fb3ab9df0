/*
 * Request parameters bundling a user, a group id and the suppressAttentionBookmark flag.
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.domain.models.account.UserModel

data class FavoriteAttentionNotifiableSetRequestParamModel(
    val user: UserModel,
    val groupId: String,
    val suppressAttentionBookmark: Boolean
)
