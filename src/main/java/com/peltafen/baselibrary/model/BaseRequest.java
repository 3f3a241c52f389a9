/*
 * Base request model holding an endpoint url plus paging and search values, all kept as strings.
 */
package com.peltafen.baselibrary.model;

/**
 * 基类
 *
 */
public class BaseRequest {

	/**
	 * Public, unlike the other fields, so subclasses such as UploadRequest assign it directly in
	 * their constructors.
	 */
	public String url;
	private String page;
	private String size;
	private String searchKey;

	public String getPage() {
		return page;
	}

	public String getSearchKey() {
		return searchKey;
	}

	public String getSize() {
		return size;
	}

	public String getUrl() {
		return url;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
