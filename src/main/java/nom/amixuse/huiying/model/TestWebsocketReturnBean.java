package nom.amixuse.huiying.model;

/**
 * 测试行情推送收到的消息（TestWebSocketMvp 的回调类型）。
 */
public class TestWebsocketReturnBean {
}
