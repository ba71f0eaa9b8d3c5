/*
 * Fills the soundboard named "Gir1". The name goes to the Soundboard constructor, then a fixed run
 * of addSample calls pairs each label with a raw resource id. Every instance gets the same entries
 * in the same call order. Each label is passed exactly as written, with any tag prefix and
 * trailing space included.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Gir1Soundboard extends Soundboard {
	/**
	 * super finishes before initialize runs, so the base-class state exists by the time the first
	 * addSample call arrives.
	 */
	public Gir1Soundboard(ZimSoundboard context) {
		super("Gir1");
		initialize();
	}

	private void initialize() {
		this.addSample("Awww, man", R.raw.awmang);
		this.addSample("Bye baby", R.raw.bybabyg);
		this.addSample("Because it's cool", R.raw.coolhmg);
		this.addSample("Doody Doo", R.raw.doodydog);
		// Gir2 uses this same label with a different resource, r6doomsong2, so labels are not
		// unique across boards.
		this.addSample("I'm gonna sing the doom song now", R.raw.doomsongsh);

		this.addSample("Don't be sad master", R.raw.feelbetg);
		this.addSample("I'm running", R.raw.girunng);
		this.addSample("Somebody needs a hug", R.raw.grhug);
		this.addSample("Reporting for duty", R.raw.grrrepg);
		this.addSample("Ahhh, he's cute", R.raw.hescuteg);

		this.addSample("Hi baby", R.raw.hibabyg);
		// The trailing space is part of the label, so this entry's text is "Hi! " rather than
		// "Hi!".
		this.addSample("Hi! ", R.raw.higrr);		
		this.addSample("Hooray for earth!", R.raw.hraerthg);
		this.addSample("You are an intruder", R.raw.intrudrgr);
		this.addSample("Where did the last piggie go?", R.raw.lastpig);

		this.addSample("I like you", R.raw.likug);
		this.addSample("I love this show", R.raw.loveshowg);
		this.addSample("I love you", R.raw.lveug);
		this.addSample("I miss his cupcake", R.raw.mscupckg);
		this.addSample("Never happened", R.raw.nevrg);

		this.addSample("Not my pass", R.raw.nomypasgr);
		this.addSample("I made myself", R.raw.r1madeg);
		this.addSample("Not my biscuits", R.raw.r11biscuitsg);
		this.addSample("Do a little dance", R.raw.r14doalittg);
		this.addSample("I love-ed you piggie", R.raw.r15piggiesg);

		this.addSample("I saw a squirrel", R.raw.r18squirrelg);
		this.addSample("I'm naked", R.raw.r19nakedg);
		this.addSample("I'm dancing like a monkey", R.raw.r2dancing);
		this.addSample("Aw, my bees", R.raw.r20awbeesg);
		this.addSample("He likes me", R.raw.r21likesmeg);

		this.addSample("Maker for the cupcake", R.raw.r23makermg);
		this.addSample("I'm scared too", R.raw.r28scaredg);
		this.addSample("Doo Doo ", R.raw.r33goupg);
		this.addSample("Giant burrito too", R.raw.r35burittog);
		this.addSample("I wanna be a mongoose", R.raw.r39mongoog);

		this.addSample("Can I be a mongoose?", R.raw.r40mongdog);
		// The "#Fan" prefix is inside the label string, and only the last three clips of this list
		// carry it.
		this.addSample("#FanI was a chubby lady", R.raw.girchubbylady);
		this.addSample("#FanI was the turkey all along", R.raw.iwastheturkeyallalong);
		this.addSample("#FanHi, floor", R.raw.jan29gir_hi_floor);
		// Four entries with a single-space label and id 0 follow 39 real clips, giving 43 entries
		// in all.
		this.addSample(" ", 0);

		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
