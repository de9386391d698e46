/*
 * Listens to the microphone for a blow. runDetection starts the shared recorder and loops on the
 * calling thread, reading one buffer at a time and averaging its absolute 16-bit sample values.
 * The averages of the last three buffers are summed. When that sum passes TRESHOLD_BLOW, a
 * BLOW_DETECTED message goes to the messenger set by setBlowMessenger and the counters reset.
 * runDetection does not return until releaseDetectBlow clears the volatile loop flag from another
 * thread, or the loop breaks.
 */
package com.sylario.popota.scenes.games.popoestilista.utils;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sylario.popota.audio.RecorderSingleton;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaScene;
import com.sylario.popota.utils.PopoFunLogger;

// Singleton pattern
public class DetectBlow 
{
	private static DetectBlow instance;
	
	private volatile boolean loop;
	private int bufferSizeInBytes;
	private byte[] audioBuffer;
	private byte[] totalByteBuffer;
	private int totalReadBytes;
	private int tempIndex;
	private float[] tempFloatBuffer;
	private int numberOfReadBytes;
	private boolean shouldRestartValues;
	private Messenger detectBlowMessenger;
	/**
	 * Compared with the sum of three per-buffer averages. For example, three buffers averaging
	 * 4500 each sum to 13500, which triggers a blow.
	 */
	private static final int TRESHOLD_BLOW = 13000;
	
	public static DetectBlow getInstance()
	{
		if(instance == null) instance = new DetectBlow();
		return instance;
	}

	private DetectBlow()
	{

	}
	
	public void setBlowMessenger(Messenger messenger)
	{
		this.detectBlowMessenger = messenger;
	}
	
	public void runDetection()
	{
		loop = true;
		detectionLoop();
	}
	
	/**
	 * Clearing loop lets detectionLoop leave after its current iteration. The buffers and messenger are
	 * dropped here, so call setBlowMessenger again before the next run.
	 */
	public void releaseDetectBlow()
	{
		RecorderSingleton.getInstance().stop(true);
		loop = false;
		initialSetup();
		audioBuffer = null;
		totalByteBuffer = null;
		detectBlowMessenger = null;
	}
	
	private void detectionLoop()
	{
		// The size must be read before initialSetup, because initialSetup allocates audioBuffer
		// with it.
		bufferSizeInBytes = RecorderSingleton.getInstance().getBufferSize();
		RecorderSingleton.getInstance().start();
		initialSetup();
		while(loop)
		{
			float loudness = 0;
			float totalAbsValue = 0.0f; 
			short sample = 0;
		    try
		    {
		    	numberOfReadBytes = RecorderSingleton.getInstance().read(audioBuffer);
		    	for (int i = 0; i + 1 < numberOfReadBytes; i += 2)
		    	{
		    		// Little-endian 16-bit sample: the low byte is masked with 0xff so sign
		    		// extension cannot spill into the high byte. The i + 1 bound skips an odd
		    		// trailing byte.
		    		sample = (short)((audioBuffer[i] & 0xff) |  audioBuffer[i + 1] << 8);
		    		if(sample != 0 && numberOfReadBytes != 0) {
		    		// This is integer division, so each term is truncated before it is added. With
		    		// 1024 bytes read (512 samples), a sample of 1000 adds 1 and a sample of 300
		    		// adds 0.
		    		totalAbsValue += Math.abs(sample) / (numberOfReadBytes / 2);
		    		}
		    	}
		    } catch(Exception e) {}		    	
			// There are three slots indexed modulo 3, so loudness sums the averages of the latest
			// three buffers.
			tempFloatBuffer[tempIndex % 3] = totalAbsValue;
			
			for(int i = 0; i < 3; i++) 
			{
				loudness += tempFloatBuffer[i];
			}
			PopoFunLogger.d("popofun", "DetectBlow -- temp: " + loudness);
			if(loudness >= 0.0f && loudness <= TRESHOLD_BLOW)
			{
				tempIndex ++;
			} 
			else
			{
				if(loudness > TRESHOLD_BLOW)
				{
					PopoFunLogger.i("Popotalk" ,"you're blowing -- temp = "+ loudness);
					// After a send, the reset clears all three slots, so the same loud buffers
					// cannot trigger a second message.
					sendMessage(PopoEstilistaScene.BLOW_DETECTED, null);
					shouldRestartValues = true;
				}
				if(shouldRestartValues)
				{
					initialSetup();
				}
				else
				{
					try
					{
						for(int i = 0; i < numberOfReadBytes; i++) 
						{
							totalByteBuffer[totalReadBytes + i] = audioBuffer[i];
						}
						totalReadBytes += numberOfReadBytes;
						tempIndex ++;
					} catch (Exception e)
					{
						PopoFunLogger.e("Popotalk", "DetectBlow - Shouldn't be here");
						initialSetup(); 
						break;
					}
				}
			}
		}
	}

	private void initialSetup()
	{
		numberOfReadBytes = 0;
		audioBuffer = new byte[bufferSizeInBytes];
		shouldRestartValues = false;
		tempFloatBuffer = new float[3];
		tempIndex = 0;
		totalReadBytes = 0;
		// Every reset reallocates all the buffers at these fixed sizes.
		totalByteBuffer = new byte[5292000];
	}
	
	private void sendMessage(int messageWhat, Object obj) 
	{
		// With no messenger set, the message is silently dropped.
		if(detectBlowMessenger != null)
		{
			try
			{
				Message msg = Message.obtain(null, messageWhat);
				if(obj != null)
				{
					msg.obj = obj;
				}
				detectBlowMessenger.send(msg);
			} catch (RemoteException e)
			{
				PopoFunLogger.d("popofun", e.getMessage());
			}
		}
	}
}
