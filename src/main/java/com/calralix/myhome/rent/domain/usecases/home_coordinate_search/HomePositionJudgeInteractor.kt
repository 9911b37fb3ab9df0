/*
 * Decides which coordinate groups count as hidden, using the query's hidden-home list, and returns
 * the judged set with a flag that says whether any group matched. The work runs eagerly inside
 * execute, and the input models are changed in place through isHidden. With the information button
 * On, every group is kept and flagged. With it Off, hidden groups are dropped.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.JudgedPositionCoordinateModels
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery
import com.calralix.myhome.rent.scenes.map_home_search.InformationButtonState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class HomePositionJudgeInteractor @Inject constructor(
):HomePositionJudgeUsecase(){

    override suspend fun execute(
        input: HomePositionJudgeQuery
    ): Flow<Result<JudgedPositionCoordinateModels, HomePositionJudgeError>> {
        // A group counts as hidden when containsAll finds every one of its groupIds in this list.
        // For example, hidden models with ids a and b give [a, b], so a group with {a, b} is
        // hidden and a group with {a, c} is not.
        val hiddenGroupIds = input.hiddenHomeModelList.map { model-> model.groupId }
        val judgedHomeGroupPositionCoordinateModels = mutableSetOf<HomeGroupPositionCoordinateModel>()
        // Set to true by any match in either button state, so callers learn that hidden homes
        // exist even when the Off branch filtered them out.
        var containsHiddenHome = false
        // 渡されたHiddenHomeのIDリストにhomeGroupPositionCoordinateModelのidが含まれているかを調べる。
        // もし含まれていたらhiddenをtrueにする。
        if(input.informationButtonState == InformationButtonState.On) {
            input.homeGroupPositionCoordinateModels.forEach{ homeGroupPositionCoordinateModel ->
                if(hiddenGroupIds.containsAll(homeGroupPositionCoordinateModel.groupId)) {// hiddenリストに含まれていた場合
                    homeGroupPositionCoordinateModel.isHidden = true
                    containsHiddenHome = true
                }else {
                    homeGroupPositionCoordinateModel.isHidden = false
                }
                judgedHomeGroupPositionCoordinateModels.add(homeGroupPositionCoordinateModel)
            }
        }else if(input.informationButtonState == InformationButtonState.Off){
            // Hidden groups are left out and keep whatever isHidden value they already had.
            input.homeGroupPositionCoordinateModels.forEach{ homeGroupPositionCoordinateModel ->
                if(hiddenGroupIds.containsAll(homeGroupPositionCoordinateModel.groupId)) {// hiddenリストに含まれていた場合
                    containsHiddenHome = true
                }else {
                    homeGroupPositionCoordinateModel.isHidden = false
                    judgedHomeGroupPositionCoordinateModels.add(homeGroupPositionCoordinateModel)
                }
            }
        }

        Timber.d("物件情報リストの判定に成功しました")
        // The flow only wraps the result computed above, so every collection emits the same Ok.
        return flow{
            emit(Ok(
                JudgedPositionCoordinateModels(
                    judgedHomeGroupPositionCoordinateModels.toSet(),
                    containsHiddenHome
                )
            ))
        }
    }

}//class
