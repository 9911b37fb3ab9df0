/*
 * Wraps the listview_footer_empty layout. Its LinearLayout root is the only view kept, and no
 * child is looked up. inflate creates the root; bind checks for null and casts it.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralix.myhome.rent.R;

public final class ListviewFooterEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListviewFooterEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than the parent.
    View root = inflater.inflate(R.layout.listview_footer_empty, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterEmptyBinding bind(@NonNull View rootView) {
    // With nothing else to look up, this is the only check on the argument; a null root fails
    // immediately, with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a class other than LinearLayout throws ClassCastException at this cast.
    return new ListviewFooterEmptyBinding((LinearLayout) rootView);
  }
}
