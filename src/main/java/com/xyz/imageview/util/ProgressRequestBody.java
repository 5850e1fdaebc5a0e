/*
 * Wraps the stream handed to writeTo in a counting filter, so the parts the multipart entity
 * writes pass through it. Every write reports the running byte total to the listener, on whatever
 * thread sends the body.
 */
package com.xyz.imageview.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * A multipart request body that reports the bytes written so far to its listener while it is
 * sent.
 */
public class ProgressRequestBody extends MultipartEntity {

	private final ProgressListener listener;

	public ProgressRequestBody(ProgressListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		super.writeTo(new CountingOutputStream(outstream, listener));
	}

	/**
	 * Passes everything through and counts it.
	 */
	private static final class CountingOutputStream extends FilterOutputStream {

		private final ProgressListener listener;
		/**
		 * Running total for one writeTo call; each call makes a new stream, so the count starts
		 * again at zero.
		 */
		private long transferred;

		CountingOutputStream(OutputStream out, ProgressListener listener) {
			super(out);
			this.listener = listener;
			this.transferred = 0;
		}

		/**
		 * Overridden so a chunk reaches the wrapped stream in one call and is counted once;
		 * FilterOutputStream's own version splits it into single-byte writes. Two chunks of 4096
		 * and 1000 bytes report 4096, then 5096.
		 */
		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
			// Counted after the write returns, so bytes from a failed write are never reported;
			// the listener must be non-null, as it is called unchecked.
			transferred += len;
			listener.onProgress(transferred);
		}

		@Override
		public void write(int b) throws IOException {
			out.write(b);
			transferred++;
			listener.onProgress(transferred);
		}
	}
}
