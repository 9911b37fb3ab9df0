/*
 * Thin suspend wrappers, each delegating one collection to a fragment observer or to a consumer or
 * job object built around the fragment. Each returns whatever its delegate returns. The fragment
 * launches each wrapper on its own, so one collection suspending does not hold up the others.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import kotlinx.coroutines.CoroutineScope

// The flows FavoriteListFragment collects while its view is started, one function a launch.

internal suspend fun collectMainActivityViewModel1(fragment: FavoriteListFragment) =
    fragment.observeHasUpdatedFavorite()

internal suspend fun collectMainActivityViewModel2(fragment: FavoriteListFragment) =
    fragment.observeSortedSearchHomeList()

internal suspend fun collectMainActivityViewModel3(fragment: FavoriteListFragment) =
    fragment.observeHomeInfoOfExpiredFavoriteAttention()

/**
 * A new consumer object is built on every call, so calling a wrapper twice gives two independent
 * collectors.
 */
internal suspend fun collectFavoriteListUiState1(fragment: FavoriteListFragment) =
    UiEventConsumer(fragment).consume()

internal suspend fun collectFavoriteListUiState2(fragment: FavoriteListFragment) =
    MigrationJudgeResultConsumer(fragment).consume()

/**
 * The collection jobs follow the same pattern: a fresh object per call, wrapping the fragment.
 */
internal suspend fun collectFavoriteViewModel1(fragment: FavoriteListFragment) =
    OperationResultCollectionJob(fragment).collectOperationResult()

internal suspend fun collectFavoriteViewModel2(fragment: FavoriteListFragment) =
    FavoriteInquiryUrlCollectionJob(fragment).collectInquiryUrl()

internal suspend fun collectFavoriteViewModel3(fragment: FavoriteListFragment) =
    SuggestStateCollectionJob(fragment).collectSuggestState()

internal suspend fun collectFavoriteViewModel4(fragment: FavoriteListFragment) =
    InquiredHomesCollectionJob(fragment).collectInquiredHomes()

/**
 * The three inquiry-button wrappers each own one consumer; none of them shares state with another.
 */
internal suspend fun collectInquiryButton1(fragment: FavoriteListFragment) =
    MailIconVisibilityConsumer(fragment).consume()

internal suspend fun collectInquiryButton2(fragment: FavoriteListFragment) =
    QuestionButtonsConsumer(fragment).consume()

internal suspend fun collectInquiryButton3(fragment: FavoriteListFragment) =
    MoveToTabletInquiryConsumer(fragment).consume()

// Stops at the first login result (FavoriteMigrationCollector cancels the scope).
internal suspend fun CoroutineScope.collectFavoriteMigration(fragment: FavoriteListFragment) =
    collectLoginResult(fragment)
