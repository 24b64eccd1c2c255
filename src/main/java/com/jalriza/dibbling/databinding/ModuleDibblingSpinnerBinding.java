/*
 * Wraps the module_dibbling_spinner layout, whose root is itself a TextView, so bind does no child
 * lookups and only casts the given view. The result exposes that single view twice, as getRoot and
 * as text1.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ModuleDibblingSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the TextView root rather than the parent; attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.module_dibbling_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingSpinnerBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bind methods, this one has no id to report, so a null root is named
    // by its parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as text1; a root that is not a TextView throws ClassCastException
    // here.
    TextView text1 = (TextView) rootView;

    // rootView and text1 end up as the same object.
    return new ModuleDibblingSpinnerBinding((TextView) rootView, text1);
  }
}
