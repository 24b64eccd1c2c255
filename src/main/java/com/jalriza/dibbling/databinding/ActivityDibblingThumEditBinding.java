/*
 * Wraps the activity_dibbling_thum_edit layout, exposing its header, list, toolbar and navigation
 * views as typed final fields. Callers get an instance from either inflate overload or by passing
 * an existing root to bind. bind resolves the children one by one and throws on the first missing
 * id. One field, thumCellPositionview, holds a YnPostionviewBinding rather than a plain view: bind
 * builds it by handing the view found at R.id.thum_cell_positionview to that class's own bind, so
 * the nested layout's views are reached through it.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ActivityDibblingThumEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backHome;

  @NonNull
  public final LinearLayout headerView;

  /**
   * Nested binding for the included position view; its root is the view found at
   * R.id.thum_cell_positionview.
   */
  @NonNull
  public final YnPostionviewBinding thumCellPositionview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ListView ynListview;

  @NonNull
  public final TextView ynNavDoneButton;

  @NonNull
  public final TextView ynNavTitle;

  private ActivityDibblingThumEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backHome, @NonNull LinearLayout headerView,
      @NonNull YnPostionviewBinding thumCellPositionview, @NonNull Toolbar toolbar,
      @NonNull ListView ynListview, @NonNull TextView ynNavDoneButton,
      @NonNull TextView ynNavTitle) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.headerView = headerView;
    this.thumCellPositionview = thumCellPositionview;
    this.toolbar = toolbar;
    this.ynListview = ynListview;
    this.ynNavDoneButton = ynNavDoneButton;
    this.ynNavTitle = ynNavTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDibblingThumEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDibblingThumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root, which bind expects; the parent, if
    // any, only shapes layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_dibbling_thum_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDibblingThumEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_home;
      LinearLayout backHome = rootView.findViewById(id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      // Only the container is looked up by id here; its children are resolved by the nested
      // binding below.
      id = R.id.thum_cell_positionview;
      View thumCellPositionview = rootView.findViewById(id);
      if (thumCellPositionview == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found and before the toolbar
      // lookup, so it is created even when a later lookup fails and the whole bind then throws.
      YnPostionviewBinding binding_thumCellPositionview = YnPostionviewBinding.bind(thumCellPositionview);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yn_listview;
      ListView ynListview = rootView.findViewById(id);
      if (ynListview == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDibblingThumEditBinding((ConstraintLayout) rootView, backHome, headerView,
          binding_thumCellPositionview, toolbar, ynListview, ynNavDoneButton, ynNavTitle);
    }
    // id holds the id of the first lookup that returned null, so only that one view is named even
    // if others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
