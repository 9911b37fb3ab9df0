/*
 * Shows a modal dialog that asks the user to allow notifications, with a title, an illustration,
 * an explanation and one button. Its visibility is local state that starts as shown. Tapping the
 * button hides the dialog and then calls the caller's onClickSetting callback. The preview renders
 * it inside the app theme with a callback that does nothing.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun NotificationPermissionTutorialDialog(
    modifier: Modifier = Modifier,
    onClickSetting: () -> Unit
) {
    // The state is held with remember, so it survives recomposition but resets to true if this
    // composable leaves the composition and comes back.
    var isShown by remember { mutableStateOf(true) }

    // Once the button sets the flag to false, nothing is emitted, which removes the dialog from
    // the screen.
    if (isShown.not()) return

    // The empty dismiss handler ignores back presses and taps outside the dialog, so the button is
    // the only way to close it.
    Dialog(
        onDismissRequest = {}
    ) {
        // The caller's modifier is applied to the dialog's content column, not to the dialog
        // window.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(R.string.request_notification_permission_matter_of_speed),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The image reuses the title string as its accessibility description, and Crop fills
            // the 260 by 172 box and clips any overflow.
            Image(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .height(172.dp)
                    .width(260.dp),
                painter = painterResource(R.drawable.ic_encourage_allow_notification_permission),
                contentDescription = stringResource(R.string.request_notification_permission_matter_of_speed),
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.request_notification_permission_encourage_allow_permission),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            // The dialog is hidden before onClickSetting runs, so it is already closing when the
            // callback acts.
            Button(
                onClick = {
                    isShown = false
                    onClickSetting()
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                    containerColor = colorResource(id = R.color.onboarding_tutorial_next_button_background)
                ),
                modifier =
                Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp)
                    .height(50.dp)
                    .width(280.dp),
                content = RequestNotificationPermissionDialogSingletons.lambda1,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNotificationPermissionTutorialDialog() {
    MyHomeRentTheme {
        // The trailing lambda is the onClickSetting callback, and the modifier keeps its default
        // value.
        NotificationPermissionTutorialDialog { }
    }
}
