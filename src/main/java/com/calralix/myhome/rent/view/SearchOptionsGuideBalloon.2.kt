package com.calralix.myhome.rent.view

import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsBalloonDisplayState
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect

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
    Balloon(
        modifier = modifier,
        builder = rememberBalloonBuilder {
            setHeight(BalloonSizeSpec.WRAP)
            setPadding(PADDING)
            setCornerRadius(RADIUS)
            // Tablets reuse the step 2 background color here, so on tablets both guide balloons
            // look the same.
            setBackgroundColorResource(
                if (isTablet)
                    R.color.search_options_guide_step2_balloon_background
                else
                    R.color.search_options_guide_step1_balloon_background
            )
            // With ALIGN_BALLOON, 0.5 puts the arrow at the middle of the balloon's width.
            setArrowPosition(ARROW_POSITION_STEP1)
            setArrowSize(ARROW_SIZE)
            setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)

            // The dimming overlay appears only on phones. Tapping it dismisses the balloon, and
            // that runs onDismiss through the listener below.
            setIsVisibleOverlay(!isTablet)
            setOverlayColorResource(R.color.search_options_guide_balloon_overlay)
            // A round rect with 0f radius leaves a square-cornered cut-out around the anchor in
            // the overlay.
            setOverlayShape(BalloonOverlayRoundRect(0f, 0f))
            setDismissWhenOverlayClicked(true)
        },
        balloonContent = {
            Text(text = stringResource(R.string.search_options_guide_step1_balloon_text))
        },
        content = { balloonWindow ->
            LaunchedEffect(displayState) {
                // This effect restarts whenever displayState changes. Only ShowStep1 opens the
                // balloon above the anchor. Other states leave an open balloon as it is.
                when (displayState) {
                    SearchOptionsBalloonDisplayState.ShowStep1 -> {
                        balloonWindow.showAlignTop()
                    }

                    else -> {}
                }
            }

            LaunchedEffect(Unit) {
                // Keyed on Unit, so the listener is set only once, at the first composition.
                balloonWindow.setOnBalloonDismissListener {
                    onDismiss()
                }
            }
            content()
        },
    )

    // The divider sits below the balloon anchor, outside it, so it is drawn whether or not the
    // balloon is showing.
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
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setIsVisibleOverlay(false)
            // With no overlay, tapping the balloon itself is the way to dismiss it.
            setDismissWhenClicked(true)
        },
        balloonContent = {
            Text(text = stringResource(R.string.search_options_guide_step2_balloon_text))
        },
        content = { balloonWindow ->
            LaunchedEffect(displayState) {
                when (displayState) {
                    SearchOptionsBalloonDisplayState.ShowStep2 -> {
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
