/*
 * Reads settings from the application's manifest meta-data when the content provider is created.
 * It keeps the debug flag and server host in static fields, which the getters expose, then starts
 * the interstitial checker and the mediation singleton with the app id. The provider serves no
 * data: query, getType and insert return null, and delete and update return zero.
 */
package com.mivorio.mediation;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import unnamed.InterstitialChecker;
import unnamed.Logger;

public final class MediationInitProvider extends ContentProvider {

    /**
     * Stays false unless the debug key is present. Boolean.valueOf gives true only for the string
     * "true" (ignoring case), so any other text or a null string gives false.
     */
    private static boolean debugEnabled;
    /**
     * Null until the host key is found in the meta-data.
     */
    private static String serverHost;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getServerHost() {
        return serverHost;
    }

    @Override
    public final boolean onCreate() {
        try {
            Context context = getContext();
            PackageManager packageManager = context.getPackageManager();
            String pkg = context.getPackageName();

            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;

            Logger.log("MediationInitProvider", "Package name: " + pkg);

            if (metaData.containsKey("mivorio.mediation.debug")) {
                debugEnabled = Boolean.valueOf(metaData.getString("mivorio.mediation.debug"));
            }

            if (metaData.containsKey("mivorio.mediation.host")) {
                serverHost = metaData.getString("mivorio.mediation.host");
                Logger.log("MediationInitProvider", "Server host: " + serverHost);
            }

            // Unlike the keys above, this one is not checked first, so a missing id reaches
            // Mediation.init as null.
            String appId = metaData.getString("mivorio.mediation.id");
            Logger.log("MediationInitProvider", "App id: " + appId);

            InterstitialChecker.init(context);
            Mediation.init(context, appId);
        } catch (Throwable throwable) {
            Logger.logException("MediationInitProvider", "onCreate exception", throwable);
        }
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
