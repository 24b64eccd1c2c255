/*
 * Gives typed access to the template preview layout: a ConstraintLayout holding three
 * RelativeLayout containers, two pairs of buttons and two image views. Inflation and binding
 * follow the same path as the other bindings here. bind does nine lookups in a fixed order and
 * aborts on the first that comes back null. The fragment binding obtains this class through bind
 * on its included preview view, so a layout change here surfaces as an exception during the
 * fragment's bind.
 */
package com.jalriza.dibbling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalriza.dibbling.R;

public final class ModuleDibblingTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dibblingPreviewLinearlayout;

  @NonNull
  public final RelativeLayout dibblingPreviewRelativeLayout1;

  @NonNull
  public final RelativeLayout dibblingPreviewRelativeLayout2;

  @NonNull
  public final Button dibblingYnAdd1;

  @NonNull
  public final Button dibblingYnAdd2;

  @NonNull
  public final Button dibblingYnList1;

  @NonNull
  public final Button dibblingYnList2;

  @NonNull
  public final ImageView ynPreviewImgview1;

  @NonNull
  public final ImageView ynPreviewImgview2;

  /**
   * The constructor is private, so instances come only from bind, which ensures every field is
   * non-null.
   */
  private ModuleDibblingTemplatePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dibblingPreviewLinearlayout,
      @NonNull RelativeLayout dibblingPreviewRelativeLayout1,
      @NonNull RelativeLayout dibblingPreviewRelativeLayout2, @NonNull Button dibblingYnAdd1,
      @NonNull Button dibblingYnAdd2, @NonNull Button dibblingYnList1,
      @NonNull Button dibblingYnList2, @NonNull ImageView ynPreviewImgview1,
      @NonNull ImageView ynPreviewImgview2) {
    this.rootView = rootView;
    this.dibblingPreviewLinearlayout = dibblingPreviewLinearlayout;
    this.dibblingPreviewRelativeLayout1 = dibblingPreviewRelativeLayout1;
    this.dibblingPreviewRelativeLayout2 = dibblingPreviewRelativeLayout2;
    this.dibblingYnAdd1 = dibblingYnAdd1;
    this.dibblingYnAdd2 = dibblingYnAdd2;
    this.dibblingYnList1 = dibblingYnList1;
    this.dibblingYnList2 = dibblingYnList2;
    this.ynPreviewImgview1 = ynPreviewImgview1;
    this.ynPreviewImgview2 = ynPreviewImgview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDibblingTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDibblingTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so the root receives that
    // parent's layout parameters; when attachToParent is true the root is then added explicitly,
    // and the parent must not be null.
    View root = inflater.inflate(R.layout.module_dibbling_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDibblingTemplatePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.dibbling_preview_linearlayout;
      // Each findViewById result is assigned to a typed local, so if the view with this id is of
      // another class, the implicit cast throws ClassCastException instead of returning null.
      RelativeLayout dibblingPreviewLinearlayout = rootView.findViewById(id);
      if (dibblingPreviewLinearlayout == null) {
        break missingId;
      }

      id = R.id.dibbling_preview_relative_layout1;
      RelativeLayout dibblingPreviewRelativeLayout1 = rootView.findViewById(id);
      if (dibblingPreviewRelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.dibbling_preview_relative_layout2;
      RelativeLayout dibblingPreviewRelativeLayout2 = rootView.findViewById(id);
      if (dibblingPreviewRelativeLayout2 == null) {
        break missingId;
      }

      // Lookups stop at the first failure, so if both add buttons were missing only the first
      // one's resource name would appear in the message.
      id = R.id.dibbling_yn_add1;
      Button dibblingYnAdd1 = rootView.findViewById(id);
      if (dibblingYnAdd1 == null) {
        break missingId;
      }

      id = R.id.dibbling_yn_add2;
      Button dibblingYnAdd2 = rootView.findViewById(id);
      if (dibblingYnAdd2 == null) {
        break missingId;
      }

      id = R.id.dibbling_yn_list1;
      Button dibblingYnList1 = rootView.findViewById(id);
      if (dibblingYnList1 == null) {
        break missingId;
      }

      id = R.id.dibbling_yn_list2;
      Button dibblingYnList2 = rootView.findViewById(id);
      if (dibblingYnList2 == null) {
        break missingId;
      }

      id = R.id.yn_preview_imgview1;
      ImageView ynPreviewImgview1 = rootView.findViewById(id);
      if (ynPreviewImgview1 == null) {
        break missingId;
      }

      id = R.id.yn_preview_imgview2;
      ImageView ynPreviewImgview2 = rootView.findViewById(id);
      if (ynPreviewImgview2 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; several arguments
      // share a type, so swapping two buttons or two images would compile but wire the wrong
      // views.
      return new ModuleDibblingTemplatePreviewBinding((ConstraintLayout) rootView,
          dibblingPreviewLinearlayout, dibblingPreviewRelativeLayout1,
          dibblingPreviewRelativeLayout2, dibblingYnAdd1, dibblingYnAdd2, dibblingYnList1,
          dibblingYnList2, ynPreviewImgview1, ynPreviewImgview2);
    }
    // getResourceName throws if the id is not a known resource, so the message depends on every
    // looked-up id coming from the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
