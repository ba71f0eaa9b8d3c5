/*
 * Fills the soundboard named "Zim2". The name goes to the Soundboard constructor, then addSample
 * is called with one label and one R.raw id per clip. Labels may open with a tag such as "#Ico" or
 * "#Fan", which stays inside the string passed in. Call order is the only ordering the list has,
 * and nothing here sorts or removes duplicates.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Zim2Soundboard extends Soundboard {
	/**
	 * initialize runs after super("Zim2") has returned, so addSample always works on a constructed
	 * base object.
	 */
	public Zim2Soundboard(ZimSoundboard context) {
		super("Zim2");
		initialize();
	}

	private void initialize() {
		this.addSample("Gir!", R.raw.grrz);
		this.addSample("Your world might be in very great danger", R.raw.grtdngrz);
		this.addSample("Ha Ha Ha Ha Ha!", R.raw.haaz);
		this.addSample("You heard wrong", R.raw.heardwrz);
		this.addSample("Get off my head, Gir", R.raw.hedgirz);

		this.addSample("Hehh", R.raw.hehz);
		this.addSample("#IcoHelp? You?", R.raw.helpuz);
		this.addSample("How much have we earned?", R.raw.howmuchz);
		this.addSample("I am Zim!", R.raw.iamz);
		this.addSample("Idiotic Humans!", R.raw.idiohumz);

		this.addSample("An intruder", R.raw.intrudz);
		this.addSample("Ruined, ruined", R.raw.irkenruinz);
		this.addSample("Another win for the Irken army", R.raw.irknarmz);
		this.addSample("Do not invoke the wrath of the Irken elite!", R.raw.irknelitez);
		this.addSample("It's all jiggly", R.raw.jigglyz);

		// R.raw fields are generated from the file names under res/raw, so renaming a file breaks
		// a reference such as this one at compile time.
		this.addSample("A job well done", R.raw.jobwldn);
		this.addSample("Is this some kind of a joke?", R.raw.jokez);
		this.addSample("All this horrible jolliness is getting to me", R.raw.jollinessz);
		this.addSample("I knew it!", R.raw.knewz);
		this.addSample("#IcoZim laugh", R.raw.laughz);

		this.addSample("Just follow my lead", R.raw.leedz);
		this.addSample("Let go of me", R.raw.letgoz);
		this.addSample("Clean lemony fresh victory is mine", R.raw.lmnfrshz);
		this.addSample("Why are these controls locked anyway?", R.raw.lockedz);
		this.addSample("This is taking too long", R.raw.longz);

		this.addSample("It's losing control", R.raw.losingz);
		this.addSample("Now prepare your brain", R.raw.loveadvz);
		this.addSample("Make silence now", R.raw.makesilenz);
		this.addSample("Prepare to meet your horrible doom", R.raw.meetdoomz);
		// The … here is the single character U+2026, so the file must be read with an encoding
		// that keeps it.
		this.addSample("Merry Christmas. Ho Ho Ho Ho…", R.raw.merryhoz);


		this.addSample("I have a mighty need", R.raw.jan29zim_mighty_need);
		this.addSample("Mission accomplished", R.raw.missacz);
		this.addSample("What are you watching?", R.raw.monkeygz);
		this.addSample("I leave you to your moosy fate", R.raw.moosyfatezg);
		this.addSample("That should be neat", R.raw.neatz);
				
		this.addSample("#FanPork cow", R.raw.porkcow);
		// Zim1 has "My business is done" with resource donbiz, while this tagged entry points at a
		// different file.
		this.addSample("#FanMy business is done!", R.raw.jan29zim_my_business_is_done);
		this.addSample("#FanStay away from the power amplifier", R.raw.jan29zim_stay_away_from_the_power_amplifier);
		this.addSample("#FanThe pants command me", R.raw.jan29zim_the_pants_command_me);
		// Four entries with a single-space label and id 0 follow 39 real clips, giving 43 entries
		// in all.
		this.addSample(" ", 0);
		
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
