/*
 * Shows a screen that promotes other apps. It loads a string resource into a text view and turns
 * any links in it into clickable links. It puts an icon on the left of each of two buttons. Each
 * button then opens a fixed web page through an ACTION_VIEW intent. The package version is also
 * read into versionName.
 */
package com.nortetor.android.zim;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.dorletra.android.zim.R;

public class Toot extends Activity {
   /**
    * Reused for both buttons, so after onCreate it holds the second button's drawable.
    */
   Drawable myIcon; 
   String versionName = "";
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.toot);
      TextView noteView = (TextView) findViewById(R.id.toot_text);
      noteView.setText(getResources().getString(R.string.more_apps));
  
      // get App version
      try {
          PackageInfo packageInfo = getPackageManager().
							getPackageInfo (getPackageName(), 0);
          // For example, a versionName of "1.3" gives "V1.3"; if the lookup fails, the field keeps
          // its empty default.
          versionName = "V"+packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
      }
      // Runs after setText, so links are found in the loaded string; ALL covers web, email, phone
      // and map addresses.
      Linkify.addLinks(noteView, Linkify.ALL);
      // link buttons
      Button linkAdv = (Button) findViewById(R.id.view_apps);
      Button linkReg = (Button) findViewById(R.id.view_app2);
      myIcon = getResources().getDrawable(R.drawable.finn_icon);
      // The left slot takes the icon at its intrinsic size; the nulls leave the other sides empty.
      linkAdv.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null, null);
      myIcon = getResources().getDrawable(R.drawable.rigby_icon);
      linkReg.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null, null);
      // click listeners
      linkAdv.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
        	  Uri uri = Uri.parse("http://m.apps.opera.com/en_gb/adventure_time_soundboard.html?pos=1");
        	  startActivity( new Intent(Intent.ACTION_VIEW, uri ) );
          }
      });
      linkReg.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
        	Uri uri = Uri.parse("http://m.apps.opera.com/en_gb/regular_show_soundboard_r6061.html");
        	startActivity( new Intent(Intent.ACTION_VIEW, uri ) );
          }
      });
   }
}
