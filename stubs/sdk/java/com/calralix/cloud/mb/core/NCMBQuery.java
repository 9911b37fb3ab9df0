// Stand-in for the mobile-backend push SDK's query (com.calralix.cloud.mb.core): equality conditions,
// answered from the installations this process's stand-in backend holds (see NCMBInstallation).
package com.calralix.cloud.mb.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NCMBQuery<T> {
    private final Map<String, Object> mConditions = new LinkedHashMap<>();

    NCMBQuery() {
    }

    public void whereEqualTo(String key, Object value) {
        mConditions.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        NCMBInstallation.BACKEND.execute(() -> {
            NCMBException error = NCMB.notInitialized();
            // Installations are the only class queried here.
            List<T> results = error == null ? (List<T>) NCMBInstallation.find(mConditions) : null;
            callback.done(results, error);
        });
    }
}
