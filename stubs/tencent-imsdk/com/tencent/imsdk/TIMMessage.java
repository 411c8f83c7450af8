// Stand-in for the Tencent IM SDK's TIMMessage: its elements in order; a sent message gets its sender and time (s).
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    public final List<TIMElem> elements = new ArrayList<>();
    public String sender = "";
    public long time;

    /** 0 when added; 1 for no element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i < elements.size() ? elements.get(i) : null;
    }

    /** Sent by the user now logged in. */
    public boolean isSelf() {
        return !sender.isEmpty() && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return time;
    }
}
