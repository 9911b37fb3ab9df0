/*
 * Loading states for expired favorites, a separate type from the followed-favorites states though
 * the cases match one for one.
 */
package com.calralix.myhome.rent

/**
 * Each state is a singleton object carrying no data, so states compare by identity.
 */
sealed class FavoriteExpiredUiState {

    /** 初始状态 */
    object Default : FavoriteExpiredUiState()

    /** 正在加载过期数据 */
    object Fetching : FavoriteExpiredUiState()

    /** 过期数据加载数据逻辑异常 */
    object LogicError : FavoriteExpiredUiState()

    /** 网络错误 */
    object NetworkError : FavoriteExpiredUiState()

    /** 其他未知错误 */
    object Error : FavoriteExpiredUiState()

}
