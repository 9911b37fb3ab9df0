package com.calralix.myhome.rent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.Favorite
import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

// View model shared with the main activity: hides homes, judges home lists
// for hidden and favorite homes, and migrates favorites.
class MainActivitySharedViewModel(
    private val favoriteGetUsecaseNonFlow: FavoriteGetNonFlowUsecase
) : ViewModel() {

    internal var numberOfCommunicationForMigrate: Int? = null

    /**
     * With no replay or buffer, a value emitted while nothing is collecting is lost.
     */
    private val _hiddenHomeModel: MutableSharedFlow<HiddenHomeModel> = MutableSharedFlow()

    /**
     * Holds the latest list, starting at null. An equal list emitted again does not notify
     * collectors.
     */
    private val _homeInfoListUsedToJudgeHidden: MutableStateFlow<List<HomeInfo>?> =
        MutableStateFlow(null)

    private val _hiddenHomeDeleteQuery: MutableSharedFlow<String> = MutableSharedFlow()

    private val _homeInfoListUsedToJudgeFavorite: MutableSharedFlow<List<HomeInfo>?> =
        MutableSharedFlow()

    private val _favoriteMigrationJudgeQuery: MutableSharedFlow<FavoriteMigrationQuery> =
        MutableSharedFlow()

    fun hideHome(hiddenHome: HiddenHomeModel) {
        viewModelScope.launch {
            // The home is emitted 200 ms after the call, and never if the view model is cleared
            // first.
            delay(200L)
            _hiddenHomeModel.emit(hiddenHome)
        }
    }

    fun judgeHomeInfoListContainsHiddenHome(homeInfoList: List<HomeInfo>) {
        viewModelScope.launch {
            _homeInfoListUsedToJudgeHidden.emit(homeInfoList)
        }
    }

    fun judgeHomeInfoListContainsFavoriteHome(homeInfoList: List<HomeInfo>) {
        viewModelScope.launch {
            _homeInfoListUsedToJudgeFavorite.emit(homeInfoList)
        }
    }

    fun redisplayHiddenHome(groupId: String, withDelay: Boolean) {
        viewModelScope.launch {
            redisplayHiddenHomeJob(withDelay, this@MainActivitySharedViewModel, groupId)
        }
    }

    fun redisplayHiddenHomeInMap(groupId: String) {
        viewModelScope.launch {
            // Same as above, with a 500 ms delay.
            delay(500)
            _hiddenHomeDeleteQuery.emit(groupId)
        }
    }

    fun judgeFavoriteMigration(query: FavoriteMigrationQuery) {
        Timber.d("お気に入りマイグレーション実施判定を行います")
        viewModelScope.launch {
            _favoriteMigrationJudgeQuery.emit(query)
        }
    }

    fun migrateFavoriteFileToDB(favoriteList: List<Favorite>) {
        // An empty list skips the file-to-DB step and goes straight to the DB migration, leaving
        // the chunk count unchanged.
        if (favoriteList.isEmpty()) {
            migrateFavoriteInDB()
            return
        }

        val homeIdList = favoriteList.map { HomeId.newInstance(it.psid) }
        //20件ごとに分割して処理
        val splitList = homeIdList.filterNotNull().chunked(20)
        // Counts the 20-item chunks before the job starts, so the count is already set when it
        // runs. For example, 45 valid ids give chunks of 20, 20 and 5, so the count is 3. Ids that
        // come back null are dropped and not counted.
        numberOfCommunicationForMigrate = splitList.size
        viewModelScope.launch {
            migrateFavoriteFileToDBJob(splitList, this@MainActivitySharedViewModel)
        }
    }


    internal fun migrateFavoriteInDB() {
        Timber.d("お気に入りマイグレーションを実施します")

        viewModelScope.launch {
            val favoriteListNotEmitted = favoriteGetUsecaseNonFlow.execute(Unit)

            favoriteListNotEmitted.collect(migrateFavoriteInDBCollector(this@MainActivitySharedViewModel))
        }
    }

    fun migrateFavoriteDBToCloud() {
        Timber.d("お気に入り保存のクラウドへのマイグレーションを開始")
        viewModelScope.launch {
            val favoriteList = favoriteGetUsecaseNonFlow.execute(Unit)
            favoriteList.collect(migrateFavoriteDBToCloudCollector(this@MainActivitySharedViewModel))
        }
    }

    fun setFavoriteMigrationJudgeResult(result: FavoriteMigrationJudgeResult) {
        viewModelScope.launch {
            setFavoriteMigrationJudgeResultJob(result, this@MainActivitySharedViewModel)
        }
    }

}
