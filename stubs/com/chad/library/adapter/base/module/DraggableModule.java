// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), which is not served here, written from the app's calls.
package com.chad.library.adapter.base.module;

/** Marks an adapter whose items may be dragged; this stand-in adds no drag handling. */
public interface DraggableModule {
}
