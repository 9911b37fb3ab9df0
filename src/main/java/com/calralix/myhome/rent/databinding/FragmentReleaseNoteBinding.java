/*
 * Binds the fragment_release_note layout, a ScrollView root with close and cooperation text views
 * and an update message text. inflate builds the tree and defers to bind, which finds the three
 * children by id in order. It returns a binding when all three are present, or throws a
 * NullPointerException naming the first one absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

public final class FragmentReleaseNoteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonClose;

  @NonNull
  public final TextView buttonCooperation;

  @NonNull
  public final TextView updateMessage;

  private FragmentReleaseNoteBinding(@NonNull ScrollView rootView, @NonNull TextView buttonClose,
      @NonNull TextView buttonCooperation, @NonNull TextView updateMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonCooperation = buttonCooperation;
    this.updateMessage = updateMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReleaseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReleaseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false during inflation, so the returned View is the layout root; adding to
    // the parent happens below.
    View root = inflater.inflate(R.layout.fragment_release_note, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent to
    // attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReleaseNoteBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break leaves it naming the missing child.
    missingId: {
      id = R.id.button_close;
      // Buttons here are typed as TextView, so a clickable TextView in the layout satisfies the
      // lookup.
      TextView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_cooperation;
      TextView buttonCooperation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCooperation == null) {
        break missingId;
      }

      id = R.id.update_message;
      TextView updateMessage = ViewBindings.findChildViewById(rootView, id);
      if (updateMessage == null) {
        break missingId;
      }

      // The ScrollView cast assumes that root type; any other type throws ClassCastException here.
      return new FragmentReleaseNoteBinding((ScrollView) rootView, buttonClose, buttonCooperation,
          updateMessage);
    }
    // Example: with button_close and button_cooperation found but update_message absent, the
    // message ends with package:id/update_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
