/*
 * Wraps the module_dibbling_meterials_item layout, whose root is a RelativeLayout holding a
 * thumbnail, a delete icon, a progress row and three file-detail text views. Instances come from
 * either inflate overload or from bind on an existing root. bind resolves the children by id and
 * throws NullPointerException naming the first one it cannot find. One field, materilCell, is not
 * looked up at all: it is the root view itself, so it and getRoot return the same object.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingMeterialsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageItemThumbnail;

  @NonNull
  public final RelativeLayout imageRelativeItem;

  @NonNull
  public final LinearLayout linearProcess;

  /**
   * Refers to the same object as the private rootView; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout materilCell;

  @NonNull
  public final ProgressBar progressSendProcess;

  @NonNull
  public final TextView textFileLength;

  @NonNull
  public final TextView textFileResolution;

  @NonNull
  public final TextView textFileType;

  @NonNull
  public final TextView textSendProcess;

  /**
   * Private, so instances come only from bind, after each looked-up child has passed its null
   * check.
   */
  private ModuleDibblingMeterialsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDelete, @NonNull ImageView imageItemThumbnail,
      @NonNull RelativeLayout imageRelativeItem, @NonNull LinearLayout linearProcess,
      @NonNull RelativeLayout materilCell, @NonNull ProgressBar progressSendProcess,
      @NonNull TextView textFileLength, @NonNull TextView textFileResolution,
      @NonNull TextView textFileType, @NonNull TextView textSendProcess) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.imageItemThumbnail = imageItemThumbnail;
    this.imageRelativeItem = imageRelativeItem;
    this.linearProcess = linearProcess;
    this.materilCell = materilCell;
    this.progressSendProcess = progressSendProcess;
    this.textFileLength = textFileLength;
    this.textFileResolution = textFileResolution;
    this.textFileType = textFileType;
    this.textSendProcess = textSendProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingMeterialsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingMeterialsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's own root, which bind needs because materilCell is
    // that root. attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.module_dibbling_meterials_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingMeterialsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps to the throw after this block, with id left at the lookup that failed.
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.image_item_thumbnail;
      ImageView imageItemThumbnail = rootView.findViewById(id);
      if (imageItemThumbnail == null) {
        break missingId;
      }

      id = R.id.image_relative_item;
      RelativeLayout imageRelativeItem = rootView.findViewById(id);
      if (imageRelativeItem == null) {
        break missingId;
      }

      id = R.id.linear_process;
      LinearLayout linearProcess = rootView.findViewById(id);
      if (linearProcess == null) {
        break missingId;
      }

      // Takes the root directly instead of calling findViewById, so id is not updated and this
      // line never leads to the missing-view path. If the root is not a RelativeLayout, the cast
      // throws ClassCastException here, before the lookups that follow.
      RelativeLayout materilCell = (RelativeLayout) rootView;

      // Lookups resume after the root cast; a failure from here on still reports the correct id,
      // because each lookup sets id first.
      id = R.id.progress_send_process;
      ProgressBar progressSendProcess = rootView.findViewById(id);
      if (progressSendProcess == null) {
        break missingId;
      }

      id = R.id.text_file_length;
      TextView textFileLength = rootView.findViewById(id);
      if (textFileLength == null) {
        break missingId;
      }

      id = R.id.text_file_resolution;
      TextView textFileResolution = rootView.findViewById(id);
      if (textFileResolution == null) {
        break missingId;
      }

      id = R.id.text_file_type;
      TextView textFileType = rootView.findViewById(id);
      if (textFileType == null) {
        break missingId;
      }

      id = R.id.text_send_process;
      TextView textSendProcess = rootView.findViewById(id);
      if (textSendProcess == null) {
        break missingId;
      }

      // Both rootView and materilCell receive the same object, cast twice to RelativeLayout.
      return new ModuleDibblingMeterialsItemBinding((RelativeLayout) rootView, imageDelete,
          imageItemThumbnail, imageRelativeItem, linearProcess, materilCell, progressSendProcess,
          textFileLength, textFileResolution, textFileType, textSendProcess);
    }
    // Only the first missing view is named; for example, with text_file_type and text_send_process
    // both absent, the message names text_file_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
