/*
 * Shows the login instructions screen; the back image closes it and the Next button opens the
 * login screen.
 */
package com.zenriro.pieparent.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.R;

public class LoginInstructionActivity extends AppCompatActivity {

    private TextView loginNextButton;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_instruction);

        loginNextButton = findViewById(R.id.loginNext);
        backImage = findViewById(R.id.backImg);

        backImage.setOnClickListener(view -> onBackClicked(view));

        // This screen is not finished when login opens, so pressing back from login returns here.
        loginNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginInstructionActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Ignores the clicked view and closes the activity, returning to whatever screen started it.
     */
    private void onBackClicked(View view) {
        finish();
    }
}
