/*
 * Declares storage access for inquired homes. Loading takes a list of IDs and returns a Flow of
 * Results, while saving returns one Result. Both report failures as InquiryHistoryRepositoryError
 * inside the Result.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import kotlinx.coroutines.flow.Flow

interface InquiryHistoryRepository {
    /**
     * 過去に問い合わせした物件群を読み込む
     * @param psidList 過去に問い合わせした物件群の物件IDのリストを渡す
     * @return 過去に問い合わせした物件群のリストをFlowとして受け取る
     */
    suspend fun loadInquiriedHomes(psidList: List<String>): Flow<Result<List<InquiriedHomeModel>, InquiryHistoryRepositoryError>>

    /**
     * 現在問い合わせしている物件群を保存する
     * @param inquiriedHomeModels 問い合わせしている物件群を渡す
     */
    suspend fun saveInquiriedHomes(
        inquiriedHomeModels: List<InquiriedHomeModel>,
    ): Result<Unit, InquiryHistoryRepositoryError>
}
