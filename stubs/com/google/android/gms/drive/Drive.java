/*
 * Stand-in for Google Play services' Drive (not served): the app folder scope GW3Activity asks for.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive
{
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
}
