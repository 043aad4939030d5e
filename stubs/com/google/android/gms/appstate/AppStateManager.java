/*
 * Stand-in for Google Play services' AppStateManager (not served): the API and scope GW3Activity
 * asks for.
 */
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class AppStateManager
{
    public static final Api API = new Api("AppStateManager.API");
    public static final Scope SCOPE_APP_STATE = new Scope("https://www.googleapis.com/auth/appstate");
}
