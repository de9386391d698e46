// Stand-in for AndEngine's FileUtils (GLES2-AnchorCenter): the two file helpers the game calls.
package org.andengine.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
	private FileUtils() {
	}

	public static void copyFile(final File pSource, final File pDestination) throws IOException {
		try (InputStream in = new FileInputStream(pSource); OutputStream out = new FileOutputStream(pDestination)) {
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
	}

	/** Deletes a file, or a directory with everything in it. */
	public static boolean delete(final File pFile) {
		if (pFile.isDirectory()) {
			final File[] children = pFile.listFiles();
			if (children != null) {
				for (final File child : children) {
					if (!delete(child)) {
						return false;
					}
				}
			}
		}
		return pFile.delete();
	}
}
