/*
 * Wraps the video fragment layout, a FrameLayout root with a single RecyclerView, so callers get
 * the list without searching for it. Both inflate overloads end in bind, which checks for the list
 * and throws with its resource name if it is absent.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerListView;

  private ModuleDibblingVideoFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerListView) {
    this.rootView = rootView;
    this.recyclerListView = recyclerListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation; a true
    // attachToParent then adds the root explicitly and requires that the parent not be null.
    View root = inflater.inflate(R.layout.module_dibbling_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingVideoFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recycler_list_view;
      RecyclerView recyclerListView = rootView.findViewById(id);
      if (recyclerListView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view that is not a
      // FrameLayout, for example the RecyclerView itself.
      return new ModuleDibblingVideoFragmentBinding((FrameLayout) rootView, recyclerListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
