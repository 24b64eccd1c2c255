/*
 * Wraps the activity_choose_materails layout so that callers reach its six child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can
 * also take a view that was inflated elsewhere. bind resolves each child by id and stops at the
 * first one it cannot find. It calls the constructor only after all six lookups succeed, so a
 * returned binding has no null field.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ActivityChooseMaterailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backHome;

  @NonNull
  public final GridView dibblingYnGridview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView ynNavDoneButton;

  @NonNull
  public final TextView ynNavTitle;

  @NonNull
  public final TextView ynNodataTextview;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityChooseMaterailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backHome, @NonNull GridView dibblingYnGridview,
      @NonNull Toolbar toolbar, @NonNull TextView ynNavDoneButton, @NonNull TextView ynNavTitle,
      @NonNull TextView ynNodataTextview) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.dibblingYnGridview = dibblingYnGridview;
    this.toolbar = toolbar;
    this.ynNavDoneButton = ynNavDoneButton;
    this.ynNavTitle = ynNavTitle;
    this.ynNodataTextview = ynNodataTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseMaterailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMaterailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while a
    // given parent still supplies layout params; attaching is done separately. When attachToParent
    // is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_materails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMaterailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor; for example, if the
    // toolbar is absent, id still holds R.id.toolbar and the message below names that resource.
    missingId: {
      id = R.id.back_home;
      LinearLayout backHome = rootView.findViewById(id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.dibbling_yn_gridview;
      GridView dibblingYnGridview = rootView.findViewById(id);
      if (dibblingYnGridview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yn_nav_done_button;
      TextView ynNavDoneButton = rootView.findViewById(id);
      if (ynNavDoneButton == null) {
        break missingId;
      }

      id = R.id.yn_nav_title;
      TextView ynNavTitle = rootView.findViewById(id);
      if (ynNavTitle == null) {
        break missingId;
      }

      id = R.id.yn_nodata_textview;
      TextView ynNodataTextview = rootView.findViewById(id);
      if (ynNodataTextview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChooseMaterailsBinding((ConstraintLayout) rootView, backHome,
          dibblingYnGridview, toolbar, ynNavDoneButton, ynNavTitle, ynNodataTextview);
    }
    // Reached only through a break, so id is the first id whose lookup returned null; views after
    // it were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
