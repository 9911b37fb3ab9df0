/*
 * Collects mail icon visibility flags via MailIconCollector until the flow ends.
 */
package com.calralix.myhome.rent.scenes.recommend

internal suspend fun RecommendHomeListFragment.collectShouldDisplayMailIcon() {
    recommendConfigurationGetViewModel.shouldDisplayMailIcon.collect(MailIconCollector(this))
}
