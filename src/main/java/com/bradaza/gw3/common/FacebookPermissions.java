/*
 * The permission list requested at sign-in: a list of strings preloaded with the basic profile and
 * friends-list permissions.
 */
package com.bradaza.gw3.common;

import java.util.ArrayList;

// ---------------------------------------------------------------------------------------------
//      FacebookPermissions
//
final class FacebookPermissions extends ArrayList<String>
{
    FacebookPermissions()
    {
        add("public_profile");
        add("user_friends");
    }
}
