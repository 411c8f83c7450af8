package nom.amixuse.huiying.utils;

public class NumberFormatUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Writes 0 to 9999 in Chinese numerals: 6 → 六, 10 → 十, 15 → 十五, 105 → 一百零五,
     * 1010 → 一千零一十. A run of zeros inside the number is read as one 零; zeros at the end are
     * not read.
     */
    public static String formatInteger(int num) {
        if (num == 0) {
            return DIGITS[0];
        }
        String s = String.valueOf(num);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            if (d == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[d]).append(UNITS[s.length() - 1 - i]);
            }
        }
        // 10 to 19 are read 十, 十一 ..., not 一十.
        return s.length() == 2 && s.charAt(0) == '1' ? sb.substring(1) : sb.toString();
    }

    /**
     * Reads the count out of a label such as "（12）".
     */
    public static int parseNumber(String text) {
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }
}
