/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.xyz.imageview.view;

public abstract interface ImageCallback
{
}
