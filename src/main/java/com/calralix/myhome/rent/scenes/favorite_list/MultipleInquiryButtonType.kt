/*
 * Models the three states of a per-home inquiry control: already inquired, carrying the inquiry
 * date; not yet inquired, carrying a checkbox's initial state and change callback; or not
 * supported. Every state carries a single-inquiry click handler and a mail icon visibility flag.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import java.time.ZonedDateTime

sealed class MultipleInquiryButtonType(
    val onClickSingleInquiry: () -> Unit,
    val mailIconVisibility: Boolean
) {
    class Inquired(
        val inquiredDate: ZonedDateTime,
        onClickSingleInquiry: () -> Unit,
        mailIconVisibility: Boolean
    ) : MultipleInquiryButtonType(onClickSingleInquiry, mailIconVisibility)

    class NotYetInquiry(
        val initialChecked: Boolean,
        val onChecked: (Boolean) -> Unit,
        onClickSingleInquiry: () -> Unit,
        mailIconVisibility: Boolean
    ) : MultipleInquiryButtonType(onClickSingleInquiry, mailIconVisibility)

    class NotSupported(
        onClickSingleInquiry: () -> Unit,
        mailIconVisibility: Boolean
    ) : MultipleInquiryButtonType(onClickSingleInquiry, mailIconVisibility)
}
