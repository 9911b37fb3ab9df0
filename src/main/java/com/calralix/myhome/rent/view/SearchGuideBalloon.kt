/*
 * Shows the search guide balloon below an anchor view and, once it closes, asks the caller to
 * request notification permission when needed. The private constructor leaves the companion
 * function as the only entry point. The balloon dims the screen with a circular cutout, closes on
 * an overlay tap, and is tied to the given lifecycle owner. On each dismissal the listener checks
 * POST_NOTIFICATIONS and calls back only on Android 13 (TIRAMISU) or later while the permission is
 * not granted.
 */
package com.calralix.myhome.rent.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.calralix.myhome.rent.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import com.skydoves.balloon.showAlignBottom

class SearchGuideBalloon private constructor() {

    // リスナーインターフェース定義
    interface OnBalloonDismissListener {
        fun showRequestNotificationPermission()
    }

    companion object {

        /**
         * Guide overlay states in order: none (-1), prepared (0), showed (1).
         */
        const val STATUS_GUIDE_OVERLAY_NONE = -1

        const val STATUS_GUIDE_OVERLAY_PREPARED = 0

        const val STATUS_GUIDE_OVERLAY_SHOWED = 1


        private const val RADIUS = 8f

        private const val ARROW_SIZE = 10

        private const val ARROW_POSITION = 0.5f

        private const val PADDING = 12

        private const val TEXT_SIZE = 14f

        private const val OVERLAY_RADIUS = 48f

        /**
         * 通知メッセージ許可確認バルーン表示
         *
         * @param context コンテキスト
         * @param lifecycle ライフサイクルオーナー
         * @param anchorView バルーン表示アンカービュー
         */
        fun showRequestNotificationPermission(
            context: Context,
            lifecycle: LifecycleOwner,
            anchorView: View,
            onBalloonDismissListener: OnBalloonDismissListener? = null
        ) {
            // ALIGN_BALLOON measures the arrow position along the balloon itself, so 0.5 centres
            // the arrow under the balloon's width.
            val balloon = Balloon.Builder(context)
                .setWidth(BalloonSizeSpec.WRAP)
                .setHeight(BalloonSizeSpec.WRAP)
                .setPadding(PADDING)
                .setCornerRadius(RADIUS)
                .setBackgroundColorResource(R.color.search_guide_balloon_background)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setText(context.getString(R.string.search_guide_balloon_text))
                .setTextColorResource(R.color.black)
                .setTextSize(TEXT_SIZE)
                .setTextGravity(Gravity.START)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                .setArrowSize(ARROW_SIZE)
                .setArrowPosition(ARROW_POSITION)
                .setIsVisibleOverlay(true)
                .setOverlayColorResource(R.color.search_guide_balloon_overlay)
                .setDismissWhenOverlayClicked(true)
                .setOverlayShape(BalloonOverlayCircle(OVERLAY_RADIUS))
                .setLifecycleOwner(lifecycle)
                .build()
            // Places the balloon directly below the anchor view.
            anchorView.showAlignBottom(balloon)

            // Registered after showing; the block runs on every dismissal of this balloon,
            // including overlay taps.
            balloon.setOnBalloonDismissListener {

                // 通知権限チェック
                val permission = Manifest.permission.POST_NOTIFICATIONS

                val isGranted =
                    ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) ==
                            PackageManager.PERMISSION_GRANTED

                // 通知メッセージ許可確認ダイアログ表示
                val isTIRAMISU = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                // Below API 33 there is no runtime notification permission, so nothing is
                // requested; with a null listener this is a no-op.
                if (isTIRAMISU && !isGranted) {
                    // 通知権限確認(Tiramisuから)
                    onBalloonDismissListener?.showRequestNotificationPermission()
                }

            }
        }

    }

}
