// Stand-in for AndEngine's Music (GLES2-AnchorCenter): no sound output; it keeps the play position and fires the completion listener once the file's length has passed.
package org.andengine.audio.music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.music.exception.MusicReleasedException;

public class Music extends BaseAudioEntity {
	// completion is timed on the main looper, so under Robolectric it fires as the looper is idled
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long lengthMillis;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private boolean playing;
	// position when not playing; while playing, the position at startedAt
	private long positionMillis;
	private long startedAt;
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			onCompleted();
		}
	};

	public Music(MusicManager musicManager, String assetPath, long lengthMillis) {
		super(musicManager, assetPath);
		this.lengthMillis = lengthMillis;
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	@Override
	public synchronized void play() {
		if (isReleased()) {
			throw new MusicReleasedException();
		}
		start();
	}

	public synchronized void resume() {
		if (!isReleased()) {
			start();
		}
	}

	public synchronized void pause() {
		if (playing) {
			positionMillis = currentPosition();
			playing = false;
			handler.removeCallbacks(completion);
		}
	}

	@Override
	public synchronized void stop() {
		playing = false;
		positionMillis = 0;
		handler.removeCallbacks(completion);
	}

	public synchronized void seekTo(int millis) {
		positionMillis = Math.max(0, Math.min(millis, lengthMillis));
		if (playing) {
			startedAt = SystemClock.uptimeMillis();
			schedule();
		}
	}

	public synchronized void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	@Override
	public synchronized void release() {
		stop();
		super.release();
	}

	private void start() {
		if (playing) {
			return;
		}
		if (positionMillis >= lengthMillis) {
			positionMillis = 0;
		}
		playing = true;
		startedAt = SystemClock.uptimeMillis();
		schedule();
	}

	private void schedule() {
		handler.removeCallbacks(completion);
		handler.postDelayed(completion, Math.max(0, lengthMillis - positionMillis));
	}

	private long currentPosition() {
		if (!playing) {
			return positionMillis;
		}
		return Math.min(lengthMillis, positionMillis + SystemClock.uptimeMillis() - startedAt);
	}

	private void onCompleted() {
		MediaPlayer.OnCompletionListener listener;
		synchronized (this) {
			if (!playing) {
				return;
			}
			if (looping) {
				// a looping MediaPlayer restarts and does not report completion
				positionMillis = 0;
				startedAt = SystemClock.uptimeMillis();
				schedule();
				return;
			}
			playing = false;
			positionMillis = lengthMillis;
			listener = onCompletionListener;
		}
		if (listener != null) {
			listener.onCompletion(null);
		}
	}
}
