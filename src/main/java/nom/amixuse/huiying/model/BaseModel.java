/*
 * Generic envelope for a response: an int error code, a message and a payload of type T. isSuccess
 * and needLogin test the code against fixed values, while equals, hashCode and toString cover all
 * three fields.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel<T> {

    @SerializedName("error")
    public int error;
    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public boolean canEqual(final Object other) {
        return other instanceof BaseModel;
    }

    /**
     * Checks instanceof, then other.canEqual(this), then error, message and data; type arguments
     * are erased, so envelopes of different T with equal fields (for example both data null) are
     * equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BaseModel)) {
            return false;
        }
        final BaseModel<?> other = (BaseModel<?>) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getError() != other.getError()) {
            return false;
        }
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) {
            return false;
        }
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) {
            return false;
        }
        return true;
    }

    public T getData() {
        return this.data;
    }

    public int getError() {
        return this.error;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * With error 0 and a null message and null data, the result goes 1*59+0 = 59, then 59*59+43 =
     * 3524, then 3524*59+43 = 207959.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getError();
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    /**
     * True only for error 2000000; needLogin below is true only for 2000001, so at most one of the
     * two holds, and any other code makes both false.
     */
    public boolean isSuccess() {
        return error == 2000000;
    }

    public boolean needLogin() {
        return error == 2000001;
    }

    public void setData(final T data) {
        this.data = data;
    }

    public void setError(final int error) {
        this.error = error;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseModel(error=" + this.getError() + ", message=" + this.getMessage() + ", data="
                + this.getData() + ")";
    }

}
