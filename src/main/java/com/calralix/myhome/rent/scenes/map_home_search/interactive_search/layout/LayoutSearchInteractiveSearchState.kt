/*
 * Keeps the selected layout buttons as a set of integer tags and turns each tap into a
 * LayoutSearchConditionModel sent to the view model. Tag n stands for the option whose ordinal is
 * n - 1, and tag 0 cannot be selected together with any other tag.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

@Composable
fun rememberLayoutSearchInteractiveSearchState(
    model: LayoutSearchInteractiveSearchViewModel = hiltViewModel()
) = remember { LayoutSearchInteractiveSearchState(model) }

class LayoutSearchInteractiveSearchState(private val viewModel: LayoutSearchInteractiveSearchViewModel) {

    private val _selectedIndexes = mutableSetOf<Int>()

    fun getSelectedIndexes(layoutSearchCondition: LayoutSearchConditionModel): List<Int> {
        return layoutSearchCondition.options.map { it.ordinal + 1 }
    }

    fun setSelectedIndexes(selectedIndexes: List<Int>) {
        // Adds to the current set without clearing it, so any tags already selected stay.
        selectedIndexes.forEach {
            _selectedIndexes.add(it)
        }
    }

    fun onChangeSelectedButton(selectedIndex: Int): Set<Int> {
        selectItem(selectedIndex)
        val conditions = LayoutSearchOptionModel.values()
        // 選択インデックスは option の ordinal + 1 に対応する
        val models = conditions.mapIndexed { index, condition ->
            if(_selectedIndexes.contains(index + 1)) {
                condition
            } else null
        }
            .mapNotNull { it }
            .toMutableSet()
        viewModel.onChangeCondition(LayoutSearchConditionModel(models))
        // Returns a copy, so later taps do not change a set the caller already holds.
        return _selectedIndexes.toSet()
    }

    private fun selectItem(tag: Int) {
        // Tapping a selected tag removes it. For example, tapping 3 when {1, 3} is selected leaves
        // {1}.
        if(_selectedIndexes.contains(tag))
            _selectedIndexes.remove(tag)
        else
            select(tag)
    }

    private fun select(tag: Int) {
        // For example, tapping 0 when {1, 3} is selected gives {0}, and tapping 2 when {0} is
        // selected gives {2}.
        if(tag == 0) {
            _selectedIndexes.clear()
        } else {
            _selectedIndexes.remove(0)
        }
        _selectedIndexes.add(tag)
    }
}
