// Stand-in for the Aliyun VOD player SDK's ErrorInfo (the stand-in player never fails).
package com.aliyun.player.bean;

public class ErrorInfo {
}
