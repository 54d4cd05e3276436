/*
 * Declares the server's HTTP endpoints for Retrofit. Each method names a relative path, and
 * @FormUrlEncoded methods send their @Field arguments as a form body under the key strings held in
 * Fields. Calling a method sends nothing: it returns a Call, which runs once through execute() or
 * enqueue() and converts the reply body into the declared model, or keeps it as a raw tree for
 * JsonElement. Most methods repeat the user and device fields in differing orders, and since
 * nearly all arguments are Strings, swapped arguments still compile, so check each call against
 * its signature.
 */
package com.talvarex.RotaryMaduraiMetro.retrofit;

import com.talvarex.RotaryMaduraiMetro.models.AboutUsResponse;
import com.talvarex.RotaryMaduraiMetro.models.ChatFriendlistResponse;
import com.talvarex.RotaryMaduraiMetro.models.ChatMessageModel;
import com.talvarex.RotaryMaduraiMetro.models.CommonResponse;
import com.talvarex.RotaryMaduraiMetro.models.ConnectResponse;
import com.talvarex.RotaryMaduraiMetro.models.EventDetailResponse;
import com.talvarex.RotaryMaduraiMetro.models.EventNewResponse;
import com.talvarex.RotaryMaduraiMetro.models.GalleryResponse;
import com.talvarex.RotaryMaduraiMetro.models.MeetingListResponse;
import com.talvarex.RotaryMaduraiMetro.models.MemberResponse;
import com.talvarex.RotaryMaduraiMetro.models.MusicResponse;
import com.talvarex.RotaryMaduraiMetro.models.NewsDetailResponse;
import com.talvarex.RotaryMaduraiMetro.models.NewsResponse;
import com.talvarex.RotaryMaduraiMetro.models.ProfileResponse;
import com.talvarex.RotaryMaduraiMetro.models.ProjectDetailResponse;
import com.talvarex.RotaryMaduraiMetro.models.ProjectResponse;
import com.talvarex.RotaryMaduraiMetro.models.SuccessResponse;
import com.talvarex.RotaryMaduraiMetro.models.VideoResponse;
import com.google.gson.JsonElement;

import java.io.File;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit.create(ClubAPI.class) turns this interface into a working client. The interface itself
 * holds no state.
 */
public interface ClubAPI {

    /**
     * Posts the mobile number and device details to userexist, with no user id or FCM key, and
     * parses the reply as a CommonResponse.
     */
    @FormUrlEncoded
    @POST("userexist")
    Call<CommonResponse> userExist(
            @Field(Fields.Login.MOBILENUMBER) String mobilenumber,
            @Field(Fields.Login.DEVICEID) String DEVICEID,
            @Field(Fields.Login.DEVICENAME) String DEVICENAME,
            @Field(Fields.Login.DEVICEIME) String DEVICEIME,
            @Field(Fields.Login.DEVICEOS) String DEVICEOS,
            @Field(Fields.Login.APPVERSION) String APPVERSION
    );

    /**
     * Adds the FCM key and the location to the userExist fields. Where Login and CommonField
     * overlap, their key strings are identical, so the class each key comes from does not change
     * the request.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ProfileResponse> userLogin(
            @Field(Fields.Login.MOBILENUMBER) String mobilenumber,
            @Field(Fields.Login.FCMKEY) String FCMKEY,
            @Field(Fields.Login.DEVICEID) String DEVICEID,
            @Field(Fields.Login.DEVICENAME) String DEVICENAME,
            @Field(Fields.Login.DEVICEIME) String DEVICEIME,
            @Field(Fields.Login.DEVICEOS) String DEVICEOS,
            @Field(Fields.Login.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.LATITUDE) String LATITUDE,
            @Field(Fields.CommonField.LONGITUDE) String LONGITUDE
    );

    /**
     * Fetches a profile by user id and vendor id plus device details, into the same
     * ProfileResponse type that userLogin returns.
     */
    @FormUrlEncoded
    @POST("viewProfile")
    Call<ProfileResponse> userProfile(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );

    /**
     * Sends the identity and device fields, then the profile fields keyed through Fields.Profile,
     * such as firstname and marital_status. The reply is a SuccessResponse.
     */
    @FormUrlEncoded
    @POST("profileEdit")
    Call<SuccessResponse> updateProfile(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.Profile.PROFILEIMAGE) File PROFILEIMAGE,
            @Field(Fields.Profile.FNAME) String FNAME,
            @Field(Fields.Profile.LNAME) String LNAME,
            @Field(Fields.Profile.EMAIL) String EMAIL,
            @Field(Fields.Profile.MOBILE) String MOBILE,
            @Field(Fields.Profile.DOB) String DOB,
            @Field(Fields.Profile.GENDER) String GENDER,
            @Field(Fields.Profile.MARITAL) String MARITAL,
            @Field(Fields.Profile.SPOUSE) String SPOUSE,
            @Field(Fields.Profile.WEDDING) String WEDDING
    );

    /**
     * Unlike the form endpoints, this is a GET. Each argument is appended as a URL query parameter
     * under the literal name shown, and Retrofit leaves out any argument passed as null. The reply
     * stays raw JSON.
     */
    @GET("sendotp.php")
    Call<JsonElement> sendOTP(
            @Query("authkey") String authkey,
            @Query("mobile") String mobile,
            @Query("message") String message,
            @Query("sender") String sender,
            @Query("route") String route,
            @Query("country") String country,
            @Query("otp_expiry") String otp_expiry);

    /**
     * A GET like sendOTP that carries otp with mobile, route and country but has no message or
     * sender. The reply is raw JSON.
     */
    @GET("verifyRequestOTP.php")
    Call<JsonElement> verifyOTP(
            @Query("authkey") String authkey,
            @Query("mobile") String mobile,
            @Query("otp") String otp,
            @Query("route") String route,
            @Query("country") String country);

    /**
     * One page of events. PAGE and PAGESIZE go out as Strings, so a caller passes, for example,
     * "1" and "10". The reply maps to EventNewResponse.
     */
    @FormUrlEncoded
    @POST("events")
    Call<EventNewResponse> eventList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );

    /**
     * Paged projects. Unlike eventList, it sends no vendor id and puts FCMKEY second, before
     * DEVICEID, so arguments copied from eventList need reordering.
     */
    @FormUrlEncoded
    @POST("projects")
    Call<ProjectResponse> projectList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );

    /**
     * Fetches one event by EVENTID, sent as event_id, together with user, vendor and the full
     * device set, name and IMEI included.
     */
    @FormUrlEncoded
    @POST("event_detail")
    Call<EventDetailResponse> eventDetail(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.EVENTID) String EVENTID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );

    /**
     * Same argument layout as eventDetail, with PROJECTID, sent as project_id, in the third slot.
     */
    @FormUrlEncoded
    @POST("project_detail")
    Call<ProjectDetailResponse> projectDetail(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.PROJECTID) String PROJECTID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );


    /**
     * News list with no PAGE or PAGESIZE, unlike the event and project lists.
     */
    @FormUrlEncoded
    @POST("news")
    Call<NewsResponse> newsList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );

    /**
     * Same layout as eventDetail, with NEWSID sent as news_id.
     */
    @FormUrlEncoded
    @POST("news_detail")
    Call<NewsDetailResponse> newsDetail(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.NEWSID) String NEWSID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );

    /**
     * Paged audio list parsed into MusicResponse. Here FCMKEY comes last, after PAGE and PAGESIZE.
     */
    @FormUrlEncoded
    @POST("audios")
    Call<MusicResponse> audioList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY
    );


    /**
     * Music search. SEARCH goes out as search_text, followed by the device fields and paging, and
     * no FCM key is sent. The reply is the same MusicResponse type as audioList.
     */
    @FormUrlEncoded
    @POST("search_music")
    Call<MusicResponse> audioSearchList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.SEARCH) String SEARCH,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );


    /**
     * Same argument layout as audioSearchList, posted to search_project and parsed as
     * ProjectResponse, the type that projectList returns.
     */
    @FormUrlEncoded
    @POST("search_project")
    Call<ProjectResponse> projectSearchList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.SEARCH) String SEARCH,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );


    /**
     * Paged videos with only device id and OS among the device fields, and FCMKEY placed before
     * APPVERSION.
     */
    @FormUrlEncoded
    @POST("videos")
    Call<VideoResponse> videoList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );


    /**
     * Gallery request with no paging or vendor id. It sends only user, device id, OS, FCM key and
     * app version.
     */
    @FormUrlEncoded
    @POST("gallery")
    Call<GalleryResponse> galleryList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );

    /**
     * Paged members with a vendor id. FCMKEY comes before DEVICEID here, whereas eventList has
     * them the other way round.
     */
    @FormUrlEncoded
    @POST("members")
    Call<MemberResponse> memberList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );


    /**
     * Posts user, vendor and the full device set to chat with no paging. The reply maps to
     * ChatMessageModel.
     */
    @FormUrlEncoded
    @POST("chat")
    Call<ChatMessageModel> friendlist(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );

    /**
     * Posts to search_member with the same fields in the same order as searchMember, but parses
     * the reply as ChatFriendlistResponse. Choose between the two by the model the caller needs.
     */
    @FormUrlEncoded
    @POST("search_member")
    Call<ChatFriendlistResponse> searchlist(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.USER) String USER,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.SEARCH) String SEARCH,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );

    /**
     * Same request as searchlist, parsed as MemberResponse, the type memberList returns. USER is
     * sent as user and SEARCH as search_text.
     */
    @FormUrlEncoded
    @POST("search_member")
    Call<MemberResponse> searchMember(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.USER) String USER,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.SEARCH) String SEARCH,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );

    /**
     * Trending request with no paging. The reply is left as raw JSON for the caller to read.
     */
    @FormUrlEncoded
    @POST("trending")
    Call<JsonElement> trending(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );


    /**
     * Paged notifications, also returned as raw JSON. Of name and IMEI it sends only the IMEI.
     */
    @FormUrlEncoded
    @POST("notifications")
    Call<JsonElement> notifyList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.PAGE) String PAGE,
            @Field(Fields.CommonField.PAGESIZE) String PAGESIZE
    );


    /**
     * Sends STATUS under the key status, from Fields.EventAccept, together with EVENTID as
     * event_id. The reply is raw JSON.
     */
    @FormUrlEncoded
    @POST("acceptEvent")
    Call<JsonElement> acceptList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.EventAccept.STATUS) String STATUS,
            @Field(Fields.CommonField.EVENTID) String EVENTID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );

    /**
     * Posts user, vendor and the full device set with no paging, and parses the reply as
     * AboutUsResponse.
     */
    @FormUrlEncoded
    @POST("aboutus")
    Call<AboutUsResponse> aboutUs(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );


    /**
     * NAME and EMAIL go out as user_name and user_email, not the firstname and email keys that
     * updateProfile uses. The reply is a CommonResponse.
     */
    @FormUrlEncoded
    @POST("contact")
    Call<CommonResponse> ContactUs(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.NAME) String NAME,
            @Field(Fields.CommonField.EMAIL) String EMAIL,
            @Field(Fields.CommonField.MESSAGE) String MESSAGE,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION
    );


    /**
     * Sends MEETINGCATEGORY under the camelCase key meetingCategory. APPVERSION comes fourth here,
     * before the device fields.
     */
    @FormUrlEncoded
    @POST("meeting_list")
    Call<MeetingListResponse> getMeetingList(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.MEETINGCATEGORY) String MEETINGCATEGORY,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );


    /**
     * Same layout as getMeetingList, with MEETINGID, sent as meeting_id, in the third slot. The
     * reply is raw JSON.
     */
    @FormUrlEncoded
    @POST("meeting_url")
    Call<JsonElement> getMeetingURL(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.MEETINGID) String MEETINGID,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );

    /**
     * Latitude and longitude go out as Strings, for example String.valueOf(10.5) gives "10.5". The
     * reply maps to ConnectResponse.
     */
    @FormUrlEncoded
    @POST("nearby")
    Call<ConnectResponse> nearBy(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.VENDOR_ID) String VENDOR_ID,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.LATITUDE) String LATITUDE,
            @Field(Fields.CommonField.LONGITUDE) String LONGITUDE
    );

    /**
     * Posts user and the full device set with the FCM key, and parses the reply as a
     * CommonResponse.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<CommonResponse> logout(
            @Field(Fields.CommonField.USERID) String USERID,
            @Field(Fields.CommonField.DEVICEID) String DEVICEID,
            @Field(Fields.CommonField.DEVICEOS) String DEVICEOS,
            @Field(Fields.CommonField.FCMKEY) String FCMKEY,
            @Field(Fields.CommonField.APPVERSION) String APPVERSION,
            @Field(Fields.CommonField.DEVICENAME) String DEVICENAME,
            @Field(Fields.CommonField.DEVICEIME) String DEVICEIME
    );

    @Multipart
    @POST("testapp")
    Call<JsonElement> testapp(
            @Part MultipartBody.Part PROFILEIMAGE
    );



}
