// Stand-in for the mobile-backend push SDK's save/registration callback (com.calralix.cloud.mb.core).
package com.calralix.cloud.mb.core;

public interface DoneCallback {
    void done(NCMBException e);
}
