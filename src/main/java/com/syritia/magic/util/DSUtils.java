package com.syritia.magic.util;

import com.xerox.docushare.DSAuthenticationException;
import com.xerox.docushare.DSException;
import com.xerox.docushare.DSFactory;
import com.xerox.docushare.DSHandle;
import com.xerox.docushare.DSObject;
import com.xerox.docushare.DSSession;
import com.xerox.docushare.rm.DSRMSession;

/**
 * DocuShare utilities. 
 * 
 */
public final class DSUtils {
	
	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private DSUtils() {
		throw new UnsupportedOperationException();
	} 
	
	/**
	 * Create a docushare connection from a docushare host, docushare port, user
	 * name and password.
	 * 
	 * @param host
	 *            of Docushare.
	 * @param port
	 *            of Docushare.
	 * @param userName
	 *            name.
	 * @param password
	 *            .
	 * @param authentication The authentication domain passed to DocuShare
	 * @return DSSession
	 * 
	 * @throws DSException
	 *             if can not create the docushare session.
	 */
	public static DSSession createSession(String host, int port,
			String userName, String password, String authentication) throws DSException {
		// A new server object is created on every call. The authentication domain is passed before
		// the user and password.
		return DSFactory.createServer(host, port).createSession(authentication, userName, password);
	}

	/**
	 * Returns a DSRMSession (Records Management session) obtained from a basic
	 * DocuShare session.
	 * 
	 * @param host
	 *            Docushare host.
	 * @param port
	 *            Docushare port.
	 * @param user
	 *            Docushare user name.
	 * @param password
	 *            Docushare user password.
	 * @param authentication The authentication domain passed to DocuShare
	 * @return The DSRMSession.
	 * 
	 * @throws DSException
	 *             if can not create the DocuShare session.
	 */
	public static DSRMSession createRMSession(final String host,
			final int port, final String user, final String password, String authentication)
			throws DSException {
		// The basic session is used only to obtain the records management session and is not
		// handed to the caller.
		return DSFactory.createServer(host, port).createSession(authentication, user, password)
				.getRMSession();
	}

	/**
	 * Get Docushare Object with a given handle.
	 * 
	 * @param handle
	 *            of the object.
	 * @param session
	 *            .
	 * 
	 * @return DSObject a Object From DS.
	 * 
	 * @throws DSException
	 *             if there is exception when getting DocuShare object.
	 */
	public static DSObject getObject(String handle, DSSession session)
			throws DSException {
		// The handle string is turned into a DSHandle here without checks.
		return session.getObject(new DSHandle(handle));
	}
	
	/**
	 * Determines if the handle of the object is a valid handle and there is an
	 * existing object in docushare with that handle.
	 * 
	 * @param handle The DocuShare handle for retrieiving the object
	 * @throws DSException If the user can't be authenticated
	 */
	public static boolean objectExists(String handle, DSSession session) throws DSException{
		return objectExists(new DSHandle(handle), session);
	}

	/**
	 * Determines if the handle of the object is a valid handle and there is an
	 * existing object in docushare with that handle.
	 * 
	 * @param handle The DocuShare handle for retrieiving the object
	 * @throws DSException If the user can't be authenticated
	 */
	public static boolean objectExists(DSHandle handle, DSSession session)
			throws DSException {
		try{
			// Only the success of the lookup matters; the returned object is discarded.
			session.getObject(handle);
			// the object exists.
		}catch (DSAuthenticationException dSE){
			// Authentication failures are rethrown so that bad credentials are not reported as a
			// missing object.
			throw dSE;
		}catch (DSException dSE){
			// Any other DSException from the lookup counts as the object not existing.
			return false;
		}
		return true;
	}
}
