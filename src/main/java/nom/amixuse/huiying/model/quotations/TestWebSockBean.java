package nom.amixuse.huiying.model.quotations;

/**
 * 测试行情推送发出的消息（TestWebSocketMvp.sendMessage 的参数）。
 */
public class TestWebSockBean {
}
