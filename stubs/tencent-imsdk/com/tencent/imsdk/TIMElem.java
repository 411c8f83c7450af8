// Stand-in for the Tencent IM SDK's TIMElem: one element of a message, known by its type.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
