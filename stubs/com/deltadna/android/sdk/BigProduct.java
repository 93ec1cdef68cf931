package com.deltadna.android.sdk;

/** Part of the DeltaDNA replacement: a Product; the replacement's amounts are long already. */
public class BigProduct extends Product {
}
