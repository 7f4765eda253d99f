package com.syritia.magic.io.exception;

/**
 * An exception for the <code>Directory</code> class.
 */
public class DirectoryException extends Exception{

	/**
	 * Changing this value makes instances serialized with the current value unreadable.
	 */
	private static final long serialVersionUID = -1337L;
	
	/**
	 * Used when the given directory doesn't exists
	 */
	public static final String DOES_NOT_EXIST = "Provided file does not exist.";
	
	/**
	 * Used when the given file is locked (aka is being use by another program)
	 */
	public static final String IS_LOCKED = "Provided file is not accessible.  It might be used by another program.";
	
	/**
	 * Used when the given file is not a directory type file
	 */
	public static final String NOT_A_DIRECTORY = "Provided file is not a directory.";
	
	/**
	 * Used when something unexpected happens in the <code>Directory</code> class that is not related
	 * to an specific behavior in a defined method.
	 */
	public static final String UNKNOWN = "Unknown DirectoryException";

	/**
	 * Used when a new directory name is not valid
	 */
	public static final String INVALID_DIRECTORY_NAME = "Invalid directory name";
	
    /**
     * Constructs a DirectoryException with no specified detail message.
     */
	public DirectoryException(){
		super();
	}
	
    /**
     * Constructs a DirectoryException with the specified detail message.
     * 
     * @param message The <code>String</code> message to be shown
     */
	public DirectoryException(String message){
		// Directory builds its messages from one of the constants above, followed by ": " and the
		// absolute path.
		super(message);
	}
	
    /**
     * Constructs a DirectoryException with the specified cause.
     * 
     * @param cause The cause (which is saved for later retrieval by the {@link #getCause()} method). 
     * 		  (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
	public DirectoryException(Throwable cause){
		// Directory wraps every failure of its create and copy methods through this constructor.
		// getCause() holds the original exception, and the message is the cause's toString().
		super(cause);
	}
	
    /**
     * Constructs a DirectoryException with the specified detail message and cause.
     * 
	 * @param message The <code>String</code> message to be shown
     * @param cause The cause (which is saved for later retrieval by the {@link #getCause()} method). 
     * 		  (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
	public DirectoryException(String message, Throwable cause){
		super(message, cause);
	}
}
