/*
 * Drives a two-step guide for search options in two forms. The companion functions showStep1 and
 * showStep2 build a view-based Balloon above an anchor view. The composables
 * SearchOptionsGuideStep1Balloon and SearchOptionsGuideStep2Balloon attach a balloon to their
 * content and show it when displayState becomes ShowStep1 or ShowStep2. Each form reports
 * dismissal through a callback (onDismissStep1, onDismissStep2 or onDismiss), so moving to the
 * next step is driven from outside. On tablets, step 1 uses the step 2 background colour and no
 * overlay.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsBalloonDisplayState
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.skydoves.balloon.showAlignTop

class SearchOptionsGuideBalloon private constructor() {


    // リスナーインターフェース定義
    interface OnBalloonDismissListener {
        fun onDismissStep1()
        fun onDismissStep2()
    }

    companion object {

        /**
         * Guide progress in display order from 0 to 4: nothing shown, step 1 prepared, step 1
         * shown, step 2 prepared, both shown.
         */
        const val STATUS_NONE = 0

        const val STATUS_PREPARED_STEP1 = 1

        const val STATUS_SHOWED_STEP1 = 2

        const val STATUS_PREPARED_STEP2 = 3

        const val STATUS_SHOWED_ALL = 4


        private const val RADIUS = 8f

        private const val ARROW_SIZE = 10

        /**
         * Arrow positions are fractions across the balloon: 0.5 centres the step 1 arrow, and 0.95
         * puts the step 2 arrow near the right edge.
         */
        private const val ARROW_POSITION_STEP1 = 0.5f

        private const val ARROW_POSITION_STEP2 = 0.95f

        private const val PADDING = 12

        private const val TEXT_SIZE = 14f

        private const val OVERLAY_RADIUS = 32f

        /**
         * Used both as the overlay padding around the cutout and, converted to Int, as the
         * balloon's bottom margin, so changing it moves both spacings together.
         */
        private const val OVERLAY_PADDING = 48f

        /**
         * 検索条件ガイドバルーン表示
         *
         * @param context コンテキスト
         * @param anchorView バルーン表示アンカービュー(上方向)
         * @param isTablet タブレット向け表示判断フラグ
         * @param onBalloonDismissListener バルーン閉リスナー
         */
        fun showStep1(
            context: Context,
            anchorView: View,
            isTablet : Boolean = false,
            onBalloonDismissListener: OnBalloonDismissListener? = null
        ) {
            // Unlike showStep2, this builder sets no lifecycle owner.
            val balloon = Balloon.Builder(context)
                .setWidth(BalloonSizeSpec.WRAP)
                .setHeight(BalloonSizeSpec.WRAP)
                .setPadding(PADDING)
                .setCornerRadius(RADIUS)
                .setBackgroundColorResource(
                    if (isTablet) {
                        R.color.search_options_guide_step2_balloon_background
                    } else {
                        R.color.search_options_guide_step1_balloon_background
                    }
                )
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setMarginBottom(OVERLAY_PADDING.toInt())
                .setText(context.getString(R.string.search_options_guide_balloon_text_step1))
                .setTextColorResource(R.color.black)
                .setTextSize(TEXT_SIZE)
                .setTextGravity(Gravity.START)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                .setArrowSize(ARROW_SIZE)
                .setArrowPosition(ARROW_POSITION_STEP1)
                .setIsVisibleOverlay(!isTablet)
                .setOverlayColorResource(R.color.search_options_guide_balloon_overlay)
                .setDismissWhenOverlayClicked(true)
                .setOverlayPadding(OVERLAY_PADDING)
                .setOverlayShape(
                    BalloonOverlayRoundRect(
                        OVERLAY_RADIUS,
                        OVERLAY_RADIUS
                    )
                )
                .build()
            // Places the balloon above the anchor view.
            anchorView.showAlignTop(balloon)

            balloon.setOnBalloonDismissListener {

                onBalloonDismissListener?.onDismissStep1()


            }
        }

        /**
         * 検索条件ガイドバルーン表示
         *
         * @param context コンテキスト
         * @param lifecycle ライフサイクルオーナー
         * @param anchorView バルーン表示アンカービュー(上方向)
         * @param onBalloonDismissListener バルーン閉リスナー
         */
        fun showStep2(
            context: Context,
            lifecycle: LifecycleOwner,
            anchorView: View,
            onBalloonDismissListener: OnBalloonDismissListener? = null
        ) {
            // No arrow size is set here, so step 2 uses the library default rather than
            // ARROW_SIZE.
            val balloon = Balloon.Builder(context)
                .setWidth(BalloonSizeSpec.WRAP)
                .setHeight(BalloonSizeSpec.WRAP)
                .setPadding(PADDING)
                .setCornerRadius(RADIUS)
                .setBackgroundColorResource(R.color.search_options_guide_step2_balloon_background)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setText(context.getString(R.string.search_options_guide_balloon_text_step2))
                .setTextColorResource(R.color.black)
                .setTextSize(TEXT_SIZE)
                .setTextGravity(Gravity.START)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                .setArrowPosition(ARROW_POSITION_STEP2)
                .setIsVisibleOverlay(false)
                .setLifecycleOwner(lifecycle)
                .build()
            anchorView.showAlignTop(balloon)

            balloon.setOnBalloonDismissListener {
                onBalloonDismissListener?.onDismissStep2()
            }
        }
    }
}

/**
 * File-level values for the composables, separate from the companion constants; the step 2 arrow
 * position here is 0.85, not 0.95.
 */
private const val ARROW_SIZE: Int = 10
private const val ARROW_POSITION_STEP1: Float = 0.5f
private const val ARROW_POSITION_STEP2: Float = 0.85f
private const val PADDING: Int = 12
private const val RADIUS: Float = 8f

@Composable
fun SearchOptionsGuideStep1Balloon(
    modifier: Modifier = Modifier,
    isTablet: Boolean,
    displayState: SearchOptionsBalloonDisplayState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The Balloon composable wraps content and passes its balloon window to the content lambda,
    // which decides when to show it.
    Balloon(
        modifier = modifier,
        builder = rememberBalloonBuilder {
            setHeight(BalloonSizeSpec.WRAP)
            setPadding(PADDING)
            setCornerRadius(RADIUS)
            setBackgroundColorResource(
                if (isTablet)
                    R.color.search_options_guide_step2_balloon_background
                else
                    R.color.search_options_guide_step1_balloon_background
            )
            setArrowPosition(ARROW_POSITION_STEP1)
            setArrowSize(ARROW_SIZE)
            setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)

            setIsVisibleOverlay(!isTablet)
            setOverlayColorResource(R.color.search_options_guide_balloon_overlay)
            // A zero corner radius makes the overlay cutout a plain rectangle.
            setOverlayShape(BalloonOverlayRoundRect(0f, 0f))
            setDismissWhenOverlayClicked(true)
        },
        balloonContent = {
            Text(text = stringResource(R.string.search_options_guide_step1_balloon_text))
        },
        content = { balloonWindow ->
            LaunchedEffect(displayState) {
                // Re-runs whenever displayState changes, but only ShowStep1 shows the balloon; any
                // other state does nothing and does not hide a balloon that is already showing.
                when (displayState) {
                    SearchOptionsBalloonDisplayState.ShowStep1 -> {
                        balloonWindow.showAlignTop()
                    }

                    else -> {}
                }
            }

            LaunchedEffect(Unit) {
                // Keyed on Unit, so the dismiss listener is registered once, when this composable
                // first enters composition.
                balloonWindow.setOnBalloonDismissListener {
                    onDismiss()
                }
            }
            content()
        },
    )

    // A 1dp divider below the wrapped content, present only in the step 1 wrapper.
    Divider(thickness = 1.dp)
}

@Composable
fun SearchOptionsGuideStep2Balloon(
    modifier: Modifier = Modifier,
    displayState: SearchOptionsBalloonDisplayState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    Balloon(
        modifier = modifier,
        builder = rememberBalloonBuilder {
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setPadding(PADDING)
            setCornerRadius(RADIUS)
            setBackgroundColorResource(R.color.search_options_guide_step2_balloon_background)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            setArrowPosition(ARROW_POSITION_STEP2)
            // With ALIGN_ANCHOR the arrow position is measured across the anchor, so 0.85 points
            // at 85% of the anchor's width.
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setIsVisibleOverlay(false)
            // With no overlay, tapping the balloon itself is what dismisses it and triggers
            // onDismiss.
            setDismissWhenClicked(true)
        },
        balloonContent = {
            Text(text = stringResource(R.string.search_options_guide_step2_balloon_text))
        },
        content = { balloonWindow ->
            LaunchedEffect(displayState) {
                when (displayState) {
                    SearchOptionsBalloonDisplayState.ShowStep2 -> {
                        // Shows step 2 only for ShowStep2; every other state leaves the balloon as
                        // it is.
                        balloonWindow.showAlignTop()
                    }
                    else -> {}
                }
            }

            LaunchedEffect(Unit) {
                balloonWindow.setOnBalloonDismissListener {
                    onDismiss()
                }
            }
            content()
        },
    )
}
