package com.dranerel.intelligent.elevator.connect.mvp.service;

import cn.jpush.android.service.JCommonService;

/**
 * 描述: 极光 推送服务
 * 功能: 极光 推送服务
 */
public class MyJPushService extends JCommonService {
}
