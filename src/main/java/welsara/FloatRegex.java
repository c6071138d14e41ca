package welsara;

/** Screens text that Double.parseDouble accepts (the grammar of Double.valueOf's documentation). */
final class FloatRegex {

    private static final String DIGITS = "(\\p{Digit}+)";

    private static final String HEX_DIGITS = "(\\p{XDigit}+)";

    private static final String EXP = "[eE][+-]?" + DIGITS;

    private static final String HEX = "(0[xX]" + HEX_DIGITS + "(\\.)?)|(0[xX]" + HEX_DIGITS + "?(\\.)" + HEX_DIGITS + ")";

    private static final String NUMBER = "(" + DIGITS + "(\\.)?(" + DIGITS + "?)(" + EXP + ")?)|(\\.(" + DIGITS + ")(" + EXP + ")?)|(("
            + HEX + ")[pP][+-]?" + DIGITS + ")";

    static final RegexPattern pattern = new RegexPattern("[\\x00-\\x20]*[+-]?(NaN|Infinity|((" + NUMBER + ")[fFdD]?))[\\x00-\\x20]*");
}
