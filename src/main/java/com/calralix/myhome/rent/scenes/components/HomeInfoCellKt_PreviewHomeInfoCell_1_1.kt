package com.calralix.myhome.rent.scenes.components

// No-op callback used by the home info cell preview.
private object HomeInfoCellKt_PreviewHomeInfoCell_1_1 : Function0<Unit> {
  /**
   * Does nothing, so taps in the preview have no effect.
   */
  override fun invoke() {
  }
}
