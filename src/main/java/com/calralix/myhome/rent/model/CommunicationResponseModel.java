/*
 * Wraps one response value, fixed at construction and returned unchanged by get(), null included.
 */
package com.calralix.myhome.rent.model;

public class CommunicationResponseModel<T> {
    private final T mResponse;

    public CommunicationResponseModel(T response) {
        mResponse = response;
    }

    public T get() {
        return mResponse;
    }
}
