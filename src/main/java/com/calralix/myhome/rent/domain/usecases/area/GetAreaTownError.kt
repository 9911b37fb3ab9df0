/*
 * A failure for the area-town lookup that carries only a message; two errors with equal messages
 * compare equal.
 */
package com.calralix.myhome.rent.domain.usecases.area

data class GetAreaTownError(
    override val message: String
) : Throwable()
