/*
 * Process-wide uncaught exception handler. init stores a Context and installs the singleton as the
 * default handler. On a crash, it starts a thread that shows a non-cancellable alert whose button
 * exits the process, then writes the stack trace to external storage through AndroidLogRecord.
 * init must run before any crash, since both steps read the stored Context.
 */
package com.dramelix.developer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.WindowManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * when the Application Crash we could try to save some useful Message;<br>
 * we could view the Message which put it into sdCard
 */
public class AppCrashHandler 
implements Thread.UncaughtExceptionHandler{
	private static AppCrashHandler iAppCarshHandler=new AppCrashHandler();
	
	private Thread.UncaughtExceptionHandler idefaultHandler=null;
	private Context c=null;
	private AppCrashHandler(){}
	public static AppCrashHandler getAppCrashHandler()
	{
		return iAppCarshHandler;
	}
	public void init(Context context)
	{
		c=context;
		idefaultHandler=Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(iAppCarshHandler);
	}
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Info.pf("uncaughtException");
		tipException();
		handlerException(ex);
	}

	
public void tipException()
{
	new Thread()
	{
		public void run()
		{
			// The new thread has no message queue, so a Looper is prepared and then looped,
			// letting the dialog show and handle clicks on this thread.
			Looper.prepare();
			AlertDialog dialog=new AlertDialog.Builder(c).create();
			dialog.setTitle("Tip");
			dialog.setMessage("很抱歉,"+ContextMessage.getApplicationName(c)+"已停止");
			// The system alert window type lets the dialog appear without an activity, using only
			// the stored Context.
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.getWindow().setFormat(PixelFormat.TRANSPARENT);
			dialog.setCancelable(false);
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Ok", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			dialog.show();
			Looper.loop();
		}
	}.start();
}	

public void handlerException(Throwable ex)
{
	AndroidLogRecord record=new AndroidLogRecord(ContextMessage.getApplicationName(c));
	StringWriter SW=new StringWriter();
	PrintWriter PW=new PrintWriter(SW);
	// Renders the full stack trace into a string so it becomes the body of the log entry.
	ex.printStackTrace(PW);
	record.recordToExternalStorage(SW.toString(), "DiDaiJia");
}	

}
