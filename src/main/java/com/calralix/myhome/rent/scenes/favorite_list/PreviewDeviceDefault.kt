package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * 標準端末でのプレビュー
 */
@Preview(showBackground = true, device = Devices.DEFAULT)
annotation class PreviewDeviceDefault
