/*
 * Repository failures are split into database errors and unexpected errors, each wrapping the
 * underlying exception. Exception is Serializable, so every class fixes its own serialVersionUID.
 */
package com.calralix.myhome.rent.domain.usecases.area.repository_interfaces

sealed class AreaRepositoryError : Exception() {
    data class DatabaseError(val e: java.lang.Exception) : AreaRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = 8552981410892468081
        }
    }

    data class UnexpectedError(val e: java.lang.Exception) : AreaRepositoryError() {
        companion object {
            private const val serialVersionUID: Long = 7927267620745309832
        }
    }

    companion object {
        private const val serialVersionUID: Long = 8100217564433921943
    }
}
