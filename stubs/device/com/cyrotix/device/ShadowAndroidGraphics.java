/*
 * Part of the device stand-in: Robolectric has no GPU, so libGDX's check for OpenGL ES 2.0, which
 * asks EGL, is answered yes here.
 */
package com.cyrotix.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
