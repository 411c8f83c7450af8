/*
 * Plain mutable value classes that hold one quotation result: an outer envelope with a numeric
 * code, a message, an event, a group and a nested data holder. The data holder carries one company
 * record and three lists: shareholder-count rows, top-ten shareholders and top-ten circulating
 * shareholders. Every class compares, hashes and prints by value over all of its fields, and
 * treats null fields as ordinary values. Equality checks run through each class's canEqual, so it
 * stays symmetric if subclasses are added. No method validates or converts anything, so the
 * classes need no call order and can be filled through setters or direct field writes.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

/**
 * Envelope type whose equals, hashCode and toString cover all five fields. The fields are public,
 * so writes may skip the setters; the value methods read through the getters either way.
 */
public class QuotationsInsideBaseDataModel {
    /**
     * Primitive int, so it is 0 until set and can never be null. equals compares it with != and
     * hashCode adds it as is.
     */
    public int code;
    public String message;
    /**
     * May be null. equals, hashCode and toString each handle null here without throwing.
     */
    public DataBean data;
    public String event;
    public String group;

    /**
     * Nested data is printed through DataBean.toString, which prints its own lists in turn. A null
     * field appears as the text "null" because string concatenation converts it that way.
     */
    @Override
    public String toString() {
        return "QuotationsInsideBaseDataModel(" +
            "code=" + getCode() +
            ", message=" + getMessage() +
            ", data=" + getData() +
            ", event=" + getEvent() +
            ", group=" + getGroup() +
            ")";
    }

    /**
     * Value equality over code, message, data, event and group, checked in that order. It returns
     * false at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QuotationsInsideBaseDataModel)) return false;
        QuotationsInsideBaseDataModel other = (QuotationsInsideBaseDataModel) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // reject plain instances then makes equality fail in both directions, not only in one.
        if (!other.canEqual(this)) return false;
        // Primitive comparison: code 0 and code 1 are unequal even when every other field matches.
        if (this.getCode() != other.getCode()) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        // Null-safe comparison: two nulls count as equal, null against a value is unequal, and
        // otherwise String.equals decides by exact, case-sensitive text.
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // Delegates to DataBean.equals, so two envelopes are equal only if their whole nested
        // company record and all three lists are equal too.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        final Object this$event = this.getEvent();
        final Object other$event = other.getEvent();
        if (this$event == null ? other$event != null : !this$event.equals(other$event))
            return false;
        final Object this$group = this.getGroup();
        final Object other$group = other.getGroup();
        if (this$group == null ? other$group != null : !this$group.equals(other$group))
            return false;
        // Reached only when all five fields matched.
        return true;
    }

    /**
     * Folds each field into a running total as result * 59 + fieldHash, using 43 for a null field.
     * With code 0 and the other four fields null, the steps go 1, 59, 3524, 207959, 12269624 and
     * 723907859. Any field that equals compares feeds in here, so equal objects hash alike. Since
     * every field is mutable, changing one after the object is put in a hash-based collection
     * changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The code enters before four more multiplications by 59. Raising code by 1 therefore
        // moves the result by 59^4 = 12117361, with int overflow wrapping silently.
        result = result * PRIME + this.getCode();
        final Object $message = this.getMessage();
        // 43 stands in for a null message, so a null field still shifts the total the same fixed
        // way each time.
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $data = this.getData();
        // Calls DataBean.hashCode, which recurses into the company record and the list contents.
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        final Object $event = this.getEvent();
        result = result * PRIME + ($event == null ? 43 : $event.hashCode());
        final Object $group = this.getGroup();
        result = result * PRIME + ($group == null ? 43 : $group.hashCode());
        return result;
    }

    /**
     * Public hook used by equals on the other operand. It accepts any instance of this class or a
     * subclass.
     */
    public boolean canEqual(final Object other) {
        return other instanceof QuotationsInsideBaseDataModel;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference it is given. Later changes made through that reference to the DataBean
     * show up in this envelope's equals, hashCode and toString.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Holder for the payload: one company record plus three lists. Static nested, so it can be
     * created without an outer instance.
     */
    public static class DataBean {
        /**
         * Single nested record, null until set.
         */
        public CompanyInfomationBean company_infomation;
        /**
         * Ordered list of rows. Any of the three lists may be null, and equals and hashCode allow
         * it.
         */
        public List<NumberOfShareholdersBean> number_of_shareholders;
        public List<TopTenShareholdersBean> top_ten_shareholders;
        public List<TopTenCirculatingShareholdersBean> top_ten_circulating_shareholders;

        /**
         * Lists print through List.toString, which brackets the elements and calls each element's
         * own toString.
         */
        @Override
        public String toString() {
            return "QuotationsInsideBaseDataModel.DataBean(" +
                "company_infomation=" + getCompany_infomation() +
                ", number_of_shareholders=" + getNumber_of_shareholders() +
                ", top_ten_shareholders=" + getTop_ten_shareholders() +
                ", top_ten_circulating_shareholders=" + getTop_ten_circulating_shareholders() +
                ")";
        }

        /**
         * Compares the company record and then the three lists, in declaration order, each
         * null-safe.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            DataBean other = (DataBean) o;
            // Same symmetric canEqual check as the envelope, so a subclass can refuse equality
            // with a plain DataBean.
            if (!other.canEqual(this)) return false;
            final Object this$company_infomation = this.getCompany_infomation();
            final Object other$company_infomation = other.getCompany_infomation();
            // Delegates to CompanyInfomationBean.equals, which compares all ten text fields.
            if (this$company_infomation == null ? other$company_infomation != null : !this$company_infomation.equals(other$company_infomation))
                return false;
            final Object this$number_of_shareholders = this.getNumber_of_shareholders();
            final Object other$number_of_shareholders = other.getNumber_of_shareholders();
            // List.equals requires the same size and equal elements at each position, so the same
            // rows in a different order make two DataBeans unequal.
            if (this$number_of_shareholders == null ? other$number_of_shareholders != null : !this$number_of_shareholders.equals(other$number_of_shareholders))
                return false;
            final Object this$top_ten_shareholders = this.getTop_ten_shareholders();
            final Object other$top_ten_shareholders = other.getTop_ten_shareholders();
            if (this$top_ten_shareholders == null ? other$top_ten_shareholders != null : !this$top_ten_shareholders.equals(other$top_ten_shareholders))
                return false;
            final Object this$top_ten_circulating_shareholders = this.getTop_ten_circulating_shareholders();
            final Object other$top_ten_circulating_shareholders = other.getTop_ten_circulating_shareholders();
            // Rows are compared through TopTenCirculatingShareholdersBean.equals. A list of
            // TopTenShareholdersBean with identical field values does not match here.
            if (this$top_ten_circulating_shareholders == null ? other$top_ten_circulating_shareholders != null : !this$top_ten_circulating_shareholders.equals(other$top_ten_circulating_shareholders))
                return false;
            return true;
        }

        /**
         * Same 59/43 scheme over four fields. With all four null the steps go 1, 102, 6061, 357642
         * and 21100921.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $company_infomation = this.getCompany_infomation();
            result = result * PRIME + ($company_infomation == null ? 43 : $company_infomation.hashCode());
            final Object $number_of_shareholders = this.getNumber_of_shareholders();
            // List.hashCode depends on each element's hashCode and on their order, so reordering
            // rows usually changes this result. That matches the order-sensitive equals.
            result = result * PRIME + ($number_of_shareholders == null ? 43 : $number_of_shareholders.hashCode());
            final Object $top_ten_shareholders = this.getTop_ten_shareholders();
            result = result * PRIME + ($top_ten_shareholders == null ? 43 : $top_ten_shareholders.hashCode());
            final Object $top_ten_circulating_shareholders = this.getTop_ten_circulating_shareholders();
            result = result * PRIME + ($top_ten_circulating_shareholders == null ? 43 : $top_ten_circulating_shareholders.hashCode());
            return result;
        }

        /**
         * Accepts any DataBean or subclass instance.
         */
        public boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }

        public CompanyInfomationBean getCompany_infomation() {
            return company_infomation;
        }

        public void setCompany_infomation(CompanyInfomationBean company_infomation) {
            this.company_infomation = company_infomation;
        }

        public List<NumberOfShareholdersBean> getNumber_of_shareholders() {
            return number_of_shareholders;
        }

        /**
         * Stores the list reference as given. Adding to or removing from that list later changes
         * this object's equality and hash.
         */
        public void setNumber_of_shareholders(List<NumberOfShareholdersBean> number_of_shareholders) {
            this.number_of_shareholders = number_of_shareholders;
        }

        public List<TopTenShareholdersBean> getTop_ten_shareholders() {
            return top_ten_shareholders;
        }

        public void setTop_ten_shareholders(List<TopTenShareholdersBean> top_ten_shareholders) {
            this.top_ten_shareholders = top_ten_shareholders;
        }

        public List<TopTenCirculatingShareholdersBean> getTop_ten_circulating_shareholders() {
            return top_ten_circulating_shareholders;
        }

        public void setTop_ten_circulating_shareholders(List<TopTenCirculatingShareholdersBean> top_ten_circulating_shareholders) {
            this.top_ten_circulating_shareholders = top_ten_circulating_shareholders;
        }

        /**
         * One company record held entirely as text, including the date-like and capital fields.
         * Nothing here parses or checks their format.
         */
        public static class CompanyInfomationBean {
            /**
             * A String, unlike the envelope's int code, so it compares by exact text and may be
             * null.
             */
            public String code;
            public String company_name;
            public String industry;
            public String provinces;
            public String city;
            public String actual_controller;
            public String establish_date;
            /**
             * Kept as text: "100" and "100.0" are different values to equals.
             */
            public String register_capital;
            public String list_ed_date;
            public String main_business;

            /**
             * Prints all ten fields in declaration order. Null fields appear as "null".
             */
            @Override
            public String toString() {
                return "QuotationsInsideBaseDataModel.DataBean.CompanyInfomationBean(" +
                    "code=" + getCode() +
                    ", company_name=" + getCompany_name() +
                    ", industry=" + getIndustry() +
                    ", provinces=" + getProvinces() +
                    ", city=" + getCity() +
                    ", actual_controller=" + getActual_controller() +
                    ", establish_date=" + getEstablish_date() +
                    ", register_capital=" + getRegister_capital() +
                    ", list_ed_date=" + getList_ed_date() +
                    ", main_business=" + getMain_business() +
                    ")";
            }

            /**
             * Ten null-safe text comparisons, stopping at the first mismatch. Whitespace or case
             * differences make two records unequal.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof CompanyInfomationBean)) return false;
                CompanyInfomationBean other = (CompanyInfomationBean) o;
                // Symmetric check through canEqual, matching the other classes in this file.
                if (!other.canEqual(this)) return false;
                final Object this$code = this.getCode();
                final Object other$code = other.getCode();
                if (this$code == null ? other$code != null : !this$code.equals(other$code))
                    return false;
                final Object this$company_name = this.getCompany_name();
                final Object other$company_name = other.getCompany_name();
                if (this$company_name == null ? other$company_name != null : !this$company_name.equals(other$company_name))
                    return false;
                final Object this$industry = this.getIndustry();
                final Object other$industry = other.getIndustry();
                if (this$industry == null ? other$industry != null : !this$industry.equals(other$industry))
                    return false;
                final Object this$provinces = this.getProvinces();
                final Object other$provinces = other.getProvinces();
                if (this$provinces == null ? other$provinces != null : !this$provinces.equals(other$provinces))
                    return false;
                final Object this$city = this.getCity();
                final Object other$city = other.getCity();
                if (this$city == null ? other$city != null : !this$city.equals(other$city))
                    return false;
                final Object this$actual_controller = this.getActual_controller();
                final Object other$actual_controller = other.getActual_controller();
                if (this$actual_controller == null ? other$actual_controller != null : !this$actual_controller.equals(other$actual_controller))
                    return false;
                final Object this$establish_date = this.getEstablish_date();
                final Object other$establish_date = other.getEstablish_date();
                if (this$establish_date == null ? other$establish_date != null : !this$establish_date.equals(other$establish_date))
                    return false;
                final Object this$register_capital = this.getRegister_capital();
                final Object other$register_capital = other.getRegister_capital();
                if (this$register_capital == null ? other$register_capital != null : !this$register_capital.equals(other$register_capital))
                    return false;
                final Object this$list_ed_date = this.getList_ed_date();
                final Object other$list_ed_date = other.getList_ed_date();
                if (this$list_ed_date == null ? other$list_ed_date != null : !this$list_ed_date.equals(other$list_ed_date))
                    return false;
                final Object this$main_business = this.getMain_business();
                final Object other$main_business = other.getMain_business();
                if (this$main_business == null ? other$main_business != null : !this$main_business.equals(other$main_business))
                    return false;
                return true;
            }

            /**
             * Ten rounds of result * 59 + hash, using 43 for null. String hash sums are large, so
             * the total usually overflows and wraps within int, which is allowed.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $code = this.getCode();
                result = result * PRIME + ($code == null ? 43 : $code.hashCode());
                final Object $company_name = this.getCompany_name();
                result = result * PRIME + ($company_name == null ? 43 : $company_name.hashCode());
                final Object $industry = this.getIndustry();
                result = result * PRIME + ($industry == null ? 43 : $industry.hashCode());
                final Object $provinces = this.getProvinces();
                result = result * PRIME + ($provinces == null ? 43 : $provinces.hashCode());
                final Object $city = this.getCity();
                result = result * PRIME + ($city == null ? 43 : $city.hashCode());
                final Object $actual_controller = this.getActual_controller();
                result = result * PRIME + ($actual_controller == null ? 43 : $actual_controller.hashCode());
                final Object $establish_date = this.getEstablish_date();
                result = result * PRIME + ($establish_date == null ? 43 : $establish_date.hashCode());
                final Object $register_capital = this.getRegister_capital();
                result = result * PRIME + ($register_capital == null ? 43 : $register_capital.hashCode());
                final Object $list_ed_date = this.getList_ed_date();
                result = result * PRIME + ($list_ed_date == null ? 43 : $list_ed_date.hashCode());
                final Object $main_business = this.getMain_business();
                result = result * PRIME + ($main_business == null ? 43 : $main_business.hashCode());
                return result;
            }

            /**
             * Accepts any CompanyInfomationBean or subclass instance.
             */
            public boolean canEqual(final Object other) {
                return other instanceof CompanyInfomationBean;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getIndustry() {
                return industry;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public String getProvinces() {
                return provinces;
            }

            public void setProvinces(String provinces) {
                this.provinces = provinces;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getActual_controller() {
                return actual_controller;
            }

            public void setActual_controller(String actual_controller) {
                this.actual_controller = actual_controller;
            }

            public String getEstablish_date() {
                return establish_date;
            }

            public void setEstablish_date(String establish_date) {
                this.establish_date = establish_date;
            }

            public String getRegister_capital() {
                return register_capital;
            }

            public void setRegister_capital(String register_capital) {
                this.register_capital = register_capital;
            }

            /**
             * Returns the value under its field name as it stands. No conversion is applied.
             */
            public String getList_ed_date() {
                return list_ed_date;
            }

            public void setList_ed_date(String list_ed_date) {
                this.list_ed_date = list_ed_date;
            }

            public String getMain_business() {
                return main_business;
            }

            public void setMain_business(String main_business) {
                this.main_business = main_business;
            }
        }

        /**
         * One row in the shareholder-count list: an end date, a holder count and a price, all
         * stored as text.
         */
        public static class NumberOfShareholdersBean {
            public String end_date;
            public String share_holders;
            /**
             * Text, not a number, so equality is by string and "9.5" differs from "9.50".
             */
            public String price;

            /**
             * Prints all three fields. This string is what appears inside the list printout in
             * DataBean.toString.
             */
            @Override
            public String toString() {
                return "QuotationsInsideBaseDataModel.DataBean.NumberOfShareholdersBean(" +
                    "end_date=" + getEnd_date() +
                    ", share_holders=" + getShare_holders() +
                    ", price=" + getPrice() +
                    ")";
            }

            /**
             * Null-safe comparison of end_date, share_holders and price, in that order.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof NumberOfShareholdersBean)) return false;
                NumberOfShareholdersBean other = (NumberOfShareholdersBean) o;
                // Lets a subclass refuse equality symmetrically.
                if (!other.canEqual(this)) return false;
                final Object this$end_date = this.getEnd_date();
                final Object other$end_date = other.getEnd_date();
                if (this$end_date == null ? other$end_date != null : !this$end_date.equals(other$end_date))
                    return false;
                final Object this$share_holders = this.getShare_holders();
                final Object other$share_holders = other.getShare_holders();
                if (this$share_holders == null ? other$share_holders != null : !this$share_holders.equals(other$share_holders))
                    return false;
                final Object this$price = this.getPrice();
                final Object other$price = other.getPrice();
                if (this$price == null ? other$price != null : !this$price.equals(other$price))
                    return false;
                return true;
            }

            /**
             * With all three fields null the steps go 1, 102, 6061 and 357642. Equal rows hash
             * alike, which keeps DataBean's list hash in line with its equals.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $end_date = this.getEnd_date();
                result = result * PRIME + ($end_date == null ? 43 : $end_date.hashCode());
                final Object $share_holders = this.getShare_holders();
                result = result * PRIME + ($share_holders == null ? 43 : $share_holders.hashCode());
                final Object $price = this.getPrice();
                result = result * PRIME + ($price == null ? 43 : $price.hashCode());
                return result;
            }

            /**
             * Accepts any NumberOfShareholdersBean or subclass instance.
             */
            public boolean canEqual(final Object other) {
                return other instanceof NumberOfShareholdersBean;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getShare_holders() {
                return share_holders;
            }

            public void setShare_holders(String share_holders) {
                this.share_holders = share_holders;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Row for the top-ten shareholders list. Its fields match the circulating variant's, but
         * the instanceof checks in equals keep the two types from ever comparing equal.
         */
        public static class TopTenShareholdersBean {
            public String shareholder_name;
            public String share_number;
            public String share_ratio;
            /**
             * Held as text and compared only by exact string equality. Nothing here orders rows by
             * this value.
             */
            public String shareholder_rank;

            /**
             * Plain accessor, also read by toString, equals and hashCode, so an override here
             * would change all three.
             */
            public String getShareholder_name() {
                return shareholder_name;
            }

            public void setShareholder_name(String shareholder_name) {
                this.shareholder_name = shareholder_name;
            }

            public String getShare_number() {
                return share_number;
            }

            public void setShare_number(String share_number) {
                this.share_number = share_number;
            }

            public String getShare_ratio() {
                return share_ratio;
            }

            public void setShare_ratio(String share_ratio) {
                this.share_ratio = share_ratio;
            }

            public String getShareholder_rank() {
                return shareholder_rank;
            }

            public void setShareholder_rank(String shareholder_rank) {
                this.shareholder_rank = shareholder_rank;
            }

            /**
             * Prints the four fields in declaration order.
             */
            @Override
            public String toString() {
                return "QuotationsInsideBaseDataModel.DataBean.TopTenShareholdersBean(" +
                    "shareholder_name=" + getShareholder_name() +
                    ", share_number=" + getShare_number() +
                    ", share_ratio=" + getShare_ratio() +
                    ", shareholder_rank=" + getShareholder_rank() +
                    ")";
            }

            /**
             * Null-safe comparison of name, share count, ratio and rank.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                // Rejects null and any other type, including TopTenCirculatingShareholdersBean.
                if (!(o instanceof TopTenShareholdersBean)) return false;
                TopTenShareholdersBean other = (TopTenShareholdersBean) o;
                // The canEqual call keeps the check symmetric for subclasses.
                if (!other.canEqual(this)) return false;
                final Object this$shareholder_name = this.getShareholder_name();
                final Object other$shareholder_name = other.getShareholder_name();
                if (this$shareholder_name == null ? other$shareholder_name != null : !this$shareholder_name.equals(other$shareholder_name))
                    return false;
                final Object this$share_number = this.getShare_number();
                final Object other$share_number = other.getShare_number();
                if (this$share_number == null ? other$share_number != null : !this$share_number.equals(other$share_number))
                    return false;
                final Object this$share_ratio = this.getShare_ratio();
                final Object other$share_ratio = other.getShare_ratio();
                if (this$share_ratio == null ? other$share_ratio != null : !this$share_ratio.equals(other$share_ratio))
                    return false;
                final Object this$shareholder_rank = this.getShareholder_rank();
                final Object other$shareholder_rank = other.getShareholder_rank();
                if (this$shareholder_rank == null ? other$shareholder_rank != null : !this$shareholder_rank.equals(other$shareholder_rank))
                    return false;
                return true;
            }

            /**
             * The 59/43 fold over four fields. With all null it yields 1, 102, 6061, 357642 and
             * 21100921, the same as an all-null DataBean, because the scheme has no per-type seed.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $shareholder_name = this.getShareholder_name();
                result = result * PRIME + ($shareholder_name == null ? 43 : $shareholder_name.hashCode());
                final Object $share_number = this.getShare_number();
                result = result * PRIME + ($share_number == null ? 43 : $share_number.hashCode());
                final Object $share_ratio = this.getShare_ratio();
                result = result * PRIME + ($share_ratio == null ? 43 : $share_ratio.hashCode());
                final Object $shareholder_rank = this.getShareholder_rank();
                result = result * PRIME + ($shareholder_rank == null ? 43 : $shareholder_rank.hashCode());
                return result;
            }

            /**
             * Accepts any TopTenShareholdersBean or subclass instance.
             */
            public boolean canEqual(final Object other) {
                return other instanceof TopTenShareholdersBean;
            }
        }

        /**
         * Row for the top-ten circulating shareholders list, a separate type from
         * TopTenShareholdersBean although its fields match.
         */
        public static class TopTenCirculatingShareholdersBean {
            public String shareholder_name;
            public String share_number;
            public String share_ratio;
            public String shareholder_rank;

            /**
             * Read by toString, equals and hashCode through this getter rather than the field.
             */
            public String getShareholder_name() {
                return shareholder_name;
            }

            public void setShareholder_name(String shareholder_name) {
                this.shareholder_name = shareholder_name;
            }

            public String getShare_number() {
                return share_number;
            }

            public void setShare_number(String share_number) {
                this.share_number = share_number;
            }

            public String getShare_ratio() {
                return share_ratio;
            }

            public void setShare_ratio(String share_ratio) {
                this.share_ratio = share_ratio;
            }

            public String getShareholder_rank() {
                return shareholder_rank;
            }

            public void setShareholder_rank(String shareholder_rank) {
                this.shareholder_rank = shareholder_rank;
            }

            /**
             * Same layout as the non-circulating row. Only the class name in the output differs.
             */
            @Override
            public String toString() {
                return "QuotationsInsideBaseDataModel.DataBean.TopTenCirculatingShareholdersBean(" +
                    "shareholder_name=" + getShareholder_name() +
                    ", share_number=" + getShare_number() +
                    ", share_ratio=" + getShare_ratio() +
                    ", shareholder_rank=" + getShareholder_rank() +
                    ")";
            }

            /**
             * Null-safe comparison of the four text fields, stopping at the first mismatch.
             */
            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                // Rejects null and other types, so a TopTenShareholdersBean with the same values
                // is unequal.
                if (!(o instanceof TopTenCirculatingShareholdersBean)) return false;
                TopTenCirculatingShareholdersBean other = (TopTenCirculatingShareholdersBean) o;
                // The canEqual call on the other side keeps equality symmetric.
                if (!other.canEqual(this)) return false;
                final Object this$shareholder_name = this.getShareholder_name();
                final Object other$shareholder_name = other.getShareholder_name();
                if (this$shareholder_name == null ? other$shareholder_name != null : !this$shareholder_name.equals(other$shareholder_name))
                    return false;
                final Object this$share_number = this.getShare_number();
                final Object other$share_number = other.getShare_number();
                if (this$share_number == null ? other$share_number != null : !this$share_number.equals(other$share_number))
                    return false;
                final Object this$share_ratio = this.getShare_ratio();
                final Object other$share_ratio = other.getShare_ratio();
                if (this$share_ratio == null ? other$share_ratio != null : !this$share_ratio.equals(other$share_ratio))
                    return false;
                final Object this$shareholder_rank = this.getShareholder_rank();
                final Object other$shareholder_rank = other.getShareholder_rank();
                if (this$shareholder_rank == null ? other$shareholder_rank != null : !this$shareholder_rank.equals(other$shareholder_rank))
                    return false;
                return true;
            }

            /**
             * Same fold as the other row type, so the two types can hash the same even though they
             * are never equal. A hash collision like that is allowed.
             */
            @Override
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                final Object $shareholder_name = this.getShareholder_name();
                result = result * PRIME + ($shareholder_name == null ? 43 : $shareholder_name.hashCode());
                final Object $share_number = this.getShare_number();
                result = result * PRIME + ($share_number == null ? 43 : $share_number.hashCode());
                final Object $share_ratio = this.getShare_ratio();
                result = result * PRIME + ($share_ratio == null ? 43 : $share_ratio.hashCode());
                final Object $shareholder_rank = this.getShareholder_rank();
                result = result * PRIME + ($shareholder_rank == null ? 43 : $shareholder_rank.hashCode());
                return result;
            }

            /**
             * Accepts any TopTenCirculatingShareholdersBean or subclass instance.
             */
            public boolean canEqual(final Object other) {
                return other instanceof TopTenCirculatingShareholdersBean;
            }
        }
    }
}
