/*
 * Drawable resource IDs kept as static int fields. Each value must equal the ID the packaged app
 * gives the named drawable. If they differ, a lookup by that field resolves to another resource or
 * fails with Resources.NotFoundException.
 */
package ru.renteno.app.tests.sharedlibrary;

/**
 * The fields are static but not final, so they are not compile-time constants. They cannot serve
 * as switch case labels, and any code can reassign one, which changes what every later lookup
 * through it resolves to. Code that reads them sees only the value current at the time of the
 * read. The values do not run in a gapless sequence, so nothing may step through them by
 * arithmetic. Each name must be used exactly as spelled here.
 */
public final class DrawableIds {
      public static int about_app = 0x7f020000;
      public static int banner_default_land = 0x7f020001;
      public static int banner_default_port = 0x7f020002;
      public static int common_signin_btn_icon_dark = 0x7f020018;
      public static int common_signin_btn_icon_disabled_dark = 0x7f020019;
      public static int common_signin_btn_icon_disabled_focus_dark = 0x7f02001a;
      public static int common_signin_btn_icon_disabled_focus_light = 0x7f02001b;
      public static int common_signin_btn_icon_disabled_light = 0x7f02001c;
      public static int common_signin_btn_icon_focus_dark = 0x7f02001d;
      public static int common_signin_btn_icon_focus_light = 0x7f02001e;
      public static int common_signin_btn_icon_light = 0x7f02001f;
      public static int common_signin_btn_icon_normal_dark = 0x7f020020;
      public static int common_signin_btn_icon_normal_light = 0x7f020021;
      public static int common_signin_btn_icon_pressed_dark = 0x7f020022;
      public static int common_signin_btn_icon_pressed_light = 0x7f020023;
      public static int common_signin_btn_text_dark = 0x7f020024;
      public static int common_signin_btn_text_disabled_dark = 0x7f020025;
      public static int common_signin_btn_text_disabled_focus_dark = 0x7f020026;
      public static int common_signin_btn_text_disabled_focus_light = 0x7f020027;
      public static int common_signin_btn_text_disabled_light = 0x7f020028;
      public static int common_signin_btn_text_focus_dark = 0x7f020029;
      public static int common_signin_btn_text_focus_light = 0x7f02002a;
      public static int common_signin_btn_text_light = 0x7f02002b;
      public static int common_signin_btn_text_normal_dark = 0x7f02002c;
      public static int common_signin_btn_text_normal_light = 0x7f02002d;
      public static int common_signin_btn_text_pressed_dark = 0x7f02002e;
      public static int common_signin_btn_text_pressed_light = 0x7f02002f;
      public static int drawer__divider = 0x7f020030;
      public static int drawer_shadow = 0x7f020031;
      public static int edit_text_background = 0x7f020032;
      public static int ic_about = 0x7f020033;
      public static int ic_drawer = 0x7f020034;
      public static int ic_evaluate = 0x7f020035;
      public static int ic_my_result = 0x7f020037;
      public static int ic_navigation_drawer = 0x7f020038;
      public static int ic_plusone_medium_off_client = 0x7f020039;
      public static int ic_plusone_small_off_client = 0x7f02003a;
      public static int ic_plusone_standard_off_client = 0x7f02003b;
      public static int ic_plusone_tall_off_client = 0x7f02003c;
      public static int powered_by_google_dark = 0x7f02003d;
      public static int powered_by_google_light = 0x7f02003e;
      public static int tests__selectable_2 = 0x7f02003f;
      public static int tests__selectable_kit_kat_background = 0x7f020040;
      public static int tests__white_stroke_selectable = 0x7f020041;
}
