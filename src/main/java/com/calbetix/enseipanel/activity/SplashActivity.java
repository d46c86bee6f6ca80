/*
 * Entry screen. It builds every backend URL from one server base, then listens on the remote
 * database's Ensei2Earn node. It moves on to the home screen whether the read succeeds or fails,
 * and a successful read first stores the announcement text in the static announcementMsg.
 */
package com.calbetix.enseipanel.activity;

import android.content.Intent;
import android.os.Bundle;

import unnamed.*;

public class SplashActivity extends BaseActivity implements DatabaseListener {

    /**
     * Read once, when the class loads, so the property must be set before this class is first
     * used; e.g. a base B/ gives B/login for loginUrl.
     */
    public static final String server = System.getProperty("enseipanel.server", "http://localhost:8080/");
    public static final String loginUrl = server + "login";
    public static final String pointsUrl = server + "points";
    public static final String profileUrl = server + "profile";
    public static final String leaderboardUrl = server + "leaderboard";
    public static final String maintenanceModeUrl = server + "maintenance";
    public static final String versionUrl = server + "version";
    public static final String withdrawUrl = server + "withdraw";

    public static String announcementMsg;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RemoteDatabase.getInstance().getReference("Ensei2Earn").addListener(this);
    }

    @Override
    public final void onDataChange(DatabaseSnapshot snapshot) {
        announcementMsg = snapshot.child("announcement_msg").getValue(String.class);
        // Reuses the failure path to open the home screen; onCancelled never reads its argument,
        // so null is harmless.
        onCancelled(null);
    }

    // Opens the home screen, with or without the announcement's message
    @Override
    public final void onCancelled(DatabaseFailure failure) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
