/*
 * Drives a chain of dependent choices, each loaded from the server through ApiCallback with this
 * fragment as listener. Portals and boards load when the view is created. Selecting a board loads
 * its classes, selecting a class loads its plans, and selecting a plan loads its details into
 * plan. onSuccess routes each answer by CallType to the matching list and spinner. The
 * setSelection(0, true) after each fill selects the first item, whose listener loads the next
 * level, so a single board answer can run all the way down to plan details. onApiFailure empties
 * the levels below a failed load, and pay starts checkout from the current plan and portal.
 */
package com.zenriro.pieparent.activities.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenriro.billing.CheckoutActivity;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.signup.spinner.ClassSpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.CountrySpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.RegionSpinnerAdapter;
import com.zenriro.pieparent.activities.signup.spinner.StateSpinnerAdapter;
import com.zenriro.pieparent.bean.ApiEnvelope;
import com.zenriro.pieparent.bean.packages2.Package;
import com.zenriro.pieparent.bean.school.School;
import com.zenriro.pieparent.bean.school.SchoolClass;
import com.zenriro.pieparent.bean.school.Subject;
import com.zenriro.pieparent.bean.school.Subscription;
import com.zenriro.pieparent.model3.Coupon;
import com.zenriro.pieparent.rest.ApiCallback;
import com.zenriro.pieparent.rest.CallType;
import com.zenriro.pieparent.rest.ErrorResponse;
import com.zenriro.pieparent.util.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration step 3: the subscription of a registered parent, reached after the OTP step or
 * from login for an account with no subscription yet. The parent picks the portal, the board,
 * a class of that board and one of the class's plans, may apply a promo code, and pays through
 * the billing provider's checkout, started for SignUpActivity's result (REQUEST_CODE): a paid
 * answer ("result" = "done") closes the sign-up.
 * Use the {@link SubscriptionFragment#newInstance} factory method to create an instance.
 */
public class SubscriptionFragment extends Fragment implements ApiCallback.ApiCallListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_TOKEN = "responseFromServer";
    private static final String ARG_CHILD_AVAILABLE = "isChildAlreadyAvailable";

    /**
     * Used only in the order text sent to checkout.
     */
    private String registrationId;
    /**
     * Only chooses between the two welcome messages.
     */
    private boolean childAlreadyAvailable;
    private Spinner portalSpinner, boardSpinner, classSpinner, planSpinner;
    private TextView planDetails;
    private EditText promoInput;
    /**
     * onSuccess or onApiFailure replaces each list as a whole, together with its spinner's
     * adapter. The listeners index these lists by spinner position, so a list and its adapter must
     * always change together.
     */
    private List<Subject> portals = new ArrayList<>();
    private List<School> boards = new ArrayList<>();
    private List<SchoolClass> classes = new ArrayList<>();
    private List<Subscription> plans = new ArrayList<>();
    /** The chosen plan's details; after a promo code, its price is the discounted one. */
    private Package plan;
    /**
     * Id of the selected plan. It is null until a plan is chosen and again after a class or plan
     * load fails; the promo check tests it.
     */
    private Integer planId;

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
        portalSpinner = view.findViewById(R.id.portalSpinner);
        boardSpinner = view.findViewById(R.id.boardSpinner);
        classSpinner = view.findViewById(R.id.classSpinner);
        planSpinner = view.findViewById(R.id.planSpinner);
        planDetails = view.findViewById(R.id.planDetails);
        promoInput = view.findViewById(R.id.promoCode);
        // Each listener starts the load for the level below, using the id of the item at the
        // selected position.
        boardSpinner.setOnItemSelectedListener(onSelected(position ->
                new ApiCallback(getActivity(), this, CallType.GET_CLASS_ACCORDING_TO_BOARD, boards.get(position).getId())));
        classSpinner.setOnItemSelectedListener(onSelected(position ->
                new ApiCallback(getActivity(), this, CallType.GET_PLAN_PACKAGE, classes.get(position).getId())));
        planSpinner.setOnItemSelectedListener(onSelected(position -> {
            // Stored before the details load so that a promo code can be applied to this plan.
            planId = plans.get(position).getId();
            new ApiCallback(getActivity(), this, CallType.GET_PLAN_PACKAGE_DETAILS, planId);
        }));
        view.findViewById(R.id.applyPromo).setOnClickListener(v -> applyPromoCode());
        view.findViewById(R.id.payButton).setOnClickListener(v -> pay());
        // The two loads run independently. The portal spinner has no listener; its selection is
        // only read by pay.
        new ApiCallback(getActivity(), this, CallType.GET_PORTAL, null);
        new ApiCallback(getActivity(), this, CallType.GET_BOARDS, null);
        return view;
    }

    /**
     * Lets the three spinner listeners be written as lambdas that receive only the position.
     */
    private interface Selection {
        void onSelected(int position);
    }

    private AdapterView.OnItemSelectedListener onSelected(Selection selection) {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selection.onSelected(position);
            }

            // When nothing is selected, the levels below keep their contents.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    private void applyPromoCode() {
        String code = promoInput.getText().toString().trim();
        if (code.isEmpty()) {
            promoInput.setError("Enter a promo code");
        } else if (planId == null) {
            Toast.makeText(getActivity(), "Choose a plan first", Toast.LENGTH_LONG).show();
        } else {
            // The promo answer arrives in onSuccess as package details and replaces plan, so pay
            // sends the discounted price.
            new ApiCallback(getActivity(), this, CallType.GET_PROMO_CODE, new Coupon(code, planId));
        }
    }

    /** Opens the billing provider's checkout; its answer goes to SignUpActivity.onActivityResult. */
    private void pay() {
        // Requires loaded plan details and a chosen portal. A spinner with no items reports a
        // negative position (-1).
        if (plan == null || portalSpinner.getSelectedItemPosition() < 0) {
            Toast.makeText(getActivity(), "Choose a plan first", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getActivity(), CheckoutActivity.class);
        intent.putExtra(CheckoutActivity.EXTRA_AMOUNT, plan.getPrice());
        // The order text joins the three ids, e.g. "registration 42, plan 7, portal 3".
        intent.putExtra(CheckoutActivity.EXTRA_ORDER, "registration " + registrationId + ", plan " + planId
                + ", portal " + portals.get(portalSpinner.getSelectedItemPosition()).getId());
        // Started on the activity rather than the fragment, so the result arrives at
        // SignUpActivity.onActivityResult with REQUEST_CODE.
        requireActivity().startActivityForResult(intent, SignUpActivity.REQUEST_CODE);
    }

    private void showPlan(Package details) {
        plan = details;
        // Null clears both the text and plan, so pay refuses until new details arrive. Name "Gold"
        // with price 999 shows "Gold: Rs. 999".
        planDetails.setText(details == null ? "" : details.getName() + ": Rs. " + details.getPrice());
    }

    @Override
    public void onSuccess(Object data, CallType callType) {
        if (callType == CallType.GET_PORTAL) {
            // Validator.parseList turns the untyped data into a list of the type given by the
            // TypeToken.
            portals = Validator.parseList(data, new TypeToken<ArrayList<Subject>>() {
            }.getType());
            portalSpinner.setAdapter(new CountrySpinnerAdapter(getActivity(), portals));
        } else if (callType == CallType.GET_BOARDS) {
            boards = Validator.parseList(data, new TypeToken<ArrayList<School>>() {
            }.getType());
            boardSpinner.setAdapter(new RegionSpinnerAdapter(getActivity(), boards));
            // Selecting index 0 in code makes the spinner report that selection, so the first
            // board's classes load without user action.
            boardSpinner.setSelection(0, true);
        } else if (callType == CallType.GET_CLASS_ACCORDING_TO_BOARD) {
            classes = Validator.parseList(data, new TypeToken<ArrayList<SchoolClass>>() {
            }.getType());
            classSpinner.setAdapter(new ClassSpinnerAdapter(getActivity(), classes));
            classSpinner.setSelection(0, true);
        } else if (callType == CallType.GET_PLAN_PACKAGE) {
            plans = Validator.parseList(data, new TypeToken<ArrayList<Subscription>>() {
            }.getType());
            planSpinner.setAdapter(new StateSpinnerAdapter(getActivity(), plans));
            planSpinner.setSelection(0, true);
        } else if (callType == CallType.GET_PLAN_PACKAGE_DETAILS || callType == CallType.GET_PROMO_CODE) {
            Gson gson = new Gson();
            // The data arrives as a plain Object, so it is turned into a JSON tree and read back
            // as a Package. Plan details and promo answers both land here, and whichever arrives
            // last sets plan.
            showPlan(gson.fromJson(gson.toJsonTree(data), Package.class));
        }
    }

    /** A board with no class, or a class with no plan, leaves nothing to choose below it. */
    @Override
    public void onApiFailure(ApiEnvelope data, CallType callType) {
        // A failed class load also clears the plans, since without a class there are no plans.
        if (callType == CallType.GET_CLASS_ACCORDING_TO_BOARD) {
            classes = new ArrayList<>();
            classSpinner.setAdapter(new ClassSpinnerAdapter(getActivity(), classes));
        }
        // In both cases the chosen plan is dropped, so neither a promo code nor a payment can use
        // a plan from the previous class.
        if (callType == CallType.GET_CLASS_ACCORDING_TO_BOARD || callType == CallType.GET_PLAN_PACKAGE) {
            plans = new ArrayList<>();
            planSpinner.setAdapter(new StateSpinnerAdapter(getActivity(), plans));
            planId = null;
            showPlan(null);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse, CallType callType) {
        // Every network error shows the same toast and leaves all selections as they are.
        Toast.makeText(getActivity(), getString(R.string.newt_work_error), Toast.LENGTH_LONG).show();
    }
}
