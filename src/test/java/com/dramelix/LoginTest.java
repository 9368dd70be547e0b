package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.activity.LoginActivity;
import com.dramelix.context.App;
import com.dramelix.service.DRAMELIXService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	@Test
	public void launcherOpensLogin() {
		Intent main = app.getPackageManager().getLaunchIntentForPackage("com.dramelix");
		assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void loginOpensTabsSavesUserAndStartsLocation() {
		LoginActivity login = typeLogin("acme-bob", "123456");
		waitFor(() -> login.isFinishing() && !App.getConfig(app).getAppVer().equals(""));
		assertEquals(DRAMELIXTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(DRAMELIXService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
		assertEquals("张三", app.getCache().getName());
		assertEquals("bob", App.getUsername(app));
		assertEquals("1.1", App.getConfig(app).getAppVer());
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity login = typeLogin("acme-bob", "wrong");
		waitFor(() -> "密码或用户名错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, login.isFinishing());
	}
}
