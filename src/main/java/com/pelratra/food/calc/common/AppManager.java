/*
 * Process-wide singleton. It records whether the app is marked running and which activity was
 * resumed last, by listening to the Application's activity lifecycle once initialize has been
 * called. Before that call, getCurrentActivity stays null.
 */
package com.pelratra.food.calc.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pelratra.food.calc.App;

/**
 * Keeps the app's running state and the activity in front.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final AppManager INSTANCE = new AppManager();

    /**
     * Set to true by initialize, and changed otherwise only through setAppRunning. Nothing here
     * sets it back to false.
     */
    private boolean appRunning;
    private Application trackedApp;
    private Activity currentActivity;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void setAppRunning(boolean appRunning) {
        this.appRunning = appRunning;
    }

    public boolean isAppRunning() {
        return appRunning;
    }

    /**
     * Called once the main screen is up: marks the app as running and starts tracking the activity in front.
     */
    public void initialize() {
        appRunning = true;
        // Compared with the stored Application so that repeated initialize calls register the
        // callbacks only once and each event is not delivered twice.
        if (trackedApp != App.getInstance()) {
            trackedApp = App.getInstance();
            trackedApp.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is still the recorded one; a newer resumed
        // activity is kept. Null therefore means the last resumed activity is gone and no other
        // has resumed since.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
