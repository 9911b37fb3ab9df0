/*
 * Protection states of a property; NONE is the one constant.
 */
package com.calralix.myhome.rent.model

enum class PropertyProtectionStatus {
    /** 保護なし */
    NONE,
}
