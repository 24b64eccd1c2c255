/*
 * Wraps the module_dibbling_loading layout, exposing a RelativeLayout content area and a TextView
 * inside a ConstraintLayout root. Instances come from either inflate overload or from bind on an
 * already inflated root. bind looks up the content layout first and then the text. It throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout loadingContentLayout;

  @NonNull
  public final TextView loadingText;

  private ModuleDibblingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout loadingContentLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingContentLayout = loadingContentLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root, which bind casts; when attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_dibbling_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from either lookup breaks out of this block and skips the constructor.
    missingId: {
      id = R.id.loading_content_layout;
      RelativeLayout loadingContentLayout = rootView.findViewById(id);
      if (loadingContentLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ModuleDibblingLoadingBinding((ConstraintLayout) rootView, loadingContentLayout,
          loadingText);
    }
    // If both views are missing, id is R.id.loading_content_layout, because the first failure ends
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
