/*
 * Copies a sound clip, either a raw resource or a file already downloaded to external storage,
 * into a folder on external storage, and then either registers it with the media store and offers
 * to make it the default tone, or hands it to other apps through a share chooser. The same entry
 * point also handles deletion when the type string equals the deleteclip resource. The type string
 * picks the mode, and saveas stores it in clipType. The file it saved or chose to delete is kept
 * in fields too, because the dialog listeners run after saveas has returned.
 */
package com.nortetor.android.zim;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.dorletra.android.zim.R;

public class SaveClip {


	/**
	 * The mode string from the last saveas call. The Yes listener passes it to setDefaultTone
	 * after saveas has returned.
	 */
	String clipType;
	String deleteClip;
	/**
	 * The media store row inserted by the last save. It is a field because the Yes listener reads
	 * it only after the dialog is answered.
	 */
	Uri newUri;	

	final int MENU_RINGTONE = 0;
	final int MENU_NOTIFICATION = 1;
	String LAST_FILE = "#";
	int LAST_FILE_ID = 0;


	boolean boolsetdefault = false;
	private Context parent = null;
	
	public SaveClip(Context _parent) {
		parent = _parent;
	}	

	/**
	 * toCopy is 0 for a resource that was not found, 3 for a clip downloaded to the save folder,
	 * or else a raw resource id. path is relative to the external storage root. Returns true only
	 * when a tone dialog or share chooser was shown. Deletion and every failure return false.
	 */
	public boolean saveas(int toCopy, String toName, String path, String type) {

		// From here on, path is absolute, and every file built below is path plus a file name.
		path = Environment.getExternalStorageDirectory().toString()+path;

		Log.v(getClass().getName(), "path: "+path);

		clipType = type;

		// "#" is the placeholder name used when no sound has been played yet. It is the same value
		// LAST_FILE starts with.
		if (toName == "#") {
			Toast.makeText(this.parent,"Cannot save - no sounds played yet.", 
					Toast.LENGTH_SHORT).show();	
			return (false);
		} else if (toCopy == 0) {
			Toast.makeText(this.parent,"Cannot save - resource not found.", 
					Toast.LENGTH_SHORT).show();	

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Name", DisplayName(toName));          		
			FlurryAgent.onEvent("Save aborted - resource not found", params);            
			return (false);
		} else {
			InputStream fIn;
			// The downloaded file is found by the file part of the tag, not by its display name. A
			// missing file ends the call here, before any delete or save is tried.
			if (toCopy == 3) {
				try {
					fIn = new BufferedInputStream(new FileInputStream(Environment.getExternalStorageDirectory() + parent.getResources().getString(R.string.savefolder) + getfilenamefromtag(toName)));
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(this.parent,"\"" + DisplayName(toName) + "\" not downloaded yet" + ", \n" + "\n" + "or SD card not mounted." , 
							Toast.LENGTH_LONG).show();

					return (false);
				}
				
				
			} else {
				fIn = parent.getResources().openRawResource(toCopy);
			}             
			// The stream is opened before this check, so delete mode only goes on once the source
			// clip could be opened. The stream is closed straight away because nothing is read
			// from it.
			if (clipType.equals(parent.getResources().getString(R.string.deleteclip))) {
				try {
					fIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				deleteClip(path + getfilenamefromtag(toName) , DisplayName(toName));
				return (false);
			} else {
				byte[] buffer;

				// The buffer is sized from available() and filled by a single read() call, so the
				// whole clip is held in memory before it is written.
				try {
					int size = fIn.available();
					buffer = new byte[size];
					fIn.read(buffer);
					fIn.close();
				} catch (IOException e) {
					Toast.makeText(this.parent,"IO Error: Cannot save " + DisplayName(toName) + ".", 
							Toast.LENGTH_SHORT).show();

					return (false);
				}
				String filename;

				// Saved clips are named prefix~DisplayName.ogg. For example, the display name
				// "Boom.ogg" gives "prefix~Boom.ogg.ogg", which the next line collapses to
				// "prefix~Boom.ogg".
				if (!clipType.equals(parent.getResources().getString(R.string.shareclip))) {
					filename = parent.getResources().getString(R.string.fileprefix) + "~" + DisplayName(toName) + ".ogg";
					filename = filename.replace(".ogg.ogg", ".ogg");
				} else {
					// Every share writes to the same fixed name, so each share overwrites the file
					// from the share before it.
					filename = parent.getResources().getString(R.string.fileprefix) + "~" + "Share_Clip" + ".ogg";
				}

				// mkdirs creates any missing parent folders. The second exists() check catches the
				// case where creating them failed, for example when no card is mounted.
				if (new File(path).exists() == false) {                  
					new File(path).mkdirs();

					if (new File(path).exists() == false) {
						Toast.makeText(this.parent,"Cannot save \"" + DisplayName(toName) + "\" to SD card.\n\nEnsure SD card is mounted.",
								Toast.LENGTH_SHORT).show();
						return (false);
					}
				}

				Log.v(getClass().getName(), "path + filename: "+path + "|" + filename);
				try (FileOutputStream save = new FileOutputStream(path + filename)) {
					save.write(buffer);
					save.flush();
					save.close();
				} catch (FileNotFoundException e) {
					Toast.makeText(this.parent,"FNF Error: Cannot save " + DisplayName(toName) + " as " + path + ".", 
							Toast.LENGTH_SHORT).show();                                   

					return (false);
				} catch (IOException e) {
					Toast.makeText(this.parent,"IOE2 Error: Cannot save " + DisplayName(toName) + " as " + path + ".", 
							Toast.LENGTH_SHORT).show();

					return (false);
				}	

				// This analytics event fires for share mode as well as for tone saves, because it
				// comes before the two modes split.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Tone", DisplayName(toName));  
				params.put("Location", type);          		
				FlurryAgent.onEvent("Ringtone saved", params);            


				if (!clipType.equals(parent.getResources().getString(R.string.shareclip))) {


					// The scan broadcast asks the platform to index the new file. The rows below
					// also write it to the media store directly, so the Uri is available at once.
					parent.sendBroadcast (new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
							Uri.parse ("file://" + path + filename)));


					File k = new File(path,filename);
					ContentValues values = new ContentValues();

					values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
					Log.v(getClass().getName(), "k.getAbsolutePath: " + k.getAbsolutePath() + ")");
					values.put(MediaStore.MediaColumns.TITLE, filename);
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");

					values.put(MediaStore.Audio.Media.ARTIST, parent.getResources().getString(R.string.fileprefix) + "~");

					values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					values.put(MediaStore.Audio.Media.IS_ALARM, true);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);



					Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

					// Any existing row for the same path is removed first. Without this, saving
					// the same clip again would leave duplicate media entries.
					parent.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { k.getAbsolutePath() });


					newUri = parent.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath()), values);

					// This turns the menu label into dialog wording, for example "Save as a
					// Ringtone" becomes "as the default Ringtone". A label without either prefix
					// is shown unchanged.
					type = type.replace("Save as a " , "as the default ");        		
					type = type.replace("Save as an " , "as the default ");        			  

					AlertDialog.Builder alertbox = new AlertDialog.Builder(parent);

					alertbox.setMessage(parent.getResources().getString(R.string.setasdefault) + DisplayName(toName) + "' " + type + "?");

					alertbox.setPositiveButton(parent.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

						// do something when the button is clicked
						public void onClick(DialogInterface arg0, int arg1) {
							// This uses the fields rather than locals, so a later saveas call made
							// before the user answers would change which clip and type get
							// applied.
							setDefaultTone(newUri, clipType);

						}
					});

					alertbox.setNegativeButton(parent.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

						// do something when the button is clicked
						public void onClick(DialogInterface arg0, int arg1) {

							Toast.makeText(parent,parent.getResources().getString(R.string.noselected), 
									Toast.LENGTH_SHORT).show();  
						}
					});

					alertbox.show();

					// This returns as soon as the dialog is shown. Whether the tone becomes the
					// default is decided later, in the listeners.
					return (true);

				} else {
					// Intent to share to other applications.

					FlurryAgent.onEvent("Share clip selected");

					Intent intent2 = new Intent(Intent.ACTION_SEND);
					intent2.putExtra(android.content.Intent.EXTRA_SUBJECT,  new String (parent.getResources().getString(R.string.sharesubject)));
					intent2.setType("audio/ogg");

					intent2.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path + filename));

					Version obtainversion = new Version(parent);

					String versionnumber = obtainversion.revisionNumber();

					String thisapp = "";

					// The revision number chooses which store link goes into the share text. "4"
					// and "3" map to their own links, and any other value falls back to the Google
					// Play link.
					if (versionnumber.equals("4")) {
						thisapp = parent.getResources().getString(R.string.amazon_appstore_app_uri);
					} else if (versionnumber.equals("3")) {
						thisapp = parent.getResources().getString(R.string.slideme_app_uri);
					} else {
						thisapp = parent.getResources().getString(R.string.google_play_app_uri);
					}

					// countRaw() already returns one less than the number of raw fields, so the
					// count in the text is two less than that number. For example, 50 fields give
					// 49 from countRaw and 48 in the text.
					intent2.putExtra(Intent.EXTRA_TEXT,new String(parent.getResources().getString(R.string.clipprefix) + " " + (countRaw()-1) + " " + parent.getResources().getString(R.string.bodysuffix) + thisapp));

					parent.startActivity(Intent.createChooser(intent2, parent.getResources().getString(R.string.intent)));
					return (true);
				}
			}
		}
	}

	/**
	 * saveas is the absolute file path and todelete is the original tag, used only for display.
	 * Nothing is deleted until the user confirms in the dialog.
	 */
	private void deleteClip(String saveas, String todelete) {

		// The path is kept in a field so the Yes listener can read it after this method has
		// returned.
		deleteClip = saveas;

		boolean boolExists = new File(deleteClip).exists();

		if (!boolExists) {                   	      
			Toast.makeText(this.parent,"Cannot delete \"" + DisplayName(todelete) + "\" - file not found.", 
					Toast.LENGTH_SHORT).show();
		} else { 	

			AlertDialog.Builder alertbox = new AlertDialog.Builder(parent);
			alertbox.setMessage(parent.getResources().getString(R.string.confirmdelete) + "\n\n" + "\"" + DisplayName(todelete) + "\" ?");

			alertbox.setPositiveButton(parent.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

				// do something when the button is clicked
				public void onClick(DialogInterface arg0, int arg1) {

					// The file is checked again at click time. If it has disappeared since the
					// dialog opened, no toast is shown.
					File myFile = new File(deleteClip);
					if (myFile.exists()) {
						myFile.delete();
						Toast.makeText(parent,parent.getResources().getString(R.string.clipdeleted), 
								Toast.LENGTH_SHORT).show();  
					}	

				}
			});

			alertbox.setNegativeButton(parent.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

				// do something when the button is clicked
				public void onClick(DialogInterface arg0, int arg1) {

					Toast.makeText(parent,parent.getResources().getString(R.string.noselected), 
							Toast.LENGTH_SHORT).show();  
				}
			});


			alertbox.show();
		}
	}

	/**
	 * Turns a tag into a label. It removes up to two leading four-character "#" markers, strips
	 * apostrophes and question marks, and keeps only the part before "¬". For example,
	 * "#Ico#RndHello¬hello.ogg" becomes "Hello". The input must not be empty, and any string
	 * starting with "#" must be at least four characters long, or substring throws.
	 */
	public String DisplayName(String filename) {
		if (filename.substring(0,1).equals("#")) {    	  
			String part = filename.substring(0,4);
			// replace removes every occurrence of the marker, not only the leading one.
			filename = filename.replace(part, "");	    
		}

		if (filename.substring(0,1).equals("#")) {    	  
			String part = filename.substring(0,4);
			filename = filename.replace(part, "");	    
		}

		filename = filename.replace("'", "");
		filename = filename.replace("?", "");

		if (filename.toLowerCase().contains("¬".toLowerCase())) {

			final String[] separated3 = TextUtils.split(filename, "¬");

			filename = separated3[0];
		}	          

		return filename.trim();
	}


	/**
	 * The loop leaves finalcount at fields.length - 1, or at 0 when R.raw has no fields. For
	 * example, 50 fields give 49.
	 */
	public int countRaw() {
		Field[] fields = R.raw.class.getFields();
		int finalcount = 0;

		int count = 0;
		for (; count < fields.length; ++count) { 
			finalcount = count;
		}   
		return finalcount;
	}                      


	/**
	 * Splits on a literal "|", because TextUtils.split treats its pattern as a regex. It then
	 * takes the name before the pipe, and if that contains "¬", returns the part after it. For
	 * example, "Hello¬hello.ogg|3" gives "hello.ogg". A name without "¬" is returned whole.
	 */
	public String getfilenamefromtag(String tagtext) {
		
		Log.v(getClass().getName(), "tagtext in:"+ tagtext);
		final String[] separated = TextUtils.split(tagtext, "\\|");  
		String returntext = separated[0];	  
		if (returntext.toLowerCase().contains("¬".toLowerCase())) {
			final String[] separated3 = TextUtils.split(returntext, "¬");	
			returntext = separated3[1];
		}
		Log.v(getClass().getName(), "tagtext out:"+ returntext);
		return returntext;
	}

	/**
	 * Compares clipType with the ringtone, alarm and notification strings, and sets the default
	 * for each one that matches. The "Set ..." toast is shown even when none of them match.
	 */
	public void setDefaultTone(Uri newUri, String clipType) {
		if (clipType.equals(parent.getResources().getString(R.string.ringtone))) {
			RingtoneManager.setActualDefaultRingtoneUri(this.parent, RingtoneManager.TYPE_RINGTONE, newUri);
		}
		if (clipType.equals(parent.getResources().getString(R.string.alarm))) {
			RingtoneManager.setActualDefaultRingtoneUri(this.parent, RingtoneManager.TYPE_ALARM, newUri);
		}
		if (clipType.equals(parent.getResources().getString(R.string.notification))) {
			RingtoneManager.setActualDefaultRingtoneUri(this.parent, RingtoneManager.TYPE_NOTIFICATION, newUri);
		}

		String type = clipType.replace("Save as a " , "as the default ");        		
		type = type.replace("Save as an " , "as the default ");        	

		Toast.makeText(parent,"Set " + type + ".", 
				Toast.LENGTH_SHORT).show(); 
	}	
}
