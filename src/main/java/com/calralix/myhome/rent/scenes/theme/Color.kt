/*
 * Compose colour constants for the theme and the widgets, each a fixed value with no state.
 * Several names repeat one value, such as the setting button and the text accent, or the inquiry
 * and question buttons. Changing one of them does not change its twin.
 */
package com.calralix.myhome.rent.scenes.theme

import androidx.compose.ui.graphics.Color

val black = Color(0xFF000000)
val white = Color(0xFFFFFFFF)
/**
 * Theme.kt uses this as the scheme's primary colour.
 */
val defaultPrimaryColor = Color(0xFFF57C00)
val textAccentColor = Color(0xFF1565C0)
val screenBackground = Color(0xFFF5F5F5)

val dialogSettingButtonColor = Color(0xFF1565C0)
val settingDialogTitleColor = Color(0xFF212121)

val locationSelectCheckedColor = Color(0xFFF57C00)
val locationSelectUncheckedColor = Color(0xFF9E9E9E)

val favoriteListConfirmButtonFrameColor = Color(0xFFEEEEEE)
val favoriteListQuestionButtonColor = Color(0xFF43A047)
val favoriteListQuestionButtonFontColor = Color(0xFFFFFFFF)

val inquiryButtonColor = Color(0xFF43A047)
val showDetailButtonColor = Color(0xFFF57C00)
val showDetailButtonText = Color(0xFFFFFFFF)
val showDetailButtonBackGround = Color(0xFFFFFFFF)

val selectedInteractiveSearchButton = Color(0xFFF57C00)
val selectedInteractiveSearchButtonBackGround = Color(0xFFFFF3E0)
val unSelectedInteractiveSearchButtonBack = Color(0xFF616161)
val unSelectedInteractiveSearchButtonOutline = Color(0xFFBDBDBD)
val unSelectedInteractiveSearchButtonRipple = Color(0xFFE0E0E0)
