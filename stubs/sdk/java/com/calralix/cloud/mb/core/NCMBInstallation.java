// Stand-in for the mobile-backend push SDK's installation (com.calralix.cloud.mb.core): this device's
// push registration record. The backend is played by an in-process store of saved records (objectId ->
// fields); saves and queries run on one background thread, like the SDK's *InBackground calls.
package com.calralix.cloud.mb.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;

public class NCMBInstallation {
    static final ExecutorService BACKEND = Executors.newSingleThreadExecutor();
    private static final Map<String, Map<String, Object>> STORE = new HashMap<>();
    private static NCMBInstallation sCurrent;

    private final Map<String, Object> mFields = new HashMap<>();

    public static synchronized NCMBInstallation getCurrentInstallation() {
        if (sCurrent == null) {
            sCurrent = new NCMBInstallation();
            sCurrent.mFields.put("timeZone", TimeZone.getDefault().getID());
        }
        return sCurrent;
    }

    public static NCMBQuery<NCMBInstallation> getQuery() {
        return new NCMBQuery<>();
    }

    /** The saved installations whose fields equal all the conditions (a copy of each). */
    static List<NCMBInstallation> find(Map<String, Object> conditions) {
        List<NCMBInstallation> results = new ArrayList<>();
        synchronized (STORE) {
            for (Map<String, Object> record : STORE.values()) {
                boolean matches = true;
                for (Map.Entry<String, Object> condition : conditions.entrySet()) {
                    matches &= Objects.equals(record.get(condition.getKey()), condition.getValue());
                }
                if (matches) {
                    NCMBInstallation installation = new NCMBInstallation();
                    installation.mFields.putAll(record);
                    results.add(installation);
                }
            }
        }
        return results;
    }

    /** Gives this device a registration id (device token) for the sender id, once. */
    public void getRegistrationIdInBackground(final String senderId, final DoneCallback callback) {
        BACKEND.execute(() -> {
            NCMBException error = NCMB.notInitialized();
            if (error == null && (senderId == null || senderId.isEmpty())) {
                error = new NCMBException("E400001", "no sender id");
            }
            if (error == null && getDeviceToken() == null) {
                put("deviceToken", senderId + ":" + UUID.randomUUID());
            }
            callback.done(error);
        });
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /** New record (no objectId): refused with E409001 if its device token is stored already. Else update. */
    public void saveInBackground(final DoneCallback callback) {
        BACKEND.execute(() -> {
            NCMBException error = NCMB.notInitialized();
            if (error == null) {
                synchronized (STORE) {
                    String objectId = getObjectId();
                    if (objectId == null) {
                        Map<String, Object> sameDevice = new HashMap<>();
                        sameDevice.put("deviceToken", getDeviceToken());
                        if (getDeviceToken() != null && !find(sameDevice).isEmpty()) {
                            error = new NCMBException("E409001", "deviceToken is already registered");
                        } else {
                            put("objectId", UUID.randomUUID().toString());
                            STORE.put(getObjectId(), new HashMap<>(mFields));
                        }
                    } else if (!STORE.containsKey(objectId)) {
                        error = new NCMBException("E404001", "no installation " + objectId);
                    } else {
                        STORE.get(objectId).putAll(mFields);
                    }
                }
            }
            if (callback != null) callback.done(error);
        });
    }

    public synchronized void put(String key, Object value) {
        mFields.put(key, value);
    }

    /** The field as a number (numbers and numeric strings); 0 when unset or not a number. */
    public synchronized int getInt(String key) {
        Object value = mFields.get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getDeviceToken() {
        return (String) mFields.get("deviceToken");
    }

    public synchronized String getObjectId() {
        return (String) mFields.get("objectId");
    }

    public void setObjectId(String objectId) {
        put("objectId", objectId);
    }

    public synchronized String getTimeZone() {
        return (String) mFields.get("timeZone");
    }

    public void setChannels(JSONArray channels) {
        put("channels", channels.toString());
    }
}
