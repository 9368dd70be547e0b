package com.dramelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramelix.activity.AddVisitActivity;
import com.dramelix.activity.VisitActivity;
import com.dramelix.activity.VisitDetailActivity;
import com.dramelix.widget.LoadMoreListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisitTest extends AppTestCase {

	/**
	 * The device's media store. For an app targeting an old SDK, Android has it scan a file://
	 * camera output and hands the camera the content Uri it answers, backed by the same file.
	 */
	public static class MediaStoreProvider extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://" + MediaStore.AUTHORITY + "/file" + path));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(new File(uri.getPath().substring("/file".length())), ParcelFileDescriptor.parseMode(mode));
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void visitsListPageRefreshAndDetail() {
		VisitActivity visits = openTab(openTabs(), R.id.radio_button1, VisitActivity.class);
		LoadMoreListView lv = (LoadMoreListView) visits.findViewById(R.id.lv);
		loadAllPages(lv, 11);

		visits.findViewById(R.id.btRefresh).performClick();
		waitFor(() -> lv.getVisibility() == android.view.View.VISIBLE);
		loadAllPages(lv, 11);

		lv.performItemClick(null, 0, 0);
		VisitDetailActivity detail = started(visits, VisitDetailActivity.class);
		waitFor(() -> text(detail, R.id.tvName).contains("天和药业"));
		assertEquals("拜访时间：2026-11-30 10:00", text(detail, R.id.tvTime));
		assertEquals("GPS：121.410,31.210", text(detail, R.id.tvGPS));
	}

	@Test
	public void addVisitChecksTakesPhotoUploadsAndListReloads() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		VisitActivity visits = openTab(openTabs(), R.id.radio_button1, VisitActivity.class);
		visits.findViewById(R.id.btAdd).performClick();
		Intent addIntent = shadowOf(visits).peekNextStartedActivityForResult().intent;
		AddVisitActivity add = started(visits, AddVisitActivity.class);

		add.findViewById(R.id.btSave).performClick();
		assertEquals("客户名称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.etName)).setText("新华书店");
		((EditText) add.findViewById(R.id.etRemark)).setText("只有十九个字的备注只有十九个字的备注只");
		add.findViewById(R.id.btSave).performClick();
		assertEquals("备注至少输入20字", ShadowToast.getTextOfLatestToast());

		// the camera writes its picture where the app asked, then answers OK
		add.findViewById(R.id.btPhoto).performClick();
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap photo = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		try (OutputStream out = add.getContentResolver().openOutputStream(output)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) add.findViewById(R.id.ivPhoto)).getDrawable());

		((EditText) add.findViewById(R.id.etRemark)).setText("门店新开业，洽谈首批进货，并约定下周送样品。");
		add.findViewById(R.id.btSave).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btYes).performClick();
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		shadowOf(visits).receiveResult(addIntent, Activity.RESULT_OK, null);
		LoadMoreListView lv = (LoadMoreListView) visits.findViewById(R.id.lv);
		waitFor(() -> lv.getVisibility() == android.view.View.VISIBLE);
		assertEquals(10, rows(lv));
		lv.performItemClick(null, 0, 0);
		VisitDetailActivity detail = started(visits, VisitDetailActivity.class);
		ImageView iv = (ImageView) detail.findViewById(R.id.iv);
		waitFor(() -> iv.getDrawable() != null);
		assertEquals("拜访客户：新华书店", text(detail, R.id.tvName));
		// scaled to 500 pixels high
		assertEquals(500, iv.getDrawable().getIntrinsicHeight());
		assertTrue(iv.getDrawable().getIntrinsicWidth() == 400);
	}
}
