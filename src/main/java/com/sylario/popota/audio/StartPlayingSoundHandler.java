/*
 * Callback the detection thread sends to the service, whose START_PLAY_SOUND ends the playback
 * wait.
 */
package com.sylario.popota.audio;

public abstract class StartPlayingSoundHandler {
    abstract void startPlayingSound();
}
