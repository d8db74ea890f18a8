/*
 * A spinner that opens a multi-choice dialog of Chapter names in place of the usual dropdown.
 * Choices live in a boolean array that runs parallel to the chapter list. A one-entry internal
 * adapter shows either the "Select Chapter" prompt or the chosen names joined by commas. setItems
 * must be called before setSelection, since setItems allocates the array. Each checkbox toggle
 * updates the array and the shown text at once, and the dialog's OK button only closes it.
 */
package com.zenriro.pieparent.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.zenriro.pieparent.bean.Chapter;

import java.util.ArrayList;
import java.util.Arrays;

public class MultiSelectionSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener {

    /**
     * After setItems, selected.length equals chapters.size(), and index i of both refers to the
     * same chapter.
     */
    ArrayList<Chapter> chapters = new ArrayList<Chapter>(0);
    boolean[] selected = null;
    /**
     * Always holds exactly one string, which is the text the spinner displays.
     */
    ArrayAdapter adapter;

    public MultiSelectionSpinner(Context context) {
        super(context);
        adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
        // Calls super.setAdapter because this class's own setAdapter throws.
        super.setAdapter(adapter);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // A null array or an index past its end throws IllegalArgumentException instead of
        // silently ignoring the toggle.
        if (selected != null && which < selected.length) {
            selected[which] = isChecked;

            adapter.clear();
            adapter.add(buildSelectionText());
        } else {
            throw new IllegalArgumentException(
                    "Argument 'which' is out of bounds.");
        }
    }

    /**
     * Joins the names in list order. For example, chapters A, B, C with [true, false, true] give
     * "A, C". With nothing selected the text is empty, not the prompt.
     */
    private String buildSelectionText() {
        StringBuilder sb = new StringBuilder();
        boolean someSelected = false;
        for (int i = 0; i < chapters.size(); i++) {
            if (selected[i] == true) {
                if (someSelected) sb.append(", ");
                someSelected = true;
                sb.append(chapters.get(i).getName());
            }
        }
        return sb.toString();
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        String[] items = new String[chapters.size()];
        for (int i = 0; i < chapters.size(); i++) {
            items[i] = chapters.get(i).getName();
        }

        // The dialog opens with the current selected array, so previous checks show ticked.
        builder.setMultiChoiceItems(items, selected, MultiSelectionSpinner.this);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
        // Returns true without calling super, so the spinner's own dropdown never opens.
        return true;
    }

    /**
     * Replaces the list, clears every choice, and resets the shown text to the prompt.
     */
    public void setItems(ArrayList<Chapter> items) {
        this.chapters = items;
        selected = new boolean[chapters.size()];
        adapter.clear();
        adapter.add("Select Chapter");
        Arrays.fill(selected, false);
    }

    /**
     * Clears all choices, then marks every chapter whose id matches one in selection. Duplicate
     * ids in the list are all marked, and unknown ids are ignored. The text then shows the joined
     * names, which is empty if nothing matched.
     */
    public void setSelection(ArrayList<Chapter> selection) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        for (Chapter sel : selection) {
            for (int j = 0; j < chapters.size(); ++j) {
                if (chapters.get(j).getId() == (sel.getId())) {
                    this.selected[j] = true;
                }
            }
        }
        adapter.clear();
        adapter.add(buildSelectionText());
    }

    /**
     * Returns a new list in chapter-list order, not in the order the user ticked.
     */
    public ArrayList<Chapter> getSelectedItems() {
        ArrayList<Chapter> chapters = new ArrayList<>();
        for (int i = 0; i < this.chapters.size(); i++) {
            if (selected[i] == true) {
                chapters.add(this.chapters.get(i));
            }
        }
        return chapters;
    }

    /**
     * Blocks outside adapters so the internal one-string adapter stays in place.
     */
    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        throw new RuntimeException(
                "setAdapter is not supported by MultiSelectSpinner.");
    }

}
