/*
 * Input filter for a numeric EditText that accepts digits and at most one decimal point, allows no
 * digits after that point and no leading zero. Android calls filter on each edit with the incoming
 * text and the current content; returning "" rejects the edit, and any other return value replaces
 * the incoming text.
 */
package com.teldevia.User_project.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
* 重写输入过滤器   正则就是规定输入规则 */
public class EditInputFilterTwo implements InputFilter {
    Pattern pattern;    //正则表达式

    public static final int POINTER_LENGTH = 0;  //小数点后有效位数
    private static final String POINTER = ".";

    public EditInputFilterTwo(){
        //定义正则表达式
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     * An empty source is a deletion. Deleting at position 0 of text such as "5.3" returns "0", so
     * the result reads "0.3" rather than ".3".
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String source2 = source.toString();
        String dest2 = dest.toString();
        if (TextUtils.isEmpty(source2)) {
            if ((dstart == 0) && (dest2.indexOf(POINTER) == 1)) {
                return "0";
            } else {
                return "";
            }
        }
        Matcher m = pattern.matcher(source);

        //已经输入小数点的情况下，只能输入数字
        if (dest2.contains(POINTER)) {
            //正则过滤
            if (!m.matches()) {
                return "";
            } else {
                if (POINTER.equals(source)) {    //只能输入一个小数点
                    return "";
                }
            }

            //验证小数位精度是否正确
            int index = dest2.indexOf(POINTER);
            // With a point present this test always passes, so any insertion after the point is
            // rejected; with "12." a digit typed at position 3 is refused, while one typed at
            // position 1 is kept.
            if ((dest2.trim().length() - index) > 0) {
                if (dstart > index) {
                    return "";
                }
            }
        } else {
            //没有输入小数点的情况下，可以输入小数点和数字，但首位不能输入0
            //正则过滤
            if (!m.matches()) {
                return "";
            } else {
                //第一个输入小数点 ，自动添加0
                if (POINTER.equals(source) && dstart == 0) {
                    return "0" + POINTER;
                }
                //第一个输入0,不允许输入
                if ("0".equals(source) && dstart == 0) {
                    return "";
                }
            }
        }
        //拼接后的内容须能解析为数字，否则不接受
        try {
            // Catches pasted text such as "1.." that passes the character pattern but is not a
            // number.
            double sumText = Double.parseDouble(dest2.substring(0, dstart) +
                    source2 + dest2.substring(dend, dest2.length()));
        } catch (NumberFormatException e) {
            return "";
        }

        // Returns the typed text, which replaces the selection (dstart..dend), if any.
        return source2;
    }
}
