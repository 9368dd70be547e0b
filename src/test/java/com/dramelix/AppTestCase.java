package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.EditText;

import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.activity.LoginActivity;
import com.dramelix.context.App;
import com.dramelix.widget.LoadMoreListView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import server.StubServer;

/**
 * Runs the app in Robolectric against the stub company server, started on a free port for each
 * test and pointed at by the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StubServer server;
	protected App app;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0, Paths.get("stubs/server/seed.txt"));
		System.setProperty("dramelix.server", "http://127.0.0.1:" + server.port());
		System.setProperty("dramelix.cellLocationUrl", "http://127.0.0.1:" + server.port() + "/loc/json");
		app = (App) RuntimeEnvironment.getApplication();
		// the app's static state outlives Robolectric's fresh application between tests
		App.isLogined = false;
		App.activity = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while the app's threads talk to the server. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits for a list's first page of ten, scrolls to its end and waits for the rest; a short
	 * page ends the list.
	 */
	protected static void loadAllPages(LoadMoreListView lv, int total) {
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(10, rows(lv));
		lv.onScroll(lv, 0, 10, 10);
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> rows(lv) == total);
		assertEquals(LoadMoreListView.PAGE_END, lv.getPageState());
	}

	/** The rows of a list, not counting the loading footer. */
	protected static int rows(ListView lv) {
		return lv.getCount() - lv.getFooterViewsCount();
	}

	/** Types the account and password on the login screen and taps login. */
	protected LoginActivity typeLogin(String account, String pass) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etNumber)).setText(account);
		((EditText) login.findViewById(R.id.etPassword)).setText(pass);
		login.findViewById(R.id.btLogin).performClick();
		return login;
	}

	/** Logs in as acme-bob and opens the tab screen that login starts, with the config fetched. */
	protected DRAMELIXTabActivity openTabs() {
		final LoginActivity login = typeLogin("acme-bob", "123456");
		waitFor(() -> login.isFinishing() && !App.getConfig(app).getAppVer().equals(""));
		Intent tabs = shadowOf(login).getNextStartedActivity();
		return Robolectric.buildActivity(DRAMELIXTabActivity.class, tabs).setup().get();
	}

	/**
	 * Taps a tab and builds the screen it shows. Robolectric's TabHost keeps the tabs' intents but
	 * starts no activity, so the test starts the current tab's intent as the host would.
	 */
	protected static <T extends Activity> T openTab(DRAMELIXTabActivity tabs, int radioId, Class<T> type) {
		tabs.findViewById(radioId).performClick();
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(tabs.getTabHost()).getCurrentTabSpec())).getContentAsIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity a screen started last, created and shown. */
	protected static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
