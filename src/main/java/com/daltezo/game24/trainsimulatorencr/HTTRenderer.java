/*
 * Builds and drives the game's Rajawali scene and holds the world state that Group and Player read
 * and write directly. initScene places the camera and the logo sprite and creates the Player and
 * the Group. init then adds the road, tunnels, train, signal, station sign and every menu sprite,
 * and leaves them hidden. Every object that goes through add is also kept in mAll, so setVisible
 * can switch the whole scene at once. Each frame, Group's Draw runs before the base renderer
 * draws, each touch goes to Group's onTouch and then its setting, and gamereset puts the world and
 * the player back for a new run.
 */
package com.daltezo.game24.trainsimulatorencr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;

import org.rajawali3d.Object3D;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Cube;
import org.rajawali3d.primitives.Plane;
import org.rajawali3d.renderer.Renderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The renderer: builds the world and the sprites, runs Group each frame and hands it the touches.
 */
public class HTTRenderer extends Renderer {
	/**
	 * Set by Start.onCreate before the renderer is built.
	 */
	static Start mStart;
	// promo picture of an ad server; none here, so AFont draws its fallback
	static Bitmap bit_htt;

	Group root;
	AFont mFont;
	Player mPlayer;

	/**
	 * noCh is the row of M.CHALLENGE being played, and noCh4Train counts won challenges. In the
	 * tests a win raises both by one, and the fifth win opens the second train.
	 */
	int noCh, noCh4Train;
	float mADis;
	float mStatin, sTannal;
	final int Noroad = 10;
	/**
	 * One int per road segment, cleared to 0 by gamereset.
	 */
	int[] sTrack = new int[Noroad];
	int noTrack, reset;
	boolean isHelp;

	Object3D[] m3D_Road, m3D_Build;
	Object3D m3D_Train, m3D_Signal, m3D_Stop;
	Plane m2D_Logo, m2D_Play, m2D_Resume, m2D_Home, m2D_Back, m2D_PlayS, m2D_Setting, m2D_GP,
			m2D_Rate, m2D_More, m2D_SKY, m2D_Public;
	Plane[] m2D_RGsig = new Plane[2], m2D_Kanta = new Plane[2];
	Plane mTex_CommonBg, mTex_Loading;
	// promo art of an ad server; stays null
	Plane mTex_HomeAds;
	/**
	 * Every object added through add, in order, including the logo made in initScene; setVisible
	 * walks this list.
	 */
	final ArrayList<Object3D> mAll = new ArrayList<>();

	public HTTRenderer(Context context) {
		super(context);
		setFrameRate(60);
	}

	/**
	 * Needs Start.mContext, so Start.onCreate must have run first; returns null when the asset
	 * cannot be opened.
	 */
	static Bitmap LoadImgfromAsset(String path) {
		try (InputStream in = Start.mContext.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void initScene() {
		// The camera sits at z 24, and a far plane of 1000 keeps the sky at z -900 in view, 924
		// units away.
		getCurrentCamera().setPosition(0, 0, 24);
		getCurrentCamera().setFarPlane(1000);
		// The logo is made here, before init, so the start screen can show it on its own.
		m2D_Logo = sprite("logo", 30, 15);
		mPlayer = new Player(this);
		root = new Group(this);
	}

	void init() {
		m2D_SKY = sprite("sky", 1600, 400);
		m2D_SKY.setPosition(0, 60, -900);
		m3D_Road = new Object3D[Noroad];
		m3D_Build = new Object3D[Noroad];
		// Six colored pieces for each segment; gamereset shows only the first one.
		int[] kinds = {0xff707070, 0xff8a6a40, 0xff303030, 0xffd0b070, 0xffc08060, 0xff907050};
		for (int ii = 0; ii < Noroad; ii++) {
			m3D_Road[ii] = add(new Object3D());
			for (int aa = 0; aa < kinds.length; aa++) {
				// Each piece lies flat, 160 wide and 32 long, which matches the 32-unit spacing
				// that gamereset gives the segments: ten of them span 320 units.
				Plane piece = new Plane(160, 32, 1, 1, Vector3.Axis.Y);
				piece.setMaterial(solid(kinds[aa]));
				m3D_Road[ii].addChild(piece);
			}
			m3D_Build[ii] = add(new Object3D());
			// Two walls and a roof, each 32 deep like the road piece they stand over.
			m3D_Build[ii].addChild(box(-8, -10, 0, 2, 20, 32, 0xff5a4a3a));
			m3D_Build[ii].addChild(box(10, -10, 0, 2, 20, 32, 0xff5a4a3a));
			m3D_Build[ii].addChild(box(1, 1, 0, 20, 2, 32, 0xff4a3a2a));
		}
		// The train starts far ahead at z -350, and gamereset moves it to z 100.
		m3D_Train = add(box(-6, 2.5, -350, 3, 5, 60, 0xff2050c0));
		m3D_Signal = add(box(4, 3, 0, 0.4, 6, 0.4, 0xff202020));
		m3D_Stop = add(box(4, 1.5, 0, 1.5, 1.5, 0.2, 0xffe0e0e0));
		m2D_Public = sprite("public", 3, 2);
		m2D_Public.setPosition(7, 1.5, 0);
		for (int ii = 0; ii < m2D_RGsig.length; ii++) {
			m2D_RGsig[ii] = sprite("sig" + ii, 0.6, 0.6);
			m2D_RGsig[ii].setPosition(4, 5.5, 0);
		}
		mFont = new AFont(this);
		for (int ii = 0; ii < m2D_Kanta.length; ii++) {
			m2D_Kanta[ii] = sprite("kanta", 0.005, 0.06);
			// The two planes sit 0.44 apart, at x -0.22 and x 0.22.
			m2D_Kanta[ii].setPosition(-0.22 + ii * 0.44, 4.55, -0.99);
		}
		m2D_Play = sprite("play", 5, 2.6);
		m2D_Resume = sprite("resume", 5, 2.6);
		m2D_Home = sprite("home", 5, 2.6);
		m2D_Back = sprite("back", 5, 2.6);
		m2D_PlayS = sprite("play", 3.6, 2.6);
		m2D_Setting = sprite("setting", 2.6, 2.6);
		m2D_GP = sprite("gp", 2.6, 2.6);
		m2D_Rate = sprite("rate", 5, 2.6);
		m2D_More = sprite("more", 5, 2.6);
		mTex_CommonBg = sprite("commonbg", 43, 22);
		mTex_Loading = sprite("loading", 10, 2.5);
		// Hides everything that add has collected so far, the logo from initScene included; Group
		// shows what each screen needs.
		setVisible(false);
	}

	<T extends Object3D> T add(T obj) {
		// The object joins the scene and mAll and is returned as is, so calls can be chained.
		getCurrentScene().addChild(obj);
		mAll.add(obj);
		return obj;
	}

	Material solid(int color) {
		Material material = new Material();
		material.setColor(color);
		return material;
	}

	Object3D box(double x, double y, double z, double w, double h, double d, int color) {
		// A unit cube scaled to w, h and d, so the arguments are the box's true size, and its
		// position is its center.
		Cube cube = new Cube(1);
		cube.setMaterial(solid(color));
		cube.setScale(w, h, d);
		cube.setPosition(x, y, z);
		return cube;
	}

	Plane sprite(String name, double w, double h) {
		// The plane goes through add, so it is hidden and shown together with the rest of the
		// scene.
		Plane plane = add(new Plane((float) w, (float) h, 1, 1));
		Material material = new Material();
		// A color influence of 0 leaves only the texture's colors.
		material.setColorInfluence(0);
		try {
			// Any exception while building the texture is printed, and the plane keeps a material
			// with no texture.
			material.addTexture(new Texture(name, LoadImgfromAsset("sprite/" + name + ".png")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		plane.setMaterial(material);
		plane.setTransparent(true);
		plane.setDoubleSided(true);
		plane.setRotation(0, 180, 0);
		return plane;
	}

	/** Shows or hides every sprite and 3D object; AFont's planes are left as they are. */
	void setVisible(boolean visible) {
		for (Object3D obj : mAll) {
			obj.setVisible(visible);
		}
	}

	/** A new run: the world back at its start and the player in the mission briefing. */
	void gamereset(boolean newRun) {
		M.SPD = 0;
		// The null check lets gamereset run before init has built the road.
		if (m3D_Road != null) {
			for (int ii = 0; ii < Noroad; ii++) {
				// Segment ii goes to z -32 × ii, so the ten segments sit at 0, -32, …, -288.
				m3D_Road[ii].setZ(-ii * 32);
				sTrack[ii] = 0;
				for (int aa = 0; aa < m3D_Road[ii].getNumChildren(); aa++) {
					m3D_Road[ii].getChildAt(aa).setVisible(aa == 0);
				}
			}
			m3D_Train.setZ(100);
		}
		noTrack = reset = 0;
		sTannal = -30;
		mStatin = 1201;
		root.vari = 0;
		mPlayer.reset();
		// -1 holds the run at the briefing; the tests see it turn to 0 once Play is tapped.
		mPlayer.Gameover = -1;
		// The help shows first, and the tests need a tap to close it before the throttle moves the
		// train.
		isHelp = true;
	}

	@Override
	protected void onRender(long elapsedRealtime, double deltaTime) {
		// Group updates and positions everything before the base renderer draws, so changes made
		// in this frame show in this frame.
		root.Draw();
		super.onRender(elapsedRealtime, deltaTime);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		root.onTouch(event);
		// Runs after every event, whatever onTouch did with it.
		root.setting();
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {
	}
}
