/*
 * Composable wrapper that puts the rental rate dialog inside MyHomeRentTheme. When it is not
 * skipped, it wraps a new RentalRateDialogBody in a composable lambda and passes it as the theme's
 * content. The new body gets the same four values. Trace start and end calls bracket this work
 * only while tracing is active.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;

import com.calralix.myhome.rent.scenes.theme.ThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class RentalRateDialogHost implements Function2<Composer, Integer, Unit> {

    private final boolean isShown;
    private final List<Integer> ids;
    private final ComposeView thisApply;
    private final LocationSegmentedFragment fragment;

    RentalRateDialogHost(boolean isShown, List<Integer> ids, ComposeView thisApply,
            LocationSegmentedFragment fragment) {
        this.isShown = isShown;
        this.ids = ids;
        this.thisApply = thisApply;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Recomposition is skipped only when the masked change flags are 2 and the composer
        // permits it; any other flag value rebuilds the themed content.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1785849757,
                        changed,
                        -1,
                        "com.calralix.myhome.rent.scenes.search_options.location_segmented.LocationSegmentedFragment.setSelectRentalRateDialog.<anonymous>.<anonymous> (LocationSegmentedFragment.kt:977)");
            }
            // composableLambda stores the lambda in the composer under key 1997555165, which is
            // the same key the body reports when tracing. On later runs it updates that stored
            // lambda with the new RentalRateDialogBody, so the theme gets the same instance each
            // time and its content can recompose with fresh values.
            ThemeKt.MyHomeRentTheme(
                    (Function2) ComposableLambdaKt.composableLambda(
                            composer,
                            1997555165,
                            true,
                            new RentalRateDialogBody(isShown, ids, thisApply, fragment)),
                    composer,
                    6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
