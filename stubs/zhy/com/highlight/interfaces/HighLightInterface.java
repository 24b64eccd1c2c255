// Stand-in for HighLight (zhy.com.highlight), which is not served here, written from the app's calls.
package zhy.com.highlight.interfaces;

/** The callbacks a HighLight guide reports through. */
public interface HighLightInterface {

    /** Called once the activity's views have been laid out, so highlights can be measured. */
    interface OnLayoutCallback {
        void onLayouted();
    }

    /** Called when the overlay is taken off the screen. */
    interface OnRemoveCallback {
        void onRemove();
    }
}
