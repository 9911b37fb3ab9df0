package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Functions that receive [List] of [String] parameters and always do nothing.
 */
private object PreviewIgnoreListB : (List<String>) -> Unit {
    /**
     * Discards the list argument; the preview never reacts to the list.
     */
    override fun invoke(it: List<String>) = Unit
}
