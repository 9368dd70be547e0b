package com.dramelix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dramelix.activity.DebugActivity;
import com.dramelix.util.Dom4jUtil;
import com.dramelix.util.MobileUtil;
import com.dramelix.widget.DateTimeDialog;

import java.util.Map;

import org.dom4j.Document;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends AppTestCase {

	/** The phone's call log, newest call first, as the system's provider answers it. */
	public static class CallLogProvider extends ContentProvider {
		static Object[] call, older;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
					CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION, "name" });
			cursor.addRow(call);
			if (older != null)
				cursor.addRow(older);
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void dom4jReadsTextChildrenAndRefusesEmptyOrBadXml() {
		assertNull(Dom4jUtil.getDocumentFromString(" "));
		assertNull(Dom4jUtil.getDocumentFromString("<a><b></a>"));
		Document doc = Dom4jUtil.getDocumentFromString("<r><name>张三</name><box><i>1</i><i>2</i></box></r>");
		assertEquals("张三", Dom4jUtil.getChildNodeText(doc.getRootElement(), "name"));
		assertEquals("<i>1</i><i>2</i>", Dom4jUtil.getChildNodeText(doc, "/r/box"));
		assertNull(Dom4jUtil.getChildNodeText(doc.getRootElement(), "missing"));
	}

	@Test
	public void dateTimeDialogGivesMonthFromOneAndCancelCloses() {
		DateTimeDialog picker = DateTimeDialog.showDateTimePickerDialog(app, "预约时间");
		assertEquals("预约时间", ((TextView) picker.dialog.findViewById(R.id.tvTitle)).getText());
		((DatePicker) picker.dialog.findViewById(R.id.dp)).updateDate(2026, 2, 5);
		TimePicker tp = (TimePicker) picker.dialog.findViewById(R.id.tp);
		tp.setCurrentHour(9);
		tp.setCurrentMinute(7);
		assertEquals("2026-3-5 9:7", picker.getDateTime());
		picker.dialog.findViewById(R.id.btCancel).performClick();
		assertFalse(picker.isDialogShowing());
	}

	@Test
	public void callLogLabelsTheLastCall() {
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
		CallLogProvider.call = new Object[] { "13800000001", "王五", "1765000000000", CallLog.Calls.INCOMING_TYPE, 0, "王五" };
		Map<String, String> last = MobileUtil.getCalllogs(app);
		assertEquals("13800000001", last.get("number"));
		assertEquals("拒接", last.get("type"));
		CallLogProvider.call[4] = 35;
		assertEquals("已接来电", MobileUtil.getCalllogs(app).get("type"));
		CallLogProvider.older = new Object[] { "13900000002", "赵六", "1764000000000", CallLog.Calls.OUTGOING_TYPE, 60, "赵六" };
		assertArrayEquals(new String[] { "13800000001", "王五", "13900000002", "赵六" }, MobileUtil.getAllCallLog(app));
	}

	@Test
	public void debugScreenShowsItsOrderDialog() {
		Robolectric.buildActivity(DebugActivity.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("抢单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText());
	}
}
