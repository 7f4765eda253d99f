package com.syritia.magic.util;

import com.documentum.fc.client.DfClient;
import com.documentum.fc.client.DfQuery;
import com.documentum.fc.client.IDfCollection;
import com.documentum.fc.client.IDfDocument;
import com.documentum.fc.client.IDfFolder;
import com.documentum.fc.client.IDfQuery;
import com.documentum.fc.client.IDfService;
import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSessionManager;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfException;
import com.documentum.fc.common.DfId;
import com.documentum.fc.common.DfLoginInfo;
import com.documentum.fc.common.IDfId;
import com.documentum.fc.common.IDfLoginInfo;
import com.documentum.fc.tools.RegistryPasswordUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * DFC utilities.
 * 
 */
public final class DFCUtils {
	
	/**
	 * Default private constructor.
	 * 
	 * throws UnsupportedOperationException when invoked using reflection.
	 */
	private DFCUtils() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Executes a read query given its query and session arguments.
	 * 
	 * @param queryAsString query as a string
	 * @param session the IDfSession
	 * 
	 * @return the IDfCollection result of the read query execution
	 * 
	 * @throws DfException
	 */
	public static IDfCollection executeReadQuery(final String queryAsString,
			final IDfSession session) throws DfException {
		final IDfQuery query = new DfQuery(queryAsString);
		// The collection is returned open, and the caller must close it, for example with
		// closeCollection.
		return query.execute(session, IDfQuery.DF_EXECREAD_QUERY);
	}

	/**
	 * Executes an exec query given its query and session arguments.
	 * 
	 * @param queryAsString the query as String
	 * @param session the IDfSession
	 * 
	 * @return the IDfCollection result of the exec query execution
	 * 
	 * @throws DfException
	 */
	public static IDfCollection executeExecQuery(final String queryAsString,
			final IDfSession session) throws DfException {
		final IDfQuery query = new DfQuery(queryAsString);
		// As with executeReadQuery, the caller must close the returned collection.
		return query.execute(session, IDfQuery.DF_EXEC_QUERY);
	}

	/**
	 * Builds an IDfSession given parameters passed as method arguments.
	 * 
	 * @param user the user name
	 * @param password the user password
	 * @param docbase the docbase name
	 * @param domain the docbase domain
	 * 
	 * @return the IDfSession
	 * 
	 * @throws DfException
	 */
	public static IDfSession createSession(final String user,
			final String password, final String docbase, final String domain)
			throws DfException {
		// Each call builds a new session manager, so sessions from separate calls never share one.
		// The identity is registered only for this docbase.
		final IDfSessionManager sessionManager = DfClient.getLocalClient()
				.newSessionManager();
		final IDfLoginInfo loginInfoObj = new DfLoginInfo();
		loginInfoObj.setUser(user);
		loginInfoObj.setPassword(password);
		loginInfoObj.setDomain(domain);
		sessionManager.setIdentity(docbase, loginInfoObj);
		return sessionManager.getSession(docbase);
	}

	/**
	 * Tells if a Documentum Object with the given id already exists in
	 * Documentum or not.
	 * 
	 * @param objectId
	 *            the id of a Documentum object
	 * @param session
	 *            the IDfSession object
	 * 
	 * @return <code>true</code> when the object exists;
	 * <code>false</code> when the object does not exist.
	 * @throws DfException
	 *             if error occurs while retrieving DFC object
	 */
	public static boolean objectExists(final String objectId,
			final IDfSession session) throws DfException {
		// The string is turned into a DfId without any check here.
		return objectExists(new DfId(objectId), session);
	}

	/**
	 * Tells if a Documentum Object with the given id already exists in
	 * Documentum or not.
	 * 
	 * @param id IDfId object containing the id of a Documentum object.
	 * @param session the IDfSession
	 * @return <code>true</code> when the object exists;
	 * <code>false</code> when the object does not exist.
	 * 
	 * @throws DfException
	 *             if error occurs while retrieving DFC object
	 */
	public static boolean objectExists(final IDfId id, final IDfSession session)
			throws DfException {
		try {
			session.getObject(id);
		} catch (final DfException e) {
			// A missing object is recognised only by this message text containing the id. Every
			// other DfException goes to the caller. If the wording differs, a missing object
			// surfaces as an exception instead of false.
			if (e.getMessage().contains(
					"Document/object specified by " + id.getId()
							+ " does not exist")) {
				return false;
			} else {
				throw e;
			}
		}
		return true;
	}

	/**
	 * Calls a method that contains in the service provided as argument.
	 * 
	 * @param serviceName the service name
	 * @param methodName the method name
	 * @param session the IDfSession
	 * @param params the parameters to pass to the method
	 * @return the method result
	 * 
	 * @throws DfException
	 */
	public static Object callService(final String serviceName,
			final String methodName, final IDfSession session,
			final Object... params) throws DfException {
		// The service comes from the session's own client and session manager.
		final IDfService service = session.getClient().newService(serviceName,
				session.getSessionManager());
		try {
			// The method is found by name through reflection. Any failure, including a missing
			// method, is wrapped in DfException.
			return ReflectionUtils.invoke(service, methodName, params);
		} catch (final Exception e) {
			throw new DfException(e);
		}
	}

	/**
	 * Given an IDfSysObject returns its IDfFolder parent.
	 * 
	 * @param sysObj the IDfSysObject
	 * @param session the IDfSession
	 * @return the IDfFolder parent.
	 * 
	 * @throws DfException
	 */
	public static IDfFolder getParent(final IDfSysObject sysObj,
			final IDfSession session) throws DfException {
		// Index 0 is the object's first folder id.
		return getParentAt(sysObj, 0, session);
	}

	/**
	 * Give an IDfSysObject returns its IDfFolder parent at the given index.
	 * 
	 * @param sysObj the IDfSysObject
	 * @param index parent folder index.
	 * @param session the IDfSession
	 * @return the IDfFolder parent, or null if the folder id is not a valid object id.
	 * 
	 * @throws DfException
	 */
	public static IDfFolder getParentAt(final IDfSysObject sysObj,
			final int index, final IDfSession session) throws DfException {
		final String id = sysObj.getFolderId(index).getId();
		// Only an id that passes all four checks below is fetched; any other id gives null.
		if (StringUtils.isValid(id)) {
			if (DfId.isObjectId(id)) {
				if (id.length() == 16) {
					if (!id.equals("0000000000000000")) {
						return (IDfFolder) session.getObject(sysObj
								.getFolderId(index));
					}
				}
			}
		}
		return null;
	}

	/**
	 * Given an IDfSysObject returns a List of its IDfFolder parents.
	 * 
	 * @param sysObj the IDfSysObject
	 * @param session the IDfSession
	 * @return the List of IDfFolder parents.
	 * 
	 * @throws DfException
	 */
	public static List<IDfFolder> getParents(final IDfSysObject sysObj,
			final IDfSession session) throws DfException {
		final List<IDfFolder> parentsList = new ArrayList<IDfFolder>();

		for (int index = 0; index < sysObj.getFolderIdCount(); index++) {
			final IDfFolder parent = getParentAt(sysObj, index, session);
			// Null entries are kept, so each list position matches its folder id index.
			parentsList.add(parent);
		}

		return parentsList;
	}

	/**
	 * Replaces the primary content of the document with the given file and keeps
	 * the previous content as a rendition.
	 * 
	 * @param file
	 *            the file to upload.
	 * @param format
	 *            the format of the new content.
	 * @param doc
	 *            the document.
	 * @param session
	 *            the session.
	 * 
	 * @throws DfException
	 */
	public static void replacePrimaryRendition(final File file,
			final String format, final IDfDocument doc, final IDfSession session)
			throws DfException {
		replacePrimaryRendition(file.getAbsolutePath(), format, doc, session);
	}

	/**
	 * Replaces the primary content of the document with the given file and keeps
	 * the previous content as a rendition.
	 * 
	 * @param filePath
	 *            the path of the file to upload.
	 * @param format
	 *            the format of the new content.
	 * @param doc
	 *            the document.
	 * @param session
	 *            the session.
	 * 
	 * @throws DfException
	 */
	public static void replacePrimaryRendition(final String filePath,
			final String format, final IDfDocument doc, final IDfSession session)
			throws DfException {
		// The current content is fetched to a local file before setFile replaces it. This lets it
		// be added back as a rendition in its old format.
		final String oldFilePath = doc.getFile(null);
		final String oldFormat = doc.getContentType();
		// The content type is set before setFile so that the new file is stored under the new
		// format.
		doc.setContentType(format);
		doc.setFile(filePath);
		doc.addRendition(oldFilePath, oldFormat);
		// A single save commits the new content and the rendition together. The fetched copy of
		// the old content is then no longer needed.
		doc.save();
		new File(oldFilePath).delete();
	}

	/**
	 * Try to save an object with different fallback possibilities.
	 * 
	 * @param sysObject The object to be forced to save
	 * @param session The session (not used)
	 * @see IDfSysObject#fetch(String)
	 */
	public static void forceSave(IDfSysObject sysObject, IDfSession session) throws DfException{
		try{
			// Makes two attempts: a plain save, then a save after fetch(null). When both fail, the
			// object is reverted and saved, and the failure reaches the caller. The session argument
			// is not used.
			sysObject.save();
			return;
		}catch(DfException dfe){
			try{
				sysObject.fetch(null);
				sysObject.save();
				return;
			}catch(DfException dfe2){
				// revert drops the object's unsaved changes, so after this last save the caller is
				// told that they were not stored. An exception from the save reaches the caller too.
				sysObject.revert();
				sysObject.save();
				throw dfe2;
			}
		}
	}

	/**
	 * Close a DFC collection.
	 * 
	 * @param collection
	 *            The collection.
	 * @throws DfException
	 *             The DfException
	 */
	public static void closeCollection(IDfCollection collection)
			throws DfException {
		// Accepts null and already closed collections, so it can be called unconditionally from a
		// finally block.
		if (collection != null && collection.getState() != IDfCollection.DF_CLOSED_STATE) {
			collection.close();
		}
	}

	/**
	 * Encrypts a password with the DFC registry password utilities.
	 * 
	 * @param password The password to encrypt
	 * @return The encrypted password
	 * @throws DfException When the password fail to be encrypted
	 */
	public static String encryptPassword(String password) throws DfException{
		return RegistryPasswordUtils.encrypt(password);
		
	}

	/**
	 * Decrypts a password encrypted with the DFC registry password utilities.
	 * 
	 * @param encrypted The encrypted password
	 * @return The original/decrypted password
	 * @throws DfException Error decrypting the password
	 */
	public static String decryptPassword(String encrypted) throws DfException{
		return RegistryPasswordUtils.decrypt(encrypted);
	}
}
