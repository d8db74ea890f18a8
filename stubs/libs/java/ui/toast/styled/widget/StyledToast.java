// Stand-in for StyledToast (not served by any registry here): only the members this app calls.
package ui.toast.styled.widget;

import android.content.Context;
import android.widget.Toast;

/** A toast; it shows a plain android.widget.Toast with the same text and duration. */
public class StyledToast {

    private final Toast toast;

    private StyledToast(Toast toast) {
        this.toast = toast;
    }

    public static StyledToast makeText(Context context, CharSequence text, int duration) {
        return new StyledToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
