package com.zenriro.pieparent.activities.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenriro.pieparent.R;

/**
 * Registration step 3: the subscription of a registered parent, reached after the OTP step or
 * from login for an account with no subscription yet. It holds the registration id and whether
 * a child is already registered; the package choice itself is not part of the app yet.
 * Use the {@link SubscriptionFragment#newInstance} factory method to create an instance.
 */
public class SubscriptionFragment extends Fragment {
    private static final String ARG_TOKEN = "responseFromServer";
    private static final String ARG_CHILD_AVAILABLE = "isChildAlreadyAvailable";

    private String registrationId;
    private boolean childAlreadyAvailable;

    public SubscriptionFragment() {
        // Required empty public constructor
    }

    /**
     * @param token                 the registration id of the parent
     * @param childAlreadyAvailable true when the account already has a child
     */
    public static SubscriptionFragment newInstance(String token, boolean childAlreadyAvailable) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN, token);
        args.putBoolean(ARG_CHILD_AVAILABLE, childAlreadyAvailable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            registrationId = getArguments().getString(ARG_TOKEN);
            childAlreadyAvailable = getArguments().getBoolean(ARG_CHILD_AVAILABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        TextView messageText = view.findViewById(R.id.subscriptionMessage);
        messageText.setText(childAlreadyAvailable
                ? "Your account is registered. Choose a package for your child to continue."
                : "Your account is registered. Add your child and choose a package to continue.");
        return view;
    }
}
