/*
 * Runs the per-frame drawing and touch handling for every game screen, choosing the branch from
 * M.GameScreen, and runs the train simulation during play. Draw is the frame step and onTouch the
 * input step. The Handle_* methods hit-test the touch in world units, store the button under the
 * finger in sel, and act on ACTION_UP; the matching Draw_* method reads sel to scale that button
 * to 1.1. changeScreen is the single place that switches screens: it resets visibility, the camera
 * and the font planes. setGameOver turns the challenge checks in Draw_Play into a result screen
 * and moves the challenge counters forward.
 */
package com.daltezo.game24.trainsimulatorencr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;

public class Group {
	/**
	 * sx, sy and the sz below are multiplied by ten and truncated to int before every
	 * update1Bitmap call; setting() changes them in steps of one.
	 */
	float	sx, sy;
	/**
	 * Hit tests run in order, so when boxes overlap the last match wins; in gameplay the value 3
	 * marks a pending door-button press until release.
	 */
	int		sel = 0;
	/**
	 * Becomes 1 when a station is placed while noTrack is 1, and 2 at the next recycle of the
	 * middle road piece; while it is 2 and mStatin is positive, sTannal rises as it does on track
	 * 2.
	 */
	int		vari= 0;
	/**
	 * Target speed set by the throttle touch and clamped to 0..MAXSPD of the current train;
	 * Draw_Play eases M.SPD toward it a little each frame.
	 */
	float MoveSPD = 0;

	HTTRenderer mGR;
	public Group(HTTRenderer aGR) {
		mGR = aGR;
	}
	/**
	 * Set by Handle from the screen region touched, read by setting(), and back to 0 on release.
	 */
	int _keyCode =0;
	
	float sz = 0;
	/**
	 * Frame count: the result screens wait 50 frames after setGameOver zeroes it, and gameplay
	 * uses multiples of 5, 50 and 500 for periodic work.
	 */
	int Counter = 0;
	/**
	 * Frames spent on loading screen 12; it is zeroed before that screen is entered so the full
	 * wait runs each time.
	 */
	int Counter2 = 0;
	int mSel = 0;
	/**
	 * Frames left during which Draw hides the whole renderer again; changeScreen sets it to 5.
	 */
	int reset = 0;
	void Draw() {
		Counter++;
		// For a few frames after a switch, anything the previous screen still had shown is hidden
		// again before this frame's screen code runs.
		if(reset > 0) {
			reset--;
			mGR.setVisible(false);
		}
		switch(M.GameScreen) {
		case 0:
			mGR.m2D_Logo.setVisible(true);
			// init runs from the fourth frame while mFont is still null, and that frame ends
			// there; once mFont is set the logo just waits.
			if(Counter > 3 && mGR.mFont == null) {
				mGR.init();
				System.out.println("Init");
				return;
			}
			// After about 100 frames the menu opens; Counter is zeroed so the next screen counts
			// from the start.
			if(Counter > 100) {
				changeScreen(1);
				Counter = 0;
			}
			break;
		case 1: Draw_Menu();	break;
		case 2: Draw_Play();	break;
		case 6: Draw_Vahicle();	break;
		case 4: Draw_Scene();	break;
		case 5: Draw_Exit();	break;
		case 11: Draw_Help();	break;
		// One result screen serves 3 and 8, and 10 as well; Draw_WinOver shows Resume instead of
		// Play only for 10.
		case 3:case 8:case 10: Draw_WinOver();break;
		case 9: Draw_Setting();	break;
		// Loading screen: the check runs before the increment, so 255/5 = 51 > 50 is first true on
		// the 256th frame, which then opens gameplay.
		case 12:
			mGR.mTex_CommonBg.setVisible(true);
			if(mGR.mTex_HomeAds != null) {
			mGR.mTex_HomeAds.setVisible(true);
			// The banner grows slightly while the finger rests on it (mSel 1).
			mGR.mTex_HomeAds.setScale(mSel==1?1.1f:1
					, mSel==1?0.51f:0.5f, 1);
			mGR.mTex_HomeAds.setPosition(0, 0, 0);
			}
			mGR.mTex_Loading.setVisible(true);
			mGR.mTex_Loading.setPosition(0, -7, 0);
			if(Counter2/5 > 50) {
				if(mGR.mTex_HomeAds != null) {
					mGR.mTex_HomeAds.setVisible(false);
				}
				mGR.mTex_Loading.setVisible(false);
				mGR.mTex_CommonBg.setVisible(false);
				changeScreen(2);
				Counter2 =0;
			}
			Counter2++;
			break;
		}
	}

	/**
	 * Only the current screen's handler sees the event; Handle then runs on every screen, and the
	 * result is always true.
	 */
	public boolean onTouch(MotionEvent event) {
		switch(M.GameScreen) {
		case 1: Handle_Menu(event);		break;
		case 2: Handle_GamePlay(event);	break;
		case 6: Handle_Vahicle(event); 	break;
		case 4: Handle_Scene(event); 	break;
		case 5: Handle_Exit(event);		break;
		case 11: Handle_Help(event);	break;
		case 3:case 8:case 10: Handle_WinOver(event); break;
		case 9: Handle_Setting(event);	break;
		case 12:
				mSel = 0;
				// Banner box centred on the origin, with half-extents 0.5 by 0.25 and a 0.05 touch
				// radius.
				if(CircRectsOverlap(0, 0, .5, .25, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05f)) {
					mSel = 1;
				}
				// The download opens only when the finger is lifted while still over the banner.
				if(event.getAction() == MotionEvent.ACTION_UP) {
					if(mSel == 1)
						Download(M.DOWNLOAD);
					mSel =0;
				}
			break;
		}
		
		Handle(event);
		
		return true;
	}

	void Draw_Exit() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));

	}

	/**
	 * The large banner area is tested first, so the three buttons at x = -0.7, 0 and 0.7 take
	 * priority where they overlap it; for example ii = 2 gives centre 0.7 and sel 3, which calls
	 * ExitAgent.
	 */
	void Handle_Exit(MotionEvent event) {
		sel = 0;
		if(CircRectsOverlap(0,0.2f, 1.1, 0.55, screen2worldX(event.getX()), screen2worldY(event.getY()),0.02)) {
			sel = 4;
		}
		for(int ii=0; ii<3; ii++) {
			if(CircRectsOverlap(-0.7+ii*0.7, -0.7, 0.2, 0.2, screen2worldX(event.getX()), screen2worldY(event.getY()), 0.02)) {
				sel = ii+1;
			}
		}

		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: changeScreen(1); 	break;
				case 2: RateUs();	break;
				case 3: HTTRenderer.mStart.ExitAgent();		break;
				case 4: Download(M.DOWNLOAD);		break;
				}
				M.sound2(R.raw.click);
				sel = 0;
			}
		}
	}
	
	void Draw_Help() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
	}
	/**
	 * Any release on the help screen returns to the menu.
	 */
	boolean Handle_Help(MotionEvent event) {
		sel = 0;
		if(MotionEvent.ACTION_UP == event.getAction()) {
			changeScreen(1);
			M.sound9(R.raw.click);
			sel = 0;
		}
		return true;
	}

	/**
	 * Nothing is drawn during the first 50 frames after setGameOver zeroes Counter.
	 */
	void Draw_WinOver() {
		if(Counter < 50) return;
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
		
		mGR.m2D_Play.setVisible(M.GameScreen != 10);
		mGR.m2D_Resume.setVisible(M.GameScreen == 10);
		mGR.m2D_Home.setVisible(true);
		
		mGR.m2D_Play.setPosition(14, -8.6, 0);
		mGR.m2D_Resume.setPosition(14, -8.6, 0);
		mGR.m2D_Home.setPosition(-14, -8.6, 0);
		
		mGR.m2D_Play.setScale(sel == 1 ? 1.1 : 1);
		mGR.m2D_Resume.setScale(sel == 1 ? 1.1 : 1);
		mGR.m2D_Home.setScale(sel == 2 ? 1.1 : 1);
		
	}
	/**
	 * Touches are ignored, with false returned, during the same 50-frame delay; the hit boxes at x
	 * = ±1.4 sit at one tenth of the drawn positions ±14.
	 */
	boolean Handle_WinOver(MotionEvent event) {
		if(Counter < 50) return false;
		sel = 0;
		if(CircRectsOverlap(1.4, -0.86, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 1;
		}
		if(CircRectsOverlap(-1.4, -0.86, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 2;
		}
		CircRectsOverlap(1.4, -0.22, .2, 0.2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05);
		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: 
					// Replaying after a result resets the game; from screen 10 play resumes
					// without a reset.
					if(M.GameScreen!= 10){
						mGR.gamereset(true);
					}
					changeScreen(2); break;
				case 2: changeScreen(1);		break;
				case 8: Download(M.DOWNLOAD); break;
				}
				M.sound9(R.raw.click);
				sel = 0;
			}
		}
		return true;
	}
	
	void Draw_Vahicle() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
		
		mGR.m2D_Back.setVisible(true);
		mGR.m2D_Back.setPosition(-15, -8.9, 0);
		mGR.m2D_Back.setScale(sel == 1 ? 1.1 : 1);
	}
	/**
	 * Back is at (-1.5, -0.85); the three train cards at x = -1.1, 0 and 1.1 give sel 2, 3 and 4.
	 */
	boolean Handle_Vahicle(MotionEvent event) {
		sel = 0;
		if(CircRectsOverlap(-1.5, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 1;
		}
		for(int ii=0; ii<3; ii++) {
			if(CircRectsOverlap(-1.1+ii*1.1, -0.0, .3, 0.3, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
				sel = ii+2;
			}
		}
		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: mGR.gamereset(true);
					changeScreen(1);
					break;
				case 2: 
				case 3: 
				case 4:
					// each train unlocks after five more completed challenges
					int kk = (sel-2)*5;
					if(kk <= mGR.noCh4Train) {
						mGR.mPlayer.Train = sel-2;
						changeScreen(4);
						HTTRenderer.mStart.mGameAd.showInterstitialAd();
					}else {
						HTTRenderer.mStart.Dont("Complete more than " + kk + " Challenges.");
					}
										
						break;
				}
				M.sound9(R.raw.click);
				sel = 0;
			}
		}
		return true;
	}

	void Draw_Scene() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
		
		mGR.m2D_Back.setVisible(true);
		mGR.m2D_Back.setPosition(-15, -8.9, 0);
		mGR.m2D_Back.setScale(sel == 1 ? 1.1 : 1);
	}
	
	/**
	 * Same layout as the train screen: cards sel 2 and 3 choose country 0 or 1 and open the
	 * loading screen, card 4 only shows a message, and back returns to the train screen.
	 */
	boolean Handle_Scene(MotionEvent event) {
		sel = 0;
		if(CircRectsOverlap(-1.5, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 1;
		}
		for(int ii=0; ii<3; ii++) {
			if(CircRectsOverlap(-1.1+ii*1.1, -0.0, .3, 0.3, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
				sel = ii+2;
			}
		}
		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: changeScreen(6);
					break;
					
				case 2: 
				case 3: 
				case 4: 
					if(sel < 3){
						mGR.mPlayer.Contry = sel-2;
						Counter2 =0;
						mGR.gamereset(true);
						changeScreen(12);
						Log.d("Innnnnnnnn2222", "LOADD    " + Counter2);
					}else {
						HTTRenderer.mStart.Dont("Up Coming");
					}
				
					break;
				}
				M.sound9(R.raw.click);
				sel = 0;
			}
		}
		return true;
	}

	void Draw_Setting() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
		mGR.m2D_Play.setVisible(true);
		mGR.m2D_Back.setVisible(true);
		
		mGR.m2D_Play.setPosition(14.2, -8.6, 0);
		mGR.m2D_Back.setPosition(-14.2, -8.6, 0);
		
		mGR.m2D_Play.setScale(sel == 1 ? 1.1 : 1);
		mGR.m2D_Back.setScale(sel == 2 ? 1.1 : 1);
		
	}

	/**
	 * Five boxes are tested in order: Play, Back, then three rows at y = 0.3, 0 and -0.28 that
	 * toggle M.setValue, toggle M.setMusic, and open help.
	 */
	boolean Handle_Setting(MotionEvent event) {
		sel = 0;
		if(CircRectsOverlap(1.4, -0.86, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 1;
		}
		if(CircRectsOverlap(-1.4, -0.86, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 2;
		}
		
		if(CircRectsOverlap(0.3,0.3, 0.3, 0.1, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 3;
		}
		if(CircRectsOverlap(0.3,-0.0, 0.3, 0.1, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 4;
		}
		if(CircRectsOverlap(0.3,-0.28, 0.3, 0.1, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 5;
		}
		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: mGR.gamereset(true);
					changeScreen(4);
					break;
				case 2: changeScreen(1); 						break;
				case 3: M.setValue = !M.setValue;		break;
				case 4: M.setMusic = !M.setMusic;		break;
				case 5: changeScreen(11);	break;
				}
				M.sound9(R.raw.click);
				sel = 0;
			}
		}
		return true;
	}

	void Draw_Menu() {
		mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		mGR.mFont.mPlan[1].setVisible(false);
		mGR.m2D_PlayS.setVisible(true);
		mGR.m2D_Setting.setVisible(true);
		mGR.m2D_GP.setVisible(true);
		mGR.m2D_Rate.setVisible(true);
		mGR.m2D_More.setVisible(true);
		
		mGR.m2D_PlayS.setPosition(14, -9, 0);
		mGR.m2D_Setting.setPosition(9.9, -9, 0);
		mGR.m2D_GP.setPosition(6.5, -9, 0);
		mGR.m2D_Rate.setPosition(-12, -9, 0);
		mGR.m2D_More.setPosition(-1.1, -9, 0);
		
		
		mGR.m2D_PlayS.setScale(sel == 1 ? 1.1 : 1);
		mGR.m2D_Setting.setScale(sel == 2 ? 1.1 : 1);
		mGR.m2D_GP.setScale(sel == 3 ? 1.1 : 1);
		mGR.m2D_Rate.setScale(sel == 4 ? 1.1 : 1);
		mGR.m2D_More.setScale(sel == 5 ? 1.1 : 1);
	}

	/**
	 * Five bottom buttons; Play resets the game and opens train selection, Settings opens screen
	 * 9.
	 */
	boolean Handle_Menu(MotionEvent event) {
		sel = 0;
		if(CircRectsOverlap(1.4, -0.85, 0.2, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 1;
		}
		if(CircRectsOverlap(.99, -0.85, 0.15, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 2;
		}
		if(CircRectsOverlap(.65, -0.85, 0.15, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 3;
		}
		
		if(CircRectsOverlap(-1.2, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 4;
		}
		if(CircRectsOverlap(-.11, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
			sel = 5;
		}

		
		CircRectsOverlap(.3, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05);
		CircRectsOverlap(1.2, -0.85, 0.3, 0.15, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05);
		CircRectsOverlap(1.4, -0.22, .2, 0.2, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05);
		if(MotionEvent.ACTION_UP == event.getAction()) {
			if(sel > 0) {
				switch (sel) {
				case 1: mGR.gamereset(true);
					changeScreen(6);
					break;
				case 2: changeScreen(9);  	break;
				case 3: google();  	break;
				case 4: RateUs();  	break;
				case 5: MoreGame();break;
				case 8: Download(M.DOWNLOAD); break;
				}
				M.sound9(R.raw.click);
				sel = 0;
			}
		}
		return true;
	}
	/**
	 * Counter is zeroed so the result screen waits its 50 frames, and an interstitial is shown.
	 * Only a win (screen 8) moves noCh4Train and noCh forward and reorders the station names.
	 */
	void setGameOver(int aa) {
		Counter =0;
		changeScreen(aa);
		HTTRenderer.mStart.mGameAd.showInterstitialAd();
		if(M.GameScreen == 8) {
			// noCh4Train keeps growing and gates the trains, while noCh wraps: the last challenge
			// is followed by challenge 0.
			mGR.noCh4Train++;
			mGR.noCh++;
			mGR.noCh %= M.CHALLENGE.length;
			// reorder the station names, walking from a random start and bouncing at the ends
			int ran = M.mRand.nextInt(M.NAME[mGR.mPlayer.Contry].length);
			int aMul = ran>M.NAME[mGR.mPlayer.Contry].length/2 ? -1 : 1;
			for(int ii=0; ii<M.NAME[mGR.mPlayer.Contry].length; ii++) {
				M.NAME[mGR.mPlayer.Contry][ii] = M.NAME1[mGR.mPlayer.Contry][ran];
				if(ran==M.NAME[mGR.mPlayer.Contry].length-1)aMul = -1;
				if(ran==0)aMul = 1;
				ran += aMul;
				
			}
		}
	}
	void Draw_Play() {
		// With the throttle held, speed rises by 0.01 per frame up to MoveSPD (0 to 1 takes 100
		// frames) or falls by 0.0051 if above it. Without the throttle it drops by 0.01 per frame,
		// or by 0.04 with the emergency brake, and never goes below 0.
		if(mGR.mPlayer.SpdUp) {
			if(!M.is4PLay()) {
				M.sound5(R.raw.trains);
			}
			if(M.SPD < MoveSPD) M.SPD += 0.01f;
			if(M.SPD > MoveSPD) {
				M.SPD -= 0.0051f;
				if(M.SPD < 0) M.SPD = 0;
			}
		}else	if(M.SPD > 0) {
			M.SPD -= 0.01f;
			if(mGR.mPlayer.EmeBreak) {
				M.SPD -= 0.03f;
				M.sound2Stop();
				M.sound3(R.raw.emerg_brake);
			}else {
				M.sound5stop();
				M.sound2(R.raw.brake);
			}
			if(M.SPD<= 0) {
				M.SPD = 0;
				M.sound2Stop();
			}
		}
		// Every 500 frames a passing train that has gone beyond the camera (z ≥ 10) is sent back
		// to z = -350.
		if(Counter % 500 == 0) {
			if(mGR.m3D_Train.getZ() >=10) {
				mGR.m3D_Train.setZ(-350);
			}
		}
		if(mGR.m3D_Train.getZ() >-100 && mGR.m3D_Train.getZ() <-70) {
			M.sound6(R.raw.train_passing);
		}
		// The passing train moves at SPD + 1 per frame and is hidden once its z exceeds 20.
		mGR.m3D_Train.setVisible(mGR.m3D_Train.getZ() <=20);
		if(mGR.m3D_Train.getZ() <=20)
			mGR.m3D_Train.setZ(mGR.m3D_Train.getZ()+ M.SPD + 1);
		
		// sTannal is the height of the buildings. It climbs by 0.2·SPD up to about 15 on track 2
		// or the station variant, and drops by 0.1·SPD toward -30 when the last road piece carries
		// track 0. The limit is checked before each step, so it can overshoot slightly.
		if(mGR.noTrack==2 || (vari == 2 && mGR.mStatin > 0)) {
			if(mGR.sTannal < 15){ 
				mGR.sTannal += M.SPD*0.2f;
			}
		}else {
			if(mGR.sTrack[mGR.Noroad - 1] == 0) {
				if(mGR.sTannal > -30) {
					mGR.sTannal -= M.SPD*0.1f;
				}
			}
		}
		for(int ii=0; ii<mGR.m3D_Road.length; ii++) {
			mGR.m3D_Road[ii].setVisible(true);
			mGR.m3D_Build[ii].setVisible(true);
			mGR.m3D_Road[ii].setZ(mGR.m3D_Road[ii].getZ()+M.SPD);
			mGR.m3D_Build[ii].setPosition(1, mGR.sTannal,mGR.m3D_Road[ii].getZ());
		}
		// recycle road pieces that passed the camera to the far end
		for(int ii=0;ii<mGR.m3D_Road.length; ii++) {
			if(mGR.m3D_Road[ii].getZ()>10) {
				// mGR.reset is 1 after a station is placed and rises each time piece 0 is
				// recycled, so on the second recycle it reaches 3 and noTrack cycles 0 → 1 → 2 →
				// 0.
				if(ii==0 && mGR.reset>0) {
					mGR.reset++;
					if(mGR.reset > 2) {
						mGR.noTrack++;
						mGR.noTrack%=3;
						mGR.reset=0;
					}
				}
				// sTrack keeps the track type per piece; child aa is shown only when aa equals
				// noTrack, while noTrack + 3 selects the station variant below.
				mGR.sTrack[ii] =mGR.noTrack;
				for(int aa=0; aa<mGR.m3D_Road[ii].getNumChildren(); aa++) {
					mGR.m3D_Road[ii].getChildAt(aa).setVisible(mGR.noTrack == aa);
				}
				// The piece is placed 32 units behind its predecessor in the array, and piece 0
				// goes behind the last one, so the chain stays unbroken; for example, a last piece
				// at z -200 puts piece 0 at -232.
				mGR.m3D_Road[ii].setZ(mGR.m3D_Road[(ii==0?mGR.m3D_Road.length:ii)-1].getZ() - 32);
				// The middle piece places a station 20 units beyond itself once mStatin exceeds
				// 1200. It closes the doors (Light 0), arms setStation and Emergency, and shows
				// the station model on this piece and on the one before it.
				if(ii == mGR.Noroad/2) {
					if(mGR.mStatin>1200) {
						mGR.mStatin = (float)mGR.m3D_Road[ii].getZ()-20;
						mGR.mPlayer.Light =0;
						mGR.mPlayer.setStation = true;
						mGR.mPlayer.Emergency = true;
						for(int aa=0; aa<mGR.m3D_Road[ii].getNumChildren(); aa++) {
							mGR.m3D_Road[ii].getChildAt(aa).setVisible(mGR.noTrack+3 == aa);
						}
						for(int aa=0; aa<mGR.m3D_Road[ii-1].getNumChildren(); aa++) {
							mGR.m3D_Road[ii-1].getChildAt(aa).setVisible(mGR.noTrack+3 == aa);
						}
						mGR.reset = 1;
						if(mGR.noTrack==1) {
							vari = 1;
						}else {
							vari = 0;
						}
					}else {
						if(vari == 1) { 
							vari = 2;
						}
						if(mGR.noTrack!=1) { 
							vari=0;
						}
					}
				}
			}
		}
		mGR.mPlayer.update();
		if(mGR.mPlayer.mDis > 1000)mGR.mPlayer.mDis = 0;
		mGR.m2D_SKY.setVisible(true);
		// mStatin is the station's position, advanced by the speed each frame; the signal, stop
		// and crowd models are placed relative to it and shown only while it is below 40.
		mGR.mStatin+=M.SPD;
		if(mGR.mStatin<40) {
			mGR.m3D_Signal.setZ(mGR.mStatin-20.0);
			mGR.m3D_Stop.setZ(mGR.mStatin);
			mGR.m2D_RGsig[0].setZ(mGR.m3D_Signal.getZ()+0.8d);
			mGR.m2D_RGsig[1].setZ(mGR.m3D_Signal.getZ()+0.8d);
			mGR.m3D_Signal.setVisible(mGR.mStatin<40);
			mGR.m3D_Stop.setVisible(mGR.mStatin<40);
			mGR.m2D_RGsig[0].setVisible(mGR.mPlayer.Light>=0 && mGR.mStatin<40);
			mGR.m2D_RGsig[1].setVisible(mGR.mPlayer.Light<0 && mGR.mStatin<40);
			mGR.mFont.mPlan[1].setZ(mGR.mStatin+71);
			mGR.m2D_Public.setVisible(mGR.mStatin<40);
			mGR.m2D_Public.setZ(mGR.mStatin+19);
		}
		if(mGR.mPlayer.Light ==1 && Counter % 50 == 0) {
			M.sound11(R.raw.door_warning);
		}
		// The door countdown runs from 100 to 1, one step per frame (99 frames), adding 0 to 4
		// pick-ups and drop-offs each frame; the crowd sound starts at 90.
		if(mGR.mPlayer.Light > 1) {
			if(mGR.mPlayer.Light ==90) {
				M.sound10(R.raw.people);
			}
			mGR.mPlayer.Light--;
			mGR.mPlayer.mPic +=  M.mRand.nextInt(5);
			mGR.mPlayer.mDrop += M.mRand.nextInt(5);
		}
		// The needle angle is -100 at rest and +100 at MAXSPD; for example, MAXSPD 2 and SPD 1
		// give 0.
		mGR.m2D_Kanta[0].setRotation(200f/M.MAXSPD[mGR.mPlayer.Train]*M.SPD - 100, 0, 16);
		mGR.m2D_Kanta[0].setVisible(true);
		mGR.m2D_Kanta[1].setRotation(200f/M.MAXSPD[mGR.mPlayer.Train]*M.SPD - 100, 0, 16);
		mGR.m2D_Kanta[1].setVisible(mGR.mPlayer.Gameover == 0);
		
		// The station count moves forward once, when the newly placed station (starting behind
		// -30) comes within 30 units; it wraps at the number of names for the country.
		if(mGR.mPlayer.setStation) {
			if(mGR.mStatin > -30 ) {
				mGR.mPlayer.setStation =false;
				mGR.mPlayer.StationCount++;
				mGR.mPlayer.StationCount%= M.NAME[mGR.mPlayer.Contry].length;
				mGR.mPlayer.rand = mGR.mPlayer.StationCount;
			}
		}
		if(Counter % 5 == 0 ) {
			mGR.mFont.update1Bitmap(0, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
			mGR.mFont.update1Bitmap(1, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		}
		// Light is decremented above before this check, so it reads 2 on only one frame of each
		// door countdown, and the stop is judged once per opening, and only at standstill.
		if(mGR.mStatin > -30 && mGR.mStatin < 0 && M.SPD == 0 && mGR.mPlayer.Light == 2) {
			// A stop between -25 and -15 counts as on the spot. With CHALLENGE[4] = -2 it counts
			// only after the emergency brake has cleared Emergency; with -3 it counts only while
			// Emergency is still set.
			if(mGR.mStatin > -25 && mGR.mStatin < -15) {
				if(M.CHALLENGE[mGR.noCh][4] == -2 ) {
					if(!mGR.mPlayer.Emergency)
						mGR.mPlayer.mSpot++;
				}else if(M.CHALLENGE[mGR.noCh][4] == -3 ) {
					if(mGR.mPlayer.Emergency)
						mGR.mPlayer.mSpot++;
				}
				else {
					mGR.mPlayer.mSpot++;
				}
			}
			if(M.CHALLENGE[mGR.noCh][6] > 0) {
				// With CHALLENGE[3] -2 and [6] 3 this reduces to (StationCount - 2) % 3 == 0, so
				// only every third station counts, from the second.
				if(M.isListedStop(mGR.noCh, mGR.mPlayer.StationCount - 1)) {
					mGR.mPlayer.mStation++;
				}
				if(!M.isListedStop(mGR.noCh, mGR.mPlayer.StationCount - 1)) {
					setGameOver(3);
				}
			}else {
				if(M.CHALLENGE[mGR.noCh][6] > mGR.mPlayer.StationCount) {
					setGameOver(3);
				}
				if(M.CHALLENGE[mGR.noCh][4] == -2 && M.CHALLENGE[mGR.noCh][8] >0) {
					mGR.mPlayer.Gameover = 1;
				}
			}
		}
		// Speed limit example: CHALLENGE[2] = 3 fails once 30 < SPD·90, that is, SPD above about
		// 0.333.
		if(mGR.mPlayer.Gameover == 0) {
			if(M.CHALLENGE[mGR.noCh][2]>0 && M.CHALLENGE[mGR.noCh][2]*10 < M.SPD*90) {
				mGR.mPlayer.Gameover = 1;
			}
			// In challenges below 35 with passenger or distance goals, running through the station
			// (mStatin 0..20) with the doors never opened starts a failure.
			if(mGR.noCh<35 && mGR.mStatin>0 && mGR.mStatin < 20 &&  mGR.mPlayer.Light ==0
					&& (M.CHALLENGE[mGR.noCh][0]>0 || M.CHALLENGE[mGR.noCh][1]>0 
						|| M.CHALLENGE[mGR.noCh][8]>0 && M.CHALLENGE[mGR.noCh][4] == -1)) {
				mGR.mPlayer.Gameover = 1;
			}
			// Reaching the required station count ends speed-limit challenges as a win; for other
			// challenges it starts the failure countdown.
			if(mGR.mStatin > 1 && M.CHALLENGE[mGR.noCh][7] <= mGR.mPlayer.StationCount) {
				
				if(M.CHALLENGE[mGR.noCh][2]>0) {
					setGameOver(8);
				}else {
					mGR.mPlayer.Gameover = 1;
				}
			}
			// Integer division: with CHALLENGE[6] = 3, StationCount 6 and mStation 1, 6/3 = 2 > 1
			// ends the game as lost.
			if(mGR.mStatin > 1 && mGR.mPlayer.StationCount/M.CHALLENGE[mGR.noCh][6] > mGR.mPlayer.mStation) {
				setGameOver(3);
			}
		}
		// Positive Gameover or GameWin counts frames with the throttle cut; after 100 frames the
		// result screen opens, 3 for a loss and 8 for a win.
		if(mGR.mPlayer.Gameover > 0) {
			mGR.mPlayer.SpdUp = false;
			mGR.mPlayer.Gameover++;
			if(mGR.mPlayer.Gameover > 100) {
				setGameOver(3);
			}
		}
		if( M.CHALLENGE[mGR.noCh][8] > 0 && M.CHALLENGE[mGR.noCh][8]*1000 <= mGR.mPlayer.mTDis && mGR.mPlayer.GameWin ==0) {
			mGR.mPlayer.GameWin = 1;
		}
		if(mGR.mPlayer.GameWin > 0) {
			mGR.mPlayer.SpdUp = false;
			mGR.mPlayer.GameWin++;
			if(mGR.mPlayer.GameWin > 100) {
				setGameOver(8);
			}
		}
		// Gameover -1 is a paused state: the Play and Back sprites are shown flipped in the 3D
		// view near the top.
		mGR.m2D_Play.setVisible(mGR.mPlayer.Gameover ==-1);
		mGR.m2D_Back.setVisible(mGR.mPlayer.Gameover ==-1);
		if(mGR.mPlayer.Gameover ==-1) {
			mGR.m2D_Play.setRotation(0, 180, 16);
			mGR.m2D_Play.setPosition(.65f, 4.3f, -1);
			mGR.m2D_Play.setScale(0.058d);
			mGR.m2D_Back.setRotation(0, 180, 16);
			mGR.m2D_Back.setPosition(-.66f, 4.3f, -1);
			mGR.m2D_Back.setScale(0.058d);
		}
	}
	/**
	 * Every pointer is tested on down events, and controls work only when help is hidden and the
	 * round is still running.
	 */
	boolean Handle_GamePlay(MotionEvent event) {
		int action = MotionEventCompat.getActionMasked(event);
		// Get the number of pointers present
		final int pointerCount = MotionEventCompat.getPointerCount(event);
		// loop through the pointers and test x/y locations
		for (int ii = 0; ii < pointerCount; ii++) {

			final float x = MotionEventCompat.getX(event, ii), y = MotionEventCompat
					.getY(event, ii);
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN) {
				if (!mGR.isHelp && mGR.mPlayer.Gameover == 0 && mGR.mPlayer.GameWin == 0) {
					// The emergency brake fails challenges with CHALLENGE[4] = -3. Pressed within
					// 60 units before the station, it clears Emergency once and counts one use in
					// mEmg.
					if (CircRectsOverlap(0.9, -0.7, .1, 0.2,
					screen2worldX(x), screen2worldY(y), .1)) {
						if(M.CHALLENGE[mGR.noCh][4] == -3) {
							mGR.mPlayer.Gameover = 1;
						}
						mGR.mPlayer.EmeBreak = true;
						if(mGR.mPlayer.Emergency && mGR.mStatin > -60 && mGR.mStatin < 0) {
							mGR.mPlayer.Emergency = false;
							mGR.mPlayer.mEmg++;
						}
					}

					if (CircRectsOverlap(-0.91, -0.75, .2, 0.3, screen2worldX(x),
							screen2worldY(y), .1)) {
						// A horn blow counts only when M.sound1 returns true; reaching the
						// CHALLENGE[5] target wins.
						if(M.sound1(R.raw.horn1)) {
							sel =1;
							mGR.mPlayer.mBlow++;
							if(M.CHALLENGE[mGR.noCh][5]>0 && M.CHALLENGE[mGR.noCh][5]<=mGR.mPlayer.mBlow) {
								mGR.mPlayer.GameWin = 1;
							}
						}
					}
					if (CircRectsOverlap(-1.6, -0.8, .3, 0.2, screen2worldX(x),
							screen2worldY(y), .1)) {
						sel =3;
					}

					// The throttle reacts only to a first-finger ACTION_DOWN with the doors shut
					// (Light ≤ 0), and reads the first pointer's y. Example: world y -0.5 gives
					// (−0.5 + 0.7)·5 = 1, and -0.7 or lower gives 0.
					if (event.getAction() == MotionEvent.ACTION_DOWN
							&& CircRectsOverlap(1.5, -0.7, .2, 0.3, screen2worldX(x),
									screen2worldY(y), .1)) {
						if (mGR.mPlayer.Light <=0) {
							if (M.SPD == 0) {
								M.sound4(R.raw.train_start);
							}
							mGR.mPlayer.SpdUp = true;

							MoveSPD = (screen2worldY(event.getY()) + 0.7f) * 5;
							if (MoveSPD > M.MAXSPD[mGR.mPlayer.Train]) {
								MoveSPD = M.MAXSPD[mGR.mPlayer.Train];
							}
							if (MoveSPD < 0) {
								MoveSPD = 0;
							}
						}
					}
				}
			}
			// Lifting a second finger clears sel, so a pending door press is dropped.
			if (action == MotionEvent.ACTION_POINTER_UP) {
				sel = 0;
			}
		}
		// Dragging updates the target speed only while the throttle is held.
		if (MotionEvent.ACTION_MOVE == event.getAction() ) {
			if(mGR.mPlayer.SpdUp){
				MoveSPD = (screen2worldY(event.getY()) + 0.7f) * 5;
				if (MoveSPD > M.MAXSPD[mGR.mPlayer.Train]) {
					MoveSPD = M.MAXSPD[mGR.mPlayer.Train];
				}
				if (MoveSPD < 0) {
					MoveSPD = 0;
				}
			}
		}
		if (MotionEvent.ACTION_UP == event.getAction() ) {
			if(mGR.isHelp && mGR.mPlayer.Gameover ==0){
				mGR.isHelp = false;
			}
			mGR.mPlayer.SpdUp = false;
			mGR.mPlayer.EmeBreak =false;
			// At standstill in the station window, the first press opens the doors (Light 100). A
			// press after the countdown reaches 1 closes them (Light -1) and judges the stop. The
			// opening press sets 100, so the closing branch cannot run in the same event.
			if(sel == 3) {
				if(mGR.mStatin > -30 && mGR.mStatin < 0 && M.SPD == 0 && mGR.mPlayer.Light >= 0) {
					if(mGR.mPlayer.Light ==0) {
						mGR.mPlayer.Light = 100;
						M.sound8(R.raw.door_btton);
					}
					if(mGR.mPlayer.Light ==1) {
						M.sound8(R.raw.door_btton);
						mGR.mPlayer.Light = -1;
						// For listed-stop challenges, stopping at an unlisted station loses; the
						// round is won once mStation reaches |CHALLENGE[5]|.
						if(M.CHALLENGE[mGR.noCh][6] > 0) {
							if(!M.isListedStop(mGR.noCh, mGR.mPlayer.StationCount - 1)) {
								setGameOver(3);
							}
							if(mGR.mPlayer.mStation >=Math.abs( M.CHALLENGE[mGR.noCh][5])) {
								mGR.mPlayer.GameWin = 1;
							}
						}else {
							if(M.CHALLENGE[mGR.noCh][6] > mGR.mPlayer.StationCount && mGR.noCh < 35) {
								setGameOver(3);
							}else{
								// Every goal must be met at once; the passenger goals are in
								// hundreds and the distance goal in thousands of mTDis.
								if(M.CHALLENGE[mGR.noCh][0]*100 <= mGR.mPlayer.mPic &&
										M.CHALLENGE[mGR.noCh][1]*100 <= mGR.mPlayer.mDrop &&
										M.CHALLENGE[mGR.noCh][3] <= mGR.mPlayer.mSpot &&
										M.CHALLENGE[mGR.noCh][4] <= mGR.mPlayer.mEmg &&
										M.CHALLENGE[mGR.noCh][5] <= mGR.mPlayer.mBlow &&
										M.CHALLENGE[mGR.noCh][6] <= mGR.mPlayer.mStation &&
										M.CHALLENGE[mGR.noCh][8] *1000 <= mGR.mPlayer.mTDis){
									mGR.mPlayer.GameWin = 1;
								}
								
							}
						}
					}
				}
			}
			// In the paused state, the right box resets the player and resumes, and the left box
			// goes to the menu; otherwise the top-left box pauses to screen 10.
			if(mGR.mPlayer.Gameover ==-1) {
				if(CircRectsOverlap(1.4, -0.85, 0.5, 0.30, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
					mGR.mPlayer.reset();
					mGR.mPlayer.Gameover = 0;
					M.sound9(R.raw.click);
				}
				if(CircRectsOverlap(-1.4, -0.85, 0.5, 0.30, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
					changeScreen(1);
					M.sound9(R.raw.click);
				}
			}else{
				if(CircRectsOverlap(-1.54, .8, 0.5, 0.30, screen2worldX(event.getX()), screen2worldY(event.getY()),0.05)) {
					changeScreen(10);
				}
			}
			sel = 0;
		}
		return true;
	}

	// true when a point with radius pR lies within the half-extents (pW, pH) around (pX, pY)
	boolean CircRectsOverlap(double pX, double pY, double pW, double pH, double pCX, double pCY, double pR) {
		// Example: a box at (1.4, -0.86) with half-extents 0.3 by 0.15 and radius 0.05 accepts x
		// from 1.05 to 1.75 and y from -1.06 to -0.66.
		return Math.abs(pCX - pX) <= pW + pR && Math.abs(pCY - pY) <= pH + pR;
	}

	float screen2worldX(float pX) {
		// Centres x and divides by half the screen height, so both axes share one scale; on
		// 1920×1080, x 1920 maps to 960/1080·2 ≈ 1.78.
		return (pX - M.ScreenWidth / 2f) / M.ScreenHieght * 2f;
	}
	float screen2worldY(float pY) {
		// y is flipped: the top edge maps to 1 and the bottom edge to -1.
		return (pY / M.ScreenHieght - 0.5f) * -2f;
	}

	static boolean CirCir(double x1, double y1, double r1,
			double x2, double y2, double r2) {
		// True only when the centre distance is strictly less than the sum of the radii; circles
		// that just touch return false.
		return ((float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))) < (r1 + r2);
	}

	double GetAngle(double x, double y) {
		// The result is in radians from -π/2 up to 3π/2. x = 0 is handled apart to avoid dividing
		// by zero; for example (-1, -1) gives atan(1) + π = 5π/4.
		if (x == 0) {
			return y >= 0 ? Math.PI * 0.5f : -Math.PI * 0.5f;
		} else if (x > 0) {
			return Math.atan(y / x);
		} else {
			return Math.atan(y / x) + Math.PI;
		}
	}

	// opens an outside link; a device with no app for it gets a toast instead of a crash
	void open(Intent i) {
		try {
			Start.mContext.startActivity(i);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(HTTRenderer.mStart, "No app can open this link.", Toast.LENGTH_SHORT).show();
		}
	}

	void RateUs() {
		// The store page id is this class's own package name.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id="
				+ getClass().getPackage().getName()));
		open(i);
	}

	void Download(String pUrlPkg) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id=" + pUrlPkg));
		open(i);
	}

	/**
	 * Opens a fixed web page through open, so a missing browser only shows a toast.
	 */
	void MoreGame() {
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=SampleDev"));
		open(i);
	}

	void Twitter() {
		Intent i = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("https://twitter.com/samplestudio"));
		open(i);
	}

	void google() {
		Intent i = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("https://plus.google.com/+SampleStudio"));
		open(i);
	}

	void facebook() {
		Intent i = new Intent(Intent.ACTION_VIEW, 
				Uri.parse("https://www.facebook.com/SampleStudio"));
		open(i);
	}
	void share2friend() {
		// Offers a plain-text message through the system chooser; the subject includes the app
		// name from resources.
		Intent messageIntent = new Intent(android.content.Intent.ACTION_SEND);
		messageIntent.setType("text/plain");

		messageIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Roking new Game '"+Start.mContext.getResources().getString(R.string.app_name)+"'");
		messageIntent.putExtra(Intent.EXTRA_TEXT, "Let the battle commence!!!" +
				" Download it now and let\u2019s ROCK!!!!  https://play.google.com/store/apps/details?id="
				+getClass().getPackage().getName());
		try {
			Start.mContext.startActivity(Intent.createChooser(
					messageIntent, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(HTTRenderer.mStart,
					"There are no email clients installed.",
					Toast.LENGTH_SHORT).show();
		}

	}

	// debug helper: nudges sx/sy/sz according to the touched screen corner
	public void setting() {
		// Codes 1 to 6 move sy, sx or sz by one in the direction given; each call prints the
		// values for copying.
		switch(_keyCode) {
		case 1: sy-=1; break;
		case 2: sy+=1; break;
		case 3: sx-=1; break;
		case 4: sx+=1; break;
		case 5: sz-=1; break;
		case 6: sz+=1; break;
		}
		System.out.println(M.GameScreen+"~~"+Counter+"~~~~~  "+sx+"f,  "+sy+"f,  "+sz+"f");
	}
	public boolean Handle(final MotionEvent event) {
		// Regions are 170 px squares at the four corners plus left and right bands. On a
		// 1080-px-high screen the bands run from y 370 to 625, overlapping the lower corner
		// squares, where they take priority. Lifting the finger always resets the code to 0.
		float Offset = 170;
		if(event.getX() < Offset && event.getY() < Offset) _keyCode =1; 
		if(event.getX() > M.ScreenWidth - Offset && event.getY() < Offset) _keyCode =2;
		if(event.getX() < Offset && event.getY() > M.ScreenHieght - Offset) _keyCode =3;
		if(event.getX() > M.ScreenWidth - Offset && event.getY() > M.ScreenHieght - Offset) _keyCode =4;
		if(event.getX() < Offset && event.getY() > (M.ScreenHieght-340)/2f && event.getY() < (M.ScreenHieght+Offset)/2f) _keyCode =5;
		if(event.getX() > M.ScreenWidth - Offset && event.getY() > (M.ScreenHieght-340)/2f && event.getY() < (M.ScreenHieght+Offset)/2f) _keyCode =6;
		if(event.getAction() == MotionEvent.ACTION_UP)  _keyCode =0;
		
		return true;
	}

	void changeScreen(int aID) {
		// The order matters: set the screen, hide the scene and stop the looping sound, then set
		// up the font planes and the camera. Gameplay puts plane 0 as a heads-up strip with the
		// camera at (0, 5, 0); other screens scale it to fill the view with the camera at z 24.
		// All bitmaps are then refreshed and reset arms the five hidden frames.
		M.GameScreen = aID;
		mGR.setVisible(false);
		M.loopstop();
		if(M.GameScreen == 2) {
			mGR.mFont.mPlan[0].setRotation(0, 180, 16);
			mGR.mFont.mPlan[0].setPosition(0, 4.713, -1);
			mGR.mFont.mPlan[0].setScale(.23);
			mGR.mFont.mPlan[1].setRotation(0, 180, 0);
			mGR.mFont.mPlan[1].setPosition(-8.7, 4, 100);
			mGR.mFont.mPlan[1].setScale(1.1,4,1);
			mGR.getCurrentCamera().setPosition(0, 5, 0);
			mGR.getCurrentCamera().setRotation(0, 0, 16);
		}else{
			mGR.mFont.mPlan[0].setPosition(0, 0, 0);
			mGR.mFont.mPlan[0].setScale(5.33);
			mGR.mFont.mPlan[0].setRotation(0, 180, 0);
			mGR.getCurrentCamera().setPosition(0, 0, 24);
			mGR.getCurrentCamera().setRotation(0, 0, 0);
		}
		for(int ii=0; ii < mGR.mFont.mPlan.length; ii++) { 
			mGR.mFont.update1Bitmap(ii, (int) (sx * 10), (int) (sy * 10), (int) (sz * 10));
		}
		reset = 5;
		mGR.setVisible(false);
		mGR.getCurrentScene().setBackgroundColor(0xC8C8C8);
	}

	boolean Rect2RectIntersection(final double mObject, final double mY, final double mObjectWidth, final double mObjectHeight, 
			final double mF, final double mFF, final double mFWidth, final double mFHeight) {
		// The boxes are given as centre plus full width and height; each axis reduces to |dx| <
		// (w1 + w2)/2, so boxes whose edges only touch do not intersect.
		return (mObject - mObjectWidth / 2) + mObjectWidth > (mF - mFWidth / 2) 
				&& (mY + mObjectHeight / 2) - mObjectHeight < (mFF + mFHeight / 2)
				&& (mF - mFWidth / 2) + mFWidth > (mObject - mObjectWidth / 2) 
				&& (mFF + mFHeight / 2) - mFHeight < (mY + mObjectHeight / 2);
	}
	
}
