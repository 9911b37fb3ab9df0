/*
 * Binds the fragment_new_arrival_home layout, a LinearLayout root holding a TabLayout and a
 * ViewPager2, so callers get both widgets as typed fields. bind finds the tab layout, then the
 * pager, and throws NullPointerException naming the first one absent.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calralix.myhome.rent.R;

public final class FragmentNewArrivalHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentNewArrivalHomeBinding(@NonNull LinearLayout rootView,
        @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewArrivalHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewArrivalHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root for bind; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_new_arrival_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewArrivalHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so if both views are missing only tabLayout is reported.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This layout's pager id is viewPager, unlike view_pager in the map search layout;
            // each binding looks up only its own layout's ids.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FragmentNewArrivalHomeBinding((LinearLayout) rootView, tabLayout,
                viewPager);
        }
        // getResourceName turns the id left at the break into its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
