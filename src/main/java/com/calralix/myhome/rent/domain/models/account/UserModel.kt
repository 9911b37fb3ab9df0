package com.calralix.myhome.rent.domain.models.account

/**
 * The signed-in user; id is the Cognito identity id, empty before sign-in.
 */
data class UserModel(val id: String = "") {
    companion object {
        val EMPTY = UserModel("")
    }
}
