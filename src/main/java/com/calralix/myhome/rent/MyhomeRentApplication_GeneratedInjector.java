package com.calralix.myhome.rent;

// Entry point into the Dagger graph for injecting MyhomeRentApplication.
public interface MyhomeRentApplication_GeneratedInjector {
  /**
   * Fills the injected members of the given application instance.
   */
  void injectMyhomeRentApplication(MyhomeRentApplication myhomeRentApplication);
}
