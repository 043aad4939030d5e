/*
 * Empty package-private class with no members or behaviour.
 */
package com.bradaza.gw3.dimensions;

class EmptyMarker
{

}
