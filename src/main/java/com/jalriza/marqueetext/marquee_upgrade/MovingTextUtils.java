/*
 * Same even-rounding helper as LengthUtils, kept in a separate class.
 */
package com.jalriza.marqueetext.marquee_upgrade;

public class MovingTextUtils {
    private static final String TAG = "MovingTextUtils";
    private static final boolean DBG = true;
    //保证是偶数的辅助函数
    public static int evenIt(int input)
    {

        // For example 7 becomes 8 and 8 stays 8; a negative odd value such as -5 gives remainder
        // -1 and passes through unchanged.
        if (input % 2 == 1){
            return input +1;
        }
        return input;
    }
}
