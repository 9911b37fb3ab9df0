/*
 * Fixed loading states for followed favorites, with logic, network and other failures kept apart
 * as distinct cases.
 */
package com.calralix.myhome.rent

/**
 * Sealed, so a when expression over these states can be exhaustive without an else branch.
 */
sealed class FavoriteAttentionUiState {

    /** 初始状态 */
    object Default : FavoriteAttentionUiState()

    /** 正在加载关注数据 */
    object Fetching : FavoriteAttentionUiState()

    /** 关注数据加载数据逻辑异常 */
    object LogicError : FavoriteAttentionUiState()

    /** 网络错误 */
    object NetworkError : FavoriteAttentionUiState()

    /** 其他未知错误 */
    object Error : FavoriteAttentionUiState()

}
