/*
 * Looks up the main screen's views once, right after activity_main is inflated, and keeps them in
 * final fields so callers need no further findViewById calls. The top bar and page container are
 * searched from the drawer root. The nested MenuContentBinding repeats the lookup inside the
 * menu_content subtree only, so its ids are found under that view and nowhere else in the drawer.
 * Nothing here attaches the tree to a window; the caller passes getRoot() to the activity.
 */
package com.privovio.realestate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.privovio.realestate.R;

/**
 * Views of activity_main: the drawer, the top bar with the menu and share buttons, the page
 * container and the drawer menu.
 */
public final class ActivityMainBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView menuImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final MenuContentBinding menuContent;

  /**
   * Every lookup starts at the drawer root, so when an id repeats, the field keeps the first match
   * found in a depth-first walk of the whole layout.
   */
  private ActivityMainBinding(@NonNull DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
    this.menuImageView = drawerLayout.findViewById(R.id.menu_imageView);
    this.titleTextView = drawerLayout.findViewById(R.id.title_textView);
    this.shareImageView = drawerLayout.findViewById(R.id.share_imageView);
    this.mainContainer = drawerLayout.findViewById(R.id.main_container);
    this.menuContent = new MenuContentBinding(drawerLayout.findViewById(R.id.menu_content));
  }

  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree stays detached. The cast requires the
    // root element of activity_main to be a DrawerLayout; otherwise it throws ClassCastException.
    return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
  }

  /**
   * The drawer menu: the logged-out and logged-in groups and one row per page.
   */
  public static final class MenuContentBinding {
    @NonNull
    public final View root;

    @NonNull
    public final View loginGroup;

    @NonNull
    public final View hasLoginGroup;

    @NonNull
    public final View loginButton;

    @NonNull
    public final TextView homeMenuTextView;

    @NonNull
    public final View mapMenuLayout;

    @NonNull
    public final TextView menuMapTextView;

    @NonNull
    public final TextView estimateMenuTextView;

    @NonNull
    public final TextView accountMenuTextView;

    @NonNull
    public final TextView followMenuTextView;

    /**
     * Package-private: in this file only the outer constructor builds it, from the menu_content
     * view.
     */
    MenuContentBinding(@NonNull View root) {
      this.root = root;
      this.loginGroup = root.findViewById(R.id.login_group);
      this.hasLoginGroup = root.findViewById(R.id.has_login_group);
      this.loginButton = root.findViewById(R.id.menu_login_button);
      this.homeMenuTextView = root.findViewById(R.id.home_menu_textView);
      this.mapMenuLayout = root.findViewById(R.id.map_menu_layout);
      this.menuMapTextView = root.findViewById(R.id.menu_map_textView);
      this.estimateMenuTextView = root.findViewById(R.id.estimate_menu_textView);
      this.accountMenuTextView = root.findViewById(R.id.account_menu_textView);
      this.followMenuTextView = root.findViewById(R.id.follow_menu_textView);
    }
  }
}
