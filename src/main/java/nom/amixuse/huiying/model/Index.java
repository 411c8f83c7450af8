/*
 * Wraps one IndexData from the quotations package in data. It is Serializable, so for Java
 * serialization IndexData must be serializable too.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

import nom.amixuse.huiying.model.quotations.IndexData;

public class Index extends BaseEntity implements Serializable {

    public IndexData data;

    public IndexData getData() {
        return data;
    }

    public void setData(IndexData data) {
        this.data = data;
    }
}
