// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.client;

import com.documentum.fc.common.DfException;

public class DfClient implements IDfClient {

	private static final DfClient LOCAL_CLIENT = new DfClient();

	public static IDfClient getLocalClient() {
		return LOCAL_CLIENT;
	}

	@Override
	public IDfSessionManager newSessionManager() {
		return new DfSessionManager();
	}

	/**
	 * The name is the class name of the service, which must implement IDfService and have a
	 * public constructor without arguments.
	 */
	@Override
	public IDfService newService(String name, IDfSessionManager sessionManager) throws DfException {
		try {
			Class<?> service = Class.forName(name, true, Thread.currentThread().getContextClassLoader());
			if (IDfService.class.isAssignableFrom(service)) {
				return (IDfService) service.newInstance();
			}
		} catch (ReflectiveOperationException e) {
			throw new DfException("No service " + name, e);
		}
		throw new DfException("No service " + name);
	}
}
