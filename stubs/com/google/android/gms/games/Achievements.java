/*
 * Stand-in for Google Play Games services' achievements (not served): unlocks are kept in memory,
 * and the achievements screen is an intent listing them.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

public final class Achievements
{
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_UNLOCKED = "unlocked";

    private final ArrayList<String> unlocked = new ArrayList<String>();

    public synchronized void unlock(GoogleApiClient client, String id)
    {
        if (client.isConnected() && !unlocked.contains(id))
        {
            unlocked.add(id);
        }
    }

    public synchronized Intent getAchievementsIntent(GoogleApiClient client)
    {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<String>(unlocked));
    }
}
