package com.fenberix.live.sdk.lib;

/** Res.id.x and the like read the same values as Res$id.x (static members through a typed null). */
public class Res {
	public static final Res$drawable drawable = null;
	public static final Res$id id = null;
	public static final Res$layout layout = null;
}
