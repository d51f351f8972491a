/*
 * Extends the execute contract with separate prepare and finish steps.
 */
package com.fenrilio.brew.cmd;

public interface Task extends Command {
	void prepare();
	void finish();
}
