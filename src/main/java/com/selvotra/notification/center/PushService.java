/*
 * Empty subclass of the JPush JCommonService; all behaviour comes from the library base class.
 */
package com.selvotra.notification.center;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
