/*
 * Declares the one method through which a TabletMultipleInquiryDialogActivity instance receives
 * its injected members.
 */
package com.calralix.myhome.rent.scenes.home_detail;

public interface TabletMultipleInquiryDialogActivity_GeneratedInjector {
  void injectTabletMultipleInquiryDialogActivity(
      TabletMultipleInquiryDialogActivity tabletMultipleInquiryDialogActivity);
}
