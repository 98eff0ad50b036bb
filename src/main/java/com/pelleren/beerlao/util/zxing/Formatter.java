package com.pelleren.beerlao.util.zxing;

/**
 * Single-method interface, so any lambda or anonymous class can implement it.
 */
interface Formatter {

  /**
   * formats the human readable text generated from parsing a result
   * before it is presented to the user
   */
  String format(String contents);

}
