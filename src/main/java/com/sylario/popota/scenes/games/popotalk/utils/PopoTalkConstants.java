/*
 * Integer message codes for PopoTalk events, covering listening and talking animation control,
 * muting and service restarts. The values 1 to 10 are each used once, though not in declaration
 * order.
 */
package com.sylario.popota.scenes.games.popotalk.utils;

public abstract class PopoTalkConstants
{
	/*	Public member variables	*/
	public static final int RESTART_POPOTALK = 3;
	public static final int START_LISTENING_ANIMATION = 1;
	public static final int STOP_LISTENING_ANIMATION = 2;
	public static final int START_LISTENING = 4;
	public static final int STOP_LISTENING = 5;
	public static final int START_PLAY_SOUND = 6;
	public static final int STOP_TALKING_ANIMATION = 7;
	public static final int USER_MUTE = 8;
	public static final int USER_UNMUTE = 9;
	public static final int RESTART_USER_VOICE_SERVICE = 10;
}
