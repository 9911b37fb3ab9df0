/*
 * Shows a full-width bar that counts down to the expiry of termOfValidity, or an overdue message
 * once that time has passed. getExpiredTime turns the date string into milliseconds left. That
 * value is held as Compose state, and a coroutine lowers it each interval, which triggers
 * recomposition. Each recomposition splits the remaining value into days, hours, minutes and
 * seconds for a localized template.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.util.CMSDateUtil
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * countDownInterval is in milliseconds and sets both the tick delay and the amount subtracted per
 * tick.
 */
@Composable
fun HomeDetailCountDownTimerCompose(
    termOfValidity: String,
    countDownInterval: Long = 1000
) {

    // Computed only when this composable first enters composition; a later termOfValidity does not
    // reset the count.
    var countDownDuration by remember {
        mutableStateOf(
            getExpiredTime(termOfValidity)
        )
    }

    // Keyed on the counter itself, so every decrement relaunches the effect, and each launch
    // usually runs one tick before being replaced.
    LaunchedEffect(key1 = countDownDuration) {
        // Stops once the value is zero or below; a remainder such as 500 ms still waits a full
        // tick and ends at -500, which shows as overdue.
        while (countDownDuration > 0) {
            delay(countDownInterval)
            countDownDuration -= countDownInterval
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.home_detail_native_count_down_timer))
            .padding(top = 4.dp, bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Exactly zero still shows the timer with all fields at zero; only negative values show
        // the overdue text.
        val text =
            if (countDownDuration < 0) stringResource(id = R.string.home_detail_expire_overdue) else {
                // Example: 90061000 ms gives totalSeconds 90061, then seconds 1, minutes 1501 % 60
                // = 1, hour 90000 / 3600 % 24 = 1, day 86400 / 86400 = 1.
                val totalSeconds = (countDownDuration / 1000).toInt()
                val seconds = totalSeconds % 60
                val minutes = (totalSeconds - seconds) / 60 % 60
                val hour = (totalSeconds - seconds - (minutes * 60)) / 3600 % 24
                val day = (totalSeconds - seconds - (minutes * 60) - (hour * 3600)) / 86400

                // The fixed locale keeps the number formatting the same regardless of the device
                // setting.
                String.format(
                    Locale.JAPANESE,
                    stringResource(id = R.string.home_detail_timer),
                    day,
                    hour,
                    minutes,
                    seconds
                )
            }

        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            color = colorResource(id = R.color.text_primary_color),
            fontSize = 16.sp
        )
    }
}

private fun getExpiredTime(
    termOfValidity: String
): Long {
    val expiredDate = CMSDateUtil.convert(termOfValidity)
    val nowDate = Calendar.getInstance()
    // Negative when the expiry is already in the past.
    return (expiredDate.timeInMillis - nowDate.timeInMillis)
}
