package app.cysatix;

import filter.ImageFilter;
import strings.StringTable;

public class CysaTixLabel extends ImageFilter {

  @Override
  public String getLabel() {
    return StringTable.get("");
  }
}
