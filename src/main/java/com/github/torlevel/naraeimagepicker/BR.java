/*
 * Declares a single binding id, _all, with value 0, the key DataBinderMapperImpl maps back to its
 * name.
 */
package com.github.torlevel.naraeimagepicker;

public class BR {
  public static final int _all = 0;
}
