/*
 * String resource IDs kept as static int fields. Each value must equal the ID the packaged app
 * gives the named string, or getString returns other text or throws Resources.NotFoundException.
 * Several of them are read by the about screen and its click listener.
 */
package ru.renteno.app.tests.sharedlibrary;

/**
 * The fields are not final, so they are not compile-time constants: they cannot be switch case
 * labels, and a reassignment would change every later lookup. The values are listed out of numeric
 * order, so the order of fields here says nothing about the values.
 */
public final class StringIds {
      /**
       * AboutClickListener uses this string's text as the event name, so changing the text changes
       * how events are grouped.
       */
      public static int about = 0x7f050032;
      public static int app_name = 0x7f050035;
      public static int auth_client_needs_enabling_title = 0x7f050001;
      public static int auth_client_needs_installation_title = 0x7f050002;
      public static int auth_client_needs_update_title = 0x7f050003;
      public static int auth_client_play_services_err_notification_msg = 0x7f050004;
      public static int auth_client_requested_by_msg = 0x7f050005;
      public static int auth_client_using_bad_version_title = 0x7f050000;
      public static int cancel = 0x7f05002d;
      public static int common_google_play_services_enable_button = 0x7f050011;
      public static int common_google_play_services_enable_text = 0x7f050010;
      public static int common_google_play_services_enable_title = 0x7f05000f;
      public static int common_google_play_services_error_notification_requested_by_msg = 0x7f05000a;
      public static int common_google_play_services_install_button = 0x7f05000e;
      public static int common_google_play_services_install_text_phone = 0x7f05000c;
      public static int common_google_play_services_install_text_tablet = 0x7f05000d;
      public static int common_google_play_services_install_title = 0x7f05000b;
      public static int common_google_play_services_invalid_account_text = 0x7f050017;
      public static int common_google_play_services_invalid_account_title = 0x7f050016;
      public static int common_google_play_services_needs_enabling_title = 0x7f050009;
      public static int common_google_play_services_network_error_text = 0x7f050015;
      public static int common_google_play_services_network_error_title = 0x7f050014;
      public static int common_google_play_services_notification_needs_installation_title = 0x7f050007;
      public static int common_google_play_services_notification_needs_update_title = 0x7f050008;
      public static int common_google_play_services_notification_ticker = 0x7f050006;
      public static int common_google_play_services_unknown_issue = 0x7f050018;
      public static int common_google_play_services_unsupported_date_text = 0x7f05001b;
      public static int common_google_play_services_unsupported_text = 0x7f05001a;
      public static int common_google_play_services_unsupported_title = 0x7f050019;
      public static int common_google_play_services_update_button = 0x7f05001c;
      public static int common_google_play_services_update_text = 0x7f050013;
      public static int common_google_play_services_update_title = 0x7f050012;
      public static int common_signin_button_text = 0x7f05001d;
      public static int common_signin_button_text_long = 0x7f05001e;
      public static int evaluate_app = 0x7f050033;
      public static int field_must_be_filled = 0x7f050025;
      public static int fill_form = 0x7f050031;
      public static int form_title = 0x7f05002f;
      public static int invalid_email = 0x7f050023;
      public static int invalid_phone = 0x7f050024;
      public static int last_result = 0x7f050022;
      public static int send = 0x7f05002e;
      /**
       * Used as the chooser title in AboutFragment.shareApp.
       */
      public static int share = 0x7f050034;
      public static int share_result = 0x7f050021;
      /**
       * AboutFragment formats this string with the store link as its argument. The link appears
       * only if the text contains a format placeholder.
       */
      public static int share_text = 0x7f050037;
      public static int tests__start_test = 0x7f050020;
      public static int thank_you = 0x7f050030;
      public static int title_intr = 0x7f050039;
      public static int title_key = 0x7f05003a;
      public static int title_result = 0x7f050038;
      /**
       * Formatted with the package's versionName as its argument, so it needs a placeholder for
       * the version to show.
       */
      public static int version_app = 0x7f050036;
      public static int wallet_buy_button_place_holder = 0x7f05001f;
      public static int winer_email = 0x7f050028;
      public static int winner_body_text = 0x7f050026;
      public static int winner_name = 0x7f050027;
      public static int winner_phone = 0x7f050029;
      public static int winner_prof = 0x7f05002b;
      public static int winner_send = 0x7f05002c;
      public static int winner_study = 0x7f05002a;
}
