/*
 * Tests PackageDialog, a dialog fragment that lists packages, each with a check box. Host
 * implements the dialog's listener and records every callback as a string in events, so order and
 * arguments can be asserted. show turns the class-7 package records into Package objects, sets
 * parentId, subjectId and packages directly on the dialog, and shows it under the tag "packages".
 * The tests expect check, uncheck and close to reach the host while the dialog stays up, and a
 * dialog restored after recreate to list and forward the same packages.
 */
package com.zenriro.pieparent.activities.subscription_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.zenriro.standin.StandInServer.obj;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.bean.packages2.Package;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class PackageDialogTest extends StandInTest {

    /** A host as the dialog's code expects one: it implements PackageDialogListener. */
    public static class Host extends FragmentActivity implements PackageDialog.PackageDialogListener {
        /**
         * One entry per callback, in arrival order. The formats are "checked parent subject
         * position name", "unchecked parent subject position" and "close subject".
         */
        final List<String> events = new ArrayList<>();
        /**
         * The dialog passed to the last onDialogClose; the test compares it by identity with the
         * fragment's own dialog.
         */
        Dialog closed;

        @Override
        public void onDialogClose(Dialog dialog, int subjectId) {
            closed = dialog;
            events.add("close " + subjectId);
        }

        @Override
        public void onSubscribe(int parentId, int subjectId, int position) {
            events.add("unchecked " + parentId + " " + subjectId + " " + position);
        }

        @Override
        public void onPackageChosen(int parentId, int subjectId, int position, Package pkg) {
            events.add("checked " + parentId + " " + subjectId + " " + position + " " + pkg.getName());
        }
    }

    /** The dialog of the packages Class 7 offers for its subject Mathematics (21) in the stand-in's records. */
    private PackageDialog show(Host host) throws Exception {
        List<Package> packages = new ArrayList<>();
        for (JsonObject p : server.where("packages", "classId", 7))
            packages.add(new Gson().fromJson(obj("id", p.get("packageId"), "name", p.get("name"), "price", p.get("price")), Package.class));
        PackageDialog dialog = new PackageDialog();
        // These fields are set directly before show, so the dialog starts with parent 1, subject
        // 21 and the two class-7 packages.
        dialog.parentId = 1;
        dialog.subjectId = 21;
        dialog.packages = packages;
        dialog.show(host.getSupportFragmentManager(), "packages");
        // Showing a DialogFragment commits a fragment transaction, so the test waits until the
        // dialog exists and is showing.
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void listsPackagesAndForwardsChecksToTheHost() throws Exception {
        Host host = Robolectric.setupActivity(Host.class);
        PackageDialog dialog = show(host);

        RecyclerView list = dialog.packageRecyclerView;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Class 7 CBSE Learning", ((TextView) list.getChildAt(0).findViewById(R.id.packageName)).getText().toString());
        assertEquals("999", ((TextView) list.getChildAt(1).findViewById(R.id.packagePrice)).getText().toString());
        CheckBox first = list.getChildAt(0).findViewById(R.id.packageCheck);
        // The first click checks the box and calls onPackageChosen with the package. The second
        // click unchecks it and calls onSubscribe without one.
        first.performClick();
        first.performClick();
        dialog.buttonClose.performClick();
        assertEquals("checked 1 21 0 Class 7 CBSE Learning", host.events.get(0));
        assertEquals("unchecked 1 21 0", host.events.get(1));
        assertEquals("close 21", host.events.get(2));
        assertSame(dialog.getDialog(), host.closed);
        // Close only reports to the host, which does not dismiss, so the dialog is still showing
        // afterwards.
        assertTrue(dialog.getDialog().isShowing()); // not cancelable: only the host closes it
    }

    @Test
    public void backLeavesItOpenAndARecreatedDialogListsTheSamePackages() throws Exception {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        PackageDialog dialog = show(controller.get());
        dialog.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back leaves the dialog both attached and showing.
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());

        controller.recreate(); // e.g. a rotation
        // After recreate, the fragment manager restores the dialog under its tag, as a new
        // instance.
        PackageDialog again = (PackageDialog) controller.get().getSupportFragmentManager().findFragmentByTag("packages");
        waitFor(() -> again.packageRecyclerView.getChildCount() == 2);
        ((CheckBox) again.packageRecyclerView.getChildAt(0).findViewById(R.id.packageCheck)).performClick();
        // The callback must reach the recreated Host, so the events are read from controller.get()
        // taken after recreate.
        assertEquals("checked 1 21 0 Class 7 CBSE Learning", controller.get().events.get(0));
    }
}
