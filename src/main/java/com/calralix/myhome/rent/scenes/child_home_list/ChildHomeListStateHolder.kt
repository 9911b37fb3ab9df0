/*
 * Connects the child home list composable to two view models. ChildHomeListViewModel owns the list
 * state. FavoriteViewModel handles favourite changes and the count of users holding a favourite,
 * and the uiState getter copies that count into the list model. Favourite operations read the
 * rooms and favourite ids from the list model's current value, then write the new id list back
 * through setFavoriteState.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.extension.getActivity
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel

@Composable
fun rememberChildHomeListState(
    model: ChildHomeListViewModel = hiltViewModel(),
    favoriteModel: FavoriteViewModel = hiltViewModel()
): ChildHomeListStateHolder {
    val context = LocalContext.current
    // remember has no keys, so the first context and models are kept for as long as this call site
    // stays in the composition.
    return remember {
        ChildHomeListStateHolder(
            context,
            model,
            favoriteModel
        )
    }
}

/**
 * State of the child home list for its composable: the list state lives in the view model, and
 * favourite operations and counts go through the favourite view model.
 */
class ChildHomeListStateHolder(
    private val context: Context,
    private val model: ChildHomeListViewModel,
    private val favoriteModel: FavoriteViewModel,
) {
    val uiState: ChildHomeListState
        @Composable get() {
            val totalUsers = favoriteModel.totalUsersRegisteringFavorite.collectAsState().value
            // Keyed on the count, so the list model is updated once per new value rather than on
            // every recomposition.
            LaunchedEffect(totalUsers) { model.updateTotalUsersRegisteringFavorite(totalUsers) }
            return model.uiState.collectAsState().value
        }

    val uiEvent: ChildHomeListUiEvent
        /**
         * Default is the value returned until the event flow emits.
         */
        @Composable get() = model.uiEvent.collectAsState(ChildHomeListUiEvent.Default).value

    fun sendUiEvent(uiEvent: ChildHomeListUiEvent) = model.sendUiEvent(uiEvent)

    fun initializeChildHomeListState(initialChildHomeListState: ChildHomeListState) {
        // The initial state is set first, and the read-id refresh runs after it.
        model.setInitialListState(initialChildHomeListState)
        model.updateAlreadyReadHomeIdsList()
    }

    fun setRegisteredTime(registeredTime: String) = model.setRegisteredTime(registeredTime)

    /**
     * Marks the rooms of the shown group that are favourites, and asks how many users hold the
     * group as a favourite.
     */
    fun updateFavoriteButtonState(groupId: String?) {
        // Returns early with no change while the state has no parent group.
        val rooms = model.uiState.value.homeInfoParent?.childHomeInfo ?: return
        // The shared view model is scoped to the hosting activity, and a context that is not a
        // ComponentActivity leaves everything unchanged.
        val activity = context.getActivity() as? ComponentActivity ?: return
        val shared = ViewModelProvider(activity)[MainActivitySharedViewModel::class.java]
        // Rooms the shared model does not report as favourites are dropped, and so are psids that
        // HomeId.newInstance rejects; for example, 5 rooms with 2 favourites give a 2-id list.
        model.setFavoriteState(rooms.filter { shared.isFavoriteHome(it.psid) }.mapNotNull { HomeId.newInstance(it.psid) })
        // A null groupId skips the count request.
        groupId?.let { HomeGroupId.new(it) }?.let { favoriteModel.updateTotalUsersRegisteringFavorite(it) }
    }

    /**
     * isRegister is the room's state before the tap: a favourite is removed, any other room added.
     */
    fun onTappedChildFavoriteButton(homeInfo: HomeInfo, user: UserModel, isRegister: Boolean) {
        val favorites = model.uiState.value.favoritePsidList
        // A psid that gives no HomeId ends the tap with neither model changed.
        val homeId = HomeId.newInstance(homeInfo.psid) ?: return
        if (isRegister) {
            favoriteModel.removeFavorite(user, homeInfo)
            // List minus drops only the first equal id, and plus below appends without checking
            // for an existing one.
            model.setFavoriteState(favorites - homeId)
        } else {
            favoriteModel.addFavorite(user, homeInfo)
            model.setFavoriteState(favorites + homeId)
        }
    }
}
