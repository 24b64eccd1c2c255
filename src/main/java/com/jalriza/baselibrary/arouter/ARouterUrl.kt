package com.jalriza.baselibrary.arouter

/**
 * Route path string for the DibblingActivity screen.
 */
object ARouterUrl {
    const val ACTIVITY_DIBBLING_URL = "/ui/activity/DibblingActivity"
}
