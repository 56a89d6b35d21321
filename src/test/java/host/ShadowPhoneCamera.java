// The phone's camera for the start and the tests: Robolectric's camera shadow, which also keeps the camera the app
// opened last, so that KonyHost's !qr can hand it a preview frame.
package host;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class ShadowPhoneCamera extends ShadowCamera {

	static Camera opened;

	@Implementation
	protected static Camera open() {
		return open(0);
	}

	@Implementation
	protected static Camera open(int cameraId) {
		return opened = ShadowCamera.open(cameraId);
	}

	/** A released camera shows no more frames. */
	@Override
	public void invokePreviewCallback(byte[] frame) {
		if (!isReleased()) {
			super.invokePreviewCallback(frame);
		}
	}
}
