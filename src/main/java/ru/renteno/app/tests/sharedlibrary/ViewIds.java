/*
 * View and attribute-value IDs kept as static int fields. pager is read by PagerActivity, and
 * textView1 and button1 by AboutFragment. Each value must equal the ID the packaged app gives that
 * name, or findViewById returns null and the casts and calls that follow fail.
 */
package ru.renteno.app.tests.sharedlibrary;

/**
 * The fields are not final, so they are not compile-time constants. They cannot be switch case
 * labels, and reassigning one silently changes which view every later lookup finds.
 */
public final class ViewIds {
      public static int hybrid = 0x7f0a0000;
      public static int none = 0x7f0a0001;
      public static int normal = 0x7f0a0002;
      public static int satellite = 0x7f0a0003;
      public static int terrain = 0x7f0a0004;
      public static int holo_dark = 0x7f0a0005;
      public static int holo_light = 0x7f0a0006;
      public static int production = 0x7f0a0007;
      public static int sandbox = 0x7f0a0008;
      public static int strict_sandbox = 0x7f0a0009;
      public static int buyButton = 0x7f0a000a;
      public static int selectionDetails = 0x7f0a000b;
      public static int match_parent = 0x7f0a000c;
      public static int wrap_content = 0x7f0a000d;
      public static int book_now = 0x7f0a000e;
      public static int buy_now = 0x7f0a000f;
      public static int buy_with_google = 0x7f0a0010;
      public static int classic = 0x7f0a0011;
      public static int grayscale = 0x7f0a0012;
      public static int monochrome = 0x7f0a0013;
      public static int imageView1 = 0x7f0a0014;
      public static int textView1 = 0x7f0a0015;
      public static int button1 = 0x7f0a0016;
      public static int dummy1 = 0x7f0a0017;
      public static int scrollView1 = 0x7f0a0019;
      /**
       * Listed after scrollView1 although its value is lower, so the order of fields does not
       * follow the values.
       */
      public static int textView2 = 0x7f0a0018;
      public static int winner_title = 0x7f0a001a;
      public static int dummy = 0x7f0a001b;
      public static int winner_edit_name = 0x7f0a001c;
      public static int winner_edit_email = 0x7f0a001d;
      public static int winner_edit_phone = 0x7f0a001e;
      public static int winner_edit_study = 0x7f0a001f;
      public static int winner_edit_prof = 0x7f0a0020;
      public static int winner_edit_send = 0x7f0a0021;
      public static int winner_button_send = 0x7f0a0022;
      public static int pager = 0x7f0a0024;
      public static int na__drawer_layout = 0x7f0a0035;
      public static int na__content_frame = 0x7f0a0036;
}
