package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.view.View;

import b.b.c.g_2;

// Asks for confirmation before deleting the current video
public class DeleteButtonListener implements View.OnClickListener 
{
	public final VideoPlayer videoPlayer;
	public final boolean fabEnabled;

	public DeleteButtonListener(VideoPlayer videoPlayer, boolean fabEnabled) 
	{
		this.videoPlayer = videoPlayer;
		this.fabEnabled = fabEnabled;
	}
	
	@Override
	public final void onClick(View v)
	{ 
		// Fills the dialog builder's params directly: the message, a "Nope" button that cancels
		// and a "Delete" button that confirms.
		g_2.a_2 alertBox = new g_2.a_2(videoPlayer);
		g_2.AlertParams params = alertBox.a;
		params.f = "Sure to Delete this Video?";
		CancelDeleteListener cancelListener = new CancelDeleteListener(this);
		params.i = "Nope";
		params.j = cancelListener;
		ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
		params.g = "Delete";
		params.h = confirmListener;
		alertBox.a().show();
	}

}
