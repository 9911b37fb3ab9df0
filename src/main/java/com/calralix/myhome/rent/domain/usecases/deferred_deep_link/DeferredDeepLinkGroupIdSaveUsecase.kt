package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId

/**
 * 遅延ディープリンクで取得した招待グループIDを保存するUsecase
 *
 * @return 保存結果 {@link Unit} or {@link Throwable}
 * */
abstract class DeferredDeepLinkGroupIdSaveUsecase : Usecase<HomeGroupId, Unit, Throwable>
