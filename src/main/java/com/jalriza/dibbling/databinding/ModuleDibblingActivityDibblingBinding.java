/*
 * Wraps the module_dibbling_activity_dibbling layout, whose root is a LinearLayout, and exposes
 * its seventeen child views as typed final fields. These include the spinner, the two play
 * buttons, the progress bar, the swipe-refresh container, the tab bar, six text views and a
 * YViewPager. Callers obtain an instance through either inflate overload or by passing an existing
 * root to bind. bind resolves the children in the same order as the fields are declared, leaves at
 * the first lookup that returns null, and builds the object only once each lookup has succeeded.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalriza.dibbling.R;
import com.jalriza.dibbling.ui.YView.YViewPager;

public final class ModuleDibblingActivityDibblingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backHome;

  @NonNull
  public final ImageView dibblingBack;

  @NonNull
  public final Spinner dibblingSpinner;

  @NonNull
  public final LinearLayout llEndContainer;

  @NonNull
  public final Button playAdd;

  @NonNull
  public final Button playStop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView textCoordinate;

  @NonNull
  public final TextView textMaterialTotal;

  @NonNull
  public final TextView textNotDownloadedTotal;

  @NonNull
  public final TextView textPercentage;

  @NonNull
  public final TextView textRemainingSpace;

  @NonNull
  public final TextView textTotalSpace;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the app's own YViewPager, so the view at R.id.viewPager must be that class or a
   * subclass.
   */
  @NonNull
  public final YViewPager viewPager;

  /**
   * Private, so the only way in is bind, which passes the cast root and seventeen checked,
   * non-null children.
   */
  private ModuleDibblingActivityDibblingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backHome, @NonNull ImageView dibblingBack,
      @NonNull Spinner dibblingSpinner, @NonNull LinearLayout llEndContainer,
      @NonNull Button playAdd, @NonNull Button playStop, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tab,
      @NonNull TextView textCoordinate, @NonNull TextView textMaterialTotal,
      @NonNull TextView textNotDownloadedTotal, @NonNull TextView textPercentage,
      @NonNull TextView textRemainingSpace, @NonNull TextView textTotalSpace,
      @NonNull Toolbar toolbar, @NonNull YViewPager viewPager) {
    this.rootView = rootView;
    this.backHome = backHome;
    this.dibblingBack = dibblingBack;
    this.dibblingSpinner = dibblingSpinner;
    this.llEndContainer = llEndContainer;
    this.playAdd = playAdd;
    this.playStop = playStop;
    this.progress = progress;
    this.swipeRefresh = swipeRefresh;
    this.tab = tab;
    this.textCoordinate = textCoordinate;
    this.textMaterialTotal = textMaterialTotal;
    this.textNotDownloadedTotal = textNotDownloadedTotal;
    this.textPercentage = textPercentage;
    this.textRemainingSpace = textRemainingSpace;
    this.textTotalSpace = textTotalSpace;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingActivityDibblingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingActivityDibblingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root itself, which bind needs in order to cast it
    // to LinearLayout; a non-null parent still supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_dibbling_activity_dibbling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingActivityDibblingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the constructor call to the throw below, with id holding the last id
    // tried.
    missingId: {
      id = R.id.back_home;
      // findViewById is generic, so assigning its result to a typed local casts it; a view of
      // another class at this id throws ClassCastException rather than breaking to the
      // missing-view path.
      LinearLayout backHome = rootView.findViewById(id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.dibbling_back;
      ImageView dibblingBack = rootView.findViewById(id);
      if (dibblingBack == null) {
        break missingId;
      }

      id = R.id.dibbling_spinner;
      Spinner dibblingSpinner = rootView.findViewById(id);
      if (dibblingSpinner == null) {
        break missingId;
      }

      id = R.id.ll_end_container;
      LinearLayout llEndContainer = rootView.findViewById(id);
      if (llEndContainer == null) {
        break missingId;
      }

      id = R.id.play_add;
      Button playAdd = rootView.findViewById(id);
      if (playAdd == null) {
        break missingId;
      }

      id = R.id.play_stop;
      Button playStop = rootView.findViewById(id);
      if (playStop == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if both progress and tab are absent, id
      // is R.id.progress when the break happens, so only progress is named.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // SwipeRefreshLayout is a container, so views inside it are still found, because the lookup
      // searches the whole tree under the root.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.text_coordinate;
      TextView textCoordinate = rootView.findViewById(id);
      if (textCoordinate == null) {
        break missingId;
      }

      id = R.id.text_material_total;
      TextView textMaterialTotal = rootView.findViewById(id);
      if (textMaterialTotal == null) {
        break missingId;
      }

      id = R.id.text_not_downloaded_total;
      TextView textNotDownloadedTotal = rootView.findViewById(id);
      if (textNotDownloadedTotal == null) {
        break missingId;
      }

      id = R.id.text_percentage;
      TextView textPercentage = rootView.findViewById(id);
      if (textPercentage == null) {
        break missingId;
      }

      id = R.id.text_remaining_space;
      TextView textRemainingSpace = rootView.findViewById(id);
      if (textRemainingSpace == null) {
        break missingId;
      }

      id = R.id.text_total_space;
      TextView textTotalSpace = rootView.findViewById(id);
      if (textTotalSpace == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup uses R.id.viewPager, not a snake-case name, so the layout's id must match that
      // spelling exactly.
      id = R.id.viewPager;
      YViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching getRoot's return type; any other root throws
      // ClassCastException here.
      return new ModuleDibblingActivityDibblingBinding((LinearLayout) rootView, backHome,
          dibblingBack, dibblingSpinner, llEndContainer, playAdd, playStop, progress, swipeRefresh,
          tab, textCoordinate, textMaterialTotal, textNotDownloadedTotal, textPercentage,
          textRemainingSpace, textTotalSpace, toolbar, viewPager);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
