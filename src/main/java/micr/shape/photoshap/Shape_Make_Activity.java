/*
 * Shows one shape drawable above a PhotoView that holds AppConfig.photoBitmap, lets the user tint
 * the shape with a palette colour or change its opacity, and passes a bitmap capture of the
 * composed layout to Shape_Sticker_Activity. onCreate does all the wiring. It picks a layout from
 * the screen size and the FULL_IMAGE preference, picks the shape from the "select" and "position"
 * intent extras, builds the colour swatches and attaches the listeners. The same FULL_IMAGE test
 * chooses both the layout and the shape array family (square or full), so the two match for a
 * stored 1, a stored 2 or a missing key. Images go in and out through the static
 * AppConfig.photoBitmap and AppConfig.resultBitmap fields rather than through intents.
 */
package micr.shape.photoshap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import sticker.PhotoView;

/**
 * Silences deprecation warnings from APIs used here, such as ImageView.setAlpha(int) and
 * android.preference.PreferenceManager.
 */
@SuppressWarnings("deprecation")
public class Shape_Make_Activity extends Activity {

	/**
	 * colorScroll holds the swatch strip, and the background button shows or hides it.
	 */
	HorizontalScrollView colorScroll, stickerScroll;
	ImageView seekOpacImage, maskColorImage, backButton,mainImage,
			maskImage, colorBox,maskColorView;
	int selectedIndex = 0;
	ImageView opacityIconView;
	LinearLayout colorContainer, photoContainer;
	/**
	 * Shape drawables of the square family, used when FULL_IMAGE is 2 or absent. onCreate indexes
	 * one array per category with the "position" extra. That extra must be below the array's
	 * length (16 here), or the access throws ArrayIndexOutOfBoundsException.
	 */
	int[] squareShapes1 = { R.drawable.square_shape1_1, R.drawable.square_shape1_2, R.drawable.square_shape1_3,
	        R.drawable.square_shape1_4, R.drawable.square_shape1_5, R.drawable.square_shape1_6,
	        R.drawable.square_shape1_7, R.drawable.square_shape1_8, R.drawable.square_shape1_9,
	        R.drawable.square_shape1_10, R.drawable.square_shape1_11, R.drawable.square_shape1_12,
	        R.drawable.square_shape1_13, R.drawable.square_shape1_14, R.drawable.square_shape1_15,
	        R.drawable.square_shape1_16 };

	
	int[] squareShapes2 = { R.drawable.square_shape2_1, R.drawable.square_shape2_2, R.drawable.square_shape2_3,
	        R.drawable.square_shape2_4, R.drawable.square_shape2_5, R.drawable.square_shape2_6,
	R.drawable.square_shape2_7, R.drawable.square_shape2_8, R.drawable.square_shape2_9,
	        R.drawable.square_shape2_10, R.drawable.square_shape2_11, R.drawable.square_shape2_12,
	        R.drawable.square_shape2_13, R.drawable.square_shape2_14 };
	
	int[] squareShapes3 = { R.drawable.square_shape3_1, R.drawable.square_shape3_2, R.drawable.square_shape3_3,
	        R.drawable.square_shape3_4, R.drawable.square_shape3_5, R.drawable.square_shape3_6,
	R.drawable.square_shape3_7, R.drawable.square_shape3_8, R.drawable.square_shape3_9,
	R.drawable.square_shape3_10, R.drawable.square_shape3_11, R.drawable.square_shape3_12,
	R.drawable.square_shape3_13, R.drawable.square_shape3_14, R.drawable.square_shape3_15,
	R.drawable.square_shape3_16, R.drawable.square_shape3_17,R.drawable.square_shape3_18 };
		
	int[] squareShapes4 = { R.drawable.square_shape4_1, R.drawable.square_shape4_2, R.drawable.square_shape4_3,
	        R.drawable.square_shape4_4, R.drawable.square_shape4_5, R.drawable.square_shape4_6,
	        R.drawable.square_shape4_7, R.drawable.square_shape4_8, R.drawable.square_shape4_9,
	        R.drawable.square_shape4_10, R.drawable.square_shape4_11};
	
	int[] squareShapes5 = { R.drawable.square_shape5_1, R.drawable.square_shape5_2, R.drawable.square_shape5_3,
	        R.drawable.square_shape5_4, R.drawable.square_shape5_5, R.drawable.square_shape5_6,
	        R.drawable.square_shape5_7, R.drawable.square_shape5_8, R.drawable.square_shape5_9,
	        R.drawable.square_shape5_10, R.drawable.square_shape5_11, R.drawable.square_shape5_12 };
	int[] squareShapes6 = { R.drawable.square_shape6_1, R.drawable.square_shape6_2, R.drawable.square_shape6_3,
	        R.drawable.square_shape6_4, R.drawable.square_shape6_5, R.drawable.square_shape6_6,
	R.drawable.square_shape6_7, R.drawable.square_shape6_8, R.drawable.square_shape6_9,
	        R.drawable.square_shape6_10, R.drawable.square_shape6_11, R.drawable.square_shape6_12,
	        R.drawable.square_shape6_13, R.drawable.square_shape6_14, R.drawable.square_shape6_15 };
	
	/**
	 * The largest square group, with 36 entries, reached through category 1, so valid positions
	 * run from 0 to 35.
	 */
	int[] squareShapes7 = { R.drawable.square_shape7_1, R.drawable.square_shape7_2, R.drawable.square_shape7_3,
	        R.drawable.square_shape7_4, R.drawable.square_shape7_5, R.drawable.square_shape7_6,
	        R.drawable.square_shape7_7, R.drawable.square_shape7_8, R.drawable.square_shape7_9,
	        R.drawable.square_shape7_10, R.drawable.square_shape7_11, R.drawable.square_shape7_12,
	        R.drawable.square_shape7_13, R.drawable.square_shape7_14, R.drawable.square_shape7_15,
	        R.drawable.square_shape7_16, R.drawable.square_shape7_17, R.drawable.square_shape7_18,
	        R.drawable.square_shape7_19, R.drawable.square_shape7_20, R.drawable.square_shape7_21,
	        R.drawable.square_shape7_22, R.drawable.square_shape7_23, R.drawable.square_shape7_24,
	        R.drawable.square_shape7_25, R.drawable.square_shape7_26, R.drawable.square_shape7_27,
	        R.drawable.square_shape7_28, R.drawable.square_shape7_29, R.drawable.square_shape7_30,
	R.drawable.square_shape7_31, R.drawable.square_shape7_32, R.drawable.square_shape7_33,
	        R.drawable.square_shape7_34, R.drawable.square_shape7_35, R.drawable.square_shape7_36 };
	
	int[] squareShapes8 = { R.drawable.square_shape8_1, R.drawable.square_shape8_2, R.drawable.square_shape8_3,
	        R.drawable.square_shape8_4, R.drawable.square_shape8_5, R.drawable.square_shape8_6,
	R.drawable.square_shape8_7, R.drawable.square_shape8_8, R.drawable.square_shape8_9,
	R.drawable.square_shape8_10, R.drawable.square_shape8_11 };
	
	int[] squareShapes9 = { R.drawable.square_shape9_1, R.drawable.square_shape9_2, R.drawable.square_shape9_3,
	        R.drawable.square_shape9_4, R.drawable.square_shape9_5, R.drawable.square_shape9_6,
	        R.drawable.square_shape9_7, R.drawable.square_shape9_8, R.drawable.square_shape9_9,
	        R.drawable.square_shape9_10, R.drawable.square_shape9_11, R.drawable.square_shape9_12,
	R.drawable.square_shape9_13, R.drawable.square_shape9_14, R.drawable.square_shape9_15,
	        R.drawable.square_shape9_16 };
	
	int[] squareShapes10 = { R.drawable.square_shape10_1, R.drawable.square_shape10_2, R.drawable.square_shape10_3,
	R.drawable.square_shape10_4, R.drawable.square_shape10_5, R.drawable.square_shape10_6,
	        R.drawable.square_shape10_7, R.drawable.square_shape10_8, R.drawable.square_shape10_9,
	        R.drawable.square_shape10_10, R.drawable.square_shape10_11, R.drawable.square_shape10_12 };
	int[] squareShapes11 = { R.drawable.square_shape11_1, R.drawable.square_shape11_2, R.drawable.square_shape11_3,
	        R.drawable.square_shape11_4, R.drawable.square_shape11_5, R.drawable.square_shape11_6,
	        R.drawable.square_shape11_7, R.drawable.square_shape11_8, R.drawable.square_shape11_9,
	        R.drawable.square_shape11_10, R.drawable.square_shape11_11, R.drawable.square_shape11_12,
	        R.drawable.square_shape11_13, R.drawable.square_shape11_14, R.drawable.square_shape11_15,
	        R.drawable.square_shape11_16, R.drawable.square_shape11_17 };
	
	int[] squareShapes12 = { R.drawable.square_shape12_1, R.drawable.square_shape12_2, R.drawable.square_shape12_3,
	        R.drawable.square_shape12_4, R.drawable.square_shape12_5, R.drawable.square_shape12_6,
	        R.drawable.square_shape12_7, R.drawable.square_shape12_8, R.drawable.square_shape12_9,
	R.drawable.square_shape12_10 };
	
	int[] squareShapes13 = { R.drawable.square_shape13_1, R.drawable.square_shape13_2, R.drawable.square_shape13_3,
	        R.drawable.square_shape13_4, R.drawable.square_shape13_5, R.drawable.square_shape13_6,
	        R.drawable.square_shape13_7, R.drawable.square_shape13_8, R.drawable.square_shape13_9,
	        R.drawable.square_shape13_10, R.drawable.square_shape13_11, R.drawable.square_shape13_12,
	        R.drawable.square_shape13_13, R.drawable.square_shape13_14, R.drawable.square_shape13_15,
	        R.drawable.square_shape13_16, R.drawable.square_shape13_17, R.drawable.square_shape13_18,
	        R.drawable.square_shape13_19, R.drawable.square_shape13_20 };
	
	
	/**
	 * Full-family counterparts, used when FULL_IMAGE is 1. Each fullShapesN has the same length as
	 * squareShapesN (16 here), so a position that is valid in one mode is valid in the other.
	 */
	int[] fullShapes1 = { R.drawable.full_shape1_1, R.drawable.full_shape1_2, R.drawable.full_shape1_3,
	        R.drawable.full_shape1_4, R.drawable.full_shape1_5, R.drawable.full_shape1_6,
	        R.drawable.full_shape1_7, R.drawable.full_shape1_8, R.drawable.full_shape1_9,
	        R.drawable.full_shape1_10, R.drawable.full_shape1_11, R.drawable.full_shape1_12,
	        R.drawable.full_shape1_13, R.drawable.full_shape1_14, R.drawable.full_shape1_15,
	        R.drawable.full_shape1_16 };
	
	
	int[] fullShapes2 = { R.drawable.full_shape2_1, R.drawable.full_shape2_2, R.drawable.full_shape2_3,
	        R.drawable.full_shape2_4, R.drawable.full_shape2_5, R.drawable.full_shape2_6,
	R.drawable.full_shape2_7, R.drawable.full_shape2_8, R.drawable.full_shape2_9,
	        R.drawable.full_shape2_10, R.drawable.full_shape2_11, R.drawable.full_shape2_12,
	        R.drawable.full_shape2_13, R.drawable.full_shape2_14 };
	
	int[] fullShapes3 = { R.drawable.full_shape3_1, R.drawable.full_shape3_2, R.drawable.full_shape3_3,
	        R.drawable.full_shape3_4, R.drawable.full_shape3_5, R.drawable.full_shape3_6,
	R.drawable.full_shape3_7, R.drawable.full_shape3_8, R.drawable.full_shape3_9,
	R.drawable.full_shape3_10, R.drawable.full_shape3_11, R.drawable.full_shape3_12,
	R.drawable.full_shape3_13, R.drawable.full_shape3_14, R.drawable.full_shape3_15,
	R.drawable.full_shape3_16, R.drawable.full_shape3_17, R.drawable.full_shape3_18 };
	
	int[] fullShapes4 = { R.drawable.full_shape4_1, R.drawable.full_shape4_2, R.drawable.full_shape4_3,
	        R.drawable.full_shape4_4, R.drawable.full_shape4_5, R.drawable.full_shape4_6,
	        R.drawable.full_shape4_7, R.drawable.full_shape4_8, R.drawable.full_shape4_9,
	        R.drawable.full_shape4_10, R.drawable.full_shape4_11};
	
	int[] fullShapes5 = { R.drawable.full_shape5_1, R.drawable.full_shape5_2, R.drawable.full_shape5_3,
	        R.drawable.full_shape5_4, R.drawable.full_shape5_5, R.drawable.full_shape5_6,
	        R.drawable.full_shape5_7, R.drawable.full_shape5_8, R.drawable.full_shape5_9,
	        R.drawable.full_shape5_10, R.drawable.full_shape5_11, R.drawable.full_shape5_12 };
	
	int[] fullShapes6 = { R.drawable.full_shape6_1, R.drawable.full_shape6_2, R.drawable.full_shape6_3,
	        R.drawable.full_shape6_4, R.drawable.full_shape6_5, R.drawable.full_shape6_6,
	R.drawable.full_shape6_7, R.drawable.full_shape6_8, R.drawable.full_shape6_9,
	        R.drawable.full_shape6_10, R.drawable.full_shape6_11, R.drawable.full_shape6_12,
	        R.drawable.full_shape6_13, R.drawable.full_shape6_14, R.drawable.full_shape6_15 };
	
	
	int[] fullShapes7 = { R.drawable.full_shape7_1, R.drawable.full_shape7_2, R.drawable.full_shape7_3,
	        R.drawable.full_shape7_4, R.drawable.full_shape7_5, R.drawable.full_shape7_6,
	        R.drawable.full_shape7_7, R.drawable.full_shape7_8, R.drawable.full_shape7_9,
	        R.drawable.full_shape7_10, R.drawable.full_shape7_11, R.drawable.full_shape7_12,
	        R.drawable.full_shape7_13, R.drawable.full_shape7_14, R.drawable.full_shape7_15,
	        R.drawable.full_shape7_16, R.drawable.full_shape7_17, R.drawable.full_shape7_18,
	        R.drawable.full_shape7_19, R.drawable.full_shape7_20, R.drawable.full_shape7_21,
	        R.drawable.full_shape7_22, R.drawable.full_shape7_23, R.drawable.full_shape7_24,
	        R.drawable.full_shape7_25, R.drawable.full_shape7_26, R.drawable.full_shape7_27,
	        R.drawable.full_shape7_28, R.drawable.full_shape7_29, R.drawable.full_shape7_30,
	R.drawable.full_shape7_31, R.drawable.full_shape7_32, R.drawable.full_shape7_33,
	        R.drawable.full_shape7_34, R.drawable.full_shape7_35, R.drawable.full_shape7_36 };
	
	int[] fullShapes8 = { R.drawable.full_shape8_1, R.drawable.full_shape8_2, R.drawable.full_shape8_3,
	        R.drawable.full_shape8_4, R.drawable.full_shape8_5, R.drawable.full_shape8_6,
	R.drawable.full_shape8_7, R.drawable.full_shape8_8, R.drawable.full_shape8_9,
	R.drawable.full_shape8_10, R.drawable.full_shape8_11 };
	
	int[] fullShapes9 = { R.drawable.full_shape9_1, R.drawable.full_shape9_2, R.drawable.full_shape9_3,
	        R.drawable.full_shape9_4, R.drawable.full_shape9_5, R.drawable.full_shape9_6,
	        R.drawable.full_shape9_7, R.drawable.full_shape9_8, R.drawable.full_shape9_9,
	        R.drawable.full_shape9_10, R.drawable.full_shape9_11, R.drawable.full_shape9_12,
	R.drawable.full_shape9_13, R.drawable.full_shape9_14, R.drawable.full_shape9_15,
	        R.drawable.full_shape9_16 };
	
	int[] fullShapes10 = { R.drawable.full_shape10_1, R.drawable.full_shape10_2, R.drawable.full_shape10_3,
	R.drawable.full_shape10_4, R.drawable.full_shape10_5, R.drawable.full_shape10_6,
	        R.drawable.full_shape10_7, R.drawable.full_shape10_8, R.drawable.full_shape10_9,
	        R.drawable.full_shape10_10, R.drawable.full_shape10_11, R.drawable.full_shape10_12 };
	int[] fullShapes11 = { R.drawable.full_shape11_1, R.drawable.full_shape11_2, R.drawable.full_shape11_3,
	        R.drawable.full_shape11_4, R.drawable.full_shape11_5, R.drawable.full_shape11_6,
	        R.drawable.full_shape11_7, R.drawable.full_shape11_8, R.drawable.full_shape11_9,
	        R.drawable.full_shape11_10, R.drawable.full_shape11_11, R.drawable.full_shape11_12,
	        R.drawable.full_shape11_13, R.drawable.full_shape11_14, R.drawable.full_shape11_15,
	        R.drawable.full_shape11_16, R.drawable.full_shape11_17 };
	
	int[] fullShapes12 = { R.drawable.full_shape12_1, R.drawable.full_shape12_2, R.drawable.full_shape12_3,
	        R.drawable.full_shape12_4, R.drawable.full_shape12_5, R.drawable.full_shape12_6,
	        R.drawable.full_shape12_7, R.drawable.full_shape12_8, R.drawable.full_shape12_9,
	R.drawable.full_shape12_10 };
	
	
	int[] fullShapes13 = { R.drawable.full_shape13_1, R.drawable.full_shape13_2, R.drawable.full_shape13_3,
	        R.drawable.full_shape13_4, R.drawable.full_shape13_5, R.drawable.full_shape13_6,
	        R.drawable.full_shape13_7, R.drawable.full_shape13_8, R.drawable.full_shape13_9,
	        R.drawable.full_shape13_10, R.drawable.full_shape13_11, R.drawable.full_shape13_12,
	        R.drawable.full_shape13_13, R.drawable.full_shape13_14, R.drawable.full_shape13_15,
	        R.drawable.full_shape13_16, R.drawable.full_shape13_17, R.drawable.full_shape13_18,
	        R.drawable.full_shape13_19, R.drawable.full_shape13_20 };
	
	/**
	 * Swatch colours, parsed once when the class loads. parseColor turns each "#RRGGBB" string
	 * into an opaque ARGB int with alpha 0xFF. The array order is the swatch order, because
	 * onCreate tags each swatch with its index here.
	 */
	static int[] colorPalette = { Color .parseColor("#885954"), Color.parseColor("#857373"),
	    Color .parseColor("#fdd835"),  Color.parseColor("#fff9c4"),
	    Color .parseColor("#ef6c00"), Color. parseColor("#f57c00"),
	    Color .parseColor("#00bcd4"), Color. parseColor("#26c6da"),
	    Color .parseColor("#4dd0e1"), Color. parseColor("#80deea"),
	    Color .parseColor("#2e7d32"), Color. parseColor("#388e3c"),
	    Color .parseColor("#1976d2"), Color. parseColor("#1e88e5"),
	    Color .parseColor("#f8bbd0"), Color. parseColor("#2196f3"),
	    Color .parseColor("#9e9e9e"), Color. parseColor("#f5f5f5"),
	    Color .parseColor("#43a047"), Color. parseColor("#4caf50"),
	    Color .parseColor("#0d47a1"), Color. parseColor("#1565c0"),
	    Color .parseColor("#854254"), Color. parseColor("#222151"),
	    Color .parseColor("#bbdefb"), Color. parseColor("#f57f17"),
	    Color .parseColor("#fb8c00"), Color. parseColor("#ffe0b2"),
	    Color .parseColor("#880e4f"), Color. parseColor("#ad1457"),
	    Color .parseColor("#c2185b"), Color. parseColor("#d81b60"),
	    Color .parseColor("#006064"), Color. parseColor("#00838f"),
	    Color .parseColor("#0097a7"), Color. parseColor("#00acc1"),
	    Color .parseColor("#f9a825"), Color. parseColor("#4a148c"),
	    Color .parseColor("#FF4848"), Color. parseColor("#FF8A8A"),
	    Color .parseColor("#b71c1c"), Color. parseColor("#c62828"),
	    Color .parseColor("#d32f2f"), Color. parseColor("#e53935"),
	    Color .parseColor("#f44336"), Color. parseColor("#1b5e20"),
	    Color .parseColor("#616161"), Color. parseColor("#757575"),
	    Color .parseColor("#fbc02d"), Color. parseColor("#253526"),
	    Color .parseColor("#525369"), Color. parseColor("#894512"),
	    Color .parseColor("#6a1b9a"), Color. parseColor("#7b1fa2"),
	    Color .parseColor("#ce93d8"), Color. parseColor("#e1bee7"),
	    Color .parseColor("#3e2723"), Color. parseColor("#4e342e"),
	    Color .parseColor("#5d4037"), Color. parseColor("#6d4c41"),
	    Color .parseColor("#bcaaa4"), Color. parseColor("#d7ccc8"),
	    Color .parseColor("#212121"), Color. parseColor("#424242"),
	    Color .parseColor("#e65100"), Color. parseColor("#b2ebf2")};

	/**
	 * Shared by every swatch: it reads the Integer tag set in onCreate's swatch loop and tints
	 * mainImage with the matching palette entry.
	 */
	OnClickListener colorClickListener = new OnClickListener() {

		@SuppressLint("NewApi")
		@Override
		public void onClick(View v) {
			// A view with no Integer tag would throw here when the tag is unboxed; only the
			// swatches built in onCreate use this listener.
			int index = (Integer) v.getTag();
			// setColorFilter(int) blends with SRC_ATOP, so the colour replaces the shape's visible
			// pixels while transparent pixels stay transparent. A later tap replaces the previous
			// filter instead of stacking on it.
			mainImage.setColorFilter(colorPalette[index]);		}
	};


	/**
	 * Default shared preferences; only the integer FULL_IMAGE is read from them, and nothing is
	 * written here.
	 */
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// These are two separate ifs, not if/else. With FULL_IMAGE stored as 1, only the first
		// matches; stored as 2, only the second. With no stored value, both defaults match, so the
		// full layout is set and then replaced by the square one.
		if (isTabletLayout(getApplicationContext())) {
			if (prefs.getInt("FULL_IMAGE", 1) == 1) {
				setContentView(R.layout.tab_full_shape_maker_activity);
			}
			if (prefs.getInt("FULL_IMAGE", 2) == 2) {
				setContentView(R.layout.tab_square_shape_maker_activity);
			}

		} else {
			if (prefs.getInt("FULL_IMAGE", 1) == 1) {
				setContentView(R.layout.full_shape_maker_activity);
			}
			if (prefs.getInt("FULL_IMAGE", 2) == 2) {
				setContentView(R.layout.square_shape_maker_activity);
			}
		}
		// Must be set before the PhotoView below is built, because the constructor receives this
		// field.
		context = this;

		photoContainer = (LinearLayout) findViewById(R.id.photoView);
		photoBorder = (RelativeLayout) findViewById(R.id.photoBorder);

		// photoBorder, found on the line above, is passed to the constructor, so that lookup has
		// to come first. The new view is then added into the photoView container.
		photoView = new PhotoView(context, null,photoBorder);

		photoContainer.addView(photoView);

		// Admob Banner
		if (AdConfig.adsEnabled) {
			// Banner setup is skipped when ads are disabled or the unit id is empty. Any exception
			// from building, adding or loading the banner is swallowed, so an ad problem does not
			// stop the screen from opening.
			try {
				if (!AdConfig.bannerAdId.equalsIgnoreCase("")) {
					AdView adView = new AdView(this);
					// SMART_BANNER sizes the banner to the screen width.
					adView.setAdSize(AdSize.SMART_BANNER);
					adView.setAdUnitId(AdConfig.bannerAdId);
					RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
					adContainer.addView(adView);
					// The request carries no extra options. Loading runs asynchronously, so
					// failures reported after this call are not seen by the surrounding try.
					adView.loadAd(new AdRequest.Builder().build());
				}
			} catch (Exception e) {
			}
		}



		// Loads the font from the app's assets; it is applied only to the navigation title.
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Static.otf");
		navigationText = (TextView) findViewById(R.id.txt_navigation);
		navigationText.setTypeface(typeface);
		// mainImage holds the shape drawable that both the tint and the opacity controls act on.
		mainImage = (ImageView) findViewById(R.id.img_main);
		maskImage = (ImageView) findViewById(R.id.img_mask);
		seekOpacImage = (ImageView) findViewById(R.id.img_seek_opac);
		maskColorImage = (ImageView) findViewById(R.id.img_mask_color);
		saveButton = (Button) findViewById(R.id.btn_image_save);
		backButton = (ImageView) findViewById(R.id.btn_back_main);
		colorScroll = (HorizontalScrollView) findViewById(R.id.scroll_color);
		stickerScroll = (HorizontalScrollView) findViewById(R.id.scroll_sticker);
		colorContainer = (LinearLayout) findViewById(R.id.lin_color_Scroll);
		sorterLayout = (RelativeLayout) findViewById(R.id.rel_main_sorter);
		backgroundLabel = (TextView) findViewById(R.id.txt_background);
		opacityLabel = (TextView) findViewById(R.id.txt_opacity);
		// img_mask_color and img_seek_opac were already looked up into maskColorImage and
		// seekOpacImage, so these two fields refer to the same views.
		maskColorView = (ImageView) findViewById(R.id.img_mask_color);
		opacityIconView = (ImageView) findViewById(R.id.img_seek_opac);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen without a result and returns to whatever is below it in the
				// task.
				finish();
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Renders rel_main_sorter into a new ARGB_8888 bitmap at its current size;
				// captureView covers the case where the layout has not been measured.
				savedBitmap = captureView(sorterLayout);
				// The result is passed through a static field rather than the intent, so the next
				// screen reads it from AppConfig.resultBitmap.
				AppConfig.resultBitmap = savedBitmap;
				Intent intent = new Intent(Shape_Make_Activity.this, Shape_Sticker_Activity.class);
				// With CLEAR_TOP, if Shape_Sticker_Activity is already in the task, the activities
				// above it are finished instead of a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// This listener reads opacitySeekBar only when tapped. The field is assigned further down
		// in onCreate, and taps arrive only after onCreate returns, so it is set by then.
		findViewById(R.id.lin_seek_opacity).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Each tap restores full opacity (255), whether the slider is being opened or
                // closed; the slider's next change sets alpha from its progress again.
                mainImage.setAlpha(255);
                if (opacitySeekBar.getVisibility() == View.GONE){
                    opacitySeekBar.setVisibility(View.VISIBLE);
                }else{
                    opacitySeekBar.setVisibility(View.GONE);
                }

				// Opening this panel hides the colour strip. The labels swap between the highlight
				// colour #ff9770 on the active tab and the idle grey #989ca6.
				colorScroll.setVisibility(View.GONE);
				backgroundLabel.setTextColor(Color.parseColor("#989ca6"));
				opacityLabel.setTextColor(Color.parseColor("#ff9770"));
            }
        });

		findViewById(R.id.lin_background).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Toggles the swatch strip; the opacity slider is hidden below whichever way the
                // strip toggled.
                if (colorScroll.getVisibility() == View.GONE){
                    colorScroll.setVisibility(View.VISIBLE);
                }else{
                    colorScroll.setVisibility(View.GONE);
                }

				opacitySeekBar.setVisibility(View.GONE);
				backgroundLabel.setTextColor(Color.parseColor("#ff9770"));
				opacityLabel.setTextColor(Color.parseColor("#989ca6"));
            }
        });

		opacitySeekBar = (SeekBar) findViewById(R.id.seek_opacity);
		Intent intent = getIntent();
		// Both extras default to 0 when absent. Category 0 falls through to the switch default and
		// leaves mainImage with whatever image the layout gives it.
		selectedPosition = intent.getIntExtra("position", 0);

		selectedCategory = intent.getIntExtra("select", 0);

		// Same preference test as the layout choice, so a missing key also selects the square
		// arrays here. A stored value other than 1 or 2 matches neither branch, and no shape is
		// loaded.
		if (prefs.getInt("FULL_IMAGE", 2) == 2) {
			// Category numbers do not follow array numbers: category 3 loads squareShapes1, and
			// category 1 loads squareShapes7. With select=9 and position=17, the last of
			// squareShapes3's 18 entries is shown.
			switch (selectedCategory) {
			case 1:
				mainImage.setImageResource(squareShapes7[selectedPosition]);
				break;
			case 2:
				mainImage.setImageResource(squareShapes8[selectedPosition]);
				break;
			case 3:
				mainImage.setImageResource(squareShapes1[selectedPosition]);
				break;
			case 4:
				mainImage.setImageResource(squareShapes6[selectedPosition]);
				break;
			case 5:
				mainImage.setImageResource(squareShapes9[selectedPosition]);
				break;
			case 6:
				mainImage.setImageResource(squareShapes10[selectedPosition]);
				break;
			case 7:
				mainImage.setImageResource(squareShapes2[selectedPosition]);
				break;
			case 8:
				mainImage.setImageResource(squareShapes11[selectedPosition]);
				break;
			case 9:
				mainImage.setImageResource(squareShapes3[selectedPosition]);
				break;
			case 10:
				mainImage.setImageResource(squareShapes4[selectedPosition]);
				break;
			case 11:
				mainImage.setImageResource(squareShapes12[selectedPosition]);
				break;
			case 12:
				mainImage.setImageResource(squareShapes5[selectedPosition]);
				break;
			case 13:
				mainImage.setImageResource(squareShapes13[selectedPosition]);
				break;

			default:
				break;
			}
		} else if (prefs.getInt("FULL_IMAGE", 1) == 1) {
			// Uses the same category-to-array mapping as the square branch, so a given
			// select/position pair shows the matching full-family drawable.
			switch (selectedCategory) {
			case 1:
				mainImage.setImageResource(fullShapes7[selectedPosition]);
				break;
			case 2:
				mainImage.setImageResource(fullShapes8[selectedPosition]);
				break;
			case 3:
				mainImage.setImageResource(fullShapes1[selectedPosition]);
				break;
			case 4:
				mainImage.setImageResource(fullShapes6[selectedPosition]);
				break;
			case 5:
				mainImage.setImageResource(fullShapes9[selectedPosition]);
				break;

			case 6:
				mainImage.setImageResource(fullShapes10[selectedPosition]);
				break;
			case 7:
				mainImage.setImageResource(fullShapes2[selectedPosition]);
				break;
			case 8:
				mainImage.setImageResource(fullShapes11[selectedPosition]);
				break;
			case 9:
				mainImage.setImageResource(fullShapes3[selectedPosition]);
				break;
			case 10:
				mainImage.setImageResource(fullShapes4[selectedPosition]);
				break;

			case 11:
				mainImage.setImageResource(fullShapes12[selectedPosition]);
				break;
			case 12:
				mainImage.setImageResource(fullShapes5[selectedPosition]);
				break;
			case 13:
				mainImage.setImageResource(fullShapes13[selectedPosition]);
				break;

			default:
				break;
			}
		}

		// Static handoff from the previous screen. When it is null, no drawable is added and
		// bitmapCount stays 0.
		inputBitmap = AppConfig.photoBitmap;

		if (inputBitmap != null) {
			// Passing the Resources lets the drawable take the display density instead of the
			// default one.
			BitmapDrawable drawable = new BitmapDrawable(getResources(), inputBitmap);
			photoView.addDrawable(this,drawable);
			// Counts drawables handed to photoView; onCreate adds at most one.
			bitmapCount++;
		}

		// Builds one tappable swatch per palette entry, in array order; colorBox ends up referring
		// to the last swatch added.
		for (int i = 0; i < colorPalette.length; i++) {
			colorBox = new ImageView(this);
			colorBox.setImageResource(R.drawable.color_box);
			// The loop index is autoboxed to Integer, which colorClickListener casts back to index
			// colorPalette.
			colorBox.setTag(i);
			// Padding is in raw pixels: 6 above and 12 below, none at the sides.
			colorBox.setPadding(0, 6, 0, 12);
			// The swatch gets the same SRC_ATOP tint that a click later applies to mainImage, so
			// it previews the result.
			colorBox.setColorFilter(colorPalette[i]);
			colorBox.setOnClickListener(colorClickListener);
			colorContainer.addView(colorBox);
		}

		// Only progress changes matter; the start and stop touch callbacks are left empty.
		opacitySeekBar
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@SuppressLint("NewApi")
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Progress goes straight to ImageView.setAlpha(int), whose range is 0
						// (invisible) to 255 (opaque). The slider's maximum comes from the layout;
						// with a maximum of 255, progress 128 gives about half opacity.
						opacity = progress;
						mainImage.setAlpha(opacity);
					}
				});
	}
	PhotoView photoView;
	RelativeLayout photoBorder;
	TextView navigationText,backgroundLabel,opacityLabel;
	Button saveButton;
	SeekBar opacitySeekBar;
	Bitmap inputBitmap,savedBitmap;
	RelativeLayout sorterLayout;
	/**
	 * selectedPosition and selectedCategory hold the intent extras read in onCreate.
	 */
	int selectedPosition,bitmapCount = 0,selectedCategory;
	/**
	 * Last progress from the opacity slider, kept after it is applied.
	 */
	int opacity = 0;
	Context context;

	/**
	 * Renders a view into a new ARGB_8888 bitmap at 4 bytes per pixel, so a 1080 by 1080 view
	 * takes 1080 × 1080 × 4 = 4,665,600 bytes. The view must end up with nonzero width and height,
	 * because Bitmap.createBitmap throws IllegalArgumentException on a zero size.
	 */
	public static Bitmap captureView(View v) {
		Bitmap returnBitmap = null;
		// A measured height of 0 or less means the view has not been measured yet. It is then
		// measured, laid out at the origin and drawn at that measured size.
		if (v.getMeasuredHeight() <= 0) {
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			returnBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnBitmap);
			// layout has to run before draw so the view and its children have bounds to draw into.
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		} else {
			// Already measured: the bitmap uses the view's current on-screen width and height.
			returnBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnBitmap);
			// Re-applies the current bounds. draw paints in the view's own coordinates, so the
			// view's left and top offset does not shift the picture inside the bitmap.
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}

		// The caller owns the returned bitmap; the save handler stores it in
		// AppConfig.resultBitmap.
		return returnBitmap;
	}
	/**
	 * Treats the large and xlarge screen-size classes as tablets, which selects the tab_ layouts;
	 * small, normal and undefined sizes return false.
	 */
	public boolean isTabletLayout(Context context) {
		// Masking screenLayout keeps only the size bits, because the same int also packs other
		// flags such as long-screen and layout direction.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_LARGE);
		return ( xlarge || large );
	}

}
