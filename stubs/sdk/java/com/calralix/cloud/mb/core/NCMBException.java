// Stand-in for the mobile-backend push SDK's error (com.calralix.cloud.mb.core): the backend's error code
// (E404001 not found, E409001 duplicate, ...) and a message.
package com.calralix.cloud.mb.core;

public class NCMBException extends Exception {
    private final String mCode;

    public NCMBException(String code, String message) {
        super(message);
        mCode = code;
    }

    public String getCode() {
        return mCode;
    }
}
