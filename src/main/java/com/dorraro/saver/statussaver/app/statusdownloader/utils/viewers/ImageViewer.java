/*
 * Full-screen, swipeable viewer for a list of image paths handed in through the intent, opened at
 * a given position. A floating action menu acts on whichever file the pager currently shows, found
 * through getImageFile: save to gallery, set as, send to one messaging app, delete, and share. The
 * adapter holds the very list stored in imagePaths, so paths removed by the delete dialog
 * disappear from both at once. The static imageDeleted flag, cleared in onCreate and raised by
 * DeleteConfirmListener, decides whether leaving the screen returns RESULT_OK.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dorraro.saver.statussaver.app.statusdownloader.R;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.HackyViewPager;

import app.status.task.FileSaver;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends AppCompatActivity {

    public HackyViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    /**
     * After onCreate this holds the list from the intent's "list" extra, the same object the pager
     * adapter keeps as paths.
     */
    public ArrayList<String> imagePaths;
    /**
     * Static, so it is shared by every ImageViewer instance and by the dialog listeners, which
     * read and write it without a reference to the activity.
     */
    public static boolean imageDeleted;
    public FileSaver saver;
    /**
     * Closed after actions depending on returnFab, and by the dialog listeners depending on
     * deleteFab.
     */
    public FloatingActionMenu menu;

    /**
     * Tells the caller through RESULT_OK that at least one image was deleted, before the default
     * back handling finishes the activity with a slide-out animation.
     */
    @Override
    public void onBackPressed() {
        if (imageDeleted) {
            setResult(RESULT_OK, new Intent());
        }
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_new);
        imagePaths = new ArrayList<>();
        // Without this reset, the static flag would keep its value from an earlier viewer.
        imageDeleted = false;

        saver = new FileSaver(this);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar is installed as the action bar and then hidden straight away, so the up
        // button set above is not shown.
        getSupportActionBar().hide();

        final Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        final int position = bundle.getInt("position");
        imagePaths = intent.getStringArrayListExtra("list");

        // One theme colour is applied to the menu button and to all five action buttons.
        int color = FileSaver.getThemeColor(this);

        menu = findViewById(R.id.menu_new);
        FloatingActionButton save = findViewById(R.id.save_new);
        FloatingActionButton wall = findViewById(R.id.wall_new);
        FloatingActionButton rep = findViewById(R.id.rep_new);
        final FloatingActionButton dlt = findViewById(R.id.dlt_new);
        FloatingActionButton share = findViewById(R.id.share_new);

        menu.setMenuButtonColorNormal(color);
        save.setColorNormal(color);
        wall.setColorNormal(color);
        rep.setColorNormal(color);
        dlt.setColorNormal(color);
        share.setColorNormal(color);

        viewPager = findViewById(R.id.pager_new);
        pagerAdapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        // The start index is applied only after the adapter is set, because ViewPager ignores
        // setCurrentItem while it has no adapter.
        viewPager.setCurrentItem(position);

        // The delete preference shows the delete button; show_hide_fab_menu decides whether the
        // menu is closed after each other action.
        final boolean deleteFab = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deleteFab", true);
        final boolean returnFab = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_hide_fab_menu", true);

        // Both preferences read as true when they have never been set, so the delete button shows
        // by default.
        dlt.setVisibility(deleteFab ? View.VISIBLE : View.GONE);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The file is taken from the page shown at the moment of the tap; an
                    // IOException from saving is logged and reported in a toast.
                    saver.saveToGallery(getImageFile(ImageViewer.this, viewPager.getCurrentItem()));
                    Toast.makeText(getApplicationContext(), "Image Saved to Gallery :)", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "There was a Problem in Saving this Status :(", Toast.LENGTH_SHORT).show();
                }
                // Runs whether or not saving failed, so the menu always closes when returnFab is
                // set.
                if (returnFab) {
                    menu.close(true);
                }
            }
        });

        wall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packageName = getApplicationContext().getPackageName();
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), packageName + ".provider", getImageFile(ImageViewer.this, viewPager.getCurrentItem()));
                    // ATTACH_DATA is sent through a chooser, so the user picks which app receives
                    // the image.
                    Intent i = new Intent("android.intent.action.ATTACH_DATA");
                    i.setDataAndType(uri, "image/*");
                    i.putExtra("mimeType", "image/*");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "Set as: "));
                    if (returnFab) {
                        menu.close(true);
                    }
                } else {
                    Intent i;
                    Uri uri = Uri.parse("file://" + getImageFile(ImageViewer.this, viewPager.getCurrentItem()).getAbsolutePath());
                    i = new Intent("android.intent.action.ATTACH_DATA");
                    i.setDataAndType(uri, "image/*");
                    i.putExtra("mimeType", "image/*");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "Set as: "));
                    if (returnFab) {
                        menu.close(true);
                    }
                }
            }
        });

        rep.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packageName = getPackageName();
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), packageName + ".provider", getImageFile(ImageViewer.this, viewPager.getCurrentItem()));

                    try {
                        Intent shareIntent;
                        shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("image/*");
                        // setPackage sends the image to that one app only; if it is not installed,
                        // startActivity throws ActivityNotFoundException, a toast is shown, and
                        // the menu stays open.
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(shareIntent);
                        if (returnFab) {
                            menu.close(true);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Uri uri = Uri.parse("file://" + getImageFile(ImageViewer.this, viewPager.getCurrentItem()).getAbsolutePath());

                    try {
                        Intent shareIntent;
                        shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("image/*");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra("android.intent.extra.STREAM", uri);
                        startActivity(shareIntent);
                        if (returnFab) {
                            menu.close(true);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Deleting goes through a confirmation dialog, and deleteFab is reused there to decide
        // whether the menu closes afterwards.
        dlt.setOnClickListener(new DeleteClickListener(this, deleteFab));

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri;
                Intent shareIntent;
                shareIntent = new Intent("android.intent.action.SEND");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String packageName = getPackageName();
                    uri = FileProvider.getUriForFile(getApplicationContext(), packageName + ".provider", getImageFile(ImageViewer.this, viewPager.getCurrentItem()));
                    // The read grant is added only with a content URI; the older branch shares the
                    // file path directly.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.parse("file://" + getImageFile(ImageViewer.this, viewPager.getCurrentItem()).getAbsolutePath());
                }

                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // Unlike the messaging-app button, sharing goes through a chooser and is not
                // limited to one package.
                startActivity(Intent.createChooser(shareIntent, "Share Image Via"));
                if (returnFab) {
                    menu.close(true);
                }
            }
        });
    }

    /**
     * Maps a pager position to a file through imagePaths; a position outside the list makes
     * ArrayList.get throw IndexOutOfBoundsException.
     */
    public static File getImageFile(ImageViewer activity, int current) {
        return new File(activity.imagePaths.get(current));
    }

    /**
     * Builds one zoomable PhotoView per page from the shared path list and loads each file through
     * Glide.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public final List<String> paths;
        public final Context context;

        public ImagePagerAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A new view is built for each page the pager asks for and removed again in
            // destroyItem, so no views are reused.
            final PhotoView photoView = new PhotoView(context);
            photoView.setZoomable(true);
            // With the activity as context, Glide ties these loads to the activity's lifecycle.
            RequestManager requestManager = Glide.with(context);
            File file = new File(paths.get(position));
            // load the image file into the zoomable view
            RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder = requestBuilder.load(file);
            requestBuilder.into(photoView);
            container.addView(photoView);
            // The view itself is the page's key object, which is why isViewFromObject compares by
            // identity.
            return photoView;
        }

        // POSITION_NONE marks every page as changed so deleted items get rebuilt
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop every page on a data change, so the page
            // after a deleted one is not left showing stale content.
            return POSITION_NONE;
        }

        /**
         * Tells the pager to recount after a path is removed.
         */
        void refreshPages() {
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((View) obj);
        }

        /**
         * The count is read live from the list, so after a path is removed it is already lower
         * when refreshPages notifies the pager.
         */
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
