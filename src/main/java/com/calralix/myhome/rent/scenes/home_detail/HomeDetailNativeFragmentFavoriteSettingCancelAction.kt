/*
 * Cancel handler for the notification setting dialog: sends the Default UI event, then sends
 * tracking event 248.
 */
package com.calralix.myhome.rent.scenes.home_detail

class HomeDetailNativeFragmentFavoriteSettingCancelAction(private val fragment: HomeDetailNativeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendUiEvent(HomeDetailNativeUiEvent.Default)

        // Nothing is logged when treasure is null; a null homeInfo gives empty strings for psid
        // and group ID.
        fragment.treasure?.sendTDEventNew(
            248,
            "action",
            "プッシュ通知",
            "通知設定キャンセル",
            "",
            "お気に入り物件詳細",
            fragment.homeInfo?.psid ?: "",
            fragment.homeInfo?.groupID ?: "",
            ""
        )
    }
}
