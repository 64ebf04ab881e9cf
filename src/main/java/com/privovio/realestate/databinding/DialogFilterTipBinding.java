/*
 * Inflates dialog_filter_tip with no parent and keeps its root for the caller to place in a dialog
 * or container. The close icon is looked up once from that root in the constructor.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.privovio.realestate.R;

/**
 * dialog_filter_tip: the filter's explanation panel and its close icon.
 */
public final class DialogFilterTipBinding {
  @NonNull public final View root;
  @NonNull public final ImageView closeImageView;

  private DialogFilterTipBinding(@NonNull View root) {
    this.root = root;
    closeImageView = root.findViewById(R.id.close_imageView);
  }

  @NonNull
  public static DialogFilterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return new DialogFilterTipBinding(inflater.inflate(R.layout.dialog_filter_tip, null, false));
  }
}
