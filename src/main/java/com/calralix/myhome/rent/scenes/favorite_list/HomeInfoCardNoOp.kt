/*
 * A private zero-argument callback object whose invocation does nothing.
 */
package com.calralix.myhome.rent.scenes.favorite_list

private object HomeInfoCardNoOp : () -> Unit {
    private fun HomeInfoCardNoOp() = Unit

    override fun invoke() = HomeInfoCardNoOp()
}
