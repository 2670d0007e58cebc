/*
 * Plain data for one promoted app: an id, a name, a package name, an image path, a priority, a
 * type and a link, held as get/set pairs. Nothing here validates, orders or fetches anything. The
 * ints start at 0 and the Strings at null until they are set.
 */
package com.Garbemex.AppObjects;

/**
 * An app that the exit dialog and the menu promote.
 */
public class PromotedApps {

	private int id;
	private String app_name;
	private String pacakge_name;
	private String image_path;
	/**
	 * Only stored; no code here sorts by it.
	 */
	private int app_priority;
	private String app_type;
	private String more_apps_link;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getPacakge_name() {
		return pacakge_name;
	}

	public void setPacakge_name(String pacakge_name) {
		this.pacakge_name = pacakge_name;
	}

	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public int getApp_priority() {
		return app_priority;
	}

	public void setApp_priority(int app_priority) {
		this.app_priority = app_priority;
	}

	public String getApp_type() {
		return app_type;
	}

	public void setApp_type(String app_type) {
		this.app_type = app_type;
	}

	public String getMore_apps_link() {
		return more_apps_link;
	}

	public void setMore_apps_link(String more_apps_link) {
		this.more_apps_link = more_apps_link;
	}
}
