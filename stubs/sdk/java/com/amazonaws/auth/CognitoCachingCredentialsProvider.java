// Stand-in for Cognito's CognitoCachingCredentialsProvider (the served SDK asks AWS for the identity, which
// can't be reached here): an anonymous identity id "<region>:<uuid>", made once per install and pool and
// kept in SharedPreferences, as the real provider caches it.
package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazonaws.regions.Regions;
import java.util.UUID;

public class CognitoCachingCredentialsProvider {
    private final SharedPreferences prefs;
    private final String key;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.prefs = context.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE);
        this.key = identityPoolId + ".identityId";
        this.region = region;
    }

    /** The identity id made earlier on this install, or null before the first getIdentityId(). */
    public String getCachedIdentityId() {
        return prefs.getString(key, null);
    }

    public synchronized String getIdentityId() {
        String id = getCachedIdentityId();
        if (id == null) {
            id = region.getName() + ":" + UUID.randomUUID();
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
