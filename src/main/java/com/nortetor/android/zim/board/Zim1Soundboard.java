/*
 * Fills the soundboard named "Zim1". The name goes to the Soundboard constructor, and each
 * addSample call then adds one label with an integer id. Unlike the other boards, its first two
 * entries pass the literals 1 and 2 as ids instead of R.raw fields, and 37 entries with R.raw ids
 * follow. Four entries with a one-space label and id 0 close the list, for 43 calls in all.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Zim1Soundboard extends Soundboard {
	public Zim1Soundboard(ZimSoundboard context) {
		super("Zim1");
		initialize();
	}
	
	private void initialize() {
		// The ids 1 and 2 are integer literals, not R.raw fields, so renaming or removing resource
		// files never changes them. The "#Zim" prefix is part of the label string.
		this.addSample("#ZimVisit us on Facebook", 1);
		this.addSample("Suggest new clips...", 2);
		this.addSample("Merry Platapus", R.raw.gmerryplatz);
		
		this.addSample("Why am I so amazing?", R.raw.amazingz);
		this.addSample("Back to work, all of you", R.raw.backworkz);
		this.addSample("I knew this was a bad idea", R.raw.badideaz);
		this.addSample("That's better", R.raw.betterguez);
		this.addSample("#IcoBig deal", R.raw.bigdealz);
		
		this.addSample("Wait a minute", R.raw.brainzg);
		this.addSample("Have you the brain worms?", R.raw.brnwrmsz);
		this.addSample("Little robot voice broken", R.raw.brokemonkgizi);
		this.addSample("Broken", R.raw.broknz);
		this.addSample("#IcoYes Yes Yes!", R.raw.bymysidez);
		
		this.addSample("Oh C'mon", R.raw.cmonz);
		this.addSample("I'm a master of comedy", R.raw.comedyz);
		// The label ends in the character … (U+2026), not three dots, unlike "Suggest new
		// clips..." above.
		this.addSample("Computer…", R.raw.comweaz);
		this.addSample("Curse you snacks", R.raw.cursnackz);
		this.addSample("Curse you ", R.raw.cursuz);
		
		this.addSample("I'm an unstoppable death machine", R.raw.deathmaz);
		this.addSample("I have a good feeling about this lead", R.raw.destdelicz);
		this.addSample("Destruction is nice", R.raw.destructz);
		this.addSample("Computer, run a diagnostic", R.raw.diagcrz);
		this.addSample("I hate them, and I hope they die", R.raw.dieyez);

		this.addSample("Yes, but this is different", R.raw.diffz);
		// Zim2 adds "#FanMy business is done!" with a different resource,
		// jan29zim_my_business_is_done, so the near-identical labels point at separate files.
		this.addSample("My business is done", R.raw.donbiz);
		this.addSample("Good question, but I don't care", R.raw.dontcarez);
		this.addSample("I don't know what you're talking about", R.raw.dontknowz);
		this.addSample("Don't touch anything", R.raw.dontouchz);
		
		this.addSample("#IcoI can do that", R.raw.dothatz);
		this.addSample("Now, down to business", R.raw.dwntobiz);
		this.addSample("Yes Yes, that's fascinating", R.raw.fasciz);
		this.addSample("I've let my fears get the best of me", R.raw.fearsz);
		this.addSample("Now, to my filthy evil ideas", R.raw.filthyevz);

		this.addSample("Fools!", R.raw.foolsz);
		this.addSample("Get out of here", R.raw.gangstz);
		this.addSample("#FanPustulio's little hand", R.raw.letyouholdpustulioslittlehand);
		this.addSample("#FanLook Mama he's gonna 'splode", R.raw.lookmamahegonnasplode2);
		this.addSample("#FanIt's not stupid,  it's advanced", R.raw.jan29tallest_its_not_stupid_its_advanced);

		this.addSample("#FanA room with a moose", R.raw.zim_room_with_a_moose);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
