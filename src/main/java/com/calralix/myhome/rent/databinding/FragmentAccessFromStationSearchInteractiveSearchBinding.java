/*
 * Binds a search-option row laid out in a RelativeLayout, made of a spinner with its label and a
 * checkbox with its label. Both inflate overloads delegate to bind. bind finds the spinner, its
 * text view, the checkbox and its text view, in that order. It returns a binding with all four, or
 * it throws a NullPointerException naming the first id it could not find. The fields are final and
 * public, so a binding always refers to the same view objects for its whole life.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentAccessFromStationSearchInteractiveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatSpinner accessFromStationSpinner;

  @NonNull
  public final AppCompatTextView accessFromStationTextView;

  @NonNull
  public final AppCompatCheckBox includeBusCheckBox;

  @NonNull
  public final AppCompatTextView includeBusTextView;

  /**
   * Private constructor reached only from bind, after each view was checked for null. A binding
   * therefore never has an empty field.
   */
  private FragmentAccessFromStationSearchInteractiveSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatSpinner accessFromStationSpinner,
      @NonNull AppCompatTextView accessFromStationTextView,
      @NonNull AppCompatCheckBox includeBusCheckBox,
      @NonNull AppCompatTextView includeBusTextView) {
    this.rootView = rootView;
    this.accessFromStationSpinner = accessFromStationSpinner;
    this.accessFromStationTextView = accessFromStationTextView;
    this.includeBusCheckBox = includeBusCheckBox;
    this.includeBusTextView = includeBusTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessFromStationSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessFromStationSearchInteractiveSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters; the false flag stops the
    // inflater from attaching. A null parent with attachToParent false is valid and yields a
    // detached root.
    View root = inflater.inflate(R.layout.fragment_access_from_station_search_interactive_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessFromStationSearchInteractiveSearchBinding bind(
      @NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break at any step leaves id naming the view that
    // failed. If accessFromStationSpinner and includeBusCheckBox are both absent, only the
    // spinner's id is reported, because the search stops at the first null.
    missingId: {
      id = R.id.accessFromStationSpinner;
      AppCompatSpinner accessFromStationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accessFromStationSpinner == null) {
        break missingId;
      }

      id = R.id.accessFromStationTextView;
      AppCompatTextView accessFromStationTextView = ViewBindings.findChildViewById(rootView, id);
      if (accessFromStationTextView == null) {
        break missingId;
      }

      id = R.id.includeBusCheckBox;
      AppCompatCheckBox includeBusCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (includeBusCheckBox == null) {
        break missingId;
      }

      id = R.id.includeBusTextView;
      AppCompatTextView includeBusTextView = ViewBindings.findChildViewById(rootView, id);
      if (includeBusTextView == null) {
        break missingId;
      }

      // Success path: all four views exist. The root is cast to RelativeLayout, which throws if
      // the layout's top view has another type.
      return new FragmentAccessFromStationSearchInteractiveSearchBinding((RelativeLayout) rootView,
          accessFromStationSpinner, accessFromStationTextView, includeBusCheckBox,
          includeBusTextView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
