// Stand-in for msg91's sendotp library SendOtpVerification: builds an OTP request for a phone
// number; the Verification it makes asks the OTP service named by the app's settings for a code.
package com.msg91.sendotp.library;

import android.content.Context;

public class SendOtpVerification {

    private SendOtpVerification() {
    }

    public static Config.Builder config(String phoneNumber) {
        return new Config.Builder(phoneNumber);
    }

    public static Verification createSmsVerification(Config config, VerificationListener listener) {
        return new Verification(config, listener);
    }

    public static final class Config {
        final String phoneNumber;
        final Context context;
        final String expiry;

        private Config(Builder builder) {
            phoneNumber = builder.phoneNumber;
            context = builder.context;
            expiry = builder.expiry;
        }

        public static final class Builder {
            private final String phoneNumber;
            private Context context;
            private String expiry;

            private Builder(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public Builder context(Context context) {
                this.context = context;
                return this;
            }

            /** Reading the code from incoming SMS has no counterpart here; the flag is accepted. */
            public Builder autoVerification(boolean autoVerification) {
                return this;
            }

            /** Minutes the code stays valid, sent as otp_expiry. */
            public Builder expiry(String expiry) {
                this.expiry = expiry;
                return this;
            }

            public Config build() {
                return new Config(this);
            }
        }
    }
}
