/*
 * Holds one list row's four strings: a name, a contact number and two paths. Each has a getter and
 * setter, and the constructor takes them in that order.
 */
package com.syterel.fullscreen;

public class row_item {
	private String name;
	private String contact_no;
	private String path;
	/**
	 * Accessed through getPath1 and setPath1.
	 */
	private String path_;

	public row_item(String name, String contact_no, String path, String path_) {
		this.name = name;
		this.contact_no = contact_no;
		this.path=path;
		this.path_ = path_;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContactNo() {
		return contact_no;
	}

	public void setContactNo(String contact_no) {
		this.contact_no = contact_no;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath1() {
		return path_;
	}

	public void setPath1(String path_) {
		this.path_ = path_;
	}
}
