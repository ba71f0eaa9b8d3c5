/*
 * Fills the soundboard named "Zim3". The name goes to the Soundboard constructor, and addSample is
 * then called for 42 label and R.raw id pairs. Four entries with a one-space label and id 0 close
 * the list, as on the other boards, for 46 calls in all. Every instance builds the same list in
 * this order.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Zim3Soundboard extends Soundboard {
	public Zim3Soundboard(ZimSoundboard context) {
		super("Zim3");
		initialize();
	}
	
	/**
	 * Private and run only from the constructor, after super has returned. A new clip means one
	 * more addSample call placed before the four blank entries, so that it stays ahead of them.
	 */
	private void initialize() {
		this.addSample("It's been nice working with you", R.raw.niceworkz);
		this.addSample("Now is where the fun really starts", R.raw.nowfunz);
		this.addSample("I am you master and you will obey me", R.raw.obeymez);
		// The "#Ico" prefix is part of the label string, as on the other boards.
		this.addSample("#IcoOkay", R.raw.okz);
		this.addSample("Oh, just one more thing", R.raw.onemorez);

		this.addSample("That little worm pig weasel", R.raw.pigz);
		this.addSample("I've used more complicated devices", R.raw.playz);
		this.addSample("Prepare yourselves for destruction", R.raw.prparz);
		this.addSample("Quit messing around", R.raw.qutmesz);
		// Labels and ids are independent: the number inside a resource name such as r12bacongz
		// does not set the entry's position, which comes only from call order.
		this.addSample("Why was there bacon in the soap?", R.raw.r12bacongz);

		this.addSample("Quickly, ride the pig", R.raw.r13ridepigz);
		this.addSample("What does the G stand for?", R.raw.r17gstandgz);
		this.addSample("I just upgraded your guidance systems", R.raw.r22guidychippygz);
		this.addSample("How did you run out of fuel?", R.raw.r24fuelgz);
		this.addSample("#IcoObey the fist", R.raw.r26obeyfistz);

		this.addSample("I'll lay eggs in your stomach", R.raw.r27eggsz);
		this.addSample("Gnomes! Capture the squirrels", R.raw.r29gnomez);
		this.addSample("Stare deeply into", R.raw.r3starepostz);
		this.addSample("You can't escape by teleporter", R.raw.r32littstupz);
		this.addSample("A hunter destroyer machine", R.raw.r36whatisitg);

		this.addSample("More piggies Gir", R.raw.r37morpigz);
		this.addSample("Zim! Don't use the time machine", R.raw.r38zmnotez);
		this.addSample("Why would you tape that?", R.raw.r41whytapz);
		this.addSample("Do you realize what this means?", R.raw.r46realizegz);
		this.addSample("A dimension of pure dookie", R.raw.r48dookz);
		
		this.addSample("Prepare your bladder", R.raw.r49prepbladz);
		this.addSample("You speak craziness, earth boy!", R.raw.r51craz);
		this.addSample("You lie!", R.raw.r7uliez);
		this.addSample("Unleash the monkey", R.raw.releasemonkgizi);
		this.addSample("Release me!", R.raw.releaszim);

		this.addSample("I told you you would forever rue the day", R.raw.ruingz);
		this.addSample("Get away from me, sandwich boy", R.raw.sandwz);
		this.addSample("Santa song", R.raw.santasong);
		this.addSample("I don't think you understand how serious", R.raw.seriz);
		this.addSample("I don't think I'll be requiring your services", R.raw.servsoldz);
		
		this.addSample("The ship is mine", R.raw.shipmnz);
		this.addSample("Shut your noise", R.raw.shtnstuz);
		this.addSample("Well, I've much work to do", R.raw.signoffz);
		this.addSample("Sleep peacefully now", R.raw.sleepnowz);
		// "#Fan" marks the last three clips on this board, as it also does on Zim4; the tag is
		// only text inside the label.
		this.addSample("#FanUltra peepi", R.raw.dec29ultrapeepi);		
		
		this.addSample("#FanYour waffles have sickened me", R.raw.dec29your_waffles_have_sickened_me);
		this.addSample("#FanYou're making it up", R.raw.dec29youremakingitup);
		// The four blank entries pass 0, not an R.raw field, so they depend on no resource file.
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
