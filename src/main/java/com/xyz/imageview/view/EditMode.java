/*
 * Editing states of a crop highlight; in Grow, CropHighlightView.draw also draws handles.
 */
package com.xyz.imageview.view;

public enum EditMode { None, Move, Grow }
