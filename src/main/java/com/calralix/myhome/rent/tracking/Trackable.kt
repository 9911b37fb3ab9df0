/*
 * Single-method contract for sending a TreasureDataEvent; Tracker implements it here.
 */
package com.calralix.myhome.rent.tracking

interface Trackable {
    fun send(event: TreasureDataEvent)
}
