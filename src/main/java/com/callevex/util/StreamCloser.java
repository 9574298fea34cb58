package com.callevex.util;

import java.io.Closeable;

public class StreamCloser {
	/**
	 * Closes a non-null stream and ignores any exception, so cleanup in finally blocks cannot
	 * throw.
	 */
	public static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
	}
}
