package com.Garbemex.AppObjects;

/**
 * A reciter; QariLink is the folder of its audio zips on the server.
 */
public class QariInfo {

	/**
	 * SessionManager stores the whole object as Gson JSON. Renaming a field loses the value stored
	 * under the old name.
	 */
	private String qariName;
	private String qariLink;
	private String qariKey;

	public String getQariName() {
		return qariName;
	}

	public void setQariName(String qariName) {
		this.qariName = qariName;
	}

	public String getQariLink() {
		return qariLink;
	}

	public void setQariLink(String qariLink) {
		this.qariLink = qariLink;
	}

	public String getQariKey() {
		return qariKey;
	}

	public void setQariKey(String qariKey) {
		this.qariKey = qariKey;
	}
}
