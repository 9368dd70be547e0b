package com.dramelix;

import static com.dramelix.VisitTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.activity.HomeActivity;
import com.dramelix.activity.LoginActivity;
import com.dramelix.activity.NetworkGpsError;
import com.dramelix.context.App;
import com.dramelix.thread.ThreadGetConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NetworkTest extends AppTestCase {

	ConnectivityManager connectivity() {
		return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Test
	public void offlineLoginOpensErrorScreenAndTheBroadcastMovesOnToLogin() {
		NetworkInfo online = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		LoginActivity login = typeLogin("acme-bob", "123456");
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		NetworkGpsError error = started(login, NetworkGpsError.class);
		assertNull(shadowOf(error).getNextStartedActivity());

		error.findViewById(R.id.btSetup).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(error).getNextStartedActivity().getAction());
		assertTrue(error.isFinishing());

		error = Robolectric.buildActivity(NetworkGpsError.class).setup().get();
		shadowOf(connectivity()).setActiveNetworkInfo(online);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(error::isFinishing);
		assertEquals(LoginActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineAppRequestOpensErrorScreenAndResumeMovesOnToTabs() {
		HomeActivity home = openTab(openTabs(), R.id.radio_button0, HomeActivity.class);
		NetworkInfo online = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		Bundle bundle = new Bundle();
		bundle.putString("user", App.getUsername(app));
		bundle.putString("pass", App.getPassword(app));
		new ThreadGetConfig(app, bundle).start();
		waitFor(() -> app.isErrorPage);
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(NetworkGpsError.class.getName(), opened.getComponent().getClassName());
		assertEquals("断开", app.getCache().getState());
		assertEquals("断开", text(home, R.id.tvState));

		ActivityController<NetworkGpsError> error = Robolectric.buildActivity(NetworkGpsError.class, opened).setup();
		error.pause();
		shadowOf(connectivity()).setActiveNetworkInfo(online);
		error.resume();
		assertEquals(DRAMELIXTabActivity.class.getName(), shadowOf(error.get()).getNextStartedActivity().getComponent().getClassName());
		// it steps aside, so back from the tabs does not land on it and start them again
		assertTrue(error.get().isFinishing());
	}
}
