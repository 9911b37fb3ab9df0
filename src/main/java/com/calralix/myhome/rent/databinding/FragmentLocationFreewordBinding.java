/*
 * Binds a layout whose RelativeLayout root contains eleven required views found by id: three
 * layouts, a progress bar, three radio buttons, a radio group, two text views and a ViewPager2.
 * Both inflate overloads inflate the layout and hand its root to bind, which can also be called on
 * a view already inflated from this layout. bind either returns an instance whose twelve public
 * fields are all set or throws naming the first missing id. It only collects references: it shows,
 * hides or checks nothing, so which of the empty, loading and not-found views is visible is left
 * to the caller.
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
 * Holds a reference to the inflated `R.layout.fragment_location_freeword` layout and provides
 * simplified, nullability-aware references to views with ids.
 */
public final class FragmentLocationFreewordBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind takes it from the root itself instead of a
     * lookup, so this reference can never be the missing one.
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
     * Each of the three radio buttons is found on its own by id; bind does not check that they sit
     * inside radioGroupDomain.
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
     * Private, so bind is the only way to build an instance and each argument has already passed
     * its null check; the constructor only stores references.
     */
    private FragmentLocationFreewordBinding(@NonNull RelativeLayout rootView,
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
     * Uses no parent and no attach, so the root's XML layout params are not applied until some
     * container adds it.
     */
    @NonNull
    public static FragmentLocationFreewordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationFreewordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to build fitting layout params; attaching happens through
        // addView, and a null parent with attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.fragment_location_freeword, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationFreewordBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is reported in the exception.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException even when every child exists.
            RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

            id = R.id.emptyView;
            // The lookup result is cast to the declared type on assignment, so a view with this id
            // but of another class throws ClassCastException rather than reaching the missing-view
            // path.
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

            // Looked up last, so a missing view_pager is reported only when all ten earlier
            // lookups have succeeded.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView and RelativeLayout1 receive the same root object, cast once more here.
            return new FragmentLocationFreewordBinding((RelativeLayout) rootView, RelativeLayout1,
                    emptyView, loadingView, notFoundView, progressBarLoading,
                    radioButtonDomainAll, radioButtonDomainCity, radioButtonDomainStation,
                    radioGroupDomain, textViewLoading, textViewNotFound, viewPager);
        }
        // The id still holds the lookup that failed, e.g. with loadingView and viewPager both
        // absent, lookups stop at loadingView and only its name, as package:id/loadingView,
        // appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
