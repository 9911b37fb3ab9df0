/*
 * Shows location free-word search results in a ListView, where each row is either a station or a
 * city with a selection checkbox. setResultData swaps in a new result list and asks the list to
 * redraw. getView reuses row views through a ViewHolder kept in the view tag, then picks the icon
 * and texts from the result type. It asks the listener whether that station or city code is
 * already selected, and sets the checkbox to match.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultLocation
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultWithRateModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordResultType
import timber.log.Timber

class LocationFreewordListAdapter(
	private val context: Context,
	private val freewordListListener: FreewordListListener
) : BaseAdapter(){

	/**
	 * Called each time a row is bound, so the checkbox reflects the caller's current selection
	 * instead of state stored in this adapter.
	 */
	interface FreewordListListener {
		fun checkExistCity(cityCode: String): Boolean
		fun checkExistStation(stationCode: String): Boolean
	}

	private var resultData: List<LocationFreeWordResultWithRateModel> = emptyList()

	fun setResultData(resultData: List<LocationFreeWordResultWithRateModel>) {
		this.resultData = resultData
		notifyDataSetChanged()
	}

	override fun getCount(): Int {
		return resultData.size
	}

	/**
	 * An out-of-range position is logged and yields null rather than throwing, and getView turns
	 * null into an empty row.
	 */
	override fun getItem(position: Int): Any? {
		return try {
			resultData[position]
		} catch (e: IndexOutOfBoundsException) {
			Timber.e(e.toString())
			null
		}
	}

	/**
	 * The id is just the row position.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		var convertView = convertView

		val holder: ViewHolder
		// New rows are inflated and their child views looked up once; recycled rows get the same
		// holder back from the tag.
		if (convertView == null) {
			val inflater =
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			convertView = inflater.inflate(
				R.layout.listview_item_location_freeword, parent, false
			)
			// 各Viewを取得してViewHolderに保持
			holder = ViewHolder()
			holder.imageViewStation = convertView.findViewById(R.id.imageViewStation)
			holder.imageViewCity = convertView.findViewById(R.id.imageViewCity)
			holder.title = convertView.findViewById(R.id.textViewTitle)
			holder.subTitle = convertView.findViewById(R.id.textViewSubTitle)
			holder.checkBoxSelected = convertView.findViewById(R.id.checkBoxSelected)
			convertView.tag = holder
		} else {
			holder = convertView.tag as ViewHolder
		}

		// 配置するデータ
		when(val freewordModel = getItem(position) as? LocationFreeWordResultWithRateModel) {
			// With no item, both icons are hidden and the title and subtitle are cleared.
			null -> {
				holder.imageViewStation!!.visibility = View.GONE
				holder.imageViewCity!!.visibility = View.GONE

				holder.title!!.text = ""
				holder.subTitle!!.text = ""
			}
			else -> {
				// The result type decides which location subtype the cast expects, so a station
				// result must carry an AreaStationResult and a city result an AreaCityResult.
				if (freewordModel.resultType == LocationFreewordResultType.FreewordSearchResultStation) {
					// 駅
					val station = (freewordModel.location as LocationFreeWordResultLocation.AreaStationResult).station
					holder.imageViewStation!!.visibility = View.VISIBLE
					holder.imageViewCity!!.visibility = View.GONE

					holder.title!!.text = station.stationName
					holder.subTitle!!.text = station.lineName
					holder.checkBoxSelected!!.isChecked = freewordListListener.checkExistStation(station.stationCode)
				} else if (freewordModel.resultType == LocationFreewordResultType.FreewordSearchResultCity) {
					// 市区町村
					val city = (freewordModel.location as LocationFreeWordResultLocation.AreaCityResult).city
					holder.imageViewStation!!.visibility = View.GONE
					holder.imageViewCity!!.visibility = View.VISIBLE

					holder.title!!.text = city.cityName
					holder.subTitle!!.text = city.prefectureName
					holder.checkBoxSelected!!.isChecked = freewordListListener.checkExistCity(city.cityCode)
				}
			}
		}
        return convertView!!
    }

    /**
     * Holds a row's child views so findViewById runs only when the row is inflated; the fields
     * stay null until getView fills them.
     */
    class ViewHolder {
		var title: TextView? = null
		var subTitle: TextView? = null
		var imageViewStation: ImageView? = null
		var imageViewCity: ImageView? = null
		var checkBoxSelected: AppCompatCheckBox? = null
    }
}
