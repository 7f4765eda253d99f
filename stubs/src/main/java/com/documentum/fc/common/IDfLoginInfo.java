// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

public interface IDfLoginInfo {

	void setUser(String user);
	void setPassword(String password);
	void setDomain(String domain);
	String getUser();
	String getPassword();
}
