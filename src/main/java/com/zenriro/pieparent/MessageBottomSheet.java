/*
 * Shows a bottom sheet whose single text line is chosen from a short tag string passed in the
 * fragment arguments. The tag is read in onCreateView, before the layout is inflated, and used in
 * onViewCreated to pick one of four string resources for the tvTextMsg view.
 */
package com.zenriro.pieparent;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class MessageBottomSheet extends BottomSheetDialogFragment {

    public MessageBottomSheet() {
    }

    private String sheetTag;

    /**
     * Sets no arguments bundle, so a sheet made here has a null tag and shows the assessment
     * message.
     */
    public static MessageBottomSheet newInstance() {

        return new MessageBottomSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments (KeyFocusDashboard gives none) the tag stays null.
        sheetTag = getArguments() == null ? null : getArguments().getString("tag");
        return inflater.inflate(R.layout.bottom_sheet, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView messageText = view.findViewById(R.id.tvTextMsg);
        // Tags are matched ignoring case, so "Report" and "report" both pick the material message.
        // Any tag outside the four, including null, gets the same text as "assessment".
        if ("assessment".equalsIgnoreCase(sheetTag)) {
            messageText.setText(getActivity().getResources().getString(R.string.fab_assessment_msg));
        } else if ("practice".equalsIgnoreCase(sheetTag)) {
            messageText.setText(getActivity().getResources().getString(R.string.fab_practice_msg));
        } else if ("report".equalsIgnoreCase(sheetTag)) {
            messageText.setText(getActivity().getResources().getString(R.string.fab_material_msg));
        } else if ("analytics".equalsIgnoreCase(sheetTag)) {
            messageText.setText(getActivity().getResources().getString(R.string.fab_analytics_msg));
        } else {
            messageText.setText(getActivity().getResources().getString(R.string.fab_assessment_msg));
        }
    }
}
