/*
 * Binds one inflated layout whose root is a ConstraintLayout holding a ComposeView and a text
 * view. Both inflate overloads inflate the layout and pass its root to bind, and bind can also be
 * called directly on a view already inflated from this layout. bind looks up each child by id and
 * either returns an instance with both references set or throws.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calralix.myhome.rent.R;

/**
 * Holds a reference to the inflated `R.layout.fragment_layout_search_interactive_search` layout and provides
 * simplified, nullability-aware references to views with ids.
 */
public final class FragmentLayoutSearchInteractiveSearchBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView gridCompose;

    @NonNull
    public final AppCompatTextView title;

    private FragmentLayoutSearchInteractiveSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView gridCompose, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.gridCompose = gridCompose;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes from the XML get no container to
     * apply to and the view is left unattached.
     */
    @NonNull
    public static FragmentLayoutSearchInteractiveSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutSearchInteractiveSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for that
        // parent, while addView below does the attaching; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_layout_search_interactive_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLayoutSearchInteractiveSearchBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is reported in the exception.
        int id;
        missingId: {
            id = R.id.grid_compose;
            ComposeView gridCompose = ViewBindings.findChildViewById(rootView, id);
            if (gridCompose == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after both lookups have succeeded.
            return new FragmentLayoutSearchInteractiveSearchBinding((ConstraintLayout) rootView, gridCompose, title);
        }
        // Only the first missing id in lookup order is reported, so with grid_compose and title
        // both absent the message names grid_compose, in the resource form
        // package:id/grid_compose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
