/*
 * String constants for the form keys that ClubAPI sends. Each @Field takes one of these, and its
 * text is written verbatim as the key in the request body. Several nested classes repeat the same
 * strings: Login.FCMKEY and CommonField.FCMKEY are both fcm_key, so editing one copy changes only
 * the requests that use that copy.
 */
package com.talvarex.RotaryMaduraiMetro.retrofit;

public class Fields {


    /**
     * Shared keys. The constant names don't always match their text: DEVICEIME sends device_imei
     * and SEARCH sends search_text.
     */
    public static final class CommonField {

        public static final String USERID = "user_id";
        public static final String VENDOR_ID = "vendor_id";
        public static final String DEVICEID = "device_id";
        public static final String FCMKEY = "fcm_key";
        public static final String DEVICEOS = "device_os";
        public static final String DEVICEIME = "device_imei";
        public static final String DEVICENAME = "device_name";
        public static final String APPVERSION = "app_version";
        public static final String EVENTID = "event_id";
        public static final String PROJECTID = "project_id";
        public static final String NEWSID = "news_id";
        public static final String PAGE = "page";
        public static final String PAGESIZE = "page_size";
        public static final String SEARCH = "search_text";
        public static final String USER = "user";
        /**
         * NAME and EMAIL carry a user_ prefix, so they differ from Profile.EMAIL, which sends
         * plain email.
         */
        public static final String NAME = "user_name";
        public static final String EMAIL= "user_email";
        public static final String MESSAGE = "message";
        /**
         * The only camelCase key. Renaming the constant leaves the request unchanged, but changing
         * its text changes the key that is sent.
         */
        public static final String MEETINGCATEGORY = "meetingCategory";
        public static final String MEETINGID = "meeting_id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";



    }
    /**
     * Used by userExist and userLogin. Apart from MOBILENUMBER, each entry repeats the text of a
     * CommonField entry.
     */
    public static final class Login {
        public static final String MOBILENUMBER = "mobile_no";
        public static final String FCMKEY = "fcm_key";
        public static final String DEVICEID = "device_id";
        public static final String DEVICENAME = "device_name";
        public static final String DEVICEIME = "device_imei";
        public static final String DEVICEOS = "device_os";
        public static final String APPVERSION = "app_version";


    }


    /**
     * FNAME and LNAME send firstname and lastname, and SPOUSE sends spousename with no separator.
     */
    public static final class Profile {
        public static final String PROFILEIMAGE = "profile_image";
        public static final String FNAME = "firstname";
        public static final String LNAME = "lastname";
        public static final String EMAIL = "email";
        public static final String MOBILE = "mobile";
        public static final String DOB = "dob";
        public static final String GENDER = "gender";
        /**
         * MARITAL holds the key marital_status.
         */
        public static final String MARITAL = "marital_status";
        public static final String SPOUSE = "spousename";
        public static final String WEDDING = "wedding_anniversary";

    }

    /**
     * Repeats CommonField's text for the user, device, paging and app version keys.
     */
    public static final class Event {
        public static final String USERID = "user_id";
        public static final String DEVICEID = "device_id";
        public static final String FCMKEY = "fcm_key";
        public static final String DEVICEOS = "device_os";
        public static final String APPVERSION = "app_version";
        public static final String PAGE = "page";
        public static final String PAGESIZE = "page_size";

    }

    /**
     * Only STATUS, sent as status, has no CommonField counterpart. acceptList takes it from here.
     */
    public static final class EventAccept {
        public static final String USERID = "user_id";
        public static final String STATUS = "status";
        public static final String EVENTID = "event_id";
        public static final String DEVICEID = "device_id";
        public static final String FCMKEY = "fcm_key";
        public static final String DEVICEOS = "device_os";
        public static final String APPVERSION = "app_version";


    }
}
