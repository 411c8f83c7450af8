// Stand-in of the outside quote site the club screens ask (MainApi.QuoteBaseUrl + "list=..."), answering from the data file's quotes.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * GET /list=CODE[,CODE...] with codes like "sh600519" (exchange, then the 6 digits). One line a code,
 * var hq_str_CODE="FIELDS"; with the fields split on commas by the callers:
 * "s_CODE" gives name, price, change, change %, volume, turnover (the callers parse field 3 whole, so it
 * is never the last); a plain CODE gives name, open, previous close,
 * price, high, low. An unknown code gets empty fields. GBK text, as the callers decode it.
 */
class QuoteSite {

    final StubServer server;

    QuoteSite(StubServer server) {
        this.server = server;
    }

    String line(String code) {
        boolean brief = code.startsWith("s_");
        String sina = brief ? code.substring(2) : code;
        JsonObject s = sina.matches("[a-z]{2}\\d{6}") ? StubServer.find(server.data.getAsJsonArray("stocks"),
                "code", sina.substring(2) + "." + sina.substring(0, 2).toUpperCase()) : null;
        StringBuilder fields = new StringBuilder();
        if (s != null) {
            for (String key : brief ? new String[]{"name", "now", "pct", "pctChg", "volume", "turnover"} : new String[]{"name", "open", "close", "now", "high", "low"}) {
                JsonPrimitive value = s.getAsJsonPrimitive(key);
                fields.append(fields.length() == 0 ? "" : ",").append(value.isNumber() ? value.getAsBigDecimal().toPlainString() : value.getAsString());
            }
        }
        return "var hq_str_" + code + "=\"" + fields + "\";\n";
    }

    void answer(HttpExchange exchange) throws IOException {
        StringBuilder reply = new StringBuilder();
        synchronized (server) {
            for (String code : exchange.getRequestURI().getPath().substring("/list=".length()).split(",")) {
                reply.append(line(code));
            }
        }
        byte[] body = reply.toString().getBytes(Charset.forName("GBK"));
        System.out.println("GET " + exchange.getRequestURI().getPath() + " -> " + reply.toString().trim());
        exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=GBK");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
