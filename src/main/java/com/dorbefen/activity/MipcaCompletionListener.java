/*
 * When the capture screen's media player reaches the end, rewinds it to position 0 so the next
 * start plays from the beginning.
 */
package com.dorbefen.activity;

import android.media.MediaPlayer;

class MipcaCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{
	final MipcaActivityCapture activity;

	MipcaCompletionListener(MipcaActivityCapture context)
	{
		activity = context;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer)
	{
		mediaplayer.seekTo(0);
	}
}
