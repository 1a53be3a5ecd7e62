/*
 * Integer ids for the bindable properties, numbered 0 to 7 in the same order as the names
 * DataBinderMapper looks up by index.
 */
package com.cyradex.liberte.activity;

public class BR {
  public static final int _all = 0;
  public static final int category = 1;
  public static final int categoryName = 2;
  public static final int dummy = 3;
  public static final int group = 4;
  public static final int hideBtns = 5;
  public static final int model = 6;
  public static final int viewModel = 7;
}
