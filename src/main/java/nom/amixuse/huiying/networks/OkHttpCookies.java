/*
 * Wraps an OkHttp Cookie so it can go through Java serialization, writing its fields by hand
 * because the Cookie is held in transient fields. Serialization writes the cookie passed to the
 * constructor. Deserialization rebuilds a new Cookie into clientCookies, and getCookies prefers
 * that rebuilt one. The field order in writeObject and readObject must match exactly.
 */
package nom.amixuse.huiying.networks;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class OkHttpCookies implements Serializable {
    /**
     * Set only by the constructor; as a final transient field it is null in an instance produced
     * by readObject.
     */
    private final transient Cookie cookies;
    /**
     * Filled only by readObject.
     */
    private transient Cookie clientCookies;

    public OkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        // For a constructed instance this returns the original cookie; for one read back from a
        // stream it returns the rebuilt copy.
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        // expiresAt is written as a long in epoch milliseconds.
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        // The four booleans come last, in this order, and are read back in the same sequence.
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // 从反序列化流中依次读取属性。一定要按照序列化的顺序
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志只读取，不使用
        in.readBoolean();

        // 创建Cookie
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        // Setting expiresAt also makes OkHttp treat the rebuilt cookie as persistent, whatever
        // flag was stored.
        builder = builder.expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain so it matches only that exact host;
        // domain() would let it match subdomains too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // secure and httpOnly are builder calls with no argument, so each is applied only when the
        // stored value is true.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }

}
