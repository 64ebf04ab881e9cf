/*
 * Holds a ConstraintLayout root with a toolbar, title, image, button and a WebView in public final
 * fields, which the constructor fills from its six arguments; it neither configures the WebView
 * nor loads any content.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final WebView webView;

  public WebViewScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull Button button, @NonNull Toolbar toolbar, @NonNull TextView titleTextView,
      @NonNull WebView webView) {
    this.root = root;
    this.imageView = imageView;
    this.button = button;
    this.toolbar = toolbar;
    this.titleTextView = titleTextView;
    this.webView = webView;
  }
}
