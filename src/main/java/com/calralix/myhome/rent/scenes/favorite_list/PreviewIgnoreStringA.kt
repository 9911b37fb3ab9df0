package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Functions that receive [String] parameters and always do nothing.
 */
private object PreviewIgnoreStringA : (String) -> Unit {
    /**
     * Discards the string argument; the preview gets no callback effect at all.
     */
    override fun invoke(it: String) = Unit
}
