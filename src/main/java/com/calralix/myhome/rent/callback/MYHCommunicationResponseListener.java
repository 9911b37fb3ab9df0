/*
 * Receives one finished communication result as a CommunicationResponseModel.
 */
package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.CommunicationResponseModel;

public interface MYHCommunicationResponseListener {
    void onReceiveResponse(CommunicationResponseModel responseModel);
}
