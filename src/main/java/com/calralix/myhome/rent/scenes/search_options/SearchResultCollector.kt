/*
 * Delivers commute search results to the fragment once collectSearchData subscribes it. An empty
 * list shows the reach-error alert, and any other list is saved and passed to the location
 * callback.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.model.SearchData
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultCollector(private val fragment: SearchCommuteTimeFragment) : FlowCollector<List<SearchData>> {
    override suspend fun emit(value: List<SearchData>) {
        // Lists arriving while no search is pending are ignored, and clearing the flag means each
        // search handles only one list.
        if(!fragment.searching) return
        fragment.searching = false

        SearchCommuteTimeFragment.progressDialog!!.dismiss()

        if(value.isEmpty()){
            AlertMessageDialogFragment.showReachAbleError(fragment.requireActivity().supportFragmentManager)
        } else{
            fragment.saveData()
            fragment.mLocationCallback!!.onLocationSelectedComplete(value)
        }
    }
}

internal suspend fun SearchCommuteTimeFragment.collectSearchData(){
    searchCommuteTimeViewModel.searchData.collect(SearchResultCollector(this@collectSearchData))
}
