/*
 * Applies each emitted search condition to the fragment. An out-of-range cost condition is first
 * replaced with a new model. The condition is then stored, passed to the shared interactive-search
 * view model, and used to retitle each pager tab by index.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel

import timber.log.Timber

suspend fun MapHomeSearchFragment.collectHomeSearchCondition() {
    mapHomeSearchViewModel.homeSearchConditionModel.collect { homeSearchConditionModel ->
        homeSearchConditionModel?.let { homeSearchCondition ->
            // 異常値が設定されている場合、初期値に上書きする
            if (!homeSearchCondition.costSearchCondition.isNormalValue(requireContext())) {
                Timber.e("costSearchConditionに異常値が設定されているため、初期値で上書きします")
                homeSearchCondition.costSearchCondition = CostSearchConditionModel.new()
            }
            this.homeSearchCondition = homeSearchCondition
            interactiveSearchSharedViewModel.updateCondition(homeSearchCondition)
            interactiveSearchSharedViewModel.initHomeSearchCondition(homeSearchCondition)
            val pagerAdapter =
                binding.viewPager.adapter as MapHomeInteractiveSearchPagerAdapter
            for (i in 0 until pagerAdapter.itemCount) {
                setTabTitle(pagerAdapter.getTabTitle(homeSearchCondition, i), i)
            }
        }
        // Runs only once a map center is known; a null emission searches with isSamePosition set
        // to true.
        latestMapCenterPosition?.let {
            searchHomePosition(
                isSamePosition = homeSearchConditionModel == null
            )
        }
    }
}
