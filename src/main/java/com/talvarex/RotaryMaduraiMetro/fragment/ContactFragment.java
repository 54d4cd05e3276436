/*
 * Shows a contact form (name, email, message) and posts it to the backend through the injected
 * ClubAPI. onCreateView inflates the layout, injects the SharedPreferences and ClubAPI fields,
 * adds input filters to the name field and wires the send button. A click reaches contactAPI()
 * only after a network check and validate() both pass. contactAPI() reads device and app values,
 * some of which EventFragment also writes under the same keys, and sends them with the trimmed
 * form text. A "Success" reply clears the form; a non-Success reply, null body or failed call
 * shows a try-again toast.
 */
package com.talvarex.RotaryMaduraiMetro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.activity.BaseActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.models.CommonResponse;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.utils.UtilsDefault;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFragment extends BaseFragment {

    /**
     * Null until the component injects this fragment in onCreateView, so nothing may read it
     * earlier.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public ClubAPI clubAPI;
    public SharedPreferences.Editor editor;
    @BindView(R.id.contact_name)
    EditText mName;
    @BindView(R.id.contact_email)
    EditText mEmail;
    @BindView(R.id.contact_message)
    EditText mMessage;
    @BindView(R.id.contact_send)
    Button mSend;
    /**
     * A separate private preferences file named "fcmsharedpreference", read here only for the
     * "fcmkey" entry.
     */
    private SharedPreferences fcmSharedPrefrences;
    /**
     * Holds the last parsed reply; it is assigned only when the body is non-null.
     */
    CommonResponse commonResponse;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Overwritten on every validate() call, so a result never carries over from an earlier click.
     */
    boolean valid = false;
    /**
     * Root layout; tapping any empty area of it hides the soft keyboard.
     */
    RelativeLayout relativeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(view);
        // Injection must come before the edit() call below, which would otherwise run on a null
        // field.
        ClubApplication.getContext().getComponent().inject(this);

        editor = sharedPreferences.edit();
        fcmSharedPrefrences = getActivity().getSharedPreferences("fcmsharedpreference", Context.MODE_PRIVATE);
        // The widget fields are assigned directly from the inflated view, so they refer to these
        // views once onCreateView returns.
        mSend = view.findViewById(R.id.contact_send);
        mEmail = view.findViewById(R.id.contact_email);
        mMessage = view.findViewById(R.id.contact_message);
        mName = view.findViewById(R.id.contact_name);
        relativeLayout = view.findViewById(R.id.relayout);
        // Android runs InputFilters in array order, each on the previous one's output. Only the
        // name field is filtered; email and message accept any input.
        mName.setFilters(new InputFilter[]{
                editTextRestrictLength(),
                editTextRestrictSmileys(),
                editTextRestrictSpecialCharacters()

        });
        mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the network check fails, this handler does nothing more and sends no request.
                if (UtilsDefault.checknetwork(getActivity())) {
                    if (validate()) {
                        contactAPI();
                    }

                }
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsDefault.hideKeyboard(v);
            }
        });

        return view;
    }

    /**
     * Checks the fields in order and stops at the first failure, so only one error marker is set
     * per click; for example, name "A" is reported even if the email is also bad. Old errors are
     * cleared only when all three fields pass.
     */
    public boolean validate() {

        String name = mName.getText().toString();
        String email = mEmail.getText().toString();
        String message = mMessage.getText().toString();

        // Both tests together mean "fewer than 2 characters after trimming": "ab" passes, " a "
        // fails.
        if ((name.trim().length() == 0) || (name.trim().length() < 2)) {
            mName.setError(getString(R.string.field_required));
            valid = false;
        } else if (!UtilsDefault.isValidEmailAddress(email) || (email.trim().length() < 0)) {
            mEmail.setError(getString(R.string.valid_email));
            valid = false;
        } else if ((message.trim().length() == 0) || (message.trim().length() < 4)) {
            mMessage.setError(getString(R.string.field_required));
            valid = false;
        } else {
            mName.setError(null);
            mMessage.setError(null);
            mEmail.setError(null);
            valid = true;
        }

        return valid;
    }



    public void contactAPI() {
        showProgress();
        // Missing keys give empty strings, and a missing device_os gives 0, which is sent as "0".
        String deviceid = sharedPreferences.getString("device_id", "");
        String versioncode = sharedPreferences.getString("app_version", "");
        String vendorid = sharedPreferences.getString("vendorid", "");
        String deviceos = String.valueOf(sharedPreferences.getInt("device_os", 0));
        String fcmKey = fcmSharedPrefrences.getString("fcmkey", "");
        // Trimmed here to match validate(), which measured trimmed lengths.
        String mname = mName.getText().toString().trim();
        String memail = mEmail.getText().toString().trim();
        String mmsg = mMessage.getText().toString().trim();

        clubAPI.ContactUs(vendorid, deviceid, Build.MODEL, deviceos, mname, memail, mmsg, versioncode).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                try {
                    // The progress indicator is hidden before the isAdded check, so it is
                    // dismissed even if the fragment has been detached.
                    hideProgress();
                    // A detached fragment cannot resolve resources or show UI, so the reply is
                    // dropped.
                    if (!isAdded()) return;
                    if (response.body() != null) {
                        commonResponse = response.body();
                        // Exact, case-sensitive match; a null status throws, and the catch below
                        // turns that into the try-again toast.
                        if (commonResponse.getStatus().equals("Success")) {

                            BaseActivity.AlertPopupWindow(getActivity(), "Message Sent successfully");

                            // Once the fields are cleared, another tap fails validation until new
                            // text is typed.
                            mEmail.setText("");
                            mMessage.setText("");
                            mName.setText("");

                        } else {
                            hideProgress();
                            Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        hideProgress();
                        Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    hideProgress();
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                hideProgress();
                // As in onResponse, the indicator is hidden first and the toast is skipped when
                // detached.
                if (!isAdded()) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title through MainActivity's static view and hides any indicator left from
        // before the fragment paused.
        MainActivity.title.setText(getActivity().getResources().getString(R.string.contact_us));
        hideProgress();
    }
}
