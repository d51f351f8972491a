package com.fenrilio.brew.doc;

/**
 * Grouping of one or more {@link com.fenrilio.brew.doc.CodeNote}s.
 * 
 *
 */
public @interface CodeNotes {
	public CodeNote[] value();
}
