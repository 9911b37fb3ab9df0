/*
 * Holds one event record as ten non-null strings. The constructor is private, so callers build
 * records through newInstance, which accepts nullable values and turns each null into an empty
 * string. As a data class, two records with the same ten values compare equal.
 */
package com.calralix.myhome.rent.util.treasuredata

data class TreasureDataValueModel private constructor(
    val timestamp: String,
    val mhEventId: String,
    val mhEventType: String,
    val mhEventCategory: String,
    val mhEventName: String,
    val mhEventValue: String,
    val mhEventScreen: String,
    val mhPsid: String,
    val mhGroupId: String,
    val mhShowContent: String
) {
    companion object {
        fun newInstance(
            timestamp: String?,
            mhEventId: String?,
            mhEventType: String?,
            mhEventCategory: String?,
            mhEventName: String?,
            mhEventValue: String?,
            mhEventScreen: String?,
            mhPsid: String?,
            mhGroupId: String?,
            mhShowContent: String?
        ): TreasureDataValueModel {
            // For example, mhEventId = null and mhEventName = "tap" give mhEventId "" and
            // mhEventName "tap", so a missing value and an empty one look the same to readers.
            return TreasureDataValueModel(
                timestamp = timestamp ?: "",
                mhEventId = mhEventId ?: "",
                mhEventType = mhEventType ?: "",
                mhEventCategory = mhEventCategory ?: "",
                mhEventName = mhEventName ?: "",
                mhEventValue = mhEventValue ?: "",
                mhEventScreen = mhEventScreen ?: "",
                mhPsid = mhPsid ?: "",
                mhGroupId = mhGroupId ?: "",
                mhShowContent = mhShowContent ?: ""
            )
        }
    }
}
