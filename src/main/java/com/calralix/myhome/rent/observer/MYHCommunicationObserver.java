/*
 * Buffers communication responses pushed by the home-detail workflow and hands them to a single
 * listener once the observer is marked ready. A response that arrives while the observer is not
 * ready, or while no listener is set, stays queued in a synchronized list. Both setReady(true) and
 * each later arrival drain the whole queue in arrival order, and each item is removed only after
 * the listener has handled it.
 */
package com.calralix.myhome.rent.observer;

import com.calralix.myhome.rent.callback.MYHCommunicationResponseListener;
import com.calralix.myhome.rent.model.CommunicationResponseModel;
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class MYHCommunicationObserver implements HomeDetailNativeWorkflow.OnReceiveCommunicationTask {

    private List<CommunicationResponseModel> mResponse = Collections.synchronizedList(new ArrayList<>());
    /**
     * Only one listener is held; addListener replaces any previous one.
     */
    private MYHCommunicationResponseListener listener;
    private boolean mIsReady;

    public void addListener(final MYHCommunicationResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public void removeListener(final MYHCommunicationResponseListener listener) {
        this.listener = null;
    }

    public MYHCommunicationResponseListener getListener() {
        return listener;
    }

    public void setReady(boolean isReady) {
        mIsReady = isReady;
        if (isReady) {
            sendResponse();
        }
    }

    // Observer Callback
    @Override
    public void onReceiveCommunicationTask(final CommunicationResponseModel response) {
        Timber.d("onReceiveCommunicationTask が呼ばれました");
        mResponse.add(response);

        if (mIsReady) {
            sendResponse();
        }
    }

    private void sendResponse() {
        if (mResponse.size() == 0) {
            return;
        }

        if (listener == null) {
            return;
        }

        // Iterating a synchronized list needs a lock on the list itself. Removing through the
        // iterator after delivery keeps an item queued if the listener throws.
        synchronized (mResponse) {
            final Iterator<CommunicationResponseModel> iterator = mResponse.iterator();
            while (iterator.hasNext()) {
                listener.onReceiveResponse(iterator.next());
                iterator.remove();
            }
        }
    }
}
