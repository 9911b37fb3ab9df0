/*
 * Renders the company section of a home detail screen as a titled column of label/value rows.
 * HomeDetailCompanyCompose reads each nullable field of CompanyData and adds a row only when that
 * field is non-null, so missing data leaves no gap. Each row comes from one of three
 * HomeDetailCompanyContent overloads, picked by the arguments passed. The first is a plain row,
 * the second has a tappable value that calls onClickCompanyAddress, and the third appends the
 * regular holiday in parentheses to the business hours. Every row gives its label one third of the
 * width and its value two thirds.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.home_detail_info.CompanyData

/**
 * 業者情報画面
 */
@Composable
fun HomeDetailCompanyCompose(
    onClickCompanyAddress: ()-> Unit,
    companyData: CompanyData,
    modifier: Modifier = Modifier
) {
    // The horizontal 16dp padding is applied after the caller's modifier, so the title and every
    // row share the same inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
    ) {
        // タイトル
        Text(
            text = stringResource(R.string.item_home_company_title),
            fontSize = 20.sp,
            textAlign = TextAlign.Start,
        )

        // 会社名称
        companyData.companyName?.let { companyName ->
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_name),
                contentText = companyName
            )
        }

        // 会社住所
        companyData.companyAddress?.let { companyAddress ->
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_address),
                contentText = companyAddress,
                onClickContentTextListener = onClickCompanyAddress,
            )
        }

        // 営業時間 & 定休日
        companyData.companyBusinessHours?.let { companyBusinessHours ->
            val businessHoursContentText = companyBusinessHours.ifEmpty { "－" }
            // An empty business-hours string is shown as a dash, but the regular holiday is passed
            // through unchanged, including null. The holiday can only appear when business hours
            // are non-null.
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_business_hour),
                contentText = businessHoursContentText,
                metaTitleText = stringResource(R.string.item_home_company_title_regular_holiday),
                metaContentText = companyData.companyRegularHoliday,
            )
        }

        // 免許番号
        companyData.companyLicenseId?.let { companyLicenseId ->
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_company_license),
                contentText = companyLicenseId
            )
        }

        // 会社電話番号
        companyData.companyPhoneNumber?.let { companyPhoneNumber ->
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_phone_number),
                contentText = companyPhoneNumber
            )
        }

        // 組合名 & 公正取引協議会
        companyData.organizationName?.let { organizationName ->
            if (companyData.fairTradeAssociationName == null) {
                // The label resource depends on whether a fair trade association row will follow
                // this one.
                HomeDetailCompanyContent(
                    titleText = stringResource(R.string.item_home_company_title_only_organization_name),
                    contentText = organizationName
                )
            } else {
                HomeDetailCompanyContent(
                    titleText = stringResource(R.string.item_home_company_title_organization_name),
                    contentText = organizationName
                )
            }
        }

        // This row depends only on its own field, so it can appear even when organizationName is
        // null.
        companyData.fairTradeAssociationName?.let { fairTradeAssociationName ->
            HomeDetailCompanyContent(
                titleText = stringResource(R.string.item_home_company_title_fair_trade_association_name),
                contentText = fairTradeAssociationName
            )
        }
    }
}

/**
 * Plain row with the label and value side by side, and neither is clickable.
 */
@Composable
fun HomeDetailCompanyContent(
    titleText: String,
    contentText: String,
) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        // Weights 1 and 2 split the row's width 1:2. For example, a 300dp row gives the label
        // 100dp and the value 200dp, and longer text wraps within its share.
        Text(
            text = titleText,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
        )

        Text(
            text = contentText,
            modifier = Modifier.weight(2f),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Same layout as the plain row, but the value is drawn in the accent color and tapping it calls
 * onClickContentTextListener. The label is not clickable.
 */
@Composable
fun HomeDetailCompanyContent(
    titleText: String,
    contentText: String,
    onClickContentTextListener: () -> Unit
) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
    ) {
        Text(
            text = titleText,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
        )

        Text(
            text = contentText,
            modifier = Modifier
                .weight(2f)
                .clickable(onClick = onClickContentTextListener),
            color = colorResource(R.color.text_accent_color),
            fontSize = 15.sp,
            textAlign = TextAlign.Start,
        )
    }
}

@Composable
fun HomeDetailCompanyContent(
    titleText: String,
    contentText: String,
    metaTitleText: String,
    metaContentText: String?,
) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp)
    ) {
        Text(
            text = titleText,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )

        // A null holiday drops the parenthesized part entirely, whereas an empty one still shows
        // it with a dash.
        if (metaContentText == null) {
            Text(
                text = contentText,
                modifier = Modifier.weight(2f),
                fontSize = 15.sp,
                textAlign = TextAlign.Start
            )
        } else {
            // For example, contentText "10-18", metaTitleText "H" and metaContentText "" give
            // "10-18 (H:－)". No space follows the colon.
            val metaText = contentText + " ($metaTitleText:" + metaContentText.ifEmpty { "－" } + ")"
            Text(
                text = metaText,
                modifier = Modifier.weight(2f),
                fontSize = 15.sp,
                textAlign = TextAlign.Start,
            )
        }
    }
}
