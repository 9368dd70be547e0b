/*
 * Console print helpers that write only while the DEBUG flag is true.
 */
package com.dramelix.developer;

import java.lang.reflect.Array;

/**
 * return information to the developer between in develop
 */
public class Info {
   	
	private final  static String DEBUG_Application="DiDaiJia:";
	private static boolean DEBUG=true;
	
	public static void pf	(Object print){
		if(DEBUG){
			if(print.getClass().isArray())
			{
				// Only int arrays are printed, one indexed line per element; an array of any other
				// component type prints nothing.
				if(print.getClass().getComponentType().toString().equals("int"))
				{
					for(int i=0;i<Array.getLength(print);i++){
						System.out.println("["+i+"] :"+Array.getInt(print, i));
					}
				}
			}
			else
				System.out.println(DEBUG_Application+"  "+print);
		}
	}
	public static void p(Object arg){
		if(DEBUG)
			System.out.print(arg);
	}
	public static void pf(String tag,Object arg){
		if(DEBUG)
			System.out.println(tag+":"+arg);
	}
}
