package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeSearchOptions

/**
 * 指定された検索条件で新着通知に登録されているかを判定する Usecase
 */
abstract class NewArrivalHomeSearchConditionRegisteredJudgeUsecase :
    Usecase<HomeSearchOptions, String, NewArrivalHomeSearchConditionRegisteredJudgeError>
