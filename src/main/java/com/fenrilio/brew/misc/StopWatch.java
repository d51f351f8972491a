package com.fenrilio.brew.misc;

import java.util.Calendar;
import java.util.Date;

/**
 * Simple timing utility for timing code.
 * 
 *
 */
public class StopWatch {
	
	/** The start time of the stop watch */
	protected Date startTime;
	
	/**
	 * Starts the stop watch (using current time).
	 * 
	 * @return The time in milliseconds the watch was started at
	 */
	public long start() {
		Calendar now = Calendar.getInstance();
		startTime = now.getTime();
		return startTime.getTime();
	}
	
	/**
	 * Stops the stop watch (using current time).
	 * 
	 * @return The elapsed time in milliseconds since the watch was started
	 */
	public long stop() {
		Calendar endTime = Calendar.getInstance();
		Date endTimeDate = endTime.getTime();
		return (endTimeDate.getTime() - startTime.getTime());
	}
}
