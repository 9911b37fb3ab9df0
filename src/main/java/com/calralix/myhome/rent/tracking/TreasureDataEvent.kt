/*
 * Fields of one tracking event, each forwarded by Tracker as a separate sendTDEventNew argument.
 */
package com.calralix.myhome.rent.tracking

interface TreasureDataEvent {
    val eventId: Long
    val type: TreasureDataEventType
    val categoryValue: String
    val eventName: String
    val eventValue: String?
    val eventScreen: String
    val homeId: String?
    val groupId: String?
    val showContent: String?
}
