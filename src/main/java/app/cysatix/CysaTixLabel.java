/*
 * Image filter that only overrides the label it reports.
 */
package app.cysatix;

import filtercore.ImageFilter;
import app.storage.StringDecoderC;

public class CysaTixLabel extends ImageFilter {

  @Override
  public String getLabel() {
    return StringDecoderC.decode("");
  }
}
