/*
 * Immutable key and value pair whose value is always held as a String. Each primitive overload
 * converts its argument with String.valueOf.
 */
package nom.amixuse.huiying.model;

public class JumpActivityKeyAndValueModel {
    public final String key;
    public final String value;

    /**
     * Stores the given String as is, including null.
     */
    public JumpActivityKeyAndValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The char overload keeps the character, so 'a' gives "a"; an int 97 goes to the int overload
     * and gives "97".
     */
    public JumpActivityKeyAndValueModel(String key, char value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public JumpActivityKeyAndValueModel(String key, int value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public JumpActivityKeyAndValueModel(String key, long value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    /**
     * float 1.5f gives "1.5" and 3f gives "3.0"; the double overload formats the same way.
     */
    public JumpActivityKeyAndValueModel(String key, float value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public JumpActivityKeyAndValueModel(String key, double value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public JumpActivityKeyAndValueModel(String key, boolean value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
