/*
 * Builds the screen where a user edits an inquiry question and chooses which favorite homes
 * receive it, split into homes that fit the question's criteria and homes that do not. The
 * stateful SelectQuestionTarget seeds a state holder once from initialUiState, reads the question
 * and checked IDs from it, and turns the stateless overload's events into calls on that holder.
 * The stateless overload lays out a LazyColumn holding the question item and both home sections,
 * with a confirm bar drawn over its bottom edge. It owns two error flags: the question item is
 * given the text error flag to write, and the confirm bar sets the selection error when no home is
 * checked. Confirm reaches the caller only when both flags are clear, and it passes the question
 * plus the fit-section IDs followed by the not-fit IDs, where each ID is a HomeInfo's psid.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.HomeInfoCell
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.favoriteListConfirmButtonFrameColor
import com.calralix.myhome.rent.scenes.theme.favoriteListQuestionButtonColor
import com.calralix.myhome.rent.scenes.theme.screenBackground
import com.calralix.myhome.rent.scenes.theme.white

import org.json.JSONObject

/**
 * Upper bound on the question length, counted after line breaks are removed and measured with
 * String.length, so in UTF-16 units. A 100-character text passes and a 101-character text raises
 * the over-length error. The text is never cut to this limit; only the error flag changes.
 */
private const val MAX_QUESTION_LENGTH = 100

// ================================================================================
//// Stateful
// ================================================================================
@Composable
fun SelectQuestionTarget(
    modifier: Modifier,
    isTablet: Boolean = false,
    initialUiState: State<SelectQuestionTargetUiState>,
    homeInfosFitCriteria: State<List<HomeInfo>>,
    homeInfosNotFitCriteria: State<List<HomeInfo>>,
    selectQuestionTargetState: SelectQuestionTargetState = rememberSelectQuestionTargetState(),
    showConfirm: (successType: FavoriteInquiryButtonModel, checkedHomes: List<String>) -> Unit
) {
    // Every callback below reads this value as captured in the current composition, so toggles and
    // confirm work from the checked lists the screen is showing.
    val uiState = selectQuestionTargetState.uiState

    // A LaunchedEffect keyed on Unit runs once when this composable enters composition and does
    // not rerun on recomposition. Later changes to initialUiState are therefore never copied into
    // the holder, and the first frame draws whatever the holder held before initial ran.
    LaunchedEffect(key1 = Unit) {
        selectQuestionTargetState.initial(initialUiState.value)
    }

    // Reading the two State values during composition subscribes this function to them, so it
    // recomposes with fresh lists when either list changes.
    val question = uiState.question
    val homeInfosMatchQuestion = homeInfosFitCriteria.value
    val homeInfosNotMatchQuestion = homeInfosNotFitCriteria.value

    // Delegates layout to the stateless overload and maps its events onto the state holder. The
    // select-all callbacks ignore the IDs they are given and read the current lists from the State
    // objects instead.
    SelectQuestionTarget(
        modifier = modifier,
        isTablet = isTablet,
        uiState = uiState,
        question = question,
        homeInfosMatchQuestion = homeInfosMatchQuestion,
        homeInfosNotMatchQuestion = homeInfosNotMatchQuestion,
        showConfirm = {
            val checkedHomes = uiState.checkedMatchQuestionHomes + uiState.checkedNotMatchQuestionHomes
            showConfirm(uiState.question, checkedHomes)
        },
        onChangeQuestion = { changedQuestionText ->
            selectQuestionTargetState.changeQuestion(uiState.question, changedQuestionText)
        },
        onClickSelectAllMatchQuestion = {
            selectQuestionTargetState.changeCheckedMatchQuestionHomes(homeInfosFitCriteria.value.map { it.psid })
        },
        onClickSelectAllNotMatchQuestion = {
            selectQuestionTargetState.changeCheckedNotMatchQuestionHomes(homeInfosNotFitCriteria.value.map { it.psid })
        },
        onCheckMatchHomeInfoCell = {
            val selectedHomes = uiState.checkedMatchQuestionHomes
            if (!selectedHomes.contains(it)) {
                // Tapping a cell toggles its ID. For example, with ["a"] checked, tapping "b"
                // gives ["a","b"], and tapping "a" then gives ["b"].
                selectQuestionTargetState.changeCheckedMatchQuestionHomes(selectedHomes + it)
            } else {
                // List minus removes only the first matching element. The contains check above
                // keeps each ID in the list at most once, so that single removal is enough.
                selectQuestionTargetState.changeCheckedMatchQuestionHomes(selectedHomes - it)
            }
        },
        onCheckNotMatchHomeInfoCell = {
            val selectedHomes = uiState.checkedNotMatchQuestionHomes
            if (!selectedHomes.contains(it)) {
                // Same toggle as the fit section, applied to the separate not-fit list, so
                // checking a home here never touches the fit section's list.
                selectQuestionTargetState.changeCheckedNotMatchQuestionHomes(selectedHomes + it)
            } else {
                selectQuestionTargetState.changeCheckedNotMatchQuestionHomes(selectedHomes - it)
            }
        }
    )
}


// ================================================================================
//// Main
// ================================================================================

@Composable
fun SelectQuestionTarget(
    modifier: Modifier,
    isTablet: Boolean = false,
    uiState: SelectQuestionTargetUiState,
    question: FavoriteInquiryButtonModel,
    homeInfosMatchQuestion: List<HomeInfo>,
    homeInfosNotMatchQuestion: List<HomeInfo>,
    showConfirm: () -> Unit,
    onChangeQuestion: (changedQuestionText: String) -> Unit,
    onClickSelectAllMatchQuestion: (homeInfoIDs: List<String>) -> Unit,
    onClickSelectAllNotMatchQuestion: (homeInfoIDs: List<String>) -> Unit,
    onCheckMatchHomeInfoCell: (homeInfoID: String) -> Unit,
    onCheckNotMatchHomeInfoCell: (homeInfoID: String) -> Unit,
) {
    // Set from the question item on each edit. It is only read when confirm is pressed, where it
    // blocks the callback.
    val textFieldErrorState = remember { mutableStateOf(false) }
    // Recomputed on each confirm press and shared with the question item and both check adapters,
    // so they can all react to an empty selection.
    val selectErrorState = remember { mutableStateOf(false) }
    // Shadows the parameter so the Box fills the available height, which lets the confirm bar be
    // aligned to its bottom edge.
    val modifier = modifier.fillMaxHeight()

    // The Box stacks the confirm bar on top of the list instead of placing it below, so the list
    // scrolls underneath the bar.
    Box(modifier = modifier) {
        // Item order is the question item first, then the fit section, then the not-fit section.
        // Each section appears only when its list is not empty.
        LazyColumn() {
            // Question Text Field
            // The text error state is passed as MutableState so the question field can write it
            // back; the item reads the select error.
            item { SelectQuestionTargetItemContent(question, textFieldErrorState, onChangeQuestion, selectErrorState)(this) }

            // Home Info Cells
            selectQuestionTargetHomeInfoCells(
                matchHeader = question.positiveSectionTitle,
                notMatchHeader = question.negativeSectionTitle,
                checkedMatchQuestionHomes = uiState.checkedMatchQuestionHomes,
                checkedNotMatchQuestionHomes = uiState.checkedNotMatchQuestionHomes,
                matchHomeInfos = homeInfosMatchQuestion,
                notMatchHomeInfos = homeInfosNotMatchQuestion,
                onClickSelectAllMatchQuestion = onClickSelectAllMatchQuestion,
                onClickSelectAllNotMatchQuestion = onClickSelectAllNotMatchQuestion,
                onCheckMatchHome = SelectQuestionTargetMatchCheck(onCheckMatchHomeInfoCell, selectErrorState),
                onCheckNotMatchHome = SelectQuestionTargetNotMatchCheck(onCheckNotMatchHomeInfoCell, selectErrorState)
            )
        }

        // Bottom Bar
        val checkedHomeNum = uiState.checkedMatchQuestionHomes.size + uiState.checkedNotMatchQuestionHomes.size
        // The bar sits 64dp above the bottom on phones and flush with the bottom on tablets. It is
        // 68dp tall and shows the total number of checked homes across both sections.
        SelectQuestionTargetBottomBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = if (isTablet) 0.dp else 64.dp)
                .height(68.dp)
                .fillMaxWidth()
                .background(favoriteListConfirmButtonFrameColor),
            checkedHomeNum = checkedHomeNum,
            showConfirm = {
                selectErrorState.value = uiState.checkedMatchQuestionHomes.isEmpty() && uiState.checkedNotMatchQuestionHomes.isEmpty()
                if (!selectErrorState.value && !textFieldErrorState.value) {
                    // Runs only when at least one home is checked and the question text has no
                    // error. For example, with nothing checked, selectErrorState becomes true and
                    // the caller's showConfirm is never reached.
                    showConfirm()
                }
            }
        )

    }
}

// ================================================================================
//// View Component -> LazyList
// ================================================================================

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectQuestionTargetAppBar(onClickBack: () -> Unit) {
    // A top app bar with a title and a back button that calls onClickBack, followed by a divider.
    TopAppBar(
        /*Title*/
        title = {
            ComposableSingletonsSelectQuestionTargetKt.titleText()
        },
        navigationIcon = {
            IconButton(onClick = onClickBack) {
                // The back icon is the only content of the IconButton, so the tap target is the
                // button around it.
                ComposableSingletonsSelectQuestionTargetKt.backIcon()
            }
        },
    )
    // The 2dp divider is drawn right under the app bar and spans the width of the enclosing
    // layout.
    Divider(thickness = 2.dp)
}

/**
 * Adds both home sections to an existing LazyList: for each non-empty list, a header item and then
 * one card per home. Check state comes in as ID lists, one per section, and each section reports
 * taps through its own callbacks.
 */
fun LazyListScope.selectQuestionTargetHomeInfoCells(
    matchHeader: String,
    notMatchHeader: String,
    checkedMatchQuestionHomes: List<String>,
    checkedNotMatchQuestionHomes: List<String>,
    matchHomeInfos: List<HomeInfo>,
    notMatchHomeInfos: List<HomeInfo>,
    onClickSelectAllMatchQuestion: (homeInfoIDs: List<String>) -> Unit,
    onClickSelectAllNotMatchQuestion: (homeInfoIDs: List<String>) -> Unit,
    onCheckMatchHome: (homeInfoID: String, isSelected: Boolean) -> Unit,
    onCheckNotMatchHome: (homeInfoID: String, isSelected: Boolean) -> Unit
) {
    // Match
    if (matchHomeInfos.isNotEmpty()) {
        // The header item gives the section title and a select-all action covering every home in
        // this section.
        item {
            HeaderBar(
                header = matchHeader,
                homeInfos = matchHomeInfos,
                onClickSelectAll = onClickSelectAllMatchQuestion
            )
        }

        // Item keys must be unique across the whole LazyColumn, including both sections. A
        // repeated key makes Compose throw, so each section builds its keys with its own function.
        items(
            matchHomeInfos.size,
            key = { HomeInfoPsidKeyA(matchHomeInfos[it]) },
        ) {
            // The index comes from items(count), so it is always within matchHomeInfos.
            val homeInfo = matchHomeInfos[it]
            // A card shows as checked by testing its home's ID against this section's checked list
            // only.
            HomeInfoCard(
                homeInfo = homeInfo,
                checkedHomes = checkedMatchQuestionHomes,
                onCheck = onCheckMatchHome
            )
        }
    }

    // Not Match
    if (notMatchHomeInfos.isNotEmpty()) {
        // Same header as the fit section, with the not-fit title and a select-all over the not-fit
        // homes.
        item {
            HeaderBar(
                header = notMatchHeader,
                homeInfos = notMatchHomeInfos,
                onClickSelectAll = onClickSelectAllNotMatchQuestion
            )
        }

        // Keys for this section come from HomeInfoPsidKeyB, separate from the fit section's
        // HomeInfoPsidKeyA.
        items(
            notMatchHomeInfos.size,
            key = { HomeInfoPsidKeyB(notMatchHomeInfos[it]) },
        ) {
            // The index comes from items(count), so it is always within notMatchHomeInfos.
            val homeInfo = notMatchHomeInfos[it]
            // Cards here use the not-fit checked list and callback, so the two sections keep
            // separate selections.
            HomeInfoCard(
                homeInfo = homeInfo,
                checkedHomes = checkedNotMatchQuestionHomes,
                onCheck = onCheckNotMatchHome
            )
        }
    }
    // Adds one empty item after both sections. It is added even when both lists are empty.
    item {}
}

/**
 * A row with the bold section title on the left and a tappable select-all label pushed to the
 * right edge.
 */
@Composable
fun HeaderBar(
    modifier: Modifier = Modifier,
    header: String,
    homeInfos: List<HomeInfo>,
    onClickSelectAll: (homeInfoIDs: List<String>) -> Unit
) {
    // Only the start side is padded by 16dp. The select-all label carries its own 8dp padding on
    // the other side.
    Row(
        modifier = modifier.padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = header,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // A weighted spacer takes up all the leftover width, which pushes the select-all label to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1F))

        // The 8dp padding is applied before clickable, so it enlarges the tap area around the
        // label.
        Text(
            modifier = Modifier
                .padding(8.dp)
                .clickable {
                    // Sends every psid in this section. The stateful caller replaces the checked
                    // list with all of them rather than toggling, so pressing it again changes
                    // nothing.
                    onClickSelectAll(homeInfos.map { it.psid })
                },
            text = stringResource(id = R.string.select_all_homes_select_question_target),
            color = favoriteListQuestionButtonColor,
            fontSize = 14.sp,
        )
    }
}

/**
 * Wraps a HomeInfoCell in a square-cornered card with 4dp elevation and the theme background
 * color. The checkbox content receives this section's checked IDs and the onCheck callback.
 */
@Composable
fun HomeInfoCard(
    homeInfo: HomeInfo,
    checkedHomes: List<String>,
    onCheck: (homeInfoID: String, isClicked: Boolean) -> Unit
) {
    // A zero corner radius gives square corners.
    val shape = RoundedCornerShape(0.dp)
    val elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    val colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background)
    Card(
        modifier = Modifier.padding(8.dp),
        colors = colors,
        elevation = elevation,
        shape = shape
    ) {
        // The card's width comes from its parent, and the cell fills it. The checkbox content gets
        // the home, the checked list and the callback.
        HomeInfoCell(modifier = Modifier.fillMaxWidth(), homeInfo = homeInfo, content = { HomeInfoCheckboxContent(checkedHomes, homeInfo, onCheck)() })
    }
}

// ================================================================================
//// View Component -> Else

@Composable
fun SelectQuestionTargetQuestionContent(
    modifier: Modifier,
    hint: String,
    question: String,
    isError: MutableState<Boolean>,
    onChangeQuestion: (changedQuestionText: String) -> Unit,
) {
    // Both flags are computed from the first question text and kept with remember, without a key.
    // After that, only onValueChange below updates them, so a new question passed in from outside
    // does not refresh them.
    var isOverLengthError by remember { mutableStateOf(question.length > MAX_QUESTION_LENGTH) }
    // The empty check runs on the first text, so a blank starting question shows the empty error
    // before any edit.
    var isEmptyError by remember { mutableStateOf(question.isEmpty()) }

    // Stacks, from top to bottom: the header, the hint, the text field, and then either an error
    // message or a spacer.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Text(
            text = stringResource(id = R.string.question_for_estates_select_question_target),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // Hint Label
        Text(
            text = hint,
            modifier = Modifier.padding(vertical = 4.dp),
            color = colorResource(R.color.dark_primary_color),
            fontSize = 14.sp
        )

        // The field always shows the question passed in. A typed change only appears once
        // onChangeQuestion updates that value upstream.
        OutlinedTextField(
            value = question,
            onValueChange = remember(isError, onChangeQuestion) {
                { text: String ->
                    // Line breaks are not allowed in the question
                    val modified = text.replace("\n", "")
                    // Both flags are checked on the text after newlines are removed. For example,
                    // "ab\ncd" becomes "abcd", which has length 4 and no error.
                    isOverLengthError = modified.length > MAX_QUESTION_LENGTH
                    isEmptyError = modified.isEmpty()
                    // Writes the combined result into the caller's MutableState, which is how the
                    // stateless screen finds out about the text error.
                    isError.value = isOverLengthError || isEmptyError
                    // The cleaned text is forwarded even when it has an error. Over-long or empty
                    // text still goes upstream; only the flags mark it.
                    onChangeQuestion(modified)
                }
            },
            modifier = Modifier
                .background(white)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp),
            isError = isOverLengthError || isEmptyError,
            colors = OutlinedTextFieldDefaults.colors(
                errorContainerColor = colorResource(R.color.select_question_target_text_field_container_error),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                focusedBorderColor = colorResource(R.color.select_question_target_text_field_border),
                unfocusedBorderColor = colorResource(R.color.select_question_target_text_field_border),
                errorBorderColor = colorResource(R.color.select_question_target_text_field_border_error)
            ),
        )

        // Length over the limit and empty text cannot both be true. The branch below therefore
        // always shows the single message that applies.
        if (isOverLengthError || isEmptyError) {
            Text(
                text = if (isOverLengthError) {
                    stringResource(id = R.string.over_length_of_question_for_estates_select_question_target)
                } else {
                    stringResource(id = R.string.empty_of_question_for_estates_select_question_target)
                },
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(id = R.color.select_question_target_error_message_text)
            )
        } else {
            // When there is no message, a 29dp spacer takes its place, so the column's height
            // changes less when an error appears or clears.
            Spacer(Modifier.height(29.dp))
        }
    }
}

/**
 * A full-width confirm button filling the given bar. It forwards clicks unchanged; the caller's
 * lambda holds the validation.
 */
@Composable
fun SelectQuestionTargetBottomBar(
    modifier: Modifier,
    checkedHomeNum: Int,
    showConfirm: () -> Unit
) {
    // The Row centers the button both ways inside the 68dp bar provided by the caller.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button is 52dp tall with 8dp padding on each side. The count is put into the label's
        // format string, and "-" is shown when it is 0, so 3 checked homes give "3".
        Button(
            modifier = Modifier
                .height(52.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = favoriteListQuestionButtonColor,
            ),
            onClick = { showConfirm() },
            content = {
                Text(
                    text = String.format(
                        stringResource(id = R.string.confirm_button_select_question_target),
                        if (checkedHomeNum == 0) "-" else "$checkedHomeNum"
                    ),
                    color = white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            }
        )

    }
}


/**
 * Preview of the stateless screen with one home in each section and a fixed question. Every
 * callback does nothing, so taps in the preview change no state.
 */
@Composable
@Preview
fun PreviewSelectQuestionTarget() {

    // One home built from inline JSON for the fit section.
    val testHomeInfos = listOf(
        HomeInfo.createInstance(
            JSONObject(
                """
{
    "PSID":"8c4574c23deeeecc6f00a4fd717976472eadcfcf7d843182d7d47e4a9c2f4daa",
    "clientID":"homesf",
    "clientLogoURL":"https://rent-portal.example/img/logo_homes2x.gif",
    "tabletUrl":"https://rent-portal.example/smp/rent/kanagawa/yokohamashiminamiku/homesf_01054660031022/",
    "smartphoneUrl":"https://rent-portal.example/smp/rent/kanagawa/yokohamashiminamiku/homesf_01054660031022/?format=json",
    "housingImgURL":"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F105466%2Frent%2F31022%2F2%2F2%2Fdwor.jpg&width=180&height=180",
    "typeID":"1",
    "v_client":"LIFULL HOME'S",
    "v_dealer":"サンプルホーム",
    "v_image":"1",
    "v_railway":"横浜市営地下鉄ブルーライン",
    "v_station":"阪東橋駅",
    "v_address":"見本県見本市見本町1丁目1-1",
    "v_walk":"3",
    "v_bus":"-",
    "v_rent":"6.8",
    "v_maintenanceFee":"15,000",
    "v_deposit":"-",
    "v_reward":"-",
    "v_layout1":"1K",
    "v_floor":"8階",
    "v_story":"11階建",
    "v_floorArea1":"21028.0",
    "v_buildDate":"2017/03",
    "v_type":"マンション",
    "v_access":"横浜市営地下鉄ブルーライン/阪東橋駅 徒歩3分,京急本線/黄金町駅 徒歩10分",
    "expDate":"20991231235959",
    "buildDate":"20170301000000",
    "floorArea1":"210280000",
    "layout1":"11",
    "bus":"3",
    "rentAndMaintenanceFee":"83000",
    "rent":"68000",
    "isNewly":"0",
    "stationIDs":"2371110",
    "stationAndWalks":"10:10:2331290,3:3:2371110",
    "housingImgUrl_plan":"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F105466%2Frent%2F31022%2F1%2F1%2F16nq.jpg",
    "housingImgUrl_big":"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F105466%2Frent%2F31022%2F2%2F2%2Fdwor.jpg",
    "groupID":"67468c58d5033278aae54a43ea385b76",
    "cityID":"14105",
    "images": {
        "exterior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/2.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "interior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/3.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052",
            "https://img4.athome.jp/image_files/index/bukken/6972054042/4.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "plan": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/1.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ]
    }
}
        """
            ), null
        )
    )

    // One home built from inline JSON for the not-fit section.
    val testHomeInfosNoMatch = listOf(
        HomeInfo.createInstance(
            JSONObject(
                """
{
    "PSID": "19ab4333f823ffd923be0239f76c3ddf633c32d20ef90305e7be1889755dc518",
    "clientID": "forrenf",
    "clientLogoURL": "https://rent-portal.example/img/logo_suumo2x.gif",
    "tabletUrl": "https:\/\/dev.rent-portal.example\/smp\/rent\/yamagata\/yamagatashi\/suumof_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016",
    "smartphoneUrl": "https:\/\/dev.rent-portal.example\/smp\/rent\/yamagata\/yamagatashi\/suumof_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016&format=json",
    "housingImgURL": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
    "typeID": "3",
    "v_client": "SUUMO(スーモ)",
    "v_dealer": "見本ハウジング",
    "v_image": "1",
    "v_railway": "ＪＲ仙山線",
    "v_station": "北山形駅",
    "v_address": "見本県見本市見本町2丁目",
    "v_walk": "18",
    "v_bus": "-",
    "v_rent": "8",
    "v_maintenanceFee": "-",
    "v_deposit": "160,000",
    "v_reward": "-",
    "v_layout1": "5LDK",
    "v_floor": "-",
    "v_story": "2階建",
    "v_floorArea1": "148.08",
    "v_buildDate": "1990\/10",
    "v_type": "一戸建",
    "v_access": "ＪＲ仙山線\/北山形駅 徒歩18分,ＪＲ仙山線\/山形駅 徒歩39分",
    "expDate": "20220226235959",
    "buildDate": "19901001000000",
    "floorArea1": "1480800",
    "layout1": "54",
    "bus": "18",
    "rentAndMaintenanceFee": "80000",
    "rent": "80000",
    "isNewly": "0",
    "stationIDs": "2115170 2141095 2144020 2004130 2115180 2141090 2144010",
    "stationAndWalks": "5:5:2115170,5:5:2141095,5:5:2144020,5:5:2004130,5:5:2115180,5:5:2141090,5:5:2144010",
    "housingImgUrl_plan": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_co.jpg",
    "housingImgUrl_big": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_go.jpg",
    "groupID": "a89d52327224332c9c7cfaed784dbe98",
    "cityID": "06201",
    "images": {
        "exterior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/2.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "interior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/3.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052",
            "https://img4.athome.jp/image_files/index/bukken/6972054042/4.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "plan": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/1.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ]
    }
}
        """
            ), null
        )
    )
    // The screen is wrapped in the app theme so that MaterialTheme colors resolve in the preview.
    MyHomeRentTheme {
        // Only the question is given here. Both section titles are empty, so the two headers
        // render with blank titles.
        val uiState = SelectQuestionTargetUiState(
            question = FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.InitialCost.id,
                text = "初期費用を詳しく教えてください",
                form = "初期費用を詳しく教えてください",
                hint = "敷金、礼金、保険料など、入居時に必要な費用を事前に確認しておくと安心です\n",
                positiveSectionTitle = "",
                negativeSectionTitle = ""
            )
        )

        // Calls the stateless overload directly, so no state holder and no LaunchedEffect take
        // part in the preview.
        SelectQuestionTarget(
            modifier = Modifier
                .fillMaxSize()
                .background(screenBackground),
            uiState = uiState,
            question = uiState.question,
            homeInfosMatchQuestion = testHomeInfos,
            homeInfosNotMatchQuestion = testHomeInfosNoMatch,
            showConfirm = {},
            onChangeQuestion = {},
            onClickSelectAllMatchQuestion = {},
            onClickSelectAllNotMatchQuestion = {},
            onCheckMatchHomeInfoCell = {},
            onCheckNotMatchHomeInfoCell = {}
        )
    }
}

/**
 * Preview of the app bar alone, with a back action that does nothing.
 */
@Preview
@Composable
fun PreviewSelectQuestionTargetAppBar() {
    // The theme supplies the colors that TopAppBar reads.
    MyHomeRentTheme {
        // The back action is left empty, so pressing back in the preview does nothing.
        SelectQuestionTargetAppBar(onClickBack = {})
    }
}
