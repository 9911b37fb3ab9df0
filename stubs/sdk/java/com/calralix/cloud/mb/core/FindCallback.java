// Stand-in for the mobile-backend push SDK's query callback (com.calralix.cloud.mb.core).
package com.calralix.cloud.mb.core;

import java.util.List;

public interface FindCallback<T> {
    void done(List<T> results, NCMBException e);
}
