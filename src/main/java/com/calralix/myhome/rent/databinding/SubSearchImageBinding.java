/*
 * Binds the sub_search_image layout, a LinearLayout root holding one ImageView with ID
 * housingImage. Both inflate overloads end in bind. bind looks up that single child and throws a
 * NullPointerException carrying its resource name if it is absent. Otherwise it wraps the root and
 * the image view.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class SubSearchImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView housingImage;

  private SubSearchImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView housingImage) {
    this.rootView = rootView;
    this.housingImage = housingImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind. Attaching
    // happens afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.sub_search_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubSearchImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.housingImage;
      ImageView housingImage = ViewBindings.findChildViewById(rootView, id);
      if (housingImage == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout, or this cast throws.
      return new SubSearchImageBinding((LinearLayout) rootView, housingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
