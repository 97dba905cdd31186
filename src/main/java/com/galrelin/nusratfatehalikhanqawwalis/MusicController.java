package com.galrelin.nusratfatehalikhanqawwalis;

import android.content.Context;
import android.widget.MediaController;

/**
 * Built in code from a Context only; the layout-inflation constructor is not overridden.
 */
public class MusicController extends MediaController {

	public MusicController(Context c){
		super(c);
	}

	// Keeps the controller on screen instead of letting it auto-hide
	@Override
	public void hide(){}
}
