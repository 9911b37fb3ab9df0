/*
 * Handles OK on the JudgeExpired dialog: on the primary detail screen it hides the dialog, then
 * pops the back stack; otherwise it calls clickHomeOptionItem.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal class JudgeExpiredDialogDismiss(
    private val fragment: HomeDetailNativeFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.isPrimaryDetailScreen) {
            fragment.setUpJudgeExpiredHomeDetailErrorDialog(isShown = false)
            fragment.homeDetailExpiredJudgeViewModel.onPopBackStack()
        } else {
            fragment.clickHomeOptionItem()
        }
    }
}
