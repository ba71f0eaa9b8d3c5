/*
 * Downloads a Top 10 XML document in the background, shows each listed sound as a button that
 * plays a bundled raw audio resource, and lets the user save that sound as a ringtone,
 * notification or alarm. onCreate shows a progress dialog and starts GetDataTask, whose
 * onPostExecute either builds the list through DisplayData or closes the activity. Each button's
 * tag carries "display text|resource name", which RawName and DisplayName split and clean up. A
 * long press fills LAST_FILE and LAST_FILE_ID, and the chosen menu item hands them to saveas.
 * saveas writes the file, registers it in MediaStore and may call setDefaultTone.
 */
package com.nortetor.android.zim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.dorletra.android.zim.R;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OldWeb extends Activity {
    /**
     * Holds "#" until a context menu has been opened, and saveas refuses to save while it does;
     * otherwise it holds the display-text half of the pressed button's tag.
     */
    String LAST_FILE = "#";
    /**
     * Resource id of the long-pressed sound; 0 means getIdentifier found no matching raw resource,
     * and saveas then aborts.
     */
    int LAST_FILE_ID = 0;
    private MediaPlayer player;    
    /**
     * Shown by onCreate and dismissed by GetDataTask.onPostExecute, so it is shared between the
     * activity and its task.
     */
    public ProgressDialog progressDialog;    
    /**
     * Written by GetDataTask on its background thread and read by DisplayData only after
     * doInBackground returned 1.
     */
    Document doc;
    int btnnumber;
    /**
     * Kept as fields so the dialog's Yes listener in saveas can pass the just-inserted MediaStore
     * row and its type to setDefaultTone after saveas has returned.
     */
    Uri newUri;
    String clipType;      

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No content view is set here; the screen stays behind the progress dialog until
        // DisplayData calls setContentView.
        super.onCreate(savedInstanceState);    
        progressDialog = ProgressDialog.show(this, "Getting Top 10 data", "Please wait...");
        new GetDataTask().execute();
    }
    
    @Override    
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        
        String[] seperated;
        
        // Tags have the form "display text|resource name"; the bar is escaped because split takes
        // a regular expression.
        seperated = TextUtils.split(v.getTag().toString(),"\\|");  
        LAST_FILE = seperated[0];
        
        Context ctx = getBaseContext();

        // With a null type, getIdentifier reads the "raw/name" form from RawName against this
        // package and returns 0 when nothing matches.
        int soundref = this.getResources().getIdentifier(RawName(v.getTag().toString()), null, ctx.getPackageName());
        LAST_FILE_ID = soundref; 
        menu.setHeaderTitle("Save sound");
        // All three items share the button's id, so onContextItemSelected tells them apart only by
        // comparing titles with the same string resources.
        menu.add(0, v.getId(), 0, getResources().getString(R.string.ringtone));
        menu.add(0, v.getId(), 0, getResources().getString(R.string.notification));
        menu.add(0, v.getId(), 0, getResources().getString(R.string.alarm));
    }

    @Override    
    public boolean onContextItemSelected(MenuItem item) {    
      // Each branch passes the item title as the type, which setDefaultTone later compares against
      // the same three strings to pick the RingtoneManager type.
      if (item.getTitle().toString().equals(getResources().getString(R.string.ringtone))){
    	  saveas(LAST_FILE_ID, LAST_FILE, "/sdcard/media/audio/ringtones/", item.getTitle().toString());
      }  
      else if(item.getTitle().toString().equals(getResources().getString(R.string.notification))) {
    	  saveas(LAST_FILE_ID, LAST_FILE, "/sdcard/media/audio/notifications/", item.getTitle().toString());
      }  
      else if(item.getTitle().toString().equals(getResources().getString(R.string.alarm))) {
    	  saveas(LAST_FILE_ID, LAST_FILE, "/sdcard/media/audio/alarms/", item.getTitle().toString());
      }  
      else {    
        // Returning false leaves the selection to other handlers; true marks it consumed.
        return false;    
      }    
      return true;    
    }        
    
    public String DisplayName(String OriginalName)
    {    	
		// Names that start with "#" are taken to carry a four-character prefix, for example "#01
		// Song" becomes "Song". The string must be at least four characters long here, or
		// substring throws.
		if(OriginalName.substring(0,1).equals("#"))
		{
		  String TempName = OriginalName.substring(0,4);
		  OriginalName = OriginalName.replace(TempName,"");
		}
		
		// Apostrophes and question marks are dropped from every name, with or without the prefix,
		// so "Who's?" becomes "Whos".
		OriginalName = OriginalName.replace("'","");
		OriginalName = OriginalName.replace("?","");
		
		return OriginalName;
	}
    
    public boolean saveas(int toCopy, String toName, String path, String Type){
    	byte[] buffer;
    	boolean ret = true;    	
    	clipType = Type;    	
   	
    	//Check if there are any previous Files Played. If not, do nothings.
    	Log.v(this.getClass().getName(),"toName: " + toName + ")");
    	
    	// The "#" sentinel from LAST_FILE means no button has been long-pressed yet.
    	if(toName == "#")
    	{
    		Toast.makeText(this, "Cannot save - no sounds played yet.", Toast.LENGTH_SHORT).show();
    		return false;
    	}  	
    	
       	if (toCopy == 0)
       	{
       	  Toast.makeText(this, "Cannot save - resource not found.", Toast.LENGTH_SHORT).show();
       	  HashMap<String,String> startParams = new HashMap<String,String>();
          startParams.put("Name", DisplayName(toName));
          FlurryAgent.onEvent("Save aborted - resource not found", startParams);
          return false;
       	}	
      
       	InputStream fIn = getBaseContext().getResources().openRawResource(toCopy);              
       	try{
       		// The raw resource is read into one buffer sized by available(), then written out
       		// whole below.
       		int size = fIn.available();
       		buffer = new byte[size];  
       		fIn.read(buffer);
       		fIn.close();
       	}
       	catch (IOException e)
       	{
       	  Toast.makeText(this, "IOE Error: Cannot save " + toName + " as " + path + ".", Toast.LENGTH_SHORT).show();
       	  return false;
       	}      	
                
    	// For example, a prefix resource value P and the name "#01 Song" give "P~Song.ogg"; path
    	// already ends in "/", so path+filename forms the full file path.
    	String filename = getResources().getString(R.string.fileprefix) + "~" + DisplayName(toName) + ".ogg";    	
    	File tempid = new File(path);
    	boolean paf = tempid.exists();
    	
    	if (!paf)
    	{
    		// Creates the whole ringtones, notifications or alarms directory chain when it is
    		// missing.
    		tempid.mkdirs();	
    	}    		
    	
    	Log.v(this.getClass().getName(),"path: " + path + " exists:" + paf + "");
    	
    	File k = new File(path+filename);
        // try-with-resources closes the stream again after the explicit close; the analytics event
        // is only sent once the write succeeded.
        try (FileOutputStream save = new FileOutputStream(path+filename)) {
                save.write(buffer);
                save.flush();
                save.close();
                
                HashMap<String,String> startParams = new HashMap<String,String>();
	            startParams.put("Tone", toName);
	            startParams.put("Location", Type);
                FlurryAgent.onEvent("Ringtone saved", startParams);
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "FNF Error: Cannot save '" + toName + "' as " + path + ".", Toast.LENGTH_SHORT).show();
            return false;
        } catch (IOException e) {
            Toast.makeText(this, "IOE2 Error: Cannot save '" + toName + "' as " + path + ".", Toast.LENGTH_SHORT).show();
            return false;
        }      
        // Asks the media scanner to index the new file so other apps can see it.
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path+filename)));        

        File sdCard = new File(path,filename);
        
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
        Log.v(this.getClass().getName(),"k.getAbsolutePath: " + k.getAbsolutePath() + ")");
        values.put(MediaStore.MediaColumns.TITLE, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
        values.put(MediaStore.Audio.Media.ARTIST, getResources().getString(R.string.fileprefix));
        // All three flags are set regardless of which menu item was chosen, so the sound is listed
        // as a ringtone, notification and alarm at once.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        
        Uri theUri =MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath());
        // Any earlier MediaStore row for the same file path is removed before the insert, so
        // saving the same sound twice leaves a single entry.
        this.getContentResolver().delete(theUri, MediaStore.MediaColumns.DATA + "=?", new String[] { sdCard.getAbsolutePath() });
        
        newUri = this.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(sdCard.getAbsolutePath()), values);                    
        
        String newTitle1;
        // Only the dialog wording changes: a type text such as "x a y" reads "x the default y" in
        // the question.
        newTitle1=Type.replace(" a "," the default ");
        newTitle1=newTitle1.replace(" an "," the default ");
       
        //Ask whether to set the saved sound as default
    	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
    	
    	// set the message to display
    	alertbox.setMessage("Saved to SD Card.\n\nDo you want to set '" + toName + "' " + newTitle1 + "?");

    	// add a positive button to the alert box and assign a click listener
    	alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

    	    // click listener on the alert box
    	    public void onClick(DialogInterface arg0, int arg1) {
    	    	setDefaultTone(newUri, clipType);
    	    }
    	});
    	
    	alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
    		
    		 //do nothings            	
    	    public void onClick(DialogInterface arg0, int arg1) {
    	    }
    	});

    	// show it
    	alertbox.show();       

        // Only reached after a successful write; every failure path has already returned false.
        return ret;
}   
    
    public void setDefaultTone(Uri saveUri, String saveType)
    {
    	// The three checks are independent, but one title can equal only one of the strings, so at
    	// most one default is changed.
    	if(saveType.equals(getResources().getString(R.string.ringtone)))
    		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, saveUri);
    	if(saveType.equals(getResources().getString(R.string.alarm)))
    		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, saveUri);
    	if(saveType.equals(getResources().getString(R.string.notification)))
    		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, saveUri);
    	
    	// Unlike the question in saveas, the confirmation drops the article without adding "the",
    	// so "x a y" becomes "x default y".
    	String newTitle=saveType.replace(" a "," default ");
    	newTitle=newTitle.replace(" an "," default ");
    	    	   	
    	Toast.makeText(this, "Set " + newTitle + ".", Toast.LENGTH_SHORT).show();
 
    }
    

    public void playtop10(int samplenumber) {
        // The previous player is stopped and released first, so pressing buttons in a row never
        // leaves two sounds playing.
        if (player != null) {
          player.stop();
          player.release();
        } 
        // MediaPlayer.create returns null when the resource cannot be prepared, and nothing is
        // played in that case.
        player = MediaPlayer.create(this, samplenumber);
        if (player != null) {         
          player.setVolume(1f,1f); 
          player.start();
        }  
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
       // Releases the player on exit and clears the field so no later call reaches the released
       // instance.
       if (player != null) {
         player.stop();
         player.release();
         player = null;
       }
    }
    
    public String RawName(String TheName)
    {
    	String[] seperated;
        String RawFileName;
        
    	seperated = TextUtils.split(TheName,"\\|");
    	// Takes the half after "|", e.g. "Song|R.raw.song" becomes "raw/song", the "type/name"
    	// form getIdentifier resolves; a tag without "|" throws here.
    	RawFileName = seperated[1];
    	RawFileName = RawFileName.replace("R.raw.","raw/");
        
        return RawFileName;
    }

    
    public void DisplayData(){
    	
    	ScrollView sv = new ScrollView(this);
    	sv.removeAllViews();
    	
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);        
    	lp.setMargins(8, 8, 8, 8);
    	
    	LinearLayout linearLayout = new LinearLayout(this);
    	linearLayout.setOrientation(LinearLayout.VERTICAL);
    	sv.addView(linearLayout);
    	
    	TextView tx1=new TextView(this);
    	TextView tx2=new TextView(this);
    	
    	linearLayout.addView(tx1);
    	linearLayout.addView(tx2);
    	
    	// This placeholder is replaced by the document's date a few lines later, before the screen
    	// is redrawn.
    	tx1.setText("Getting Top 10 data. Please wait...");
    	setContentView(sv);
    	
    	doc.getDocumentElement().normalize();
    	// Only the first "date" and "text" elements are read, and each must have a text child,
    	// otherwise item(0) yields null and the call below throws.
    	NodeList idDate  = doc.getElementsByTagName("date");
    	Element lineDate = (Element)idDate.item(0);
    	NodeList textDate = lineDate.getChildNodes();
    	tx1.setText((textDate.item(0)).getNodeValue());
    	tx1.setTextColor(Color.GREEN);      	
    	
    	NodeList idText  = doc.getElementsByTagName("text");
    	Element lineText = (Element)idText.item(0);
    	NodeList textText = lineText.getChildNodes();
    	tx2.setText((textText.item(0)).getNodeValue());
    	tx2.setTextColor(Color.YELLOW);
    	Linkify.addLinks(tx2, Linkify.ALL);
    	
    	NodeList nodeList = doc.getElementsByTagName("item");
    	// The three arrays are sized by the number of "item" elements; each item must hold
    	// buttontext, filename and percent children with text.
    	Button[] buttontext = new Button[nodeList.getLength()];
    	TextView[] filename = new TextView[nodeList.getLength()];
    	TextView[] percent = new TextView[nodeList.getLength()];
    	
    	for (int i = 0; i < nodeList.getLength(); i++) {

            Node node = nodeList.item(i);
            	
            buttontext[i] = new Button(this);  
            filename[i] = new TextView(this); 
            percent[i] = new TextView(this);  

            Element fstElmnt = (Element) node;

            NodeList buttontextList = fstElmnt.getElementsByTagName("buttontext");
            buttontextList = buttontextList.item(0).getChildNodes();

            NodeList filenameList = fstElmnt.getElementsByTagName("filename");
            filenameList = filenameList.item(0).getChildNodes();

            NodeList percentList = fstElmnt.getElementsByTagName("percent");
            percentList = percentList.item(0).getChildNodes();
            
            // Button labels count from 1, so the third item reads "3. name (percent)".
            btnnumber = i+1;               
            buttontext[i].setBackgroundResource(R.layout.buttonshape);
            buttontext[i].setText(btnnumber + ". " + (buttontextList.item(0)).getNodeValue() + " (" + (percentList.item(0)).getNodeValue() + ")");
            // The tag carries the text and file name that onCreateContextMenu and the click
            // listener later split on "|".
            buttontext[i].setTag((buttontextList.item(0)).getNodeValue() + "|" + (filenameList.item(0)).getNodeValue());
            buttontext[i].setTextSize(13);
            
            // Each button is tinted a step bluer than the last: item 0 is multiplied by
            // 0xFF00FF00, item 1 by 0xFF00FF14, item 12 by 0xFF00FFF0.
            buttontext[i].getBackground().setColorFilter(0xFF00FF00 + i * 20, PorterDuff.Mode.MULTIPLY);
            buttontext[i].getBackground().setAlpha(185);                
            linearLayout.addView(buttontext[i],lp);                    
            
            ViewGroup.LayoutParams paramsddl = buttontext[i].getLayoutParams();
            final float scale = getBaseContext().getResources().getDisplayMetrics().density;
            // Converts 311 by 52 density-independent units to pixels, rounding to nearest; at
            // density 1.5 this gives 467 by 78.
            int pixels = (int) (311 * scale + 0.5f);
            int pixels2 = (int) (52 * scale + 0.5f);                
            // The layout params exist only because the button was added to the layout just above.
            paramsddl.height = pixels2;
            paramsddl.width = pixels;                
            buttontext[i].setLayoutParams(paramsddl);                                
            
            // Long-pressing a button opens the save menu built in onCreateContextMenu.
            registerForContextMenu(buttontext[i]);

            buttontext[i].setOnClickListener(new View.OnClickListener() {
                
               public void onClick(View v) {
            	   
            	   Context ctx = getBaseContext();
            	   // The resource id is looked up again from the tag on every click, and playtop10
            	   // receives 0 when no raw resource matches.
            	   int ssoundref = getResources().getIdentifier(RawName(v.getTag().toString()), null, ctx.getPackageName());
                   playtop10(ssoundref);
               }
            });
        }       

    }
    
    public static boolean isNetworkAvailable(Context context)
    {
      // Returns true as soon as any network reports the CONNECTED state, and false when the
      // service or its network list is null.
      ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivity != null)
      {
          NetworkInfo[] info = connectivity.getAllNetworkInfo();
          if (info != null)
                  for (int i = 0; i < info.length; i++)
                          if (info[i].getState() == NetworkInfo.State.CONNECTED)
                          {
                                  return true;
                          }

      }
      return false;
    }
    
 // Start Lengthy Process 
	  private class GetDataTask extends AsyncTask<Void,Void,Integer> {            
	      /**
	       * Result codes read by onPostExecute: 1 means parsed, 0 means fetch or parse failed, 2
	       * means no network.
	       */
	      @Override
	      protected Integer doInBackground(Void... params) {            
	    	if(isNetworkAvailable(OldWeb.this) == true)
	      	{
	    		try { 
	      		  //openConnection() does not throw an exception if url is not valid,
	      		  //but getInputStream does throw an exception which is logged. 
	      		  URL url = new URL(getResources().getString(R.string.xmlurl));
	      		  URLConnection con = url.openConnection(); 
	      		  // Both limits are in milliseconds, so a stalled server ends in an exception
	      		  // after about five seconds and yields result 0.
	      		  con.setConnectTimeout(5000); //5sec for connecting
	      		  con.setReadTimeout(5000); //5sec for reading  
	      	      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();   
	      	      try {
	      	          // Makes the parser reject any document that contains a DOCTYPE declaration;
	      	          // a parser without this feature throws here, and parsing continues with its
	      	          // default settings.
	      	          dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	      	      } catch (ParserConfigurationException pce) {
	      	          // parser does not support this feature
	      	      }
	      	      DocumentBuilder db = dbf.newDocumentBuilder();  	      	      
	      	      doc = db.parse(con.getInputStream());}                    
	  	     		catch (Exception e) { 
	    	    		  Log.v(this.getClass().getName(),"XML Parsing Exception: " + e);
	    	    		  return 0;    	    			  
	    	    	} 
	      		return 1;
	      	}
	      	else
	      	{
	      		Log.v(this.getClass().getName(),"No network connectivity. Please try later.");
	      		return 2;	      		
	      	}  	      
	      }
	      protected void onPostExecute(Integer result) {
	    	// The dialog is dismissed before any branch, so it closes on success and on both
	    	// failure codes.
	    	progressDialog.dismiss();
	    	super.onPostExecute(result);
	  		if(result == 1)
	  		{
	  			// Runs on the UI thread, where DisplayData may build views from the document
	  			// stored by doInBackground.
	  			DisplayData();
	  		}
	  		else
	  		{            				
	  			if(result == 0)
	  			{Toast.makeText(OldWeb.this, "Cannot retrieve Top 10 Data.\n\nPlease try later.", Toast.LENGTH_LONG).show();
	  			// Both failure paths show a long toast and close the activity, since there is no
	  			// list to display.
	  			finish();
	  			}
	  			else
	  			{
	  			Toast.makeText(OldWeb.this, "No network connectivity.\n\nCannot connect to Top 10 Data.", Toast.LENGTH_LONG).show();
	  			finish();
	  			}
	  		}
	      }
	  }    
}
