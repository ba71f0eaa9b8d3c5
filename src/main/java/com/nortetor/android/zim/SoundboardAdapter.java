/*
 * Turns each Sample of a Soundboard into a Button for a list or grid view. The constructor
 * prepares every sample through ZimSoundboard before any view is asked for. getView builds a new
 * button on every call and picks its look and click action from the resource id. Id 0 is an
 * invisible spacer, 1 opens Facebook, 2 opens the suggestion screen, and any other id is played.
 * Each button's tag is "name|resId", the format SaveClip.getfilenamefromtag splits apart.
 */
package com.nortetor.android.zim;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;

import org.dorletra.android.zim.R;

public class SoundboardAdapter extends BaseAdapter {

    final ZimSoundboard context;
    final Soundboard board;

    public SoundboardAdapter(ZimSoundboard context, Soundboard board) {
        this.context = context;
        this.board = board;
        prepare(board);
    }

    /**
     * Runs once, when the adapter is built, so later changes to the board's list are not prepared
     * here.
     */
    private void prepare(Soundboard board) {
        List<Sample> samples = board.getSamples();
        for (Sample sample : samples) {
            context.prepare(sample);
        }
    }

    @Override
    public int getCount() {
        return board.getSamples().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;	
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {


        	int initialbuttonheight = 63;
            final Sample sample = board.getSamples().get(position);
            
            // Converts the fixed height of 63 dp to pixels for this screen. For example, at a
            // density of 240 dpi (scale 1.5) it gives 94 pixels.
            int btnheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, initialbuttonheight, context.getResources().getDisplayMetrics());
            Log.d("DEBUG",sample.getName()+ "|" +sample.getResId());		
            
	        
	
	
            if (sample != null) {
                // Otherwise, create the button and its onClickListener
                Button btn = new Button(context);
    
                context.registerForContextMenu(btn);

                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMagic(15));
                
                btn.setHeight(btnheight);            
                
                btn.setText(sample.getName());
                
                // The context menu registered above can reach the sample only through this tag,
                // which encodes its name and resource id.
                btn.setTag(sample.getName()+ "|" +sample.getResId());

	            // Id 0 is a spacer, so its text and background are both made transparent and only
	            // its height shows.
	            if ((sample.getResId()) == 0) {                
	                btn.setTextColor(Color.TRANSPARENT);
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMagic(15));
	                btn.setBackgroundColor(Color.TRANSPARENT);
	                btn.setHeight(btnheight);  
	
	            } else if (sample.getResId() == 1 || sample.getResId() == 2) {
	
	                btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_block_border));
	                btn.setTextColor(Color.BLUE);   	
	                
	                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontMagic(15));
	                
	                btn.setHeight(btnheight);  
	                
	                btn.getBackground().setAlpha(165);  			
	
	            } else {
	
		        	btn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_block_border));
		        	btn.setHeight(btnheight);  
		        	btn.getBackground().setAlpha(165); 
	                btn.setTextColor(Color.BLACK);
	            }
	            
	            String btntext = btn.getText().toString();
	            
	            if (sample.getResId() == 0) {
	            	// do nothing
	            } else {
		            try {
			            // The four marker checks run in order on the updated text, so one earlier
			            // marker can be followed by a later one. For example, "#Rnd#IcoSing" loses
			            // both markers and gets the icon. Text shorter than four characters throws
			            // StringIndexOutOfBoundsException, which the generic catch logs, leaving
			            // the label as it is.
			            if (btntext.substring(0, 4).equals("#Zim")) {   		            	
			            	btntext = btntext.replace("#Zim", "");
			            	btn.setText(btntext);            		            	
			                Drawable myIcon = context.getResources().getDrawable(R.drawable.facebook_logo);
			                btn.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null, null);		                             
			            }     
			            if (btntext.substring(0, 4).equals("#Fan")) {   		            	
			            	btntext = btntext.replace("#Fan", "");
			            	btn.setText(btntext);            		            	
			                Drawable myIcon = context.getResources().getDrawable(R.drawable.fan);
			                btn.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null, null);		                             
			            }
			            if (btntext.substring(0, 4).equals("#Rnd")) {   		            	
			            	btntext = btntext.replace("#Rnd", "");
			            	btn.setText(btntext);
			            }  
			            if (btntext.substring(0, 4).equals("#Ico")) {   		            	
			            	btntext = btntext.replace("#Ico", "");
			            	btn.setText(btntext);            		            	
			                Drawable myIcon = context.getResources().getDrawable(R.drawable.zimbuttonicon);
			                btn.setCompoundDrawablesWithIntrinsicBounds(myIcon, null, null, null);		                             
			            }
		            } catch (NullPointerException e) {
		            	System.out.println("NullPointerException - was button text 4 chars?");  
		            } catch(Exception e) {
		            	System.out.println("Other Error - " + e.toString());  	
		            } 
		            
		            
		           
	            }
                
                btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Log.e(this.getClass().getCanonicalName(), "Sample: " + sample.getResId());
                        // The id is read at click time from the sample captured when the button
                        // was built.
                        if (sample.getResId() == 0) {
	                        // do nothing
	                    } else if (sample.getResId() == 2) {
	                        // suggest clip
	                        Intent i = new Intent(context, Suggested.class);
	                        i.putExtra("Title",  context.getResources().getString(R.string.suggest_title));
	                        i.putExtra("Text",  context.getResources().getString(R.string.suggestclips));
	                        context.startActivity(i);
	                    } else if (sample.getResId() == 1) {
	
	                        // Facebook clip
	                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
	                        
	    	                facebookIntent.setData(Uri.parse("fb://page/100000000000000"));
	
	    	                String appname = "FBApp";
	    	                
	                        final PackageManager packageManager = context.getPackageManager();
	                        // If no installed activity can handle the app link, the intent falls
	                        // back to the web page, and the analytics event records which of the
	                        // two was used.
	                        final List<ResolveInfo> list = packageManager.queryIntentActivities(facebookIntent, PackageManager.MATCH_DEFAULT_ONLY
	                                );
	                        if (list.size() <= 0) 
	                        {
	                        	//invalid,use web url
	                        	facebookIntent.setData(Uri.parse("http://m.facebook.com/ExampleSoundboardPage"));
	                        	appname = "Web";
	                        } 
	
	
	                        context.startActivity(facebookIntent);   
	        	    		
	        	    		HashMap<String, String> params = new HashMap<String, String>();
	        	    		params.put("Method", appname);          		
	        	    		FlurryAgent.onEvent("Facebook called", params);            
	    	    
	                    } else {
	                        context.play(sample);
	                    }
	                }
                });
    
                return btn;
            }          
        } catch (IndexOutOfBoundsException e) {
            Log.e(this.getClass().getCanonicalName(), "No sample at position " + position);
        }
        return null;
    }
    
    /**
     * getApplicationInfo throws NameNotFoundException when the package is not installed, which
     * results in false.
     */
    public boolean isFacebookInstalled() {
        boolean installed = false;

        try {
        	context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        	installed = false;   
        }
        return installed;
    }    
	    /**
	     * Adjusts a base font size to the screen width and density. In portrait, widths from 600
	     * to 999 at densities from 160 to 319 add 3, and widths from 480 to 599 at the same
	     * densities subtract 3. Any other portrait screen falls back to the base size, so 15 stays
	     * 15 at a width of 400. The display metrics are read twice, into two separate objects.
	     */
	    public int fontMagic(int fontsize) {
	
	        DisplayMetrics dm = new DisplayMetrics();
	        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
	        int dpiClassification = dm.densityDpi;
	        
	        int finalsize = 0;
	           
	          DisplayMetrics displaymetrics = new DisplayMetrics();
	          context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	          int height = displaymetrics.heightPixels;
	          int width = displaymetrics.widthPixels;
	          
	          // Orientation is inferred from the pixel sizes: taller than wide counts as portrait.
	          // A square screen takes the landscape branch.
	          if (height > width) {
	          
		          if ((width >= 600) && (dpiClassification >= 160) && (dpiClassification < 320) && width < 1000) {
		              finalsize = fontsize + 3;      
		          }     
		          if ((width >= 480) && (dpiClassification >= 160) && (dpiClassification < 320) && width < 600) {
		              finalsize = fontsize - 3;        
		          }
	          } else {
	        	  // For example, a landscape width of 1280 at 160 dpi gives 15 + 10 = 25. The
	        	  // second branch below then keeps 25, because the width is at least 800.
	        	  if ((width >= 600) && (width < 1000)) {
		        	  finalsize = fontsize + 5;   
		          } else if (width >= 1000) {		        	  
		        	  finalsize = fontsize + 10; 
		          } else {
		        	  
		        	  finalsize = fontsize ;
		          }
	        	  
	        	  // In landscape, the first branch scales the width-based size, for example 15 + 5
	        	  // = 20 becomes 16; the second keeps it, and the last two throw away the width bonus
	        	  // and return fontsize.
	        	  if ((dpiClassification >= 240) && (dpiClassification < 320) && width >= 600) {  
	        		  finalsize = (int)(finalsize * 0.8);        	   
		          } else if ((dpiClassification >= 160) && (dpiClassification < 320) && width >= 800) {
		        	  finalsize = finalsize + 0;  
		          } else if ((dpiClassification >= 320) && (width >= 720) && (width <= 1100)) {
		        	  finalsize = fontsize + 0;
		          } else {
		        	  finalsize = fontsize + 0;
		          }
	          }
	
	          // A result of 0 means no rule matched, so the base size is used. A base size of 3
	          // that a rule reduces by 3 also lands here and comes back as 3.
	          if (finalsize == 0) {
	        	  finalsize = fontsize;
	          }

	          Log.d("DEBUG","FontMagicDT, DPI:" + dpiClassification  + " w:" + width + " h:" + height + " in:" + fontsize + " out:" + finalsize);		  
	
	          return finalsize;
	
	    
	    }
}
