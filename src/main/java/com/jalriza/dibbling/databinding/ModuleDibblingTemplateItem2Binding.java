/*
 * Binds a second template item layout with the same shape as the first: two labels and a selection
 * button under a ConstraintLayout root, inflated from its own layout resource. The no-parent
 * inflate overload forwards null and false. Both overloads finish in bind, which resolves the
 * views in turn and fails fast on the first missing one. The types binding creates two instances,
 * one per slot.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingTemplateItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tItemLable1;

  @NonNull
  public final TextView tItemLable2;

  @NonNull
  public final Button tYnSelectedButton;

  private ModuleDibblingTemplateItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tItemLable1, @NonNull TextView tItemLable2,
      @NonNull Button tYnSelectedButton) {
    this.rootView = rootView;
    this.tItemLable1 = tItemLable1;
    this.tItemLable2 = tItemLable2;
    this.tYnSelectedButton = tYnSelectedButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingTemplateItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingTemplateItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_dibbling_template_item2, parent, false);
    // With attachToParent true the parent must be non-null; otherwise this call throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingTemplateItem2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so when a lookup fails it still holds
      // the failing id; for example, a layout lacking only the second label yields a message
      // naming that label's resource.
      id = R.id.t_item_lable1;
      TextView tItemLable1 = rootView.findViewById(id);
      if (tItemLable1 == null) {
        break missingId;
      }

      id = R.id.t_item_lable2;
      TextView tItemLable2 = rootView.findViewById(id);
      if (tItemLable2 == null) {
        break missingId;
      }

      id = R.id.t_yn_selected_button;
      Button tYnSelectedButton = rootView.findViewById(id);
      if (tYnSelectedButton == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so bind must receive the item's root view
      // and not one of its children.
      return new ModuleDibblingTemplateItem2Binding((ConstraintLayout) rootView, tItemLable1,
          tItemLable2, tYnSelectedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
