/*
 * Stop-button handler for the notification setting dialog. It sends the Default UI event. If the
 * fragment has homeInfo, it also sets that group's favorite-attention notifiable flag to true and
 * logs tracking event 247.
 */
package com.calralix.myhome.rent.scenes.home_detail

class HomeDetailNativeFragmentFavoriteSettingNotifyAction(private val fragment: HomeDetailNativeFragment
) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendUiEvent(HomeDetailNativeUiEvent.Default)

        // With no homeInfo, only the UI event is sent, so neither the flag update nor the tracking
        // event happens.
        fragment.homeInfo?.let { homeInfo ->
            fragment.mainActivityViewModel.setFavoriteAttentionNotifiable(homeInfo.groupID, true)

            fragment.treasure?.sendTDEventNew(
                247,
                "action",
                "プッシュ通知",
                "該当物件での通知を止める",
                "",
                "お気に入り物件詳細",
                homeInfo.psid,
                homeInfo.groupID,
                ""
            )
        }
    }
}
