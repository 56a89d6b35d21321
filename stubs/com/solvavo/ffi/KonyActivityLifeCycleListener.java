// Stand-in for the script runtime's activity life-cycle listener (com.solvavo.ffi.KonyActivityLifeCycleListener).
package com.solvavo.ffi;

import android.os.Bundle;

public class KonyActivityLifeCycleListener {
	public void onCreate(Bundle bundle) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
