/*
 * Base of API responses, holding a status code string and a message. There are no setters, so both
 * are fixed after construction.
 */
package com.peltafen.baselibrary.model;

/**
 * 响应基类：code 为 "200" 时成功
 *
 */
public class BaseResponse {

	private String code;
	private String message;

	public BaseResponse() {
	}

	public BaseResponse(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
