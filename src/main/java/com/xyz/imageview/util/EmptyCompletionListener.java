package com.xyz.imageview.util;

/**
 * Adds no members; uses CountingListener's own definitions as they are.
 */
final class EmptyCompletionListener implements CountingListener {
}
