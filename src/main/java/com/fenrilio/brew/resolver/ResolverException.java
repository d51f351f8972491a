package com.fenrilio.brew.resolver;

/**
 * {@link Exception} generated from {@link BidirectionalResolver} implementations.
 * 
 *
 */
public class ResolverException extends Exception {
	
	private static final long serialVersionUID = 2432692532707092930L;

	/**
	 * Constructs a bare {@link ResolverException}.
	 */
	public ResolverException() {
		super();
	}
	
	/**
	 * Constructs a {@link ResolverException} with the specified message.
	 * 
	 * @param message The message for the {@link ResolverException}
	 */
	public ResolverException(String message) {
		super(message);
	}
	
	/**
	 * Constructs a {@link ResolverException} caused by the specified {@link Throwable}.
	 * 
	 * @param cause The {@link Throwable} which caused this exception to occur
	 */
	public ResolverException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Constructs a {@link ResolverException} caused by the specified {@link Throwable}, with
	 * a specified message.
	 * 
	 * @param message The message for the {@link ResolverException}
	 * @param cause The {@link Throwable} which caused this exception to occur
	 */
	public ResolverException(String message, Throwable cause) {
		super(message, cause);
	}
}
