/*
 * Compares every pair of HHmm periods once for overlap.
 */
package com.jalriza.common.utils;

public class BrightDateCompare {

    /**
     * 判断多个时间段(HHmm)是否互不重叠
     * @return true:互不重叠  false:有重叠
     */
    public static boolean compareDate(Integer[] starts, Integer[] ends) {
        for (int i = 0; i < starts.length; i++) {
            for (int j = i + 1; j < starts.length; j++) {
                // Periods are half-open, so 0800–1000 and 1000–1200 only touch and pass, while
                // 0800–1000 and 0930–1100 overlap.
                if (starts[i] < ends[j] && starts[j] < ends[i]) {
                    return false;
                }
            }
        }
        return true;
    }
}
