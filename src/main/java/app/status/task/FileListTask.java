/*
 * Lists a status folder off the UI thread, keeps only image or video files, newest first, and
 * hands their paths to a grid's adapter. The constructor starts the task itself, and only when the
 * path is non-empty. Pre-execute shows the refresh spinner, background work fills found, and
 * post-execute swaps the model's list, rebinds the grid and stops the spinner.
 */
package app.status.task;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.saver.statussaver.app.statusdownloader.ui.GridRecyclerView;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import status.gallery.StatusMediaModel;

@SuppressLint("StaticFieldLeak")
public class FileListTask extends AsyncTask<Void, Void, Void> {

    public final SwipeRefreshLayout swipeRefresh;
    public final GridRecyclerView gridView;
    public final StatusMediaModel model;
    public final String directoryPath;
    public final StatusMediaModel.MediaType mediaType;
    /**
     * Filled in the background; the model takes it on the UI thread once the listing is done.
     */
    public final ArrayList<String> found = new ArrayList<>();

    /**
     * Attaches the empty view to the model before anything else. A null or empty path means the
     * task never runs: no spinner appears and the model keeps its old list.
     */
    public FileListTask(SwipeRefreshLayout swipeRefresh, GridRecyclerView gridView, TextView emptyView, StatusMediaModel model, String directoryPath, StatusMediaModel.MediaType mediaType) {

        this.swipeRefresh = swipeRefresh;
        this.gridView = gridView;
        this.model = model;
        this.directoryPath = directoryPath;
        this.mediaType = mediaType;
        model.emptyView = emptyView;
        Log.e("TAG", "directoryPath: " + directoryPath);
        if (directoryPath != null && !directoryPath.isEmpty()) {
            execute();
        }
    }


    @Override
    public Void doInBackground(Void... voids) {
        // A path of only spaces passes the constructor's check but yields no file here, so nothing
        // is found and post-execute leaves the model's list empty.
        File file = (this.directoryPath == null || this.directoryPath.trim().isEmpty()) ? null : new File(this.directoryPath);
        // listFiles gives null when the path is not a readable directory, which is handled the
        // same as an empty folder.
        File[] listFile = file != null ? file.listFiles() : null;
        if (!(listFile == null || listFile.length < 1)) {
            try {
                // LASTMODIFIED_REVERSE puts the newest file first. If sorting throws, the files
                // stay in the order listFiles returned.
                Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception unused) {
            }
        }
        if (!(listFile == null || listFile.length == 0)) {
            for (File file1 : listFile) {
                // Each file is kept only if it matches the requested type, so an image task skips
                // videos and the reverse.
                if ((this.mediaType == StatusMediaModel.MediaType.IMAGE && FileSaver.isImage(file1)) || (this.mediaType == StatusMediaModel.MediaType.VIDEO && FileSaver.isVideo(file1))) {
                    found.add(file1.getAbsolutePath());
                }
            }
        }
        return null;
    }


    @Override
    public void onPreExecute() {
        swipeRefresh.setRefreshing(true);
        super.onPreExecute();

    }


    @Override
    public void onPostExecute(Void o) {
        super.onPostExecute(o);
        // Old entries are replaced on the UI thread only after the background work finishes, so
        // the grid never reads a list that changes under it, and a refresh never shows duplicates.
        model.filePaths.clear();
        model.filePaths.addAll(found);
        gridView.setAdapter(model);
        gridView.scheduleLayoutAnimation();
        model.refresh();
        // Stops the spinner started in onPreExecute, only if it is still showing.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }
}
