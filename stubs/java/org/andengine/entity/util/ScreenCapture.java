// Stand-in for AndEngine's ScreenCapture (GLES2-AnchorCenter): with no renderer, a requested capture writes a blank
// PNG of the asked size on the next update and reports back.
package org.andengine.entity.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	private int captureWidth;
	private int captureHeight;
	private String filePath;
	private IScreenCaptureCallback callback;
	private boolean capturePending;

	public ScreenCapture() {
		super();
	}

	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		this.captureWidth = pCaptureWidth;
		this.captureHeight = pCaptureHeight;
		this.filePath = pFilePath;
		this.callback = pScreenCaptureCallback;
		this.capturePending = true;
	}

	/**
	 * Captures on update, where AndEngine captures on draw, so if this sits in a scene whose child
	 * scene is modal for updates, no file is written until that child is cleared.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.capturePending) {
			this.capturePending = false;
			final String filePath = this.filePath;
			final IScreenCaptureCallback callback = this.callback;
			try {
				final Bitmap bitmap = Bitmap.createBitmap(this.captureWidth, this.captureHeight, Bitmap.Config.ARGB_8888);
				try (OutputStream out = new FileOutputStream(filePath)) {
					if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
						throw new IOException("Could not write PNG: " + filePath);
					}
				} finally {
					bitmap.recycle();
				}
			} catch (final Exception e) {
				callback.onScreenCaptureFailed(filePath, e);
				return;
			}
			callback.onScreenCaptured(filePath);
		}
	}

	public static interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
