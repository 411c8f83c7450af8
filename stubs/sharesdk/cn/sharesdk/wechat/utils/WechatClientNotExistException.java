// Stand-in for ShareSDK's WechatClientNotExistException (WeChat is not installed).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
