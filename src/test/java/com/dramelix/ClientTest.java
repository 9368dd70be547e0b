/*
 * Drives the client tab end to end against the stub server. The tests cover paging and refreshing
 * the client list, opening a client's detail, a failing detail for an unknown key, and adding a
 * client through its field checks and confirm dialog. Each test logs in through openTabs first.
 */
package com.dramelix;

import static com.dramelix.VisitTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dramelix.activity.AddClientActivity;
import com.dramelix.activity.ClientActivity;
import com.dramelix.activity.ClientDetailActivity;
import com.dramelix.context.MSG;
import com.dramelix.widget.LoadMoreListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClientTest extends AppTestCase {

	@Test
	public void clientsListPageRefreshAndDetail() {
		ClientActivity clients = openTab(openTabs(), R.id.radio_button2, ClientActivity.class);
		LoadMoreListView lv = (LoadMoreListView) clients.findViewById(R.id.lv);
		// 11 is the number of clients the stub holds, so the list shows a page of 10 and then a
		// page of 1 that ends it.
		loadAllPages(lv, 11);

		clients.findViewById(R.id.btRefresh).performClick();
		// Waiting for the list to be visible again marks the end of the reload; the second
		// loadAllPages then proves that refresh starts again from the first page of 10.
		waitFor(() -> lv.getVisibility() == View.VISIBLE);
		assertEquals("客户", text(clients, R.id.tvTitle));
		loadAllPages(lv, 11);

		// Row 0 is the first client of the list; the detail fields are checked as the screen
		// formats them, label first and then the value.
		lv.performItemClick(null, 0, 0);
		ClientDetailActivity detail = started(clients, ClientDetailActivity.class);
		// waitFor is needed because the detail arrives from a ServerThread after setup; contains
		// allows for text around the name.
		waitFor(() -> text(detail, R.id.tvName).contains("天和药业"));
		assertEquals("联  系  人：联系人11", text(detail, R.id.tvLinkman));
		assertEquals("联系地址：上海市长宁路110号", text(detail, R.id.tvOfficeAddress));
		assertEquals("联系电话：13800000011", text(detail, R.id.tvCellPhone));
		assertEquals("GPS：121.410,31.210", text(detail, R.id.tvGPS));
	}

	@Test
	public void unknownClientShowsFailure() {
		openTabs();
		// The stub answers key 999 with a failure, so ThreadClientDetail sends FAIL, which the
		// screen shows as the toast checked below.
		Intent intent = new Intent(app, ClientDetailActivity.class).putExtra("keyNum", "999");
		Robolectric.buildActivity(ClientDetailActivity.class, intent).setup();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("获取客户详情失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addClientChecksFieldsInOrderNeedsPositionAndUploads() {
		ClientActivity clients = openTab(openTabs(), R.id.radio_button2, ClientActivity.class);
		clients.findViewById(R.id.btAdd).performClick();
		Intent addIntent = shadowOf(clients).peekNextStartedActivityForResult().intent;
		AddClientActivity add = started(clients, AddClientActivity.class);
		// Each step fills one field, written as view id name and text, then taps save and expects
		// the toast for the next empty field. The order proves the checks run through name,
		// contact, phone and address, then position.
		String[][] steps = { { null, "客户名称不能为空" }, { "etName:好又多超市", "联系人不能为空" },
				{ "etLinkman:赵六", "联系电话不能为空" }, { "etCellphone:13900001111", "联系地址不能为空" },
				{ "etAddress:上海市江宁路5号", "当前没有GPS位置,无法保存！" } };
		for (String[] step : steps) {
			if (step[0] != null) {
				// The id is looked up by its name at runtime so that the steps can stay plain
				// strings.
				int id = add.getResources().getIdentifier(step[0].split(":")[0], "id", "com.dramelix");
				((EditText) add.findViewById(id)).setText(step[0].split(":")[1]);
			}
			add.findViewById(R.id.btSave).performClick();
			assertEquals(step[1], ShadowToast.getTextOfLatestToast());
		}

		// a position arrives as the location thread reports it
		app.servHandler.obtainMessage(MSG.UPDAETPOSITION, new String[] { "121.47,31.23", "L" }).sendToTarget();
		// Save is tapped only once the handler has stored the position in the app cache; before
		// that it gives the no-position toast.
		waitFor(() -> "121.47,31.23".equals(app.getCache().getGps()));
		add.findViewById(R.id.btSave).performClick();
		// Save asks for confirmation in a dialog, and btYes starts the upload.
		ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
		waitFor(add::isFinishing);
		assertEquals("添加客户成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Robolectric does not deliver activity results itself, so the test hands RESULT_OK back
		// to the list, which makes it reload with the new client first.
		shadowOf(clients).receiveResult(addIntent, Activity.RESULT_OK, null);
		LoadMoreListView lv = (LoadMoreListView) clients.findViewById(R.id.lv);
		waitFor(() -> lv.getVisibility() == View.VISIBLE);
		lv.performItemClick(null, 0, 0);
		ClientDetailActivity detail = started(clients, ClientDetailActivity.class);
		waitFor(() -> text(detail, R.id.tvName).contains("好又多超市"));
		// The uploaded GPS equals the position sent earlier, which shows that the upload takes it
		// from the cache.
		assertEquals("GPS：121.47,31.23", text(detail, R.id.tvGPS));
	}
}
