/*
 * Callback for the three outcomes of a share: success, failure or cancel.
 */
package nom.amixuse.huiying.utils;

public interface ShareCallback {

    void success();

    void failure();

    void cancel();
}
