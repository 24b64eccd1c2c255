/*
 * Binds the template types layout, whose ConstraintLayout root holds four included item views: the
 * first two are bound as the first item layout and the last two as the second. bind finds each
 * included view by id and passes it straight to the matching item binding, so the result is a tree
 * of five bindings built in one pass. The fragment binding reaches this class through its included
 * template view, so any missing view down this tree also aborts the fragment's bind.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingTemplateTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ModuleDibblingTemplateItem1Binding tYnTempateType0;

  @NonNull
  public final ModuleDibblingTemplateItem1Binding tYnTempateType1;

  @NonNull
  public final ModuleDibblingTemplateItem2Binding tYnTempateType2;

  @NonNull
  public final ModuleDibblingTemplateItem2Binding tYnTempateType3;

  private ModuleDibblingTemplateTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ModuleDibblingTemplateItem1Binding tYnTempateType0,
      @NonNull ModuleDibblingTemplateItem1Binding tYnTempateType1,
      @NonNull ModuleDibblingTemplateItem2Binding tYnTempateType2,
      @NonNull ModuleDibblingTemplateItem2Binding tYnTempateType3) {
    this.rootView = rootView;
    this.tYnTempateType0 = tYnTempateType0;
    this.tYnTempateType1 = tYnTempateType1;
    this.tYnTempateType2 = tYnTempateType2;
    this.tYnTempateType3 = tYnTempateType3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingTemplateTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingTemplateTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the inflater does not attach, and the
    // explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.module_dibbling_template_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingTemplateTypesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.t_yn_tempate_type0;
      // Held as a plain View because it is only handed on to the item binding, which casts it to
      // its own root type.
      View tYnTempateType0 = rootView.findViewById(id);
      if (tYnTempateType0 == null) {
        break missingId;
      }
      // Any missing label or button inside this slot throws from the item binding's bind, naming
      // that inner view, before the next slot is looked up.
      ModuleDibblingTemplateItem1Binding binding_tYnTempateType0 = ModuleDibblingTemplateItem1Binding.bind(tYnTempateType0);

      id = R.id.t_yn_tempate_type1;
      View tYnTempateType1 = rootView.findViewById(id);
      if (tYnTempateType1 == null) {
        break missingId;
      }
      ModuleDibblingTemplateItem1Binding binding_tYnTempateType1 = ModuleDibblingTemplateItem1Binding.bind(tYnTempateType1);

      id = R.id.t_yn_tempate_type2;
      View tYnTempateType2 = rootView.findViewById(id);
      if (tYnTempateType2 == null) {
        break missingId;
      }
      // Slots two and three switch to the second item binding, so the included views at these ids
      // must have a ConstraintLayout root containing both labels and the selection button.
      ModuleDibblingTemplateItem2Binding binding_tYnTempateType2 = ModuleDibblingTemplateItem2Binding.bind(tYnTempateType2);

      id = R.id.t_yn_tempate_type3;
      View tYnTempateType3 = rootView.findViewById(id);
      if (tYnTempateType3 == null) {
        break missingId;
      }
      ModuleDibblingTemplateItem2Binding binding_tYnTempateType3 = ModuleDibblingTemplateItem2Binding.bind(tYnTempateType3);

      return new ModuleDibblingTemplateTypesBinding((ConstraintLayout) rootView,
          binding_tYnTempateType0, binding_tYnTempateType1, binding_tYnTempateType2,
          binding_tYnTempateType3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
