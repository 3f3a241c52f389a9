/*
 * Upload request that presets its endpoint path and carries a list of file strings, an int flag
 * and an extra parameter.
 */
package com.peltafen.baselibrary.model;

import java.util.List;

public class UploadRequest extends BaseRequest {

	private int isUploadIcon;
	private String extraParam;
	private List<String> fileList;

	public UploadRequest() {
		// Relative path set on creation; setUrl can replace it later.
		this.url = "/restApi/my/upload";
	}

	public String getExtraParam() {
		return extraParam;
	}

	public List<String> getFileList() {
		return fileList;
	}

	public int getIsUploadIcon() {
		return isUploadIcon;
	}

	public void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}

	public void setFileList(List<String> fileList) {
		this.fileList = fileList;
	}

	public void setIsUploadIcon(int isUploadIcon) {
		this.isUploadIcon = isUploadIcon;
	}

}
