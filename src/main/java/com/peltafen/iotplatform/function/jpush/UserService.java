package com.peltafen.iotplatform.function.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 定义用户启动必要服务
 */
public class UserService extends JCommonService {
}
