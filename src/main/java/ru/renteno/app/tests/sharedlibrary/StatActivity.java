package ru.renteno.app.tests.sharedlibrary;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import ru.renteno.stat.StatManager;

/**
 * Base activity that reports pause and resume to the screen tracker under the page title. The
 * action bar's up button acts as Back.
 */
public class StatActivity extends FragmentActivity {

   protected String pageTitle;

   public String getScreenName() {
      return pageTitle;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getActionBar().setDisplayHomeAsUpEnabled(true);
      // Taken from the activity title at creation. Subclasses may overwrite pageTitle, because it
      // is read again on every pause and resume.
      pageTitle = getTitle().toString();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   protected void onPause() {
      super.onPause();
      StatManager.getInstance().getScreenTracker().onScreenPaused(getScreenName());
   }

   @Override
   protected void onResume() {
      super.onResume();
      StatManager.getInstance().getScreenTracker().onScreenResumed(getScreenName());
   }
}
