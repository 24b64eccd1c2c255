/*
 * Wraps one template item layout, a ConstraintLayout with two text labels and a button, in a
 * binding whose fields are found once and then fixed. Inflating delegates to bind, which checks
 * the three views in declared order and reports the first absent one by resource name. The types
 * binding uses this class for two separate slots, each bound to its own subtree.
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

public final class ModuleDibblingTemplateItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tItemLable1;

  @NonNull
  public final TextView tItemLable2;

  @NonNull
  public final Button tYnSelectedButton;

  private ModuleDibblingTemplateItem1Binding(@NonNull ConstraintLayout rootView,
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
  public static ModuleDibblingTemplateItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingTemplateItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflated root get layout parameters for
    // that parent without the inflater adding it, so it is never added twice.
    View root = inflater.inflate(R.layout.module_dibbling_template_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingTemplateItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.t_item_lable1;
      // findViewById searches the given view and its descendants, so the label is found only
      // inside this item's subtree, even when a sibling item uses the same id.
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

      // The cast throws ClassCastException if the root view passed to bind is not a
      // ConstraintLayout.
      return new ModuleDibblingTemplateItem1Binding((ConstraintLayout) rootView, tItemLable1,
          tItemLable2, tYnSelectedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
