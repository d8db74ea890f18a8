/*
 * Fragment that shows the subject layout, inflating it only once and handing back the same view on
 * later calls to onCreateView.
 */
package com.zenriro.pieparent.subject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model.course.Course;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends Fragment {

    View rootView;
    private List<Course> subjects = new ArrayList<>(0);
    int selectedPosition = -1;


    public SubjectFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subject, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
