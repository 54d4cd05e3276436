/*
 * Shows one member's profile from the strings in the "data" Bundle extra and loads the photo with
 * Picasso by appending the image name to a fixed base URL. The chat button opens ChatActivity with
 * the member's name, numeric id, image name and fcmkey. ButterKnife.bind and the findViewById
 * calls assign the same views. The findViewById calls run later, so their values are the ones that
 * stand.
 */
package com.talvarex.RotaryMaduraiMetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvarex.RotaryMaduraiMetro.R;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageParams;
import com.talvarex.RotaryMaduraiMetro.models.MemberResponse;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailActivity extends BaseActivity {
    String address;
    @BindView(R.id.back)
    ImageView back_arrow;
    Button btnChat;
    String city;
    String classification;
    String dob;
    String email;
    String fcmkey;
    String id;
    String image;
    @BindView(R.id.member_address)
    TextView mAddress;
    @BindView(R.id.fab_chat)
    FloatingActionButton mChat;
    @BindView(R.id.member_classification)
    TextView mClassification;
    @BindView(R.id.member_dob)
    TextView mDob;
    @BindView(R.id.member_email)
    TextView mEmail;
    @BindView(R.id.member_name)
    TextView mName;
    @BindView(R.id.member_position)
    TextView mPosition;
    MemberResponse.memberData memberData;
    @BindView(R.id.member_mobile)
    TextView mmobile;
    String mobilenum;
    String name;
    ArrayList<MemberResponse.memberData> object;
    String position;
    @BindView(R.id.profile_image)
    ImageView profileImage;

    private List<ChatMessageParams> membersReceiverList;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        ButterKnife.bind(this);
        this.profileImage = findViewById(R.id.profile_image);
        this.mName = findViewById(R.id.member_name);
        this.mmobile = findViewById(R.id.member_mobile);
        this.mEmail = findViewById(R.id.member_email);
        this.mDob = findViewById(R.id.member_dob);
        this.mAddress = findViewById(R.id.member_address);
        this.mClassification = findViewById(R.id.member_classification);
        this.mPosition = findViewById(R.id.member_position);
        this.mChat = findViewById(R.id.fab_chat);
        this.btnChat = findViewById(R.id.btnChat);
        this.back_arrow = findViewById(R.id.back);
        Intent intent = getIntent();
        // The caller has to supply a Bundle under "data"; without one, b is null and the first
        // getString throws.
        Bundle b = intent.getBundleExtra("data");
        name = b.getString("name");
        id = b.getString("id");
        position = b.getString("position");
        classification = b.getString("classification");
        dob = b.getString("dob");
        city = b.getString("city");
        address = b.getString("address");
        mobilenum = b.getString("mobile");
        email = b.getString("email");
        image = b.getString("image");
        fcmkey = b.getString("fcmkey");

        this.mName.setText(this.name);
        this.mmobile.setText(this.mobilenum);
        this.mPosition.setText(this.position);
        this.mClassification.setText(this.classification);
        // Java string concatenation turns a missing part into the text "null". For example,
        // address "12 Main St" with no city shows "12 Main St, null".
        this.mAddress.setText(this.address + ", " + this.city);
        this.mEmail.setText(this.email);
        this.mDob.setText(this.dob);
        // fit() makes Picasso wait until profileImage has a measured size, then scales the image
        // to that size; the ic_user placeholder shows until then.
        Picasso.get().load("https://images.example/uploads/userimages/" + this.image).placeholder(R.drawable.ic_user).fit().into(this.profileImage);
        // This listener replaces the one installed by ButterKnife for the @OnClick method below;
        // both call onBackPressed, so back behaves the same either way.
        this.back_arrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MemberDetailActivity.this.onBackPressed();
            }
        });
        this.btnChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MemberDetailActivity.this, ChatActivity.class);
                intent.putExtra("chatWith", MemberDetailActivity.this.name);
                // The id has to be a decimal integer string; "42" becomes 42, while a null or
                // non-numeric id throws NumberFormatException when the button is tapped.
                intent.putExtra("chatWithUserID", Integer.parseInt(MemberDetailActivity.this.id));
                intent.putExtra("profileImage", MemberDetailActivity.this.image);
                intent.putExtra("fcmkey", MemberDetailActivity.this.fcmkey);
                MemberDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Bound by ButterKnife.bind in onCreate.
     */
    @OnClick({R.id.back})
    public void onButtonClick(View view) {
        onBackPressed();
    }
}
