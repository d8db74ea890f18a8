package com.zenriro.pieparent.praadischat.chat_ui;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.PrefKeys;
import com.zenriro.pieparent.util.PrefStore;

/**
 * Entry screen of the chat, opened from home only when a chat id (pref jid, stored at login with
 * a chat package) exists; it greets the parent under that chat id.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_welcome);
        // Set right after the layout: blocks screenshots and hides the chat id from the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        PrefStore prefs = PrefStore.getInstance();
        // Gives the shared store a context before the chat id is read below.
        prefs.init(this);
        TextView chatIdText = findViewById(R.id.chatId);
        chatIdText.setText("Chat id: " + prefs.getString(PrefKeys.jidKey));
        ImageView backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(v -> finish());
    }
}
