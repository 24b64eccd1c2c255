/*
 * Builds a typed handle on the template fragment layout: a FrameLayout root holding two included
 * sub-layouts, each wrapped in its own nested binding. Either inflate overload inflates the layout
 * and hands the root to bind. bind looks up both included views in order and delegates each to the
 * preview or types binding, so one call yields the whole tree of bindings. Instances cannot be
 * changed once built.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingTemplateFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ModuleDibblingTemplatePreviewBinding tYnPreview;

  @NonNull
  public final ModuleDibblingTemplateTypesBinding tYnTempate;

  private ModuleDibblingTemplateFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ModuleDibblingTemplatePreviewBinding tYnPreview,
      @NonNull ModuleDibblingTemplateTypesBinding tYnTempate) {
    this.rootView = rootView;
    this.tYnPreview = tYnPreview;
    this.tYnTempate = tYnTempate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so the root takes layout parameters
    // suited to that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_dibbling_template_fragment, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingTemplateFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.t_yn_preview;
      View tYnPreview = rootView.findViewById(id);
      if (tYnPreview == null) {
        break missingId;
      }
      // The preview's own bind runs before the second lookup, so a view missing inside the preview
      // throws from there and the template view is never checked.
      ModuleDibblingTemplatePreviewBinding binding_tYnPreview = ModuleDibblingTemplatePreviewBinding.bind(tYnPreview);

      id = R.id.t_yn_tempate;
      View tYnTempate = rootView.findViewById(id);
      if (tYnTempate == null) {
        break missingId;
      }
      ModuleDibblingTemplateTypesBinding binding_tYnTempate = ModuleDibblingTemplateTypesBinding.bind(tYnTempate);

      return new ModuleDibblingTemplateFragmentBinding((FrameLayout) rootView, binding_tYnPreview,
          binding_tYnTempate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
