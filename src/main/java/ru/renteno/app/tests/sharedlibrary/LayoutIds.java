/*
 * Layout resource IDs. about_fragment is inflated by AboutFragment, and tests__ab_count_text_view
 * by CountPagerActivity.
 */
package ru.renteno.app.tests.sharedlibrary;

public final class LayoutIds {
      public static int about_fragment = 0x7f030000;
      public static int activity_splash2 = 0x7f030001;
      public static int activity_winner = 0x7f030002;
      public static int drawer_list_item = 0x7f03000d;
      public static int na__activity_main = 0x7f03000e;
      public static int tests__ab_count_text_view = 0x7f030010;
      public static int tests__pager_activity = 0x7f030011;
}
