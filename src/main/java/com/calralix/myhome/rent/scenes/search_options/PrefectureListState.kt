/*
 * Wraps PrefectureListViewModel so that composables can read its prefecture list as a plain List.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel

/**
 * 都道府県リストの Composeによる描画の状態を表現するクラスです
 *
 * @property prefectureListViewModel おもに都道府県データを描画に使用するViewModelインスタンス
 */
class PrefectureListState(private val prefectureListViewModel: PrefectureListViewModel) {
    /**
     * コンポーズ可能関数で都道府県リストデータを取得するためのプロパティです
     */
    @get:Composable
    val areaPrefectureList: List<AreaPrefectureModel>
        get() {
            // Reading this property during composition subscribes to the StateFlow, so the caller
            // recomposes on each new list.
            val areaPrefectureList = prefectureListViewModel.areaPrefectureList.collectAsState()
            return areaPrefectureList.value
        }
}
