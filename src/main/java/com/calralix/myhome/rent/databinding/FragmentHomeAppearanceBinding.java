/*
 * Gives typed access to the fragment_home_appearance layout: a LinearLayout root with a
 * ViewPager2, a TextView and two ImageViews. The inflate overloads feed the root to bind, which
 * looks up the four children and builds the instance once all of them are found. If any child is
 * missing, it throws with that child's resource name.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calralix.myhome.rent.R;

public final class FragmentHomeAppearanceBinding implements ViewBinding {
  /**
   * This is the inflated root returned by getRoot; bind casts it, so a root of another type fails
   * there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /** 左矢印 */
  @NonNull
  public final ImageView leftArrow;

  /** 現在のページ表示 */
  @NonNull
  public final TextView pageText;

  /** 右矢印 */
  @NonNull
  public final ImageView rightArrow;

  /** 画像のページ */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeAppearanceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftArrow, @NonNull TextView pageText, @NonNull ImageView rightArrow,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftArrow = leftArrow;
    this.pageText = pageText;
    this.rightArrow = rightArrow;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAppearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, the returned view is the layout's root. Attaching
    // happens manually afterwards, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAppearanceBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it still names the failed lookup;
    // only the return inside the block avoids the throw below.
    missingId: {
      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.pageText;
      TextView pageText = ViewBindings.findChildViewById(rootView, id);
      if (pageText == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The pager is checked last, so a missing pager is reported only if both arrows and pageText
      // were found first.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The four children are typed by the assignments above, and only the root is cast here, to
      // LinearLayout.
      return new FragmentHomeAppearanceBinding((LinearLayout) rootView, leftArrow, pageText,
          rightArrow, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
