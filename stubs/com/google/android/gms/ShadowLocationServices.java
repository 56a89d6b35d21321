// Stand-in for Google Play services' geofencing (the service app that tracks a device's location), which is not
// here: a Robolectric shadow of LocationServices whose geofencing client keeps the fences with their PendingIntents
// and, when the device is moved, sends each fence that is entered or left the extras the service fills in.
package com.google.android.gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(LocationServices.class)
public class ShadowLocationServices {

	private static final List<Fence> fences = new ArrayList<>();
	private static Context context;
	private static Location device;

	private static class Fence {
		final Geofence geofence;
		final PendingIntent intent;
		final int initialTrigger;
		Boolean inside;

		Fence(Geofence geofence, PendingIntent intent, int initialTrigger) {
			this.geofence = geofence;
			this.intent = intent;
			this.initialTrigger = initialTrigger;
		}

		/** Fires ENTER or EXIT when the device crossed the circle, or on the first fix when the request asked for it. */
		void check() {
			float[] meters = new float[1];
			Location.distanceBetween(device.getLatitude(), device.getLongitude(), geofence.getLatitude(),
					geofence.getLongitude(), meters);
			boolean now = meters[0] <= geofence.getRadius();
			int transition = now ? Geofence.GEOFENCE_TRANSITION_ENTER : Geofence.GEOFENCE_TRANSITION_EXIT;
			boolean crossed = inside == null
					? (initialTrigger & (now ? GeofencingRequest.INITIAL_TRIGGER_ENTER : GeofencingRequest.INITIAL_TRIGGER_EXIT)) != 0
					: inside != now;
			inside = now;
			if (crossed && (geofence.getTransitionTypes() & transition) != 0) {
				Intent fillIn = new Intent();
				fillIn.putExtra("gms_error_code", -1);
				fillIn.putExtra("com.google.android.location.intent.extra.transition", transition);
				fillIn.putExtra("com.google.android.location.intent.extra.triggering_location", new Location(device));
				SafeParcelableSerializer.serializeIterableToIntentExtra(
						Collections.singletonList((SafeParcelable) geofence), fillIn,
						"com.google.android.location.intent.extra.geofence_list");
				try {
					intent.send(context, 0, fillIn);
				} catch (PendingIntent.CanceledException e) {
					fences.remove(this);
				}
			}
		}
	}

	@Implementation
	protected static GeofencingClient getGeofencingClient(Context appContext) {
		context = appContext.getApplicationContext();
		return new GeofencingClient() {
			@Override
			public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
				for (Geofence geofence : request.getGeofences()) {
					fences.removeIf(f -> f.geofence.getRequestId().equals(geofence.getRequestId()));
					Fence fence = new Fence(geofence, intent, request.getInitialTrigger());
					fences.add(fence);
					if (device != null) {
						fence.check();
					}
				}
				return Tasks.forResult(null);
			}

			@Override
			public Task<Void> removeGeofences(PendingIntent intent) {
				fences.removeIf(f -> f.intent.equals(intent));
				return Tasks.forResult(null);
			}

			@Override
			public Task<Void> removeGeofences(List<String> requestIds) {
				fences.removeIf(f -> requestIds.contains(f.geofence.getRequestId()));
				return Tasks.forResult(null);
			}

			@Override
			public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
				return null;
			}
		};
	}

	/** The device is now at this place: each fence it entered or left is told through its PendingIntent. */
	public static void moveTo(double latitude, double longitude) {
		device = new Location("fused");
		device.setLatitude(latitude);
		device.setLongitude(longitude);
		for (Fence fence : new ArrayList<>(fences)) {
			fence.check();
		}
	}

	/** Play services as on a new device: no fences, no location yet. */
	public static void reset() {
		fences.clear();
		device = null;
		context = null;
	}
}
