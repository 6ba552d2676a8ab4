/*
 * A fragment showing the app's version and a share button. onCreateView inflates the layout,
 * writes the package's versionName into the first text view, and attaches an AboutClickListener,
 * which calls back into shareApp. shareApp sends a plain-text message containing this package's
 * store link through a chooser.
 */
package ru.renteno.app.tests.sharedlibrary;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class AboutFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(LayoutIds.about_fragment, container, false);
      try {
         // Looks up this app's own package. If the lookup fails, only a stack trace is printed and
         // the text view keeps its layout text.
         String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
         TextView app = (TextView) view.findViewById(ViewIds.textView1);
         app.setText(getString(StringIds.version_app, version));
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }
      Button share = (Button) view.findViewById(ViewIds.button1);
      share.setOnClickListener(new AboutClickListener(this));
      return view;
   }

   protected void shareApp() {
       Intent sharingIntent = new Intent(Intent.ACTION_SEND);
       sharingIntent.setType("text/plain");
       // The link is built from the runtime package name, so it follows whatever ID the app is
       // installed under.
       String shareBody = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
       sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(StringIds.share_text, shareBody));
       // The chooser asks the user to pick a target each time, using the share string as its
       // title.
       startActivity(Intent.createChooser(sharingIntent, getString(StringIds.share)));
   }
}
