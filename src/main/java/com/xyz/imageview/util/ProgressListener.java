/*
 * Receives a running total rather than a per-write amount, so each call supersedes the value
 * before it.
 */
package com.xyz.imageview.util;

/**
 * Told how many bytes of a ProgressRequestBody have been written so far. The default does
 * nothing, for requests whose progress nobody shows.
 */
public interface ProgressListener {
	default void onProgress(long bytes) {
	}
}
