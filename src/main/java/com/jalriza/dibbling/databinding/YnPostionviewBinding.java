/*
 * Holds direct references to the views of the yn_postionview layout so callers do not have to look
 * them up again. Both inflate paths build the view tree and pass it to bind. Bind finds each
 * required child by ID, stops with the resource name of the first one that is missing, and returns
 * an immutable holder whose root is the inflated ConstraintLayout.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls. An instance
 * therefore always reflects a single view tree.
 */
public final class YnPostionviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The class only exposes these views; it never reads or writes their text.
   */
  @NonNull
  public final EditText hFiled;

  @NonNull
  public final TextView hLabel;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout1s;

  @NonNull
  public final LinearLayout layout1ss;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final EditText wFiled;

  @NonNull
  public final TextView wLabel;

  @NonNull
  public final EditText xFiled;

  @NonNull
  public final TextView xLabel;

  @NonNull
  public final EditText yFiled;

  @NonNull
  public final TextView yLabel;

  /**
   * This is the same object as rootView, because bind casts the root itself into both.
   */
  @NonNull
  public final ConstraintLayout ynPostionview;

  private YnPostionviewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText hFiled,
      @NonNull TextView hLabel, @NonNull LinearLayout layout1, @NonNull LinearLayout layout1s,
      @NonNull LinearLayout layout1ss, @NonNull LinearLayout layout2, @NonNull TextView titleLabel,
      @NonNull EditText wFiled, @NonNull TextView wLabel, @NonNull EditText xFiled,
      @NonNull TextView xLabel, @NonNull EditText yFiled, @NonNull TextView yLabel,
      @NonNull ConstraintLayout ynPostionview) {
    this.rootView = rootView;
    this.hFiled = hFiled;
    this.hLabel = hLabel;
    this.layout1 = layout1;
    this.layout1s = layout1s;
    this.layout1ss = layout1ss;
    this.layout2 = layout2;
    this.titleLabel = titleLabel;
    this.wFiled = wFiled;
    this.wLabel = wLabel;
    this.xFiled = xFiled;
    this.xLabel = xLabel;
    this.yFiled = yFiled;
    this.yLabel = yLabel;
    this.ynPostionview = ynPostionview;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is also the root that inflate created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YnPostionviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YnPostionviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself and
    // not the parent, which bind needs. A given parent is still used to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.yn_postionview, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards gives the same tree. parent must be non-null on this path, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YnPostionviewBinding bind(@NonNull View rootView) {
    // Holds the ID looked up last, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block at the first null. Reaching the end of the
    // block means every required view was found.
    missingId: {
      id = R.id.hFiled;
      EditText hFiled = rootView.findViewById(id);
      if (hFiled == null) {
        break missingId;
      }

      id = R.id.hLabel;
      TextView hLabel = rootView.findViewById(id);
      if (hLabel == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout1s;
      LinearLayout layout1s = rootView.findViewById(id);
      if (layout1s == null) {
        break missingId;
      }

      id = R.id.layout1ss;
      LinearLayout layout1ss = rootView.findViewById(id);
      if (layout1ss == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.wFiled;
      EditText wFiled = rootView.findViewById(id);
      if (wFiled == null) {
        break missingId;
      }

      id = R.id.wLabel;
      TextView wLabel = rootView.findViewById(id);
      if (wLabel == null) {
        break missingId;
      }

      id = R.id.xFiled;
      EditText xFiled = rootView.findViewById(id);
      if (xFiled == null) {
        break missingId;
      }

      id = R.id.xLabel;
      TextView xLabel = rootView.findViewById(id);
      if (xLabel == null) {
        break missingId;
      }

      id = R.id.yFiled;
      EditText yFiled = rootView.findViewById(id);
      if (yFiled == null) {
        break missingId;
      }

      id = R.id.yLabel;
      TextView yLabel = rootView.findViewById(id);
      if (yLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      ConstraintLayout ynPostionview = (ConstraintLayout) rootView;

      return new YnPostionviewBinding((ConstraintLayout) rootView, hFiled, hLabel, layout1, layout1s,
          layout1ss, layout2, titleLabel, wFiled, wLabel, xFiled, xLabel, yFiled, yLabel,
          ynPostionview);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout without
    // xLabel fails here after hFiled through xFiled were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
