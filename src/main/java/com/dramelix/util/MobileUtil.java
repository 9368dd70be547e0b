/*
 * Reads device identifiers through TelephonyManager and call history through the CallLog content
 * provider. Each method queries afresh from the given Context and keeps no state. Cursors are
 * closed in finally, and exceptions are printed while the default result is still returned.
 */
package com.dramelix.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import java.util.HashMap;

public class MobileUtil {

	// 获取手机的imei号
	public static String getMobileIMEI(Context c) {
		TelephonyManager telephonyManager = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

	// 获取sim卡序列号
	public static String getSIMSerialNumber(Context c) {
		TelephonyManager telephonyManager = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getSimSerialNumber();
	}

	// 获取手机通话记录
	public static String[] getAllCallLog(Context context) {
		// This two-slot array of nulls is returned if the query throws before it is replaced.
		String[] logs = new String[2];
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = null;

		try {
			cursor = cr.query(CallLog.Calls.CONTENT_URI, new String[] {
					CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME }, null, null, null);
			// Row i fills slots 2i (number) and 2i+1 (name).
			logs = new String[cursor.getCount() * 2];
			// getPosition is 0-based, so the third row fills slots 4 and 5.
			while (cursor.moveToNext()) {
				// 获取电话号码
				logs[cursor.getPosition() * 2] = cursor.getString(0);
				// 获取用户名称
				logs[cursor.getPosition() * 2 + 1] = cursor.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return logs;
	}

	/**
	 * 获取通话记录
	 * @param context 上下文信息
	 */
	public static HashMap<String, String> getCalllogs(Context context) {
		Cursor cur = null;
		HashMap<String, String> logs = new HashMap<String, String>();

		try {

			// The limit added to the sort clause means only the most recent call by date is read.
			cur = context.getContentResolver().query(
					CallLog.Calls.CONTENT_URI, // 系统方式获取通话记录URI
					null, // columns to return 获取字段
					null, // selection 查询条件
					null, // selectionArgs
					"date desc limit 1");// sortOrder 排序
			// The map stays empty when the log has no rows or the query returns null.
			if (cur != null && cur.moveToFirst()) {
				// 以下是获取指定记录的信息

				// 电话号码
				logs.put("number",
						cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)));
				// 联系人
				logs.put("name",
						cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME)));
				// 获取通话日期
				logs.put("date",
						cur.getString(cur.getColumnIndex(CallLog.Calls.DATE)));
				// 通话类型
				String type = cur.getString(cur
						.getColumnIndex(CallLog.Calls.TYPE));
				// 通话时长
				String duration = cur.getString(cur
						.getColumnIndex(CallLog.Calls.DURATION));

				// Type and duration arrive as strings. An incoming call with zero duration is
				// labelled as refused, and any other type value leaves the "type" key unset.
				switch (Integer.parseInt(type)) {
				// 来电未接
				case CallLog.Calls.MISSED_TYPE:
					logs.put("type", "未接电话");
					break;
				// 来电接通
				case CallLog.Calls.INCOMING_TYPE:
					if (Integer.parseInt(duration) == 0) {
						logs.put("type", "拒接");
					} else {
						logs.put("type", "已接来电");
					}
					break;
				// 去电
				case CallLog.Calls.OUTGOING_TYPE:
					logs.put("type", "已拨电话");
					break;
				default:
					break;
				}
			}
		} catch (Exception e) {
			// A non-numeric type or duration lands here, and the keys already put are kept.
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return logs;
	}
}
