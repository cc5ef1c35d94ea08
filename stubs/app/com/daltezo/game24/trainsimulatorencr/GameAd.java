package com.daltezo.game24.trainsimulatorencr;

/**
 * Stand-in for the interstitial ad service (no ad network here): it shows no ad.
 */
public class GameAd {
	public void showInterstitialAd() {
	}
}
