// Part of the audio stand-in (not an AndEngine class): reads a WAV file's play length from its header.
package org.andengine.audio;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WavLength {
	// length assumed for anything that is not a readable WAV file
	public static final long DEFAULT_MILLIS = 1000;

	private WavLength() {
	}

	/** Opens the asset (a missing one throws IOException, as the engine's factories do) and reads its length. */
	public static long readAssetMillis(Context context, String assetPath) throws IOException {
		try (InputStream in = context.getAssets().open(assetPath)) {
			return readMillis(in);
		}
	}

	public static long readMillis(InputStream stream) throws IOException {
		DataInputStream in = new DataInputStream(stream);
		byte[] id = new byte[4];
		if (!readId(in, id) || !"RIFF".equals(new String(id, "US-ASCII"))) {
			return DEFAULT_MILLIS;
		}
		readIntLE(in);
		if (!readId(in, id) || !"WAVE".equals(new String(id, "US-ASCII"))) {
			return DEFAULT_MILLIS;
		}
		long byteRate = 0;
		while (readId(in, id)) {
			long size = readIntLE(in) & 0xffffffffL;
			String chunk = new String(id, "US-ASCII");
			if ("fmt ".equals(chunk)) {
				byte[] fmt = new byte[(int) size];
				in.readFully(fmt);
				byteRate = (fmt[8] & 0xff) | (fmt[9] & 0xff) << 8 | (fmt[10] & 0xff) << 16 | (long) (fmt[11] & 0xff) << 24;
			} else if ("data".equals(chunk)) {
				return byteRate > 0 ? size * 1000 / byteRate : DEFAULT_MILLIS;
			} else {
				in.skipBytes((int) size);
			}
			if ((size & 1) != 0) {
				in.skipBytes(1);
			}
		}
		return DEFAULT_MILLIS;
	}

	private static boolean readId(DataInputStream in, byte[] id) throws IOException {
		try {
			in.readFully(id);
			return true;
		} catch (java.io.EOFException e) {
			return false;
		}
	}

	private static int readIntLE(DataInputStream in) throws IOException {
		return Integer.reverseBytes(in.readInt());
	}
}
