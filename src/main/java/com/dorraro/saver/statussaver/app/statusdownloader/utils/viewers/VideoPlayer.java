/*
 * Full-screen activity that plays a list of video files, passed in the intent as the string list
 * "list" with a starting index "position", as one ExoPlayer playlist. Each path becomes one window
 * of a ConcatenatingMediaSource in list order, so the player's window index doubles as an index
 * into videoPaths through getVideoFile; the save, send, share and delete buttons of the floating
 * menu all act on the current window this way. Deleting goes through DeleteButtonListener and its
 * dialog listeners, which shrink mediaSource and videoPaths together and set the static
 * videoDeleted flag that setDeleteResult and onBackPressed turn into RESULT_OK.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils.viewers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;


import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.dorraro.saver.statussaver.app.statusdownloader.R;

import app.status.task.FileSaver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoPlayer extends AppCompatActivity {

    /**
     * Built in onCreate; the button listeners read getCurrentWindowIndex() from it to pick the
     * file to act on, and onDestroy releases it.
     */
    public SimpleExoPlayer exoPlayer;
    public FileSaver fileSaver;
    /**
     * Paths in playlist order: entry i names the file of window i in mediaSource, and both are
     * shrunk at the same index on delete.
     */
    public ArrayList<String> videoPaths;
    public FloatingActionMenu fabMenu;
    /**
     * Changes to it are wrapped in synchronized blocks on this object, both here and in
     * ConfirmDeleteListener.
     */
    public ConcatenatingMediaSource mediaSource;
    /**
     * Starts as the intent's position and is updated by the player listener whenever the playing
     * window changes.
     */
    public int currentIndex;
    public AudioManager audioManager ;
    /**
     * Static, so one value is shared by every instance; onCreate resets it to false and
     * ConfirmDeleteListener sets it to true.
     */
    public static boolean videoDeleted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimo_act_new);
        // Reset here so a true value left by an earlier instance does not mark this session as
        // having deleted something.
        videoDeleted = false;
        // This empty list is replaced by the intent's list a few lines below.
        videoPaths = new ArrayList<>();
        fileSaver = new FileSaver(this);
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested only when other audio is already playing; onPause gives focus up
        // regardless.
        if(audioManager.isMusicActive()){
            // API 26 and above use the AudioFocusRequest form; older releases use the stream-type
            // call with no change listener.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
            {
                audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build());
            }
            else
            {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN );
            }
        }
        final Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar is configured with up navigation but then hidden, so it does not show.
        getSupportActionBar().hide();

        final Intent i = getIntent();
        final Bundle b = i.getExtras();
        // Both extras are required: a missing "list" leaves videoPaths null for the loop below,
        // and getInt returns 0 when "position" is absent.
        videoPaths = i.getStringArrayListExtra("list");
        currentIndex = b.getInt("position");


        // One theme color is applied to the menu button and to all four action buttons.
        final int color = FileSaver.getThemeColor(this);

        final DefaultTimeBar progressBar =  findViewById(R.id.exo_progress);
        fabMenu = findViewById(R.id.menu_new);
        final FloatingActionButton saveStatus = findViewById(R.id.save_new);
        final FloatingActionButton sendStatus = findViewById(R.id.rep_new);
        final FloatingActionButton deleteStatus = findViewById(R.id.dlt_new);
        final FloatingActionButton shareStatus = findViewById(R.id.share_new);
        fabMenu.setMenuButtonColorNormal(color);
        saveStatus.setColorNormal(color);
        sendStatus.setColorNormal(color);
        deleteStatus.setColorNormal(color);
        shareStatus.setColorNormal(color);

        // Make the FAB menu visible
        if (fabMenu.isMenuButtonHidden()) {
            if (fabMenu.isMenuButtonHidden()) {
                fabMenu.showMenuButton(true);
                fabMenu.getMenuIconView().startAnimation(AnimationUtils.loadAnimation(this, com.github.clans.fab.R.anim.fab_scale_up));
                fabMenu.getMenuIconView().setVisibility(View.VISIBLE);
            }
        }

        fabMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }

        });

        SimpleExoPlayerView playerView = findViewById(R.id.player_new);
        playerView.setPlayer(exoPlayer);
        playerView.setKeepScreenOn(true);
        playerView.requestFocus();
        playerView.setControllerVisibilityListener(new PlaybackControlView.VisibilityListener() {});

        // The player is built from the default track selector, renderers factory and load control.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = new SimpleExoPlayer( renderersFactory, trackSelector, loadControl);
        // This call attaches the newly built player to the view.
        playerView.setPlayer(exoPlayer);

        // Falls back to "?" when the package lookup fails; the name is used only in the user agent
        // string.
        String versionName = "?";
        try {
            String applicationPackageName = getPackageName();
            versionName = getPackageManager()
                    .getPackageInfo(applicationPackageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String userAgent =
                "exo-demo/"
                        + versionName
                        + " (Linux;Android "
                        + Build.VERSION.RELEASE
                        + ") "
                        + "ExoPlayerLib/2.7.3";
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory( this, userAgent);

        mediaSource = new ConcatenatingMediaSource();

        // Each path becomes one ExtractorMediaSource appended at the current size, so window i
        // plays videoPaths.get(i); with three paths, windows 0, 1 and 2 follow the list order.
        for (int i2 = 0; i2 < videoPaths.size(); i2++) {
            final File f = new File(videoPaths.get(i2));
            Log.e("mediafile", "onCreate:"+f);
            final String fileUri = "file://"+f.getAbsolutePath();
            Uri srcUri=Uri.parse(fileUri);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            ExtractorMediaSource videoSource = new ExtractorMediaSource(srcUri, dataSourceFactory, extractorsFactory, -1, null, null, null, 1048576, null);
            synchronized (mediaSource) {
                // Inserting at getSize() appends to the end of the playlist, which preserves the
                // list order.
                mediaSource.addMediaSource(mediaSource.getSize(), videoSource, null);
            }
        }

        /*
         For allowing automatic Playing of videos*/
        exoPlayer.prepare(mediaSource);
        // Starts on the window the caller chose; position 2, for example, opens the third video of
        // the list.
        exoPlayer.seekTo(currentIndex, -9223372036854775807L);
        exoPlayer.setPlayWhenReady(true);

        // Keep track of the current window index as playback moves between videos
        exoPlayer.addListener(new Player.EventListener()
            {
                    @Override
                    public void onPositionDiscontinuity(int reason)
                    {
                        // Keeps currentIndex on the playing window after auto-advance or a seek;
                        // every other callback is left empty.
                        int windowIndex = exoPlayer.getCurrentWindowIndex();
                        if( windowIndex != currentIndex)
                        {
                            currentIndex =  windowIndex;

                        }
                    }

                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason)
                    {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
                    {

                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode)
                    {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled)
                    {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading)
                    {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters)
                    {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error)
                    {

                    }

                    @Override
                    public void onSeekProcessed()
                    {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray selections)
                    {

                    }

                }
            );

                /*Menu Bar Code Starts Here*/
        final boolean deleteFab = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("deleteFab", true);
        // This setting decides whether the menu is closed after save, send and share.
        final boolean returnFab = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_hide_fab_menu",true);
        // Hides the delete button when the deleteFab preference is false; the same value becomes
        // fabEnabled in DeleteButtonListener, so the menu closes after delete or cancel only when
        // delete is shown.
        deleteStatus.setVisibility(deleteFab ? View.VISIBLE : View.GONE);


        // If Save Status Clicked


        saveStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // Copies the current window's file through FileSaver; an IOException only
                    // shows a failure toast, and the menu-closing rule below runs either way.
                    fileSaver.saveToGallery(getVideoFile(VideoPlayer.this, exoPlayer.getCurrentWindowIndex()));
                    Toast.makeText(getApplicationContext(),"Video Saved to Gallery :)",Toast.LENGTH_SHORT).show();
                }
                catch (IOException e) {
                    Toast.makeText(getApplicationContext(),"There was aProblem in Saving this Status :(",Toast.LENGTH_SHORT).show();
                }
                // The menu is closed after an action only when returnFab is set.
                if (returnFab)
                    fabMenu.close(true);
            }
        });

        // If Send To Friend Clicked

        sendStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendStatusIntent = new Intent(Intent.ACTION_SEND);
                // The intent is limited to one package; if that app is missing, startActivity
                // throws ActivityNotFoundException and the catch shows a toast.
                sendStatusIntent.setPackage("com.whatsapp");
                sendStatusIntent.setType("video/*");
                Uri imageUri;
                // From Android 7.0 on, a content URI from the FileProvider registered under the
                // package name plus ".provider" is sent with read permission granted; older
                // releases send a plain file URI.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                    String providerName =  getApplicationContext().getPackageName();
                    Uri provider = FileProvider.getUriForFile(getApplicationContext(), providerName+".provider",getVideoFile(VideoPlayer.this, exoPlayer.getCurrentWindowIndex()));
                    imageUri = provider;
                    sendStatusIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                else
                {
                    imageUri = Uri.fromFile(getVideoFile(VideoPlayer.this, exoPlayer.getCurrentWindowIndex()));
                }
                try {
                    sendStatusIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    startActivity(sendStatusIntent);
                    // Reached only if startActivity did not throw, so the menu stays open when the
                    // send fails.
                    if (returnFab)
                        fabMenu.close(true);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(),"WhatsApp Not Found on this Phone :(",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // If Delete Status Clicked

        deleteStatus.setOnClickListener(new DeleteButtonListener(this, deleteFab));


        //If Share Status is Clicked

        shareStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                Uri imageUri;
                // Uses the same FileProvider rule as send; before Android 7.0, a file URI is built
                // from the absolute path instead.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    String providerName =  getApplicationContext().getPackageName();
                    Uri provider = FileProvider.getUriForFile(getApplicationContext(), providerName+".provider",getVideoFile(VideoPlayer.this, exoPlayer.getCurrentWindowIndex()));
                    imageUri = provider;
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageUri = Uri.parse("file://" + getVideoFile(VideoPlayer.this, exoPlayer.getCurrentWindowIndex()).getAbsolutePath());
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // A chooser lets the user pick the target app; unlike send, no package is fixed,
                // and no exception is caught here.
                startActivity(Intent.createChooser(shareIntent, "Share Video Via"));
                if (returnFab)
                    fabMenu.close(true);
            }
        });

    }

    /*Sets RESULT_OK once a video has been deleted*/

    public static void setDeleteResult(VideoPlayer videoPlayer) {
        // Called by ConfirmDeleteListener just before it finishes the activity; when no deletion
        // was confirmed nothing is set and the default result stays.
        if (VideoPlayer.videoDeleted)
            videoPlayer.setResult(RESULT_OK, new Intent());
    }



    @Override
    public void onBackPressed() {
        // Same check as setDeleteResult, so the caller also learns of a deletion when the user
        // leaves with back.
        if (VideoPlayer.videoDeleted)
            setResult(RESULT_OK, new Intent());
        super.onBackPressed();
        // Uses the same slide animation that ConfirmDeleteListener applies when it finishes the
        // activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }



    /*Returns the file of the video at the given position in the list*/
    public static File getVideoFile(VideoPlayer videoPlayer, int p) {
        // Maps a window index to its path; an index outside videoPaths throws
        // IndexOutOfBoundsException.
        return new File(videoPlayer.videoPaths.get(p));
    }

    @Override
    public void onPause()
    {
        // Only pauses playback; the player and its playlist stay alive until onDestroy.
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        super.onPause();

        // Abandoning Audio Focus
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(
                    new AudioFocusRequest.Builder(
                            AudioManager.AUDIOFOCUS_GAIN
                    ).build()
            );
        }
        else
            audioManager.abandonAudioFocus(null);
    }

    @Override
    public void onDestroy() {
        if (exoPlayer != null) {
            // Frees the player's renderers and buffers; the player cannot be used after this.
            exoPlayer.release();

        }
        super.onDestroy();
    }


}
