package com.dramelix;

import static com.dramelix.VisitTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dramelix.activity.AboutActivity;
import com.dramelix.activity.FeedbackActivity;
import com.dramelix.activity.LoginActivity;
import com.dramelix.activity.ModifyPassActivity;
import com.dramelix.activity.MoreActivity;
import com.dramelix.context.App;
import com.dramelix.data.AppInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoreTest extends AppTestCase {

	MoreActivity more;
	ListView lv;

	MoreActivity openMore() {
		more = openTab(openTabs(), R.id.radio_button3, MoreActivity.class);
		lv = (ListView) more.findViewById(R.id.lv);
		return more;
	}

	View row(int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void menuRowsAndVersion() {
		openMore();
		assertEquals(4, lv.getAdapter().getCount());
		assertEquals("版本升级", ((android.widget.TextView) row(1).findViewById(R.id.tvContent)).getText());
		assertEquals("(1.0)", ((android.widget.TextView) row(1).findViewById(R.id.tvVer)).getText());
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvVer).getVisibility());
		assertEquals(View.GONE, row(0).findViewById(R.id.lineview).getVisibility());
	}

	@Test
	public void changePasswordChecksAndNextLoginUsesIt() {
		openMore();
		lv.performItemClick(null, 0, 0);
		ModifyPassActivity pass = started(more, ModifyPassActivity.class);
		String[][] steps = { { "", "", "", "请输入新密码!" }, { "", "abcdef", "", "请输入旧密码!" },
				{ "123456", "abcdef", "abcdeg", "新密码和确认密码不一致!" } };
		for (String[] s : steps) {
			type(pass, R.id.etOld, s[0]);
			type(pass, R.id.etNew, s[1]);
			type(pass, R.id.etConfirm, s[2]);
			pass.findViewById(R.id.btSubmit).performClick();
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
		}
		type(pass, R.id.etOld, "000000");
		type(pass, R.id.etConfirm, "abcdef");
		pass.findViewById(R.id.btSubmit).performClick();
		waitFor(() -> "密码修改失败!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pass.isFinishing());

		type(pass, R.id.etOld, "123456");
		pass.findViewById(R.id.btSubmit).performClick();
		waitFor(pass::isFinishing);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("abcdef", App.getPassword(app));
		LoginActivity login = typeLogin("acme-bob", "abcdef");
		waitFor(login::isFinishing);
	}

	@Test
	public void versionCheckOffersDownloadOrSaysNewest() {
		openMore();
		lv.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
		Intent download = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:" + server.port() + "/acme/dramelix.apk", download.getDataString());

		AppInfo same = App.getConfig(app);
		same.setAppVer(App.VER);
		App.setConfig(app, same);
		lv.performItemClick(null, 1, 0);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackIsSentAndKept() {
		openMore();
		lv.performItemClick(null, 2, 0);
		FeedbackActivity feedback = started(more, FeedbackActivity.class);
		feedback.findViewById(R.id.btSubmit).performClick();
		waitFor(() -> "意见反馈提交失败!".equals(ShadowToast.getTextOfLatestToast()));
		type(feedback, R.id.etRemark, "希望能按客户名称搜索拜访记录");
		feedback.findViewById(R.id.btSubmit).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("意见反馈提交成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("[bob: 希望能按客户名称搜索拜访记录 (Android 1.0)]", server.feedback().toString());
	}

	@Test
	public void aboutShowsTheConfiguredPage() {
		openMore();
		lv.performItemClick(null, 3, 0);
		AboutActivity about = started(more, AboutActivity.class);
		assertEquals("http://127.0.0.1:" + server.port() + "/acme/About.html",
				shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
		assertEquals("关于我们", text(about, R.id.tvTitle));
	}
}
