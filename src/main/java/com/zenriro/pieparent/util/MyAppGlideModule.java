/*
 * AppGlideModule subclass with no overrides, so Glide's default options and components apply.
 */
package com.zenriro.pieparent.util;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
