// Stand-in for AndEngine's MusicFactory (GLES2-AnchorCenter): opens the asset (a missing file throws IOException) and reads its length.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.WavLength;

public class MusicFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (path.endsWith("/") || path.length() == 0) {
			assetBasePath = path;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String path) throws IOException {
		String assetPath = assetBasePath + path;
		long length = WavLength.readAssetMillis(context, assetPath);
		Music music = new Music(musicManager, assetPath, length);
		musicManager.add(music);
		return music;
	}
}
