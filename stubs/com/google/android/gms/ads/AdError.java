package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's show error. The stand-in shows every ad, so none is made.
 */
public class AdError {
}
