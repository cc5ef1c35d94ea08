/*
 * Builds two canvas-backed textures on Rajawali planes and repaints them according to the screen
 * number held in M.GameScreen. The constructor calls load, which fetches the UI and gameplay
 * bitmaps through HTTRenderer.LoadImgfromAsset and sets up the shared Paint with the andyb.ttf
 * typeface. load also creates the planes, textures, bitmaps and canvases at matching indices, then
 * adds planes 1 and 0 to the renderer's current scene. update1Bitmap clears one canvas, draws the
 * bitmaps and text for the active screen (calling Mission for the challenge popup) and hands the
 * bitmap back to the renderer's texture manager. A single Paint serves every draw, so text size,
 * color and alignment carry over between calls unless a step resets them.
 */
package com.daltezo.game24.trainsimulatorencr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.primitives.Plane;

public class AFont {
    /**
     * Bitmap arrays filled by index in load; for example mBit_Stop holds the three images drawn at
     * 383,276 near a station, and mBit_sExit holds the six exit-screen images.
     */
    Bitmap[] mBitmap, mBit_Train, mBit_Scene, mBit_sExit, mBit_tInside, mBit_Stop;
    Bitmap mBit_off, mBit_music, mBit_sound, mBit_Title, mBit_Pauseb, mBit_Box, mBit_Lock, mBit_musicT, mBit_Fail, mBit_Cong;
    Bitmap mBit_soundT, mBit_settingT, mBit_Hlp, mBit_HlpT, mBit_Splash, mBit_Mission, mBit_bar, mBit_popup0, mBit_Emrg, mBit_Door, mBit_Acc;
    Bitmap mBit_Next, mBit_Bink, mBit_Close, mBit_TrainT, mBit_SceneT, mBit_Help;
    /**
     * Per-index drawing state: mCanvas[i] paints into mBitmap[i], which mTexture[i] wraps and
     * mPlan[i] displays. All four arrays are created with length noFont and must be read with the
     * same index.
     */
    Canvas[] mCanvas;
    Paint mPaint;
    Typeface tf;
    Texture[] mTexture;
    Plane[] mPlan;
    int col;
    /**
     * Length of every per-index array, so load's loop only visits indices 0 and 1.
     */
    final int noFont = 2;
    /**
     * Renderer that supplies the asset context, the current scene and the texture manager, plus
     * the game values read while drawing.
     */
    HTTRenderer mGR;

    public AFont(HTTRenderer xGR) {
        mGR = xGR;
        // load runs inside the constructor, so both planes are already in the scene when
        // construction returns, unless an exception cut loading short.
        load();
    }

    /**
     * All steps share one try block with an empty catch. An exception at any step stops loading at
     * that point and leaves every later field at null.
     */
    void load() {
        try {
            mBit_tInside = new Bitmap[1];
            for (int i = 0; i < mBit_tInside.length; i++) {
                // Only index 0 is loaded; it is the background drawn at 0,0 for the help screen
                // and for gameplay.
                mBit_tInside[i] = HTTRenderer.LoadImgfromAsset("gp/" + i + ".png");
            }
            mBit_Hlp = HTTRenderer.LoadImgfromAsset("ui/help_icon.png");
            mBit_HlpT = HTTRenderer.LoadImgfromAsset("ui/help_text.png");
            mBit_Pauseb = HTTRenderer.LoadImgfromAsset("ui/pause_btn.png");
            mBit_Emrg = HTTRenderer.LoadImgfromAsset("gp/emergency.png");
            mBit_Door = HTTRenderer.LoadImgfromAsset("gp/door.png");
            mBit_Bink = HTTRenderer.LoadImgfromAsset("gp/door_alert.png");
            mBit_Close = HTTRenderer.LoadImgfromAsset("gp/door_close.png");
            mBit_Acc = HTTRenderer.LoadImgfromAsset("gp/control.png");
            mBit_Splash = HTTRenderer.LoadImgfromAsset("gp/comman.jpg");
            mBit_Title = HTTRenderer.LoadImgfromAsset("ui/splash.jpg");
            mBit_bar = HTTRenderer.LoadImgfromAsset("ui/bar.png");
            mBit_musicT = HTTRenderer.LoadImgfromAsset("ui/music_text.png");
            mBit_music = HTTRenderer.LoadImgfromAsset("ui/music.png");
            mBit_off = HTTRenderer.LoadImgfromAsset("ui/off.png");
            mBit_popup0 = HTTRenderer.LoadImgfromAsset("ui/popup0.png");
            mBit_sound = HTTRenderer.LoadImgfromAsset("ui/sound.png");
            mBit_soundT = HTTRenderer.LoadImgfromAsset("ui/sound_text.png");
            mBit_settingT = HTTRenderer.LoadImgfromAsset("ui/settingT.png");
            mBit_Box = HTTRenderer.LoadImgfromAsset("ui/box.png");
            mBit_Lock = HTTRenderer.LoadImgfromAsset("ui/lock.png");
            // Index 0 is drawn while mStatin is in (-300,-30), index 1 while it is in (-30,0) with
            // nonzero speed, and index 2 while it is in (0,50).
            mBit_Stop = new Bitmap[3];
            for (int i = 0; i < mBit_Stop.length; i++) {
                mBit_Stop[i] = HTTRenderer.LoadImgfromAsset("gp/s" + i + ".png");
            }
            // Train and scene tiles are drawn 270 px apart from x=110 on their selection screens,
            // so each array needs exactly the three entries those loops expect.
            mBit_Train = new Bitmap[3];
            for (int i = 0; i < mBit_Train.length; i++) {
                mBit_Train[i] = HTTRenderer.LoadImgfromAsset("ui/t" + i + ".png");
            }
            mBit_Scene = new Bitmap[3];
            for (int i = 0; i < mBit_Scene.length; i++) {
                mBit_Scene[i] = HTTRenderer.LoadImgfromAsset("ui/s" + i + ".png");
            }
            // Indices 0 to 4 are .png files and index 5 is a .jpg; index 5 is the exit-screen
            // picture used when HTTRenderer.bit_htt is null.
            mBit_sExit = new Bitmap[6];
            for (int i = 0; i < mBit_sExit.length; i++) {
                mBit_sExit[i] = HTTRenderer.LoadImgfromAsset("exit/" + i + (i == 5 ? ".jpg" : ".png"));
            }
            mBit_Mission = HTTRenderer.LoadImgfromAsset("ui/mission.png");
            mBit_Next = HTTRenderer.LoadImgfromAsset("ui/nextmission.png");
            mBit_Fail = HTTRenderer.LoadImgfromAsset("ui/missionfailed.png");
            mBit_Cong = HTTRenderer.LoadImgfromAsset("ui/congratulations.png");
            mBit_TrainT = HTTRenderer.LoadImgfromAsset("ui/train.png");
            mBit_SceneT = HTTRenderer.LoadImgfromAsset("ui/scene.png");
            mBit_Help = HTTRenderer.LoadImgfromAsset("ui/help.png");
            col = Color.rgb(0, 150, 0);
            // Read through mGR.getContext(), so the renderer must already have its context when
            // AFont is constructed.
            tf = Typeface.createFromAsset(mGR.getContext().getAssets(), "andyb.ttf");
            // The one Paint for all bitmap and text draws. White and centered are the defaults
            // that update1Bitmap restores; size 32 is only the starting size.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTypeface(tf);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(32);
            mPlan = new Plane[noFont];
            mTexture = new Texture[noFont];
            mBitmap = new Bitmap[noFont];
            mCanvas = new Canvas[noFont];

            // Index 0 is a 1024x512 full-screen texture on an 8x4 plane, and index 1 is a 512x64
            // strip on an 8x0.5 plane. Both keep the 2:1 and 8:1 ratios of their planes, so text
            // is not stretched. Index 2 would be a 128x128 square on a 1x1 plane; with noFont at 2
            // it is never made.
            for (int i = 0; i < mPlan.length; i++) {

                if (i == 0) {
                    mBitmap[i] = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888);
                    mCanvas[i] = new Canvas(mBitmap[i]);
                    Material material = new Material();
                    // Names come out as tex0 and tex1; update1Bitmap later passes this same
                    // Texture object to replaceTexture.
                    mTexture[i] = new Texture("tex" + i, mBitmap[i]);
                    material.addTexture(mTexture[i]);
                    material.setColorInfluence(1);
                    mPlan[i] = new Plane(8, 4, 1, 1);
                    mPlan[i].setMaterial(material);
                }
                if (i == 1) {
                    mBitmap[i] = Bitmap.createBitmap(512, 64, Bitmap.Config.ARGB_8888);
                    mCanvas[i] = new Canvas(mBitmap[i]);
                    Material material = new Material();
                    mTexture[i] = new Texture("tex" + i, mBitmap[i]);
                    material.addTexture(mTexture[i]);
                    material.setColorInfluence(1);
                    mPlan[i] = new Plane(8, .5f, 1, 1);
                    mPlan[i].setMaterial(material);
                }
                if (i == 2) {
                    mBitmap[i] = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
                    mCanvas[i] = new Canvas(mBitmap[i]);
                    Material material = new Material();
                    mTexture[i] = new Texture("tex" + i, mBitmap[i]);
                    material.addTexture(mTexture[i]);
                    material.setColorInfluence(1);
                    mPlan[i] = new Plane(1, 1, 1, 1);
                    mPlan[i].setMaterial(material);
                }
                // -- set transparent
                mPlan[i].setTransparent(true);
                // -- make the plane double sided so you can see right, left, and back face
                mPlan[i].setDoubleSided(true);
                // -- set custom color
                mPlan[i].setColor(0);
                // Both planes get the same scale, the same 180 degree turn about Y and the same
                // origin position, so they overlap in the scene.
                mPlan[i].setScale(3.5);
                mPlan[i].setRotation(0, 180, 0);
                mPlan[i].setPosition(0, 0, 0);
            }
            // Plane 1 is added to the scene before plane 0.
            mGR.getCurrentScene().addChild(mPlan[1]);
            mGR.getCurrentScene().addChild(mPlan[0]);
        } catch (Exception e) {

        }
    }

    /**
     * Frame counter, raised only on gameplay repaints of canvas 0. Its parity blinks the door
     * alert every other frame, and count % 4 hides the stop prompts one frame in four: at counts
     * 4, 5, 6 and 7 they are hidden, shown, shown, shown.
     */
    int count = 0;

    /**
     * Redraws canvas i for the current M.GameScreen, then pushes the bitmap into the texture
     * manager. Index i must be 0 or 1 for the branches here. The nudge arguments are Group's debug
     * nudges sx, sy and sz times ten; they are only passed on to Mission.
     */
    public void update1Bitmap(int i, int nudgeX, int nudgeY, int nudgeZ) {
        // CLEAR mode sets every pixel to transparent, so nothing from the previous frame survives
        // where the new screen draws nothing.
        mCanvas[i].drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Alignment and color are reset because Mission leaves LEFT alignment and the canvas 1
        // branch leaves black. Text size is not reset, so a case that draws text without setting a
        // size uses whatever size was left.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.WHITE);
        // Each case repaints the whole canvas. Cases 11 and 5 never call setVisible, so the plane
        // keeps whatever visibility it already had.
        switch (M.GameScreen) {
            case 1: {
                mPlan[i].setVisible(true);
                mCanvas[i].drawBitmap(mBit_Title, 0, 0, mPaint);
            }
            break;
            case 3:
            case 8:
            case 10: {
                mPlan[i].setVisible(true);
                mCanvas[i].drawBitmap(mBit_Splash, 0, 0, mPaint);
                // The mission popup goes down first, and the header image for screen 3, 10 or 8 is
                // then drawn over it at y=150.
                Mission(i, nudgeX, nudgeY, nudgeZ);
                if (M.GameScreen == 3) {
                    mCanvas[i].drawBitmap(mBit_Fail, 385, 150, mPaint);
                }
                if (M.GameScreen == 10) {
                    mCanvas[i].drawBitmap(mBit_Mission, 450, 150, mPaint);
                }
                if (M.GameScreen == 8) {
                    mCanvas[i].drawBitmap(mBit_Next, 385, 150, mPaint);
                    mCanvas[i].drawBitmap(mBit_Cong, 256, 64, mPaint);
                }
            }
            break;
            //====================HELP======================//
            case 11: {
                mCanvas[i].drawBitmap(mBit_tInside[0], 0, 0, mPaint);
                mCanvas[i].drawBitmap(mBit_Help, 0, 0, mPaint);
            }
            break;
            //====================SETTING======================//
            case 9: {
                mPlan[i].setVisible(true);
                mCanvas[i].drawBitmap(mBit_Splash, 0, 0, mPaint);
                mCanvas[i].drawBitmap(mBit_popup0, 256, 128, mPaint);
                mCanvas[i].drawBitmap(mBit_settingT, 385, 70, mPaint);
                // Three rows, 68 px apart at y 152, 220 and 288, each made of a bar, an icon near
                // x=570 and a label at x=400.
                mCanvas[i].drawBitmap(mBit_bar, 390, 152, mPaint);
                mCanvas[i].drawBitmap(mBit_sound, 570, 166, mPaint);
                mCanvas[i].drawBitmap(mBit_soundT, 400, 168, mPaint);

                // The off image lands exactly on the sound icon at 570,166 and covers it when
                // M.setValue is false. The music row does the same at 570,234 using M.setMusic.
                if (!M.setValue) {
                    mCanvas[i].drawBitmap(mBit_off, 570, 166, mPaint);
                }
                mCanvas[i].drawBitmap(mBit_bar, 390, 220, mPaint);
                mCanvas[i].drawBitmap(mBit_music, 570, 234, mPaint);
                mCanvas[i].drawBitmap(mBit_musicT, 400, 236, mPaint);
                if (!M.setMusic) {
                    mCanvas[i].drawBitmap(mBit_off, 570, 234, mPaint);
                }

                mCanvas[i].drawBitmap(mBit_bar, 390, 288, mPaint);
                mCanvas[i].drawBitmap(mBit_Hlp, 568, 300, mPaint);
                mCanvas[i].drawBitmap(mBit_HlpT, 400, 304, mPaint);
            }
            break;
            //====================SCENE======================//
            case 4: {
                mPlan[i].setVisible(true);
                mCanvas[i].drawBitmap(mBit_Splash, 0, 0, mPaint);
                mCanvas[i].drawBitmap(mBit_SceneT, 450, 92, mPaint);
                mPaint.setTextSize(28);
                // Tiles step 270 px from x=110, giving 110, 380 and 650. The box marks tile j when
                // root.sel equals j+2, so sel values 2, 3 and 4 map to tiles 0, 1 and 2. Every
                // tile after the first gets the lock.
                for (int j = 0; j < mBit_Scene.length; j++) {
                    mCanvas[i].drawBitmap(mBit_Scene[j], 110 + j * 270, 130, mPaint);
                    if (mGR.root.sel == j + 2) {
                        mCanvas[i].drawBitmap(mBit_Box, 110 + j * 270, 130, mPaint);
                    }
                    if (j > 0) {
                        mCanvas[i].drawBitmap(mBit_Lock, 255 + j * 270, 138, mPaint);
                    }
                }
                mPaint.setTextSize(32);
                mPaint.setColor(Color.BLACK);

                // mADis times 0.001, truncated, so 12345 shows 12 km. The black copy is offset by
                // (+2,-2), and the white copy drawn over it at 512,480 gives a shadow.
                mCanvas[i].drawText("Total Run: " + (int) (0.001 * mGR.mADis) + " km", 514, 478, mPaint);
                mPaint.setColor(Color.WHITE);
                mCanvas[i].drawText("Total Run: " + (int) (0.001 * mGR.mADis) + " km", 512, 480, mPaint);
            }
            break;
            //====================TRAIN======================//
            case 6: {
                mPlan[i].setVisible(true);
                mPaint.setTextSize(25);
                mCanvas[i].drawBitmap(mBit_Splash, 0, 0, mPaint);
                mCanvas[i].drawBitmap(mBit_TrainT, 450, 92, mPaint);

                for (int j = 0; j < mBit_Train.length; j++) {
                    mCanvas[i].drawBitmap(mBit_Train[j], 110 + j * 270, 130, mPaint);
                    if (mGR.root.sel == j + 2) {
                        mCanvas[i].drawBitmap(mBit_Box, 110 + j * 270, 130, mPaint);
                    }
                    // Tile j stays locked while j*5 exceeds noCh4Train. With 7 completed, tile 1
                    // (needs 5) is open, while tile 2 (needs 10) shows the lock and "Challenges:
                    // 10".
                    if (j * 5 > mGR.noCh4Train) {
                        mCanvas[i].drawBitmap(mBit_Lock, 255 + j * 270, 136, mPaint);
                        mCanvas[i].drawText("Challenges: " + (j * 5), 236 + j * 270, 407, mPaint);
                    }
                }

                mPaint.setTextSize(32);
                mPaint.setColor(Color.BLACK);
                mCanvas[i].drawText("Complete Challenges: " + mGR.noCh4Train, 514, 478, mPaint);
                mPaint.setColor(Color.WHITE);
                mCanvas[i].drawText("Complete Challenges: " + mGR.noCh4Train, 512, 480, mPaint);
            }
            break;
            //============EXIT===================
            case 5: {
                mPaint.setTextSize(32);
                // bit_htt fills the 250,80 slot when present; otherwise exit image 5 is drawn in
                // the same place.
                if (HTTRenderer.bit_htt != null) {
                    mCanvas[i].drawBitmap(HTTRenderer.bit_htt, 250, 80, mPaint);
                } else {
                    mCanvas[i].drawBitmap(mBit_sExit[5], 250, 80, mPaint);
                }
                mCanvas[i].drawBitmap(mBit_sExit[3], 360, 370, mPaint);
                // Exit images 0 to 2 sit in a row at x 270, 440 and 610. They are drawn with a
                // null Paint, so the shared Paint's settings do not apply to them.
                for (int j = 0; j < 3; j++) {
                    mCanvas[i].drawBitmap(mBit_sExit[j], 270 + j * 170, 410, null);
                }
            }
            break;
            default:
                // Any other screen number is gameplay: canvas 0 gets the HUD and canvas 1 gets the
                // station-name strip.
                mPlan[i].setVisible(true);
                //====================Game screen======================//
                if (i == 0) {
                    count++;
                    mPaint.setTextSize(23);
                    mCanvas[i].drawBitmap(mBit_tInside[0], 0, 0, mPaint);
                    mCanvas[i].drawBitmap(mBit_Pauseb, 100, 17, mPaint);

                    // A Light value at or below zero draws door_close at 110,345. Above zero, the
                    // alert at 127,413 blinks on even counts instead.
                    if (mGR.mPlayer.Light <= 0) {
                        mCanvas[i].drawBitmap(mBit_Close, 110, 345, mPaint);
                    }

                    // The control image rises 47 px per unit of M.SPD from y=395; SPD 2 puts it at
                    // 301.
                    mCanvas[i].drawBitmap(mBit_Acc, 786, 395 - M.SPD * 47, mPaint);
                    // The emergency image sits 10 px lower while EmeBreak is true, and the door
                    // image moves 7 px down when root.sel is 3.
                    mCanvas[i].drawBitmap(mBit_Emrg, 704, (mGR.mPlayer.EmeBreak) ? 390 : 380, mPaint);
                    mCanvas[i].drawBitmap(mBit_Door, 127, (mGR.root.sel == 3) ? 420 : 413, mPaint);
                    if (mGR.mPlayer.Light > 0 && count % 2 == 0) {
                        mCanvas[i].drawBitmap(mBit_Bink, 127, 413, mPaint);
                    }
                    mCanvas[i].drawText(mGR.mPlayer.mPic + "", 875, 50, mPaint);    //UI
                    mCanvas[i].drawText(mGR.mPlayer.mDrop + "", 875, 82, mPaint);    //UI
                    // Distance in km with one decimal: whole km, then the hundreds digit of the
                    // remainder. For mADis 12345 this gives 12 and 345/100 = 3, shown as 12.3.
                    mCanvas[i].drawText((int) (mGR.mADis * 0.001) + "." + (int) (mGR.mADis % 1000) / 100, 875, 114, mPaint);  //UI
                    // Speed label is M.SPD times 90, truncated, so SPD 1 shows 90.
                    mCanvas[i].drawText((int) (M.SPD * 90) + "", 635, 350, mPaint); //UI
                    // The empty branch hides the upcoming-station text while mStatin is strictly
                    // between -300 and 70. Outside that window the name is shown, plus mBlow over
                    // the column 5 target when that column is set.
                    if ((mGR.mStatin > -300 && mGR.mStatin < 70)) {
                    } else {
                        mCanvas[i].drawText("Next Station", 512, 320, mPaint); //UI
                        // Column 6 picks the name by StationCount, otherwise by mPlayer.rand.
                        // Either index is wrapped by the country's name count, so with 5 names a
                        // StationCount of 7 shows name 2.
                        if (M.CHALLENGE[mGR.noCh][6] > 0) {
                            mCanvas[i].drawText(M.NAME[mGR.mPlayer.Contry][mGR.mPlayer.StationCount % M.NAME[mGR.mPlayer.Contry].length], 512, 350, mPaint); //UI
                        } else {
                            mCanvas[i].drawText(M.NAME[mGR.mPlayer.Contry][mGR.mPlayer.rand % M.NAME[mGR.mPlayer.Contry].length], 512, 350, mPaint); //UI
                        }
                        if (M.CHALLENGE[mGR.noCh][5] > 0) {
                            mCanvas[i].drawText(mGR.mPlayer.mBlow + "/" + M.CHALLENGE[mGR.noCh][5], 512, 380, mPaint); //UI
                        }
                    }

                    if (M.CHALLENGE[mGR.noCh][6] > 0) {
                        // For challenges with column 6 set, only a station whose index matches the
                        // stride gets the stop warning. The condition is (StationCount - (|col3|
                        // - 1)) % col6 == 0. Other stations just show their name. For example,
                        // with col3 = 2 and col6 = 3, a station qualifies when StationCount is
                        // 1, 4, 7 and so on, the stations that the mission list shows.
                        if (M.isListedStop(mGR.noCh, mGR.mPlayer.StationCount)) {
                            // The warning image needs mStatin in (-300,-30) and a count not
                            // divisible by 4. The sound is requested only inside the narrower
                            // (-300,-295) window.
                            if (mGR.mStatin > -300 && mGR.mStatin < -30) {
                                if ((count % 4 != 0)) {
                                    mCanvas[i].drawBitmap(mBit_Stop[0], 383, 276, mPaint);
                                    if (mGR.mStatin > -300 && mGR.mStatin < -295) {
                                        M.sound7(R.raw.station_warning);
                                    }
                                }
                            }
                        } else {
                            if (mGR.mStatin > -300 && mGR.mStatin < -30) {
                                mCanvas[i].drawText("Next Station", 512, 320, mPaint); //UI
                                mCanvas[i].drawText(M.NAME[mGR.mPlayer.Contry][mGR.mPlayer.StationCount % M.NAME[mGR.mPlayer.Contry].length], 512, 350, mPaint); //UI
                            }
                        }
                        // The door and stop prompts test StationCount - 1, one below the index
                        // tested for the warning above.
                        if (M.isListedStop(mGR.noCh, mGR.mPlayer.StationCount - 1)) {
                            if (mGR.mStatin > -30 && mGR.mStatin < 0) {
                                if ((count % 4 != 0)) {
                                    // Light 0 with nonzero speed shows stop image 1, and at speed
                                    // 0 shows "Open Door". Light 1 shows "Close Door"; any other
                                    // Light value shows nothing.
                                    if (mGR.mPlayer.Light == 0) {
                                        if (M.SPD != 0) {
                                            mCanvas[i].drawBitmap(mBit_Stop[1], 383, 276, mPaint);
                                        } else {
                                            mCanvas[i].drawText("Open Door", 512, 320, mPaint); //UI
                                        }
                                    } else if (mGR.mPlayer.Light == 1) {
                                        mCanvas[i].drawText("Close Door", 512, 320, mPaint); //UI
                                    }
                                }
                            }
                            if (mGR.mStatin > 0 && mGR.mStatin < 50) {
                                if ((count % 4 != 0)) {
                                    if (mGR.mPlayer.Light == 0) {
                                        mCanvas[i].drawBitmap(mBit_Stop[2], 383, 276, mPaint);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without column 6, every station goes through the same three mStatin
                        // windows as the listed-stop path.
                        if (mGR.mStatin > -300 && mGR.mStatin < -30) {
                            if ((count % 4 != 0)) {
                                mCanvas[i].drawBitmap(mBit_Stop[0], 383, 276, mPaint);
                                if (mGR.mStatin > -300 && mGR.mStatin < -295) {
                                    M.sound7(R.raw.station_warning);
                                }

                            }
                        }
                        if (mGR.mStatin > -30 && mGR.mStatin < 0) {
                            if ((count % 4 != 0)) {
                                if (mGR.mPlayer.Light == 0) {
                                    if (M.SPD != 0) {
                                        mCanvas[i].drawBitmap(mBit_Stop[1], 383, 276, mPaint);
                                    } else {
                                        mCanvas[i].drawText("Open Door", 512, 320, mPaint); //UI
                                    }

                                } else if (mGR.mPlayer.Light == 1) {
                                    mCanvas[i].drawText("Close Door", 512, 320, mPaint); //UI
                                }
                            }
                        }
                        if (mGR.mStatin > 0 && mGR.mStatin < 50) {
                            if ((count % 4 != 0)) {
                                if (mGR.mPlayer.Light == 0) {
                                    mCanvas[i].drawBitmap(mBit_Stop[2], 383, 276, mPaint);
                                }
                            }
                        }

                    }

                    // A positive Gameover picks one reason, checked in order: column 4 = -2 with
                    // column 8 set; column 4 = -3 while column 7 exceeds StationCount; mStatin
                    // above 1; otherwise the speed-limit message.
                    if (mGR.mPlayer.Gameover > 0) {
                        mCanvas[i].drawBitmap(mBit_popup0, 256, 128, mPaint);
                        mPaint.setTextSize(42);
                        if (M.CHALLENGE[mGR.noCh][4] == -2 && M.CHALLENGE[mGR.noCh][8] > 0) {
                            mPaint.setTextSize(32);
                            mCanvas[i].drawText("Dont stop train.", 512, 256, mPaint); //UI
                        } else if (M.CHALLENGE[mGR.noCh][4] == -3 && M.CHALLENGE[mGR.noCh][7] > mGR.mPlayer.StationCount) {
                            mPaint.setTextSize(32);
                            mCanvas[i].drawText("You pressed emergency brake.", 512, 256, mPaint); //UI
                        } else if (mGR.mStatin > 1) {
                            // When mStatin is above 1, reaching column 7's station count takes
                            // priority over the missed-station text, which needs column 0, 1 or 8
                            // positive. If neither holds, no reason is drawn.
                            if (M.CHALLENGE[mGR.noCh][7] <= mGR.mPlayer.StationCount) {
                                mCanvas[i].drawText("You Cross Max Station.", 512, 256, mPaint); //UI
                            } else if (M.CHALLENGE[mGR.noCh][0] > 0 || M.CHALLENGE[mGR.noCh][1] > 0 || M.CHALLENGE[mGR.noCh][8] > 0) {
                                mCanvas[i].drawText("You missed a station.", 512, 256, mPaint); //UI
                            }
                        } else {
                            mCanvas[i].drawText("You Cross Speed Limit.", 512, 256, mPaint); //UI
                        }
                    }
                    // A negative Gameover shows the mission briefing. The help overlay is drawn
                    // only when Gameover is zero or positive and isHelp is set.
                    if (mGR.mPlayer.Gameover < 0) {
                        Mission(i, nudgeX, nudgeY, nudgeZ);
                        mCanvas[i].drawBitmap(mBit_Mission, 450, 150, mPaint);
                    } else if (mGR.isHelp) {
                        mCanvas[i].drawBitmap(mBit_Help, 0, 0, mPaint);
                    }
                }
                if (i == 1) {
                    // Canvas 1 is filled solid yellow, so the strip is opaque, unlike the cleared
                    // canvas 0. The name is black at size 58, centred at x=256, the middle of the
                    // 512-wide bitmap.
                    mCanvas[i].drawRGB(255, 255, 0);
                    mPaint.setColor(Color.BLACK);
                    mPaint.setTextSize(58);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    if (M.CHALLENGE[mGR.noCh][6] > 0) {
                        mCanvas[i].drawText(M.NAME[mGR.mPlayer.Contry][mGR.mPlayer.StationCount % M.NAME[mGR.mPlayer.Contry].length], 256, 50, mPaint); //UI
                    } else {
                        mCanvas[i].drawText(M.NAME[mGR.mPlayer.Contry][mGR.mPlayer.rand % M.NAME[mGR.mPlayer.Contry].length], 256, 50, mPaint); //UI
                    }
                }
        }
        // Every case reaches this point, so the texture manager gets the repainted bitmap on every
        // call, whatever screen is active.
        mTexture[i].setBitmap(mBitmap[i]);
        mGR.getTextureManager().replaceTexture(mTexture[i]);
    }


    /**
     * Stacks one text line per set column of M.CHALLENGE[noCh] from y=220 in 30 px steps, centred
     * at x=512 until column 6 switches to left alignment at x=400. Text size stays at 30 and
     * alignment may stay LEFT afterwards; update1Bitmap restores alignment at its next start.
     */
    void Mission(int i, int nudgeX, int nudgeY, int nudgeZ) {
        mCanvas[i].drawBitmap(mBit_popup0, 256, 128, mPaint);
        mPaint.setTextSize(30);

        int neX = 512, neY = 220;
        if (M.CHALLENGE[mGR.noCh][0] > 0) {
            // Pick and drop targets are stored in hundreds, so a value of 3 reads "Pick 300
            // Passenger".
            mCanvas[i].drawText("Pick " + M.CHALLENGE[mGR.noCh][0] * 100 + " Passenger", neX, neY, mPaint); //UI
            neY += 30;
        }
        if (M.CHALLENGE[mGR.noCh][1] > 0) {
            mCanvas[i].drawText("Drop " + M.CHALLENGE[mGR.noCh][1] * 100 + " Passenger", neX, neY, mPaint); //UI
            neY += 30;
        }
        if (M.CHALLENGE[mGR.noCh][2] > 0) {
            mCanvas[i].drawText("Do not drive above", neX, neY, mPaint); //UI
            neY += 30;
            // Column 2 is in tens of km/h, so 8 reads 80 kmph; column 7 supplies the station
            // count.
            mCanvas[i].drawText((M.CHALLENGE[mGR.noCh][2] * 10) + " kmph for " + M.CHALLENGE[mGR.noCh][7] + " stations.", neX, neY, mPaint); //UI
            neY += 30;
        }
        if (M.CHALLENGE[mGR.noCh][3] > 0) {
            mCanvas[i].drawText("Make " + M.CHALLENGE[mGR.noCh][3] + " Perfect Stop", neX, neY, mPaint); //UI
            neY += 30;
            if (M.CHALLENGE[mGR.noCh][4] == -2) {
                mCanvas[i].drawText("using emergency brake", neX, neY, mPaint); //UI
                neY += 30;
            }
            if (M.CHALLENGE[mGR.noCh][4] == -3) {
                mCanvas[i].drawText("without using emergency brake", neX, neY, mPaint); //UI
                neY += 30;
            }
        }
        // Value 1 draws two lines and moves neY by 60 in total. Any other positive value draws
        // nothing but still leaves a blank 30 px row.
        if (M.CHALLENGE[mGR.noCh][4] > 0) {
            if (M.CHALLENGE[mGR.noCh][4] == 1) {
                mCanvas[i].drawText("Use Emergency brake once", neX, neY, mPaint); //UI
                neY += 30;
                mCanvas[i].drawText("to stop the train", neX, neY, mPaint); //UI
            }
            neY += 30;
        }
        if (M.CHALLENGE[mGR.noCh][5] > 0) {
            mCanvas[i].drawText("Blow Horn " + M.CHALLENGE[mGR.noCh][5] + " times before railway", neX, neY, mPaint); //UI
            neY += 30;
            mCanvas[i].drawText("crossings, complete challenge", neX, neY, mPaint); //UI
            neY += 30;
        }
        if (M.CHALLENGE[mGR.noCh][6] > 0) {
            mCanvas[i].drawText("Stop Only At ", neX, neY, mPaint); //UI
            // neY is an int, so the compound assignment casts back and adds 39 (30 * 1.3).
            neY += 30 * 1.3;
            neX = 400;
            // the station list and the lines after it stay left-aligned at x = 400
            mPaint.setTextAlign(Paint.Align.LEFT);
            // The list holds |column 5| entries, and entry j uses name index (column6*j +
            // |column3| - 1) wrapped by the name count. With col3 = 2, col6 = 3 and 4 names, j =
            // 0, 1, 2 give indices 1, 0 and 3.
            for (int j = 0; j < Math.abs(M.CHALLENGE[mGR.noCh][5]); j++) {
                mCanvas[i].drawText((j + 1) + ". " + M.NAME[mGR.mPlayer.Contry][((M.CHALLENGE[mGR.noCh][6] * j) + Math.abs(M.CHALLENGE[mGR.noCh][3]) - 1) % M.NAME[mGR.mPlayer.Contry].length], 400, neY, mPaint); //UI
                neY += 30;
            }
        }
        // Column 4 = -1 selects the no-missed-station wording; any other value selects the
        // no-stopping wording.
        if (M.CHALLENGE[mGR.noCh][8] > 0) {
            mCanvas[i].drawText("Drive for " + M.CHALLENGE[mGR.noCh][8] + " kms in one gameplay,", neX, neY, mPaint); //UI
            neY += 30;
            if (M.CHALLENGE[mGR.noCh][4] == -1) {
                mCanvas[i].drawText("Do no miss any station.", neX, neY, mPaint); //UI
            } else {
                mCanvas[i].drawText("without stopping at any station.", neX, neY, mPaint); //UI
            }
            neY += 30 * 1.3;
        }
        // "within N stations" is added only when columns 2, 6 and 8 are all unset and noCh is
        // below 35. For noCh 6 to 34 with a pick or drop target, a second line about missing
        // stations follows.
        if (M.CHALLENGE[mGR.noCh][2] <= 0 && M.CHALLENGE[mGR.noCh][6] <= 0 && M.CHALLENGE[mGR.noCh][8] <= 0 && mGR.noCh < 35) {
            mCanvas[i].drawText("within " + M.CHALLENGE[mGR.noCh][7] + " stations.", neX, neY, mPaint); //UI
            neY += 30;
            if (mGR.noCh > 5 && (M.CHALLENGE[mGR.noCh][0] > 0 || M.CHALLENGE[mGR.noCh][1] > 0)) {
                mCanvas[i].drawText("without missing a station.", neX, neY, mPaint); //UI
            }
        }
    }
}
