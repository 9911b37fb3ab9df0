/*
 * Groups each emitted town list by city code in two forms. One is per-city lists ordered like the
 * city adapter's cities, for display. The other is a map stored in the shared checked-state view
 * model. Towns of cities that are already checked are then marked checked there too.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import com.calralix.myhome.rent.domain.models.AreaTownModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class TownSearchCollector(
	private val fragment: LocationSegmentedFragment,
) : FlowCollector<List<AreaTownModel>> {

	override suspend fun emit(value: List<AreaTownModel>) {
		Timber.d("町域の検索に成功")
		// With no adapter or city list nothing happens, and that includes the shared checked
		// state.
		fragment.cityListDataAdapter?.cityListData?.let { cities ->
			// 市区町村リストの順番通りに、町域を市区町村ごとのリストとして取り出す
			val townsArrayList = ArrayList<List<AreaTownModel>>()
			cities.forEach { city ->
				val currentCityTowns = ArrayList<AreaTownModel>()
				value.forEach { town ->
					if (town.cityCode == city.cityCode) currentCityTowns.add(town)
				}
				// Added even when empty, so each index lines up with its city; cities [A,B] with
				// towns [a1,b1,a2] give [[a1,a2],[b1]].
				townsArrayList.add(currentCityTowns)
			}

			fragment.cityListDataAdapter?.updateTownListData(townsArrayList)
			fragment.cityListDataAdapter?.notifyDataSetChanged()


			// チェック状態保持用に、Map<String, List<Towns>> の形式で保存しておく
			val tempTownsMap = mutableMapOf<String, MutableList<AreaTownModel>>()
			value.forEach { town ->
				if (!tempTownsMap.containsKey(town.cityCode)) tempTownsMap[town.cityCode] = mutableListOf()

				tempTownsMap[town.cityCode]?.add(town)
			}

			fragment.sharedLocationCheckedStateViewModel.addTownsByCityCode(tempTownsMap)


			// Only towns whose city is already checked get marked as checked.
			val checkedCityCodes = fragment.sharedLocationCheckedStateViewModel.checkedCities.keys
			val targetTownMap = mutableMapOf<String, MutableList<AreaTownModel>>()
			tempTownsMap.forEach {
				if (checkedCityCodes.contains(it.key)) targetTownMap[it.key] = it.value
			}

			targetTownMap.forEach {
				it.value.forEach { areaTownModel ->
					// チェック済の状態をセットする
					fragment.sharedLocationCheckedStateViewModel.addCheckedTownValues(areaTownModel)
				}
			}
		}
	}
}
