/*
 * Runs the home screen. The two frame buttons store the frame kind in the default shared
 * preferences and open the system picker, and onActivityResult passes the picked image to
 * CropActivity. The grid shows filePaths, which onResume refills from the storage folder in
 * reverse name order and then notifies the adapter. An openURL extra on the first intent or a new
 * one opens that address in a viewer.
 */
package micr.shape.photoshap;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Main menu of the photo editor: "Full" (9:16) or "Square" (1:1) picks a photo and opens the crop
 * screen; below, the saved creations, newest first. A tap opens one in Share_Activity, a long
 * press deletes it.
 */
public class MainActivity extends Activity {

    /**
     * Request code that onActivityResult matches to recognise the picker's reply.
     */
    static final int PICK_IMAGE = 1;

    SharedPreferences preferences;
    GridView creationGrid;
    CreationAdapter creationAdapter;
    /**
     * Passed to CreationAdapter and refilled in place by onResume; the click handlers index into
     * it by grid position.
     */
    ArrayList<String> filePaths = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Set by YourAppClass when a push notification is opened.
        openUrl(getIntent());

        findViewById(R.id.btn_full).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 stands for the full frame and 2 for the square one; the value is stored under
                // FULL_IMAGE.
                pickPhoto(1);
            }
        });
        findViewById(R.id.btn_square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPhoto(2);
            }
        });

        creationGrid = (GridView) findViewById(R.id.grid_creation);
        creationAdapter = new CreationAdapter(this, R.layout.mycreation_gridadpater, filePaths);
        creationGrid.setAdapter(creationAdapter);
        creationGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds parallel arrays of paths and file names, so Share_Activity receives every
                // creation together with the tapped index.
                String[] paths = filePaths.toArray(new String[0]);
                String[] names = new String[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    names[i] = new File(paths[i]).getName();
                }
                Intent intent = new Intent(MainActivity.this, Share_Activity.class);
                intent.putExtra("share", 2);
                intent.putExtra("filepath", paths);
                intent.putExtra("name", names);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        creationGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the tapped path through the adapter. onResume rebuilds filePaths from
                // the folder, so the entry comes back after a resume if the file still exists.
                creationAdapter.remove(filePaths.get(position));
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * A push opened while this screen is already running comes here (REORDER_TO_FRONT).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openUrl(intent);
    }

    /**
     * Lists the saved creations again, so one saved since the last visit shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that repeated resumes do not add the same entries twice.
        filePaths.clear();
        File[] files = new File(FileUtils.getStoragePath()).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // grid empty.
        if (files != null) {
            for (File file : files) {
                filePaths.add(file.getAbsolutePath());
            }
        }
        // Sorts the full paths in reverse lexical order. Newest-first holds only while file names
        // sort by creation time.
        Collections.sort(filePaths, Collections.<String>reverseOrder());
        creationAdapter.notifyDataSetChanged();
    }

    private void openUrl(Intent intent) {
        String openURL = intent.getStringExtra("openURL");
        // A missing extra gives null and nothing opens; any string that is present goes to
        // ACTION_VIEW unchanged.
        if (openURL != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(openURL)));
        }
    }

    /**
     * Stores the frame kind, read by CropActivity, Shape_Make and Shape_Sticker, then asks for a
     * photo.
     */
    private void pickPhoto(int fullImage) {
        // apply writes in the background but updates the in-memory preferences at once, so the
        // next screen reads the new value.
        preferences.edit().putInt("FULL_IMAGE", fullImage).apply();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick does nothing, and the user stays on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            // The picked content URI travels as the intent's data, not as an extra.
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
