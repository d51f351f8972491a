package com.fenrilio.brew.doc;

/**
 * Capable of marking tasks to be accounted for in code.
 * 
 *
 */
public @interface CodeTask {
	public CodeAuthors assignedTo();
	public enum Status {
		COMPLETE,
		ACTIVE,
		INCOMPLETE
	}
	public Status status() default Status.INCOMPLETE;
	public CodeNote note();
}
