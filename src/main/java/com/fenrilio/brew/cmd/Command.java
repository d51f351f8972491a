/*
 * Contract for a unit of work that is run through its execute method.
 */
package com.fenrilio.brew.cmd;

public interface Command {
	void execute();
}
