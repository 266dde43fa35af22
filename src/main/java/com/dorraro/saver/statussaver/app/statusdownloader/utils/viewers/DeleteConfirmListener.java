/*
 * Positive-button handler of the delete confirmation dialog. It deletes the file on the current
 * page from disk, removes its path from the list shared by the adapter and the viewer, and
 * refreshes the pager. When the deleted image was the only one left, it also finishes the viewer
 * with a slide animation after setting RESULT_OK.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import org.apache.commons.io.FileUtils;

import java.io.IOException;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener clickListener;

    public DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void onClick(DialogInterface dialog, int i) {

        // The static flag is raised before any deletion, so from now on onBackPressed and the
        // finishing branches report RESULT_OK to the caller.
        ImageViewer.imageDeleted = true;

        if (clickListener.imageViewer.pagerAdapter.getCount() == 0) {
            if (ImageViewer.imageDeleted) {
                clickListener.imageViewer.setResult(Activity.RESULT_OK, new Intent());
            }
            clickListener.imageViewer.finish();
            clickListener.imageViewer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else
            if (clickListener.imageViewer.pagerAdapter.getCount() != 1 || clickListener.imageViewer.viewPager.getCurrentItem() != clickListener.imageViewer.pagerAdapter.getCount() - 1) {
            try {
                // The file is deleted before its path is removed, so if forceDelete throws an
                // IOException the list and the pager stay as they were.
                FileUtils.forceDelete(ImageViewer.getImageFile(clickListener.imageViewer, clickListener.imageViewer.viewPager.getCurrentItem()));
                // paths is the same list object as ImageViewer.imagePaths, so this index-based
                // removal keeps getImageFile aligned with the pager.
                clickListener.imageViewer.pagerAdapter.paths.remove(clickListener.imageViewer.viewPager.getCurrentItem());
                clickListener.imageViewer.pagerAdapter.refreshPages();
                Toast.makeText(clickListener.imageViewer.getApplicationContext(),
                        "Image Deleted", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(clickListener.imageViewer.getApplicationContext(),
                        "There was a Problem in deleting this Status", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            try {
                FileUtils.forceDelete(ImageViewer.getImageFile(clickListener.imageViewer, clickListener.imageViewer.viewPager.getCurrentItem()));
                clickListener.imageViewer.pagerAdapter.paths.remove(clickListener.imageViewer.viewPager.getCurrentItem());
                clickListener.imageViewer.pagerAdapter.refreshPages();
                Toast.makeText(clickListener.imageViewer.getApplicationContext(),
                        "Image Deleted", Toast.LENGTH_SHORT).show();
                if (ImageViewer.imageDeleted) {
                    clickListener.imageViewer.setResult(Activity.RESULT_OK, new Intent());
                }
                clickListener.imageViewer.finish();
                clickListener.imageViewer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            } catch (IOException e) {
                Toast.makeText(clickListener.imageViewer.getApplicationContext(),
                        "There was a Problem in deleting this Status", Toast.LENGTH_SHORT).show();
                // Even when deleting the last image fails, the viewer is closed.
                clickListener.imageViewer.finish();
                clickListener.imageViewer.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        }
        if (clickListener.deleteFab) {
            clickListener.imageViewer.menu.close(true);
        }
    }
}
