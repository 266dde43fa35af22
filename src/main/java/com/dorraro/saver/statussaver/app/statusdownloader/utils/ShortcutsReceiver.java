/*
 * Trampoline activity opened from a launcher shortcut: it reads the "whichTab" extra, checks both
 * storage permissions, and forwards to Splash when either is missing or to WhatMainActivity with
 * the tab otherwise. Each forwarding branch starts the next activity in a new task, kept out of
 * the back stack and the recents list, and then finishes itself so this activity does not stay on
 * screen.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;


import com.dorraro.saver.statussaver.app.statusdownloader.ui.Splash;
import com.dorraro.saver.statussaver.app.statusdownloader.ui.WhatMainActivity;

public class ShortcutsReceiver extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // The tab name is read before the permission check but is only used once both permissions
        // are granted; "image" and "video" are the values acted on.
        String whichTab = extras.getString("whichTab");

        int permissionReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Read and write access are both required; if either one is missing, the user goes to
        // Splash instead of the requested tab.
        if (permissionReadExternal != PackageManager.PERMISSION_GRANTED || permissionWriteExternal != PackageManager.PERMISSION_GRANTED) {
            Intent permissionIntent = new Intent(ShortcutsReceiver.this, Splash.class);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(permissionIntent);
            finish();
        } else {

            if (whichTab.equals("image")) {
                Intent imageIntent = new Intent(ShortcutsReceiver.this, WhatMainActivity.class);
                // Both branches set the same action and flags and differ only in the tab value
                // they pass on.
                imageIntent.setAction("com.dorraro.saver.statussaver.app.statusdownloader.SHORTCUT");
                imageIntent.putExtra("whichTab", "image");
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                imageIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(imageIntent);
                finish();
            }
            if (whichTab.equals("video")) {
                Intent videoIntent = new Intent(ShortcutsReceiver.this, WhatMainActivity.class);
                videoIntent.setAction("com.dorraro.saver.statussaver.app.statusdownloader.SHORTCUT");
                videoIntent.putExtra("whichTab", "video");
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                videoIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(videoIntent);
                finish();
            }
        }
    }
}
