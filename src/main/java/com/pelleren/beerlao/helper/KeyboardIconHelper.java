/*
 * Declares an empty helper class that holds no state or behavior.
 */
package com.pelleren.beerlao.helper;

public class KeyboardIconHelper {
}
