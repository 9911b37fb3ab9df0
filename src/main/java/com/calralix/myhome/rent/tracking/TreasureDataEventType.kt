/*
 * Event kinds; value is the string Tracker sends as the type.
 */
package com.calralix.myhome.rent.tracking

enum class TreasureDataEventType(val value: String) {
    SCREEN("screen"),
    ACTION("action"),
}
