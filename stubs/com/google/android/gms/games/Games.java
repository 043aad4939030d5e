/*
 * Stand-in for Google Play Games services' Games (not served): the API and scope, sign-out, and
 * the achievements and snapshots services, both kept in memory.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.snapshot.Snapshots;

public final class Games
{
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Achievements Achievements = new Achievements();
    public static final Snapshots Snapshots = new Snapshots();

    public static void signOut(GoogleApiClient client)
    {
        GoogleApiClient.setAccountSignedIn(false);
    }
}
