/*
 * Wraps a MoneyData payload in data on a BaseEntity subclass; MoneyData holds an amount plus
 * title, span and link strings for an agreement entry and a help entry.
 */
package nom.amixuse.huiying.model;

public class MyMoney extends BaseEntity {

    public MoneyData data;

    public MoneyData getData() {
        return data;
    }

    public void setData(MoneyData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so outside MyMoney it can only be created from an enclosing
     * instance, e.g. myMoney.new MoneyData().
     */
    public class MoneyData {
        public String agree_link;
        public String agree_span;
        public String agree_title;
        /**
         * Boxed Double, so it stays null until set; unboxing it, as in double d = getAmount(),
         * then throws NullPointerException, so callers check for null first.
         */
        public Double amount;
        public String help_link;
        public String help_span;
        public String help_title;

        public String getAgree_link() {
            return agree_link;
        }

        public String getAgree_span() {
            return agree_span;
        }

        public String getAgree_title() {
            return agree_title;
        }

        public Double getAmount() {
            return amount;
        }

        public String getHelp_link() {
            return help_link;
        }

        public String getHelp_span() {
            return help_span;
        }

        public String getHelp_title() {
            return help_title;
        }

        public void setAgree_link(String agree_link) {
            this.agree_link = agree_link;
        }

        public void setAgree_span(String agree_span) {
            this.agree_span = agree_span;
        }

        public void setAgree_title(String agree_title) {
            this.agree_title = agree_title;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setHelp_link(String help_link) {
            this.help_link = help_link;
        }

        public void setHelp_span(String help_span) {
            this.help_span = help_span;
        }

        public void setHelp_title(String help_title) {
            this.help_title = help_title;
        }
    }
}
