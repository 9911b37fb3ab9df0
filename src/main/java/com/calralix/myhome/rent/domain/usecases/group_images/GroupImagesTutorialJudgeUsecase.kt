package com.calralix.myhome.rent.domain.usecases.group_images

import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * Emits true when the tutorial should be shown for that uuid.
 */
abstract class GroupImagesTutorialJudgeUsecase: Usecase<
        String, // uuid of disable that tutorial
        Boolean, // need to show the tutorial or not
        Throwable>
