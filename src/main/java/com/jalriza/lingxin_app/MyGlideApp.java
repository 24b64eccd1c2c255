/*
 * Registers the app's Glide module so Glide generates its API.
 */
package com.jalriza.lingxin_app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideApp extends AppGlideModule {
}
