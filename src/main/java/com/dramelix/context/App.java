/*
 * Holds application-wide state and most persistent settings. On start it installs the crash
 * handler, deletes the old log file and reads the package version into VER. Static helpers read
 * and write three SharedPreferences files: "user" holds the quit flag; "userInfo" holds the
 * credentials, the remember flag and the cached location state; "appInfo" holds server
 * configuration. ServHandler turns messages from background work into screen changes, cache writes
 * and listener callbacks. The static activity field lets finishNetworkGpsError leave the error
 * screen from anywhere, including NetWorkReceiver.
 */
package com.dramelix.context;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dramelix.activity.LoginActivity;
import com.dramelix.activity.NetworkGpsError;
import com.dramelix.activity.DRAMELIXTabActivity;
import com.dramelix.data.AppInfo;
import com.dramelix.data.User;
import com.dramelix.developer.AndroidLogRecord;
import com.dramelix.developer.AppCrashHandler;
import com.dramelix.developer.ContextMessage;
import com.dramelix.developer.Info;
import com.dramelix.thread.ThreadGetConfig;
import com.dramelix.util.NetUtil;

import net.tsz.afinal.FinalBitmap;

public class App extends Application {
	/**
	 * Told of each location state the handler works out; when null, no one is notified.
	 */
	private LocationStateChangeListener locationStateListener;
	
	/**
	 * The open network-error screen, if any; this class only reads it.
	 */
	public static NetworkGpsError activity;
	public static FinalBitmap finalBitmap;
	/**
	 * Set once the handler opens the error screen, so repeated NETWORK_ERROR messages do not open
	 * more copies; nothing in this class sets it back to false.
	 */
	public boolean isErrorPage = false;
	/**
	 * Picks where finishNetworkGpsError goes: the tab screen when true, the login screen when
	 * false; clossApp clears it.
	 */
	public static boolean isLogined = false;
	public static String VER = "";
	/**
	 * In-memory copy of the last User that getCache read; both validity checks look only at this
	 * copy, not at stored preferences.
	 */
	private User cache = new User();
	
	public ServHandler servHandler;
	
	public App(){
		// A Handler made with no Looper binds to the constructing thread, which for the
		// Application object is the main thread, so handleMessage runs there.
		servHandler= new ServHandler(this);
	}

	public void onCreate() {
		super.onCreate();
		AppCrashHandler.getAppCrashHandler().init(getApplicationContext());
		AndroidLogRecord ar = new AndroidLogRecord(ContextMessage.getApplicationName(this));
		//启动程序删除LOG文件
		ar.delFile();
		getVer();
	}
	
	/**
	 * Reads the installed package's version name into the static VER, which MoreAdapter shows
	 * beside its second row.
	 */
	private void getVer(){
		PackageManager manager = this.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		VER =info.versionName;
	}
	
	//---------------------------------是否点了退出---------------------------------------------
	//保存

	public static void setQuit(Context c,Boolean value) {
		SharedPreferences sharedPreferences = c.getSharedPreferences("user",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();
		userInfoEditor.putBoolean("quit", value);

		userInfoEditor.commit();

	}

	/**
	 * Defaults to true when the flag was never saved, so a fresh install reads as having quit.
	 */
	public static boolean getQuit(Context c) {
		return c.getSharedPreferences("user",
				Context.MODE_PRIVATE)
				.getBoolean("quit", true);
	}
	
	/**
	 * Starts the login screen when no one is logged in, otherwise the main tab screen, and then
	 * finishes the error screen. It does nothing when no error screen is recorded. Any exception
	 * is printed and swallowed.
	 */
	public static void finishNetworkGpsError(){
		try {
			if(activity!=null){
				if(!isLogined){
				activity.startActivity(new Intent(activity.getApplicationContext(),LoginActivity.class));
				activity.finish();
				}else{
				activity.startActivity(new Intent(activity.getApplicationContext(),DRAMELIXTabActivity.class));
				activity.finish();
				Info.pf("startActivityFor YCB");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Creates the shared image loader on first call and returns the same one afterwards; clossApp
	 * clears its cache and destroys it.
	 */
	public FinalBitmap getFinalBitmap() {
		if (finalBitmap == null) {
			finalBitmap = FinalBitmap.create(this);
		}
		return finalBitmap;
	}
	
	//---------------------------------清理缓存数据---------------------------------------------
	public void clossApp() {
		// With the cache dropped, both validity checks return false until getCache runs again.
		cache = null;
		isLogined = false;
		if (finalBitmap != null) {
			finalBitmap.clearCache();
			finalBitmap.onDestroy();
		}
	}

	//---------------------------------缓存---------------------------------------------
	public boolean isCacheValid() {
		
		// Unlike isCacheVaild below, this also rejects an empty name. A cache read from
		// preferences with no saved name holds "", so only this check fails.
		if (cache == null || cache.getName()==null || cache.getName().equals("")){
			
			return false;
		}
		else
			return true;
	}

	//获取缓存
	public User getCache(){
		// Each call reads the "userInfo" file afresh and replaces the in-memory cache; a missing
		// key comes back as an empty string, never null.
		User user = new User();
		SharedPreferences sharedPreferences = getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		user.setName(sharedPreferences.getString("name", ""));
		user.setGps(sharedPreferences.getString("gps", ""));
		user.setGpsType(sharedPreferences.getString("gpsType", ""));
		user.setState(sharedPreferences.getString("state", ""));
		cache = user;
		return user;
	}
	
	//保存缓存
	public static void saveCache(Context c,User user) {
		SharedPreferences sharedPreferences = c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		
		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();
		// A null field removes its key, because Editor.putString with null acts as remove;
		// getCache then reads it back as an empty string.
		userInfoEditor.putString("name", user.getName());
		userInfoEditor.putString("gps", user.getGps());
		userInfoEditor.putString("gpsType", user.getGpsType());
		userInfoEditor.putString("state", user.getState());
		// commit writes synchronously and returns whether the write succeeded; the result is not
		// checked here.
		userInfoEditor.commit();
	
	}
	
	public boolean isCacheVaild() {
		if (cache == null || cache.getName() == null)
			return false;
		else
			return true;
	}
	
	/**
	 * A non-static inner class, so each instance keeps a reference to its App. isVaildateUser
	 * rejects a null or empty name. clearData empties bill and name but leaves state unchanged.
	 */
	public  class CacheData {
		private String bill; 
		private String name; 
		private int state;

		public boolean isVaildateUser() {
			if (name == null || name.equals(""))
				return false;
			return true;
		}

		public void clearData() {
			bill = "";
			name = "";
		}

		public String getBill() {
			return bill;
		}

		public void setBill(String bill) {
			this.bill = bill;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "CacheData [bill=" + bill + ", name=" + name + ", state="
					+ state + "]";
		}
		
	}
	
	//-------------------------------用户信息--------------------------------------
	
	
	public static void setUser(Context c,String username1,String username2,String pass) {
		SharedPreferences sharedPreferences = c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();
		// Both user names and the password go into "userInfo"; getUsername returns the username2
		// value, and getUsername1 returns the username1 value.
		userInfoEditor.putString("username1", username1);
		userInfoEditor.putString("username2", username2);
		userInfoEditor.putString("password", pass);
	
		userInfoEditor.commit();
	}
	public static String getUsername(Context c) {
		return c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE)
				.getString("username2", "");
	}
	
	public static String getUsername1(Context c) {
		return c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE)
				.getString("username1", "");
	}
	
	public static String getPassword(Context c) {
		return c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE)
				.getString("password", "");
	}
	
	public static void setPassword(Context c, String password) {

		SharedPreferences sharedPreferences = c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();
		
		userInfoEditor.putString("password", password);

		userInfoEditor.commit();
	}
	public static void setRemeber(Context c,Boolean value) {
		SharedPreferences sharedPreferences = c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();

		// Stored under the key "check"; getRemeber reads it with a default of false.
		userInfoEditor.putBoolean("check", value);
		userInfoEditor.commit();

	}

	public static boolean getRemeber(Context c) {
		return c.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE)
				.getBoolean("check", false);
	}
	
	
	//---------------------------------应用配置---------------------------------------------
	
	public static AppInfo getConfig(Context c) {
		// Every field falls back to an empty string when no configuration has been saved; the
		// application version is stored under "ver".
		AppInfo appInfo = new AppInfo();
		SharedPreferences sharedPreferences = c.getSharedPreferences("appInfo",
				Context.MODE_PRIVATE);
		appInfo.setAbout(sharedPreferences.getString("about", ""));
		appInfo.setAppUrl(sharedPreferences.getString("appUrl", ""));
		appInfo.setAppVer(sharedPreferences.getString("ver", ""));
		appInfo.setRootUrl(sharedPreferences.getString("rootUrl", ""));
		appInfo.setTel(sharedPreferences.getString("tel", ""));
		return appInfo;
	}

	public static void setConfig(Context c, AppInfo appInfo) {
		SharedPreferences sharedPreferences = c.getSharedPreferences("appInfo",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor userInfoEditor = sharedPreferences.edit();
		userInfoEditor.putString("about", appInfo.getAbout());
		userInfoEditor.putString("appUrl", appInfo.getAppUrl());
		userInfoEditor.putString("ver", appInfo.getAppVer());
		userInfoEditor.putString("rootUrl", appInfo.getRootUrl());
		userInfoEditor.putString("tel", appInfo.getTel());
		userInfoEditor.commit();

	}
	
	
	
	/**
	 * Each message kind is handled as follows. NETWORK_ERROR opens the error screen once and marks
	 * the state disconnected. UPDAETPOSITION expects obj to be a String array holding a position,
	 * or null when the fix is lost. GET_CONFIG saves the configuration when its message is "1" and
	 * otherwise fetches it again if the network is up.
	 */
	public static class ServHandler extends Handler {
		App app;
		public ServHandler(App app) {
			this.app = app;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG.NETWORK_ERROR:
				if (!app.isErrorPage) {
					try {
						Intent i = new Intent(app,NetworkGpsError.class);
						// NEW_TASK is required because the start comes from the application
						// context, not from an activity.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						app.startActivity(i);
						// Set only after startActivity returns, so if the start throws, the flag
						// stays false and a later message can try again.
						app.isErrorPage = true;
						// Reloading the cached user from preferences keeps the stored position
						// values when only the state is changed and saved.
						User user = app.getCache();
						user.setState("断开");
						if(app.getLocationStateListener()!=null)
							app.getLocationStateListener().onStateChanged(user.getState());
						App.saveCache(app, user);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case MSG.UPDAETPOSITION:
				String[] result = (String[])msg.obj;
				User user = app.getCache();
				if (result != null) {
					user.setState("连接");
					// The sender must pass at least two elements: index 0 is saved as the position
					// and index 1 as its type.
					user.setGps(result[0]);
					user.setGpsType(result[1]);
				}else{
					user.setState("断开");
				}
				if(app.getLocationStateListener()!=null)
					app.getLocationStateListener().onStateChanged(user.getState());
				// Saved in both branches, so a null result also stores the disconnected state
				// while keeping the last position values.
				App.saveCache(app, user);
				break;

			case MSG.GET_CONFIG:
				AppInfo appInfo = (AppInfo) msg.obj;
				// Any value other than "1" counts as a failure. In that case, if the network is
				// up, a new ThreadGetConfig fetch starts with the stored username2 value and
				// password.
				if (appInfo.getMsg().equals("1"))
					App.setConfig(app, appInfo);
				else
					if (NetUtil.isNetworkConnected(app)) {// 检查网络
						Bundle bundle = new Bundle();
						bundle.putString("user", App.getUsername(app));
						bundle.putString("pass", App.getPassword(app));
						new ThreadGetConfig(app, bundle).start();
					}

				break;
			}
		}
	}
	public LocationStateChangeListener getLocationStateListener() {
		return locationStateListener;
	}
	public void setLocationStateListener(LocationStateChangeListener locationStateListener) {
		this.locationStateListener = locationStateListener;
	}
	public interface LocationStateChangeListener{
		/**
		 * Receives the state text the handler has just set on the cached user.
		 */
		public void onStateChanged(String state);
	}
}
