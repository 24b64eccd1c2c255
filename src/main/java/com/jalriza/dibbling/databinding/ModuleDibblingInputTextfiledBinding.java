/*
 * Wraps the module_dibbling_input_textfiled layout: a ConstraintLayout root holding one EditText
 * found at R.id.password_text. Either inflate overload leads to bind. bind either returns a
 * binding holding both views or throws NullPointerException naming the missing id.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingInputTextfiledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText passwordText;

  private ModuleDibblingInputTextfiledBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText passwordText) {
    this.rootView = rootView;
    this.passwordText = passwordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingInputTextfiledBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingInputTextfiledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root for bind; attachToParent true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.module_dibbling_input_textfiled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingInputTextfiledBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so the throw below can name the lookup that failed.
    int id;
    missingId: {
      id = R.id.password_text;
      EditText passwordText = rootView.findViewById(id);
      if (passwordText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ModuleDibblingInputTextfiledBinding((ConstraintLayout) rootView, passwordText);
    }
    // Reached only after the single lookup returned null, so id is R.id.password_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
