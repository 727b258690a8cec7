/*
 * Keeps its own stack of ActivityControllers that mirrors the system's back stack and moves each
 * activity through the lifecycle as the system would. open pauses the top, sets up the new
 * activity and stops the old top; dropFinished destroys finished activities and resumes whichever
 * is left on top. Time advances in STEP slices of both the looper's clock and real sleep, so
 * background threads get real time while posted main-thread work runs. Tests call launch or
 * startLoggedIn, then next to follow each activity the app starts.
 */
package com.jalnovo.smartcomminity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.view.View;
import android.view.MotionEvent;
import android.os.SystemClock;

import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcomminity.util.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs the app under Robolectric as a user would: starts the manifest's launcher activity, lets the
 * main looper and the background threads (AsyncTasks, the platform's callbacks) work, and brings up
 * each activity the app starts, in the order it starts them.
 */
public class AppDriver {

	/**
	 * Milliseconds per slice for polling and for each run step; the looper's clock and real time
	 * both move by this amount.
	 */
	private static final long STEP = 20;

	/** The account and server of stubs/platform/platform.properties. */
	public static final String IP = "127.0.0.1", PORT = "9000", USER = "admin", PASSWORD = "admin123";

	/**
	 * Index 0 is the bottom and the last entry is the top; only activities brought up through open
	 * enter the stack.
	 */
	private final List<ActivityController<? extends Activity>> mStack = new ArrayList<ActivityController<? extends Activity>>();

	public AppDriver() {
		// the app's singletons and its message folder (Utils.TXT_PATH, fixed when the class loads)
		// outlive a test in Robolectric's reused sandbox
		UserAccountManager.clearInstance();
		File dir = new File(Utils.TXT_PATH);
		if (dir.exists()) {
			try (Stream<Path> s = Files.walk(dir.toPath())) {
				// Reverse order lists a/b/c before a/b, so files are deleted before their folders
				// and each folder is empty when its turn comes.
				s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		}
		// Recreated empty, whether or not it existed before.
		dir.mkdirs();
	}

	/** A later launch: the account is stored, so the splash logs in by itself and opens Home. */
	public HomeActivity startLoggedIn() {
		Application app = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the values are in place before the launch reads them.
		app.getSharedPreferences("user_info", 0).edit().putString("KEY_IP", IP).putString("KEY_PORT", PORT)
				.putString("KEY_USER_NAME", USER).putString("KEY_PASSWORD", PASSWORD).commit();
		// Marks the first launch as past, as a returning user's preferences would.
		app.getSharedPreferences("ISFIRSTLOGIN", 0).edit().putBoolean("isFirstLogin", false).commit();
		launch();
		// Allows up to 10 s of run time for the login before the test fails.
		return (HomeActivity) next(10000);
	}

	/** Starts the launcher activity that the manifest names. */
	public Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Runs the app for up to maxMillis until it starts an activity, then brings that one up. */
	public Activity next(long maxMillis) {
		// Checks before each step, so an activity that has already started is taken without
		// running any time; a maxMillis of 100 gives at most six checks.
		for (long t = 0; t <= maxMillis; t += STEP) {
			// Takes the oldest start request not yet taken, so starts are handled in the order the
			// app made them.
			Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				return open(intent);
			}
			run(STEP);
		}
		throw new AssertionError("no activity started within " + maxMillis + " ms, on " + current());
	}

	/** Lets the app run for the given time: the looper's clock moves on as real time passes. */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			// Moves the looper's clock on by one slice and runs whatever falls due; the sleep then
			// gives other threads real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
			try {
				Thread.sleep(STEP);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
		// Runs anything posted during the last sleep before finished activities are destroyed.
		shadowOf(Looper.getMainLooper()).idle();
		dropFinished();
	}

	/** Runs the app until the condition holds or maxMillis have passed. */
	public boolean runUntil(long maxMillis, java.util.function.BooleanSupplier condition) {
		for (long t = 0; t <= maxMillis; t += STEP) {
			if (condition.getAsBoolean()) {
				return true;
			}
			run(STEP);
		}
		// Checks once more after the last step, so a condition met right at the deadline still
		// counts.
		return condition.getAsBoolean();
	}

	/** The activity on top, the one the user sees. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T current() {
		// The cast is unchecked: a wrong type argument throws ClassCastException only where the
		// caller uses the value.
		return mStack.isEmpty() ? null : (T) mStack.get(mStack.size() - 1).get();
	}

	/** Presses Back on the activity on top. */
	public void back() {
		current().onBackPressed();
		run(STEP);
	}

	/** The system turns the screen as the activity on top requested: the activity is recreated in that orientation. */
	public Activity rotate() {
		boolean land = current().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// The qualifiers are set before the configuration change so that the recreated activity
		// reads them; any requested orientation other than landscape is treated as portrait.
		RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
		// Keeps the same controller, which recreates the activity, so current() then returns the
		// new instance.
		mStack.get(mStack.size() - 1).configurationChange().visible();
		shadowOf(Looper.getMainLooper()).idle();
		return current();
	}

	/** The text of the TextView with that id under root. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** One touch event at (x, y) in the view's own coordinates, as the screen would send it. */
	public static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The coordinates are local to v, because the event is dispatched straight to v and not
		// through the window.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Pulls a view down by dy pixels from near its top and lets go. */
	public static void pull(View v, int dy) {
		// The move arrives as one step of dy, which must exceed the touch slop for a pull to
		// count.
		touch(v, MotionEvent.ACTION_DOWN, 50, 20);
		touch(v, MotionEvent.ACTION_MOVE, 50, 20 + dy);
		touch(v, MotionEvent.ACTION_UP, 50, 20 + dy);
	}

	/** Brings up the activity an intent names, pausing the one below it. */
	public Activity open(Intent intent) {
		// An activity whose manifest entry says singleTask and that is already in the stack is
		// reused rather than stacked again.
		int at = singleTaskInstance(intent);
		if (at >= 0) {
			// the system finishes the activities above the one instance and hands it the intent
			ActivityController<? extends Activity> one = mStack.get(at);
			for (int i = mStack.size() - 1; i > at; i--) {
				mStack.get(i).get().finish();
			}
			if (at == mStack.size() - 1) {
				// Already on top, so it is paused around newIntent, as the system does for a
				// resumed activity.
				one.pause().newIntent(intent).resume();
			} else {
				// Below the top, it receives the intent while stopped; dropFinished then destroys
				// the finished activities above it and restarts it.
				one.newIntent(intent);
				dropFinished();
			}
			shadowOf(Looper.getMainLooper()).idle();
			return one.get();
		}
		if (!mStack.isEmpty()) {
			// The old top pauses before the new activity is created and stops only after it is set
			// up, in the system's order.
			mStack.get(mStack.size() - 1).pause();
		}
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// setup moves the new activity through create, start, postCreate and resume until it is
		// visible.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		if (mStack.size() > 0) {
			mStack.get(mStack.size() - 1).stop();
		}
		mStack.add(controller);
		shadowOf(Looper.getMainLooper()).idle();
		// Catches activities that finished during their own create or resume, such as a screen
		// that moves on at once.
		dropFinished();
		return controller.get();
	}

	/** Where the stack holds an instance of the intent's activity and the manifest makes that one singleTask, else -1. */
	private int singleTaskInstance(Intent intent) {
		try {
			// launchMode comes from the manifest; an activity not declared there fails the test.
			if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
				return -1;
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new AssertionError(e);
		}
		for (int i = mStack.size() - 1; i >= 0; i--) {
			// Matches by class name, searching from the top down.
			if (mStack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
				return i;
			}
		}
		return -1;
	}

	/** Destroys the activities that have finished; the one below comes back when the top goes. */
	private void dropFinished() {
		boolean topGone = false;
		for (int i = mStack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = mStack.get(i);
			if (c.get().isFinishing()) {
				// Only the top is paused and stopped here, because open already stopped every
				// activity below it.
				if (i == mStack.size() - 1) {
					c.pause().stop();
					topGone = true;
				}
				c.destroy();
				mStack.remove(i);
			}
		}
		if (topGone && !mStack.isEmpty()) {
			// The new top comes back through restart and resume; when only lower activities
			// finished, the top is left alone.
			mStack.get(mStack.size() - 1).restart().resume();
		}
	}
}
