/*
 * Holds the state of a child home list screen as a StateFlow and delivers one-off UI events
 * through a replaying SharedFlow. Each setter launches a coroutine in viewModelScope that swaps in
 * a copy of the current state, so only the named field changes. Already-read home IDs come from a
 * use-case flow, and the state is updated for each Ok result it emits. A HomeInfoParent can also
 * be serialized to a private file by onSavedInstance and read back once by
 * loadSavedHomeInfoParent, which deletes the file after a successful read.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.already_read_home_get.AlreadyReadHomeIdsGetUsecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfoParent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class ChildHomeListViewModel @Inject constructor(
    private val alreadyReadHomeIdsGetUsecase: AlreadyReadHomeIdsGetUsecase
) : ViewModel() {
    /**
     * Placeholder values that stay in place until setInitialListState replaces the whole state.
     */
    private val _uiState: MutableStateFlow<ChildHomeListState> =
        MutableStateFlow(
            ChildHomeListState(
                0,
                null,
                false,
                emptyList(),
                emptyList(),
                UserModel(""),
                isTablet = false,
                isParentExpired = false
            )
        )
    val uiState: StateFlow<ChildHomeListState> = _uiState.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes later, such as after recreation, still receive
     * the latest event. DROP_OLDEST means emit never suspends, and a newer event replaces an
     * unconsumed one.
     */
    private val _uiEvent: MutableSharedFlow<ChildHomeListUiEvent> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val uiEvent: SharedFlow<ChildHomeListUiEvent> = _uiEvent.asSharedFlow()

    /**
     * イベント
     */
    fun sendUiEvent(uiEvent: ChildHomeListUiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    /**
     * 初期状態の設定
     */
    fun setInitialListState(initialChildHomeListState: ChildHomeListState) {
        viewModelScope.launch {
            // Replaces every field, so values set earlier by the other setters are overwritten.
            _uiState.update { initialChildHomeListState }
        }
    }

    /**
     * お気に入りを登録したユーザー数の更新
     */
    fun updateTotalUsersRegisteringFavorite(totalUsers: Int) {
        viewModelScope.launch {
            // update retries the copy if another coroutine changed the state in the meantime, so
            // concurrent setters do not lose each other's fields.
            _uiState.update { currentState ->
                currentState.copy(totalUsersRegisteringFavorite = totalUsers)
            }
        }
    }

    /**
     * 既読の家IDリストの更新
     */
    fun updateAlreadyReadHomeIdsList() {
        viewModelScope.launch {
            // Collection lasts as long as the flow emits or until the ViewModel is cleared, and
            // calling this again starts another collector. Error results are ignored and keep the
            // previous list.
            alreadyReadHomeIdsGetUsecase.execute(Unit).collect { result ->
                if (result is Ok) {
                    _uiState.update { currentState ->
                        currentState.copy(alreadyReadHomeIdsList = result.value)
                    }
                }
            }
        }
    }

    /**
     * お気に入り済みの家IDリストの更新
     */
    fun setFavoriteState(favoritePsidList: List<HomeId>) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(
                    favoritePsidList = favoritePsidList
                )
            }
        }
    }

    fun setRegisteredTime(registeredTime: String) {
        viewModelScope.launch {
            _uiState.update { currentState ->
                currentState.copy(
                    registeredTime = registeredTime
                )
            }
        }
    }

    companion object {
        private const val SAVED_HOME_INFO_PARENT_FILE = "ChildHomeInfoList_Parent.dat"
    }

    /**
     * 保存済みの家情報を読み込み、読み込み後にファイルを削除する
     */
    fun loadSavedHomeInfoParent(context: Context): HomeInfoParent? {
        // Runs on the calling thread, unlike the save, which moves to Dispatchers.IO.
        try {
            val fis = context.openFileInput(SAVED_HOME_INFO_PARENT_FILE)
            val homeInfoParent = fis.use {
                val ois = ObjectInputStream(fis)
                // The stored object must be a HomeInfoParent. A missing file, a failed read or a
                // failed cast all land in the catch and return null.
                val obj = ois.readObject()
                ois.close()
                obj as HomeInfoParent
            }

            // Reached only after a successful read, so a file that fails to read stays on disk.
            context.deleteFile(SAVED_HOME_INFO_PARENT_FILE)

            return homeInfoParent
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }

    fun onSavedInstance(context: Context, homeInfoParent: HomeInfoParent) {
        // The caller does not wait for the write to finish.
        viewModelScope.launch {
            saveHomeInfoParent(context, homeInfoParent)
        }
    }

    private suspend fun saveHomeInfoParent(context: Context, homeInfoParent: HomeInfoParent) =
        withContext(
            Dispatchers.IO
        ) {
            try {
                // MODE_PRIVATE overwrites any earlier file with the same name.
                val fos = context.openFileOutput(SAVED_HOME_INFO_PARENT_FILE, Context.MODE_PRIVATE)
                try {
                    fos.use {
                        val oos = ObjectOutputStream(fos)
                        oos.writeObject(homeInfoParent)
                        oos.close()
                    }
                } catch (e: Exception) {
                    // Removes a partly written file so a later load does not read a truncated
                    // object, then rethrows so the outer catch logs it.
                    context.deleteFile(SAVED_HOME_INFO_PARENT_FILE)
                    throw e
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
}
