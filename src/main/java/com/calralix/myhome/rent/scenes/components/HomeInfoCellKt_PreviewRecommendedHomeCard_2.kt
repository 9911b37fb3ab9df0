package com.calralix.myhome.rent.scenes.components

// No-op callback used by the recommended home card preview.
private object HomeInfoCellKt_PreviewRecommendedHomeCard_2 : Function0<Unit> {
  /**
   * Empty body, so invoking this callback in preview changes nothing.
   */
  override fun invoke() {
  }
}
