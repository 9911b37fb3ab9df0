package com.calralix.myhome.rent.scenes.components

// No-op callback used by the recommended home card preview.
private object HomeInfoCellKt_PreviewRecommendedHomeCard_1 : Function0<Unit> {
  /**
   * Empty body, so the preview card ignores any click action.
   */
  override fun invoke() {
  }
}
