/*
 * Steps through the attempted questions passed in the "questionList" argument, one at a time.
 * onCreateView binds the views and wires Previous and Next to move questionIndex within bounds.
 * showQuestion then resets the four option boxes, sets the result line from selectedAns and isAns,
 * decrypts the question and option texts into rendered HTML, and marks the child's choice and the
 * correct option. questionIndex and questions are the state shared by the buttons and
 * showQuestion. A missing or empty list shows a toast and hides both buttons instead.
 */
package com.zenriro.pieparent.activities.custom_test.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.bean.ObjectiveOptionsData;
import com.zenriro.pieparent.activities.custom_test.bean.ObjectiveQuestionsList;
import com.zenriro.pieparent.util.AesCrypto;

import java.util.ArrayList;

/**
 * Read-only review of a custom test the child has attempted: one question at a time with its
 * options, the option the child chose (selectedAns holds that option's id) and whether it was
 * right. The option whose answer is true is the correct one. Texts arrive encrypted and hold HTML,
 * as in CreateTestQuestionFragment.
 */
public class CustomTestQuestionFragment extends Fragment {

    /**
     * Index into questions of the question on screen; the button handlers keep it within
     * 0..size-1.
     */
    private int questionIndex;
    /**
     * Replaced by the "questionList" argument in onCreateView. That lookup can yield null, which
     * onCreateView checks before any question is shown.
     */
    ArrayList<ObjectiveQuestionsList> questions = new ArrayList<>();
    private TextView questionHeadingTextView, questionTextView, resultTextView;
    /**
     * Four boxes in A to D order, so at most four options of a question are ever shown.
     */
    private CheckBox[] optionViews;
    private Button nextButton, previousButton;

    private void bindViews(View view) {
        questionHeadingTextView = view.findViewById(R.id.questionHeadingTextView);
        questionTextView = view.findViewById(R.id.questionTextView);
        resultTextView = view.findViewById(R.id.resultTextView);

        // The array order must match the labels in showQuestion: box i shows option i.
        optionViews = new CheckBox[]{
                view.findViewById(R.id.optionA),
                view.findViewById(R.id.optionB),
                view.findViewById(R.id.optionC),
                view.findViewById(R.id.optionD)};
        // The child's answer is shown, not changed.
        for (CheckBox optionView : optionViews) {
            optionView.setEnabled(false);
        }

        nextButton = view.findViewById(R.id.nextButton);
        previousButton = view.findViewById(R.id.previousButton);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds checks keep the index valid on their own, although showQuestion also
                // hides the button at either end.
                if (questionIndex < questions.size() - 1) {
                    questionIndex++;
                    showQuestion();
                }
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionIndex > 0) {
                    questionIndex--;
                    showQuestion();
                }
            }
        });
    }

    /**
     * Decrypts with AesCrypto and a fixed key, then renders the result as HTML. API 24 and later
     * need the overload with a mode flag; older versions have only the single-argument form.
     * Failures are thrown to the caller, which leaves the view text as it was.
     */
    private CharSequence decrypt(String text) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(AesCrypto.decrypt(text, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(AesCrypto.decrypt(text, "orjYFcZUh4BsPVlrmBai8A=="));
        }
    }

    /**
     * Fills the views with the question at questionIndex; Previous is hidden on the first question
     * and Next on the last.
     */
    private void showQuestion() {
        ObjectiveQuestionsList attempt = questions.get(questionIndex);
        previousButton.setVisibility(questionIndex == 0 ? View.GONE : View.VISIBLE);
        nextButton.setVisibility(questionIndex == questions.size() - 1 ? View.GONE : View.VISIBLE);

        questionHeadingTextView.setText(getResources().getString(R.string.question_no) + " " + (questionIndex + 1));
        // Every view is reset first because the same views serve every question. Without the
        // reset, a question with fewer options would still show the previous question's extra
        // options, checks and colours.
        questionTextView.setText("");
        for (CheckBox optionView : optionViews) {
            optionView.setText("");
            optionView.setChecked(false);
            optionView.setTextColor(getResources().getColor(R.color.black));
            optionView.setVisibility(View.GONE);
        }

        // No selection counts as not answered whatever isAns says. An answer whose isAns is null
        // counts as wrong.
        if (attempt.selectedAns == null) {
            resultTextView.setText("Not Answered");
            resultTextView.setTextColor(getResources().getColor(R.color.black));
        } else if (attempt.isAns != null && attempt.isAns) {
            resultTextView.setText("Right Answer");
            resultTextView.setTextColor(getResources().getColor(R.color.check_box_color));
        } else {
            resultTextView.setText("Wrong Answer");
            resultTextView.setTextColor(getResources().getColor(R.color.bg_red_color));
        }

        try {
            // An empty question text skips decryption, and a decryption error is only logged; in
            // both cases the text stays blank from the reset above.
            if (!TextUtils.isEmpty(attempt.objectiveQuestion.getQuestion())) {
                questionTextView.setText(decrypt(attempt.objectiveQuestion.getQuestion()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<ObjectiveOptionsData> options = attempt.objectiveQuestion.getObjectiveOptionsData();
        String[] labels = {"A : ", "B : ", "C : ", "D : "};
        // Shows min(4, options.size()) options. With 3 options, box D stays hidden; with 5
        // options, the fifth is not shown.
        for (int i = 0; i < optionViews.length && i < options.size(); i++) {
            ObjectiveOptionsData option = options.get(i);
            CheckBox optionView = optionViews[i];
            optionView.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(option.getOption())) {
                    // If decryption throws, the box keeps the empty text set during the reset,
                    // without its label.
                    optionView.setText(labels[i] + decrypt(option.getOption()));
                } else {
                    optionView.setText(labels[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The child's choice is matched by option id through equals, not by position.
            boolean chosen = attempt.selectedAns != null && attempt.selectedAns.equals(option.getId());
            optionView.setChecked(chosen);
            // The correct option is green; the child's wrong choice is red.
            if (option.getAnswer() != null && option.getAnswer()) {
                optionView.setTextColor(getResources().getColor(R.color.check_box_color));
            } else if (chosen) {
                optionView.setTextColor(getResources().getColor(R.color.bg_red_color));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_test_question, container, false);

        bindViews(view);

        Bundle arguments = getArguments();
        // Without arguments, the field's initial empty list remains and the empty branch below
        // runs.
        if (arguments != null) {
            questions = arguments.getParcelableArrayList("questionList");
        }

        if (questions == null || questions.isEmpty()) {
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "No questions Available.", Toast.LENGTH_SHORT).show();
        } else {
            questionIndex = 0;
            showQuestion();
        }
        return view;
    }
}
