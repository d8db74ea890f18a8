/*
 * Shows a screen with a single button, fButton, that opens MainActivity. The activity registers
 * itself as that button's click listener in onCreate. Each tap starts a new MainActivity without
 * finishing this one, so Back returns here.
 */
package com.zenriro.pieparent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.activities.main.MainActivity;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        Button button = findViewById(R.id.fButton);
        button.setOnClickListener(this);
    }
}
