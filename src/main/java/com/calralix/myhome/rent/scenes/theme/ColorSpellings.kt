package com.calralix.myhome.rent.scenes.theme

import androidx.compose.ui.graphics.Color

// The capitalised spelling that the station list imports (a file of its own: on the JVM both
// spellings have the same getter name).
val DialogSettingButtonColor = dialogSettingButtonColor
val LocationSelectCheckedColor = locationSelectCheckedColor
val LocationSelectUncheckedColor = locationSelectUncheckedColor
val LocationSelectHeaderTextGrayColor = Color(0xFF757575)
val SupplementalInformationColor = Color(0xFF757575)
