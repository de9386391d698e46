// Stand-in for AndEngine's SoundFactory (GLES2-AnchorCenter): opens the asset (a missing file throws IOException) and reads its length.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.WavLength;

public class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (path.endsWith("/") || path.length() == 0) {
			assetBasePath = path;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String path) throws IOException {
		String assetPath = assetBasePath + path;
		long length = WavLength.readAssetMillis(context, assetPath);
		Sound sound = new Sound(soundManager, assetPath, length);
		soundManager.add(sound);
		return sound;
	}
}
