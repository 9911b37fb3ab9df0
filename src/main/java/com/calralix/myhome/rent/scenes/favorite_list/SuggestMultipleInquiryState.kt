/*
 * A closed set of three singleton states, so checks with when can cover every case.
 */
package com.calralix.myhome.rent.scenes.favorite_list

sealed class SuggestMultipleInquiryState {
	object Empty : SuggestMultipleInquiryState()
	object None : SuggestMultipleInquiryState()
	object Suggest : SuggestMultipleInquiryState()
}
