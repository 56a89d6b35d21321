package com.lti.appupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.solvavo.android.KonyMain;

/**
 * <h1>ForceUpdate</h1>
 * <p>
 * Checks whether the app needs to be updated.
 *
 */

public class ForceUpdateChecker {

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    private KonyMain context;
    private OnUpdateNeededListener onUpdateNeededListener;

    /**
     * Creates a builder for the given context
     */
    public static Builder with(KonyMain context) {
        // Each call returns a new Builder.
        return new Builder(context);
    }

    public ForceUpdateChecker(KonyMain context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }
    
    private String getAppVersion(KonyMain context){

        // This stays empty if the package lookup throws NameNotFoundException, so callers get ""
        // rather than null in that case.
        String versionName = "";// initial versionName

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // For example, "2.4.1-beta" becomes "2.4.1" and "v3-rc2" becomes "32"; digits and dots
            // are kept.
            versionName = versionName.replaceAll("[a-zA-Z]|-", "");  // Removes letters and hyphens from the version name.

        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionName;

    }

    public void check() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if (remoteConfig.getBoolean(KEY_UPDATE_REQUIRED)) {
            String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
            String updateUrl = remoteConfig.getString(KEY_UPDATE_URL);
            if (!TextUtils.equals(currentVersion, getAppVersion(context))) {
                onUpdateNeededListener.onUpdateNeeded(updateUrl);
            }
        }
    }

    /**
     * <h1>Builder</h1>
     * <p>
     * A builder class for the ForceUpdateChecker
     *
     */
    public static class Builder {
        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        /**
         * Constructor of the builder class
         *
         * @param context the activity context
         */
        public Builder(KonyMain context) {
            this.context = context;
        }

        /**
         * Sets the listener called when an update is needed
         *
         * @param onUpdateNeededListener the update listener
         * @return the current builder
         */
        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            // If this is never called, the checker is built with a null listener.
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        /**
         * Creates the checker
         *
         * @return a new ForceUpdateChecker
         */
        public ForceUpdateChecker build() {
            // The cast cannot fail, because the Builder constructor only accepts a KonyMain.
            return new ForceUpdateChecker((KonyMain)context, onUpdateNeededListener);
        }

        public ForceUpdateChecker check() {
            // Each call builds a fresh checker, runs check() on it and returns it.
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();
            return forceUpdateChecker;
        }
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }
}
