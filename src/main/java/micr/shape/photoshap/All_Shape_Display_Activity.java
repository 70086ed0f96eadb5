/*
 * Shows the photo stored in AppConfig.photoBitmap as previews for 13 shape parts and lets the user
 * pick one part to open in Shape_Select_Activity. onCreate picks a phone or tablet layout, sets up
 * the optional banner and interstitial ads, binds every view, scales the photo to two resource
 * sizes and fills the preview views, then attaches one click listener per part row. A tap stores
 * the part number in selectedPart and either shows a loaded interstitial or starts
 * Shape_Select_Activity at once. When the ad closes, its listener reloads an ad and starts the
 * same activity using selectedPart. The options menu offers mail, share, rate and up navigation.
 */
package micr.shape.photoshap;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds references to every view it touches, each found once in onCreate. The numbered fields
 * mirror the numbered ids in both layouts, so a view added to a layout needs a matching field,
 * lookup and bitmap assignment here.
 */
public class All_Shape_Display_Activity extends AppCompatActivity {
    /**
     * Toolbar from the layout, installed as the support action bar in onCreate so that the options
     * menu and the up arrow appear on it.
     */
    Toolbar toolbar;

    /**
     * The navigation label plus thirteen part labels, txt1 to txt13; all fourteen get the same
     * bundled typeface in onCreate.
     */
    TextView navLabel,textLabel1,textLabel2,textLabel3,textLabel4,textLabel5,textLabel6,textLabel7,textLabel8,textLabel9,
            textLabel10,textLabel11,textLabel12,textLabel13;
    /**
     * One large preview per part, img_main1 to img_main13; each one shows the same
     * scaledMainBitmap instance.
     */
    ImageView mainImage1,mainImage2,mainImage3,mainImage4,mainImage5,mainImage6,mainImage7,mainImage8,mainImage9,mainImage10,
            mainImage11,mainImage12,mainImage13;
    /**
     * Mask views, one per part, bound to img_mask1 to img_mask13 in onCreate.
     */
    ImageView maskImage1,maskImage2,maskImage3,maskImage4,maskImage5,maskImage6,maskImage7,maskImage8,maskImage9,
            maskImage10,maskImage11,maskImage12,maskImage13;
    /**
     * Shape views named by part and slot: part 1 uses 1 to 8, and part n above 1 uses n*10+1 to
     * n*10+8, so part 12 is 121 to 128. Digits 9 and 0 never appear as the last digit, giving 13
     * parts times 8 slots, or 104 fields.
     */
    ImageView shapeImage1,shapeImage2,shapeImage3,shapeImage4,shapeImage5,shapeImage6,shapeImage7,shapeImage8,shapeImage11,shapeImage12,shapeImage13,
            shapeImage14,shapeImage15,shapeImage16,shapeImage17,shapeImage18,shapeImage21,shapeImage22,shapeImage23,shapeImage24,shapeImage25,shapeImage26,shapeImage27,
            shapeImage28,shapeImage31,shapeImage32,shapeImage33,shapeImage34,shapeImage35,shapeImage36,shapeImage37,shapeImage38,shapeImage41,shapeImage42,shapeImage43,
            shapeImage44,shapeImage45,shapeImage46,shapeImage47,shapeImage48,shapeImage51,shapeImage52,shapeImage53,shapeImage54,shapeImage55,shapeImage56,shapeImage57,
            shapeImage58,shapeImage61,shapeImage62,shapeImage63,shapeImage64,shapeImage65,shapeImage66,shapeImage67,shapeImage68,shapeImage71,shapeImage72,shapeImage73,
            shapeImage74,shapeImage75,shapeImage76,shapeImage77,shapeImage78,shapeImage81,shapeImage82,shapeImage83,shapeImage84,shapeImage85,shapeImage86,shapeImage87,
            shapeImage88,shapeImage91,shapeImage92,shapeImage93,shapeImage94,shapeImage95,shapeImage96,shapeImage97,shapeImage98,shapeImage101,shapeImage102,shapeImage103,
            shapeImage104,shapeImage105,shapeImage106,shapeImage107,shapeImage108,shapeImage111,shapeImage112,shapeImage113,shapeImage114,shapeImage115,shapeImage116,shapeImage117,
            shapeImage118,shapeImage121,shapeImage122,shapeImage123,shapeImage124,shapeImage125,shapeImage126,shapeImage127,shapeImage128;
    /**
     * mainImage is bound to img_main. The thumbnail fields follow the same part-and-slot numbering
     * as the shape fields, for 104 in all, and each one is given scaledShapeBitmap.
     */
    ImageView mainImage,thumbImage1,thumbImage2,thumbImage3,thumbImage4,thumbImage5,thumbImage6,thumbImage7,thumbImage8,thumbImage11,thumbImage12,thumbImage13,
            thumbImage14,thumbImage15,thumbImage16,thumbImage17,thumbImage18,thumbImage21,thumbImage22,thumbImage23,thumbImage24,thumbImage25,thumbImage26,thumbImage27,
            thumbImage28,thumbImage31,thumbImage32,thumbImage33,thumbImage34,thumbImage35,thumbImage36,thumbImage37,thumbImage38,thumbImage41,thumbImage42,thumbImage43,
            thumbImage44,thumbImage45,thumbImage46,thumbImage47,thumbImage48,thumbImage51,thumbImage52,thumbImage53,thumbImage54,thumbImage55,thumbImage56,thumbImage57,
            thumbImage58,thumbImage61,thumbImage62,thumbImage63,thumbImage64,thumbImage65,thumbImage66,thumbImage67,thumbImage68,thumbImage71,thumbImage72,thumbImage73,
            thumbImage74,thumbImage75,thumbImage76,thumbImage77,thumbImage78,thumbImage81,thumbImage82,thumbImage83,thumbImage84,thumbImage85,thumbImage86,thumbImage87,
            thumbImage88,thumbImage91,thumbImage92,thumbImage93,thumbImage94,thumbImage95,thumbImage96,thumbImage97,thumbImage98,thumbImage101,thumbImage102,thumbImage103,
            thumbImage104,thumbImage105,thumbImage106,thumbImage107,thumbImage108,thumbImage111,thumbImage112,thumbImage113,thumbImage114,thumbImage115,thumbImage116,thumbImage117,
            thumbImage118,thumbImage121,thumbImage122,thumbImage123,thumbImage124,thumbImage125,thumbImage126,thumbImage127,thumbImage128;
    /**
     * Clickable rows, one per part; the field's number is the part value that its click handler
     * puts in the "part" extra.
     */
    LinearLayout partLayout1,partLayout2,partLayout3,partLayout4,partLayout5,partLayout6,partLayout7,partLayout8,partLayout9,
            partLayout10,partLayout11,partLayout12,partLayout13;

    /**
     * sourceBitmap refers to the shared photo. mainBitmap and shapeBitmap are decoded from
     * drawables only so that their widths and heights can be read. The two scaled bitmaps are the
     * photo resized to those sizes and are what the views display.
     */
    Bitmap scaledMainBitmap = null,shapeBitmap = null,scaledShapeBitmap = null,sourceBitmap,mainBitmap = null;

    // Large and extra-large screens get the tablet layout
    public boolean isTablet(Context context) {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits, so the
        // comparison ignores the other flags packed into the same int. For example, a large screen
        // with a long aspect still compares equal to SIZE_LARGE. Small, normal and undefined sizes
        // make both checks false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Created in onCreate before the ad settings are checked, and before any click listener is
     * attached. When ads are off it never gets a unit id or a request, so isLoaded() stays false
     * and every tap takes the direct navigation path.
     */
    private InterstitialAd interstitialAd;
    /**
     * Written by each part row's click handler just before the ad is shown, and read later by
     * onAdClosed. It carries the tapped part across the ad. It starts at 0, but no handler shows
     * the ad before setting it.
     */
    int selectedPart = 0;
    /**
     * Only created when a non-empty banner id is configured; otherwise it stays null and nothing
     * else in this class reads it.
     */
    private AdView adView;

    /**
     * Builds a request that includes a test-device entry and starts an asynchronous interstitial
     * load. It is called once during setup and again after every close, so that an ad may be ready
     * for the next tap. A tap made before a load finishes skips the ad.
     */
    private void requestAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and before any view lookup, as the activity contract
        // requires.
        super.onCreate(savedInstanceState);

        // Both layouts must declare every id looked up below; if one is missing, findViewById
        // returns null and the first call on that view throws.
        if(isTablet(getApplicationContext()))
            setContentView(R.layout.tab_all_shape_display_activity);
        else
            setContentView(R.layout.all_shape_display_activity);

        // Built unconditionally so the field is never null when the click handlers read it,
        // whether or not ads are enabled.
        interstitialAd = new InterstitialAd(this);
        // When this flag is false, no banner is built and no interstitial is configured or
        // requested, but the rest of onCreate still runs.
        if (AdConfig.adsEnabled) {
            // Everything up to the first failing step takes effect. If, for example, the banner
            // setup throws, the interstitial unit id, listener and first request are all skipped,
            // and taps then navigate directly.
            try {
                // An empty banner id skips only the banner; the interstitial below is still
                // configured.
                if (!AdConfig.bannerAdId.equalsIgnoreCase("")) {
                    adView = new AdView(this);
                    // SMART_BANNER lets the ad size follow the screen width, so the same code
                    // serves both the phone and the tablet layout.
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId(AdConfig.bannerAdId);
                    // The adView container must be a RelativeLayout in both layouts; any other
                    // type makes this cast throw, and the surrounding catch then ends the ad
                    // setup.
                    RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
                    layout.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
                // The unit id has to be set before the first loadAd call, which is why this comes
                // before requestAd below.
                interstitialAd.setAdUnitId(AdConfig.interstitialAdId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts the next load before leaving, so a fresh ad can be ready if the
                        // user comes back and taps another part.
                        requestAd();
                        // The same navigation as the direct path in the click handlers, but the
                        // part comes from selectedPart because this one listener serves all 13
                        // rows.
                        Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                        // If Shape_Select_Activity is already in the back stack, activities above
                        // it are cleared and that instance is reused instead of stacking a new
                        // one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Reads the value the tapping handler stored just before show(); for
                        // example, a tap on row 7 followed by closing the ad sends part 7.
                        intent.putExtra("part",selectedPart);
                        startActivity(intent);
                    }
                });
                // First load; it completes asynchronously, so isLoaded() is false until the ad
                // network answers.
                requestAd();
            } catch (Exception e) {
            }
        }


        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        // After this call, getSupportActionBar returns the toolbar's bar, which the next two lines
        // rely on.
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The font file must exist in assets; createFromAsset throws if it cannot be found, which
        // stops onCreate.
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),"Static.otf");

        // Label lookups; these ids must exist in both layouts, because the setTypeface calls below
        // assume every label is non-null.
        navLabel = (TextView)findViewById(R.id.txt_navigation);

        textLabel1 = (TextView)findViewById(R.id.txt1);
        textLabel2 = (TextView)findViewById(R.id.txt2);
        textLabel3 = (TextView)findViewById(R.id.txt3);
        textLabel4 = (TextView)findViewById(R.id.txt4);
        textLabel5 = (TextView)findViewById(R.id.txt5);
        textLabel6 = (TextView)findViewById(R.id.txt6);
        textLabel7 = (TextView)findViewById(R.id.txt7);
        textLabel8 = (TextView)findViewById(R.id.txt8);
        textLabel9 = (TextView)findViewById(R.id.txt9);
        textLabel10 = (TextView)findViewById(R.id.txt10);
        textLabel11 = (TextView)findViewById(R.id.txt11);
        textLabel12 = (TextView)findViewById(R.id.txt12);
        textLabel13 = (TextView)findViewById(R.id.txt13);

        // Applies the bundled font to all fourteen labels, the navigation label first and then
        // txt1 to txt13.
        navLabel.setTypeface(typefaceBold);
        textLabel1.setTypeface(typefaceBold);
        textLabel2.setTypeface(typefaceBold);
        textLabel3.setTypeface(typefaceBold);
        textLabel4.setTypeface(typefaceBold);
        textLabel5.setTypeface(typefaceBold);
        textLabel6.setTypeface(typefaceBold);
        textLabel7.setTypeface(typefaceBold);
        textLabel8.setTypeface(typefaceBold);
        textLabel9.setTypeface(typefaceBold);
        textLabel10.setTypeface(typefaceBold);
        textLabel11.setTypeface(typefaceBold);
        textLabel12.setTypeface(typefaceBold);
        textLabel13.setTypeface(typefaceBold);

        // The top image view, bound here; the thirteen numbered previews follow.
        mainImage = (ImageView)findViewById(R.id.img_main);
        // Per-part preview lookups, img_main1 to img_main13, later filled with scaledMainBitmap.
        mainImage1 = (ImageView)findViewById(R.id.img_main1);
        mainImage2 = (ImageView)findViewById(R.id.img_main2);
        mainImage3 = (ImageView)findViewById(R.id.img_main3);
        mainImage4 = (ImageView)findViewById(R.id.img_main4);
        mainImage5 = (ImageView)findViewById(R.id.img_main5);
        mainImage6 = (ImageView)findViewById(R.id.img_main6);
        mainImage7 = (ImageView)findViewById(R.id.img_main7);
        mainImage8 = (ImageView)findViewById(R.id.img_main8);
        mainImage9 = (ImageView)findViewById(R.id.img_main9);
        mainImage10 = (ImageView)findViewById(R.id.img_main10);
        mainImage11 = (ImageView)findViewById(R.id.img_main11);
        mainImage12 = (ImageView)findViewById(R.id.img_main12);
        mainImage13 = (ImageView)findViewById(R.id.img_main13);

        // Thumbnail lookups in part-and-slot order: 1 to 8, then 11 to 18, and so on up to 121 to
        // 128.
        thumbImage1 = (ImageView)findViewById(R.id.img_1);
        thumbImage2 = (ImageView)findViewById(R.id.img_2);
        thumbImage3 = (ImageView)findViewById(R.id.img_3);
        thumbImage4 = (ImageView)findViewById(R.id.img_4);
        thumbImage5 = (ImageView)findViewById(R.id.img_5);
        thumbImage6 = (ImageView)findViewById(R.id.img_6);
        thumbImage7 = (ImageView)findViewById(R.id.img_7);
        thumbImage8 = (ImageView)findViewById(R.id.img_8);
        thumbImage11 = (ImageView)findViewById(R.id.img_11);
        thumbImage12 = (ImageView)findViewById(R.id.img_12);
        thumbImage13 = (ImageView)findViewById(R.id.img_13);
        thumbImage14 = (ImageView)findViewById(R.id.img_14);
        thumbImage15 = (ImageView)findViewById(R.id.img_15);
        thumbImage16 = (ImageView)findViewById(R.id.img_16);
        thumbImage17 = (ImageView)findViewById(R.id.img_17);
        thumbImage18 = (ImageView)findViewById(R.id.img_18);
        thumbImage21 = (ImageView)findViewById(R.id.img_21);
        thumbImage22 = (ImageView)findViewById(R.id.img_22);
        thumbImage23 = (ImageView)findViewById(R.id.img_23);
        thumbImage24 = (ImageView)findViewById(R.id.img_24);
        thumbImage25 = (ImageView)findViewById(R.id.img_25);
        thumbImage26 = (ImageView)findViewById(R.id.img_26);
        thumbImage27 = (ImageView)findViewById(R.id.img_27);
        thumbImage28 = (ImageView)findViewById(R.id.img_28);
        thumbImage31 = (ImageView)findViewById(R.id.img_31);
        thumbImage32 = (ImageView)findViewById(R.id.img_32);
        thumbImage33 = (ImageView)findViewById(R.id.img_33);
        thumbImage34 = (ImageView)findViewById(R.id.img_34);
        thumbImage35 = (ImageView)findViewById(R.id.img_35);
        thumbImage36 = (ImageView)findViewById(R.id.img_36);
        thumbImage37 = (ImageView)findViewById(R.id.img_37);
        thumbImage38 = (ImageView)findViewById(R.id.img_38);
        thumbImage41 = (ImageView)findViewById(R.id.img_41);
        thumbImage42 = (ImageView)findViewById(R.id.img_42);
        thumbImage43 = (ImageView)findViewById(R.id.img_43);
        thumbImage44 = (ImageView)findViewById(R.id.img_44);
        thumbImage45 = (ImageView)findViewById(R.id.img_45);
        thumbImage46 = (ImageView)findViewById(R.id.img_46);
        thumbImage47 = (ImageView)findViewById(R.id.img_47);
        thumbImage48 = (ImageView)findViewById(R.id.img_48);
        thumbImage51 = (ImageView)findViewById(R.id.img_51);
        thumbImage52 = (ImageView)findViewById(R.id.img_52);
        thumbImage53 = (ImageView)findViewById(R.id.img_53);
        thumbImage54 = (ImageView)findViewById(R.id.img_54);
        thumbImage55 = (ImageView)findViewById(R.id.img_55);
        thumbImage56 = (ImageView)findViewById(R.id.img_56);
        thumbImage57 = (ImageView)findViewById(R.id.img_57);
        thumbImage58 = (ImageView)findViewById(R.id.img_58);
        thumbImage61 = (ImageView)findViewById(R.id.img_61);
        thumbImage62 = (ImageView)findViewById(R.id.img_62);
        thumbImage63 = (ImageView)findViewById(R.id.img_63);
        thumbImage64 = (ImageView)findViewById(R.id.img_64);
        thumbImage65 = (ImageView)findViewById(R.id.img_65);
        thumbImage66 = (ImageView)findViewById(R.id.img_66);
        thumbImage67 = (ImageView)findViewById(R.id.img_67);
        thumbImage68 = (ImageView)findViewById(R.id.img_68);
        thumbImage71 = (ImageView)findViewById(R.id.img_71);
        thumbImage72 = (ImageView)findViewById(R.id.img_72);
        thumbImage73 = (ImageView)findViewById(R.id.img_73);
        thumbImage74 = (ImageView)findViewById(R.id.img_74);
        thumbImage75 = (ImageView)findViewById(R.id.img_75);
        thumbImage76 = (ImageView)findViewById(R.id.img_76);
        thumbImage77 = (ImageView)findViewById(R.id.img_77);
        thumbImage78 = (ImageView)findViewById(R.id.img_78);
        thumbImage81 = (ImageView)findViewById(R.id.img_81);
        thumbImage82 = (ImageView)findViewById(R.id.img_82);
        thumbImage83 = (ImageView)findViewById(R.id.img_83);
        thumbImage84 = (ImageView)findViewById(R.id.img_84);
        thumbImage85 = (ImageView)findViewById(R.id.img_85);
        thumbImage86 = (ImageView)findViewById(R.id.img_86);
        thumbImage87 = (ImageView)findViewById(R.id.img_87);
        thumbImage88 = (ImageView)findViewById(R.id.img_88);
        thumbImage91 = (ImageView)findViewById(R.id.img_91);
        thumbImage92 = (ImageView)findViewById(R.id.img_92);
        thumbImage93 = (ImageView)findViewById(R.id.img_93);
        thumbImage94 = (ImageView)findViewById(R.id.img_94);
        thumbImage95 = (ImageView)findViewById(R.id.img_95);
        thumbImage96 = (ImageView)findViewById(R.id.img_96);
        thumbImage97 = (ImageView)findViewById(R.id.img_97);
        thumbImage98 = (ImageView)findViewById(R.id.img_98);
        thumbImage101 = (ImageView)findViewById(R.id.img_101);
        thumbImage102 = (ImageView)findViewById(R.id.img_102);
        thumbImage103 = (ImageView)findViewById(R.id.img_103);
        thumbImage104 = (ImageView)findViewById(R.id.img_104);
        thumbImage105 = (ImageView)findViewById(R.id.img_105);
        thumbImage106 = (ImageView)findViewById(R.id.img_106);
        thumbImage107 = (ImageView)findViewById(R.id.img_107);
        thumbImage108 = (ImageView)findViewById(R.id.img_108);
        thumbImage111 = (ImageView)findViewById(R.id.img_111);
        thumbImage112 = (ImageView)findViewById(R.id.img_112);
        thumbImage113 = (ImageView)findViewById(R.id.img_113);
        thumbImage114 = (ImageView)findViewById(R.id.img_114);
        thumbImage115 = (ImageView)findViewById(R.id.img_115);
        thumbImage116 = (ImageView)findViewById(R.id.img_116);
        thumbImage117 = (ImageView)findViewById(R.id.img_117);
        thumbImage118 = (ImageView)findViewById(R.id.img_118);
        thumbImage121 = (ImageView)findViewById(R.id.img_121);
        thumbImage122 = (ImageView)findViewById(R.id.img_122);
        thumbImage123 = (ImageView)findViewById(R.id.img_123);
        thumbImage124 = (ImageView)findViewById(R.id.img_124);
        thumbImage125 = (ImageView)findViewById(R.id.img_125);
        thumbImage126 = (ImageView)findViewById(R.id.img_126);
        thumbImage127 = (ImageView)findViewById(R.id.img_127);
        thumbImage128 = (ImageView)findViewById(R.id.img_128);

        // Mask lookups, one per part, img_mask1 to img_mask13.
        maskImage1 = (ImageView)findViewById(R.id.img_mask1);
        maskImage2 = (ImageView)findViewById(R.id.img_mask2);
        maskImage3 = (ImageView)findViewById(R.id.img_mask3);
        maskImage4 = (ImageView)findViewById(R.id.img_mask4);
        maskImage5 = (ImageView)findViewById(R.id.img_mask5);
        maskImage6 = (ImageView)findViewById(R.id.img_mask6);
        maskImage7 = (ImageView)findViewById(R.id.img_mask7);
        maskImage8 = (ImageView)findViewById(R.id.img_mask8);
        maskImage9 = (ImageView)findViewById(R.id.img_mask9);
        maskImage10 = (ImageView)findViewById(R.id.img_mask10);
        maskImage11 = (ImageView)findViewById(R.id.img_mask11);
        maskImage12 = (ImageView)findViewById(R.id.img_mask12);
        maskImage13 = (ImageView)findViewById(R.id.img_mask13);

        // Shape lookups with the same part-and-slot numbering as the thumbnails, 104 ids in all.
        shapeImage1 = (ImageView)findViewById(R.id.img_shape1);
        shapeImage2 = (ImageView)findViewById(R.id.img_shape2);
        shapeImage3 = (ImageView)findViewById(R.id.img_shape3);
        shapeImage4 = (ImageView)findViewById(R.id.img_shape4);
        shapeImage5 = (ImageView)findViewById(R.id.img_shape5);
        shapeImage6 = (ImageView)findViewById(R.id.img_shape6);
        shapeImage7 = (ImageView)findViewById(R.id.img_shape7);
        shapeImage8 = (ImageView)findViewById(R.id.img_shape8);
        shapeImage11 = (ImageView)findViewById(R.id.img_shape11);
        shapeImage12 = (ImageView)findViewById(R.id.img_shape12);
        shapeImage13 = (ImageView)findViewById(R.id.img_shape13);
        shapeImage14 = (ImageView)findViewById(R.id.img_shape14);
        shapeImage15 = (ImageView)findViewById(R.id.img_shape15);
        shapeImage16 = (ImageView)findViewById(R.id.img_shape16);
        shapeImage17 = (ImageView)findViewById(R.id.img_shape17);
        shapeImage18 = (ImageView)findViewById(R.id.img_shape18);
        shapeImage21 = (ImageView)findViewById(R.id.img_shape21);
        shapeImage22 = (ImageView)findViewById(R.id.img_shape22);
        shapeImage23 = (ImageView)findViewById(R.id.img_shape23);
        shapeImage24 = (ImageView)findViewById(R.id.img_shape24);
        shapeImage25 = (ImageView)findViewById(R.id.img_shape25);
        shapeImage26 = (ImageView)findViewById(R.id.img_shape26);
        shapeImage27 = (ImageView)findViewById(R.id.img_shape27);
        shapeImage28 = (ImageView)findViewById(R.id.img_shape28);
        shapeImage31 = (ImageView)findViewById(R.id.img_shape31);
        shapeImage32 = (ImageView)findViewById(R.id.img_shape32);
        shapeImage33 = (ImageView)findViewById(R.id.img_shape33);
        shapeImage34 = (ImageView)findViewById(R.id.img_shape34);
        shapeImage35 = (ImageView)findViewById(R.id.img_shape35);
        shapeImage36 = (ImageView)findViewById(R.id.img_shape36);
        shapeImage37 = (ImageView)findViewById(R.id.img_shape37);
        shapeImage38 = (ImageView)findViewById(R.id.img_shape38);
        shapeImage41 = (ImageView)findViewById(R.id.img_shape41);
        shapeImage42 = (ImageView)findViewById(R.id.img_shape42);
        shapeImage43 = (ImageView)findViewById(R.id.img_shape43);
        shapeImage44 = (ImageView)findViewById(R.id.img_shape44);
        shapeImage45 = (ImageView)findViewById(R.id.img_shape45);
        shapeImage46 = (ImageView)findViewById(R.id.img_shape46);
        shapeImage47 = (ImageView)findViewById(R.id.img_shape47);
        shapeImage48 = (ImageView)findViewById(R.id.img_shape48);
        shapeImage51 = (ImageView)findViewById(R.id.img_shape51);
        shapeImage52 = (ImageView)findViewById(R.id.img_shape52);
        shapeImage53 = (ImageView)findViewById(R.id.img_shape53);
        shapeImage54 = (ImageView)findViewById(R.id.img_shape54);
        shapeImage55 = (ImageView)findViewById(R.id.img_shape55);
        shapeImage56 = (ImageView)findViewById(R.id.img_shape56);
        shapeImage57 = (ImageView)findViewById(R.id.img_shape57);
        shapeImage58 = (ImageView)findViewById(R.id.img_shape58);
        shapeImage61 = (ImageView)findViewById(R.id.img_shape61);
        shapeImage62 = (ImageView)findViewById(R.id.img_shape62);
        shapeImage63 = (ImageView)findViewById(R.id.img_shape63);
        shapeImage64 = (ImageView)findViewById(R.id.img_shape64);
        shapeImage65 = (ImageView)findViewById(R.id.img_shape65);
        shapeImage66 = (ImageView)findViewById(R.id.img_shape66);
        shapeImage67 = (ImageView)findViewById(R.id.img_shape67);
        shapeImage68 = (ImageView)findViewById(R.id.img_shape68);
        shapeImage71 = (ImageView)findViewById(R.id.img_shape71);
        shapeImage72 = (ImageView)findViewById(R.id.img_shape72);
        shapeImage73 = (ImageView)findViewById(R.id.img_shape73);
        shapeImage74 = (ImageView)findViewById(R.id.img_shape74);
        shapeImage75 = (ImageView)findViewById(R.id.img_shape75);
        shapeImage76 = (ImageView)findViewById(R.id.img_shape76);
        shapeImage77 = (ImageView)findViewById(R.id.img_shape77);
        shapeImage78 = (ImageView)findViewById(R.id.img_shape78);
        shapeImage81 = (ImageView)findViewById(R.id.img_shape81);
        shapeImage82 = (ImageView)findViewById(R.id.img_shape82);
        shapeImage83 = (ImageView)findViewById(R.id.img_shape83);
        shapeImage84 = (ImageView)findViewById(R.id.img_shape84);
        shapeImage85 = (ImageView)findViewById(R.id.img_shape85);
        shapeImage86 = (ImageView)findViewById(R.id.img_shape86);
        shapeImage87 = (ImageView)findViewById(R.id.img_shape87);
        shapeImage88 = (ImageView)findViewById(R.id.img_shape88);
        shapeImage91 = (ImageView)findViewById(R.id.img_shape91);
        shapeImage92 = (ImageView)findViewById(R.id.img_shape92);
        shapeImage93 = (ImageView)findViewById(R.id.img_shape93);
        shapeImage94 = (ImageView)findViewById(R.id.img_shape94);
        shapeImage95 = (ImageView)findViewById(R.id.img_shape95);
        shapeImage96 = (ImageView)findViewById(R.id.img_shape96);
        shapeImage97 = (ImageView)findViewById(R.id.img_shape97);
        shapeImage98 = (ImageView)findViewById(R.id.img_shape98);
        shapeImage101 = (ImageView)findViewById(R.id.img_shape101);
        shapeImage102 = (ImageView)findViewById(R.id.img_shape102);
        shapeImage103 = (ImageView)findViewById(R.id.img_shape103);
        shapeImage104 = (ImageView)findViewById(R.id.img_shape104);
        shapeImage105 = (ImageView)findViewById(R.id.img_shape105);
        shapeImage106 = (ImageView)findViewById(R.id.img_shape106);
        shapeImage107 = (ImageView)findViewById(R.id.img_shape107);
        shapeImage108 = (ImageView)findViewById(R.id.img_shape108);
        shapeImage111 = (ImageView)findViewById(R.id.img_shape111);
        shapeImage112 = (ImageView)findViewById(R.id.img_shape112);
        shapeImage113 = (ImageView)findViewById(R.id.img_shape113);
        shapeImage114 = (ImageView)findViewById(R.id.img_shape114);
        shapeImage115 = (ImageView)findViewById(R.id.img_shape115);
        shapeImage116 = (ImageView)findViewById(R.id.img_shape116);
        shapeImage117 = (ImageView)findViewById(R.id.img_shape117);
        shapeImage118 = (ImageView)findViewById(R.id.img_shape118);
        shapeImage121 = (ImageView)findViewById(R.id.img_shape121);
        shapeImage122 = (ImageView)findViewById(R.id.img_shape122);
        shapeImage123 = (ImageView)findViewById(R.id.img_shape123);
        shapeImage124 = (ImageView)findViewById(R.id.img_shape124);
        shapeImage125 = (ImageView)findViewById(R.id.img_shape125);
        shapeImage126 = (ImageView)findViewById(R.id.img_shape126);
        shapeImage127 = (ImageView)findViewById(R.id.img_shape127);
        shapeImage128 = (ImageView)findViewById(R.id.img_shape128);

        // AppConfig.photoBitmap must be set before this activity starts, because
        // createScaledBitmap throws on a null source.
        sourceBitmap = AppConfig.photoBitmap;
        // Decoded only to learn the target size, which depends on the drawable and on the
        // density-based scaling that decodeResource applies.
        mainBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.shapemain1);
        // Stretches the photo to exactly the decoded size, without keeping its aspect ratio. For
        // example, a 1200x900 photo and a 600x800 resource give a 600x800 result, which squeezes
        // the width by half and stretches the height by about 0.89 times. The true flag selects
        // filtered scaling.
        scaledMainBitmap = Bitmap.createScaledBitmap(sourceBitmap,mainBitmap.getWidth(),mainBitmap.getHeight(),true);

        // Same approach for the thumbnails: the shape1 drawable supplies only the width and
        // height.
        shapeBitmap= BitmapFactory.decodeResource(getResources(),R.drawable.shape1);
        // Every thumbnail later shows this one scaled copy; it is made once here rather than once
        // per view.
        scaledShapeBitmap = Bitmap.createScaledBitmap(sourceBitmap,shapeBitmap.getWidth(),shapeBitmap.getHeight(),true);

        // One bitmap instance is shared by all thirteen previews; no per-view copy is made.
        mainImage1.setImageBitmap(scaledMainBitmap);
        mainImage2.setImageBitmap(scaledMainBitmap);
        mainImage3.setImageBitmap(scaledMainBitmap);
        mainImage4.setImageBitmap(scaledMainBitmap);
        mainImage5.setImageBitmap(scaledMainBitmap);
        mainImage6.setImageBitmap(scaledMainBitmap);
        mainImage7.setImageBitmap(scaledMainBitmap);
        mainImage8.setImageBitmap(scaledMainBitmap);
        mainImage9.setImageBitmap(scaledMainBitmap);
        mainImage10.setImageBitmap(scaledMainBitmap);
        mainImage11.setImageBitmap(scaledMainBitmap);
        mainImage12.setImageBitmap(scaledMainBitmap);
        mainImage13.setImageBitmap(scaledMainBitmap);

        // Fills all 104 thumbnails, in part-and-slot order, with the single shared
        // scaledShapeBitmap.
        thumbImage1.setImageBitmap(scaledShapeBitmap);
        thumbImage2.setImageBitmap(scaledShapeBitmap);
        thumbImage3.setImageBitmap(scaledShapeBitmap);
        thumbImage4.setImageBitmap(scaledShapeBitmap);
        thumbImage5.setImageBitmap(scaledShapeBitmap);
        thumbImage6.setImageBitmap(scaledShapeBitmap);
        thumbImage7.setImageBitmap(scaledShapeBitmap);
        thumbImage8.setImageBitmap(scaledShapeBitmap);
        thumbImage11.setImageBitmap(scaledShapeBitmap);
        thumbImage12.setImageBitmap(scaledShapeBitmap);
        thumbImage13.setImageBitmap(scaledShapeBitmap);
        thumbImage14.setImageBitmap(scaledShapeBitmap);
        thumbImage15.setImageBitmap(scaledShapeBitmap);
        thumbImage16.setImageBitmap(scaledShapeBitmap);
        thumbImage17.setImageBitmap(scaledShapeBitmap);
        thumbImage18.setImageBitmap(scaledShapeBitmap);
        thumbImage21.setImageBitmap(scaledShapeBitmap);
        thumbImage22.setImageBitmap(scaledShapeBitmap);
        thumbImage23.setImageBitmap(scaledShapeBitmap);
        thumbImage24.setImageBitmap(scaledShapeBitmap);
        thumbImage25.setImageBitmap(scaledShapeBitmap);
        thumbImage26.setImageBitmap(scaledShapeBitmap);
        thumbImage27.setImageBitmap(scaledShapeBitmap);
        thumbImage28.setImageBitmap(scaledShapeBitmap);
        thumbImage31.setImageBitmap(scaledShapeBitmap);
        thumbImage32.setImageBitmap(scaledShapeBitmap);
        thumbImage33.setImageBitmap(scaledShapeBitmap);
        thumbImage34.setImageBitmap(scaledShapeBitmap);
        thumbImage35.setImageBitmap(scaledShapeBitmap);
        thumbImage36.setImageBitmap(scaledShapeBitmap);
        thumbImage37.setImageBitmap(scaledShapeBitmap);
        thumbImage38.setImageBitmap(scaledShapeBitmap);
        thumbImage41.setImageBitmap(scaledShapeBitmap);
        thumbImage42.setImageBitmap(scaledShapeBitmap);
        thumbImage43.setImageBitmap(scaledShapeBitmap);
        thumbImage44.setImageBitmap(scaledShapeBitmap);
        thumbImage45.setImageBitmap(scaledShapeBitmap);
        thumbImage46.setImageBitmap(scaledShapeBitmap);
        thumbImage47.setImageBitmap(scaledShapeBitmap);
        thumbImage48.setImageBitmap(scaledShapeBitmap);
        thumbImage51.setImageBitmap(scaledShapeBitmap);
        thumbImage52.setImageBitmap(scaledShapeBitmap);
        thumbImage53.setImageBitmap(scaledShapeBitmap);
        thumbImage54.setImageBitmap(scaledShapeBitmap);
        thumbImage55.setImageBitmap(scaledShapeBitmap);
        thumbImage56.setImageBitmap(scaledShapeBitmap);
        thumbImage57.setImageBitmap(scaledShapeBitmap);
        thumbImage58.setImageBitmap(scaledShapeBitmap);
        thumbImage61.setImageBitmap(scaledShapeBitmap);
        thumbImage62.setImageBitmap(scaledShapeBitmap);
        thumbImage63.setImageBitmap(scaledShapeBitmap);
        thumbImage64.setImageBitmap(scaledShapeBitmap);
        thumbImage65.setImageBitmap(scaledShapeBitmap);
        thumbImage66.setImageBitmap(scaledShapeBitmap);
        thumbImage67.setImageBitmap(scaledShapeBitmap);
        thumbImage68.setImageBitmap(scaledShapeBitmap);
        thumbImage71.setImageBitmap(scaledShapeBitmap);
        thumbImage72.setImageBitmap(scaledShapeBitmap);
        thumbImage73.setImageBitmap(scaledShapeBitmap);
        thumbImage74.setImageBitmap(scaledShapeBitmap);
        thumbImage75.setImageBitmap(scaledShapeBitmap);
        thumbImage76.setImageBitmap(scaledShapeBitmap);
        thumbImage77.setImageBitmap(scaledShapeBitmap);
        thumbImage78.setImageBitmap(scaledShapeBitmap);
        thumbImage81.setImageBitmap(scaledShapeBitmap);
        thumbImage82.setImageBitmap(scaledShapeBitmap);
        thumbImage83.setImageBitmap(scaledShapeBitmap);
        thumbImage84.setImageBitmap(scaledShapeBitmap);
        thumbImage85.setImageBitmap(scaledShapeBitmap);
        thumbImage86.setImageBitmap(scaledShapeBitmap);
        thumbImage87.setImageBitmap(scaledShapeBitmap);
        thumbImage88.setImageBitmap(scaledShapeBitmap);
        thumbImage91.setImageBitmap(scaledShapeBitmap);
        thumbImage92.setImageBitmap(scaledShapeBitmap);
        thumbImage93.setImageBitmap(scaledShapeBitmap);
        thumbImage94.setImageBitmap(scaledShapeBitmap);
        thumbImage95.setImageBitmap(scaledShapeBitmap);
        thumbImage96.setImageBitmap(scaledShapeBitmap);
        thumbImage97.setImageBitmap(scaledShapeBitmap);
        thumbImage98.setImageBitmap(scaledShapeBitmap);
        thumbImage101.setImageBitmap(scaledShapeBitmap);
        thumbImage102.setImageBitmap(scaledShapeBitmap);
        thumbImage103.setImageBitmap(scaledShapeBitmap);
        thumbImage104.setImageBitmap(scaledShapeBitmap);
        thumbImage105.setImageBitmap(scaledShapeBitmap);
        thumbImage106.setImageBitmap(scaledShapeBitmap);
        thumbImage107.setImageBitmap(scaledShapeBitmap);
        thumbImage108.setImageBitmap(scaledShapeBitmap);
        thumbImage111.setImageBitmap(scaledShapeBitmap);
        thumbImage112.setImageBitmap(scaledShapeBitmap);
        thumbImage113.setImageBitmap(scaledShapeBitmap);
        thumbImage114.setImageBitmap(scaledShapeBitmap);
        thumbImage115.setImageBitmap(scaledShapeBitmap);
        thumbImage116.setImageBitmap(scaledShapeBitmap);
        thumbImage117.setImageBitmap(scaledShapeBitmap);
        thumbImage118.setImageBitmap(scaledShapeBitmap);
        thumbImage121.setImageBitmap(scaledShapeBitmap);
        thumbImage122.setImageBitmap(scaledShapeBitmap);
        thumbImage123.setImageBitmap(scaledShapeBitmap);
        thumbImage124.setImageBitmap(scaledShapeBitmap);
        thumbImage125.setImageBitmap(scaledShapeBitmap);
        thumbImage126.setImageBitmap(scaledShapeBitmap);
        thumbImage127.setImageBitmap(scaledShapeBitmap);
        thumbImage128.setImageBitmap(scaledShapeBitmap);

        // Part rows lin_part_1 to lin_part_13; each gets its own click handler below.
        partLayout1 = (LinearLayout)findViewById(R.id.lin_part_1);
        partLayout2 = (LinearLayout)findViewById(R.id.lin_part_2);
        partLayout3 = (LinearLayout)findViewById(R.id.lin_part_3);
        partLayout4 = (LinearLayout)findViewById(R.id.lin_part_4);
        partLayout5 = (LinearLayout)findViewById(R.id.lin_part_5);
        partLayout6 = (LinearLayout)findViewById(R.id.lin_part_6);
        partLayout7 = (LinearLayout)findViewById(R.id.lin_part_7);
        partLayout8 = (LinearLayout)findViewById(R.id.lin_part_8);
        partLayout9 = (LinearLayout)findViewById(R.id.lin_part_9);
        partLayout10 = (LinearLayout)findViewById(R.id.lin_part_10);
        partLayout11 = (LinearLayout)findViewById(R.id.lin_part_11);
        partLayout12 = (LinearLayout)findViewById(R.id.lin_part_12);
        partLayout13 = (LinearLayout)findViewById(R.id.lin_part_13);

        // Every part handler follows this pattern: store the part number, then either show the
        // interstitial, whose close listener navigates, or navigate directly when no ad is ready.
        partLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before show(), because onAdClosed reads this field to decide which part to
                // open.
                selectedPart = 1;

                // An ad is shown only when it has finished loading and no newer load is in
                // progress. Any other state, such as ads disabled, a failed load or a load still
                // pending, takes the else branch, so a tap always leads to Shape_Select_Activity.
                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    // Same back-stack rule as the ad path: an existing Shape_Select_Activity
                    // instance is brought forward with the activities above it cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The literal here equals the value just stored in selectedPart, so both paths
                    // open the same part.
                    intent.putExtra("part",1);
                    startActivity(intent);
                }
            }
        });
        // Part 2, same flow; the number written to selectedPart and the number in the extra must
        // be kept equal.
        partLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 2;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",2);
                    startActivity(intent);
                }
            }
        });
        // Part 3, same flow as part 1 with its own part number.
        partLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 3;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",3);
                    startActivity(intent);
                }
            }
        });
        // Part 4; only the part number differs from the first handler.
        partLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 4;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",4);
                    startActivity(intent);
                }
            }
        });
        // Part 5, same flow; the ad path relies on selectedPart, and the direct path on the
        // literal below.
        partLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 5;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",5);
                    startActivity(intent);
                }
            }
        });
        // Part 6, same flow as the other handlers.
        partLayout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 6;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",6);
                    startActivity(intent);
                }
            }
        });
        // Part 7; showing the ad defers navigation until the close callback.
        partLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 7;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",7);
                    startActivity(intent);
                }
            }
        });
        // Part 8, same flow with part value 8.
        partLayout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 8;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",8);
                    startActivity(intent);
                }
            }
        });
        // Part 9, same flow with part value 9.
        partLayout9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 9;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",9);
                    startActivity(intent);
                }
            }
        });
        // Part 10, same flow with part value 10.
        partLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 10;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",10);
                    startActivity(intent);
                }
            }
        });
        // Part 11, same flow with part value 11.
        partLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 11;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",11);
                    startActivity(intent);
                }
            }
        });
        // Part 12, same flow with part value 12.
        partLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 12;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",12);
                    startActivity(intent);
                }
            }
        });
        // Part 13, the highest value sent; across all handlers, "part" takes only the values 1 to
        // 13.
        partLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPart = 13;

                if (interstitialAd != null && interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(All_Shape_Display_Activity.this, Shape_Select_Activity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("part",13);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu whose contact, share and rate items are handled below;
        // returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items fall through to return true, which marks the event as consumed; any other
        // id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.contact_us:
                // The message/rfc822 type narrows the chooser to apps that handle mail. The
                // recipient is passed as an array, because EXTRA_EMAIL expects a String array, and
                // the subject and body are left empty.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] { "contact@mail.example" });
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                // When no app can take the mail intent, the exception is swallowed and nothing is
                // shown; the item still counts as handled.
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));

                } catch (ActivityNotFoundException ex) {

                }
                break;
            case R.id.share_app:
                // Plain-text share containing a fixed promotional sentence with the store link,
                // offered through a chooser titled for sharing.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Hi, I am using an awesome Photo Frame application called Shapes Photo Frame. Check it out: https://play.google.com/store/apps/details?id=micr.shape.photoshap&hl=en";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(Intent.createChooser(intent, "Share with Friends"));
                break;
            case R.id.rate_us:
                // Opens the app's store page through an ACTION_VIEW intent; NEW_TASK and CLEAR_TOP
                // are added to it.
                Intent marketintent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=micr.shape.photoshap"));
                marketintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(marketintent);
                break;
            // The up arrow closes this activity and returns to whichever activity is beneath it in
            // the back stack.
            case android.R.id.home:
                finish();
                break;
            default:
                // Lets the framework handle any item this activity does not define.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        // The activity must call through to super.onResume, or the framework throws; nothing else
        // happens on resume.
        super.onResume();
    }
}
