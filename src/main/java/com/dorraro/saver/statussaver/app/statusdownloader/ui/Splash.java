/*
 * Startup screen. It starts loading an interstitial through the shared SplashAdManager, makes sure
 * the status folders and the app's own folder exist, and then, after a 7-second delay, hands
 * WhatMainActivity to the ad manager to start and closes itself. Before API 23 this happens at
 * once. On newer releases it waits until both read and write storage permissions are held, or else
 * shows a dialog whose Grant button requests write permission with code 101.
 * onRequestPermissionsResult then repeats the delayed launch or closes the screen. The handler
 * holds the pending launch so that a back press can cancel it.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.dorraro.saver.statussaver.app.statusdownloader.R;
import ads.interstitial.SplashAdManager;
import app.status.task.FileSaver;

import java.io.File;

public class Splash extends AppCompatActivity {

    /**
     * Kept as a field so that onBackPressed can remove the pending delayed launch.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        handler = new Handler();
        SplashAdManager adManager = SplashAdManager.instance;
        // The singleton keeps a reference to this activity through its context field.
        adManager.context = this;
        adManager.loadInterstitial();
        // Before API 23, storage permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            createFolders();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Splash.this, WhatMainActivity.class);
                    SplashAdManager.instance.showAdThenStart(intent);
                    // Finishing right after handing over the intent keeps the splash out of the
                    // back stack.
                    finish();
                }
            }, 7000L);
        } else {
            // registers the context used by the permission check
            new FileSaver(Splash.this);
            // Both READ and WRITE external storage must be granted; if either one is missing, the
            // user gets the dialog.
            boolean granted = checkPermission();

            if (granted) {
                createFolders();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Splash.this, WhatMainActivity.class);
                        SplashAdManager.instance.showAdThenStart(intent);
                        finish();
                    }
                }, 7000L);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Not cancelable, so the user has to choose Grant or Exit to dismiss it.
                builder.setCancelable(false);
                View view = View.inflate(Splash.this, R.layout.storage_perm, null);
                builder.setView(view);
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only write permission is requested. The request code 101 must match the
                        // case in onRequestPermissionsResult, and that case checks only
                        // grantResults[0].
                        ActivityCompat.requestPermissions(Splash.this,
                                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }
    }


    /**
     * Reads the static FileSaver.context, so a FileSaver has to be constructed first; onCreate
     * does this just before calling it.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(FileSaver.context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int resultNew = ContextCompat.checkSelfPermission(FileSaver.context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && resultNew == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onBackPressed() {

        // A null token removes every pending callback, so the delayed launch can't open the main
        // screen after the user leaves. finishAffinity then closes this task's activities.
        handler.removeCallbacksAndMessages(null);
        finishAffinity();
    }


    // Used to notify the user for the result of permissions
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createFolders();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Splash.this, WhatMainActivity.class);
                            SplashAdManager.instance.showAdThenStart(intent);
                            finish();
                        }
                    }, 7000L);
                } else {
                    finish();
                }
                break;
        }
        // Passed on to super for every request code, including ones not handled here.
        super
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Works on paths under the external storage root. An existing directory is left alone, and
     * mkdirs also creates any missing parent folders; its result is not checked.
     */
    public final void createFolders() {
        //WhatsApp Folder Creation
        File newFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");
        if (!newFolder.isDirectory()) {
            newFolder.mkdirs();
        }

        //WhatsApp Business Folder Creation
        File wAppBusinessFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/");
        if (!wAppBusinessFolder.isDirectory()) {
            wAppBusinessFolder.mkdirs();
        }

        //WhatsApp GbWhats Creation
        File gbWhatsFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/GBWhatsApp/Media/.Statuses/");
        if (!gbWhatsFolder.isDirectory()) {
            gbWhatsFolder.mkdirs();
        }

        //App Folder Creation
        File appFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "WhatSaver/");
        if (!appFolder.isDirectory()) {
            appFolder.mkdirs();
        }

    }

}
