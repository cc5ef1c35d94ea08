package com.daltezo.game24.trainsimulatorencr;

/**
 * The state of one run: the chosen train and scene, stations, doors, brakes, counters, and the
 * win and loss countdowns.
 */
public class Player {
	HTTRenderer mGR;
	int Contry = 0, Train = 0;
	int StationCount, rand, mBlow, mPic, mDrop, mSpot, mEmg, mStation;
	// doors: 0 shut at a station, 100 counting down while open, 1 ready to close, -1 closed
	int Light;
	int Gameover, GameWin;
	float mTDis, mDis;
	boolean SpdUp, EmeBreak, Emergency, setStation;

	public Player(HTTRenderer aGR) {
		mGR = aGR;
		reset();
	}

	void update() {
		mDis += M.SPD;
		mTDis += M.SPD;
		mGR.mADis += M.SPD;
	}

	void reset() {
		StationCount = rand = mBlow = mPic = mDrop = mSpot = mEmg = mStation = 0;
		Light = -1;
		Gameover = GameWin = 0;
		mTDis = mDis = 0;
		SpdUp = EmeBreak = Emergency = setStation = false;
	}
}
