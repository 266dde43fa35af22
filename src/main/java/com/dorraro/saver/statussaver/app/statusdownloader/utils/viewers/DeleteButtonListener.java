package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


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
		// Builds the dialog: the message, a "Nope" button that cancels
		// and a "Delete" button that confirms.
		AlertDialog.Builder alertBox = new AlertDialog.Builder(videoPlayer);
		alertBox.setMessage("Sure to Delete this Video?");
		CancelDeleteListener cancelListener = new CancelDeleteListener(this);
		alertBox.setNegativeButton("Nope", cancelListener);
		ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(this);
		alertBox.setPositiveButton("Delete", confirmListener);
		alertBox.create().show();
	}

}
