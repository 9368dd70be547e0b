/*
 * Measures elapsed wall time and the change in JVM total heap between startExec and endExec, and
 * formats both in a chosen unit. startExec requests garbage collection, then reads the clock and
 * Runtime.totalMemory; endExec reads both again. execResult formats the differences, so the three
 * calls must run in that order. An unknown unit constant falls back to bytes or milliseconds.
 */
package com.dramelix.developer;

/**
 * To measure the program runtime performance
 */
public class Performance {
	
	public final static int MEMORY_TYPE_MB=0;
	public final static int MEMORY_TYPE_KB=1;
	public final static int MEMORY_TYPE_BYTE=2;
	
	public final static int TIME_TYPE_MILLILSECOND=3;
	public final static int TIME_TYPE_SECOND=4;
	public final static int TIME_TYPE_MINUTE=5;
	public final static int TIME_TYPE_HOUR=6;

	private int timeType=TIME_TYPE_MILLILSECOND;
	private int memoryType=MEMORY_TYPE_BYTE;
	
	public void setMemoryDisplayType(int type)
	{
		memoryType=type;
	}
	public void setTimeDisplayType(int type)
	{
		timeType=type;
	}
	
	private long memoryBefore=0;
	private long memoryAfter=0;
	
	private long timeBefore=0;
	private long timeAfter=0;
	private Runtime runTime=Runtime.getRuntime();

	private 	void vmMemoryBeforeExec(){
		memoryBefore=runTime.totalMemory();
	}
	
	private 	void vmMemoryAfterExec(){
		memoryAfter=runTime.totalMemory();
	}
	
	private String showExecConsumptionMemory()
	{
		String msg="";
		String unit=" Bytes";
		String message=" exec Consump memory: ";
		// type is the divisor; 1 means raw bytes, and in that case the raw before and after
		// readings are also printed.
		int type=1;
		switch (memoryType) {
			case MEMORY_TYPE_KB:
				type=1024;
				unit="  Kb";
				break;
			case MEMORY_TYPE_MB:
				// The MB divisor is 1024000, so a difference of 2048000 bytes shows as 2.0 Mb.
				type=1024000;
				unit=" Mb";
				break;
		}
		if(1==type)
		{
			Info.pf("memoryBefore"+memoryBefore);
			Info.pf("memoryAfter"+memoryAfter);
			msg=message+(memoryAfter-memoryBefore)+unit;
		}
		else
			msg=message+(memoryAfter-memoryBefore)*1.0/type+unit;
		return msg;		
	}
	private void timeBeforeExec()
	{
		timeBefore=System.currentTimeMillis();
	}
	private void timeAfterExec()
	{
		timeAfter=System.currentTimeMillis();
	}
	private String showExecConsumptionTime()
	{
		String msg="";
		String unit=" millilsecond";
		String message=" exec Consump Time:";
		int type=1;
		switch (timeType) {
		case TIME_TYPE_SECOND:
			type=1000;
			unit=" second";
			break;
		case TIME_TYPE_MINUTE:
			type=1000*60;
			unit=" minute";
			break;
			
		case TIME_TYPE_HOUR:
			type=1000*60*60;
			unit=" hour";
			break;
		}
		if(1==type)
		{
			msg=message+(timeAfter-timeBefore)+unit;
		}
		else
			msg=message+(timeAfter-timeBefore)*1.0/type+unit;
		return msg;

	}
	public void startExec()
	{
		// gc runs before both readings are taken, so its own duration is not counted.
		runTime.gc();
		timeBeforeExec();
		vmMemoryBeforeExec();
	}
	public void endExec()
	{
		timeAfterExec();
		vmMemoryAfterExec();
	}
	public String execResult()
	{
		return showExecConsumptionMemory()+"\n"+showExecConsumptionTime();
	}
	public String VMMessage()
	{
		return "VMMessage(bytes) \n "
		+ "totalMemory : "+runTime.totalMemory()+" \n "
		+"freeMemory : "+runTime.freeMemory()+"\n "
		+"maxMemory : "+runTime.maxMemory()+"";
	}
}
