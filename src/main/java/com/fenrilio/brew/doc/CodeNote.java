package com.fenrilio.brew.doc;

/**
 * A single-unit note for properly and thoroughly documenting code.
 * 
 *
 */
public @interface CodeNote {
	public CodeAuthor author();
	public enum Type {
		INFO
	}
	public Type type() default Type.INFO;
	public String description() default "";
	public String created();
	public String updated() default "";
}
