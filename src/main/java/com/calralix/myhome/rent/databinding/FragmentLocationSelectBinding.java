/*
 * Binds a layout whose LinearLayout root holds a single required ComposeView found by id. Both
 * inflate overloads inflate the layout and pass the root to bind, which either returns an instance
 * holding that view or throws naming its id.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Holds a reference to the inflated `R.layout.fragment_location_select` layout and provides
 * simplified, nullability-aware references to views with ids.
 */
public final class FragmentLocationSelectBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only found by bind; it shows nothing until the caller sets Compose content on it.
     */
    @NonNull
    public final ComposeView locationSelectCompose;

    private FragmentLocationSelectBinding(@NonNull LinearLayout rootView,
            @NonNull ComposeView locationSelectCompose) {
        this.rootView = rootView;
        this.locationSelectCompose = locationSelectCompose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_location_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationSelectBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the labelled block can name the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.location_select_compose;
            ComposeView locationSelectCompose = ViewBindings.findChildViewById(rootView, id);
            if (locationSelectCompose == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; another root type throws ClassCastException
            // here.
            return new FragmentLocationSelectBinding((LinearLayout) rootView, locationSelectCompose);
        }
        // Reached only when location_select_compose is absent, giving a message ending in
        // package:id/location_select_compose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
