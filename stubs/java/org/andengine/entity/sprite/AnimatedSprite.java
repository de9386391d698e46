// Stand-in for AndEngine's AnimatedSprite (GLES2-AnchorCenter): steps through tiles by frame durations (ms) as updates pass.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUS = -1;

	private boolean animationRunning;
	private boolean animationStarted;
	private long[] frameDurations;
	private int[] frames;
	private int frameIndex;
	private double frameElapsedMs;
	private int initialLoopCount;
	private int remainingLoopCount;
	private IAnimationListener animationListener;
	// bumped by animate/stop so a callback that restarts the animation ends the running step
	private int generation;

	public AnimatedSprite(float x, float y, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
	}

	public void animate(long frameDuration) {
		animate(frameDuration, true, null);
	}

	public void animate(long frameDuration, boolean loop, IAnimationListener listener) {
		long[] durations = new long[getTileCount()];
		Arrays.fill(durations, frameDuration);
		animate(durations, null, loop, listener);
	}

	public void animate(long[] frameDurations) {
		animate(frameDurations, null, true, null);
	}

	public void animate(long[] frameDurations, boolean loop, IAnimationListener listener) {
		animate(frameDurations, null, loop, listener);
	}

	public void animate(long[] frameDurations, int[] frames) {
		animate(frameDurations, frames, true, null);
	}

	public void animate(long[] frameDurations, int[] frames, boolean loop) {
		animate(frameDurations, frames, loop, null);
	}

	public void animate(long[] frameDurations, int[] frames, boolean loop, IAnimationListener listener) {
		int count = frames != null ? frames.length : frameDurations.length;
		if (frameDurations.length != count) {
			throw new IllegalArgumentException("frameDurations must have one entry per frame");
		}
		this.frameDurations = frameDurations.clone();
		this.frames = frames != null ? frames.clone() : null;
		initialLoopCount = loop ? LOOP_CONTINUOUS : 0;
		remainingLoopCount = initialLoopCount;
		animationListener = listener;
		frameIndex = 0;
		frameElapsedMs = 0;
		animationStarted = false;
		animationRunning = count > 0;
		generation++;
		if (animationRunning) {
			setCurrentTileIndex(tileOf(0));
		}
	}

	public void stopAnimation() {
		animationRunning = false;
		generation++;
	}

	public void stopAnimation(int tileIndex) {
		stopAnimation();
		setCurrentTileIndex(tileIndex);
	}

	public boolean isAnimationRunning() {
		return animationRunning;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (animationRunning) {
			stepAnimation(secondsElapsed);
		}
	}

	private void stepAnimation(float secondsElapsed) {
		int gen = generation;
		IAnimationListener listener = animationListener;
		if (!animationStarted) {
			animationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, initialLoopCount);
				if (gen != generation) {
					return;
				}
			}
		}
		frameElapsedMs += secondsElapsed * 1000.0;
		int steps = 0;
		while (animationRunning && gen == generation && frameElapsedMs >= Math.max(1, frameDurations[frameIndex])) {
			frameElapsedMs -= Math.max(1, frameDurations[frameIndex]);
			int old = frameIndex;
			if (frameIndex + 1 < frameDurations.length) {
				frameIndex++;
			} else if (remainingLoopCount == LOOP_CONTINUOUS || remainingLoopCount > 0) {
				if (remainingLoopCount > 0) {
					remainingLoopCount--;
				}
				frameIndex = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, remainingLoopCount, initialLoopCount);
					if (gen != generation) {
						return;
					}
				}
			} else {
				// the last frame stays shown
				animationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			setCurrentTileIndex(tileOf(frameIndex));
			if (listener != null) {
				listener.onAnimationFrameChanged(this, old, frameIndex);
			}
			if (++steps > 10000) {
				// far behind (e.g. one huge step): drop the rest
				frameElapsedMs = 0;
			}
		}
	}

	private int tileOf(int index) {
		return frames != null ? frames[index] : index;
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

		void onAnimationFinished(AnimatedSprite animatedSprite);
	}
}
