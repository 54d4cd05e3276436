/*
 * Dagger component that joins AppModule and RetrofitModule into one singleton-scoped object graph.
 * Each inject method fills the @Inject members of one activity, fragment, adapter or the
 * application from that graph. The retrofit and sharedPreferences methods return those objects
 * directly, for callers that do not use field injection. The order in which the methods are
 * declared has no effect.
 */
package com.talvarex.RotaryMaduraiMetro.dagger;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.FriendListActivity;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NotificationActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProfileActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.VideoViewActivity;
import com.talvarex.RotaryMaduraiMetro.adapter.MeetingUpcomingAdapter;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ChatFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.HomeFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingCompletedFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingUpcomingFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.OtpVerificationFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, RetrofitModule.class })
public interface ApplicationComponent {
    // Each inject method takes a concrete class. If a subclass instance is passed, only the
    // members visible to the named class are filled, not members the subclass adds.
    void inject(MainActivity activity);
    void inject(NewsDetailActivity activity);
    void inject(NotificationActivity activity);
    void inject(FriendListActivity activity);
    void inject(VideoViewActivity activity);
    void inject(ProfileActivity activity);
    void inject(ProjectDetailActivity activity);
    // An adapter is not created by the platform, so its creator must call this with the component
    // to fill its fields.
    void inject(MeetingUpcomingAdapter adapter);
    void inject(OtpVerificationFragment fragment);
    void inject(HomeFragment fragment);
    void inject(NewsFragment fragment);
    void inject(MusicPlayerFragment fragment);
    void inject(EventFragment fragment);
    void inject(GalleryFragment fragment);
    void inject(MeetingUpcomingFragment fragment);
    void inject(MeetingCompletedFragment fragment);
    // Provision method; whether repeated calls return the same instance depends on how
    // RetrofitModule scopes Retrofit.
    Retrofit retrofit();
    void inject(ProjectListFragment fragment);
    void inject(ConnectFragment fragment);
    void inject(ChatFragment fragment);
    void inject(MemberlistFragment fragment);
    void inject(VideoFragment fragment);
    void inject(AboutFragment fragment);
    void inject(ContactFragment fragment);
    // Runs ClubApplication_MembersInjector, which assigns the singleton preferences store to the
    // application's field.
    void inject(ClubApplication clubApplication);
    // Returns the same @Singleton store that inject sets on the application, opened under the name
    // in AppModule.CLUB_PREFS in private mode.
    SharedPreferences sharedPreferences();
    void inject(LoginActivity activity);
    void inject(EventDetailActivity activity);

}
