// Stand-in for the Tencent IM SDK's TIMFaceElem: an emoticon element, by its index.
package com.tencent.imsdk;

public class TIMFaceElem extends TIMElem {
    public int index;

    public int getIndex() {
        return index;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Face;
    }
}
