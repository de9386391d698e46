// Stand-in for a phone in the hand: the console that starts the app in Robolectric and reads Phone commands from
// standard input, one per line, until quit or the end of input. Not a *Test class, so surefire leaves it out.
package com.sylario.popota.phone;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneConsole {
	@Test
	public void console() throws IOException {
		final Phone phone = new Phone();
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		System.out.println("phone ready; commands: screen, tap X Y, drag X1 Y1 X2 Y2, key back|menu|home, launch, tilt X Y Z, "
				+ "mic voice|blow|quiet S, rotate landscape|portrait, click ID, press ID, release ID, type ID TEXT, dialog ok|cancel, wait S, "
				+ "gps LAT LON, wifi SSID, network off|on, quit");
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			System.out.print(phone.run(line));
			System.out.flush();
			if (line.trim().equals("quit")) {
				break;
			}
		}
	}

	/** Plain `java` keeps standard input for the commands; the app's own threads may outlive the run, hence exit. */
	public static void main(final String[] args) {
		final Result result = new JUnitCore().run(PhoneConsole.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
