/*
 * Application startup that publishes the app context and server configuration to static fields,
 * records the version name, enables file download logging and runs push setup. initJPush ensures a
 * persistent device token and starts push only once the privacy-protocol flag reads "1".
 */
package com.peltafen.iotplatform;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.config.ServiceConfig;
import app.network.repository.ApiClient;
import app.push.PushManager;
import app.util.SharedPrefs;

import b.s.BaseTools;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.UUID;

/**
 * 应用基类
 *
 */
public class MyApplication extends Application {

	public static String deviceToken;
	public static Context appContext;
	public static String versionName;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because initJPush, called at the end of onCreate, passes appContext to
		// JPushInterface.
		appContext = this.getApplicationContext();
		// 初始化服务器配置
		ServiceConfig serviceConfig = new ServiceConfig();
		BaseTools.application = this;
		BaseTools.serviceConfig = serviceConfig;
		ApiClient.baseUrl = ServiceConfig.getBaseUrl();
		// 版本信息
		PackageManager packageManager = this.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			//获取版本号
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure versionName stays null.
			e.printStackTrace();
		}

		FileDownloader.setup(getApplicationContext());
		FileDownloadLog.NEED_LOG = true;

		initJPush();

	}

	/**
	 * 初始化JPush
	 */
	public static void initJPush() {
		Log.e("Test", "initJPush start...");
		String storedToken = SharedPrefs.getInstance().get("DEVICE_TOKEN", "");
		// An absent token is created as a UUID with its four hyphens removed, taking it from 36
		// characters down to 32, and stored so later launches reuse it.
		if ("".equals(storedToken)) {
			deviceToken = UUID.randomUUID().toString();
			deviceToken = deviceToken.replaceAll("-", "");
			SharedPrefs.getInstance().put("DEVICE_TOKEN", deviceToken);
		} else {
			deviceToken = storedToken;
		}
		String isRead = SharedPrefs.getInstance().get("read_privacy_protocol", "0");
		Log.e("Test", "initJPush DEVICE_TOKEN=" + deviceToken + "   isRead=" + isRead);
		// Unless the stored flag equals "1", only the token work above happens and push stays
		// uninitialised.
		if ("1".equals(isRead)) {
			Log.e("Test", "initJPush...");
			// 初始化推送组件
			JPushInterface.setDebugMode(true);
			JPushInterface.init(appContext);
			// Created lazily and shared; token and action are set before InitThread starts so the
			// thread sees them.
			if (PushManager.instance == null) {
				PushManager.instance = new PushManager();
			}
			PushManager pushManager = PushManager.instance;
			pushManager.token = deviceToken;
			pushManager.action = 1;
			// Push that was stopped earlier is resumed before the init thread runs.
			if (JPushInterface.isPushStopped(appContext)) {
				JPushInterface.resumePush(appContext);
			}
			pushManager.new InitThread(0, null).start();
		}
	}
}
