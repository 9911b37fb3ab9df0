/*
 * Binds the layout fragment_location_search, whose RelativeLayout root contains the same eleven
 * required views, with the same types, ids and field names, as the binding for
 * fragment_location_freeword. The two inflate overloads inflate this layout and pass the root to
 * bind, which may also be called directly on a view inflated from it. bind either returns an
 * instance with all twelve public fields set or throws for the first id it cannot find. Nothing
 * here changes the views; choosing which state view to show and which radio button is checked is
 * up to the caller.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calralix.myhome.rent.R;

/**
 * Holds a reference to the inflated `R.layout.fragment_location_search` layout and provides
 * simplified, nullability-aware references to views with ids.
 */
public final class FragmentLocationSearchBinding implements ViewBinding {
    /**
     * Private, with getRoot returning it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Set from the root itself in bind, so it is the same object as rootView and is never looked
     * up.
     */
    @NonNull
    public final RelativeLayout RelativeLayout1;

    @NonNull
    public final RelativeLayout emptyView;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final LinearLayout notFoundView;

    @NonNull
    public final ProgressBar progressBarLoading;

    /**
     * The three domain radio buttons are found individually; bind does not require them to be
     * children of radioGroupDomain.
     */
    @NonNull
    public final RadioButton radioButtonDomainAll;

    @NonNull
    public final RadioButton radioButtonDomainCity;

    @NonNull
    public final RadioButton radioButtonDomainStation;

    @NonNull
    public final RadioGroup radioGroupDomain;

    @NonNull
    public final TextView textViewLoading;

    @NonNull
    public final TextView textViewNotFound;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only caller and every reference passed in has already been
     * null-checked.
     */
    private FragmentLocationSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout RelativeLayout1, @NonNull RelativeLayout emptyView,
            @NonNull LinearLayout loadingView, @NonNull LinearLayout notFoundView,
            @NonNull ProgressBar progressBarLoading, @NonNull RadioButton radioButtonDomainAll,
            @NonNull RadioButton radioButtonDomainCity, @NonNull RadioButton radioButtonDomainStation,
            @NonNull RadioGroup radioGroupDomain, @NonNull TextView textViewLoading,
            @NonNull TextView textViewNotFound, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.RelativeLayout1 = RelativeLayout1;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
        this.notFoundView = notFoundView;
        this.progressBarLoading = progressBarLoading;
        this.radioButtonDomainAll = radioButtonDomainAll;
        this.radioButtonDomainCity = radioButtonDomainCity;
        this.radioButtonDomainStation = radioButtonDomainStation;
        this.radioGroupDomain = radioGroupDomain;
        this.textViewLoading = textViewLoading;
        this.textViewNotFound = textViewNotFound;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and returns the root unattached, without its XML layout params
     * applied.
     */
    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_location_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationSearchBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is reported in the exception.
        int id;
        missingId: {
            // This cast runs first, so a root of another type throws ClassCastException before any
            // child is looked up.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            id = R.id.emptyView;
            // The found view is cast to RelativeLayout on assignment; a view with this id of a
            // different class throws ClassCastException, not the missing-view exception.
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.notFoundView;
            LinearLayout notFoundView = ViewBindings.findChildViewById(rootView, id);
            if (notFoundView == null) {
                break missingId;
            }

            id = R.id.progressBarLoading;
            ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLoading == null) {
                break missingId;
            }

            id = R.id.radioButtonDomainAll;
            RadioButton radioButtonDomainAll = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDomainAll == null) {
                break missingId;
            }

            id = R.id.radioButtonDomainCity;
            RadioButton radioButtonDomainCity = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDomainCity == null) {
                break missingId;
            }

            id = R.id.radioButtonDomainStation;
            RadioButton radioButtonDomainStation = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDomainStation == null) {
                break missingId;
            }

            id = R.id.radioGroupDomain;
            RadioGroup radioGroupDomain = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupDomain == null) {
                break missingId;
            }

            id = R.id.textViewLoading;
            TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoading == null) {
                break missingId;
            }

            id = R.id.textViewNotFound;
            TextView textViewNotFound = ViewBindings.findChildViewById(rootView, id);
            if (textViewNotFound == null) {
                break missingId;
            }

            // The last lookup, so a missing view_pager is reported only after the other ten views
            // have all been found.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root object is passed twice, as rootView and as RelativeLayout1.
            return new FragmentLocationSearchBinding((RelativeLayout) rootView, RelativeLayout1,
                    emptyView, loadingView, notFoundView, progressBarLoading,
                    radioButtonDomainAll, radioButtonDomainCity, radioButtonDomainStation,
                    radioGroupDomain, textViewLoading, textViewNotFound, viewPager);
        }
        // With both textViewLoading and textViewNotFound absent, textViewLoading comes first, so
        // the message names only it, in the form package:id/textViewLoading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
