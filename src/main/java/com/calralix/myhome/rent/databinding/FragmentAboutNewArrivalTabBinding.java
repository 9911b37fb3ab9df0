/*
 * Binds a tabbed pager layout with a LinearLayout root. Besides the back and next buttons, a
 * ViewPagerIndicator and a ViewPager2, it also requires an inner LinearLayout called container.
 * inflate creates the tree, and bind checks all five children in order, returning a binding only
 * when all are present. Its view ids overlap those of the untabbed pager screen, but this binding
 * reads its own layout, fragment_about_new_arrival_tab.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.view.ViewPagerIndicator;

public final class FragmentAboutNewArrivalTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBackPager;

  @NonNull
  public final Button buttonNextPager;

  /**
   * A separate LinearLayout found below the root by R.id.container; it is not the root itself,
   * which is returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  private FragmentAboutNewArrivalTabBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBackPager, @NonNull Button buttonNextPager,
      @NonNull LinearLayout container, @NonNull ViewPagerIndicator indicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonBackPager = buttonBackPager;
    this.buttonNextPager = buttonNextPager;
    this.container = container;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutNewArrivalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment turned off. When attachToParent is true, the root is added to
    // parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about_new_arrival_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutNewArrivalTabBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Five lookups run in sequence, and the first null breaks out of the block. For example, a
    // tree lacking only indicator passes buttonBackPager, buttonNextPager and container, then
    // breaks with id set to R.id.indicator.
    missingId: {
      id = R.id.buttonBackPager;
      Button buttonBackPager = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackPager == null) {
        break missingId;
      }

      id = R.id.buttonNextPager;
      Button buttonNextPager = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextPager == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after all five views were found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentAboutNewArrivalTabBinding((LinearLayout) rootView, buttonBackPager,
          buttonNextPager, container, indicator, pager);
    }
    // id is left at the value of the failed lookup, so the message names exactly one view: the
    // first one missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
