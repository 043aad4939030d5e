/*
 * Four sign-in choices: whether to auto sign in and whether to auto reconnect.
 */
package com.bradaza.gw3.dimensions;

enum SignInAction
{
	DoAutoSignIn,
	SkipAutoSignIn,
	AutoReconnectEnabled,
	AutoReconnectDisabled
}
