package com.nortetor.android.zim;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import org.dorletra.android.zim.R;

/**
 * Shows the "Title" and "Text" it is started with; the Suggest button opens it.
 */
public class Suggested extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggested);
        // getStringExtra yields null when the starter leaves out the extra, so title and text may
        // both be set from null.
        setTitle(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("Text"));
    }
}
