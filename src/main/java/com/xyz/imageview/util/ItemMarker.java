/*
 * Declares no methods; implementing it only tags a type.
 */
package com.xyz.imageview.util;

public abstract interface ItemMarker {
}
