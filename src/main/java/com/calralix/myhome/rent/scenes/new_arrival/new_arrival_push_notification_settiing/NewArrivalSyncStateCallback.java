/*
 * A callback with one method that takes no arguments and returns nothing; each implementer decides
 * what it updates.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing;

public interface NewArrivalSyncStateCallback {
  void setNewlyArrivalSyncState();
}
