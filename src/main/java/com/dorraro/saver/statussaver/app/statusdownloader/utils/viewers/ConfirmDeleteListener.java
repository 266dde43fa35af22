/*
 * Handles the positive button of the delete confirmation dialog by deleting the file behind the
 * player's current window, then removing that same index from the player's
 * ConcatenatingMediaSource and from videoPaths so the two stay aligned. When the deleted video was
 * the only one left, or the list is already empty, the player activity sets its result and
 * finishes; otherwise playback goes on with the remaining videos.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;

import org.apache.commons.io.FileUtils;

import java.io.IOException;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener 
{
	public final DeleteButtonListener deleteButtonListener;

	public ConfirmDeleteListener(DeleteButtonListener deleteButtonListener) 
	{
		this.deleteButtonListener = deleteButtonListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Set before the deletion is tried, so setDeleteResult and onBackPressed report RESULT_OK
		// even when forceDelete then throws.
		VideoPlayer.videoDeleted = true;
		
		final int selectedItem = deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex();
		
		// An empty list skips deletion entirely and only finishes the activity in the else branch
		// below.
		if (deleteButtonListener.videoPlayer.videoPaths.size() != 0)
		{
			// Deleting the only remaining video also closes the player
			if (deleteButtonListener.videoPlayer.videoPaths.size() == 1 && selectedItem == deleteButtonListener.videoPlayer.videoPaths.size() - 1) {
				// With one video the only valid index is 0, so size 1 and window 0 lands here,
				// while size 3 and window 2 falls to the else branch and keeps the player open.
				try {
					FileUtils.forceDelete(VideoPlayer.getVideoFile(deleteButtonListener.videoPlayer, deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex()));
					ConcatenatingMediaSource mediaSource = deleteButtonListener.videoPlayer.mediaSource;
					int removedIndex = deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex();
					// The media source is locked while removing, matching the lock
					// VideoPlayer.onCreate takes when it adds entries.
					synchronized (mediaSource) {
						mediaSource.removeMediaSource(removedIndex, null);
					}

					// Removing the path at the same index keeps getVideoFile pointing at the video
					// shown in each remaining window.
					deleteButtonListener.videoPlayer.videoPaths.remove(deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex());
					Toast.makeText(deleteButtonListener.videoPlayer.getApplicationContext(), "Video Deleted", Toast.LENGTH_SHORT).show();
					VideoPlayer.setDeleteResult(deleteButtonListener.videoPlayer);
					deleteButtonListener.videoPlayer.finish();
					deleteButtonListener.videoPlayer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				} catch (IOException e) {
					// A failed delete in the single-video case still finishes the activity, so the
					// player closes either way.
					Toast.makeText(deleteButtonListener.videoPlayer.getApplicationContext(), "There was Problem in deleting this Status", Toast.LENGTH_SHORT).show();
					VideoPlayer.setDeleteResult(deleteButtonListener.videoPlayer);
					deleteButtonListener.videoPlayer.finish();
					deleteButtonListener.videoPlayer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			} else {
				try {
					FileUtils.forceDelete(VideoPlayer.getVideoFile(deleteButtonListener.videoPlayer, deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex()));
					ConcatenatingMediaSource mediaSource = deleteButtonListener.videoPlayer.mediaSource;
					int removedIndex = deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex();
					synchronized (mediaSource) {
						mediaSource.removeMediaSource(removedIndex, null);
					}
					deleteButtonListener.videoPlayer.videoPaths.remove(deleteButtonListener.videoPlayer.exoPlayer.getCurrentWindowIndex());
					Toast.makeText(deleteButtonListener.videoPlayer.getApplicationContext(), "Video Deleted", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					// Here a failure shows only a toast; because the exception skips the removals,
					// the source and the path both stay in place.
					Toast.makeText(deleteButtonListener.videoPlayer.getApplicationContext(), "There was Problem in deleting this Status", Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			VideoPlayer.setDeleteResult(deleteButtonListener.videoPlayer);
			deleteButtonListener.videoPlayer.finish();
			deleteButtonListener.videoPlayer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
		
		// Runs after every branch, including those that already called finish().
		if (deleteButtonListener.fabEnabled)
			deleteButtonListener.videoPlayer.fabMenu.close(true);
		
	}
	
}
