/*
 * Rounds an int up to the next even number, for width and height values.
 */
package com.jalriza.marqueetext.marquee_upgrade;

public class LengthUtils {
    // 输入的width和height必须是双数
    private static final String TAG = "LengthUtils";
    private static final boolean DBG = false;
    //保证是偶数的辅助函数
    public static int evenIt(int input)
    {

        // For an odd negative input the remainder is -1, so for example -3 is returned unchanged.
        if (input % 2 == 1){
            return input +1;
        }
        return input;
    }
}
