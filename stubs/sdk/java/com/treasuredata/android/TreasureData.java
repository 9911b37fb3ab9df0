// Stand-in for TreasureData's Android SDK (td-android-sdk is not served, and its ingest servers can't be
// reached): events are buffered per table with the auto-appended columns, and uploadEvents posts the buffer
// to the stand-in server (stub.server.url /td/<database>). The UUID and first-run flag live in
// SharedPreferences, so they are stable per install.
package com.treasuredata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.sdk.StubHttp;

public class TreasureData {
    private static String defaultApiKey;
    private static TreasureData sharedInstance;

    private final Context context;
    private final Map<String, List<Map<String, Object>>> buffer = new HashMap<>();
    private String database;
    private boolean appendUniqId, appendModel, appendApp;
    private String sessionId;

    private TreasureData(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void initializeDefaultApiKey(String apiKey) {
        defaultApiKey = apiKey;
    }

    public static synchronized void initializeSharedInstance(Context context) {
        if (sharedInstance == null) sharedInstance = new TreasureData(context);
    }

    public static TreasureData sharedInstance() {
        return sharedInstance;
    }

    private SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("td_sdk_info", Context.MODE_PRIVATE);
    }

    public void setDefaultDatabase(String database) {
        this.database = database;
    }

    public void enableAutoAppendUniqId() {
        appendUniqId = true;
    }

    public void enableAutoAppendModelInformation() {
        appendModel = true;
    }

    public void enableAutoAppendAppInformation() {
        appendApp = true;
    }

    public boolean isFirstRun(Context c) {
        return prefs(c).getBoolean("first_run", true);
    }

    public void clearFirstRun(Context c) {
        prefs(c).edit().putBoolean("first_run", false).apply();
    }

    public synchronized String getUUID(Context c) {
        String uuid = prefs(c).getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs(c).edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void startSession(String table) {
        sessionId = UUID.randomUUID().toString();
        addSessionEvent(table, "start");
    }

    public void endSession(String table) {
        if (sessionId == null) return;
        addSessionEvent(table, "end");
        sessionId = null;
    }

    private void addSessionEvent(String table, String event) {
        Map<String, Object> record = new HashMap<>();
        record.put("td_session_id", sessionId);
        record.put("td_session_event", event);
        addEvent(table, record);
    }

    public void addEvent(String table, Map<String, Object> record) {
        addEventWithCallback(table, record, null);
    }

    public synchronized void addEventWithCallback(String table, Map<String, Object> record, TDCallback callback) {
        Map<String, Object> event = new HashMap<>(record);
        if (appendUniqId) event.put("td_uuid", getUUID(context));
        if (appendModel) {
            event.put("td_model", Build.MODEL);
            event.put("td_os_ver", Build.VERSION.RELEASE);
        }
        if (appendApp) event.put("td_app_pkg", context.getPackageName());
        buffer.computeIfAbsent(table, k -> new ArrayList<>()).add(event);
        if (callback != null) callback.onSuccess();
    }

    public void uploadEvents() {
        uploadEventsWithCallback(null);
    }

    /** Posts and clears the buffer off the calling thread; on failure the events stay buffered. */
    public void uploadEventsWithCallback(TDCallback callback) {
        if (defaultApiKey == null || defaultApiKey.isEmpty()) {
            if (callback != null) callback.onError("no_api_key", new IllegalStateException("initializeDefaultApiKey first"));
            return;
        }
        final Map<String, List<Map<String, Object>>> sent;
        synchronized (this) {
            sent = new HashMap<>(buffer);
            buffer.clear();
        }
        StubHttp.async(() -> StubHttp.call("/td/" + database, new Gson().toJson(sent)))
                .addOnCompleteListener(Runnable::run, task -> {
                    if (task.isSuccessful()) {
                        if (callback != null) callback.onSuccess();
                        return;
                    }
                    synchronized (this) {
                        sent.forEach((table, events) -> buffer.computeIfAbsent(table, k -> new ArrayList<>()).addAll(0, events));
                    }
                    if (callback != null) callback.onError("upload_failed", task.getException());
                });
    }
}
