/*
 * Keeps a static reference to the running Application, set in onCreate, so code without a Context
 * can reach it; getmInstance returns null until onCreate has run.
 */
package com.valberex.kidmate.kid.mate.Adapters;

import android.app.Application;

/**
 * The app's Application, registered in the manifest.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static MyApplication getmInstance() {
        return mInstance;
    }
}
