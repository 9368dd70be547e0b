/*
 * Static debug helpers built around one shared name. The name tags logcat output, names the log
 * file that handleE writes through AndroidLogRecord, and names a directory at the storage root
 * that makeLogDir creates.
 */
package com.dramelix.developer;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class AppDebug {
	private static String logfileName="didaijiaDriver";
	private static AndroidLogRecord appRecord=new AndroidLogRecord(logfileName);
	public static void handleE(Object e){
		// A new recorder is built on each call, so a changed logfileName takes effect; the entry
		// goes to logfileName.txt under the recorder's default directory.
		new AndroidLogRecord(logfileName).recordToExternalStorage(String.valueOf(e),logfileName );
	}
	public static void printLog(Object arg){
		Log.i(logfileName, arg.toString());
	}

	public static boolean sdCardUsable(){
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public static void makeLogDir(){
		try{
			
			String path = getLogfilePath();
			if(null!=path)
			{
				File dir=new File(path);
				if(!dir.exists())
				{
					dir.mkdirs();
				}
			}
		}catch (Throwable e) {
			handleE(e);
		}
	}

	public static String getLogfileName() 
	{
		return logfileName;
	}

	public static void setLogfileName(String logfileName) 
	{
		AppDebug.logfileName = logfileName;
	}
	
	/**
	 * Returns null when storage is not mounted; makeLogDir then does nothing.
	 */
	public static String getLogfilePath(){
		String path = null;
		if(sdCardUsable()){
				path = new StringBuilder().append(Environment.getExternalStorageDirectory())
					.append(File.separator)
					.append(getLogfileName()).toString();
		}
		return path;
	}
}
