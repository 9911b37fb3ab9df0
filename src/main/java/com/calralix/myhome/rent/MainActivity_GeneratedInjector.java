package com.calralix.myhome.rent;

// Entry point into the Dagger graph for injecting MainActivity.
public interface MainActivity_GeneratedInjector {
  /**
   * Fills the injected members of the given MainActivity instance.
   */
  void injectMainActivity(MainActivity mainActivity);
}
