package com.calralix.myhome.rent.scenes.components

/** What NetworkAlertMessageDialog shows: a progress overlay, nothing, or the network error. */
sealed class NetworkAlertMessageDialogUiState {
    object Loading : NetworkAlertMessageDialogUiState()
    object Success : NetworkAlertMessageDialogUiState()
    object Failed : NetworkAlertMessageDialogUiState()
}
