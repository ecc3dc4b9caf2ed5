package com.obdalio.weatherapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import extras.Directory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The part of Android's activity manager that Robolectric leaves out: it creates each activity
 * the app starts, stops the one below it, and resumes that one again when the top one finishes.
 * Intents for other apps (chooser, store page) are kept in {@link #external}.
 */
public class Host {
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	public final List<Intent> external = new ArrayList<>();
	final Application app = RuntimeEnvironment.getApplication();
	/** Told of every activity the host creates, once it is resumed. */
	public Consumer<Activity> onOpen = a -> {
	};

	public Activity launch(Class<? extends Activity> screen) {
		Intent intent = new Intent(app, screen);
		intent.setAction(Intent.ACTION_MAIN);
		push(intent);
		settle();
		return top();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper and the activity stack until done holds or the timeout passes. */
	public boolean settle(BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!step() && done.getAsBoolean())
				return true;
			sleep();
		}
		return done.getAsBoolean();
	}

	/** Runs until nothing has changed for a quarter of a second. */
	public void settle() {
		int quiet = 0;
		while (quiet < 12) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = step() ? 0 : quiet + 1;
			sleep();
		}
	}

	boolean step() {
		boolean changed = false;
		// Robolectric hands the started intents back newest first.
		List<Intent> started = new ArrayList<>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null)
			started.add(0, next);
		for (Intent intent : started) {
			if (intent.getComponent() == null) {
				external.add(intent);
				continue;
			}
			push(intent);
			changed = true;
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				boolean wasTop = i == stack.size() - 1;
				if (wasTop)
					c.pause().stop();
				c.destroy();
				stack.remove(i);
				if (wasTop && !stack.isEmpty() && !top().isFinishing())
					stack.get(stack.size() - 1).restart().resume().visible();
				changed = true;
			}
		}
		return changed;
	}

	@SuppressWarnings("unchecked")
	void push(Intent intent) {
		if (!stack.isEmpty() && !top().isFinishing())
			stack.get(stack.size() - 1).pause().stop();
		try {
			Class<? extends Activity> screen = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			stack.add(Robolectric.buildActivity(screen, intent).setup());
			onOpen.accept(top());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Does what a user does on AddNewLocation: types the name, taps search, and taps the city in
	 * the dialog. Returns whether Weather_detail opened.
	 */
	public boolean addCity(String name) {
		((EditText) top().findViewById(R.id.editText1)).setText(name);
		top().findViewById(R.id.imageView1).performClick();
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing())
			return false;
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		list.performItemClick(null, 0, 0);
		return settle(() -> top() instanceof Weather_detail && !progressOpen(), 15000);
	}

	boolean progressOpen() {
		for (ActivityController<? extends Activity> c : stack)
			if (c.get() instanceof ProgressD)
				return true;
		return false;
	}

	/** Saves a city's forecast from the weather services as the app saves it, a file named after the city. */
	public static void saveCity(String name, String lat, String lon) throws Exception {
		String key = read(System.getProperty("weather.key.url"));
		String json = read(System.getProperty("weather.forecast.url").replace("TTTTT", key) + lat + "," + lon);
		File dir = new File(Directory.getDirNAME(RuntimeEnvironment.getApplication()));
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	public static File shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		DisplayMetrics size = activity.getResources().getDisplayMetrics();
		root.measure(MeasureSpec.makeMeasureSpec(size.widthPixels, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(size.heightPixels, MeasureSpec.EXACTLY));
		root.layout(0, 0, size.widthPixels, size.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
