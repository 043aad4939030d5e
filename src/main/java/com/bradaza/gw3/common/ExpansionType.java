/*
 * Enumerates three expansion kinds, Unknown, APK and OBB, with no behavior of their own.
 */
package com.bradaza.gw3.common;

public enum ExpansionType
{
	Unknown,
	APK,
	OBB
}
