/*
 * Supplies one shared prefecture handler that accepts any AreaPrefectureModel, ignores it and
 * returns Unit.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel

// Prefecture callback that does nothing.
internal object PrefectureListNoOpCallback : Function1<AreaPrefectureModel, Unit> {
    override fun invoke(it: AreaPrefectureModel) {
    }
}
