/*
 * Starts the chat screen with only the chat credentials stored under jid and jpwd in PrefStore. It
 * checks that the id is shown after its label and that the back image closes the screen.
 */
package com.zenriro.pieparent.praadischat.chat_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.StandInTest;
import com.zenriro.pieparent.util.PrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WelcomeActivityTest extends StandInTest {

    @Test
    public void opensTheChatOfTheStoredChatAccount() {
        // the login stores the chat credentials of a chat package under jid/jpwd; Home's openChat
        // then starts this screen with no extras
        PrefStore prefs = PrefStore.getInstance();
        prefs.init(RuntimeEnvironment.getApplication());
        prefs.putString("jid", "anita@chat.example");
        prefs.putString("jpwd", "secret");
        // No intent extras are given, so the chat id shown can only come from the stored jid.
        WelcomeActivity chat = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals("Chat id: anita@chat.example", ((TextView) chat.findViewById(R.id.chatId)).getText().toString());
        // Clicking the back image must finish the activity.
        chat.findViewById(R.id.backImage).performClick();
        assertTrue(chat.isFinishing());
    }
}
