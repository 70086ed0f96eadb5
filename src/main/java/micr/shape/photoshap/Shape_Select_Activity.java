/*
 * Shows a grid of shape masks for one category chosen on the previous screen and, when a mask is
 * tapped, opens Shape_Make_Activity with that category and the tapped position. onCreate reads the
 * "part" extra, picks one of thirteen drawable arrays for the grid, and, when ads are enabled,
 * sets up a banner and an interstitial ad. A tap stores its position in selectedPosition. If an
 * interstitial is loaded, it is shown and onAdClosed does the navigation; otherwise the tap
 * navigates at once, and both paths send the same "position" and "select" extras. The options menu
 * offers mail, store rating, sharing and going back.
 */
package micr.shape.photoshap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Shape_Select_Activity extends AppCompatActivity {


	/**
	 * Holds one interstitial for the whole activity, created in onCreate before any click can
	 * happen. It is loaded by loadAd and shown from the grid click handler, and its listener
	 * reloads it after each close.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Builds a request and passes it to interstitialAd.loadAd. It is called at startup and again in
	 * onAdClosed.
	 */
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
	}
	Bitmap bitmap;

	/**
	 * Masks the size bits out of screenLayout and compares them with the size constants, so only
	 * large and xlarge screens return true. Normal and small screens return false, and onCreate
	 * then picks the phone layout.
	 */
	public boolean isLargeScreen(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	Toolbar toolbar;
	TextView navigationText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layouts must contain the view ids looked up below (txt_navigation, adView,
		// anim_toolbar, grid_mask), because they are found by id whichever layout is chosen.
		if (isLargeScreen(getApplicationContext())) {
			setContentView(R.layout.tab_shape_select_activity);
		}
		else{
			setContentView(R.layout.shape_select_activity);
		}

		Typeface typeface = Typeface.createFromAsset(getAssets(), "Static.otf");

		navigationText = (TextView) findViewById(R.id.txt_navigation);
		navigationText.setTypeface(typeface);

		// Defaults to 0 when the caller sends no "part" extra; 0 matches none of the branches
		// below, so the grid then gets no adapter.
		selectedPart=getIntent().getIntExtra("part", 0);

		// Created even when ads are disabled, because the click handler calls interstitialAd.isLoaded()
		// unconditionally and a null field would throw there.
		interstitialAd = new InterstitialAd(this);

		// When ads are off, the interstitial gets no ad unit id and loadAd is never called.
		// isLoaded() then stays false, so every tap takes the direct navigation path.
		if (AdConfig.adsEnabled) {
			//showing the ads based on value in Adconfig
			try {
				// An empty bannerAdId skips only the banner. The interstitial below is still
				// configured and loaded.
				if (!AdConfig.bannerAdId.equalsIgnoreCase("")) {
					//banner ad
					AdView adView = new AdView(this);
					adView.setAdSize(AdSize.SMART_BANNER);
					adView.setAdUnitId(AdConfig.bannerAdId);
					RelativeLayout layoutbanner = (RelativeLayout) findViewById(R.id.adView);
					layoutbanner.addView(adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
				}
				//loading interstitial ad
				interstitialAd.setAdUnitId(AdConfig.interstitialAdId);
				// The listener is set before the first loadAd so that a close is never missed.
				interstitialAd.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						// Requests the next interstitial before leaving, so a later tap on this
						// screen can show an ad again.
						loadAd();

						Intent gotoNext = new Intent(Shape_Select_Activity.this, Shape_Make_Activity.class);
						// Reads selectedPosition from the field rather than a local variable. The
						// click handler writes the field before calling show(), so this sends the
						// position of the tap that triggered the ad.
						gotoNext.putExtra("position",selectedPosition);
						gotoNext.putExtra("select",selectedPart);
						// With CLEAR_TOP, if a Shape_Make_Activity is already in the task, the
						// activities above it are removed instead of another copy being stacked on
						// top.
						gotoNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(gotoNext);
					}
				});
				// Any exception thrown while setting up either ad is caught here, and onCreate
				// carries on to the toolbar and grid setup without ads.
				loadAd();
			} catch (Exception ex) {
			}
		}

		toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar() returns the toolbar registered on the line above, so it is not
		// null here. The up arrow it enables arrives as android.R.id.home in
		// onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		bitmap= AppConfig.photoBitmap;

		GridView grid_mask=(GridView)findViewById(R.id.grid_mask);

		// The part numbers do not match the array numbers in order. For example, part 1 shows
		// square7Drawables (36 shapes), part 3 shows square1Drawables and part 13 shows
		// square13Drawables. Each value from 1 to 13 matches exactly one branch.
		if (selectedPart==1){
			grid_mask.setAdapter(new MaskAdapter(this,square7Drawables));
		}
		if (selectedPart==2){
			grid_mask.setAdapter(new MaskAdapter(this,square8Drawables));
		}
		if (selectedPart==3){
			grid_mask.setAdapter(new MaskAdapter(this,square1Drawables));
		}
		if (selectedPart==4){
			grid_mask.setAdapter(new MaskAdapter(this,square6Drawables));
		}

		if (selectedPart==5){
			grid_mask.setAdapter(new MaskAdapter(this,square9Drawables));
		}
		if (selectedPart==6){
			grid_mask.setAdapter(new MaskAdapter(this,square10Drawables));
		}
		if (selectedPart==7){
			grid_mask.setAdapter(new MaskAdapter(this,square2Drawables));
		}
		if (selectedPart==8){
			grid_mask.setAdapter(new MaskAdapter(this,square11Drawables));
		}
		if (selectedPart==9){
			grid_mask.setAdapter(new MaskAdapter(this,square3Drawables));
		}
		if(selectedPart==10){
			grid_mask.setAdapter(new MaskAdapter(this,square4Drawables));
		}
		if(selectedPart==11){
			grid_mask.setAdapter(new MaskAdapter(this,square12Drawables));
		}
		if(selectedPart==12){
			grid_mask.setAdapter(new MaskAdapter(this,square5Drawables));
		}
		if(selectedPart==13){
			grid_mask.setAdapter(new MaskAdapter(this,square13Drawables));
		}


		grid_mask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,final View v, final int position, long id) {
				// Stored before show() because onAdClosed runs later and has no other way to learn
				// which item was tapped.
				selectedPosition=position;

				// When interstitialAd.isLoaded() returns true, opening the next screen is left to
				// onAdClosed. Otherwise the next screen is opened here with the same extras.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
				else {

					Intent gotoNext = new Intent(Shape_Select_Activity.this, Shape_Make_Activity.class);
					gotoNext.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					// Sends the grid position and the part, the same values onAdClosed sends, so
					// Shape_Make_Activity gets identical extras whether or not an ad was shown.
					gotoNext.putExtra("position",position);
					gotoNext.putExtra("select",selectedPart);
					startActivity(gotoNext);
				}

			}

		});


	}

	/**
	 * selectedPart holds the "part" extra for the life of the screen, and selectedPosition holds
	 * the last tapped grid position. Both are read by onAdClosed when it builds the next Intent.
	 */
	int selectedPosition,selectedPart;
	
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {


			// The mail intent is built with an empty subject and body. If no app can handle the
			// chooser, ActivityNotFoundException is caught and nothing happens.
			case R.id.contact_us:
				try {
					Intent email = new Intent(Intent.ACTION_SEND);

					// need this to prompts email client only
					email.setType("message/rfc822");
					email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@photoframe.example"});
					email.putExtra(Intent.EXTRA_SUBJECT, "");
					email.putExtra(Intent.EXTRA_TEXT, "");

					startActivity(Intent.createChooser(email, "Send mail..."));
				} catch (ActivityNotFoundException ex) {

				}
				break;
			case R.id.rate_us:
				Intent rateus = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=micr.shape.photoshap"));
				rateus.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NEW_TASK opens the store page in its own task, separate from this activity's
				// back stack.
				rateus.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(rateus);
				break;
			case R.id.share_app:
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT, "Hi, I am using an awesome Photo Frame application called Shapes Photo Frame. Check it out: https://play.google.com/store/apps/details?id=micr.shape.photoshap&hl=en");
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(Intent.createChooser(i, "Share with Friends"));
				break;

			// The toolbar's up arrow only finishes this activity, returning to whichever screen
			// started it.
			case android.R.id.home:
				finish();

				break;
			// Ids not handled here go to the superclass. Every handled case breaks out and returns
			// true to mark the item as consumed.
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}


	/**
	 * Shown for part 3, with 16 shapes.
	 */
	int []square1Drawables={
			R.drawable.square_shape1_1,
			R.drawable.square_shape1_2,
			R.drawable.square_shape1_3,
			R.drawable.square_shape1_4,
			R.drawable.square_shape1_5,
			R.drawable.square_shape1_6,
			R.drawable.square_shape1_7,
			R.drawable.square_shape1_8,
			R.drawable.square_shape1_9,
			R.drawable.square_shape1_10,
			R.drawable.square_shape1_11,
			R.drawable.square_shape1_12,
			R.drawable.square_shape1_13,
			R.drawable.square_shape1_14,
			R.drawable.square_shape1_15,
			R.drawable.square_shape1_16
	};

	/**
	 * Shown for part 7, with 14 shapes.
	 */
	int []square2Drawables={
			R.drawable.square_shape2_1,
			R.drawable.square_shape2_2,
			R.drawable.square_shape2_3,
			R.drawable.square_shape2_4,
			R.drawable.square_shape2_5,
			R.drawable.square_shape2_6,
			R.drawable.square_shape2_7,
			R.drawable.square_shape2_8,
			R.drawable.square_shape2_9,
			R.drawable.square_shape2_10,
			R.drawable.square_shape2_11,
			R.drawable.square_shape2_12,
			R.drawable.square_shape2_13,
			R.drawable.square_shape2_14
	};
	/**
	 * Shown for part 9, with 18 shapes.
	 */
	int []square3Drawables={
			R.drawable.square_shape3_1,
			R.drawable.square_shape3_2,
			R.drawable.square_shape3_3,
			R.drawable.square_shape3_4,
			R.drawable.square_shape3_5,
			R.drawable.square_shape3_6,
			R.drawable.square_shape3_7,
			R.drawable.square_shape3_8,
			R.drawable.square_shape3_9,
			R.drawable.square_shape3_10,
			R.drawable.square_shape3_11,
			R.drawable.square_shape3_12,
			R.drawable.square_shape3_13,
			R.drawable.square_shape3_14,
			R.drawable.square_shape3_15,
			R.drawable.square_shape3_16,
			R.drawable.square_shape3_17,
			R.drawable.square_shape3_18
	};
	/**
	 * Shown for part 10, with 11 shapes.
	 */
	int []square4Drawables={
			R.drawable.square_shape4_1,
			R.drawable.square_shape4_2,
			R.drawable.square_shape4_3,
			R.drawable.square_shape4_4,
			R.drawable.square_shape4_5,
			R.drawable.square_shape4_6,
			R.drawable.square_shape4_7,
			R.drawable.square_shape4_8,
			R.drawable.square_shape4_9,
			R.drawable.square_shape4_10,
			R.drawable.square_shape4_11
	};
	/**
	 * Shown for part 12, with 12 shapes.
	 */
	int []square5Drawables={
			R.drawable.square_shape5_1,
			R.drawable.square_shape5_2,
			R.drawable.square_shape5_3,
			R.drawable.square_shape5_4,
			R.drawable.square_shape5_5,
			R.drawable.square_shape5_6,
			R.drawable.square_shape5_7,
			R.drawable.square_shape5_8,
			R.drawable.square_shape5_9,
			R.drawable.square_shape5_10,
			R.drawable.square_shape5_11,
			R.drawable.square_shape5_12
	};
	/**
	 * Shown for part 4, with 15 shapes.
	 */
	int []square6Drawables={
			R.drawable.square_shape6_1,
			R.drawable.square_shape6_2,
			R.drawable.square_shape6_3,
			R.drawable.square_shape6_4,
			R.drawable.square_shape6_5,
			R.drawable.square_shape6_6,
			R.drawable.square_shape6_7,
			R.drawable.square_shape6_8,
			R.drawable.square_shape6_9,
			R.drawable.square_shape6_10,
			R.drawable.square_shape6_11,
			R.drawable.square_shape6_12,
			R.drawable.square_shape6_13,
			R.drawable.square_shape6_14,
			R.drawable.square_shape6_15,
	};
	/**
	 * Shown for part 1, with 36 shapes, the largest set.
	 */
	int []square7Drawables={
			R.drawable.square_shape7_1,
			R.drawable.square_shape7_2,
			R.drawable.square_shape7_3,
			R.drawable.square_shape7_4,
			R.drawable.square_shape7_5,
			R.drawable.square_shape7_6,
			R.drawable.square_shape7_7,
			R.drawable.square_shape7_8,
			R.drawable.square_shape7_9,
			R.drawable.square_shape7_10,
			R.drawable.square_shape7_11,
			R.drawable.square_shape7_12,
			R.drawable.square_shape7_13,
			R.drawable.square_shape7_14,
			R.drawable.square_shape7_15,
			R.drawable.square_shape7_16,
			R.drawable.square_shape7_17,
			R.drawable.square_shape7_18,
			R.drawable.square_shape7_19,
			R.drawable.square_shape7_20,
			R.drawable.square_shape7_21,
			R.drawable.square_shape7_22,
			R.drawable.square_shape7_23,
			R.drawable.square_shape7_24,
			R.drawable.square_shape7_25,
			R.drawable.square_shape7_26,
			R.drawable.square_shape7_27,
			R.drawable.square_shape7_28,
			R.drawable.square_shape7_29,
			R.drawable.square_shape7_30,
			R.drawable.square_shape7_31,
			R.drawable.square_shape7_32,
			R.drawable.square_shape7_33,
			R.drawable.square_shape7_34,
			R.drawable.square_shape7_35,
			R.drawable.square_shape7_36,
	};
	/**
	 * Shown for part 2, with 11 shapes.
	 */
	int []square8Drawables={
			R.drawable.square_shape8_1,
			R.drawable.square_shape8_2,
			R.drawable.square_shape8_3,
			R.drawable.square_shape8_4,
			R.drawable.square_shape8_5,
			R.drawable.square_shape8_6,
			R.drawable.square_shape8_7,
			R.drawable.square_shape8_8,
			R.drawable.square_shape8_9,
			R.drawable.square_shape8_10,
			R.drawable.square_shape8_11
	};
	/**
	 * Shown for part 5, with 16 shapes.
	 */
	int []square9Drawables={
			R.drawable.square_shape9_1,
			R.drawable.square_shape9_2,
			R.drawable.square_shape9_3,
			R.drawable.square_shape9_4,
			R.drawable.square_shape9_5,
			R.drawable.square_shape9_6,
			R.drawable.square_shape9_7,
			R.drawable.square_shape9_8,
			R.drawable.square_shape9_9,
			R.drawable.square_shape9_10,
			R.drawable.square_shape9_11,
			R.drawable.square_shape9_12,
			R.drawable.square_shape9_13,
			R.drawable.square_shape9_14,
			R.drawable.square_shape9_15,
			R.drawable.square_shape9_16
	};
	/**
	 * Shown for part 6, with 12 shapes.
	 */
	int []square10Drawables={
			R.drawable.square_shape10_1,
			R.drawable.square_shape10_2,
			R.drawable.square_shape10_3,
			R.drawable.square_shape10_4,
			R.drawable.square_shape10_5,
			R.drawable.square_shape10_6,
			R.drawable.square_shape10_7,
			R.drawable.square_shape10_8,
			R.drawable.square_shape10_9,
			R.drawable.square_shape10_10,
			R.drawable.square_shape10_11,
			R.drawable.square_shape10_12
	};
	/**
	 * Shown for part 8, with 17 shapes.
	 */
	int []square11Drawables={
			R.drawable.square_shape11_1,
			R.drawable.square_shape11_2,
			R.drawable.square_shape11_3,
			R.drawable.square_shape11_4,
			R.drawable.square_shape11_5,
			R.drawable.square_shape11_6,
			R.drawable.square_shape11_7,
			R.drawable.square_shape11_8,
			R.drawable.square_shape11_9,
			R.drawable.square_shape11_10,
			R.drawable.square_shape11_11,
			R.drawable.square_shape11_12,
			R.drawable.square_shape11_13,
			R.drawable.square_shape11_14,
			R.drawable.square_shape11_15,
			R.drawable.square_shape11_16,
			R.drawable.square_shape11_17
	};

	/**
	 * Shown for part 11, with 10 shapes, the smallest set.
	 */
	int []square12Drawables={
			R.drawable.square_shape12_1,
			R.drawable.square_shape12_2,
			R.drawable.square_shape12_3,
			R.drawable.square_shape12_4,
			R.drawable.square_shape12_5,
			R.drawable.square_shape12_6,
			R.drawable.square_shape12_7,
			R.drawable.square_shape12_8,
			R.drawable.square_shape12_9,
			R.drawable.square_shape12_10
	};
	/**
	 * Shown for part 13, with 20 shapes; this is the only part whose number matches its array
	 * number.
	 */
	int []square13Drawables={
			R.drawable.square_shape13_1,
			R.drawable.square_shape13_2,
			R.drawable.square_shape13_3,
			R.drawable.square_shape13_4,
			R.drawable.square_shape13_5,
			R.drawable.square_shape13_6,
			R.drawable.square_shape13_7,
			R.drawable.square_shape13_8,
			R.drawable.square_shape13_9,
			R.drawable.square_shape13_10,
			R.drawable.square_shape13_11,
			R.drawable.square_shape13_12,
			R.drawable.square_shape13_13,
			R.drawable.square_shape13_14,
			R.drawable.square_shape13_15,
			R.drawable.square_shape13_16,
			R.drawable.square_shape13_17,
			R.drawable.square_shape13_18,
			R.drawable.square_shape13_19,
			R.drawable.square_shape13_20
	};

}
