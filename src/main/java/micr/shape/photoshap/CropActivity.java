/*
 * Lets the user crop a picture, received as the launching intent's data URI, to an aspect ratio
 * chosen by a stored preference, then hands the result to the shape display screen. onCreate
 * optionally adds a banner and an interstitial ad, loads the image into the crop view and wires
 * the crop button to start a CropTask. The task shows a progress dialog, crops the image, stores
 * the bitmap in AppConfig.photoBitmap, starts All_Shape_Display_Activity and dismisses the dialog.
 */
package micr.shape.photoshap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CropActivity extends Activity {
    /**
     * Default shared preferences, read once in onCreate for the FULL_IMAGE crop mode.
     */
    SharedPreferences preferences;


    // Google interstitial ad
    private InterstitialAd interstitialAd;
    // Prepare to load Advertise in Activity
    private void loadAdRequest() {

        /*
        * Load Google Advertisement.
        * */
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        // Called once during setup and again from the ad listener each time an interstitial
        // closes, so a fresh ad is requested after every close.
        interstitialAd.loadAd(interstitialRequest);
        /*
        * End Google Advertisement.
        * */

    }/*
    * End load Advertise.
    * */


    public ProgressDialog createProgressDialog(Context context) {
        // Shows the dialog before setting its layout, and returns it already showing.
        ProgressDialog dialog = new ProgressDialog(context);
        try {
            // Showing throws BadTokenException when the context's window can no longer host a
            // dialog; it is swallowed so the caller still gets a dialog object.
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        dialog.setCancelable(false);
        // Setting the layout after show replaces the view the progress dialog builds when it is
        // first shown.
        dialog.setContentView(R.layout.progressdialog);
        dialog.setMessage("Please wait..."); // Set Message
        return dialog;
    }



    /**
     * Set in onCreate; the CropTask reads the cropped bitmap from it.
     */
    private ImageCropView cropView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);




        //------------------------------------------Advertisement Code------------------------------------//

        interstitialAd = new InterstitialAd(this);

        // Any exception during ad setup is caught and ignored, so the crop screen still works if
        // ads fail.
        if (AdConfig.adsEnabled) {
            try {
                // Load banner Ad
                if (!AdConfig.bannerAdId.equalsIgnoreCase("")) {
                    // A banner is built only when a banner ad unit id is configured.
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AdConfig.bannerAdId);
                    RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.adView);
                    adLayout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }

                // Load Interstitial Ad
                interstitialAd.setAdUnitId(AdConfig.interstitialAdId);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {


                        // Code to be executed when the interstitial ad is closed.
                        // Load ads into Interstitial Ads
                        loadAdRequest();

                    }
                });
                // Load ads into Interstitial Ads
                loadAdRequest();
            } catch (Exception e) {
            }
        }




        //--------------------------------------------------------------------------------------------------//






        cropView = (ImageCropView) findViewById(R.id.image);

        // The intent must carry a data URI; without one, toString throws and the activity fails to
        // start.
        Uri fileUri = getIntent().getData();

        cropView.setImageFilePath(fileUri.toString());

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Full Image
        if(preferences.getInt("FULL_IMAGE",1) == 1) {

            // 9:16 aspect ratio
            cropView.setAspectRatio(9, 16);

            // With FULL_IMAGE stored as 1, only this branch matches, so the crop frame is 9:16.
            findViewById(R.id.crop_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made while the view is still changing scale are ignored, so the crop
                    // runs only on a settled image.
                    if (!cropView.isChangingScale()) {
                        new CropTask(CropActivity.this).execute();

                    }
                }
            });
        }


        // 1:1 Image
        if(preferences.getInt("FULL_IMAGE",2) == 2) {

            // 1:1 aspect ratio
            cropView.setAspectRatio(1, 1);

            // With FULL_IMAGE stored as 2, the first check fails and this one matches, giving a
            // 1:1 frame with the same button handler.
            findViewById(R.id.crop_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!cropView.isChangingScale()) {
                        new CropTask(CropActivity.this).execute();

                    }
                }
            });
        }
    }

    /**
     * Wraps the crop in a progress dialog; execute() passes no arguments, so cropImage receives an
     * empty path array.
     */
    public class CropTask extends AsyncTask<String, Integer, Integer> {

        ProgressDialog progressDialog;
        Activity activity;

        public CropTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected Integer doInBackground(String... params) {
            return cropImage(params);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Integer result) {
            finishProgress(result);
        }

        @Override
        protected void onPreExecute() {
            // Display ProgressDialog
            progressDialog = createProgressDialog(CropActivity.this);
            // createProgressDialog has already shown the dialog, so this call shows it a second
            // time.
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void updateProgress(Integer... values) {
        }

        /**
         * Runs on the UI thread once the crop returns its result, and closes the dialog.
         */
        protected void finishProgress(Integer result) {

            // Dismiss ProgressDialog
            progressDialog.dismiss();
            super.onPostExecute(result);
        }



        /**
         * Builds its result by cropping the current frame from the view; the paths argument is not
         * read.
         */
        protected Integer cropImage(String... paths) {
            Bitmap cropped = cropView.getCroppedImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the output.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, stream);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(stream.toByteArray());
            // Decodes the PNG bytes back into a bitmap only to write its description to the log.
            Log.d("Bitmap_crop", BitmapFactory.decodeStream(inputStream) + "");

            // Set Bitmap into Config

            AppConfig.photoBitmap = cropped;
            // The bitmap reaches the next screen through the static AppConfig field, not the
            // intent. FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of
            // the shape screen and brings that instance forward.
            Intent allShapesIntent = new Intent(CropActivity.this, All_Shape_Display_Activity.class);
            allShapesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(allShapesIntent);

            // Dismiss ProgressDialog
            progressDialog.dismiss();
            // The returned 0 goes to onPostExecute, which passes it on to finishProgress.
            return 0;
        }


    }
}
