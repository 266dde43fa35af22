/*
 * Shows the status files of one media type from one folder in a three-column grid. FileListTask
 * loads the grid when the view is created, on each pull to refresh, and when a viewer returns
 * RESULT_OK for request 101. The host sets statusPath, mediaType and noticePrefKey before the view
 * is created, because onCreateView reads them. An action mode runs Save or Delete on the adapter's
 * selection and clears the selection when the mode ends.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.GridRecyclerView;

import app.status.task.FileListTask;
import status.gallery.StatusMediaModel;

/**
 * Grid of the statuses of one media type in statusPath, with pull to refresh, an empty view, a
 * dismissable notice and multi-selection in an action mode.
 */
public class MediaListFragment extends Fragment implements StatusMediaModel.StatusViewHolder.SelectionListener, SwipeRefreshLayout.OnRefreshListener {

    public AppCompatActivity activity;
    public String tag;
    public String noticePrefKey;
    public String statusPath;
    public StatusMediaModel.MediaType mediaType;
    /**
     * Holds the running selection mode, or null once onDestroyActionMode has run.
     */
    public ActionMode actionMode;
    /**
     * Built in onCreateView, so it is null until the view exists. It is shared by the grid, the
     * refresh task and the action mode.
     */
    public StatusMediaModel adapter;
    /**
     * Grid scroll state saved when a viewer opens, restored by the next load.
     */
    public Parcelable listState;
    public GridRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;

    /**
     * Save and Delete run on the selection and end the mode; ending it clears the selection.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_select, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu inflated in onCreateActionMode was
            // left unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // The task gets the selected items before finish() is called, because finishing runs
            // onDestroyActionMode, which clears the selection. Any item other than dlt_new saves.
            adapter.new SaveDeleteTask(getActivity(), adapter.getSelectedItems(),
                    item.getItemId() == R.id.dlt_new ? StatusMediaModel.Action.DELETE : StatusMediaModel.Action.SAVE).execute();
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The adapter's selection and the actionMode field both reset here, whether the mode
            // ended after an action or was dismissed.
            adapter.clearSelection();
            actionMode = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_list, container, false);
        // The notice flag is stored in the default shared preferences under noticePrefKey. A
        // missing key reads as true, so the notice is shown until the first tap.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final View notice = view.findViewById(R.id.media_notice);
        // The notice shows until it is tapped once.
        notice.setVisibility(preferences.getBoolean(noticePrefKey, true) ? View.VISIBLE : View.GONE);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply() stores the flag without waiting for the write to finish; the notice is
                // hidden at once either way.
                preferences.edit().putBoolean(noticePrefKey, false).apply();
                notice.setVisibility(View.GONE);
            }
        });
        swipeRefresh = view.findViewById(R.id.media_refresh);
        swipeRefresh.setOnRefreshListener(this);
        emptyView = view.findViewById(R.id.media_empty);
        recyclerView = view.findViewById(R.id.media_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setLayoutAnimation(new GridLayoutAnimationController(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in)));
        // The adapter must exist before onRefresh(), because the refresh hands it to FileListTask.
        adapter = new StatusMediaModel(mediaType, this);
        // The first load starts while the view is still being built, so the grid fills without a
        // pull.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // Each refresh builds a new FileListTask with the spinner, grid, empty view, adapter,
        // folder and media type.
        new FileListTask(swipeRefresh, recyclerView, emptyView, adapter, statusPath, mediaType);
    }

    /**
     * A viewer that deleted something answers RESULT_OK: the list is loaded again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the grid as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
