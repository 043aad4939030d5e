/*
 * Declares an empty final class with no fields or methods.
 */
package com.bradaza.gw3.common;

public final class ResourceRoot {
}
