/*
 * Declares the method an injection component implements to fill a
 * PhoneAndTabletSearchOptionFragment.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface PhoneAndTabletSearchOptionFragment_GeneratedInjector {
  void injectPhoneAndTabletSearchOptionFragment(PhoneAndTabletSearchOptionFragment phoneAndTabletSearchOptionFragment);
}
