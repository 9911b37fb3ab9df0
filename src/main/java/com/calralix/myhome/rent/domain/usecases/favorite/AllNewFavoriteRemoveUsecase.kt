package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * 全ての新着お気に入り情報をリポジトリから削除するUsecase
 *
 * @return 削除結果 {@link Unit} or {@link AllNewFavoriteRemoveError}
 * */
abstract class AllNewFavoriteRemoveUsecase : Usecase<Unit, Unit, AllNewFavoriteRemoveError>
