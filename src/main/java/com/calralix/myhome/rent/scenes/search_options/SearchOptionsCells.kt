package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel

// Cost-option block of the search options screen: the minimum and maximum price spinners,
// the option rows and the checkboxes for fees, deposit and key money.
@Composable
fun CostOptionsSelect(
    modifier: Modifier,
    currentCost: CheckedCost,
    currentCondition: CostSearchConditionModel,
    minTitles: List<String> = stringArrayResource(R.array.array_money_min_title).toList(),
    minValues: List<String> = stringArrayResource(R.array.array_money_min_value).toList(),
    maxTitles: List<String> = stringArrayResource(R.array.array_money_max_title).toList(),
    maxValues: List<String> = stringArrayResource(R.array.array_money_max_value).toList(),
    onChange: (CostSearchConditionModel) -> Unit,
) {
    // Index of the title matching the current value, or null when none matches
    val minSelected = minTitles.mapIndexed { index, title -> Pair(index, title) }
        .firstOrNull { it.second == currentCost.min }?.first
    val maxSelected = maxTitles.mapIndexed { index, title -> Pair(index, title) }
        .firstOrNull { it.second == currentCost.max }?.first
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(stringResource(id = R.string.title_money))
        SearchOptionsCellOption(
            modifier = Modifier,
            icon = R.drawable.category_rent,
            title = stringResource(R.string.category_money_rent_low)
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The spinner shows R.array.array_money_min_title itself, so a position indexes
            // minTitles and minValues correctly only while both lists keep that array's order and
            // length. When no title matches the current value, the spinner falls back to position
            // 0.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                valueArrayId = R.array.array_money_min_title,
                selectedIndex = minSelected ?: 0,
                onItemSelected = { _, _, position, _ ->
                    if (position == 0) {
                        // Position 0 clears the lower bound instead of building an option from the
                        // first entry.
                        currentCondition.updateMin(null)
                    } else {
                        // The ID is the spinner position padded to two digits. For example,
                        // position 3 gives "03" and position 12 stays "12".
                        val min = RentSearchOptionModel(
                            id = RentSearchOptionModel.ID(
                                position.toString().padStart(2, '0')
                            ),
                            title = minTitles[position],
                            value = minValues[position],
                            queryType = QueryType.MIN
                        )
                        // currentCondition is changed in place, and that same instance is passed
                        // to onChange.
                        currentCondition.updateMin(min)
                    }
                    onChange(currentCondition)
                },
                onNothingSelected = { }
            )
        }
        SearchOptionsCellOption(
            modifier = Modifier,
            title = stringResource(R.string.category_money_rent_up)
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The same rules as the minimum spinner apply here, using the max title array with
            // maxTitles and maxValues.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                valueArrayId = R.array.array_money_max_title,
                selectedIndex = maxSelected ?: 0,
                onItemSelected = { _, _, position, _ ->
                    if (position == 0) {
                        // Position 0 clears the upper bound.
                        currentCondition.updateMax(null)
                    } else {
                        val max = RentSearchOptionModel(
                            id = RentSearchOptionModel.ID(
                                position.toString().padStart(2, '0')
                            ),
                            title = maxTitles[position],
                            value = maxValues[position],
                            queryType = QueryType.MAX
                        )
                        currentCondition.updateMax(max)
                    }
                    onChange(currentCondition)
                },
                onNothingSelected = { }
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The new flag is the negation of the displayed currentCost state, not the value the
        // checkbox reports, so a toggle always flips what the screen showed.
        SearchOptionsCellWithCheckBox(
            title = stringResource(R.string.category_money_management),
            isChecked = currentCost.isIncludeMaintenanceFee,
            onCheckedChange = {
                currentCondition.includeMaintenanceFee = !currentCost.isIncludeMaintenanceFee
                onChange(currentCondition)
            }
        )
        SearchOptionsCellWithCheckBox(
            title = stringResource(R.string.category_money_withoutDeposit),
            isChecked = currentCost.isDepositNone,
            onCheckedChange = {
                currentCondition.depositNone = !currentCost.isDepositNone
                onChange(currentCondition)
            }
        )
        SearchOptionsCellWithCheckBox(
            title = stringResource(R.string.category_money_withoutKeyMoney),
            isChecked = currentCost.isRewardNone,
            onCheckedChange = {
                currentCondition.rewardNone = !currentCost.isRewardNone
                onChange(currentCondition)
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
    // The divider sits outside the Column, so the passed modifier does not apply to it.
    Divider(thickness = 1.dp)
}
