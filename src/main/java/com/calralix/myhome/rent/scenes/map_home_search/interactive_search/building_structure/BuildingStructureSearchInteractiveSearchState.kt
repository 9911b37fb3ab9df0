/*
 * Tracks the selected building-structure buttons as a set of integer tags, where tag 0 is the
 * "all" choice and tag n stands for the option whose ordinal is n-1. A caller can seed the set
 * with setSelectedIndexes, for example from getSelectedIndexes of a saved condition. Each tap then
 * toggles a tag and sends the rebuilt condition to the view model.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure

import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel

class BuildingStructureSearchInteractiveSearchState
    (
    private val viewModel: BuildingStructureSearchInteractiveSearchViewModel,
) {


    // Adding one to each ordinal means the first option maps to tag 1, so tag 0 never comes out of
    // here.
    fun getSelectedIndexes(buildingStructureSearchCondition: BuildingStructureSearchConditionModel)
        : List<Int> {
        return buildingStructureSearchCondition.options
            .map { it.ordinal + 1 }
    }

    /** 前回の選択したボタンを設定　**/
    fun setSelectedIndexes(selectedIndexes: List<Int>) {
        // Adds to the tags already held without clearing them, and the set drops duplicates.
        selectedIndexes.forEach { _selectedIndexes.add(it) }
    }

    // 選択した条件を保持するための変数
    private val _selectedIndexes: MutableSet<Int> = mutableSetOf()

    // 選択したボタンを切り替え
    fun onChangeSelectedButton(selectedIndex: Int): Set<Int> {
        selectItem(selectedIndex)

        // Only tags 1 and up match an option, so a selection of {0} sends a condition with no
        // options, while a selection of {2} sends just the second option.
        viewModel.onChangeCondition(
            BuildingStructureSearchConditionModel(
                BuildingStructureSearchOptionModel.values().filterIndexed { index, _ ->
                    _selectedIndexes.contains(index + 1)
                }.toMutableSet()
            )
        )
        return _selectedIndexes.toSet()
    }

    /*
    選択した条件の処理
     */
    private fun selectItem(tag: Int) {
        // 選択値を反転
        if (_selectedIndexes.contains(tag)) {
            // 既に選択されていたら解除
            _selectedIndexes.remove(tag)
        } else {
            // 選択されていなかったら選択
            select(tag)
        }
    }

    /** 選択を実行 */
    private fun select(tag: Int) {
        // すべて選択した場合は他の選択肢を全削除する
        if (tag == 0) {
            // For example, tapping 0 while {1,3} is held leaves {0}, and tapping 2 while {0} is
            // held leaves {2}.
            _selectedIndexes.clear()
        } else {
            // すべてを除く
            _selectedIndexes.remove(0)
        }
        _selectedIndexes.add(tag)
    }
}
