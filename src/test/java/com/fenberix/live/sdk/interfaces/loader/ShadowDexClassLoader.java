package com.fenberix.live.sdk.interfaces.loader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, runs no dex: the live SDK that DexLoaderHelper loads by name
 * (the stand-in com.fenberix.live.sdk.FenberixLiveSdk in stubs/) comes from the app's own class path.
 * Set for every run in robolectric.properties: DexLoaderHelper keeps the first loader made for the whole JVM, and
 * one made in a test without this shadow (any test that shows the lobby starts the SDK) loads nothing in the tests after.
 */
@Implements(className = "dalvik.system.BaseDexClassLoader", isInAndroidSdk = false)
public class ShadowDexClassLoader {

	@Implementation
	protected void __constructor__(String dexPath, String librarySearchPath, ClassLoader parent,
			ClassLoader[] sharedLibraryLoaders, ClassLoader[] sharedLibraryLoadersAfter, boolean isTrusted) {
	}

	@Implementation
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, false, ShadowDexClassLoader.class.getClassLoader());
	}
}
