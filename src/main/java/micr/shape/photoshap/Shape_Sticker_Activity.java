/*
 * Lets the user decorate an edited photo with picture stickers and text, apply an image filter to
 * the composed picture, and save and share the result. onCreate chooses a layout, sets up ads,
 * wires the bottom bar, fills the sticker strip and creates the shared click listeners.
 * showTextDialog builds a fresh text editor dialog on each opening, and that dialog reuses those
 * listeners. Text and stickers become drawables on a PhotoView, and stickerCount tracks how many
 * have been added so that deletions and filter runs can remove them. Saving captures the composed
 * layout into a bitmap, writes it to external storage and opens Share_Activity, either at once or
 * after an interstitial ad closes.
 */
package micr.shape.photoshap;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import effects.StickerCatalog;
import effects.tools.ImageEffects;
import sticker.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Activity that owns all editing state for one photo: the sticker surface, the current text
 * editor, the counters and the ad objects. Its arrays of fonts, colors and sticker ids are read by
 * index through view tags, so any edit to an array must keep its indexes in step with the code
 * that reads them back.
 */
public class Shape_Sticker_Activity extends Activity {

    /**
     * Asset file names of the fonts offered in the text dialog. A font preview's tag is its index
     * here, and fontClickListener loads the typeface for that index again, so both the previews
     * and the click handler depend on this order.
     */
    String[] fontFiles = {"font1.otf", "font2.ttf", "font3.ttf", "font4.ttf", "font5.ttf", "font6.ttf",
            "font7.TTF", "font8.TTF", "font9.ttf", "font10.otf", "font11.ttf", "font12.ttf", "font13.TTF",
            "font14.TTF", "font15.ttf", "font16.TTF", "font17.ttf",};
    /**
     * Text colors offered in the text dialog. A swatch's tag is its index in this array, and
     * colorClickListener reads that index back to set the editor's text color. Because the field
     * is static, the colors are parsed once, when the class loads.
     */
    static int[] colorPalette = {Color.parseColor("#885954"), Color.parseColor("#857373"), Color.parseColor("#fdd835"), Color.parseColor("#fff9c4"), Color.parseColor("#ef6c00"), Color.parseColor("#f57c00"), Color.parseColor("#00bcd4"), Color.parseColor("#26c6da"), Color.parseColor("#4dd0e1"), Color.parseColor("#80deea"), Color.parseColor("#2e7d32"), Color.parseColor("#388e3c"), Color.parseColor("#1976d2"), Color.parseColor("#1e88e5"), Color.parseColor("#f8bbd0"), Color.parseColor("#2196f3"), Color.parseColor("#9e9e9e"), Color.parseColor("#f5f5f5"), Color.parseColor("#43a047"), Color.parseColor("#4caf50"), Color.parseColor("#0d47a1"), Color.parseColor("#1565c0"), Color.parseColor("#854254"), Color.parseColor("#222151"), Color.parseColor("#bbdefb"), Color.parseColor("#f57f17"), Color.parseColor("#fb8c00"), Color.parseColor("#ffe0b2"), Color.parseColor("#880e4f"), Color.parseColor("#ad1457"), Color.parseColor("#c2185b"), Color.parseColor("#d81b60"), Color.parseColor("#006064"), Color.parseColor("#00838f"), Color.parseColor("#0097a7"), Color.parseColor("#00acc1"), Color.parseColor("#f9a825"), Color.parseColor("#4a148c"), Color.parseColor("#FF4848"), Color.parseColor("#FF8A8A"), Color.parseColor("#b71c1c"), Color.parseColor("#c62828"), Color.parseColor("#d32f2f"), Color.parseColor("#e53935"), Color.parseColor("#f44336"), Color.parseColor("#1b5e20"), Color.parseColor("#616161"), Color.parseColor("#757575"), Color.parseColor("#fbc02d"), Color.parseColor("#253526"), Color.parseColor("#525369"), Color.parseColor("#894512"), Color.parseColor("#6a1b9a"), Color.parseColor("#7b1fa2"), Color.parseColor("#ce93d8"), Color.parseColor("#e1bee7"), Color.parseColor("#3e2723"), Color.parseColor("#4e342e"), Color.parseColor("#5d4037"), Color.parseColor("#6d4c41"), Color.parseColor("#bcaaa4"), Color.parseColor("#d7ccc8"), Color.parseColor("#212121"), Color.parseColor("#424242"), Color.parseColor("#e65100"), Color.parseColor("#b2ebf2"),};
    /**
     * Thumbnails shown in the sticker strip. A thumbnail's tag is its index here, and
     * stickerClickListener places decalIds at that same index. This array and decalIds must
     * therefore keep the same length and order. A longer stickerIds would let a click index past
     * the end of decalIds.
     */
    int[] stickerIds = {R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4, R.drawable.st5, R.drawable.st6, R.drawable.st7, R.drawable.st8, R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12, R.drawable.st13, R.drawable.st14, R.drawable.st15, R.drawable.st16, R.drawable.st17, R.drawable.st18, R.drawable.st19, R.drawable.st20, R.drawable.st21, R.drawable.st22, R.drawable.st23, R.drawable.st24, R.drawable.st25, R.drawable.st26, R.drawable.st27, R.drawable.st28, R.drawable.st29, R.drawable.st30, R.drawable.st31, R.drawable.st32, R.drawable.st33, R.drawable.st34, R.drawable.st35, R.drawable.st36, R.drawable.st37, R.drawable.st38, R.drawable.st39, R.drawable.st40, R.drawable.st41, R.drawable.st42, R.drawable.st43, R.drawable.st44, R.drawable.st45, R.drawable.st46, R.drawable.st47, R.drawable.st48, R.drawable.st49, R.drawable.st50, R.drawable.st51, R.drawable.st52, R.drawable.st53, R.drawable.st54, R.drawable.st55, R.drawable.st56, R.drawable.st57, R.drawable.st58, R.drawable.st59, R.drawable.st60, R.drawable.st61, R.drawable.st62, R.drawable.st63, R.drawable.st64, R.drawable.st65, R.drawable.st66, R.drawable.st67, R.drawable.st68, R.drawable.st69, R.drawable.st70, R.drawable.st71, R.drawable.st72, R.drawable.st73, R.drawable.st74, R.drawable.st75, R.drawable.st76, R.drawable.st77, R.drawable.st78, R.drawable.st79, R.drawable.st80, R.drawable.st81, R.drawable.st82, R.drawable.st83, R.drawable.st84, R.drawable.st87, R.drawable.st88, R.drawable.st89, R.drawable.st90, R.drawable.st91, R.drawable.st92, R.drawable.st93, R.drawable.st94, R.drawable.st95, R.drawable.st96, R.drawable.st97, R.drawable.st98, R.drawable.st99, R.drawable.st100, R.drawable.st101, R.drawable.st102, R.drawable.st103, R.drawable.st104, R.drawable.st105, R.drawable.st106, R.drawable.st107, R.drawable.st108, R.drawable.st109, R.drawable.st110, R.drawable.st111, R.drawable.st112, R.drawable.st113, R.drawable.st114, R.drawable.st115, R.drawable.st116, R.drawable.st117, R.drawable.st118, R.drawable.st119, R.drawable.st120, R.drawable.st121, R.drawable.st122, R.drawable.st123, R.drawable.st124, R.drawable.st125, R.drawable.st126, R.drawable.st127, R.drawable.st128, R.drawable.st129, R.drawable.st130, R.drawable.st131, R.drawable.st132, R.drawable.st133, R.drawable.st134, R.drawable.st135, R.drawable.st136, R.drawable.st137, R.drawable.st138, R.drawable.st139, R.drawable.st140, R.drawable.st141, R.drawable.st142, R.drawable.st143, R.drawable.st144, R.drawable.st145, R.drawable.st146, R.drawable.st147, R.drawable.st148, R.drawable.st149, R.drawable.st150, R.drawable.st151, R.drawable.st152, R.drawable.st153, R.drawable.st154, R.drawable.st155, R.drawable.st156, R.drawable.st157, R.drawable.st158, R.drawable.st159, R.drawable.st160, R.drawable.st161, R.drawable.st162, R.drawable.st163, R.drawable.st164, R.drawable.st165, R.drawable.st166, R.drawable.st167, R.drawable.st168, R.drawable.st169, R.drawable.st170, R.drawable.st171, R.drawable.st172, R.drawable.st173, R.drawable.st174, R.drawable.st175, R.drawable.st176, R.drawable.st177, R.drawable.st178, R.drawable.st179, R.drawable.st180, R.drawable.st181, R.drawable.st182, R.drawable.st183, R.drawable.st184, R.drawable.st187, R.drawable.st188, R.drawable.st189, R.drawable.st190, R.drawable.st191, R.drawable.st192, R.drawable.st193, R.drawable.st194, R.drawable.st195, R.drawable.st196, R.drawable.st197, R.drawable.st198, R.drawable.st199, R.drawable.st200, R.drawable.st201, R.drawable.st202, R.drawable.st203, R.drawable.st204, R.drawable.st205, R.drawable.st206, R.drawable.st207, R.drawable.st208, R.drawable.st209, R.drawable.st210, R.drawable.st211, R.drawable.st212, R.drawable.st213, R.drawable.st214, R.drawable.st215, R.drawable.st216, R.drawable.st217, R.drawable.st218, R.drawable.st219,};
    /**
     * Drawables placed on the photo when the user taps the thumbnail with the same index in
     * stickerIds.
     */
    int[] decalIds = {R.drawable.d_st1, R.drawable.d_st2, R.drawable.d_st3, R.drawable.d_st4, R.drawable.d_st5, R.drawable.d_st6, R.drawable.d_st7, R.drawable.d_st8, R.drawable.d_st9, R.drawable.d_st10, R.drawable.d_st11, R.drawable.d_st12, R.drawable.d_st13, R.drawable.d_st14, R.drawable.d_st15, R.drawable.d_st16, R.drawable.d_st17, R.drawable.d_st18, R.drawable.d_st19, R.drawable.d_st20, R.drawable.d_st21, R.drawable.d_st22, R.drawable.d_st23, R.drawable.d_st24, R.drawable.d_st25, R.drawable.d_st26, R.drawable.d_st27, R.drawable.d_st28, R.drawable.d_st29, R.drawable.d_st30, R.drawable.d_st31, R.drawable.d_st32, R.drawable.d_st33, R.drawable.d_st34, R.drawable.d_st35, R.drawable.d_st36, R.drawable.d_st37, R.drawable.d_st38, R.drawable.d_st39, R.drawable.d_st40, R.drawable.d_st41, R.drawable.d_st42, R.drawable.d_st43, R.drawable.d_st44, R.drawable.d_st45, R.drawable.d_st46, R.drawable.d_st47, R.drawable.d_st48, R.drawable.d_st49, R.drawable.d_st50, R.drawable.d_st51, R.drawable.d_st52, R.drawable.d_st53, R.drawable.d_st54, R.drawable.d_st55, R.drawable.d_st56, R.drawable.d_st57, R.drawable.d_st58, R.drawable.d_st59, R.drawable.d_st60, R.drawable.d_st61, R.drawable.d_st62, R.drawable.d_st63, R.drawable.d_st64, R.drawable.d_st65, R.drawable.d_st66, R.drawable.d_st67, R.drawable.d_st68, R.drawable.d_st69, R.drawable.d_st70, R.drawable.d_st71, R.drawable.d_st72, R.drawable.d_st73, R.drawable.d_st74, R.drawable.d_st75, R.drawable.d_st76, R.drawable.d_st77, R.drawable.d_st78, R.drawable.d_st79, R.drawable.d_st80, R.drawable.d_st81, R.drawable.d_st82, R.drawable.d_st83, R.drawable.d_st84, R.drawable.d_st87, R.drawable.d_st88, R.drawable.d_st89, R.drawable.d_st90, R.drawable.d_st91, R.drawable.d_st92, R.drawable.d_st93, R.drawable.d_st94, R.drawable.d_st95, R.drawable.d_st96, R.drawable.d_st97, R.drawable.d_st98, R.drawable.d_st99, R.drawable.d_st100, R.drawable.d_st101, R.drawable.d_st102, R.drawable.d_st103, R.drawable.d_st104, R.drawable.d_st105, R.drawable.d_st106, R.drawable.d_st107, R.drawable.d_st108, R.drawable.d_st109, R.drawable.d_st110, R.drawable.d_st111, R.drawable.d_st112, R.drawable.d_st113, R.drawable.d_st114, R.drawable.d_st115, R.drawable.d_st116, R.drawable.d_st117, R.drawable.d_st118, R.drawable.d_st119, R.drawable.d_st120, R.drawable.d_st121, R.drawable.d_st122, R.drawable.d_st123, R.drawable.d_st124, R.drawable.d_st125, R.drawable.d_st126, R.drawable.d_st127, R.drawable.d_st128, R.drawable.d_st129, R.drawable.d_st130, R.drawable.d_st131, R.drawable.d_st132, R.drawable.d_st133, R.drawable.d_st134, R.drawable.d_st135, R.drawable.d_st136, R.drawable.d_st137, R.drawable.d_st138, R.drawable.d_st139, R.drawable.d_st140, R.drawable.d_st141, R.drawable.d_st142, R.drawable.d_st143, R.drawable.d_st144, R.drawable.d_st145, R.drawable.d_st146, R.drawable.d_st147, R.drawable.d_st148, R.drawable.d_st149, R.drawable.d_st150, R.drawable.d_st151, R.drawable.d_st152, R.drawable.d_st153, R.drawable.d_st154, R.drawable.d_st155, R.drawable.d_st156, R.drawable.d_st157, R.drawable.d_st158, R.drawable.d_st159, R.drawable.d_st160, R.drawable.d_st161, R.drawable.d_st162, R.drawable.d_st163, R.drawable.d_st164, R.drawable.d_st165, R.drawable.d_st166, R.drawable.d_st167, R.drawable.d_st168, R.drawable.d_st169, R.drawable.d_st170, R.drawable.d_st171, R.drawable.d_st172, R.drawable.d_st173, R.drawable.d_st174, R.drawable.d_st175, R.drawable.d_st176, R.drawable.d_st177, R.drawable.d_st178, R.drawable.d_st179, R.drawable.d_st180, R.drawable.d_st181, R.drawable.d_st182, R.drawable.d_st183, R.drawable.d_st184, R.drawable.d_st187, R.drawable.d_st188, R.drawable.d_st189, R.drawable.d_st190, R.drawable.d_st191, R.drawable.d_st192, R.drawable.d_st193, R.drawable.d_st194, R.drawable.d_st195, R.drawable.d_st196, R.drawable.d_st197, R.drawable.d_st198, R.drawable.d_st199, R.drawable.d_st200, R.drawable.d_st201, R.drawable.d_st202, R.drawable.d_st203, R.drawable.d_st204, R.drawable.d_st205, R.drawable.d_st206, R.drawable.d_st207, R.drawable.d_st208, R.drawable.d_st209, R.drawable.d_st210, R.drawable.d_st211, R.drawable.d_st212, R.drawable.d_st213, R.drawable.d_st214, R.drawable.d_st215, R.drawable.d_st216, R.drawable.d_st217, R.drawable.d_st218, R.drawable.d_st219};
    ImageView mainImage, stickerIcon, textIcon, effectIcon, textColorIcon, textAlignIcon, shadowIcon, textAddIcon, textStyleIcon, textSizeIcon, doneIcon, stickerThumb, backButtonMain, colorBoxView;
    Button saveButton, imageSaveButton;
    ProgressDialog progressDialog;
    RelativeLayout drawingLayout, shadowPanel, textSizePanel, mainSorterLayout, contentLayout;
    LinearLayout stickerButton, textButton, effectButtonLayout, stickerContainer, textColorButton, textAlignButton, textAddButton, textStyleButton, textShadowButton, textSizeButton, styleContainer, colorContainer, dialogBackLayout, dialogSaveLayout, photoContainer, touchLayout, secondaryLayout, toastLayout;
    HorizontalScrollView stickerScroll, textColorScroll, textStyleScroll;
    TextView stickerLabel, addLabel, effectLabel, textTab, colorTab, sizeTab, shadowTab, styleTab, alignTab, navigationLabel, textDialogNavigation, fontPreview;
    /**
     * Created in onCreate and attached to views built later: the sticker thumbnails in onCreate,
     * and the color swatches and font previews each time showTextDialog runs. They exist before
     * those loops run, because showTextDialog is only reached from the text button, which can only
     * be tapped after onCreate returns.
     */
    View.OnClickListener stickerClickListener, colorClickListener, fontClickListener;
    RelativeLayout photoBorder;
    Context context;
    PhotoView stickerView;
    /**
     * Number of stickers and text items added and not yet removed through this class. Each
     * placement raises it, the delete dialog lowers it, and a filter run resets it to zero. A
     * double tap only offers deletion while it is nonzero.
     */
    int stickerCount = 0;
    /**
     * Fixed shadow color used together with shadowRadius, shadowDx and shadowDy. Each shadow seek
     * bar reapplies all four values at once, so moving one bar keeps the latest values of the
     * other two.
     */
    int shadowColor = Color.BLACK;
    /**
     * Last value from the size seek bar, passed to setTextSize. It stays 0 until the user moves
     * the bar.
     */
    int textSize = 0;
    /**
     * Alignment applied on the next tap of the align button: 0 centers, 1 aligns left and 2 aligns
     * right. Each tap advances to the next value and wraps from 2 back to 0. Because this is a
     * field, the position in the cycle carries over between dialog openings, even though each
     * opening inflates a new editor.
     */
    int alignMode = 0;
    EditText textEditor;
    float shadowRadius = 0;
    float shadowDx = 0;
    float shadowDy = 0;
    private SeekBar shadowRadiusSeek, shadowDxSeek, shadowDySeek, textSizeSeek;
    String textContent = "";
    Typeface selectedTypeface, defaultTypeface;
    /**
     * Base file name of the most recent save. It is set just before writing and also passed to
     * Share_Activity as the name extra.
     */
    String savedName = "";
    public HorizontalListView effectListView;
    /**
     * lastBitmap holds the capture of the composed layout taken when the effect bar is tapped.
     * sourceBitmap is that capture after ImageEffects.toBitmap, and it is the input for the effect
     * adapter and for every filter run until the effect bar is tapped again.
     */
    Bitmap lastBitmap, mainBitmap;
    Bitmap sourceBitmap;
    private EffectAdapter effectAdapter = null;
    SharedPreferences preferences;
    private InterstitialAd adInterstitial;
    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's size. A view that has not been
     * measured, such as a new ImageView outside any layout, is first measured, laid out at the
     * origin with its measured size and then drawn. A view already on screen is laid out again at
     * its current bounds and drawn at its current width and height. Bitmap.createBitmap rejects a
     * zero width or height, so the view must have a nonzero size. The result is a separate bitmap,
     * so later changes to the view do not alter it.
     */
    public static Bitmap captureView(View v) {
        Bitmap bitmap;
        if (v.getMeasuredHeight() <= 0) {
            v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            v.draw(canvas);
        } else {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            v.draw(canvas);
        }
        return bitmap;
    }
    /**
     * Builds and shows a new text dialog on each call and points the text dialog fields at its
     * views, so the shared color and font listeners act on the current editor. The user types into
     * the editor, styles it with the option buttons, and the save button turns the styled editor
     * into a bitmap sticker on stickerView. Leaving through the back controls drops the text.
     * alignMode, textSize and the shadow fields stay in fields between openings, but a new editor
     * only picks up the shadow and size values once a bar moves.
     */
    private void showTextDialog() {
        final Dialog textEditorDialog = new Dialog(this, R.style.MyMaterialTheme);
        // The title is removed and the window background made transparent, so only the dialog
        // layout's own background shows.
        textEditorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textEditorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (isTablet(getApplicationContext())) {
            textEditorDialog.setContentView(R.layout.add_text_dialog);
        } else {
            textEditorDialog.setContentView(R.layout.add_text_dialog);
        }
        textEditorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        textEditorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Touches outside the dialog do not close it. It closes only through the back controls or
        // after a successful save.
        textEditorDialog.setCanceledOnTouchOutside(false);
        final EditText editText = (EditText) textEditorDialog.findViewById(R.id.edit_text);
        // The field is pointed at this dialog's editor. colorClickListener and fontClickListener
        // read the field, so they always act on the most recently opened dialog.
        textEditor = editText;
        textColorScroll = (HorizontalScrollView) textEditorDialog.findViewById(R.id.scroll_text_color);
        textStyleScroll = (HorizontalScrollView) textEditorDialog.findViewById(R.id.scroll_text_style);
        ImageView btnBack = (ImageView) textEditorDialog.findViewById(R.id.btn_back);
        textColorIcon = (ImageView) textEditorDialog.findViewById(R.id.img_text_color);
        textAlignIcon = (ImageView) textEditorDialog.findViewById(R.id.img_text_align);
        textAddIcon = (ImageView) textEditorDialog.findViewById(R.id.img_text_add);
        textStyleIcon = (ImageView) textEditorDialog.findViewById(R.id.img_text_style);
        shadowIcon = (ImageView) textEditorDialog.findViewById(R.id.img_shadow);
        textSizeIcon = (ImageView) textEditorDialog.findViewById(R.id.img_text_size);
        doneIcon = (ImageView) textEditorDialog.findViewById(R.id.img_done);
        contentLayout = (RelativeLayout) textEditorDialog.findViewById(R.id.layoutContent);
        textColorButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_color);
        textAlignButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_align);
        textAddButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_add);
        textStyleButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_style);
        textShadowButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_shadow);
        textSizeButton = (LinearLayout) textEditorDialog.findViewById(R.id.lin_text_size);
        dialogBackLayout = (LinearLayout) textEditorDialog.findViewById(R.id.lin_dial_back);
        dialogSaveLayout = (LinearLayout) textEditorDialog.findViewById(R.id.lin_dial_save);
        styleContainer = (LinearLayout) textEditorDialog.findViewById(R.id.lin_style);
        colorContainer = (LinearLayout) textEditorDialog.findViewById(R.id.lin_color);
        textTab = (TextView) textEditorDialog.findViewById(R.id.text);
        colorTab = (TextView) textEditorDialog.findViewById(R.id.color);
        sizeTab = (TextView) textEditorDialog.findViewById(R.id.size);
        shadowTab = (TextView) textEditorDialog.findViewById(R.id.shadow);
        styleTab = (TextView) textEditorDialog.findViewById(R.id.style);
        alignTab = (TextView) textEditorDialog.findViewById(R.id.align);
        textDialogNavigation = (TextView) textEditorDialog.findViewById(R.id.text_dial_navigation);
        textTab.setTypeface(defaultTypeface);
        colorTab.setTypeface(defaultTypeface);
        sizeTab.setTypeface(defaultTypeface);
        shadowTab.setTypeface(defaultTypeface);
        styleTab.setTypeface(defaultTypeface);
        alignTab.setTypeface(defaultTypeface);
        textDialogNavigation.setTypeface(defaultTypeface);
        saveButton = (Button) textEditorDialog.findViewById(R.id.btn_save);
        shadowPanel = (RelativeLayout) textEditorDialog.findViewById(R.id.rel_shadow);
        textSizePanel = (RelativeLayout) textEditorDialog.findViewById(R.id.rel_text_size);
        shadowRadiusSeek = (SeekBar) textEditorDialog.findViewById(R.id.sekkRadious);
        shadowDxSeek = (SeekBar) textEditorDialog.findViewById(R.id.seekDx);
        shadowDySeek = (SeekBar) textEditorDialog.findViewById(R.id.seekDy);
        textSizeSeek = (SeekBar) textEditorDialog.findViewById(R.id.sekTextSize);
        touchLayout = (LinearLayout) textEditorDialog.findViewById(R.id.lin_touch);
        secondaryLayout = (LinearLayout) textEditorDialog.findViewById(R.id.lin2);
        toastLayout = (LinearLayout) textEditorDialog.findViewById(R.id.rel_toast);
        // The touch strip and the second bar are drawn partly transparent.
        secondaryLayout.setAlpha(0.7f);
        touchLayout.setAlpha(0.7f);
        // Adds one preview per font file, each showing the same sample text in its own typeface.
        // The typeface is loaded from assets here for the preview and again when the preview is
        // clicked. When the loop ends, selectedTypeface holds the last font in the list, not the
        // font the editor is using.
        for (int i = 0; i < fontFiles.length; i++) {
            fontPreview = new TextView(Shape_Sticker_Activity.this);
            selectedTypeface = Typeface.createFromAsset(getAssets(), fontFiles[i]);
            fontPreview.setText("AaBbCc");
            fontPreview.setTextColor(Color.parseColor("#000000"));
            fontPreview.setTextSize(24.0f);
            fontPreview.setPadding(24, 6, 24, 12);
            fontPreview.setTypeface(selectedTypeface);
            fontPreview.setTag(i);
            fontPreview.setOnClickListener(fontClickListener);
            styleContainer.addView(fontPreview);
        }
        // Adds one tinted box per palette entry. setColorFilter tints the shared box drawable with
        // that entry's color, and the tag lets colorClickListener find the color again.
        for (int i = 0; i < colorPalette.length; i++) {
            colorBoxView = new ImageView(Shape_Sticker_Activity.this);
            colorBoxView.setImageResource(R.drawable.color_box);
            colorBoxView.setTag(i);
            colorBoxView.setPadding(0, 6, 0, 12);
            colorBoxView.setColorFilter(colorPalette[i]);
            colorBoxView.setOnClickListener(colorClickListener);
            colorContainer.addView(colorBoxView);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textEditorDialog.dismiss();
            }
        });
        // Once the editor holds any text, the save button is replaced by the done icon, so the
        // user finishes typing before saving. Clearing the text again does not swap them back.
        textEditor.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (!textEditor.getText().toString().equalsIgnoreCase("")) {
                    saveButton.setVisibility(View.GONE);
                    doneIcon.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        // Ends typing: it brings back the save button, shows the toast layout, and hides the soft
        // keyboard and the cursor.
        doneIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveButton.setVisibility(View.VISIBLE);
                doneIcon.setVisibility(View.GONE);
                toastLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                textEditor.setCursorVisible(false);
            }
        });
        // A touch on the touch strip ends typing like the done icon does, and also closes the
        // color, style and size panels. Returning false leaves the event unconsumed, so the
        // strip's other touch handling still runs.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
                textEditor.setCursorVisible(false);
                doneIcon.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
                toastLayout.setVisibility(View.VISIBLE);
                textColorScroll.setVisibility(View.GONE);
                textStyleScroll.setVisibility(View.GONE);
                textSizePanel.setVisibility(View.GONE);
                return false;
            }
        });
        dialogBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textEditorDialog.dismiss();
            }
        });
        // With empty text, the button shows a prompt and the dialog stays open. Otherwise the
        // editor's drawing cache, which is enabled further down, is put into an off-screen
        // ImageView and redrawn by captureView into a new bitmap, and that bitmap becomes the
        // sticker's drawable. Because captureView draws into a fresh bitmap, the sticker does not
        // share its bitmap with the drawing cache.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    textEditor.setHint("");
                    // The editor stops taking focus once its text has been turned into a sticker.
                    textEditor.setFocusable(false);

                    ImageView customImage = new ImageView(getApplicationContext());
                    textEditor.buildDrawingCache();
                    customImage.setImageBitmap(textEditor.getDrawingCache());
                    customImage.setVisibility(View.GONE);
                    Bitmap bitmap = captureView(customImage);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    stickerView.addDrawable(Shape_Sticker_Activity.this, drawable);
                    textEditorDialog.dismiss();
                    // The count is raised so that a later double tap can offer deletion and a
                    // filter run can clear the item.
                    stickerCount++;
                    Toast.makeText(Shape_Sticker_Activity.this, "Double Tap to delete", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Returns to typing: it closes every option panel and the toast layout, focuses the editor
        // and asks for the soft keyboard.
        textAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textSizePanel.setVisibility(View.GONE);
                textColorScroll.setVisibility(View.GONE);
                textStyleScroll.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                toastLayout.setVisibility(View.GONE);
                textEditor.requestFocus(View.FOCUS_BACKWARD);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(textEditor, InputMethodManager.SHOW_IMPLICIT);
                textContent = textEditor.getText().toString();
                if (!textEditor.getText().toString().equalsIgnoreCase("")) {
                }
            }
        });
        // This button and the size, color, align and style buttons share one pattern. While the
        // editor is empty they show a prompt and do nothing else. Otherwise each one toggles its
        // own panel and hides the others, so at most one option panel is open after any of these
        // taps.
        textShadowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    if (shadowPanel.getVisibility() == View.GONE) {
                        shadowPanel.setVisibility(View.VISIBLE);
                    } else {
                        shadowPanel.setVisibility(View.GONE);
                    }
                    toastLayout.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                    textColorScroll.setVisibility(View.GONE);
                    textStyleScroll.setVisibility(View.GONE);
                }
            }
        });
        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    if (textSizePanel.getVisibility() == View.GONE) {
                        textSizePanel.setVisibility(View.VISIBLE);
                    } else {
                        textSizePanel.setVisibility(View.GONE);
                    }
                    toastLayout.setVisibility(View.GONE);
                    shadowPanel.setVisibility(View.GONE);
                    textColorScroll.setVisibility(View.GONE);
                    textStyleScroll.setVisibility(View.GONE);
                }
            }
        });
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    if (textColorScroll.getVisibility() == View.GONE) {
                        textColorScroll.setVisibility(View.VISIBLE);
                    } else {
                        textColorScroll.setVisibility(View.GONE);
                    }
                    toastLayout.setVisibility(View.GONE);
                    textStyleScroll.setVisibility(View.GONE);
                    shadowPanel.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                }
            }
        });
        textAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    toastLayout.setVisibility(View.GONE);
                    textColorScroll.setVisibility(View.GONE);
                    textStyleScroll.setVisibility(View.GONE);
                    shadowPanel.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                    // Worked cycle from alignMode 0: the first tap centers and stores 1, the
                    // second aligns left and stores 2, the third aligns right and stores 0, and
                    // the fourth centers again.
                    if (alignMode == 0) {
                        textEditor.setGravity(Gravity.CENTER);
                        alignMode = 1;
                    } else if (alignMode == 1) {
                        textEditor.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        alignMode = 2;
                    } else if (alignMode == 2) {
                        textEditor.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        alignMode = 0;
                    }
                }
            }
        });
        textStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textEditor.getText().toString().equals("")) {
                    Toast.makeText(Shape_Sticker_Activity.this, "First Add Text!", Toast.LENGTH_SHORT).show();
                } else {
                    if (textStyleScroll.getVisibility() == View.GONE) {
                        textStyleScroll.setVisibility(View.VISIBLE);
                    } else {
                        textStyleScroll.setVisibility(View.GONE);
                    }
                    toastLayout.setVisibility(View.GONE);
                    textColorScroll.setVisibility(View.GONE);
                    shadowPanel.setVisibility(View.GONE);
                    textSizePanel.setVisibility(View.GONE);
                }
            }
        });
        // The starting position is set before the listener is attached, so it does not resize the
        // editor by itself. textSize and the editor follow the bar from its first move on.
        textSizeSeek.setProgress(40);
        textSizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes straight into setTextSize, whose unit is scaled pixels, so a
                // progress of 40 means 40sp.
                textSize = progress;
                textEditor.setTextSize(textSize);
            }
        });
        // Enabled before the dialog is shown, so the drawing cache is on by the time the save
        // button reads getDrawingCache.
        textEditor.setDrawingCacheEnabled(true);
        shadowRadiusSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each shadow bar stores its own value and reapplies radius, dx, dy and color
                // together. A radius of 0 removes the shadow layer, as TextView.setShadowLayer
                // defines.
                shadowRadius = progress;
                textEditor.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        });
        shadowDxSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowDx = progress;
                textEditor.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        });
        shadowDySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowDy = progress;
                textEditor.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            }
        });
        // The dialog is shown only after every listener is attached, so no input reaches it before
        // its handlers exist.
        textEditorDialog.show();
    }
    /**
     * Requests the next interstitial. It is called once in onCreate and again on every close, so
     * an ad is usually ready for the next save.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        adInterstitial.loadAd(adRequest);
    }
    /**
     * Writes the bitmap into a folder named after app_name at the external storage root and
     * returns the target file, or null when it could not be written.
     */
    public File saveBitmap(Bitmap bitmap, String savedName) {
        String appName = getResources().getString(R.string.app_name);
        // The folder path is built from the external storage root and the app name. mkdirs creates
        // any missing parent folders, and its result is not checked, so a failure to create the
        // folder shows up as the write error below.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + appName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File fileName = new File(folder, savedName + ".png");
        Log.e("File Path ", " " + fileName.getPath());
        // Any existing file with the same name is deleted first, so the save replaces it.
        if (fileName.exists()) {
            fileName.delete();
        }
        // Write errors are printed and shown, and the caller gets null instead of the path.
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            // Quality 100 is the highest setting for the chosen compression format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            Toast.makeText(Shape_Sticker_Activity.this, "Image not saved!", Toast.LENGTH_SHORT).show();
            return null;
        }
        return fileName;
    }
    public boolean isTablet(Context context) {
        // Both large and xlarge screens count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
    /**
     * Creates, shows and returns a non-cancelable progress dialog with the custom layout and a
     * wait message. A BadTokenException from show, which occurs when the context's window cannot
     * host a dialog, is swallowed, so the caller still gets the dialog object and the setup calls
     * below still run on it.
     */
    public ProgressDialog createProgressDialog(Context dialogContext) {
        final ProgressDialog dialog = new ProgressDialog(dialogContext);
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressdialog);
        dialog.setMessage("Please wait...");
        return dialog;
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The layout depends on the screen class and the stored FULL_IMAGE value: 1 selects the
        // full layout and 2 the square one. When the key is missing, each getInt returns its own
        // default, so both checks pass and the square layout, which is set second, is the one that
        // stays.
        if (isTablet(getApplicationContext())) {
            if (preferences.getInt("FULL_IMAGE", 1) == 1) {
                setContentView(R.layout.tab_full_shape_sticker_activity);
            }
            if (preferences.getInt("FULL_IMAGE", 2) == 2) {
                setContentView(R.layout.tab_square_shape_sticker_activity);
            }
        } else {
            if (preferences.getInt("FULL_IMAGE", 1) == 1) {
                setContentView(R.layout.full_shape_sticker_activity);
            }
            if (preferences.getInt("FULL_IMAGE", 2) == 2) {
                setContentView(R.layout.square_shape_sticker_activity);
            }
        }
        context = Shape_Sticker_Activity.this;
        adInterstitial = new InterstitialAd(this);
        // With ads on, a smart banner goes into the adView container and an interstitial is
        // prepared. Any exception in either setup is swallowed, so the screen works without ads.
        // With ads off the interstitial never loads, so the save button always takes its direct
        // path.
        if (AdConfig.adsEnabled) {
            try {
                final AdView adView = new AdView(this);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(AdConfig.bannerAdId);
                final RelativeLayout bannerAdContainer = (RelativeLayout) findViewById(R.id.adView);
                bannerAdContainer.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
            }
            try {
                adInterstitial.setAdUnitId(AdConfig.interstitialAdId);
                adInterstitial.setAdListener(new AdListener() {
                    // Runs after the user closes the ad that the save button showed. It first
                    // requests the next ad, then performs the save-and-share sequence.
                    @Override
                    public void onAdClosed() {
                        loadAd();
                        // The name is the timestamp, a dash and a random number from 0 to 9999.
                        // Two saves in the same second get different names unless the random draws
                        // match.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        savedName = timeStamp;
                        savedName = savedName + "-" + new Random().nextInt(10000);
                        // The capture is left in AppConfig.shareBitmap for the next screen. If the
                        // write fails, the method returns before Share_Activity starts, and the
                        // toast from saveBitmap is the only feedback.
                        AppConfig.shareBitmap = captureView(mainSorterLayout);
                        if (saveBitmap(AppConfig.shareBitmap, savedName) == null) return;
                        Intent shareIntent = new Intent(Shape_Sticker_Activity.this, Share_Activity.class);
                        shareIntent.putExtra("name", savedName);
                        shareIntent.putExtra("share", 1);
                        startActivity(shareIntent);
                    }
                });
                loadAd();
            } catch (Exception e) {

            }
        }
        photoContainer = (LinearLayout) findViewById(R.id.photoView);
        photoBorder = (RelativeLayout) findViewById(R.id.photoBorder);
        // The sticker surface is a PhotoView built in code, given photoBorder and placed inside
        // photoView. Stickers and text are added to it, and double taps on it are handled below.
        stickerView = new PhotoView(context, null, photoBorder);
        photoContainer.addView(stickerView);
        // This typeface is applied only to the navigation label.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Static.otf");

        navigationLabel = (TextView) findViewById(R.id.txt_navigation);
        navigationLabel.setTypeface(typeface);
        mainImage = (ImageView) findViewById(R.id.img_main);
        imageSaveButton = (Button) findViewById(R.id.btn_image_save);
        backButtonMain = (ImageView) findViewById(R.id.btn_back_main);
        stickerScroll = (HorizontalScrollView) findViewById(R.id.scroll_sticker);
        stickerButton = (LinearLayout) findViewById(R.id.lin_sticker);
        textButton = (LinearLayout) findViewById(R.id.lin_text);
        effectButtonLayout = (LinearLayout) findViewById(R.id.lin_effect);
        stickerContainer = (LinearLayout) findViewById(R.id.lin_sticker_Scroll);
        drawingLayout = (RelativeLayout) findViewById(R.id.layoutDibujosFull);
        mainSorterLayout = (RelativeLayout) findViewById(R.id.rel_main_sorter);
        effectLabel = (TextView) findViewById(R.id.txt_effect);
        stickerLabel = (TextView) findViewById(R.id.txt_sticker);
        addLabel = (TextView) findViewById(R.id.txt_add);
        effectIcon = (ImageView) findViewById(R.id.img_effect);
        stickerIcon = (ImageView) findViewById(R.id.img_sticker);
        textIcon = (ImageView) findViewById(R.id.img_text);
        // The photo to decorate is read from AppConfig.resultBitmap and shown without changes.
        mainBitmap = AppConfig.resultBitmap;
        mainImage.setImageBitmap(mainBitmap);
        backButtonMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        imageSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is loaded, it is shown and the save-and-share runs later from
                // onAdClosed. Otherwise it runs right here. The two copies of that sequence must
                // be kept identical.
                if (adInterstitial.isLoaded()) {
                    adInterstitial.show();
                } else {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    savedName = timeStamp;
                    savedName = savedName + "-" + new Random().nextInt(10000);
                    AppConfig.shareBitmap = captureView(mainSorterLayout);
                    if (saveBitmap(AppConfig.shareBitmap, savedName) == null) return;
                    Intent shareIntent = new Intent(Shape_Sticker_Activity.this, Share_Activity.class);
                    shareIntent.putExtra("name", savedName);
                    shareIntent.putExtra("share", 1);
                    startActivity(shareIntent);
                }
            }
        });
        // Toggles the sticker strip, closes the effect list and gives the sticker label the active
        // color. The other two labels get the inactive color.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerScroll.getVisibility() == View.GONE) {
                    stickerScroll.setVisibility(View.VISIBLE);
                } else {
                    stickerScroll.setVisibility(View.GONE);
                }
                drawingLayout.setVisibility(View.GONE);
                effectLabel.setTextColor(Color.parseColor("#989ca6"));
                stickerLabel.setTextColor(Color.parseColor("#ff9770"));
                addLabel.setTextColor(Color.parseColor("#989ca6"));
            }
        });
        // Opening the text dialog closes the sticker strip and the effect list, and marks the add
        // label as active.
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerScroll.setVisibility(View.GONE);
                drawingLayout.setVisibility(View.GONE);
                effectLabel.setTextColor(Color.parseColor("#989ca6"));
                stickerLabel.setTextColor(Color.parseColor("#989ca6"));
                addLabel.setTextColor(Color.parseColor("#ff9770"));
                showTextDialog();
            }
        });
        // Places the drawable from decalIds at the thumbnail's index, counts it and tells the user
        // how to remove it.
        stickerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) view.getTag();
                stickerView.addSticker(Shape_Sticker_Activity.this, decalIds[tag]);
                stickerCount++;
                Toast.makeText(Shape_Sticker_Activity.this, "Double Tap to delete", Toast.LENGTH_SHORT).show();
            }
        };
        // Sets the text color of whichever editor textEditor currently points at. The tag is the
        // swatch's palette index.
        colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) view.getTag();
                textEditor.setTextColor(colorPalette[tag]);
            }
        };
        // Loads the chosen font from assets again and applies it to the current editor.
        fontClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) view.getTag();
                selectedTypeface = Typeface.createFromAsset(getAssets(), fontFiles[tag]);
                textEditor.setTypeface(selectedTypeface);
            }
        };
        // Every thumbnail is loaded up front, so the list can exhaust memory. An OutOfMemoryError
        // leaves that thumbnail blank, but it stays clickable, and tapping it still places the
        // matching decal.
        for (int i = 0; i < stickerIds.length; i++) {
            stickerThumb = new ImageView(Shape_Sticker_Activity.this);
            stickerThumb.setTag(i);
            stickerThumb.setPadding(6, 6, 10, 6);
            try {
                stickerThumb.setImageResource(stickerIds[i]);
            } catch (OutOfMemoryError e) {
                stickerThumb.setImageBitmap(null);
            }
            stickerThumb.setOnClickListener(stickerClickListener);
            stickerContainer.addView(stickerThumb);
        }

        // Each tap toggles the effect list, captures the composed layout as it stands and builds a
        // new EffectAdapter over that capture. The new adapter and item listener replace the
        // previous ones. Filters chosen later work on this capture, not on what is drawn when the
        // item is tapped.
        effectButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawingLayout.getVisibility() == View.GONE) {
                    drawingLayout.setVisibility(View.VISIBLE);
                } else {
                    drawingLayout.setVisibility(View.GONE);
                }
                stickerScroll.setVisibility(View.GONE);
                effectLabel.setTextColor(Color.parseColor("#ff9770"));
                stickerLabel.setTextColor(Color.parseColor("#989ca6"));
                addLabel.setTextColor(Color.parseColor("#989ca6"));
                lastBitmap = captureView(mainSorterLayout);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), lastBitmap);
                sourceBitmap = ImageEffects.toBitmap(drawable);
                effectListView = (HorizontalListView) findViewById(R.id.listaDibujosFull);
                effectAdapter = new EffectAdapter(getApplicationContext(), sourceBitmap);
                effectListView.setAdapter(effectAdapter);
                effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        // Shows a blocking progress dialog, then runs ImageFilterTask with the
                        // filter id found at the tapped position in StickerCatalog.effectList. The
                        // list position is used directly as an index there, so the adapter's items
                        // must follow the same order.
                        progressDialog = createProgressDialog(Shape_Sticker_Activity.this);
                        progressDialog.show();
                        ImageFilterTask filterTask = new ImageFilterTask(Shape_Sticker_Activity.this, sourceBitmap, new ImageFilterTask.FilterCallback() {
                            @Override
                            public void onFiltered(Bitmap filteredImage) {
                                // Before the filtered image replaces the main image, every counted
                                // sticker and text item is removed from stickerView and the count
                                // is reset. The delete dialog then stays off until something new
                                // is placed.
                                if (stickerCount != 0) {
                                    // One removal per placed sticker or text; none are left.
                                    for (int i = 0; i < stickerCount; i++) {
                                        stickerView.removeSticker();
                                    }
                                    stickerCount = 0;
                                }
                                progressDialog.dismiss();
                                mainImage.setImageBitmap(filteredImage);
                            }
                        });
                        filterTask.execute(StickerCatalog.effectList.get(position).getFilterId());
                    }
                });
            }
        });
        // A double tap on the sticker surface asks whether to delete, but only while stickerCount
        // is nonzero. Yes calls removeSticker once and lowers the count, while No only closes the
        // dialog. The double tap is reported as handled either way.
        final GestureDetector gestureDetector = new GestureDetector((new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (stickerCount != 0) {
                    final Dialog dialog = new Dialog(Shape_Sticker_Activity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_delete);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(false);
                    Button yes = (Button) dialog.findViewById(R.id.yes);
                    Button no = (Button) dialog.findViewById(R.id.no);

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // One removeSticker call per confirmed delete. The count drops with
                            // it, so the removals made by a later filter run match the number of
                            // items left.
                            stickerView.removeSticker();
                            dialog.dismiss();
                            stickerCount--;

                        }
                    });
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

                return true;
            }
        }));
        // Every touch goes to the gesture detector first. Its return value decides whether the
        // PhotoView's own onTouchEvent still runs, which happens whenever the detector does not
        // consume the event.
        stickerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

    }
}
