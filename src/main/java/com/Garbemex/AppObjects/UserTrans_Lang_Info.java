/*
 * Plain id and name pair. SessionManager saves the chosen one as JSON and, until then, uses the
 * first row SqliteHelper returns.
 */
package com.Garbemex.AppObjects;

/**
 * A translation language; the name reads "<language>-<translator>".
 */
public class UserTrans_Lang_Info {

	private int id;
	private String user_Language_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUser_Language_name() {
		return user_Language_name;
	}

	public void setUser_Language_name(String user_Language_name) {
		this.user_Language_name = user_Language_name;
	}
}
