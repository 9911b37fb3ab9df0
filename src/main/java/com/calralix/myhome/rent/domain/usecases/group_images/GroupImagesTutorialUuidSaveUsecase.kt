package com.calralix.myhome.rent.domain.usecases.group_images

import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * Input is the uuid to store; the output carries no value.
 */
abstract class GroupImagesTutorialUuidSaveUsecase: Usecase<
        String, // uuid of disable that tutorial
        Unit,
        Throwable>
