/*
 * Binds a thumbnail item layout that shows an image, a title label and two buttons on a
 * ConstraintLayout root. Inflation funnels into bind, which resolves four child views by id and
 * reuses the root itself as the cell, then builds an unchangeable holder. The first missing child
 * ends the build with an exception naming it.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingThumitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Always the same object as the root returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout thumCell;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Button ynThumItemDelete;

  private ModuleDibblingThumitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deleteButton, @NonNull ImageView imageView,
      @NonNull ConstraintLayout thumCell, @NonNull TextView titleLabel,
      @NonNull Button ynThumItemDelete) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imageView = imageView;
    this.thumCell = thumCell;
    this.titleLabel = titleLabel;
    this.ynThumItemDelete = ynThumItemDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingThumitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingThumitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes the root's layout parameters here;
    // attaching happens afterwards when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.module_dibbling_thumitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingThumitemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The thumbnail cell is the root layout itself.
      ConstraintLayout thumCell = (ConstraintLayout) rootView;

      // No lookup happens for the cell, so id still holds the image view's id until this line
      // replaces it; the failure message always names the lookup that actually failed.
      id = R.id.title_label;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.yn_thum_item_delete;
      Button ynThumItemDelete = rootView.findViewById(id);
      if (ynThumItemDelete == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts refer to the same object, so thumCell and
      // the private root field end up identical.
      return new ModuleDibblingThumitemBinding((ConstraintLayout) rootView, deleteButton, imageView,
          thumCell, titleLabel, ynThumItemDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
