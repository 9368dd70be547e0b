/*
 * Records a visit: a client name, a remark of at least 20 characters and an optional camera photo.
 * The camera writes the photo to a fixed temp file, and onActivityResult loads it into the bitmap
 * field. On confirmation the bitmap is scaled and compressed to JPEG, then Base64-encoded into the
 * Bundle with the GPS data and stored credentials. ThreadUpVisit uploads the Bundle, and
 * MsgHandler reports the outcome and finishes the form on success.
 */
package com.dramelix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramelix.R;
import com.dramelix.context.App;
import com.dramelix.context.MSG;
import com.dramelix.data.Visit;
import com.dramelix.developer.Info;
import com.dramelix.thread.ThreadUpVisit;
import com.dramelix.util.BitmapUtils;
import com.dramelix.util.FileUtils;
import com.dramelix.util.PhotoHelp;
import com.dramelix.util.ToastUtil;
import com.dramelix.widget.UIDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class AddVisitActivity extends BaseActivity implements OnClickListener {
	EditText etName, etRemark;
	ImageView iv;
	/**
	 * Set when the photo button is pressed and read back in onActivityResult to load the captured
	 * image.
	 */
	String filePath;
	Toast toast = null;
	/**
	 * Holds the latest captured photo; the previous one is recycled before a new capture replaces
	 * it.
	 */
	Bitmap bitmap = null;
	Button chooseclient;
	TextView tvGPS;
    private List<Visit> clientname=new ArrayList<Visit>();
	EditText etLinkman, etCellphone, etAddress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new MsgHandler(this);
		this.toast = ToastUtil.createLongToast(this);
		this.setContentView(R.layout.add_visit);
		this.findViewById(R.id.btLeft).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		this.etName = (EditText) this.findViewById(R.id.etName);
		this.etRemark = (EditText) this.findViewById(R.id.etRemark);
		this.iv = (ImageView) this.findViewById(R.id.ivPhoto);
		this.findViewById(R.id.btSave).setOnClickListener(this);
		this.findViewById(R.id.btPhoto).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btSave:
			if (check()) {
				final UIDialog dialog = UIDialog.showDialog(
						AddVisitActivity.this, "是否添加拜访？", "添加拜访");
				dialog.setYesListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The progress dialog is shown before encoding because scaling,
						// compression and Base64 all run on the UI thread.
						AddVisitActivity.this.dialog = UIDialog.getTipDialog(AddVisitActivity.this,"添加拜访中..由于添加了图片所以添加时间可能稍久，请稍等","添加拜访");
						AddVisitActivity.this.dialog.show();
						Bundle bundle = new Bundle();
						App app = (App) AddVisitActivity.this.getApplication();

						bundle.putString("clientName", etName.getText()
								.toString());

						String imgFile = "";
						try {
							// The factor scales the photo to a height of 500; a 1000-pixel-tall
							// photo gives 0.5. With no photo, bitmap is null, the call throws, the
							// catch swallows it, and ImgFile is sent as an empty string.
							bitmap = BitmapUtils.sizeChange(bitmap,500d/bitmap.getHeight());
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							// JPEG quality 70 keeps the upload small; Base64.DEFAULT also inserts
							// line breaks into the encoded text.
							bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bao);
							imgFile = Base64.encodeToString(bao.toByteArray(),
									Base64.DEFAULT);

							Info.pf("图片转换成功!");
						} catch (Exception e) {
							e.printStackTrace();
						}
						bundle.putString("ImgFile", imgFile);
						bundle.putString("gpsType", app.getCache().getGpsType());
						bundle.putString("remark", etRemark.getText()
								.toString());
						bundle.putString("gps", app.getCache().getGps());
						bundle.putString("username",
								App.getUsername(AddVisitActivity.this));
						bundle.putString("pass",
								App.getPassword(AddVisitActivity.this));
						ThreadUpVisit thread = new ThreadUpVisit(
								AddVisitActivity.this, bundle);
						thread.start();
					}
				});
			}
			break;
		case R.id.btPhoto:
			// Ensures a "location" folder exists on the SD card root; every capture overwrites the
			// same temp.jpg.
			FileUtils fileUtils= new FileUtils();
			fileUtils.createSDDir("location");
			filePath = fileUtils.getSDCardRoot()
					+ "location"
					+ File.separator
					+ "temp.jpg";
			Info.pf("filePath"+filePath);
			// The captured image is expected back in onActivityResult under request code 11.
			PhotoHelp.takePhoto(this, filePath);
			break;
		}

	}

	/**
	 * The name is trimmed but the remark is not, so spaces count toward the 20 characters; a
	 * 19-character remark fails. Unlike adding a client, no GPS position is required here.
	 */
	public boolean check() {
		boolean result = true;
		if (this.etName.getText().toString().trim().equals("")) {
			this.toast.setText("客户名称不能为空");
			this.toast.show();
			result = false;
		} else if (this.etRemark.getText().toString().length() < 20) {
			this.toast.setText("备注至少输入20字");
			this.toast.show();
			result = false;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11: photo capture request
		if (requestCode == 11) {
			System.out.println("IN RESULT");
			if (resultCode == RESULT_OK) {
				System.out.println("IN RESULT_OK");
				// Recycling frees the old pixel memory before a second large bitmap is decoded.
				if (this.bitmap != null) {
					this.bitmap.recycle();
					this.bitmap = null;
				}
				try {
					// If the file is missing, bitmap stays null and the preview keeps its previous
					// content.
					bitmap = BitmapUtils.InputStream2Bitmap(new FileInputStream(
							filePath));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if (this.bitmap != null) {
					this.iv.setImageBitmap(this.bitmap);
				}
			}
		}
	}

	/**
	 * Same pattern as in AddClientActivity: it dismisses the progress dialog, then reports the
	 * result of ThreadUpVisit.
	 */
	static class MsgHandler extends Handler {
		AddVisitActivity act;

		public MsgHandler(AddVisitActivity act) {
			this.act = act;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			act.dialog.dismiss();
			switch (msg.what) {
			case MSG.UPVISIT_FAIL:
				act.toast.setText("添加拜访失败!");
				act.toast.show();
				break;
			case MSG.UPVISIT_SUCCESS:
				act.toast.setText("添加拜访成功!");
				act.toast.show();
				// RESULT_OK tells the launching screen that a visit was added.
				act.setResult(Activity.RESULT_OK);
				act.finish();
				break;
			default:
				break;
			}
		}
	}
}
