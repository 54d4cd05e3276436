// Stand-in for msg91's sendotp library VerificationListener: the callbacks of an OTP request.
package com.msg91.sendotp.library;

public interface VerificationListener {
    void onInitiated(String response);

    void onInitiationFailed(Exception paramException);

    void onVerified(String response);

    void onVerificationFailed(Exception paramException);
}
