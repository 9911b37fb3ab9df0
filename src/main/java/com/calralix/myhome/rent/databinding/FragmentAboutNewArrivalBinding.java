/*
 * Binds a pager screen whose LinearLayout root holds back and next buttons, a ViewPagerIndicator
 * and a ViewPager2. inflate builds the tree and hands it to bind. bind checks the four children in
 * declaration order and returns a binding only when every one is found. Connecting the buttons and
 * the indicator to the pager is left to whoever holds the binding; nothing here links them.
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

public final class FragmentAboutNewArrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonBackPager;

  @NonNull
  public final Button buttonNextPager;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ViewPager2 pager;

  private FragmentAboutNewArrivalBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonBackPager, @NonNull Button buttonNextPager,
      @NonNull ViewPagerIndicator indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.buttonBackPager = buttonBackPager;
    this.buttonNextPager = buttonNextPager;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutNewArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutNewArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so it is never added to
    // parent twice. When attachToParent is true, the explicit addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_about_new_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutNewArrivalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported when several views are absent. If both
    // buttonNextPager and pager are missing, the error names buttonNextPager because that lookup
    // comes first.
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

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentAboutNewArrivalBinding((LinearLayout) rootView, buttonBackPager,
          buttonNextPager, indicator, pager);
    }
    // The resource name comes from the root's Resources, so the id must exist in the app's
    // resource table for this call to succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
