package com.dramelix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Environment;

import com.dramelix.developer.ContextMessage;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class CrashTest extends AppTestCase {

	/** Closes the stop dialog and ends the thread that shows it, so that nothing of it outlives the test. */
	@After
	public void closeStopDialog() throws Exception {
		Dialog stop = ShadowDialog.getLatestDialog();
		if (stop == null)
			return;
		Handler handler = ReflectionHelpers.getField(stop, "mHandler");
		handler.post(stop::dismiss);
		handler.getLooper().quitSafely();
		handler.getLooper().getThread().join(5000);
	}

	@Test
	public void crashShowsStopDialogLogsTraceAndNextStartDeletesIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		File log = new File(Environment.getExternalStorageDirectory(), "didaijia/" + ContextMessage.getApplicationName(app) + ".txt");
		String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
		assertTrue(text, text.contains("java.lang.IllegalStateException: boom") && text.contains("at com.dramelix.CrashTest"));
		// the log file is closed once written
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(log.getCanonicalPath(), fd.getCanonicalPath());
		// the stop dialog comes up on a thread of its own
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

		app.onCreate();
		assertFalse(log.exists());
	}
}
