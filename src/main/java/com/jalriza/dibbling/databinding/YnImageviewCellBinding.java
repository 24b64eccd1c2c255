/*
 * Binds an image cell layout holding a selection button and an image view under a ConstraintLayout
 * root. The inflate overloads build the view and pass it to bind. bind looks up both children in
 * turn and either returns a fixed holder or throws an exception naming the first missing view.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class YnImageviewCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tYnSelectedButton;

  @NonNull
  public final ImageView ynCellImageview;

  private YnImageviewCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tYnSelectedButton, @NonNull ImageView ynCellImageview) {
    this.rootView = rootView;
    this.tYnSelectedButton = tYnSelectedButton;
    this.ynCellImageview = ynCellImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YnImageviewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YnImageviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the root to be added by the caller or below; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.yn_imageview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YnImageviewCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // This button id is also used in the item bindings, which causes no clash because each
      // lookup searches only the root passed in and its descendants.
      id = R.id.t_yn_selected_button;
      Button tYnSelectedButton = rootView.findViewById(id);
      if (tYnSelectedButton == null) {
        break missingId;
      }

      id = R.id.yn_cell_imageview;
      ImageView ynCellImageview = rootView.findViewById(id);
      if (ynCellImageview == null) {
        break missingId;
      }

      return new YnImageviewCellBinding((ConstraintLayout) rootView, tYnSelectedButton,
          ynCellImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
