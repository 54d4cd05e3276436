/*
 * Builds the app's object graph and hands the same shared settings store and the same HTTP client
 * stack to every screen, fragment and adapter that asks for them. A caller sets both modules on
 * the Builder and calls build(). The constructor then wires five memoizing providers into a chain:
 * interceptor into OkHttpClient, and Gson plus OkHttpClient into Retrofit. Nothing is actually
 * created until the first get(), whether from sharedPreferences(), retrofit() or an inject call.
 * Each inject method sets two members on its target: the SharedPreferences singleton, and a
 * ClubAPI obtained from the module using the singleton Retrofit.
 */
package com.talvarex.RotaryMaduraiMetro.dagger;

import android.content.SharedPreferences;

import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.EventDetailActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.FriendListActivity;
import com.talvarex.RotaryMaduraiMetro.activity.FriendListActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NewsDetailActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.NotificationActivity;
import com.talvarex.RotaryMaduraiMetro.activity.NotificationActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.ProfileActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProfileActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity;
import com.talvarex.RotaryMaduraiMetro.activity.ProjectDetailActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.activity.VideoViewActivity;
import com.talvarex.RotaryMaduraiMetro.activity.VideoViewActivity_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.adapter.MeetingUpcomingAdapter;
import com.talvarex.RotaryMaduraiMetro.adapter.MeetingUpcomingAdapter_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.AboutFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.ChatFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ChatFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ConnectFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.EventFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.GalleryFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.HomeFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.HomeFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingCompletedFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingCompletedFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingUpcomingFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MeetingUpcomingFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MemberlistFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.MusicPlayerFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.NewsFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.OtpVerificationFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.OtpVerificationFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.ProjectListFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment;
import com.talvarex.RotaryMaduraiMetro.fragment.VideoFragment_MembersInjector;
import com.talvarex.RotaryMaduraiMetro.retrofit.ClubAPI;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule_ProvideGsonFactory;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule_ProvideInterceptorFactory;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule_ProvideOkHttpClientFactory;
import com.talvarex.RotaryMaduraiMetro.retrofit.RetrofitModule_ProvideRetrofitFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped by DoubleCheck, so the first get() asks AppModule for the preferences and every later
   * get() on this component returns that same object.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Read only by the Retrofit provider; like the other four providers it yields one instance per
   * component.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Read only by the OkHttpClient provider, so the interceptor is built the first time a client is
   * needed.
   */
  private Provider<Interceptor> provideInterceptorProvider;

  /**
   * Shares one client, and therefore one interceptor, across every Retrofit use within this
   * component.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Root of the network chain: its first get() also builds Gson, the interceptor and the client,
   * in that dependency order.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Kept as a field because getClubAPI calls into it on every injection. The RetrofitModule is not
   * kept, since the factories built in initialize already hold it.
   */
  private final AppModule appModule;

  /**
   * Private, so a component is obtained only through Builder.build(), which has already checked
   * that neither module is null.
   */
  private DaggerApplicationComponent(AppModule appModuleParam, RetrofitModule retrofitModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam, retrofitModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: each call runs the module's provideViduApiInterface again with the cached
   * Retrofit. Whether callers share one ClubAPI object therefore depends on that module method,
   * not on this class.
   */
  private ClubAPI getClubAPI() {
    // The first call here triggers the whole Retrofit chain. For example, the first
    // inject(LoginActivity) creates Gson, the interceptor, OkHttpClient and Retrofit once; a later
    // inject(HomeFragment) reuses all four and only re-runs the module method.
    return AppModule_ProvideViduApiInterfaceFactory.provideViduApiInterface(appModule, provideRetrofitProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final RetrofitModule retrofitModuleParam) {

    // Only wiring happens here; AppModule is not called until the first get().
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam));

    this.provideGsonProvider = DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(retrofitModuleParam));

    this.provideInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideInterceptorFactory.create(retrofitModuleParam));

    // Must come after the interceptor provider is assigned. The factory takes the provider field
    // itself, so reordering these lines would hand it a still-null reference.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkHttpClientFactory.create(retrofitModuleParam, provideInterceptorProvider));

    // Assigned last because it needs both the Gson and OkHttpClient providers to be already set.
    // Passing providers rather than values keeps creation lazy.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitModule_ProvideRetrofitFactory.create(retrofitModuleParam, provideGsonProvider, provideOkHttpClientProvider));
  }

  /**
   * Exposes the same cached instance that the inject methods use, so code reading it directly sees
   * the same store as injected screens.
   */
  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  /**
   * Returns the shared Retrofit, building the full client chain on the first call.
   */
  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * Each public inject method delegates to a private helper and discards the returned instance.
   * Injection only sets members on the object passed in.
   */
  @Override
  public void inject(ClubApplication clubApplication) {
    injectClubApplication(clubApplication);
  }

  @Override
  public void inject(OtpVerificationFragment otpVerificationFragment) {
    injectOtpVerificationFragment(otpVerificationFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(ProjectListFragment projectListFragment) {
    injectProjectListFragment(projectListFragment);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    injectContactFragment(contactFragment);
  }

  @Override
  public void inject(EventFragment eventFragment) {
    injectEventFragment(eventFragment);
  }

  @Override
  public void inject(MemberlistFragment memberlistFragment) {
    injectMemberlistFragment(memberlistFragment);
  }

  @Override
  public void inject(ConnectFragment connectFragment) {
    injectConnectFragment(connectFragment);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    injectNotificationActivity(notificationActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(VideoFragment videoFragment) {
    injectVideoFragment(videoFragment);
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    injectGalleryFragment(galleryFragment);
  }

  @Override
  public void inject(EventDetailActivity eventDetailActivity) {
    injectEventDetailActivity(eventDetailActivity);
  }

  @Override
  public void inject(FriendListActivity friendListActivity) {
    injectFriendListActivity(friendListActivity);
  }

  @Override
  public void inject(VideoViewActivity videoViewActivity) {
    injectVideoViewActivity(videoViewActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(ChatFragment chatFragment) {
    injectChatFragment(chatFragment);
  }

  @Override
  public void inject(MusicPlayerFragment musicPlayerFragment) {
    injectMusicPlayerFragment(musicPlayerFragment);
  }

  @Override
  public void inject(NewsDetailActivity newsDetailActivity) {
    injectNewsDetailActivity(newsDetailActivity);
  }

  @Override
  public void inject(ProjectDetailActivity projectDetailActivity) {
    injectProjectDetailActivity(projectDetailActivity);
  }

  @Override
  public void inject(MeetingUpcomingFragment meetingUpcomingFragment) {
    injectMeetingUpcomingFragment(meetingUpcomingFragment);
  }

  @Override
  public void inject(MeetingCompletedFragment meetingCompletedFragment) {
    injectMeetingCompletedFragment(meetingCompletedFragment);
  }

  @Override
  public void inject(MeetingUpcomingAdapter meetingUpcomingAdapter) {
    injectMeetingUpcomingAdapter(meetingUpcomingAdapter);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  /**
   * The application object receives only the preferences, not ClubAPI. Calling this therefore
   * never triggers construction of the network chain.
   */
  private ClubApplication injectClubApplication(ClubApplication instance) {
    ClubApplication_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The two members are independent. Setting ClubAPI before the preferences here, and after them
   * in other helpers, has no effect on the values set.
   */
  private OtpVerificationFragment injectOtpVerificationFragment(OtpVerificationFragment instance) {
    OtpVerificationFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    OtpVerificationFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The preferences come from the shared singleton, while getClubAPI goes back to the module on
   * each call.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    LoginActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private ProjectListFragment injectProjectListFragment(ProjectListFragment instance) {
    ProjectListFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    ProjectListFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    ContactFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  /**
   * Same two values as the other fragment helpers; only the order of the two set calls differs.
   */
  private EventFragment injectEventFragment(EventFragment instance) {
    EventFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    EventFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private MemberlistFragment injectMemberlistFragment(MemberlistFragment instance) {
    MemberlistFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    MemberlistFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private ConnectFragment injectConnectFragment(ConnectFragment instance) {
    ConnectFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    ConnectFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    NotificationActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  /**
   * Any of these helpers may be the first to resolve Retrofit. The cost of building the client
   * stack falls on whichever screen is injected first.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    HomeFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    NewsFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    AboutFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private VideoFragment injectVideoFragment(VideoFragment instance) {
    VideoFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    VideoFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
    GalleryFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    GalleryFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
    EventDetailActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    EventDetailActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private FriendListActivity injectFriendListActivity(FriendListActivity instance) {
    FriendListActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    FriendListActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private VideoViewActivity injectVideoViewActivity(VideoViewActivity instance) {
    VideoViewActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    VideoViewActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    MainActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The member set from the preferences provider has a different injector name here, but it
   * receives the same SharedPreferences instance as every other target.
   */
  private ChatFragment injectChatFragment(ChatFragment instance) {
    ChatFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    ChatFragment_MembersInjector.injectFcmSharedPrefrences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private MusicPlayerFragment injectMusicPlayerFragment(MusicPlayerFragment instance) {
    MusicPlayerFragment_MembersInjector.injectClubAPI(instance, getClubAPI());
    MusicPlayerFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private NewsDetailActivity injectNewsDetailActivity(NewsDetailActivity instance) {
    NewsDetailActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    NewsDetailActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private ProjectDetailActivity injectProjectDetailActivity(ProjectDetailActivity instance) {
    ProjectDetailActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    ProjectDetailActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  /**
   * Uses the injector's setter-named entry points, yet receives the same ClubAPI source and
   * preferences singleton as the fragments above.
   */
  private MeetingUpcomingFragment injectMeetingUpcomingFragment(MeetingUpcomingFragment instance) {
    MeetingUpcomingFragment_MembersInjector.injectSetClubAPI(instance, getClubAPI());
    MeetingUpcomingFragment_MembersInjector.injectSetSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  private MeetingCompletedFragment injectMeetingCompletedFragment(
      MeetingCompletedFragment instance) {
    MeetingCompletedFragment_MembersInjector.injectSetClubAPI(instance, getClubAPI());
    MeetingCompletedFragment_MembersInjector.injectSetSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * An adapter is injected through the same component, so it shares the preferences and Retrofit
   * singletons with the screen that hosts it.
   */
  private MeetingUpcomingAdapter injectMeetingUpcomingAdapter(MeetingUpcomingAdapter instance) {
    MeetingUpcomingAdapter_MembersInjector.injectSetClubAPI(instance, getClubAPI());
    MeetingUpcomingAdapter_MembersInjector.injectSetSharedPreferences(instance, provideSharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Same pair of values as the other activities; repeat injections of a new ProfileActivity reuse
   * the cached preferences.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
    ProfileActivity_MembersInjector.injectClubAPI(instance, getClubAPI());
    return instance;
  }

  /**
   * Collects the two required modules before building. Each build() produces an independent
   * component with its own set of singletons.
   */
  public static final class Builder {
    private AppModule appModule;

    private RetrofitModule retrofitModule;

    /**
     * Private, so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here immediately, rather than surfacing later inside a factory.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      // Calling this a second time replaces the earlier module; only the last one passed reaches
      // build().
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if either setter was never called, so a component never
     * exists without both modules.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(retrofitModule, RetrofitModule.class);
      // Every call builds a fresh graph. Two components from separate builds would hold separate
      // SharedPreferences, OkHttpClient and Retrofit instances.
      return new DaggerApplicationComponent(appModule, retrofitModule);
    }
  }
}
