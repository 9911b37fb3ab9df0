/*
 * Gives typed access to the include_item_annotation_commute_time layout, a LinearLayout root
 * holding a single text view. inflate creates the root and passes it to bind. bind throws a
 * NullPointerException naming textCommuteTimeAnnotation if that view is missing.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class IncludeItemAnnotationCommuteTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view exposed; it is required, so bind never returns a binding without it.
   */
  @NonNull
  public final TextView textCommuteTimeAnnotation;

  private IncludeItemAnnotationCommuteTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCommuteTimeAnnotation) {
    this.rootView = rootView;
    this.textCommuteTimeAnnotation = textCommuteTimeAnnotation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemAnnotationCommuteTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeItemAnnotationCommuteTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to the parent by hand, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_item_annotation_commute_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeItemAnnotationCommuteTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textCommuteTimeAnnotation;
      TextView textCommuteTimeAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (textCommuteTimeAnnotation == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails with ClassCastException.
      return new IncludeItemAnnotationCommuteTimeBinding((LinearLayout) rootView,
          textCommuteTimeAnnotation);
    }
    // With one lookup, the message can only name textCommuteTimeAnnotation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
