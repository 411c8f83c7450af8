// Stand-in for the Aliyun push SDK's CPushMessage (a pushed message: id, title, content).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    public String messageId, title, content;

    public String getMessageId() { return messageId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
}
