/*
 * Upload response model whose data field holds an UploadResultVO with three string results from
 * the upload.
 */
package com.peltafen.baselibrary.model;

/**
 * 上传响应
 *
 */
public class UploadResponse extends BaseResponse {

	private UploadResultVO data;

	public UploadResultVO getData() {
		return data;
	}

	public void setData(UploadResultVO data) {
		this.data = data;
	}

	/**
	 * Static so it can be created without an UploadResponse instance; data stays null until
	 * setData is called.
	 */
	public static class UploadResultVO {

		private String fileNoCover;
		private String iconUrl;
		private String avatar;

		public String getFileNoCover() {
			return fileNoCover;
		}

		public void setFileNoCover(String fileNoCover) {
			this.fileNoCover = fileNoCover;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
