package com.teldabex.app.libbusiness.common;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

/**
 * Application base of the business library: opens the local database (ActiveAndroid tables such as
 * UserData, StepData and LabelData) for the whole process and closes it on terminate.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }

    @Override
    public void onTerminate() {
        ActiveAndroid.dispose();
        super.onTerminate();
    }
}
