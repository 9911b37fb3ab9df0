/*
 * Drives a ViewPager2 of seven interactive-search pages (cost, layout, occupation area, building
 * age, building structure, access from station, features). The companion constants fix each page's
 * position, and createFragment, getPageTitle, getTabTitle and getItemCount all branch on those
 * same values, so they must stay in step. getTabTitle takes the sub-condition for a position from
 * a HomeSearchConditionModel and passes it, with the held context, to that page fragment's static
 * getTabTitle, so a tab label can reflect the current search. getPageTitle instead returns a fixed
 * string resource per page.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station.AccessFromStationSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age.BuildingAgeSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure.BuildingStructureSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost.CostSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature.FeatureSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout.LayoutSearchInteractiveSearchFragment
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area.OccupationAreaSearchInteractiveSearchFragment

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * The context is kept only to resolve string resources and to hand to the fragments' tab-title
 * builders, while FragmentStateAdapter ties the page fragments' lifecycles to the host fragment
 * passed in.
 */
@ExperimentalSerializationApi
class MapHomeInteractiveSearchPagerAdapter(
    private val context: Context,
    fragment: Fragment,
) : FragmentStateAdapter(
    fragment
) {

    /**
     * Positions run contiguously from 0 to 6, matching the count of 7 in getItemCount. To reorder
     * tabs, change these values rather than the when branches.
     */
    companion object {

        const val INTERACTIVE_SEARCH_COST_TAB_INDEX = 0

        const val INTERACTIVE_SEARCH_LAYOUT_TAB_INDEX = 1

        const val INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX = 2

        const val INTERACTIVE_SEARCH_BUILDING_AGE_TAB_INDEX = 3

        const val INTERACTIVE_SEARCH_BUILDING_STRUCTURE_TAB_INDEX = 4

        const val INTERACTIVE_SEARCH_ACCESS_FROM_STATION_TAB_INDEX = 5

        const val INTERACTIVE_SEARCH_FEATURE_TAB_INDEX = 6

    }

    /**
     * The pager calls this whenever it needs a page, including when it rebuilds one, so each
     * branch returns a new instance from newInstance instead of reusing a cached fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            INTERACTIVE_SEARCH_COST_TAB_INDEX -> {
                CostSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_LAYOUT_TAB_INDEX -> {
                LayoutSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX -> {
                OccupationAreaSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_BUILDING_AGE_TAB_INDEX -> {
                BuildingAgeSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_BUILDING_STRUCTURE_TAB_INDEX -> {
                BuildingStructureSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_ACCESS_FROM_STATION_TAB_INDEX -> {
                AccessFromStationSearchInteractiveSearchFragment.newInstance()
            }
            INTERACTIVE_SEARCH_FEATURE_TAB_INDEX -> {
                FeatureSearchInteractiveSearchFragment.newInstance()
            }
            else -> {
                // Any position outside 0..6 falls back to the cost page. With an item count of 7
                // the pager never asks for such a position, but a direct caller could.
                CostSearchInteractiveSearchFragment.newInstance()
            }
        }
    }

    /**
     * Labels here depend only on position, not on the current conditions. Positions outside 0..6
     * yield an empty string instead of failing.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            INTERACTIVE_SEARCH_COST_TAB_INDEX -> {
                context.getString(R.string.interactive_search_cost)
            }
            INTERACTIVE_SEARCH_LAYOUT_TAB_INDEX -> {
                context.getString(R.string.interactive_search_layout)
            }
            INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX -> {
                context.getString(R.string.interactive_search_occupation_area)
            }
            INTERACTIVE_SEARCH_BUILDING_AGE_TAB_INDEX -> {
                context.getString(R.string.interactive_search_building_age)
            }
            INTERACTIVE_SEARCH_BUILDING_STRUCTURE_TAB_INDEX -> {
                context.getString(R.string.interactive_search_building_structure)
            }
            INTERACTIVE_SEARCH_ACCESS_FROM_STATION_TAB_INDEX -> {
                context.getString(R.string.interactive_search_access_from_station)
            }
            INTERACTIVE_SEARCH_FEATURE_TAB_INDEX -> {
                context.getString(R.string.interactive_search_feature)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Each position reads exactly one field of the condition. For example, position 3 passes
     * condition.buildingAgeSearchCondition to
     * BuildingAgeSearchInteractiveSearchFragment.getTabTitle, so changing other sub-conditions
     * never alters that tab's text. Unknown positions give an empty string.
     */
    fun getTabTitle(condition: HomeSearchConditionModel, position: Int): String {
        return when (position) {
            INTERACTIVE_SEARCH_COST_TAB_INDEX -> {
                CostSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.costSearchCondition
                )
            }
            INTERACTIVE_SEARCH_LAYOUT_TAB_INDEX -> {
                LayoutSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.layoutSearchCondition
                )
            }
            INTERACTIVE_SEARCH_OCCUPATION_AREA_TAB_INDEX -> {
                OccupationAreaSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.occupationAreaSearchCondition
                )
            }
            INTERACTIVE_SEARCH_BUILDING_AGE_TAB_INDEX -> {
                BuildingAgeSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.buildingAgeSearchCondition
                )
            }
            INTERACTIVE_SEARCH_BUILDING_STRUCTURE_TAB_INDEX -> {
                BuildingStructureSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.buildingStructureSearchCondition
                )
            }
            INTERACTIVE_SEARCH_ACCESS_FROM_STATION_TAB_INDEX -> {
                AccessFromStationSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.accessFromStationSearchCondition
                )
            }
            INTERACTIVE_SEARCH_FEATURE_TAB_INDEX -> {
                FeatureSearchInteractiveSearchFragment.getTabTitle(
                    context,
                    condition.featureSearchCondition
                )
            }
            else -> {
                ""
            }
        }
    }

    /**
     * This must equal the number of index constants. Raising it without adding branches would show
     * new positions as cost pages with empty titles.
     */
    override fun getItemCount(): Int = 7

}
