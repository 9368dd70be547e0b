/*
 * Resolves a display name for the app. It uses the ApplicationInfo name field (the declared
 * Application class) when set, otherwise the package manager's label, and an empty string if
 * neither is available.
 */
package com.dramelix.developer;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * get some message about the context
 */
public class ContextMessage {
	
	public static String getApplicationName(Context c)
	{
		String result="";
		ApplicationInfo pi=c.getApplicationInfo();
		  if (pi != null) {
              final String name = pi.name;
              if (name != null) {
                  result = name;
              } else if (result.equals("")) {
                  final CharSequence label = c.getApplicationContext().getPackageManager()
                          .getApplicationLabel(pi);
                  if (label != null) {
                	  result = label.toString();
                  }
              }
          }
	return result;
	}
}
