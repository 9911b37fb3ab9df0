package com.calralix.myhome.rent.scenes.home_detail

class HomeDetailNativeFragmentFavoriteSettingCancelAction(private val fragment: HomeDetailNativeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.sendUiEvent(HomeDetailNativeUiEvent.Default)

        // Tracking is sent even without homeInfo; PSID and groupID then fall back to empty
        // strings.
        fragment.treasure?.sendTDEventNew(
            id = 248,
            actionType = "action",
            category1 = "プッシュ通知",
            category2 = "通知設定キャンセル",
            category3 = "",
            screenName = "お気に入り物件詳細",
            EventType = fragment.homeInfo?.PSID ?: "",
            PV = fragment.homeInfo?.groupID ?: "",
            UserID = ""
        )
    }
}
