package com.calralix.myhome.rent.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A main-thread Handler that holds messages back while paused (e.g. while its fragment cannot show
 * a dialog): a message arriving then is kept when storeMessage says so, and handled on resume.
 */
public abstract class PauseHandler extends Handler {

    private final List<Message> mQueue = new ArrayList<>();

    private boolean mPaused;

    public PauseHandler() {
        super(Looper.getMainLooper());
    }

    public final void resume() {
        mPaused = false;
        while (!mQueue.isEmpty()) {
            Message message = mQueue.remove(0);
            sendMessage(message);
        }
    }

    public final void pause() {
        mPaused = true;
    }

    /** Whether a message that arrives while paused is kept for resume (else it is dropped). */
    protected abstract boolean storeMessage(Message message);

    protected abstract void processMessage(Message message);

    @Override
    public final void handleMessage(Message msg) {
        if (mPaused) {
            if (storeMessage(msg)) {
                Message copy = new Message();
                copy.copyFrom(msg);
                mQueue.add(copy);
            }
        } else {
            processMessage(msg);
        }
    }
}
