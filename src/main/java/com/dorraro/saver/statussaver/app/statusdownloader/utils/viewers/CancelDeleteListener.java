/*
 * Handles the negative button of the delete confirmation dialog: it dismisses the dialog and, when
 * the owning DeleteButtonListener has fabEnabled set, closes the player's floating action menu
 * with animation.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.content.DialogInterface;

public class CancelDeleteListener implements DialogInterface.OnClickListener 
{
	 public final DeleteButtonListener deleteButtonListener;

	public CancelDeleteListener(DeleteButtonListener deleteButtonListener)
	{
		this.deleteButtonListener = deleteButtonListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (deleteButtonListener.fabEnabled)
			deleteButtonListener.videoPlayer.fabMenu.close(true);
	}
	
	
}
