/*
 * Keeps one app-wide MYHCommunicationObserver in a static field, created when the class is
 * initialized.
 */
package com.calralix.myhome.rent.event;

import com.calralix.myhome.rent.observer.MYHCommunicationObserver;

public class EventHolder {

    public static MYHCommunicationObserver OBSERVER = new MYHCommunicationObserver();

}
