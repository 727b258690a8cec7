/*
 * Launches the app and prints the class names of its first screen and of the one that follows, so
 * a run shows how far start-up got.
 */
package com.jalnovo.smartcomminity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host, with the stand-ins of stubs/: the application and the
 * manifest's launcher activity come up, and the main looper runs until the splash moves on. Not a
 * test of its own (the name keeps it out of the default test run): README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AppDriver app = new AppDriver();
		System.out.println("started: " + app.launch().getClass().getSimpleName());
		// The second name shows where the splash led; next is called only after launch has
		// returned the first screen.
		System.out.println("then:    " + app.next(10000).getClass().getSimpleName());
	}
}
