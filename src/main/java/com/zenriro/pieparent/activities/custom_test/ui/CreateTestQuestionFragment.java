/*
 * Shows a list of objective questions passed in the fragment's arguments, one at a time, and lets
 * the user send them as a custom test. onCreateView reads the subject id and question list from
 * the arguments, binds the views and draws the first question through showQuestion. The next and
 * previous buttons change the shared questionIndex and then redraw. The complete button asks for
 * confirmation, collects every question id with the subject and registration ids, and submitTest
 * posts them, finishing the activity when the server returns status 1.
 */
package com.zenriro.pieparent.activities.custom_test.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.bean.CreateObjectiveQuestionsData;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.bean.test.CustomizeTestData;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AesCrypto;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateTestQuestionFragment extends Fragment {

    /**
     * Position of the shown question. The navigation buttons change it before calling
     * showQuestion, which ignores values equal to the list size or below zero.
     */
    private int questionIndex;
    private Bundle arguments;
    /**
     * onCreateView replaces this with the "questionList" argument, so it is null when that key is
     * absent; onCreateView checks for that.
     */
    ArrayList<CreateObjectiveQuestionsData> questions = new ArrayList<>();
    private TextView questionHeadingTextView, questionTextView, timerTextView;
    private CheckBox optionA, optionB, optionC, optionD;
    private Button nextButton, previousButton, completeButton;
    /**
     * Created on first use by showProgress and reused after that; hideProgress needs showProgress
     * to have run first.
     */
    LoadingDialog progressDialog;
    /**
     * A new dialog is built on each complete click, and submitTest's success path closes it.
     */
    Dialog confirmDialog;
    /**
     * Read from the "SUBJECT_ID" argument and sent with the submitted test.
     */
    int subjectId;

    /**
     * Must run before showQuestion, which writes into these views. The listeners read questions
     * only when clicked, so they see the list that onCreateView assigns after this call.
     */
    private void bindViews(View view) {
        questionHeadingTextView = view.findViewById(R.id.questionHeadingTextView);
        questionTextView = view.findViewById(R.id.questionTextView);
        timerTextView = view.findViewById(R.id.timer);

        optionA = view.findViewById(R.id.optionA);
        optionB = view.findViewById(R.id.optionB);
        optionC = view.findViewById(R.id.optionC);
        optionD = view.findViewById(R.id.optionD);

        nextButton = view.findViewById(R.id.nextButton);
        previousButton = view.findViewById(R.id.previousButton);
        completeButton = view.findViewById(R.id.completeButton);

        // only one option can be checked at a time
        optionA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other boxes fires their listeners with false, which does nothing,
                // so the calls never loop. For example, checking B while A is checked only clears
                // A.
                if (isChecked) {
                    optionB.setChecked(false);
                    optionC.setChecked(false);
                    optionD.setChecked(false);
                }
            }
        });
        optionB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    optionA.setChecked(false);
                    optionC.setChecked(false);
                    optionD.setChecked(false);
                }
            }
        });
        optionC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    optionA.setChecked(false);
                    optionB.setChecked(false);
                    optionD.setChecked(false);
                }
            }
        });
        optionD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    optionA.setChecked(false);
                    optionB.setChecked(false);
                    optionC.setChecked(false);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showQuestion only ever checks boxes and never unchecks them, so without this
                // reset a selection would carry over to the next question.
                optionA.setChecked(false);
                optionB.setChecked(false);
                optionC.setChecked(false);
                optionD.setChecked(false);

                questionIndex++;
                // With 3 questions, moving from index 1 to 2 gives 3 - 1 == 2, so next is hidden
                // on the last question.
                if (questions.size() - 1== questionIndex) {
                    nextButton.setVisibility(View.GONE);
                }
                // This is true whenever there are any questions, so previous is shown after every
                // forward move.
                if (questions.size() > 0) {
                    previousButton.setVisibility(View.VISIBLE);
                } else {
                    previousButton.setVisibility(View.GONE);
                }
                showQuestion();
            }
        });
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionA.setChecked(false);
                optionB.setChecked(false);
                optionC.setChecked(false);
                optionD.setChecked(false);

                // Stepping back always leaves a later question to return to, so next is shown
                // again.
                nextButton.setVisibility(View.VISIBLE);
                questionIndex--;

                // Index 0 has no earlier question.
                if (questionIndex == 0) {
                    previousButton.setVisibility(View.GONE);
                }
                showQuestion();
            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog needs the hosting activity as its context, and that is absent while
                // the fragment is detached.
                if (getActivity() == null) return;
                confirmDialog = new Dialog(getActivity());
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setContentView(R.layout.dilogbox_message);
                confirmDialog.show();
                ((TextView) confirmDialog.findViewById(R.id.dialog_title)).setText("Alert!");
                ((TextView) confirmDialog.findViewById(R.id.dialog_message)).setText("Are you sure you want to send this test to your child? ");
                AppCompatButton positiveButton = confirmDialog.findViewById(R.id.dialog_submit);
                AppCompatButton negativeButton = confirmDialog.findViewById(R.id.dialog_cancel);
                // The payload takes every question in list order; the checked states of the option
                // boxes are not read.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Integer> questionIds = new ArrayList<>();
                        for (CreateObjectiveQuestionsData questionsData : questions) {
                            questionIds.add(questionsData.getId());
                        }
                        CustomizeTestData data = new CustomizeTestData();
                        data.setQuestionId(questionIds);
                        data.setSubId(subjectId);
                        // Read from the saved session; the confirm dialog stays open while the
                        // request runs.
                        data.setRegId(SessionPrefs.getRegistrationId(getContext()));
                        submitTest(data);
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Redraws the question at questionIndex. It clears all text and images first, then fills in
     * the question as text or image and fills up to four options.
     */
    private void showQuestion() {

        if (questionIndex == questions.size()) {
            Toast.makeText(getActivity(), "All Question Viewed.", Toast.LENGTH_SHORT).show();
            return;
        } else if (questionIndex < 0) {
            return;
        }
        // The heading is 1-based, so index 0 is shown with the number 1.
        questionHeadingTextView.setText(getResources().getString(R.string.question_no) + " " + (questionIndex + 1));
        // Texts and compound images are cleared so that nothing from the previously shown question
        // remains when the new one lacks text or an image.
        questionTextView.setText("");
        questionTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionA.setText("");
        optionA.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionB.setText("");
        optionB.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionC.setText("");
        optionC.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        optionD.setText("");
        optionD.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        try {
            // An empty question field selects the image path below instead of decrypting.
            if (TextUtils.isEmpty(questions.get(questionIndex).question)) {
                // without question text, show the question image from external storage
                if (!TextUtils.isEmpty(questions.get(questionIndex).getImageFile())) {
                    String imageFileName = questions.get(questionIndex).getImageFile();
                    // The image is looked up by file name under an "images" folder at the root of
                    // external storage.
                    String imagePath = Environment.getExternalStorageDirectory()
                            + "/images" + "/" + imageFileName;
                    File imageFile = new File(imagePath);
                    // If the file is missing, the question area stays blank.
                    if (imageFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        questionTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                }
            } else {

                // question and option texts arrive encrypted and hold HTML
                try {
                    // The flag form of Html.fromHtml exists only from API 24 (N); older devices
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        questionTextView.setText(Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).question, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        questionTextView.setText(Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).question, "orjYFcZUh4BsPVlrmBai8A==")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Options are read at fixed positions 0 to 3. A list shorter than four throws inside
            // the outer try, which stops filling at that point and leaves the remaining options
            // blank.
            if (!TextUtils.isEmpty(questions.get(questionIndex).objectiveOptionsData.get(0).option)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Joining the "A : " label with the parsed HTML turns it into a plain
                        // string, so only the text of the markup is shown.
                        optionA.setText("A : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(0).option, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        optionA.setText("A : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(0).option, "orjYFcZUh4BsPVlrmBai8A==")));
                    }
                    // A non-null answer checks the box. Because of the exclusive-check listeners,
                    // if several options carry answers only the last one stays checked: answers on
                    // A and C leave C checked.
                    if (questions.get(questionIndex).objectiveOptionsData.get(0).answer != null) {
                        optionA.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(questions.get(questionIndex).objectiveOptionsData.get(1).option)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        optionB.setText("B : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(1).option, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        optionB.setText("B : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(1).option, "orjYFcZUh4BsPVlrmBai8A==")));
                    }
                    if (questions.get(questionIndex).objectiveOptionsData.get(1).answer != null) {
                        optionB.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(questions.get(questionIndex).objectiveOptionsData.get(2).option)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        optionC.setText("C : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(2).option, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        optionC.setText("C : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(2).option, "orjYFcZUh4BsPVlrmBai8A==")));
                    }
                    if (questions.get(questionIndex).objectiveOptionsData.get(2).answer != null) {
                        optionC.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(questions.get(questionIndex).objectiveOptionsData.get(3).option)) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        optionD.setText("D : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(3).option, "orjYFcZUh4BsPVlrmBai8A=="), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        optionD.setText("D : " + Html.fromHtml(AesCrypto.decrypt(questions.get(questionIndex).objectiveOptionsData.get(3).option, "orjYFcZUh4BsPVlrmBai8A==")));
                    }
                    if (questions.get(questionIndex).objectiveOptionsData.get(3).answer != null) {
                        optionD.setChecked(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog and sends the request asynchronously. Retrofit delivers these
     * callbacks on the main thread on Android, so they may touch views and dialogs directly.
     */
    private void submitTest(CustomizeTestData customizeTestData) {
        showProgress();
        RetrofitClient.createClient().create(ApiService.class).submitCustomizeTest(customizeTestData).enqueue(new Callback<ApiEnvelope>() {
            @Override
            public void onResponse(Call<ApiEnvelope> call, Response<ApiEnvelope> response) {
                hideProgress();
                // Only an HTTP success whose status equals 1 closes the screen. Any other reply
                // just hides the progress and leaves the confirm dialog open for another try.
                if (response.isSuccessful()) {
                    ApiEnvelope envelope = response.body();
                    // The null check comes first because comparing a null boxed status with 1
                    // would throw while unboxing.
                    if (envelope.getStatus() != null && envelope.getStatus() == 1) {
                        confirmDialog.dismiss();
                        confirmDialog.cancel();
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiEnvelope> call, Throwable t) {
                hideProgress();
                // Unlike the empty-list error in onCreateView, closing this message leaves the
                // activity open.
                FinishingDialogHelper.show(getActivity(), "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }

    /**
     * The isShowing check keeps repeated calls from stacking a second show on the same dialog.
     */
    public void showProgress() {
        if (progressDialog == null) progressDialog = new LoadingDialog(getActivity());
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();

        View view = inflater.inflate(R.layout.activity_custom_test_questions, container, false);

        bindViews(view);

        if (arguments != null) {
            subjectId = arguments.getInt("SUBJECT_ID");
            // Replaces the empty list created with the field.
            questions = arguments.getParcelableArrayList("questionList");
        }

        // The first question has nothing before it.
        previousButton.setVisibility(View.GONE);

        // With no questions, the index is left unset and nothing is drawn. Closing this error
        // finishes the activity.
        if (questions == null || questions.isEmpty()) {
            FinishingDialogHelper.show(getActivity(), "Error", "No questions Available.", 1, false);
        } else {
            Log.e("CreateTestQuestionFrag", ""+questions.size());
            // Starts at the first question; showQuestion reads this index.
            questionIndex = 0;
            showQuestion();
        }
        return view;
    }

    /**
     * Only delegates to the superclass; the dialogs held in fields are not closed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only delegates to the superclass; all setup happens in onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

}
