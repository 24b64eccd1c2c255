/*
 * Wraps the module_dibbling_picture_fragment layout: a FrameLayout root holding one RecyclerView
 * found at R.id.recycler_list_view. Both inflate overloads end in bind. bind either returns a
 * binding with both views or throws NullPointerException naming the missing id.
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

public final class ModuleDibblingPictureFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerListView;

  private ModuleDibblingPictureFragmentBinding(@NonNull FrameLayout rootView,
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
  public static ModuleDibblingPictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingPictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the FrameLayout root that bind casts; attachToParent true
    // requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.module_dibbling_picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingPictureFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and goes straight to the throw.
    missingId: {
      id = R.id.recycler_list_view;
      RecyclerView recyclerListView = rootView.findViewById(id);
      if (recyclerListView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ModuleDibblingPictureFragmentBinding((FrameLayout) rootView, recyclerListView);
    }
    // With one lookup, reaching this line means id is R.id.recycler_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
