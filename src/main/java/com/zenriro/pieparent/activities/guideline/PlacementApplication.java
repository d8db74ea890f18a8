/*
 * Screen for a placement application form, with country, stream and college spinners, a marks
 * field, a back image and a submit button. onCreate inflates the layout, then init looks up each
 * view. After that, setupListeners sets the back image to close the screen and the country spinner
 * to react to selections. Only the back image and the country spinner get listeners here.
 */
package com.zenriro.pieparent.activities.guideline;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.login.spinner.PlaceholderAdapter;
import com.zenriro.pieparent.model2.Country;
import com.zenriro.pieparent.util.AppDataCache;

import java.util.ArrayList;
import java.util.List;

public class PlacementApplication extends AppCompatActivity {
    AppDataCache preferences = AppDataCache.getInstance();
    private Spinner countrySpinner, streamSpinner, collegeSpinner;
    private EditText marksInput;
    private ImageView backImage;
    private AppCompatButton submitButton;
    // Never assigned in this class
    private PlaceholderAdapter countryAdapter;
    /**
     * Country list read by the country spinner's listener; it starts out empty.
     */
    private List<Country> options = new ArrayList<>();

    private void init() {
        countrySpinner = findViewById(R.id.countryChangeSpinner);
        streamSpinner = findViewById(R.id.streamChangeSpinner);
        collegeSpinner = findViewById(R.id.selectCollegeSpinner);
        marksInput = findViewById(R.id.marks);
        backImage = findViewById(R.id.backImage);
        submitButton = findViewById(R.id.subtButton);
    }

    private void setupListeners() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The null and empty check keeps options.get(position) from running on an empty
                // list, so a selection does nothing while options has no entries.
                if (options != null && !options.isEmpty()) {
                    // The Country is picked by spinner position, so the order of entries in
                    // options must match the spinner's rows.
                    Country selectedCountry = options.get(position);
                    options.clear();
                    // Clearing the list and then notifying empties whatever adapter countryAdapter
                    // feeds, leaving no rows after the first selection.
                    countryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_application);
        // init must follow setContentView and come before setupListeners, which calls methods on
        // the views it looks up.
        init();
        setupListeners();
    }
}
