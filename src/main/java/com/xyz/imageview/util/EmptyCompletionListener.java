package com.xyz.imageview.util;

/**
 * Adds no members; uses ProgressListener's own definitions as they are.
 */
final class EmptyCompletionListener implements ProgressListener {
}
