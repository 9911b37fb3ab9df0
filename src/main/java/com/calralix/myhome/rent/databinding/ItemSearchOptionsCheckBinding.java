/*
 * Binds a search option row with a checkbox, an image and a label inside a RelativeLayout root.
 * inflate builds the layout and calls bind. bind looks up chk_check, chk_img and chk_text in that
 * order and throws a NullPointerException naming the first absent one, so a returned binding has
 * all three set.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class ItemSearchOptionsCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkCheck;

  @NonNull
  public final ImageView chkImg;

  @NonNull
  public final TextView chkText;

  private ItemSearchOptionsCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkCheck, @NonNull ImageView chkImg, @NonNull TextView chkText) {
    this.rootView = rootView;
    this.chkCheck = chkCheck;
    this.chkImg = chkImg;
    this.chkText = chkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionsCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionsCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root gets the parent's layout params without being added yet;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_search_options_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionsCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups stop at the first miss; if chk_img is absent, id still holds R.id.chk_img and
    // chk_text is not searched.
    missingId: {
      id = R.id.chk_check;
      CheckBox chkCheck = ViewBindings.findChildViewById(rootView, id);
      if (chkCheck == null) {
        break missingId;
      }

      id = R.id.chk_img;
      ImageView chkImg = ViewBindings.findChildViewById(rootView, id);
      if (chkImg == null) {
        break missingId;
      }

      id = R.id.chk_text;
      TextView chkText = ViewBindings.findChildViewById(rootView, id);
      if (chkText == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ItemSearchOptionsCheckBinding((RelativeLayout) rootView, chkCheck, chkImg,
          chkText);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
