/*
 * Builds a two-tab screen, Images and Videos, over one status folder, with each tab a media list
 * fragment. On view creation it reads the type argument, creates both list fragments for the
 * folder and its notice preference keys, puts them in a pager adapter, links the tabs to the pager
 * and listens for scrolling. The scroll listener reads the fragment fields when it runs, so the
 * fragments must exist before any page can scroll. Resuming clears the app's notifications, and
 * the home button closes the host activity.
 */
package app.ads;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorraro.saver.statussaver.app.statusdownloader.R;

import status.gallery.MediaPagerAdapter;
import status.gallery.StatusMediaModel;
import app.status.task.FileSaver;

public class BusinessTabsFragment extends Fragment {

    public RelativeLayout coordinateLayout;
    /**
     * Replaced each time initFragments runs; the scroll listeners read these fields at call time,
     * so they act on whichever pair was built last.
     */
    public MediaListFragment imagesFragment;
    public MediaListFragment videosFragment;


    /**
     * Taken from the "type" argument; "business", "psLite" and "ps" each pick a case in
     * onCreateView.
     */
    public String type;
    /**
     * Folder both lists use. Only the "ps" case sets it here, so for "business", "psLite" or any
     * other type a caller must set it, and both notice keys, before the view is created; otherwise
     * the fragments receive null.
     */
    public String path;
    /**
     * Preference keys handed to the image and video fragments as their noticePrefKey.
     */
    public String imageNotice;
    public String videoNotice;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_business_tabs, container, false);



        // With no arguments nothing is built and only a toast shows; the inflated view is still
        // returned, with an empty pager.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");

            new FileSaver(getActivity());



            this.coordinateLayout = view.findViewById(R.id.coordinate_new);
            TabLayout mTabs = view.findViewById(R.id.bus_tabs);
            ViewPager viewPager = view.findViewById(R.id.bus_pager);


            switch (type) {
                case "business":
                    initFragments(this.path, this.imageNotice, this.videoNotice);
                    setupPagerAdapter(viewPager);
                    mTabs.setupWithViewPager(viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // An open multi-select mode in either tab ends as soon as the
                                    // pager moves, so a selection made on one page is not left
                                    // active while the other page shows. The null checks cover
                                    // tabs with no selection open.
                                    if (imagesFragment.actionMode != null) {
                                        imagesFragment.actionMode.finish();
                                    }

                                    if (videosFragment.actionMode != null) {
                                        videosFragment.actionMode.finish();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            }
                    );
                    break;

                case "psLite":
                    initFragments(this.path, this.imageNotice, this.videoNotice);
                    setupPagerAdapter(viewPager);
                    mTabs.setupWithViewPager(viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (imagesFragment.actionMode != null) {
                                        imagesFragment.actionMode.finish();
                                    }

                                    if (videosFragment.actionMode != null) {
                                        videosFragment.actionMode.finish();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            }
                    );
                    break;

                case "ps":

                    // The "ps" case fixes its own folder and notice keys, overwriting any values a
                    // caller set. With an external storage root of /storage/emulated/0, both lists
                    // scan /storage/emulated/0/parallel_intl/0/WhatsApp/Media/.Statuses.
                    this.path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/parallel_intl/0/WhatsApp/Media/.Statuses";
                    this.imageNotice = "ps_show_notice_image";
                    this.videoNotice = "ps_show_notice_video";
                    initFragments(this.path, this.imageNotice, this.videoNotice);
                    setupPagerAdapter(viewPager);
                    mTabs.setupWithViewPager(viewPager);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (imagesFragment.actionMode != null) {
                                        imagesFragment.actionMode.finish();
                                    }

                                    if (videosFragment.actionMode != null) {
                                        videosFragment.actionMode.finish();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            }
                    );
                    break;
            }

            // Runs for every type, including one no case matches, so it builds a fresh pair of
            // fragments from the current path and keys, replaces the pager's adapter and adds one
            // more scroll listener.
            initFragments(this.path, this.imageNotice, this.videoNotice);
            setupPagerAdapter(viewPager);
            mTabs.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            // finish any open selection when the pages scroll
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                if (imagesFragment.actionMode != null) {
                                    imagesFragment.actionMode.finish();
                                }

                                if (videosFragment.actionMode != null) {
                                    videosFragment.actionMode.finish();
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        }
            );
        } else {
            Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
        }


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each time the fragment comes back to the front, every notification this app has posted
        // is removed.
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        super.onResume();
    }


    /**
     * Both fragments share the folder, host activity and tag, and differ only in media type and
     * notice key. Must run before setupPagerAdapter, which adds whatever these fields hold at that
     * moment.
     */
    public final void initFragments(String path, String imagesPref, String videosPref) {
        imagesFragment = new MediaListFragment();
        videosFragment = new MediaListFragment();

        imagesFragment.activity = (AppCompatActivity) getActivity();
        imagesFragment.tag = BusinessTabsFragment.class.getSimpleName();
        imagesFragment.noticePrefKey = imagesPref;
        imagesFragment.statusPath = path;
        imagesFragment.mediaType = StatusMediaModel.MediaType.IMAGE;

        videosFragment.activity = (AppCompatActivity) getActivity();
        videosFragment.tag = BusinessTabsFragment.class.getSimpleName();
        videosFragment.noticePrefKey = videosPref;
        videosFragment.statusPath = path;
        videosFragment.mediaType = StatusMediaModel.MediaType.VIDEO;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the host activity and plays a slide-to-the-right exit.
        // True is returned for every item, so each selection counts as handled here.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        return true;
    }


    public final void setupPagerAdapter(ViewPager mPager) {
        // The adapter is tied to the activity's fragment manager rather than this fragment's child
        // manager. Images is added before Videos, and setAdapter replaces any adapter the pager
        // already had.
        MediaPagerAdapter adapter = new MediaPagerAdapter(getActivity().getSupportFragmentManager());
        adapter.addFragment(imagesFragment, "Images");
        adapter.addFragment(videosFragment, "Videos");
        mPager.setAdapter(adapter);
    }


}
