/*
 * Base for network tasks: it keeps the Context given at construction, and subclasses start their
 * request in startCommunicationTask.
 */
package com.calralix.myhome.rent.task;

import android.content.Context;

public abstract class AbstractCommunicationTask {
    protected Context mContext;

    public AbstractCommunicationTask(Context context) {
        mContext = context;
    }

    public abstract void startCommunicationTask();
}
