package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Functions that receive [String] parameters and always do nothing.
 */
private object PreviewIgnoreStringB : (String) -> Unit {
    /**
     * Discards the string argument; nothing in the preview reacts to it.
     */
    override fun invoke(it: String) = Unit
}
