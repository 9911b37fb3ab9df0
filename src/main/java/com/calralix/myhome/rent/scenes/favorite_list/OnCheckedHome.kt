/*
 * Handles a home's check toggle by forwarding the index to the fragment and then sending a
 * tracking event.
 */
package com.calralix.myhome.rent.scenes.favorite_list

internal class OnCheckedHome(private val fragment: FavoriteListFragment) :
    (Int, Boolean) -> Unit {

    override fun invoke(index: Int, isChecked: Boolean) {
        fragment.onCheckedHome(index)

        // The fragment handles the toggle first. Only the ON or OFF value depends on isChecked;
        // the id, labels and three null slots are fixed.
        fragment.treasureDataUtil.sendTDEventNew(
            196L,
            "action",
            "\u304a\u6c17\u306b\u5165\u308a\u4e00\u62ec\u554f\u3044\u5408\u308f\u305b",
            "\u307e\u3068\u3081\u3066\u554f\u3044\u5408\u308f\u305b\u30c1\u30a7\u30c3\u30af",
            if (isChecked) "ON" else "OFF",
            "\u304a\u6c17\u306b\u5165\u308a\u753b\u9762",
            null,
            null,
            null
        )
    }
}
