package org.garvivo.android.sunaomemo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import app.permission.WidgetResources;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does the host's part of a start as Android does it: the manifest's content provider first
 * (Robolectric creates MemoApplication but no providers), then the launcher activity resolved from
 * the manifest's MAIN/LAUNCHER filter, created, started and resumed.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent of this package, as the home screen sends it. */
    public static Intent launchIntent() {
        Context context = context();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** The launcher intent as the tap on widget `id` sends it: MainActivity reads the id from the data. */
    public static Intent widgetIntent(long id) {
        return launchIntent().setData(ContentUris.withAppendedId(WidgetResources.CONTENT_URI, id));
    }

    /** Starts the activity the intent names (the launcher activity for launchIntent()). */
    public static ActivityController<Activity> start(Intent intent) throws ClassNotFoundException {
        Robolectric.setupContentProvider(InitializationProvider.class, context().getPackageName() + ".androidx-startup");
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
