package com.fenberix.live.sdk.interfaces.loader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, runs no dex: the live SDK that DexLoaderHelper loads by name
 * (the stand-in com.fenberix.live.sdk.FenberixLiveSdk in stubs/) comes from the app's own class path.
 * Tests and the start command that open the live SDK list this shadow in their @Config.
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
