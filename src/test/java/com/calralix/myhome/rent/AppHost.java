package com.calralix.myhome.rent;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import stubs.server.StubRouting;
import stubs.server.StubServer;

/**
 * The host's part of a start under Robolectric, which creates the manifest's application but not its
 * content providers: starts the stand-in server, routes the app's requests to it, and creates the
 * providers the manifest declares (Firebase's and WorkManager's start-up), as Android does on launch.
 */
public final class AppHost {
    private AppHost() {}

    public static Context start() throws Exception {
        StubServer.start();
        Context app = ApplicationProvider.getApplicationContext();
        StubRouting.install(app);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo info : providers) {
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class))
                        .create(info);
            }
        }
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        if (services != null) {
            for (ServiceInfo info : services) {
                Shadows.shadowOf((Application) app).declareComponentUnbindable(new ComponentName(app, info.name));
            }
        }
        return app;
    }
}
