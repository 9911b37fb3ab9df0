/*
 * Renders the building-structure choices as a three-column grid of selectable buttons and reports
 * selection changes to the caller. Checked buttons come from indexes that the state derives from
 * the search condition, and these indexes are pushed into the state once. Each button toggle is
 * passed to the state, and the index set it returns goes to the caller. A shared checkedAll flag
 * is written by any button and read by all of them.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchSelectableButton

/**
 * 建物構造の検索条件を選択する検索パーツ.
 *
 * @param modifier LazyVerticalGridに適用するModifier
 * @param state [BuildingStructureSearchInteractiveSearchState]
 * @param structures 建物構造リスト
 * @param buildingStructureSearchCondition 建物構造検索条件
 * @param onChangeSelectedButton 選択されたボタンの変更時に呼び出されるコールバック
 */
@Composable
fun BuildingStructureSearchInteractiveSearch(
    modifier: Modifier,
    state: BuildingStructureSearchInteractiveSearchState = rememberBuildingStructureSearchInteractiveSearchState(),
    structures: List<String>,
    buildingStructureSearchCondition: BuildingStructureSearchConditionModel,
    onChangeSelectedButton: (Set<Int>) -> Unit,
) {
    // 選択されたボタンのインデックスリスト
    val selectedIndexes = state.getSelectedIndexes(buildingStructureSearchCondition)
    // Keyed on Unit, so this runs only on first composition; later changes to the condition still
    // redraw isChecked but are not copied into the state here.
    LaunchedEffect(key1 = Unit) { state.setSelectedIndexes(selectedIndexes) }

    // 全て選択されているかどうか
    var checkedAll by remember { mutableStateOf(false) }

    /** 建物構造リストの表示 */
    LazyVerticalGrid(
        modifier = modifier,
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The list position serves as both the tag and the selection key, so reordering structures
        // changes which entries appear selected; with five structures the grid shows rows of three
        // and two.
        itemsIndexed(structures) { index, structure ->
            InteractiveSearchSelectableButton(
                tag = index,
                condition = structure,
                isChecked = index in selectedIndexes, // ボタンが選択されているかどうか
                checkedAll = checkedAll,
                onChangeSelectedButton = { onChangeSelectedButton(state.onChangeSelectedButton(it)) },
                onCheckedAll = remember { { checkedAll = it } },
            )
        }
    }
}
