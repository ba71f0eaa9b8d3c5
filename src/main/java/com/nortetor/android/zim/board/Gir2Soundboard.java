/*
 * Fills the soundboard named "Gir2" in the same way as the other boards. The name goes to the
 * Soundboard constructor, then addSample is called once per entry with a label and a resource id.
 * The list holds 41 clips followed by four entries whose label is one space and whose id is 0, 45
 * calls in all, always in this order.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Gir2Soundboard extends Soundboard {
	public Gir2Soundboard(ZimSoundboard context) {
		super("Gir2");
		initialize();
	}

	/**
	 * Private and called only from the constructor, after super has run, so reordering these calls
	 * reorders what Soundboard receives.
	 */
	private void initialize() {
		this.addSample("I'm gonna roll around the floor", R.raw.r42rollaroundg);
		this.addSample("Gir beatbox", R.raw.r47girap);
		this.addSample("Gir laugh", R.raw.r52girgig);
		this.addSample("Where's my moose?", R.raw.r53wheremoog);
		this.addSample("Gir singing", R.raw.r54elevmusg);

		this.addSample("Must obey the taco man", R.raw.r57obeytag);
		this.addSample("Taco!", R.raw.r58tacosg);
		this.addSample("Gimme a large classic", R.raw.r59lgclaspog);
		this.addSample("I'm gonna sing the doom song now", R.raw.r6doomsong2);
		this.addSample("I love the little tacos", R.raw.r60lovtacgog);
		
		this.addSample("I need tacos", R.raw.r61needtacg);
		this.addSample("Where's my mouth?", R.raw.r63whermog);
		this.addSample("Okey dokey", R.raw.r64okedokeg);
		this.addSample("Gir scream", R.raw.r65scrmtoig);
		this.addSample("I need stuff", R.raw.r72needstg);
		
		this.addSample("Wanut", R.raw.r75wanutg);
		this.addSample("I can hear rats", R.raw.r8ratg);
		this.addSample("Hello", R.raw.r81hellog);
		this.addSample("Babies", R.raw.r83babieg);
		this.addSample("Taco taco taco", R.raw.r84tacog);
		
		this.addSample("Leprechaun", R.raw.r87leprechg);
		this.addSample("I can't take it", R.raw.r89girconfg);
		this.addSample("Nothing", R.raw.r92nothg);
		this.addSample("Meow", R.raw.r93meowg);
		this.addSample("I got chocolate bubble gum", R.raw.r94chocbubg);
		
		// The label ends in the single character … (U+2026), not three dots, so the source must be
		// compiled with an encoding that keeps it.
		this.addSample("Oh yeah…", R.raw.r95ohyeag);
		this.addSample("Say please", R.raw.sayplsg);
		this.addSample("Greetings, children of earth", R.raw.skang);
		this.addSample("Thank you", R.raw.thnkug);
		// Zim4 passes this same resource, R.raw.uhyeahz, under the label "Oh yeah", so one file
		// appears on two boards with different text.
		this.addSample("Uh yeah", R.raw.uhyeahz);

		this.addSample("I understand", R.raw.undrg);
		this.addSample("Why?", R.raw.whyg);
		this.addSample("Woo do ", R.raw.woodothtg);
		this.addSample("I wanted to explode", R.raw.xplodegr);
		this.addSample("Yay! We're doomed!", R.raw.yaydoomg);

		this.addSample("Yes!", R.raw.yesg);
		this.addSample("Yes, my master", R.raw.ysmastg);
		this.addSample("Yes. Wait a minute… No.", R.raw.ysnog);
		this.addSample("#FanYou gonna make biscuits?", R.raw.makebiscuits2);
		this.addSample("#FanI'm running, I'm running", R.raw.jan29gir_im_running_im_running);


		this.addSample("#FanIt's got chicken legs", R.raw.jan29gir_its_got_chicken_legs);

		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
