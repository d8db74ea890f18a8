/*
 * Binds PackageDialog's two view fields from a source view and clears them on unbind. Each lookup
 * throws if its view is missing or of the wrong type, and a second unbind throws
 * IllegalStateException.
 */
package com.zenriro.pieparent.activities.subscription_activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenriro.pieparent.R;

public class PackageDialog_ViewBinding implements Unbinder {
  private PackageDialog target;

  public PackageDialog_ViewBinding(PackageDialog target, View source) {
    this.target = target;

    target.packageRecyclerView = Utils.findRequiredViewAsType(source, R.id.packageRecyclerView, "field 'packageRecyclerView'", RecyclerView.class);
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.buttonClose, "field 'buttonClose'", Button.class);
  }

  @Override
  public void unbind() {
    PackageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    target.packageRecyclerView = null;
    target.buttonClose = null;
  }
}
