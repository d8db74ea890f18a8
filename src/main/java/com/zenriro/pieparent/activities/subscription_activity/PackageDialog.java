/*
 * Presents a non-cancelable dialog listing subscription packages and passes the user's choices to
 * the hosting activity, which must implement PackageDialogListener. onCreateDialog inflates the
 * layout, binds the views with ButterKnife, sizes the window and wires the close button. onResume
 * then attaches a new adapter built from packages, with this fragment as its check listener.
 * Checking an item reports onPackageChosen, unchecking reports onSubscribe, and the close button
 * reports onDialogClose. The first two carry parentId and subjectId, the last carries subjectId
 * alone. The ids and the package list survive recreation through the saved-instance bundle.
 */
package com.zenriro.pieparent.activities.subscription_activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.subscription_activity.subscription_adapter.PackageSubscriptionAdapter;
import com.zenriro.pieparent.bean.packages2.Package;
import com.zenriro.pieparent.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's OnItemCheckListener, so item events can be tagged with this dialog's ids
 * before they reach the host.
 */
public class PackageDialog extends DialogFragment implements PackageSubscriptionAdapter.OnItemCheckListener {
    @BindView(R.id.packageRecyclerView)
    RecyclerView packageRecyclerView;
    @BindView(R.id.buttonClose)
    Button buttonClose;
    /**
     * parentId, subjectId and packages must be assigned by the caller before the dialog is shown;
     * they are kept across a recreation in the saved state.
     */
    int parentId;
    int subjectId;
    PackageDialogListener listener;
    List<Package> packages;
    private void setupViews(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        packageRecyclerView.setHasFixedSize(true);
        packageRecyclerView.setLayoutManager(layoutManager);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does not dismiss the dialog itself; it passes the dialog to the host's
                // onDialogClose.
                listener.onDialogClose(getDialog(), subjectId);
            }
        });
    }
    /**
     * Sizes the window to fractions of the display, so a 1080 x 1920 screen gives a 756 x 960
     * dialog. It copies the current attributes and then sets them, which replaces the width and
     * height set just before it is called.
     */
    private void resizeDialog(Dialog dialog){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = (int)(width*0.7f);
        lp.height = (int)(height*0.5f);
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onItemChecked(int position, Package pkg) {
        listener.onPackageChosen(parentId, subjectId, position, pkg);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onItemUnchecked(int position) {
        listener.onSubscribe(parentId, subjectId, position);
    }

    public interface PackageDialogListener{
        void onDialogClose(Dialog dialog, int subjectId);
        void onSubscribe(int parentId, int subjectId, int position);
        void onPackageChosen(int parentId, int subjectId, int position, Package pkg);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try{
            // The host activity is the listener, so attaching to one that does not implement the
            // interface fails here with a ClassCastException.
            listener = (PackageDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()+"Must implement BottomSheetListener");
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (e.g. after rotation) takes back what its caller had set.
        if (savedInstanceState != null) {
            parentId = savedInstanceState.getInt("parentId");
            subjectId = savedInstanceState.getInt("subjectId");
            packages = (List<Package>) savedInstanceState.getSerializable("packages");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("parentId", parentId);
        outState.putInt("subjectId", subjectId);
        // The list is copied into an ArrayList because that class is Serializable while List is
        // not, and its elements must be Serializable as well. packages must be non-null at this
        // point.
        outState.putSerializable("packages", new ArrayList<>(packages));
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState){
        // Inflated with no parent, so its layout params are set by hand on the next line.
        View view = getActivity().getLayoutInflater().inflate(R.layout.package_dialog_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding must happen before setupViews, which uses both bound fields.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.tranparent_black)));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back press and outside touches do not dismiss the dialog; it closes only through the
        // listener called by buttonClose. Set on the fragment, which applies it to the dialog.
        setCancelable(false);
        resizeDialog(dialog);
        setupViews();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(listener != null){
            // Dropping the reference keeps this fragment from holding the detached activity.
            listener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // packages must be non-null here, whether the caller set it or onCreate restored it. A
        // fresh adapter is built from the current list on each resume.
        AppLogger.logDebug("onResume",packages.size()+"");
        PackageSubscriptionAdapter adapter = new PackageSubscriptionAdapter(packages, getActivity(), this);
        packageRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
