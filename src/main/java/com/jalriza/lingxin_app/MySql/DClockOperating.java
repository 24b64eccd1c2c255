/*
 * Declares an empty public class with no fields, methods or table mapping.
 */
package com.jalriza.lingxin_app.MySql;

public class DClockOperating {

}
