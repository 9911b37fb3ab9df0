/*
 * Binds the fragment_map_home_search_primary_detail layout, whose FrameLayout root is also its
 * only bound view, exposed as container. bind performs no child lookup, so it cannot fail on a
 * missing id; it only rejects a null root and requires the root to be a FrameLayout.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralix.myhome.rent.R;

public final class FragmentMapHomeSearchPrimaryDetailBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private FragmentMapHomeSearchPrimaryDetailBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapHomeSearchPrimaryDetailBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapHomeSearchPrimaryDetailBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout's root; attaching via addView needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_map_home_search_primary_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapHomeSearchPrimaryDetailBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would pass the casts
        // below and be stored in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FrameLayout container = (FrameLayout) rootView;

        return new FragmentMapHomeSearchPrimaryDetailBinding((FrameLayout) rootView, container);
    }
}
