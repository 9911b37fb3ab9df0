/*
 * Holds five composable lambdas that the object's init block assigns once, when the object is
 * first accessed. The first two are 14sp button labels drawn from string resources. The other
 * three render DealerInfoFields, DealerButtons and DealerData with fixed sample values and empty
 * callbacks.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.white

// Shared composable lambdas for the dealer info buttons and previews.
object ComposableSingletonsDealerInfoFields {
  /**
   * These are lateinit because init assigns them; by the time a caller can read them, init has set
   * all five.
   */
  lateinit var lambda1: @Composable () -> Unit
  lateinit var lambda2: @Composable () -> Unit
  lateinit var lambda3: @Composable () -> Unit
  lateinit var lambda4: @Composable () -> Unit
  lateinit var lambda5: @Composable () -> Unit

  init {
    // The onPrimary colour is read from MaterialTheme during composition, so the label follows
    // whichever theme encloses it.
    lambda1 = {
      Text(
       text = stringResource(R.string.image_viewer_to_detail),
       color = MaterialTheme.colorScheme.onPrimary,
       fontSize=14.sp
      )
    }
    // This keeps the same colour and size as lambda1 so the two labels match; only the string
    // resource differs.
    lambda2 = {
      Text(
       text = stringResource(R.string.image_viewer_to_inquiry),
       color = MaterialTheme.colorScheme.onPrimary,
       fontSize=14.sp
      )
    }
    // A favorite with the inquiry button shown, with no-op callbacks.
    lambda3 = {
       DealerInfoFields(
          dealerName = "サンプル不動産",
          logoUrl = "https://images.example/img/logo.gif",
          isFavorite = true,
          visibilityOfShowInquiry = true,
          addFavorite = {},
          deleteFavorite = {},
          navigateToDetail = {},
          navigateToInquiry = {},
          modifier = Modifier
             .fillMaxWidth()
             .height(100.dp)
             .background(Color.Black),
          totalUsersRegisteringFavorite = 3,
       )
    }
    // The padding sets no bottom value, so the 44dp height holds the buttons plus 10dp above them.
    lambda4 = {
       DealerButtons(
          visibilityOfShowInquiry = true,
          navigateToDetail = {},
          navigateToInquiry = {},
          modifier = Modifier
             .fillMaxWidth()
             .height(44.dp)
             .padding(
                start = 14.dp,
                top = 10.dp, end = 15.dp
             ),
       )
    }
    // The background comes after the padding, so it fills only the inner area. The height comes
    // last, so the content is 17dp tall and the total is 17 + 9 + 12 = 38dp.
    lambda5 = {
       DealerData(
          dealerName = "athome",
          logoUrl = "https://developer.android.com/images/brand/Android_Robot.png",
          modifier = Modifier
             .fillMaxWidth()
             .padding(
                start = 18.dp,
                top = 9.dp,
                end = 15.dp,
                bottom = 12.dp
             )
             .background(white)
             .height(17.dp)
       )
    }
  }
}
