/*
 * Inspection states of a property; NONE is the one constant.
 */
package com.calralix.myhome.rent.model

enum class PropertyInspectionStatus {
    /** 未点検 */
    NONE,
}
