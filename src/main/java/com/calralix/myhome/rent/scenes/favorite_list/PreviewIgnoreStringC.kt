package com.calralix.myhome.rent.scenes.favorite_list

/**
 * Functions that receive [String] parameters and always do nothing.
 */
private object PreviewIgnoreStringC : (String) -> Unit {
    /**
     * Discards the string argument; preview input produces no change or output.
     */
    override fun invoke(it: String) = Unit
}
