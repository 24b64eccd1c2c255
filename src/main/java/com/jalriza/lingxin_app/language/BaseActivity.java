/*
 * Empty subclass of the platform Activity that adds no behaviour of its own.
 */
package com.jalriza.lingxin_app.language;

import android.app.Activity;

public class BaseActivity extends Activity
{
}
