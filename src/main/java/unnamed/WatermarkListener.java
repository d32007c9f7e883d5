/*
 * Because onUpdate carries no data, an implementer must keep the last value from each setter so
 * that onUpdate can rebuild the image with all of them.
 */
package unnamed;

/**
 * Receives the date watermark panel's edits (WaterMarkDateContainerView). The setters only store
 * a value; onUpdate asks the owner to rebuild the image with everything stored so far.
 */
public interface WatermarkListener {

    void onUpdate();

    /** An empty text means no date is shown. */
    void onDateTextChanged(String text);

    void onColorChanged(int color);

    /** The font's file name under assets/fonts/. */
    void onFontChanged(String fontPath);

    void onScaleChanged(float scale);
}
