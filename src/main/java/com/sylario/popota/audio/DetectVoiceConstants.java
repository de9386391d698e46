/*
 * Global mute flag that the service sets and the detection loop reads.
 */
package com.sylario.popota.audio;

public abstract class DetectVoiceConstants {
    public static boolean forceReproduce = false;
}
