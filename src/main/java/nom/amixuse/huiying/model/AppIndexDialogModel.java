/*
 * Plain value holder for eight public fields, with field-by-field equality, hashing and a readable
 * toString. equals, hashCode and toString all read through the getters rather than the fields, so
 * all three agree on the same eight values; canEqual keeps equals symmetric if a subclass narrows
 * which objects it accepts.
 */
package nom.amixuse.huiying.model;

public class AppIndexDialogModel {

    /**
     * Fields are public and also have setters, so callers may write them either way; both change
     * what equals and hashCode see, so changing a field after the object is in a hash-based
     * collection changes its hash.
     */
    public int type_id;
    public String type_name;
    public String discount_scope;
    public int bonus_type;
    public String user_type;
    public String card_type;
    public String period_day;
    public int discount;

    /**
     * Returns true for any AppIndexDialogModel or subclass; a subclass that overrides it to demand
     * its own type makes a base instance and a subclass instance unequal in both directions.
     */
    public boolean canEqual(final Object other) {
        return other instanceof AppIndexDialogModel;
    }

    /**
     * Compares the three ints and five Strings in declaration order and stops at the first
     * difference; Strings count as equal when both are null or when equals holds, so a null field
     * never throws here.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AppIndexDialogModel)) {
            return false;
        }
        final AppIndexDialogModel other = (AppIndexDialogModel) o;
        // Asks the other object rather than this one, so that if other is a subclass with a
        // stricter canEqual, a.equals(b) and b.equals(a) give the same answer.
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.getType_id() != other.getType_id()) {
            return false;
        }
        final Object this$type_name = this.getType_name();
        final Object other$type_name = other.getType_name();
        if (this$type_name == null ? other$type_name != null
                : !this$type_name.equals(other$type_name)) {
            return false;
        }
        final Object this$discount_scope = this.getDiscount_scope();
        final Object other$discount_scope = other.getDiscount_scope();
        if (this$discount_scope == null ? other$discount_scope != null
                : !this$discount_scope.equals(other$discount_scope)) {
            return false;
        }
        if (this.getBonus_type() != other.getBonus_type()) {
            return false;
        }
        final Object this$user_type = this.getUser_type();
        final Object other$user_type = other.getUser_type();
        if (this$user_type == null ? other$user_type != null
                : !this$user_type.equals(other$user_type)) {
            return false;
        }
        final Object this$card_type = this.getCard_type();
        final Object other$card_type = other.getCard_type();
        if (this$card_type == null ? other$card_type != null
                : !this$card_type.equals(other$card_type)) {
            return false;
        }
        final Object this$period_day = this.getPeriod_day();
        final Object other$period_day = other.getPeriod_day();
        if (this$period_day == null ? other$period_day != null
                : !this$period_day.equals(other$period_day)) {
            return false;
        }
        if (this.getDiscount() != other.getDiscount()) {
            return false;
        }
        return true;
    }

    public int getBonus_type() {
        return this.bonus_type;
    }

    public String getCard_type() {
        return this.card_type;
    }

    public int getDiscount() {
        return this.discount;
    }

    public String getDiscount_scope() {
        return this.discount_scope;
    }

    public String getPeriod_day() {
        return this.period_day;
    }

    public int getType_id() {
        return this.type_id;
    }

    public String getType_name() {
        return this.type_name;
    }

    public String getUser_type() {
        return this.user_type;
    }

    /**
     * Mixes each field into result in the same order that equals compares them, multiplying by 59
     * each step and using 43 for a null String, so equal objects get equal hashes. For type_id 2
     * the first steps give 1*59+2 = 61, then with a null type_name 61*59+43 = 3642. Overflow wraps
     * silently, which does no harm to a hash.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getType_id();
        final Object $type_name = this.getType_name();
        result = result * 59 + ($type_name == null ? 43 : $type_name.hashCode());
        final Object $discount_scope = this.getDiscount_scope();
        result = result * 59 + ($discount_scope == null ? 43 : $discount_scope.hashCode());
        result = result * 59 + this.getBonus_type();
        final Object $user_type = this.getUser_type();
        result = result * 59 + ($user_type == null ? 43 : $user_type.hashCode());
        final Object $card_type = this.getCard_type();
        result = result * 59 + ($card_type == null ? 43 : $card_type.hashCode());
        final Object $period_day = this.getPeriod_day();
        result = result * 59 + ($period_day == null ? 43 : $period_day.hashCode());
        result = result * 59 + this.getDiscount();
        return result;
    }

    public void setBonus_type(final int bonus_type) {
        this.bonus_type = bonus_type;
    }

    public void setCard_type(final String card_type) {
        this.card_type = card_type;
    }

    public void setDiscount(final int discount) {
        this.discount = discount;
    }

    public void setDiscount_scope(final String discount_scope) {
        this.discount_scope = discount_scope;
    }

    public void setPeriod_day(final String period_day) {
        this.period_day = period_day;
    }

    public void setType_id(final int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(final String type_name) {
        this.type_name = type_name;
    }

    public void setUser_type(final String user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Prints getter values; a null String shows as the text null.
        return "AppIndexDialogModel(type_id=" + this.getType_id() + ", type_name="
                + this.getType_name() + ", discount_scope=" + this.getDiscount_scope()
                + ", bonus_type=" + this.getBonus_type() + ", user_type=" + this.getUser_type()
                + ", card_type=" + this.getCard_type() + ", period_day=" + this.getPeriod_day()
                + ", discount=" + this.getDiscount() + ")";
    }


}
