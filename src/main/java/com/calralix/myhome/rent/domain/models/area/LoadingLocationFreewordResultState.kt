package com.calralix.myhome.rent.domain.models.area

/**
 * 位置情報フリーワードでの検索結果状態
 */
sealed class LoadingLocationFreewordResultState {
    /** 読み込み中 */
    object Loading : LoadingLocationFreewordResultState()
    /** 読み込み完了(結果あり) */
    object Success : LoadingLocationFreewordResultState()
    /** 読み込み完了(結果なし) */
    object Nothing : LoadingLocationFreewordResultState()
    /** 初期状態 */
    object Default : LoadingLocationFreewordResultState()
}
