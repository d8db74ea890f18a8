/*
 * Checks that TrackPositionActivity marks a child's last known position, or says the location is
 * not found and closes. The child's location is fetched from the test server with the app's own
 * Retrofit client and put in AppDataCache, and then the activity is built. onMapReady is called by
 * hand with a GoogleMap whose delegate is a dynamic proxy. Every map call is saved in mapCalls
 * under its method name, so the tests can read back the zoom, the marker, the camera target and
 * the camera move.
 */
package com.zenriro.pieparent.activities.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class TrackPositionActivityTest extends StandInTest {

    /** What the map was asked to do: a map cannot be drawn here, so onMapReady gets a recording one. */
    private final Map<String, Object> mapCalls = new LinkedHashMap<>();

    private <T> T recorder(Class<T> type) {
        // Proxy implements the interface at run time; each call is recorded and answered with
        // null, except calls that return IObjectWrapper, which get another recorder so the caller
        // never receives null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // Only the first argument is kept, and a repeated method name overwrites the earlier
            // entry, so each key holds the first argument of its latest call.
            mapCalls.put(m.getName(), args == null ? null : args[0]);
            return m.getReturnType() == IObjectWrapper.class ? recorder(IObjectWrapper.class) : null;
        }));
    }

    /** Home fills the cache from the child profile; the screen is then opened with no extras. */
    private TrackPositionActivity openFor(int studentId) throws Exception {
        // execute runs the call synchronously on the test thread, so the location is cached before
        // the activity starts.
        ApiService api = RetrofitClient.createClient().create(ApiService.class);
        AppDataCache.getInstance().setChildLocation(api.getChildProfile(studentId).execute().body().getChildLocation());
        TrackPositionActivity activity = Robolectric.setupActivity(TrackPositionActivity.class);
        // The layout holds a SupportMapFragment under R.id.map, even though its map is never drawn
        // here.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        // The recording camera delegate is handed to CameraUpdateFactory.zza before onMapReady
        // runs; that is where the newLatLng call checked below gets recorded.
        CameraUpdateFactory.zza(recorder(ICameraUpdateFactoryDelegate.class));
        // GoogleMap wraps the recording delegate, so every call the activity makes on the map is
        // captured.
        activity.onMapReady(new GoogleMap(recorder(IGoogleMapDelegate.class)));
        return activity;
    }

    @Test
    public void marksTheChildsLastPosition() throws Exception {
        // child 101's last position is 18.5204, 73.8567 (stubs/backend/data.json)
        openFor(101);
        // The minimum zoom arrives as a float, 14.
        assertEquals(14f, mapCalls.get("setMinZoomPreference"));
        MarkerOptions marker = (MarkerOptions) mapCalls.get("addMarker");
        assertEquals(18.5204, marker.getPosition().latitude, 1e-9);
        assertEquals(73.8567, marker.getPosition().longitude, 1e-9);
        // The camera target passed to newLatLng has the same latitude as the marker.
        assertEquals(18.5204, ((com.google.android.gms.maps.model.LatLng) mapCalls.get("newLatLng")).latitude, 1e-9);
        // Only the fact that moveCamera was called is checked, not its argument.
        assertTrue(mapCalls.containsKey("moveCamera"));
    }

    @Test
    public void withoutAPositionSaysLocationNotFound() throws Exception {
        // child 102 has no known position
        TrackPositionActivity activity = openFor(102);
        // The message dialog is a custom one with dialog_message and dialog_submit views, not an
        // AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Location not Found.", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_submit).performClick();
        assertTrue(activity.isFinishing());
        // No marker is added when there is no position.
        assertFalse(mapCalls.containsKey("addMarker"));
    }
}
