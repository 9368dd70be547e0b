package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.activity.LoginActivity;
import com.dramelix.context.App;
import com.dramelix.service.DRAMELIXService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	@Test
	public void launcherOpensLogin() {
		Intent main = app.getPackageManager().getLaunchIntentForPackage("com.dramelix");
		assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void loginOpensTabsSavesUserAndRemembersPassword() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.etNumber)).setText("acme-bob");
		((EditText) login.findViewById(R.id.etPassword)).setText("123456");
		login.findViewById(R.id.layoutRemeber).performClick();
		login.findViewById(R.id.btLogin).performClick();
		waitFor(() -> login.isFinishing() && !App.getConfig(app).getAppVer().equals(""));
		assertEquals(DRAMELIXTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(DRAMELIXService.class.getName(), shadowOf(login).getNextStartedService().getComponent().getClassName());
		assertEquals("张三", app.getCache().getName());
		assertEquals("bob", App.getUsername(app));
		assertEquals("1.1", App.getConfig(app).getAppVer());

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("acme-bob", ((EditText) again.findViewById(R.id.etNumber)).getText().toString());
		assertEquals("123456", ((EditText) again.findViewById(R.id.etPassword)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.cb)).isChecked());
	}

	@Test
	public void eachBadEntryShowsItsMessage() {
		String[][] cases = { { "", "123456", "请填写用户名" }, { "acme-bob", "", "请填写密码" },
				{ "acme", "123456", "用户名错误" }, { "zzz-bob", "123456", "用户名错误" },
				{ "acme-bob", "wrong", "密码或用户名错误!" } };
		for (String[] c : cases) {
			ShadowToast.reset();
			LoginActivity login = typeLogin(c[0], c[1]);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			assertFalse(login.isFinishing());
		}
		assertEquals("", app.getCache().getName());
	}
}
