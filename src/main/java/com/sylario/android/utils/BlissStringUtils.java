package com.sylario.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BlissStringUtils
{
	/**
	 * A static method for performing a simple null or blank check on Strings.
	 * 
	 * @param string
	 *            The String to test
	 * @return true if the String is null or blank. False otherwise.
	 */
	public static boolean isStringBlank(String string)
	{
		// Whitespace-only strings count as blank.
		return string == null || string.trim().equals("");
	}

	/**
	 * A static method for formatting Strings to start with firstChar. If the
	 * first char of the String is not firstChar then it is removed and the
	 * String beginning with firstChar is returned.
	 * <p>
	 * null is returned for a null or blank String, and an empty String if no
	 * firstChar exists in the String.
	 * 
	 * @param string
	 *            The String to be formatted
	 * @param firstChar
	 *            The character you want the String to start with
	 * @return The formatted String
	 */
	public static String formatStringToStartWithFirstChar(String string, char firstChar)
	{
		String retVal = string;

		if (isStringBlank(string))
			retVal = null;
		else
			try
			{
				// If firstChar is absent, indexOf gives -1 and substring throws. The catch turns
				// that into "", as documented.
				if (string.charAt(0) != firstChar)
				{
					int index = string.indexOf(firstChar);
					retVal = string.substring(index, string.length());
				}
			}
			catch (Exception e)
			{
				retVal = "";
			}

		return retVal;
	}

	/**
	 * A static method that shortens a string with "..." when it is longer than
	 * the threshold, counting the narrow characters i, I and l as half width
	 */
	public static String ellipsis(String input, int threshold)
	{
		// Every two narrow characters earn one extra allowed character, rounded up. Example:
		// threshold 10 and 3 of i/I/l give ceil(1.5)=2, so thresh is 12. A 15-char input becomes
		// its first 9 chars plus "...".
		int thresh = (int) (threshold + Math.ceil(input.replaceAll("[^iIl]", "").length() / (double) 2));

		return (input.length() > thresh) ? input.substring(0, thresh - 3) + "..." : input;
	}

	/**
	 * A utility method to convert RGB to hex
	 */
	public static String rgbToHexString(float r, float g, float b)
	{
		// Each channel becomes two-digit hex of value*256, capped at 255. Example: 0.5 gives 128, which is "80".
		String rs = String.format("%02x", Math.min(255, (int) (r * 256)));
		String gs = String.format("%02x", Math.min(255, (int) (g * 256)));
		String bs = String.format("%02x", Math.min(255, (int) (b * 256)));

		return rs + gs + bs;
	}

	/**
	 * Utility method to convert an InputStream to a String
	 * 
	 * @throws IOException
	 */
	public static String inputStreamToString(InputStream is) throws IOException
	{
		StringBuilder total = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		String line;
		while ((line = rd.readLine()) != null)
		{
			// readLine strips line terminators, so lines are joined with no separator.
			total.append(line);
		}
		// The stream is not closed here. The caller owns it.
		return total.toString();
	}

	/**
	 * Utility method to get a file stored in the assets and return it as a sting
	 */
	public static String getStringFromAssets(Context c, String fileName)
	{
		String ret = "";
		try
		{
			// On any IOException the result stays "", because ret is only assigned after a full
			// read.
			InputStream f = c.getAssets().open(fileName);
			ret = inputStreamToString(f);
			f.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return ret;
	}
}
