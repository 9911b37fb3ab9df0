package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.recyclerview.widget.DiffUtil

import com.calralix.myhome.rent.model.HomeInfoParent

class HomesDiffCallback : DiffUtil.ItemCallback<List<HomeInfoParent>>() {

    /**
     * zip stops at the shorter list, so extra trailing homes are ignored and an empty list matches
     * any list.
     */
    override fun areItemsTheSame(oldItem: List<HomeInfoParent>, newItem: List<HomeInfoParent>): Boolean {
        // Same items when every paired home has the same PSID
        return oldItem.zip(newItem)
            .all { pair -> pair.first.psid == pair.second.psid }
    }

    override fun areContentsTheSame(oldItem: List<HomeInfoParent>, newItem: List<HomeInfoParent>): Boolean {
        // Compares list sizes, then paired homes by equals.
        return oldItem.size == newItem.size && oldItem.zip(newItem)
            .all { pair -> pair.first == pair.second }
    }

}
