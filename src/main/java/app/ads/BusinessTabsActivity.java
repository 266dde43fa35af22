package app.ads;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;


/**
 * What a notification of WhatsApp Business, GBWhatsApp or Parallel Space (Lite) opens: the tabs
 * of that app's status folder, chosen by the "type" extra.
 */
public class BusinessTabsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        // A type other than gb, ps or psLite, null included, falls back to the last folder.
        String app = "gb".equals(type) ? "/GBWhatsApp" : "ps".equals(type) ? "/parallel_intl/0/WhatsApp"
                : "psLite".equals(type) ? "/parallel_lite/0/WhatsApp" : "/WhatsApp Business";
        BusinessTabsFragment fragment = new BusinessTabsFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.path = Environment.getExternalStorageDirectory().getAbsolutePath() + app + "/Media/.Statuses/";
        // The notice keys differ per type, and a null type gives "null_show_notice_image".
        fragment.imageNotice = type + "_show_notice_image";
        fragment.videoNotice = type + "_show_notice_video";
        // The fragment handles the home button by closing this screen.
        fragment.setHasOptionsMenu(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The fragment replaces the content view, so it fills the whole screen.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
