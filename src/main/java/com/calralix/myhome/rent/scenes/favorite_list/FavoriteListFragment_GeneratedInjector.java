/*
 * Declares the single method through which FavoriteListFragment receives its injected members.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

public interface FavoriteListFragment_GeneratedInjector {
  void injectFavoriteListFragment(FavoriteListFragment favoriteListFragment);
}
