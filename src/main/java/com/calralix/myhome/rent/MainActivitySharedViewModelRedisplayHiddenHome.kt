package com.calralix.myhome.rent

/**
 * 非表示物件を再表示する
 * @param withDelay 再表示アニメーションを表示中として扱うか
 * @param groupId 再表示する物件のグループID
 */
suspend fun MainActivitySharedViewModel.redisplayHiddenHomeJob(
    withDelay: Boolean,
    groupId: String
) {
    // Only sets the flag; false leaves any earlier value unchanged.
    if (withDelay) {
        isRedisplayAnimBeingDisplayed = true
    }
    _hiddenHomeDeleteQuery.emit(groupId)
}
