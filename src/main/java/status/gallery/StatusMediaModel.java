/*
 * Shows image or video status files, one path per row of filePaths, as a selectable RecyclerView
 * grid, and saves or deletes the selected files in the background. onBindViewHolder loads each
 * thumbnail with Glide and wires tap and long press; both cast selectionListener to
 * MediaListFragment and work on its actionMode, adapter, recyclerView and listState. A long press
 * toggles selection and starts action mode; taps then toggle too, and without action mode a tap
 * opens a viewer and saves the scroll state that refresh later restores. SaveDeleteTask works on a
 * list of positions off the main thread and afterwards removes deleted rows through removeItems.
 */
package status.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.InterstitialListener;
import ads.interstitial.SplashAdManager;

import app.ads.MediaListFragment;
import app.status.task.FileSaver;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers.ImageViewer;
import com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers.VideoPlayer;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StatusMediaModel extends SelectableAdapter<RecyclerView.ViewHolder> {

    /**
     * Each index in this list equals an adapter position; the whole list is also handed to the
     * viewers.
     */
    public final ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Has to be a MediaListFragment: the click handlers and refresh cast it, and refresh does so
     * without a null check.
     */
    public final StatusViewHolder.SelectionListener selectionListener;
    public final MediaType viewType;
    /**
     * Must be set before refresh or removeItems, which both call updateEmptyView.
     */
    public View emptyView;

    /**
     * inType fixes the layout used for every row.
     */
    public StatusMediaModel(MediaType inType, StatusViewHolder.SelectionListener inSelectionListener) {
        selectionListener = inSelectionListener;
        viewType = inType;
    }

    public enum MediaType {
        IMAGE,
        VIDEO
    }


    //ViewHolder
    public static class StatusViewHolder extends RecyclerView.ViewHolder {


        /**
         * Overlay drawn over an item while it is selected.
         */
        public final RelativeLayout parentLayout;
        public final ImageView imageView;

        public StatusViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_new);
            parentLayout = itemView.findViewById(R.id.parent_new);
        }

        /**
         * Declares no methods; the adapter casts implementers to MediaListFragment.
         */
        public interface SelectionListener {

        }
    }


    @Override
    public int getItemCount() {
        return filePaths.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not used; the adapter-wide media type picks one layout for all
        // rows.
        int xmlLayout = 0;
        if (this.viewType == MediaType.IMAGE) {
            xmlLayout = R.layout.item_new;
        }
        if (this.viewType == MediaType.VIDEO) {
            xmlLayout = R.layout.item_video;
        }

        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(xmlLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StatusViewHolder vh = (StatusViewHolder) holder;
        View view = vh.imageView;
        // Pick the request manager bound to the fragment or activity that holds the view
        RequestManager requestManager = Glide.with(view);
        // Caches both the original file data and the decoded results on disk.
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
        requestBuilder = requestBuilder.load(filePaths.get(position));
        BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions();
        // A 300 ms fade with cross-fade off, so the previous image is not faded out while the new
        // one fades in.
        DrawableCrossFadeFactory transitionFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
        transitionOptions = transitionOptions.transition(new BitmapTransitionFactory(transitionFactory));
        requestBuilder = requestBuilder.transition(transitionOptions);
        requestBuilder.into(vh.imageView);

        RelativeLayout selectionLayout = vh.parentLayout;
        // Theme color at alpha 175 of 255, about 69% opaque, used as the selection overlay.
        selectionLayout.setBackgroundColor(ColorUtils.setAlphaComponent(FileSaver.getThemeColor(selectionLayout.getContext()), 175));
        // The overlay shows only for selected positions; a recycled view is reset either way.
        vh.parentLayout.setVisibility(getSelectedItems().contains(position) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    // Read at click time rather than captured at bind, since removals may have
                    // moved the row.
                    int adapterPosition = vh.getAdapterPosition();
                    MediaListFragment listFragment = (MediaListFragment) selectionListener;
                    // In action mode a tap toggles selection; deselecting the last item ends the
                    // mode, otherwise the title shows the count.
                    if (listFragment.actionMode != null) {
                        listFragment.adapter.toggleSelection(adapterPosition);
                        int count = listFragment.adapter.getSelectedCount();
                        if (count == 0) {
                            listFragment.actionMode.finish();
                        } else {
                            listFragment.actionMode.setTitle(String.valueOf(count));
                            listFragment.actionMode.invalidate();
                        }
                    } else {
                        // Saved so refresh can bring the grid back to the same scroll position
                        // later.
                        listFragment.listState = listFragment.recyclerView.getLayoutManager().onSaveInstanceState();
                        Intent intent = new Intent();
                        MediaType mediaType = listFragment.mediaType;
                        if (mediaType == MediaType.IMAGE) {
                            intent = new Intent(listFragment.activity, ImageViewer.class);
                        } else if (mediaType == MediaType.VIDEO) {
                            intent = new Intent(listFragment.activity, VideoPlayer.class);
                        }
                        intent.putExtra("position", adapterPosition);
                        // The viewer gets every path plus the tapped index.
                        intent.putExtra("list", listFragment.adapter.filePaths);
                        listFragment.startActivityForResult(intent, 101, null);
                        SplashAdManager manager = SplashAdManager.instance;
                        try {
                            // Shows the shared interstitial if one is loaded; its listener only
                            // logs.
                            if (SplashAdManager.interstitialAd.isLoaded()) {
                                SplashAdManager.interstitialAd.show();
                                SplashAdManager.interstitialAd.setAdListener(new InterstitialListener(manager));
                            }
                        } catch (Exception ex) {
                        }
                        // Custom slide animations for the viewer launch just requested.
                        listFragment.activity.overridePendingTransition(R.anim.right_anim, R.anim.left_anim);
                    }
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectionListener != null) {
                    int adapterPosition = vh.getAdapterPosition();
                    MediaListFragment listFragment = (MediaListFragment) selectionListener;
                    // A long press always toggles and starts action mode if none is running.
                    listFragment.adapter.toggleSelection(adapterPosition);
                    int count = listFragment.adapter.getSelectedCount();
                    ActionMode mode = listFragment.actionMode;
                    if (mode == null) {
                        mode = listFragment.activity.startActionMode(listFragment.actionModeCallback);
                        listFragment.actionMode = mode;
                    }
                    mode.setTitle(String.valueOf(count));
                    // Only possible when the last selected item of a running mode was deselected.
                    if (count == 0) {
                        listFragment.actionMode.finish();
                    }
                    // True consumes the press, so no click follows the long press.
                    return true;
                }
                return false;
            }
        });

    }


    /**
     * Called once a load has filled filePaths: redraws the grid, updates the empty view and puts
     * back the scroll position saved when a viewer was opened.
     */
    public void refresh() {
        notifyDataSetChanged();
        updateEmptyView();
        MediaListFragment listFragment = (MediaListFragment) selectionListener;
        if (listFragment.listState != null) {
            // Restored once and then dropped, so later refreshes keep the current scroll.
            listFragment.recyclerView.getLayoutManager().onRestoreInstanceState(listFragment.listState);
            listFragment.listState = null;
        }
    }

    public void updateEmptyView() {
        if (filePaths.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);
    }

    public void removeItems(List<Integer> positions) {
        // Reverse-sort the list
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                // Subtraction works for non-negative positions; descending order removes higher
                // rows first, so the lower ones still waiting keep their index.
                return o2 - o1;
            }
        });
        // Split the list in ranges
        while (!positions.isEmpty()) {
            if (positions.size() == 1) {
                // An int, so ArrayList.remove drops by index, not by value.
                int position = positions.get(0);
                try {
                    filePaths.remove(position);
                    notifyItemRangeRemoved(position, 1);
                } catch (Exception ex) {
                }
                positions.remove(0);
            } else {
                int count = 1;
                // Counts the run of consecutive positions at the front of the list: [7,6,5,2]
                // gives 3.
                while (positions.size() > count && positions.get(count).equals(positions.get(count - 1) - 1)) {
                    ++count;
                }

                if (count == 1) {
                    int position = positions.get(0);
                    try {
                        filePaths.remove(position);
                        notifyItemRangeRemoved(position, 1);

                    } catch (Exception ex) {

                    }
                } else {
                    // The run's lowest position; removing there count times takes out the whole
                    // run because later items shift down, so 5 removed three times drops the old
                    // rows 5, 6 and 7.
                    int position = positions.get(count - 1);
                    for (int i = 0; i < count; ++i) {
                        filePaths.remove(position);
                    }
                    notifyItemRangeRemoved(position, count);
                }
                if (count > 0) {
                    // Drops the run just handled from the front of the list.
                    positions.subList(0, count).clear();
                }
            }
        }
        updateEmptyView();
    }

    /**
     * Inner class so it can read filePaths and call removeItems of this adapter; positions are
     * indices into filePaths at the time the task is created.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveDeleteTask extends AsyncTask<Void, Void, Void> {

        /**
         * Stays true only while every file of the selection succeeds.
         */
        public boolean succeeded = true;
        /**
         * Positions whose files were deleted; only their rows leave the grid.
         */
        public final List<Integer> deleted = new ArrayList<>();
        /**
         * Weak so the task does not keep the context alive; cleared once the result is shown.
         */
        public final WeakReference<Context> contextRef;
        /**
         * Sorted and emptied by removeItems after a fully successful delete.
         */
        public final List<Integer> positions;
        public final StatusMediaModel.Action action;

        public SaveDeleteTask(Context inContext, List<Integer> inPositions, StatusMediaModel.Action inAction) {
            contextRef = new WeakReference<>(inContext);
            positions = inPositions;
            action = inAction;
        }

        @Override
        public Void doInBackground(Void... params) {
            if (action == StatusMediaModel.Action.SAVE) {
                for (Integer i : positions) {
                    try {
                        // A fresh FileSaver per file; a failed save marks the run as failed, but
                        // the remaining files are still tried.
                        new FileSaver(contextRef.get()).save(new File(filePaths.get(i)));
                    } catch (IOException e) {
                        succeeded = false;
                    }

                }
            }
            // Deletes use commons-io forceDelete, which throws IOException when a file cannot be
            // removed.
            if (action == StatusMediaModel.Action.DELETE) {
                for (Integer i : positions) {
                    try {
                        FileUtils.forceDelete(new File(filePaths.get(i)));
                        // Added only when forceDelete returned without throwing.
                        deleted.add(i);
                    } catch (IOException e) {
                        succeeded = false;
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            try {
                String msg = "";
                if (action == StatusMediaModel.Action.SAVE)
                    msg = succeeded ? "Saved! :)" : "There was a Problem in Saving the Statuses";
                if (action == StatusMediaModel.Action.DELETE) {
                    if (succeeded) {
                        msg = "Done! :)";
                        // Every file was deleted, so every row goes. removeItems also sorts and
                        // empties positions.
                        removeItems(positions);
                    } else {
                        msg = "There was a Problem in Deleting the Statuses";
                        // Partial failure: only the rows whose files are gone are removed.
                        removeItems(deleted);
                    }
                }
                Toast.makeText(contextRef.get(), msg, Toast.LENGTH_SHORT).show();
                if (contextRef.get() != null) {
                    contextRef.clear();
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Chooses what SaveDeleteTask does with the selected files.
     */
    public enum Action {
        SAVE,
        DELETE
    }
}
