/*
 * Fills the soundboard named "Zim4". The name goes to the Soundboard constructor, then addSample
 * pairs 48 labels with R.raw ids and four one-space labels with id 0, 52 calls in all. It is the
 * longest list among these boards. Labels are passed exactly as written, with any "#Ico" or "#Fan"
 * tag kept inside the string.
 */
package com.nortetor.android.zim.board;

import com.nortetor.android.zim.Soundboard;
import com.nortetor.android.zim.ZimSoundboard;

import org.dorletra.android.zim.R;

public class Zim4Soundboard extends Soundboard {
	/**
	 * super("Zim4") completes before initialize runs, so the base class is built before any sample
	 * is added.
	 */
	public Zim4Soundboard(ZimSoundboard context) {
		super("Zim4");
		initialize();
	}
	
	private void initialize() {
		this.addSample("Sleeping?", R.raw.sleepz);
		this.addSample("I guess I'm just not smart enough", R.raw.smartenoz);
		this.addSample("Something is broken", R.raw.sombrknz);
		this.addSample("I have much to do", R.raw.somuchz);
		this.addSample("This is so not right", R.raw.sonotz);
		
		this.addSample("Squidman! Assist me!", R.raw.squidmanz);
		// This board tags two labels with "#Ico", here and at "#IcoSuccess!", and the tag stays in
		// the string passed to addSample.
		this.addSample("#IcoStay starting", R.raw.startnz);		
		this.addSample("Ok, I've had my fill of these horrible", R.raw.stnkpeoz);
		this.addSample("Stop being jolly", R.raw.stopjollyz);
		this.addSample("Stupid human propaganda", R.raw.stpdprpz);
		
		this.addSample("Stupid humans", R.raw.stphmnz);
		this.addSample("Stupid stinking humans", R.raw.stpstnhumz);
		this.addSample("Your legs are stupid", R.raw.stupidlegz);
		this.addSample("#IcoSuccess!", R.raw.successz);
		this.addSample("My evil mission was a success", R.raw.succmissgz);
		
		this.addSample("The superior being I so am", R.raw.superiorz);
		this.addSample("Jumping chilli beans", R.raw.swtjmpnchz);
		this.addSample("Takes a little while, doesn't it?", R.raw.takez);
		this.addSample("Now, to unleash screaming temporal doom", R.raw.tempdmz);
		this.addSample("Hey that's neat", R.raw.thatsneatz);
		
		this.addSample("Oh that's stupid", R.raw.thatstupidz);
		this.addSample("Oh, yes, that", R.raw.thatz);
		this.addSample("Excellent timing", R.raw.timedownz);
		this.addSample("Truly I am amazing", R.raw.truamaz);
		this.addSample("Er, OK", R.raw.uhokz);
		
		// Gir2 adds this same resource, R.raw.uhyeahz, as "Uh yeah", so both boards share one file
		// under different labels.
		this.addSample("Oh yeah", R.raw.uhyeahz);
		this.addSample("My victory begins now!", R.raw.victorybeginz);
		this.addSample("What is that? A warning?", R.raw.warningz);
		this.addSample("Weenie Schmeenie!", R.raw.weeniez);
		this.addSample("Hey! What are you?", R.raw.whatareuz);
		
		this.addSample("Gir, what did you do?", R.raw.whatdidz);
		this.addSample("Yeah sure, whatever", R.raw.whatevrz);
		this.addSample("What? Oh", R.raw.whatoz);
		this.addSample("What's the matter with this thing?", R.raw.whatsathingz);
		this.addSample("Who are you?", R.raw.whothiz);
		
		this.addSample("What am I going to do?", R.raw.whtgndoz);
		this.addSample("Why must it be", R.raw.whyz);
		this.addSample("We have a winner", R.raw.winrz);
		this.addSample("Great, now I have to wipe his brain", R.raw.wipez);
		this.addSample("Wohh!", R.raw.wohz);
		
		this.addSample("I worried for nothing", R.raw.worrynotz);
		this.addSample("You're a worse pilot than I am", R.raw.worsez);
		this.addSample("Wow!", R.raw.wowz);
		this.addSample("No Gir, that's bad", R.raw.yaybadgz);
		this.addSample("What is this? Who are you?", R.raw.zimpoopd);
		
		// The three "#Fan" clips sit at the end of the real entries, so new clips go here, before
		// the blank entries.
		this.addSample("#FanProcessing... processing", R.raw.dec29processing);		
		this.addSample("#FanMy squeedily spooch!", R.raw.dec29squeedilyspooch);
		this.addSample("#FanThere's waffle in 'em", R.raw.dec29theres_waffle_in_em);
		// Every board in this package ends with four entries like these, each with a single-space
		// label and id 0.
		this.addSample(" ", 0);
		this.addSample(" ", 0);
		
		this.addSample(" ", 0);
		this.addSample(" ", 0);
	}
}
