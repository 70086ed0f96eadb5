/*
 * Shows a bitmap chosen by the launching intent over a blurred copy of itself and hands the PNG
 * saved under the app's external folder to other apps. onCreate picks a phone or tablet layout and
 * fills shareText, then initViews wires the click handlers and loads and blurs the image. The
 * shareFileName that initViews sets is what every share button later uses to rebuild the file
 * path. Each per-app button first checks that its package is installed and that a network is up,
 * then launches a matching ACTION_SEND handler, and onDestroy deletes the whole cache directory.
 */
package micr.shape.photoshap;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

/**
 * Shows the image to share on top of a blurred copy of itself and sends the saved PNG to other
 * apps. The launching intent must carry an int extra "share". A value of 1 takes the bitmap from
 * AppConfig.shareBitmap. A value of 2 takes entry "position" from the "filepath" and "name"
 * string-array extras.
 */
public class Share_Activity extends Activity implements View.OnClickListener {
    ImageView btnInstagram,btnFacebook,btnWhatsapp,btnTwitter,btnMore,imgBack;
    ImageView imgHome,imgShare,blurredView;
    Bitmap blurredBitmap,sourceBitmap;
    Button btnRate;
    PackageManager packageManager;

    TextView txtWhatsapp,txtTwitter,txtMore,txtFacebook,txtShare,txtInstagram;

    List<ResolveInfo> resolveInfos;
    /**
     * shareText stays empty until onCreate fills it, which happens before initViews. shareFileName
     * holds a base name without the ".png" suffix and is null until initViews reads it from the
     * intent.
     */
    String shareText = "", shareFileName;

    /**
     * The radius is clamped to 1..25 because ScriptIntrinsicBlur only accepts radii above 0 and up
     * to 25. For example 0 becomes 1, 30 becomes 25, and the 24 used by initViews passes
     * unchanged. The result is a new ARGB_8888 bitmap of the same size, and the input bitmap is
     * only read.
     */
    private Bitmap blurBitmap(Bitmap originalBitmap, int radius){
        // Blur the image with renderscript
        if (radius <= 0) {
            radius = 1;
        } else if (radius > 25) {
            radius = 25;
        }
        Bitmap outBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);

        // A fresh RenderScript context is created for each call and destroyed once the pixels are
        // copied out, so repeated calls do not pile up contexts.
        RenderScript renderScript = RenderScript.create(this);
        Allocation blurInput = Allocation.createFromBitmap(renderScript, originalBitmap);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, outBitmap);

        // U8_4 is four 8-bit channels, which matches the ARGB_8888 layout of both allocations.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(blurInput);
        blur.setRadius(radius);
        blur.forEach(blurOutput);
        // The copy must come before destroy(), because the allocations belong to the context being
        // torn down.
        blurOutput.copyTo(outBitmap);
        renderScript.destroy();
        return outBitmap;
    }

    /**
     * Any exception is swallowed, so callers never fail here. Because deleteRecursive also deletes
     * the directory it is given, the cache directory itself is removed along with its contents.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteRecursive(dir);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Deletion is depth-first: children go before their parent because File.delete refuses a
     * non-empty directory. The first failed child returns false at once, leaving its remaining
     * siblings and the parent in place. A plain file skips the loop and is simply deleted.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    /**
     * The package lookup either succeeds or throws NameNotFoundException, and that exception is
     * what maps to false. GET_ACTIVITIES only sets what the returned info would contain.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES );
            installed =true;
        } catch (PackageManager.NameNotFoundException e) {
            installed =false;
        }
        return installed;
    }
    private void initViews() {
        btnInstagram =(ImageView)findViewById(R.id.btn_instagram);
        btnFacebook =(ImageView)findViewById(R.id.btn_facebook);
        btnWhatsapp =(ImageView)findViewById(R.id.btn_whatsapp);
        btnTwitter =(ImageView)findViewById(R.id.btn_twitter);
        btnMore =(ImageView)findViewById(R.id.btn_more);
        imgBack =(ImageView)findViewById(R.id.img_back);
        imgHome =(ImageView)findViewById(R.id.img_home);
        imgShare = (ImageView)findViewById(R.id.img_share);
        btnRate = (Button)findViewById(R.id.btn_rate);


        // The rate button opens this app's own store listing, built from getPackageName(), through
        // ACTION_VIEW. NEW_TASK is added so the viewer starts in its own task.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Share_Activity.this.startActivity(intent);
            }
        });
        // Every share and navigation view routes to this activity's onClick, which dispatches on
        // the view id. Only the rate button has its own listener.
        btnFacebook.setOnClickListener(this);
        btnWhatsapp.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        blurredView = (ImageView)findViewById(R.id.rel_share);


        txtInstagram = (TextView)findViewById(R.id.txt_insta);
        txtWhatsapp = (TextView)findViewById(R.id.txt_whatsapp);
        txtTwitter = (TextView)findViewById(R.id.txt_twitter);
        txtMore = (TextView)findViewById(R.id.txt_more);
        txtFacebook = (TextView)findViewById(R.id.txt_fb);
        txtShare = (TextView)findViewById(R.id.txt_share);

        Typeface staticFont = Typeface.createFromAsset(getAssets(), "Static.otf");
        txtWhatsapp.setTypeface(staticFont);
        txtTwitter.setTypeface(staticFont);
        txtMore.setTypeface(staticFont);
        txtFacebook.setTypeface(staticFont);
        txtInstagram.setTypeface(staticFont);
        txtShare.setTypeface(staticFont);


        Intent intent = getIntent();
        int position = 0;
        // getExtras() must be non-null here. A "share" value other than 1 or 2 leaves both image
        // views empty and shareFileName null, so the share buttons later build a path ending in
        // "null.png".
        int from = intent.getExtras().getInt("share");
        if (from == 1){
            // In mode 1 the "name" extra is used as-is, whereas mode 2 strips the extension.
            shareFileName = intent.getExtras().getString("name");
            // The bitmap is passed through the static AppConfig.shareBitmap, which must be set
            // before this screen is started with share=1.
            sourceBitmap = AppConfig.shareBitmap;
            imgShare.setImageBitmap(sourceBitmap);
            blurredBitmap = blurBitmap(sourceBitmap, 24);
            blurredView.setImageBitmap(blurredBitmap);
        }

        // The whole of mode 2 sits in a try with an empty catch. A position outside the arrays, a
        // missing array, or a null bitmap reaching blurBitmap stops loading silently, and whatever
        // steps remain are skipped.
        if (from == 2){
        try {

            position = intent.getExtras().getInt("position");
            String[] filepaths = intent.getStringArrayExtra("filepath");
            shareFileName = intent.getStringArrayExtra("name")[position];
            // The check is > 0, not >= 0, so a name that starts with its only dot keeps its full
            // text. Otherwise the name is cut at the last dot, so "photo.v2.jpg" becomes
            // "photo.v2".
            if(shareFileName.indexOf(".")>0) {
                shareFileName = shareFileName.substring(0, shareFileName.lastIndexOf("."));
            }
            // The file-path and name arrays are indexed by the same position, so they must be
            // parallel.
            Bitmap bitmap = BitmapFactory.decodeFile(filepaths[position]);
            imgShare.setImageBitmap(bitmap);
            blurredBitmap = blurBitmap(bitmap, 24);
            blurredView.setImageBitmap(blurredBitmap);


        }catch (Exception e){}
    }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // A connecting network counts as available. No active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Both large and xlarge screens get the tablet layout.
     */
    public boolean isTabletLayout(Context context) {
        // True if this is xlarge or large
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // screenLayout is masked down to its size bits before comparing, so the other layout flags
        // do not affect the result.
        boolean large = ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every share case rebuilds the path <external storage>/<app_name>/<shareFileName>.png.
        // This screen never writes that file, so it must already exist. The FileProvider authority
        // is the package name, so the manifest's provider has to declare that authority and cover
        // that directory, or getUriForFile throws.
        switch (view.getId()){
            case R.id.btn_instagram:
                if (!isPackageInstalled("com.instagram.android")) {
                    Toast.makeText(getApplicationContext(), "Instagram application is not installed.", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/png");
                        share.putExtra(Intent.EXTRA_TITLE, "By Sample Studio");
                        // The subject is read from the clicked view's tag under the key
                        // R.string.app_name. When no tag is set the extra is null.
                        share.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));

                        File imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + shareFileName + ".png");

                        Uri uri = FileProvider.getUriForFile(this,
                                getPackageName(), imageFile);
                        share.putExtra(Intent.EXTRA_TEXT, shareText);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // All image/png ACTION_SEND handlers are listed, and the first whose
                        // activity class name contains the keyword is launched. If none matches,
                        // nothing happens and no message is shown.
                        List<ResolveInfo> resInfos = view.getContext().getPackageManager().queryIntentActivities(share, 0);
                        ResolveInfo info;
                        for (ResolveInfo resInfo : resInfos) {
                            if (resInfo.activityInfo.name.contains("instagram")) {
                                info = resInfo;
                                ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                                // The launcher category, task flags and explicit component are
                                // added only once a match is found, just before the launch.
                                share.addCategory(Intent.CATEGORY_LAUNCHER);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                share.setComponent(comp);
                                view.getContext().startActivity(share);
                                break;
                            }
                        }

                    }
                    break;
                }
            case R.id.btn_facebook:
                if (!isPackageInstalled("com.facebook.katana")) {
                    Toast.makeText(getApplicationContext(), "Facebook application is not installed.", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/png");
                        share.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                        File imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + shareFileName + ".png");


                        Uri uri = FileProvider.getUriForFile(this,
                                getPackageName(), imageFile);
                        share.putExtra(Intent.EXTRA_TEXT, shareText);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        // These results are stored in the shared fields packageManager and
                        // resolveInfos, which the twitter branch overwrites on its own click.
                        packageManager = getPackageManager();
                        resolveInfos = packageManager.queryIntentActivities(share, 0);
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            String name = resolveInfo.activityInfo.name;
                            if (name.contains("facebook")) {
                                ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, name);
                                share.addCategory(Intent.CATEGORY_LAUNCHER);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                share.setComponent(comp);
                                startActivity(share);
                                break;
                            }
                        }

                    }
                }
                    break;

            case R.id.btn_whatsapp:
                // This branch alone is wrapped in a try, so a getUriForFile or startActivity
                // failure is only printed to the log and the user sees nothing.
                try {
                    if (!isPackageInstalled("com.whatsapp")) {
                        Toast.makeText(getApplicationContext(), "Whatsapp application is not installed.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    else {
                        if (!isNetworkAvailable()) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection...", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        else {
                            File imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + shareFileName + ".png");
                            Log.e("file", "-" + imageFile);
                            Uri uri = FileProvider.getUriForFile(this,
                                    getPackageName(), imageFile);
                            Intent whatsappIntent = new Intent("android.intent.action.SEND");
                            whatsappIntent.setType("*/*");
                            whatsappIntent.setPackage("com.whatsapp");
                            whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(whatsappIntent);
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btn_twitter:
                if (!isPackageInstalled("com.twitter.android")) {
                    Toast.makeText(getApplicationContext(), "Twitter application is not installed.", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (!isNetworkAvailable()) {
                        Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/png");
                        share.putExtra(Intent.EXTRA_TITLE, "By Sample Studio");
                        share.putExtra(Intent.EXTRA_SUBJECT, (String) view.getTag(R.string.app_name));
                        File imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + shareFileName + ".png");

                        Uri uri = FileProvider.getUriForFile(this,
                                getPackageName(), imageFile);
                        share.putExtra(Intent.EXTRA_TEXT, shareText);
                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        // Both the field and the context's package manager reach the same
                        // PackageManager service here. The lookup refills resolveInfos from
                        // scratch.
                        packageManager = view.getContext().getPackageManager();
                        resolveInfos = packageManager.queryIntentActivities(share, 0);
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            String name = resolveInfo.activityInfo.name;
                            if (name.contains("twitter")) {
                                ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, name);
                                share.addCategory(Intent.CATEGORY_LAUNCHER);
                                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                share.setComponent(comp);
                                view.getContext().startActivity(share);
                                break;
                            }
                        }
                    }

                    break;
                }
                // "More" skips the install and network checks and lets the system chooser offer
                // every app that accepts the intent.
                case R.id.btn_more:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    File imageFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/" + shareFileName + ".png");
                    Uri uri = FileProvider.getUriForFile(this,
                            getPackageName(), imageFile);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(share, "Share Image"));
                    break;
            case R.id.img_back:
                // Back, like the hardware back key, just finishes this screen.
                finish();
                break;
            case R.id.img_home:
                Intent homeIntent = new Intent();
                // CLEAR_TOP means that if MainActivity is already in the back stack, the
                // activities above it, including this one, are removed.
                homeIntent.setClassName("micr.shape.photoshap", "micr.shape.photoshap.MainActivity");
                homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the system throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // shareText is built here rather than in the field initializer because getPackageName
        // needs an attached context.
        shareText = "Hi, I am using an awesome Photo Frame application called Shapes Photo Frame. Check it out \n : https://play.google.com/store/apps/details?id=" + getPackageName();
        if (isTabletLayout(getApplicationContext())){
            setContentView(R.layout.tab_share_activity);
        }else {
            setContentView(R.layout.share_activity);
        }
        // initViews must run after setContentView, since every findViewById depends on the
        // inflated layout.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The cache is cleared every time this activity is destroyed, including on a
            // configuration change such as rotation.
            clearCache(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
