/*
 * Feeds an ExpandableListView with cities as groups and their towns as children, with townListData
 * indexed by the same group position as cityListData. Every row is inflated fresh on each call,
 * and convertView is never reused. Check states are pulled from CityListListener while a row is
 * bound, and taps go to ExpandableListener followed by notifyDataSetChanged, so every row rebinds
 * and re-reads its state. Average rent and rank badges are looked up by city code in lists that
 * the update setters replace.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.ExpandableListener
import com.calralix.myhome.rent.databinding.ListviewItemCityListBinding
import com.calralix.myhome.rent.databinding.ListviewItemTownListBinding
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel

class CityListDataAdapter(
    var cityListData: List<AreaCityModel>,
    var townListData: List<List<AreaTownModel>>,
    var citiesRanking: List<AreaCityRankingModel>,
    private var expandableListener: ExpandableListener,
    private val cityListListener: CityListListener
): BaseExpandableListAdapter() {

    /**
     * Ranks 1 to 5 each pick their own badge drawable; any other rank, or no matching entry,
     * leaves the badge image unset.
     */
    companion object {
        private const val RANK_1 = 1
        private const val RANK_2 = 2
        private const val RANK_3 = 3
        private const val RANK_4 = 4
        private const val RANK_5 = 5
    }

    /**
     * 市区町村コードと平均家賃額の紐づくリスト
     */
    private var marketPriceCities = emptyList<MarketPriceCityModel>()

    /**
     * チェックボックスの状態
     */
    enum class StateCheckBox {
        INDETERMINATE,  // 不確定
        UNCHECKED,      // 未選択状態
        CHECKED         // 選択状態
    }

    override fun getGroup(groupPosition: Int): Any {
        return cityListData[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return townListData[groupPosition][childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        // cityCode must be a numeric string or toLong throws; since hasStableIds is true, this
        // number identifies the group across refreshes.
        return cityListData[groupPosition].cityCode.toLong()
    }

    /**
     * An empty town code maps to id 0; any other code must parse as a Long, e.g. "0123" gives 123.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return townListData[groupPosition][childPosition].townCode.let { townCode ->
            if (townCode.isEmpty()) 0L else townCode.toLong()
        }
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Returns the same list that getChildrenCount measures for this group.
     */
    fun getChildes(groupPosition: Int): List<AreaTownModel> {
        return townListData[groupPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return townListData[groupPosition].size
    }

    override fun getGroupCount(): Int {
        return cityListData.size
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        return ListviewItemCityListBinding.inflate(LayoutInflater.from(parent?.context), parent, false).apply {
            itemCity.text = cityListData[groupPosition].cityName
            // Uses the first price entry with a matching city code; a missing entry or 0.0 shows
            // "-", while 5.2 shows "5.2万円".
            cityListData[groupPosition].also { model ->
                costTextView.text = marketPriceCities.firstOrNull { it.cityCode == model.cityCode }?.marketPrice.let { avgMarketPrice ->
                    if (avgMarketPrice == null || avgMarketPrice == 0.0) "-" else "${avgMarketPrice}万円"
                }
                // Only an entry with available set counts; a null rank becomes -1, falls to else,
                // and no badge is set.
                citiesRanking.firstOrNull { it.cityCode == model.cityCode && it.available }?.ranking.apply {
                    when (this ?: -1) {
                        RANK_1 -> R.drawable.ic_rank_1
                        RANK_2 -> R.drawable.ic_rank_2
                        RANK_3 -> R.drawable.ic_rank_3
                        RANK_4 -> R.drawable.ic_rank_4
                        RANK_5 -> R.drawable.ic_rank_5
                        else -> null
                    }?.also { rankImageResId ->
                        rankImageView.setImageResource(rankImageResId)
                    }
                }
                // isChecked is true only for CHECKED; INDETERMINATE leaves it false and is shown
                // only through the drawable that changeCheckbox picks.
                cityListListener.getCheckedCityStateCallback(model.cityCode).apply {
                    checkbox.isChecked = (this == StateCheckBox.CHECKED)
                }.also { checkState ->
                    changeCheckbox(checkbox, checkState)
                }
                // Sends the expanded state captured when this row was bound.
                toggleCell.setOnClickListener {
                    expandableListener.expandGroupEvent(groupPosition, isExpanded)
                }
                cityCell.setOnClickListener {
                    // The id passed is the numeric city code; the redraw that follows lets every
                    // group and child row re-query its check state.
                    expandableListener.checkGroupEvent(root, groupPosition, getGroupId(groupPosition))
                    notifyDataSetChanged()
                }
                mapImageView.setOnClickListener {
                    // The query joins prefecture and city names with no separator, e.g.
                    // "q=東京都新宿区".
                    Uri.parse("geo:0,0?q=${model.prefectureName + model.cityName}").also { locUri ->
                        cityListListener.onClickMapIcon(locUri, model.cityName)
                    }
                }

            }
        }.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        return ListviewItemTownListBinding.inflate(LayoutInflater.from(parent?.context), parent, false).apply {

            townListData[groupPosition][childPosition].also { model ->
                itemTown.text = model.townName
                // Towns have only two states, so the listener's Boolean maps directly to CHECKED
                // or UNCHECKED.
                cityListListener.isTownCheckedCallback(model.townCode).also { isChecked ->
                    (if (isChecked) StateCheckBox.CHECKED else StateCheckBox.UNCHECKED).also { stateCheckbox ->
                        checkbox.isChecked = isChecked
                        changeCheckbox(checkbox, stateCheckbox)
                    }
                }
            }

            townCell.setOnClickListener {
                // 子要素をクリックしたときは、一覧を再描画して、選択状態を更新する
                expandableListener.checkChildEvent(root, groupPosition, childPosition, getChildId(groupPosition, childPosition))
                notifyDataSetChanged()
            }
        }.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * チェックリスナー
     */
    interface CityListListener {

        /**
         * マップアイコンタップ
         */
        fun onClickMapIcon(uri: Uri, cityName: String)

        /**
         * 市区町村のチェック状態取得
         */
        fun getCheckedCityStateCallback(cityCode: String ): StateCheckBox

        /**
         * 町域のチェック状態取得
         */
        fun isTownCheckedCallback( townCode: String ): Boolean
    }

    /**
     * チェックボックスのデザイン切替設定
     */
    private fun changeCheckbox(checkbox: CheckBox, checkState: StateCheckBox) {
        // The when covers every StateCheckBox value, so each state sets exactly one button
        // drawable.
        when(checkState) {
            StateCheckBox.CHECKED -> R.drawable.ic_baseline_check_box
            StateCheckBox.UNCHECKED -> R.drawable.ic_baseline_check_box_outline_blank
            StateCheckBox.INDETERMINATE -> R.drawable.ic_baseline_indeterminate_check_box
        }.also { resId ->
            checkbox.setButtonDrawable(resId)
        }
    }

    /**
     * 市区町村リストセッター
     */
    fun updateCityListData(cityList: List<AreaCityModel>) {
        // None of the setters notifies the view; rows show the new data only after the next
        // redraw. A new city list needs a town list with the same group order.
        cityListData = cityList
    }

    /**
     * 町域リストセッター
     */
    fun updateTownListData(townList: List<List<AreaTownModel>>) {
        townListData = townList
    }

    /**
     * 市区町村コードと平均家賃のデータセッター
     */
    fun updateMarketPriceCities(marketPriceCities: List<MarketPriceCityModel>) {
        this.marketPriceCities = marketPriceCities
    }

    /**
     * 家賃相場の安さランキングデータセッター
     */
    fun updateCitiesRanking(ranking: List<AreaCityRankingModel>) {
        // Ranking lookups in getGroupView use this list from the next bind onward.
        this.citiesRanking = ranking
    }
}
