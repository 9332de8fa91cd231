/*
 * Part of the device stand-in: the start program. It runs MainActivity under Robolectric and
 * reads standard input line by line: "X Y" taps that pixel (origin top left), "wait MS" lets
 * frames run, "pause" and "resume" cover and uncover the activity. After each line it prints
 * "screen: " and the current screen's simple name; at the end of input the activity is paused,
 * stopped and destroyed.
 */
package com.cyrotix.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws IOException {
		Device device = new Device();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			if (words[0].equals("wait")) {
				device.sleep(Long.parseLong(words[1]));
			} else if (words[0].equals("pause")) {
				device.pause();
			} else if (words[0].equals("resume")) {
				device.resume();
			} else {
				device.tap(Integer.parseInt(words[0]), Integer.parseInt(words[1]));
			}
			System.out.println("screen: " + device.screen());
		}
		device.finish();
	}
}
