/*
 * Empty final class with no fields or methods of its own.
 */
package com.bradaza.gw3.lucidobb;

public final class ResourceMarker {
}
