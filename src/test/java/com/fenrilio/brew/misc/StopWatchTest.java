/*
 * Checks that stop, after start and a 50-millisecond sleep, returns at least 50.
 */
package com.fenrilio.brew.misc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class StopWatchTest {
	
	@Test
	public void stopGivesAtLeastTheTimeSlept() throws InterruptedException {
		StopWatch watch = new StopWatch();
		watch.start();
		Thread.sleep(50);
		assertTrue(watch.stop() >= 50);
	}
}
