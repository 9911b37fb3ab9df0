/*
 * Composable body of the rental rate dialog. It finds the index of the saved rental rate id in ids
 * and renders SelectRentalRateDialog with the shown flag, that index and the list.
 * RentalRateDialogHost wraps this body in the app theme under the same group key. A pick in the
 * dialog goes to a RentalRateSelectedLambda that holds the same view and fragment.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.ComposeView;

import com.calralix.myhome.rent.scenes.search_options.SelectRentalRateDialogKt;
import com.calralix.myhome.rent.util.PreferenceUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class RentalRateDialogBody implements Function2<Composer, Integer, Unit> {

    private final boolean isShown;
    private final List<Integer> ids;
    private final ComposeView thisApply;
    private final LocationSegmentedFragment fragment;

    RentalRateDialogBody(boolean isShown, List<Integer> ids, ComposeView thisApply,
            LocationSegmentedFragment fragment) {
        this.isShown = isShown;
        this.ids = ids;
        this.thisApply = thisApply;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The body is skipped only when the masked change flags equal 2 and the composer allows
        // skipping; in every other case it runs and recomputes the index.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        1997555165,
                        changed,
                        -1,
                        "com.calralix.myhome.rent.scenes.search_options.location_segmented.LocationSegmentedFragment.setSelectRentalRateDialog.<anonymous>.<anonymous>.<anonymous> (LocationSegmentedFragment.kt:978)");
            }
            // Position of the saved rental rate in ids, or 0 when it is not there
            int selectedIndex = 0;
            int index = 0;
            for (Integer id : ids) {
                // The saved id is read again on each pass, and the loop stops at the first match,
                // so a duplicate id later in the list is never chosen.
                if (id == PreferenceUtil.getRentalRateId(thisApply.getContext())) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
            // A new callback is built on each run of the body; it uses the view for its context.
            SelectRentalRateDialogKt.SelectRentalRateDialog(
                    isShown,
                    selectedIndex, ids,
                    new RentalRateSelectedLambda(thisApply, fragment), composer, 512);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the whole group keeps its earlier output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
