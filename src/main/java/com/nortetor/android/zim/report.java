package com.nortetor.android.zim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.dorletra.android.zim.R;

/**
 * Screen for reporting a problem with one clip: the user ticks "bad sound", "wrong text" or both,
 * and can type a corrected name, and the choice is posted as a form.
 */
public class report extends Activity implements View.OnClickListener {

    private Button btn;
    private EditText value;
    private TextView current;
    private TextView question;
    private ProgressBar pb;
    private CheckBox cbbad;
    private CheckBox cbtext;

    /**
     * Read from the "ClipName" intent extra in onCreate and sent as the "clipname" form field, so
     * it must be set before any post starts.
     */
    public String clipname;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report);
		
		value= (EditText) findViewById(R.id.editText1);
		current = (TextView) findViewById(R.id.textViewClip);
		question = (TextView) findViewById(R.id.tvQuestion);
		btn= (Button) findViewById(R.id.button1);
		pb= (ProgressBar) findViewById(R.id.progressBar1);
		cbbad = (CheckBox) findViewById(R.id.cbBad);
		cbtext = (CheckBox) findViewById(R.id.cbText);
		
		// The progress bar is shown only while a post is running, from the click until
		// onPostExecute.
		pb.setVisibility(View.GONE);

		btn.setOnClickListener(this);
		
		Intent i= getIntent();
		clipname= i.getStringExtra("ClipName");
		
		current.setText("\"" + clipname + "\"");
		// Grey out the send button until a checkbox is selected
		btn.getBackground().setColorFilter(Color.DKGRAY, Mode.MULTIPLY);
		// Sending starts disabled; onCheckboxClicked enables it once at least one box is ticked.
		btn.setEnabled(false);
		// The name field and its question start hidden, because "wrong text" starts unticked.
		question.setVisibility(TextView.INVISIBLE);
		value.setVisibility(TextView.INVISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// there should be no menu
		return true;
	}
	
    // Onclick method for checkboxes 
    public void onCheckboxClicked(View view) {
        // Show the text field only when the wrong text box is checked
    	if (cbtext.isChecked()) {
            question.setVisibility(TextView.VISIBLE);
            value.setVisibility(TextView.VISIBLE);
            
    	} else {
    		question.setVisibility(TextView.INVISIBLE);
            value.setVisibility(TextView.INVISIBLE);
    	}
    	
    	// disable button for selecting nothing and enabling for selecting more than nothing
    	if (!cbtext.isChecked() && !cbbad.isChecked()) {
    		btn.setEnabled(false);
    		btn.getBackground().setColorFilter(Color.DKGRAY, Mode.MULTIPLY);
    	} else {
    		btn.setEnabled(true);
    		btn.getBackground().setColorFilter(Color.GREEN, Mode.MULTIPLY);
    	}
    }
	
	@Override
	public void onClick(View v) {
		// An empty name is rejected only while the field is visible; a "bad sound" report with the
		// field hidden is sent with an empty "newname".
		if ((value.getText().toString().length()<1 ) && value.getVisibility()==TextView.VISIBLE) {
			Toast toast = Toast.makeText(this, "please enter something", Toast.LENGTH_LONG );
		    toast.show(); 
		}else{
			pb.setVisibility(View.VISIBLE);
			// Disabled while the post runs, so a second tap sends no second report.
			btn.setEnabled(false);
			// The text is read here on the UI thread and handed to the task, and the checkbox
			// states in its onPreExecute, also on the UI thread.
			new MyAsyncTask().execute(value.getText().toString());
		}
	}


	/**
	 * Only the side effect matters: the Double result is always null and no progress is ever
	 * published.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, Double>{

		private boolean bad, wrong;

		@Override
		protected void onPreExecute() {
			bad = cbbad.isChecked();
			wrong = cbtext.isChecked();
		}

		@Override
		protected Double doInBackground(String... params) {
			postData(params[0]);
			// Null is returned whether or not the post succeeded, so onPostExecute thanks the user
			// and closes the screen even after an error toast.
			return null;
		}

		@Override
		protected void onPostExecute(Double result){
			pb.setVisibility(View.GONE);
			Context context = getApplicationContext();

			Toast toast = Toast.makeText(context, "Thanks!", Toast.LENGTH_LONG );
		    toast.show();
		    // Finishing returns the user to the previous screen after every send attempt.
		    report.this.finish();
		}

		@Override
		protected void onProgressUpdate(Integer... progress){
			pb.setProgress(progress[0]);
		}

		public void postData(String valueIWantToSend) {
			// Create a new HttpClient and Post Header
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://reports.example/receiver.aspx"); // set your URL in here

			// Convert badsound and wrongtext from a boolean to a string
			String badtext = "FALSE";
			String wrongtext = "FALSE";
			if (bad) {
				 badtext = "TRUE";
			}
			if (wrong) {
				wrongtext = "TRUE";
			}
			
			try {
				
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);		
				nameValuePairs.add(new BasicNameValuePair("newname", valueIWantToSend.toString())); //Send value from value textfield
				nameValuePairs.add(new BasicNameValuePair("clipname",clipname)); // Send clip name
				nameValuePairs.add(new BasicNameValuePair("badsound",badtext.toString())); // Send if clip is bad
				nameValuePairs.add(new BasicNameValuePair("wrongtext",wrongtext.toString())); // Send if clip is wrong
				// The fields are form-URL-encoded as UTF-8, which escapes spaces and punctuation in
				// the clip name and the typed text.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

				// Execute HTTP Post Request
				httpclient.execute(httppost);

				Log.d("REPORT","HTTPPOST");  
			} catch (ClientProtocolException e) {
				showError(e.toString());
			} catch (IOException e) {
				showError(e.toString());
			} 
		}

		// Toasts must be shown on the UI thread
		private void showError(final String message) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Context context = getApplicationContext();
					Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG );
					toast.show();
				}
			});
		}
	}
}
