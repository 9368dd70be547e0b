package com.dramelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dramelix.activity.LoginActivity;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * Starts the app (README): the stub server on -Dport (8080 by default), then the launcher's
 * LoginActivity in Robolectric pointed at it; the window is saved as target/login.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		StubServer server = new StubServer(Integer.getInteger("port", 8080), Paths.get("stubs/server/seed.txt"));
		System.setProperty("dramelix.server", "http://127.0.0.1:" + server.port());
		System.setProperty("dramelix.cellLocationUrl", "http://127.0.0.1:" + server.port() + "/loc/json");
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dramelix");
		Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().visible().get();
		View window = login.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/login.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}
}
