/*
 * Assigns each bindable property name a fixed int id from 0 to 8; DataBinderMapperImpl's name
 * table maps these ids back to names.
 */
package com.renreno.worldcraft;

public class BR {
  public static final int _all = 0;

  public static final int active = 1;

  public static final int category = 2;

  public static final int clickListener = 3;

  public static final int map = 4;

  public static final int mod = 5;

  public static final int position = 6;

  public static final int skin = 7;

  public static final int viewModel = 8;
}
