/*
 * Binds the fragment_home_detail_error layout: a LinearLayout root with an ImageView, a text view
 * and a RelativeLayout. Inflate passes the new root to bind, which resolves the three children in
 * order. If one is missing, it throws with the resource name of the first absent ID.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentHomeDetailErrorBinding implements ViewBinding {
  /**
   * This is the inflated root, exposed through getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /** エラーアイコン */
  @NonNull
  public final ImageView errorImage;

  /** エラーメッセージ */
  @NonNull
  public final AppCompatTextView errorMessage;

  /** エラーの表示 */
  @NonNull
  public final RelativeLayout errorNative;

  private FragmentHomeDetailErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView errorImage, @NonNull AppCompatTextView errorMessage,
      @NonNull RelativeLayout errorNative) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.errorNative = errorNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDetailErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDetailErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root instead of parent. A true attachToParent then calls
    // addView on parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_home_detail_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDetailErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The snake_case resource IDs error_image, error_message and error_native map to the
      // camelCase fields errorImage, errorMessage and errorNative.
      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // This container is typed as RelativeLayout, so a view with this ID but another class fails
      // with ClassCastException at this assignment.
      id = R.id.error_native;
      RelativeLayout errorNative = ViewBindings.findChildViewById(rootView, id);
      if (errorNative == null) {
        break missingId;
      }

      return new FragmentHomeDetailErrorBinding((LinearLayout) rootView, errorImage, errorMessage,
          errorNative);
    }
    // id holds the first ID whose lookup returned null; its resource name is added to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
