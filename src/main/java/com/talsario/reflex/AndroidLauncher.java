/*
 * Android activity that starts the libGDX game. It builds the Play Games bridge when constructed,
 * initialises the Play Games SDK in onCreate, then wires that bridge and a shared-preferences
 * score store into ReflexGame. Both bridges receive this activity as their Context.
 */
package com.talsario.reflex;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.games.PlayGamesSdk;
import com.talsario.reflex.resolver.GameAction;

public class AndroidLauncher extends AndroidApplication {
	private AndroidGoogleGames googleGames;
	public static final String TAG = "Talsario";

	public AndroidLauncher() {
		// Built before onCreate; it only stores the reference, and Play Games clients are
		// requested later, after PlayGamesSdk.initialize has run.
		googleGames = new AndroidGoogleGames(this);
	}


	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any Play Games client is requested by the bridge.
		PlayGamesSdk.initialize(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		GameAction gameAction = new AndroidGameAction(this);
		// Hands control to libGDX, which calls ReflexGame.create once the graphics context exists.
		initialize(new ReflexGame(googleGames, gameAction), config);



	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


	}


	@Override
	public void onDestroy() {
		super.onDestroy();

	}


}
