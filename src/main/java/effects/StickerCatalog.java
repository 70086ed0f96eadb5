/*
 * Builds a shared list of five effect entries once, when the class first loads. Each entry gets
 * its filter id from the ImageEffects constants.
 */
package effects;

import effects.model.EffectItem;
import effects.tools.ImageEffects;

import java.util.ArrayList;

/**
 * The effects offered in the sticker screen's effects row, in their order there.
 */
public class StickerCatalog {

    /**
     * Public, static and mutable, so any caller that adds or removes entries changes the list for
     * every screen that reads it.
     */
    public static ArrayList<EffectItem> effectList = new ArrayList<EffectItem>();

    static {
        // Each entry starts with no filtered bitmap until setFilteredBitmap is called on it.
        effectList.add(new EffectItem(ImageEffects.GRAYSCALE));
        effectList.add(new EffectItem(ImageEffects.SEPIA));
        effectList.add(new EffectItem(ImageEffects.INVERT));
        effectList.add(new EffectItem(ImageEffects.BRIGHTEN));
        effectList.add(new EffectItem(ImageEffects.WARM));
    }
}
