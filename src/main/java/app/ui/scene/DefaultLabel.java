package app.ui.scene;

import app.storage.StringDecoderC;

import filtercore.ImageFilter;

/**
 * Supplies the filter's source text by passing a string literal through StringDecoderC.decode.
 */
public class DefaultLabel extends ImageFilter {

    @Override
    public String getSource() {
        return StringDecoderC.decode("");
    }
}
