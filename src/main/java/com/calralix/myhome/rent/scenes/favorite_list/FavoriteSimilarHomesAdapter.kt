/*
 * RecyclerView adapter for similar-home rows: each row inflates ItemFavoriteSimilarHomeBinding,
 * and its holder writes one HomeInfo's rent, building age, layout, floor area, address and station
 * into text views with Japanese unit suffixes. Rows are bound from a HomeInfo built inside
 * onBindViewHolder, and the row count is fixed.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.databinding.ItemFavoriteSimilarHomeBinding
import com.calralix.myhome.rent.model.HomeInfo
import java.util.Calendar

class FavoriteSimilarHomesAdapter(private val dataset: List<HomeInfo> = mutableListOf()) :
    RecyclerView.Adapter<FavoriteSimilarHomesAdapter.SimilarHomeViewHolder>() {

    inner class SimilarHomeViewHolder(
        private val context: Context,
        private val binding: ItemFavoriteSimilarHomeBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Values are concatenated as they are, so rent 8.5 shows as 8.5万円 and station 稲毛駅 with
         * walk 5 as 稲毛駅5分; a null field would print as the text null.
         */
        fun bind(homeInfo: HomeInfo) {
            binding.priceValue.text = "${homeInfo.rent}万円"
            binding.buildingAge.text = "築${homeInfo.buildAgeYear}年"
            binding.layout.text = homeInfo.layout1
            binding.areaDetail.text = "${homeInfo.floorArea1}㎡"
            binding.address.text = homeInfo.address
            binding.station.text = "${homeInfo.station}${homeInfo.walk}分"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimilarHomeViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemFavoriteSimilarHomeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return SimilarHomeViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: SimilarHomeViewHolder, position: Int) {
        // Every row shows the same placeholder listing
        val item = HomeInfo.createInstance(
            null, null, null, "", null, null, null, null,
            "都営新宿線/西大島駅 徒歩4分",
            "都営亀戸線/亀戸駅 徒歩8分",
            "都営新宿線/大島駅 徒歩12分",
            null, "稲毛駅", "千葉市稲毛区宮野AAAAAAA",
            "17", null, "16", null, null, null,
            "4LDK", "5", "7", "80.38", "2015/5", "",
            31, 1, 1, 1, 1, null,
            Calendar.getInstance().apply { set(1970, 0, 1, 1, 0) },
            1, false, null, null, null, null, null,
            "https://images.example/bukken/sample/1.jpg",
            false, false, false, false, false, "", null
        )
        holder.bind(item)
    }

    /**
     * Always reports three rows.
     */
    override fun getItemCount() = 3
}
