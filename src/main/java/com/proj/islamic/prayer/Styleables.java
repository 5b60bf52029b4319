/*
 * Holds five public static final int arrays of constants, grouped by name for dialog, button,
 * toolbar and spinner styling plus tabs. Each array lists its values in ascending order, and some
 * values appear in more than one array.
 */
package com.proj.islamic.prayer;

public final class Styleables {

  /**
   * Eight entries; two of them are shared with the button array.
   */
  public static final int[] dialogStyleAttrs = {
      0x010100c4,
      0x7f010005,
      0x7f010007,
      0x7f010009,
      0x7f01000a,
      0x7f01000b,
      0x7f01000c,
      0x7f01000d
  };
  public static final int[] buttonStyleAttrs = {
      0x7f010005,
      0x7f010006,
      0x7f010007,
      0x7f010008,
      0x7f01000e,
      0x7f01000f
  };
  /**
   * Thirteen entries, the longest of the five arrays.
   */
  public static final int[] toolbarStyleAttrs = {
      0x01010095,
      0x01010098,
      0x7f010006,
      0x7f010010,
      0x7f010011,
      0x7f010012,
      0x7f010013,
      0x7f010014,
      0x7f010015,
      0x7f010016,
      0x7f010017,
      0x7f010018,
      0x7f010019
  };
  public static final int[] spinnerStyleAttrs = {
      0x7f010006,
      0x7f01001a,
      0x7f01001b,
      0x7f01001c
  };
  public static final int[] tabStyleAttrs = {
      0x7f010000,
      0x7f010001,
      0x7f010002,
      0x7f010003,
      0x7f010004
  };
}
