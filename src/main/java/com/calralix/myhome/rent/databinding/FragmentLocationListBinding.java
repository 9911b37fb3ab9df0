/*
 * Binds a layout whose ConstraintLayout root holds eleven required views found by id: two text
 * views, two ComposeViews, a radio group, a linear layout, three radio buttons, a frame layout and
 * a ViewPager2. Both inflate overloads inflate the layout and pass its root to bind, which also
 * works on a view inflated elsewhere from this layout. bind checks the views one by one in a fixed
 * order and either returns an instance with every field set or throws naming the first id it
 * failed to find. It sets no Compose content, listeners or checked state.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calralix.myhome.rent.R;

/**
 * Holds a reference to the inflated `R.layout.fragment_location_list` layout and provides
 * simplified, nullability-aware references to views with ids.
 */
public final class FragmentLocationListBinding implements ViewBinding {
    /**
     * Private and returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSetting;

    /**
     * Found by id only; like the other ComposeView field, it renders nothing until the caller sets
     * content on it.
     */
    @NonNull
    public final ComposeView changeRentalRateButtonCompose;

    @NonNull
    public final RadioGroup group;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The three radio buttons are looked up separately from group; bind does not check which
     * container holds them.
     */
    @NonNull
    public final RadioButton rbCenter;

    @NonNull
    public final RadioButton rbLeft;

    @NonNull
    public final RadioButton rbRight;

    @NonNull
    public final ComposeView selectRentalRateDialogCompose;

    /**
     * Typed as FrameLayout, so the view with id space must be a FrameLayout or a subclass for bind
     * to succeed.
     */
    @NonNull
    public final FrameLayout space;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, after every argument has been checked against
     * null.
     */
    private FragmentLocationListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnSetting,
            @NonNull ComposeView changeRentalRateButtonCompose, @NonNull RadioGroup group,
            @NonNull LinearLayout linearLayout, @NonNull RadioButton rbCenter,
            @NonNull RadioButton rbLeft, @NonNull RadioButton rbRight,
            @NonNull ComposeView selectRentalRateDialogCompose, @NonNull FrameLayout space,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSetting = btnSetting;
        this.changeRentalRateButtonCompose = changeRentalRateButtonCompose;
        this.group = group;
        this.linearLayout = linearLayout;
        this.rbCenter = rbCenter;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.selectRentalRateDialogCompose = selectRentalRateDialogCompose;
        this.space = space;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is returned unattached and its XML layout params are not
     * applied.
     */
    @NonNull
    public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent; addView then attaches it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_location_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id, which is reported in the exception.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            // The result is cast to TextView on assignment, so a view with this id of another
            // class throws ClassCastException instead of the missing-view exception.
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.change_rental_rate_button_compose;
            ComposeView changeRentalRateButtonCompose = ViewBindings.findChildViewById(rootView, id);
            if (changeRentalRateButtonCompose == null) {
                break missingId;
            }

            id = R.id.group;
            RadioGroup group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.rb_center;
            RadioButton rbCenter = ViewBindings.findChildViewById(rootView, id);
            if (rbCenter == null) {
                break missingId;
            }

            id = R.id.rb_left;
            RadioButton rbLeft = ViewBindings.findChildViewById(rootView, id);
            if (rbLeft == null) {
                break missingId;
            }

            id = R.id.rb_right;
            RadioButton rbRight = ViewBindings.findChildViewById(rootView, id);
            if (rbRight == null) {
                break missingId;
            }

            id = R.id.select_rental_rate_dialog_compose;
            ComposeView selectRentalRateDialogCompose = ViewBindings.findChildViewById(rootView, id);
            if (selectRentalRateDialogCompose == null) {
                break missingId;
            }

            id = R.id.space;
            FrameLayout space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root and runs only after all eleven lookups
            // succeed.
            return new FragmentLocationListBinding((ConstraintLayout) rootView, btnCancel, btnSetting,
                    changeRentalRateButtonCompose, group, linearLayout, rbCenter, rbLeft, rbRight,
                    selectRentalRateDialogCompose, space, viewPager);
        }
        // If group and space are both missing, the lookups stop at group, fifth in order, and the
        // message names only group, as package:id/group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
