/*
 * Collects whether the mail icon should show and passes each value to MailIconVisibilityCollector
 * until cancelled.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

internal class MailIconVisibilityCollection(
    private val fragment: NewArrivalHomeListFragment
) {

    suspend fun run() {
        fragment.newArrivalHomeListConfigurationViewModel.shouldDisplayMailIcon
            .collect(MailIconVisibilityCollector(fragment))
    }
}
