// Stand-in for the Documentum Foundation Classes, which no registry serves; written from this library's calls.
package com.documentum.fc.common;

public class DfLoginInfo implements IDfLoginInfo {

	private String user;
	private String password;

	@Override
	public void setUser(String user) {
		this.user = user;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void setDomain(String domain) {
		// The stand-in's repositories have no domains, so the domain is not kept.
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	public String getPassword() {
		return password;
	}
}
