/*
 * Appends plain-text log entries to a file on external storage. Its path is sdcardPath + logPath +
 * logFileName, joined by string concatenation. The constructor reads the storage root once and
 * sets the file name to the app name plus .txt. The setters change the directory or name for later
 * record and delete calls.
 */
package com.dramelix.developer;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.util.Date;

public class AndroidLogRecord {
	/**
	 * Relative to the storage root, with separators at both ends so that plain concatenation gives
	 * a valid path.
	 */
	private String logPath=File.separator+"didaijia"+File.separator;
	private String logFileName="";
	private String appName="";
	private String sdcardPath="";
	
	public AndroidLogRecord(String appName)
	{
		// If storage is not mounted at construction, sdcardPath stays empty and every later path
		// begins at logPath.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			sdcardPath=Environment.getExternalStorageDirectory().getAbsolutePath();
			Info.pf("sdcard :"+sdcardPath);
		}
		this.appName=appName;
		logFileName=appName+".txt";
	}
	
	public void setlogPath(String logPath)
	{
		this.logPath=logPath;
	}
	
	public void setLogFileName(String logFileName)
	{
		this.logFileName=logFileName;
	}
	/**
	 * Sending log messages to a server is not implemented.
	 * 
	 * @return always false
	 */
	public boolean recordToServer(String message,String developer){
		return false;
	}
	
	public void delFile()
	{
		try{
			File f=new File(sdcardPath+logPath+logFileName);
			f.delete();
			
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends a log entry to the log file on external storage.
	 * 
	 * @return false if external storage is not mounted, otherwise true
	 */
	public boolean recordToExternalStorage(String message, String developer){
		boolean result=true;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
		{
			try {
				File filepath=new File(sdcardPath+logPath);
				filepath.mkdirs();
				// mkdirs returns false when the directory already exists, so the code checks
				// existence instead of that result.
				if(!filepath.exists()) throw new FileNotFoundException(appName+"directory create fail!");
				
				File logFilePath=new File(sdcardPath+logPath+logFileName);
				logFilePath.createNewFile();
				if(logFilePath==null||!logFilePath.exists()) return result;
				// The true flag opens the file in append mode, so each call adds an entry after
				// the earlier ones.
				FileWriter FW=new FileWriter(logFilePath,true);
				
				BufferedWriter BW=new BufferedWriter(FW);
				
				BW.append("Application:"+appName);BW.newLine();
				BW.append("date:"+new Date().toLocaleString());BW.newLine();
				// The developer line is written only for a non-null, non-empty developer; the
				// other lines appear in every entry.
				if(developer!=null&&!developer.equals("")){
					BW.append("developer:"+developer);BW.newLine();
				}
				BW.append("LogDetail:");BW.newLine();
				BW.append(message);BW.newLine();
				BW.flush();
				BW.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
			result=false;
		return result;
	}	
}
