/*
 * Builds the property-detail table for one house. HomeDetailInfoCompose reads HouseData fields in
 * a fixed order and turns each field that is present into a label/value pair. It then draws a
 * heading and one HomeDetailInfoContent row per pair, shading every second row. A null field drops
 * its row, and several fields replace an empty string with the "－" placeholder. The
 * residence-insurance and term-of-validity rows are added on every path, so the table always has
 * at least two rows.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.model.home_detail_info.HouseData

/**
 * Used as a layout weight, not as a font setting. Against the label's weight of 1f, the value
 * column gets 1.5 / 2.5 = 60% of the row width and the label gets 40%.
 */
private const val HOME_DETAIL_INFO_CONTENT_FONT_WEIGHT: Float = 1.5f

@Composable
fun HomeDetailInfoCompose(houseData: HouseData) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Rebuilt from scratch on every composition because it is not remembered. Labels come from
        // stringResource, which needs the composable scope, so the list is filled here. The order
        // of the add calls is the order the rows appear on screen.
        val contentList = mutableListOf<Pair<String, String>>()

        // A null value omits the row entirely. An empty string still gets a row, with "－" as its
        // value. For example, "" shows "－" and "RC" shows "RC".
        val buildingConstruction = houseData.buildingConstruction
        buildingConstruction?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_building_construction),
                    buildingConstruction.ifEmpty { "－" })
            )
        }

        val detailLayout = houseData.detailLayout
        detailLayout?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_detail_layout), detailLayout.ifEmpty { "－" }
                )
            )
        }

        // Shown as given, with no placeholder, so an empty string produces a row with a blank
        // value cell.
        val unitAmount = houseData.unitAmount
        unitAmount?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_unit_amount),
                    it
                )
            )
        }

        // From here to the security-money row, each present value is shown unchanged and any empty
        // value stays blank.
        houseData.balconyArea?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_balcony_area),
                    houseData.balconyArea!!
                )
            )
        }

        houseData.direction?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_direction),
                    houseData.direction!!
                )
            )
        }
        houseData.renewalFee?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_renewal_fee),
                    houseData.renewalFee!!
                )
            )
        }
        houseData.depreciation?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_depreciation),
                    houseData.depreciation!!
                )
            )
        }
        houseData.securityMoney?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_security_money),
                    houseData.securityMoney!!
                )
            )
        }

        // For the ATHOME provider, insurance is split into three rows: type, period and premium,
        // each falling back to "－". Every other provider gets a single insurance row holding the
        // combined residenceTypeAndPremium value as given. Either way, at least one insurance row
        // exists.
        if (ProviderEnum.ATHOME.provider == houseData.propertyProvider) {
            houseData.apply {
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_residence_insurance),
                        residenceType.ifEmpty { ("－") }
                    )
                )
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_residence_insurance_period),
                        residenceInsurance.ifEmpty { ("－") }
                    )
                )
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_residence_insurance_premium),
                        premium.ifEmpty { ("－") }
                    )
                )
            }
        } else {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_residence_insurance),
                    houseData.residenceTypeAndPremium
                )
            )
        }

        // Like the rows before the insurance block, these rows appear only when the field is
        // non-null and show its text unchanged.
        houseData.suretyCompany?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_surety_company),
                    houseData.suretyCompany
                )
            )
        }

        houseData.expenditure?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_expenditure),
                    houseData.expenditure
                )
            )
        }

        houseData.scheduledDate?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_scheduled_date),
                    houseData.scheduledDate!!
                )
            )
        }

        houseData.currentStatus?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_current_status),
                    houseData.currentStatus
                )
            )
        }

        // Follows the same empty-to-"－" rule as building construction and detail layout.
        val conservator = houseData.conservator
        conservator?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_conservator),
                    conservator.ifEmpty { "－" }
                )
            )
        }

        houseData.parking?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_parking),
                    houseData.parking
                )
            )
        }

        houseData.transactionType?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_transaction_type),
                    houseData.transactionType
                )
            )
        }
        // Multi-entry lists become one value with a line break between entries, so the value cell
        // grows to several lines. For example, ["bath", "kitchen"] becomes "bath\nkitchen". An
        // empty list joins to "", which leaves a blank cell.
        val reformingList = houseData.reformingList
        reformingList?.let {
            // A list holding only the placeholder is shown as a single placeholder
            if (reformingList.toString() == "[－]") {
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_reforming),
                        "－"
                    )
                )
            } else {
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_reforming),
                        it.joinToString("\n")
                    )
                )
            }
        }

        houseData.renovationAction?.let {
            // The renovation row is left out for the "jsee" provider even when the value is
            // present. All other providers show it.
            if (houseData.propertyProvider != "jsee") {
                contentList.add(
                    Pair(
                        stringResource(R.string.item_home_detail_title_renovation_action),
                        houseData.renovationAction
                    )
                )
            }
        }

        houseData.facilities?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_facilities),
                    houseData.facilities
                )
            )
        }

        houseData.contractPeriod?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_contract_period),
                    houseData.contractPeriod
                )
            )
        }

        houseData.condition?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_condition),
                    houseData.condition
                )
            )
        }

        houseData.anotherInfo?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_another_info),
                    houseData.anotherInfo
                )
            )
        }

        // Property ID and disclosure date use the lambda parameter directly. Both appear only when
        // non-null.
        houseData.propertyId?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_property_id),
                    it
                )
            )
        }

        houseData.disclosureDate?.let {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_disclosure_date),
                    it
                )
            )
        }

        // A fallback chain under one label. A non-empty termOfValidity wins, otherwise a non-empty
        // nextUpdateInfo is used, and otherwise "－" is shown. Because every branch adds a row,
        // this row is always present and always last.
        if (!houseData.termOfValidity.isNullOrEmpty()) {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_term_of_validity),
                    houseData.termOfValidity
                )
            )
        } else if (!houseData.nextUpdateInfo.isNullOrEmpty()) {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_term_of_validity),
                    houseData.nextUpdateInfo
                )
            )
        } else {
            contentList.add(
                Pair(
                    stringResource(R.string.item_home_detail_title_term_of_validity),
                    "－"
                )
            )
        }

        // The heading is emitted before the rows, so it sits at the top of the Column above the
        // first pair.
        Text(
            text = stringResource(R.string.item_home_detail_title),
            modifier = Modifier
                .padding(start = 16.dp),
            fontSize = 20.sp,
            textAlign = TextAlign.Start
        )

        
        // Shading depends on list position, not on which field a row holds. Index 0 is plain, 1 is
        // shaded, 2 is plain, and so on. If optional rows are dropped, a given field can change
        // stripe from one house to the next.
        contentList.forEachIndexed { index, pair ->
            if (index % 2 == 0) {
                HomeDetailInfoContent(titleText = pair.first, contentText = pair.second)
            } else {
                HomeDetailInfoContent(
                    titleText = pair.first,
                    contentText = pair.second,
                    modifier = Modifier.background(
                        colorResource(R.color.home_detail_native_rows)
                    )
                )
            }
        }
    }
}

/**
 * Draws a single label/value line with two weighted Text cells. The caller's modifier is applied
 * before the vertical padding, so a background passed in also covers the 8dp padding above and
 * below the text. Both cells align to the top, so a short label stays level with the first line of
 * a long, wrapped value.
 */
@Composable
private fun HomeDetailInfoContent(
    titleText: String,
    contentText: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label takes the 1f share and keeps a 16dp inset from the start edge, matching the
        // heading's inset. Long labels wrap inside their 40% column rather than pushing the value
        // aside.
        Text(
            text = titleText,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = colorResource(R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
        // The value takes the larger weighted share and keeps a 16dp inset from the end edge.
        // Values containing line breaks, such as the joined reforming list, render on several
        // lines here.
        Text(
            text = contentText,
            modifier = Modifier
                .weight(HOME_DETAIL_INFO_CONTENT_FONT_WEIGHT)
                .padding(end = 16.dp),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
    }
}
