package com.bradetro.quxian.manager;

/**
 * 消息推送连接管理。应用中只在 WelcomeActivity 里声明了它的字段，没有调用任何方法。
 */
public class MQTTManager {
}
