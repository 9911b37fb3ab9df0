/*
 * Binds the views of the fragment_map_home_search layout to typed, final fields, so callers reach
 * each widget without their own id lookups. A caller either inflates the layout through one of the
 * two inflate methods or passes an already inflated root to bind. Both routes end in bind, which
 * looks up the required children by id in a fixed order and stops at the first one that is absent.
 * The resulting object only holds references, keeps no other state, and its fields cannot change
 * once the private constructor returns.
 */
package com.calralix.myhome.rent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calralix.myhome.rent.R;

/**
 * Instances come only from bind, because the constructor is private, so every field refers either
 * to the root or to a view found under it.
 */
public final class FragmentMapHomeSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top
     * element must be of that type or binding fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView autoCompleteIcon;

    @NonNull
    public final ConstraintLayout autoCompleteLayout;

    @NonNull
    public final AppCompatAutoCompleteTextView autoCompleteTextView;

    @NonNull
    public final AppCompatImageView backToSearchResultCloseButton;

    @NonNull
    public final ConstraintLayout bottomSheetBarArea;

    @NonNull
    public final LinearLayout bottomSheetLayout;

    /**
     * Same object as rootView: bind fills it from the root itself instead of a child lookup, so it
     * needs no id check and can never be missing.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final CardView informationButton;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final AppCompatTextView message;

    @NonNull
    public final FrameLayout messageView;

    @NonNull
    public final FrameLayout navMapOrganizedFragment;

    @NonNull
    public final TextView resetSearchCondition;

    /**
     * Held as plain View, so only View methods are available without a cast; searchResultBar and
     * searchResultDivider are typed the same way.
     */
    @NonNull
    public final View searchConditionBar;

    @NonNull
    public final CoordinatorLayout searchConditionCoordinatorLayout;

    @NonNull
    public final TextView searchConditionTitle;

    @NonNull
    public final View searchResultBar;

    @NonNull
    public final CoordinatorLayout searchResultBottomSheet;

    @NonNull
    public final LinearLayout searchResultBottomSheetLayout;

    @NonNull
    public final AppCompatImageView searchResultCloseButton;

    @NonNull
    public final View searchResultDivider;

    @NonNull
    public final TextView searchResultTitle;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only stores references: bind, its sole caller, has already checked every child for null and
     * cast each to its field type.
     */
    private FragmentMapHomeSearchBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView autoCompleteIcon,
        @NonNull ConstraintLayout autoCompleteLayout,
        @NonNull AppCompatAutoCompleteTextView autoCompleteTextView,
        @NonNull AppCompatImageView backToSearchResultCloseButton,
        @NonNull ConstraintLayout bottomSheetBarArea,
        @NonNull LinearLayout bottomSheetLayout,
        @NonNull ConstraintLayout container,
        @NonNull FrameLayout fragmentContainer,
        @NonNull CardView informationButton,
        @NonNull FrameLayout mapContainer,
        @NonNull AppCompatTextView message,
        @NonNull FrameLayout messageView,
        @NonNull FrameLayout navMapOrganizedFragment,
        @NonNull TextView resetSearchCondition,
        @NonNull View searchConditionBar,
        @NonNull CoordinatorLayout searchConditionCoordinatorLayout,
        @NonNull TextView searchConditionTitle, @NonNull View searchResultBar,
        @NonNull CoordinatorLayout searchResultBottomSheet,
        @NonNull LinearLayout searchResultBottomSheetLayout,
        @NonNull AppCompatImageView searchResultCloseButton, @NonNull View searchResultDivider,
        @NonNull TextView searchResultTitle, @NonNull TabLayout tabLayout,
        @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.autoCompleteIcon = autoCompleteIcon;
        this.autoCompleteLayout = autoCompleteLayout;
        this.autoCompleteTextView = autoCompleteTextView;
        this.backToSearchResultCloseButton = backToSearchResultCloseButton;
        this.bottomSheetBarArea = bottomSheetBarArea;
        this.bottomSheetLayout = bottomSheetLayout;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.informationButton = informationButton;
        this.mapContainer = mapContainer;
        this.message = message;
        this.messageView = messageView;
        this.navMapOrganizedFragment = navMapOrganizedFragment;
        this.resetSearchCondition = resetSearchCondition;
        this.searchConditionBar = searchConditionBar;
        this.searchConditionCoordinatorLayout = searchConditionCoordinatorLayout;
        this.searchConditionTitle = searchConditionTitle;
        this.searchResultBar = searchResultBar;
        this.searchResultBottomSheet = searchResultBottomSheet;
        this.searchResultBottomSheetLayout = searchResultBottomSheetLayout;
        this.searchResultCloseButton = searchResultCloseButton;
        this.searchResultDivider = searchResultDivider;
        this.searchResultTitle = searchResultTitle;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The covariant ConstraintLayout return type spares callers a cast when they need
     * layout-specific methods on the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the root is created detached
     * and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FragmentMapHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it is dereferenced to add the
     * root; when false, parent may be null and is only handed to the inflater.
     */
    @NonNull
    public static FragmentMapHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater returning the layout's own root rather than the parent,
        // which bind needs; the parent still supplies layout params for the root, and attachment,
        // if requested, is done afterwards by addView.
        View root = inflater.inflate(R.layout.fragment_map_home_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with NullPointerException naming the first required child that cannot be found, or
     * with ClassCastException when the root or a found child has a different type than its field.
     */
    @NonNull
    public static FragmentMapHomeSearchBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still identifies the view
        // that was missing.
        int id;
        // Each break leaves this labeled block and drops to the error path below; only when all 24
        // child lookups succeed is the return inside reached.
        missingId: {
            id = R.id.autoCompleteIcon;
            // The lookup's result is assigned straight to the declared type, so a view under this
            // id of another class fails at this assignment rather than later at use.
            AppCompatImageView autoCompleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteIcon == null) {
                break missingId;
            }

            id = R.id.autoCompleteLayout;
            ConstraintLayout autoCompleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteLayout == null) {
                break missingId;
            }

            id = R.id.autoCompleteTextView;
            AppCompatAutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.backToSearchResultCloseButton;
            AppCompatImageView backToSearchResultCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (backToSearchResultCloseButton == null) {
                break missingId;
            }

            id = R.id.bottomSheetBarArea;
            ConstraintLayout bottomSheetBarArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetBarArea == null) {
                break missingId;
            }

            // The lookup goes by the id bottom_sheet_layout, not by the field name, so renaming
            // the field leaves this step unchanged.
            id = R.id.bottom_sheet_layout;
            LinearLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetLayout == null) {
                break missingId;
            }

            // No lookup here: the root itself fills the container field, and this is the first
            // point in bind where a root of the wrong type throws.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.information_button;
            CardView informationButton = ViewBindings.findChildViewById(rootView, id);
            if (informationButton == null) {
                break missingId;
            }

            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.message;
            AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.messageView;
            FrameLayout messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = R.id.nav_map_organized_fragment;
            FrameLayout navMapOrganizedFragment = ViewBindings.findChildViewById(rootView, id);
            if (navMapOrganizedFragment == null) {
                break missingId;
            }

            id = R.id.resetSearchCondition;
            TextView resetSearchCondition = ViewBindings.findChildViewById(rootView, id);
            if (resetSearchCondition == null) {
                break missingId;
            }

            id = R.id.searchConditionBar;
            // Found as plain View, so any view class under this id passes; only absence fails.
            View searchConditionBar = ViewBindings.findChildViewById(rootView, id);
            if (searchConditionBar == null) {
                break missingId;
            }

            id = R.id.searchConditionCoordinatorLayout;
            CoordinatorLayout searchConditionCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchConditionCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.searchConditionTitle;
            TextView searchConditionTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchConditionTitle == null) {
                break missingId;
            }

            id = R.id.searchResultBar;
            View searchResultBar = ViewBindings.findChildViewById(rootView, id);
            if (searchResultBar == null) {
                break missingId;
            }

            id = R.id.searchResultBottomSheet;
            CoordinatorLayout searchResultBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (searchResultBottomSheet == null) {
                break missingId;
            }

            id = R.id.searchResultBottomSheetLayout;
            LinearLayout searchResultBottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchResultBottomSheetLayout == null) {
                break missingId;
            }

            id = R.id.searchResultCloseButton;
            AppCompatImageView searchResultCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (searchResultCloseButton == null) {
                break missingId;
            }

            id = R.id.searchResultDivider;
            View searchResultDivider = ViewBindings.findChildViewById(rootView, id);
            if (searchResultDivider == null) {
                break missingId;
            }

            id = R.id.searchResultTitle;
            TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (searchResultTitle == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Last lookup; if the layout lacks view_pager, id still holds R.id.view_pager when the
            // break runs, so the message below names that resource.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; it is the same object already stored
            // as container, so both fields always refer to one view.
            return new FragmentMapHomeSearchBinding((ConstraintLayout) rootView, autoCompleteIcon,
                autoCompleteLayout, autoCompleteTextView, backToSearchResultCloseButton,
                bottomSheetBarArea, bottomSheetLayout, container, fragmentContainer,
                informationButton, mapContainer, message, messageView, navMapOrganizedFragment,
                resetSearchCondition, searchConditionBar, searchConditionCoordinatorLayout,
                searchConditionTitle, searchResultBar, searchResultBottomSheet,
                searchResultBottomSheetLayout, searchResultCloseButton, searchResultDivider,
                searchResultTitle, tabLayout, viewPager);
        }
        // Turns the numeric id left in id into its full resource name for the message; a missing
        // tabLayout, for example, yields a name of the form package:id/tabLayout.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one view is ever reported even when several are absent, because the lookups stop at
        // the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
