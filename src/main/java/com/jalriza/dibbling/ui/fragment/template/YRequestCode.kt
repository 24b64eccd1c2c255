/*
 * Request codes for two ADD and two LIST launches, matched by ordinal.
 */
package com.jalriza.dibbling.ui.fragment.template

enum class YRequestCode(i: Int) {
    ADD1(0),
    LIST1(1),
    ADD2(2),
    LIST2(3)
}
