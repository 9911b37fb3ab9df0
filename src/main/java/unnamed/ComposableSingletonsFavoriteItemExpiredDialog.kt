package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

// Content of the dialog's OK text button
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.dialog_ok),
        color = dialogSettingButtonColor,
        fontSize = 17.sp,
    )
}

// Preview content showing the dialog with dummy data
internal val lambda2: @Composable () -> Unit = {
    FavoriteItemExpiredDialog(
        homeInfo = HomeInfo.createDummyInstance(""),
        true,
        {},
    )
}
