/*
 * Neither state carries data, so it works as a plain two-way flag.
 */
package com.calralix.myhome.rent.scenes.main

/**
 * お気に入り操作中かどうか
 */
sealed class FavoriteOperationUiEvent {
    object Default : FavoriteOperationUiEvent()

    object InProgress : FavoriteOperationUiEvent()
}
