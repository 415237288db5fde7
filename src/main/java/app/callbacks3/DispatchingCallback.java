/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and each interface method casts the target to the type it expects. Where
 * several kinds share a method, it switches on kind to pick a body; elsewhere kind is passed on as
 * data or ignored. The bodies cover completers handed to session, request and surface objects,
 * event-store jobs run in SQLite transactions, activity results for the overlay-permission and
 * video-delete screens, a gzip JSON upload over HTTP, splash-screen consent handling, a billing
 * purchase launch, media player hooks, IME content commits and side-sheet state changes. The
 * instance itself holds only its two final fields, so the caller must pair each instance with the
 * target type the called method casts to, or a ClassCastException follows at run time.
 */
package app.callbacks3;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermFragViewModel;
import com.ixvolix.newscreenrecorder.onboarding.ui.OverlayPermissionFragment;
import com.ixvolix.newscreenrecorder.recording.recordingslist.ui.VideoListFragment;
import com.ixvolix.newscreenrecorder.shared.HomeActivity;
import com.ixvolix.newscreenrecorder.splash.ui.SplashFragment;
import com.ixvolix.newscreenrecorder.trimming.trimmedvideoslist.ui.TrimVideoFragment;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.videocallrecorder.screenrecording.callrecorder.voicecallrecorder.videorecorde.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.Reference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.callbacks.SettingsActionCallback;
import ads.InterstitialAdManager;
import billing.BillingConnection;
import billing.BillingListener;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.BuyTask;
import billing.ExtraParamsBuyTask;
import billing.FlowParams;
import billinglog.LogEvents;
import cct.UploadBackend;
import cct.UploadRequest;
import cct.UploadResponse;
import compat.ConfigRunnable;
import compat.InputContext;
import config.AppConfig;
import consent.ConsentListener;
import consentform.ConsentError;
import consentform.ConsentFailureListener;
import content.ContentBuilder;
import content.ContentBuilderApi31;
import content.ContentBuilderLegacy;
import coroutines.Casts;
import coroutines.ViewModelScopes;
import encoding.EncodingException;
import events.Invocable;
import functions.ApplyCallback;
import futures.Completer;
import futures.ValueSetter;
import futuresupport.NonCancellingFuture;
import futureutils.FutureChains;
import helpers.NavHelper;
import helpers.Strings;
import inputmethod.InputContentInfoHolder;
import logging.TransportLogger;
import logs.DebugLog;
import lookup.ViewModelLookup;
import metrics.DroppedEventsCount;
import ads.nativead.NativeAdLoader;
import navigation.NavAction;
import app.recorder.callbacks.NavController;
import app.onboarding.OverlayPermRequest;
import processing.PendingFuture;
import processing.RowReader;
import processing.SurfaceOutputEntry;
import requests.RequestCompleter;
import responses.ServerReply;
import results.ResultCallback;
import runtime.NullCallback;
import runtime.ResultHolder;
import runtime.SessionConfigUpdater;
import runtime.SideSheetRunnable;
import runtime.TimedTask;
import scheduling.PendingUploads;
import scheduling.RescheduleTask;
import scheduling.WorkScheduler;
import prefs.AdPreferences;
import store.DroppedEventsSource;
import store.EventLog;
import store.LogStore;
import store.StoreTask;
import support.BillingLogger;
import support.RowMapper;
import sync.Callback;
import taskapi.TaskCallable;
import timing.TimeSource;
import transport.EventContext;
import trimscreen.Companion;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// One class serves many callback types; each instance runs the body chosen by its kind.
public final class DispatchingCallback implements ResultCallback, ApplyCallback, ValueSetter, TaskCallable, Invocable, ConsentListener, ConsentFailureListener, ActivityResultCallback, BillingListener, com.applovin.exoplayer2.e.a_2.d_2, com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, Callback {
    /**
     * The object every method acts on; its runtime type must match the cast in the method and kind
     * being used, for example a SessionConfigUpdater for setValue with kind 0.
     */
    public final Object target;
    /**
     * Selects the body in setValue, execute, onActivityResult and releaseOutputBuffer; invoke
     * forwards it as an argument and settleToState treats it as the requested sheet state, so its
     * meaning depends on which method is called.
     */
    public final int kind;

    /**
     * Stores the pair unchanged; nothing ties kind to target type here, so a mismatch only shows
     * when a method runs.
     */
    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Receives the completer of a future being built and stores or wires it into the target so
     * that other code can complete that future later; each kind returns its own string naming the
     * operation.
     */
    @Override
    public final Object setValue(Completer completer) {
        switch (this.kind) {
            case 0:
                SessionConfigUpdater sessionConfigUpdater = (SessionConfigUpdater) this.target;
                // Completion is handed to the updater's executor, so the completer is still
                // pending when this method returns; the runnable receives both the updater and the
                // completer.
                sessionConfigUpdater.executor.execute(new ConfigRunnable(2, sessionConfigUpdater, completer));
                return "updateSessionConfigAsync";
            case 1:
                ((ViewModelLookup) this.target).getClass();
                throw null;
            case 2:
                ((ResultHolder) this.target).result = completer;
                return "waitFor3AResult";
            case 3:
                ((NullCallback) this.target).getClass();
                throw null;
            case 5:
                RequestCompleter requestCompleter = (RequestCompleter) this.target;
                // The request keeps the completer reference so it can finish the future itself;
                // the returned label embeds the request's toString.
                requestCompleter.completer = completer;
                return "RequestCompleteListener[" + requestCompleter + "]";
            case 6:
                NonCancellingFuture nonCancellingFuture = (NonCancellingFuture) this.target;
                // FutureChains.propagate links the wrapped future to this completer; the label
                // names the non-cancellation-propagating wrapper.
                FutureChains.propagate(false, nonCancellingFuture, completer, com.bumptech.glide.d_2.u());
                return "nonCancellationPropagating[" + nonCancellingFuture + "]";
            case 7:
                PendingFuture pendingFuture = (PendingFuture) this.target;
                pendingFuture.completer = completer;
                // The label identifies the future only by its hash code.
                return "SettableFuture hashCode: " + pendingFuture.hashCode();
            // The default catches kind 4 and every value not listed above, so any such kind must
            // be paired with a SurfaceOutputEntry target.
            default:
                ((SurfaceOutputEntry) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }

    /**
     * Runs maintenance jobs against the event store; kinds 25 to 27 are listed and every other
     * kind falls to the reschedule body.
     */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 25:
                // The double cast means the target must be a LogStore, not just any EventLog.
                LogStore logStore = (LogStore) (EventLog) this.target;
                // The cutoff is the clock's current time minus the configured cleanup age, in the
                // clock's units; with now 10,000,000 and age 7,000,000 the task receives 3,000,000
                // as its bound.
                long cutoff = ((TimeSource) logStore.clock).now() - logStore.config.eventCleanUpAge;
                // Unboxing with intValue throws NullPointerException if the transaction yields
                // null; the int is boxed again because execute returns Object.
                return ((Integer) logStore.runInTransaction(new TimedTask(logStore, cutoff, 2))).intValue();
            case 26:
                LogStore pendingStore = (LogStore) ((PendingUploads) this.target).eventStore;
                // Runs the store task inside a transaction on the pending-uploads store and
                // returns null, so callers get no value from this kind.
                pendingStore.runInTransaction(new StoreTask(pendingStore, 0));
                return null;
            case 27:
                LogStore metricsStore = (LogStore) (DroppedEventsSource) this.target;
                int maxEvents = DroppedEventsCount.MAX_EVENTS;
                RowMapper rowMapper = new RowMapper(8);
                // The empty map and row mapper are handed to the RowReader, which is given every
                // row of the query and builds the count object from them.
                HashMap hashMap = new HashMap<>();
                SQLiteDatabase database = metricsStore.getDatabase();
                // The read runs in an explicit transaction; endTransaction in finally commits only
                // if setTransactionSuccessful was reached, so an exception in the query or reader
                // rolls back and propagates to the caller.
                database.beginTransaction();
                DroppedEventsCount droppedEvents;
                try {
                    // Reads three columns from every row of log_event_dropped with no filter or
                    // ordering; an empty table still reaches the reader, which returns whatever it
                    // builds from no rows.
                    droppedEvents = (DroppedEventsCount) LogStore.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowReader(metricsStore, hashMap, rowMapper, 11));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return droppedEvents;
            default:
                // Every other kind loads event contexts inside a transaction and passes each one
                // to the scheduler in turn; an empty result schedules nothing.
                RescheduleTask rescheduleTask = (RescheduleTask) this.target;
                LogStore eventStore = (LogStore) rescheduleTask.eventStore;
                for (EventContext eventContext : (Iterable<EventContext>) eventStore.runInTransaction(new com.applovin.exoplayer2.e.f.h_2(22))) {
                    ((WorkScheduler) rescheduleTask.scheduler).schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    /**
     * Handles activity results for two screens chosen by kind; any other kind does nothing.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 15:
                OverlayPermissionFragment overlayFragment = (OverlayPermissionFragment) this.target;
                ActivityResult result = (ActivityResult) obj;
                int requestCode = OverlayPermissionFragment.requestCode;
                FragmentActivity activity = overlayFragment.getActivity();
                // getActivity returns null once the fragment is detached, and the result is then
                // dropped with no event or navigation.
                if (activity != null) {
                    // The returned result object is not read; the permission is queried afresh
                    // from Settings, so the branch reflects the real grant whatever the settings
                    // screen returned.
                    if (Settings.canDrawOverlays(activity)) {
                        com.bumptech.glide.e_2.r(activity, "screen_overlay_allowed");
                        OverlayPermFragViewModel overlayPermFragViewModel = (OverlayPermFragViewModel) overlayFragment.viewModel.getValue();
                        // The request coroutine runs in the view model's scope rather than the
                        // fragment's, and this method does not wait for it before navigating.
                        BuildersKt.launch(ViewModelScopes.scopeOf(overlayPermFragViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverlayPermRequest(overlayPermFragViewModel, null));
                        NavController navController = NavHelper.findNavController(overlayFragment);
                        if (navController != null) {
                            // navigateSafely receives the expected current destination together
                            // with the action to the main screen; if no controller is found the
                            // grant is still handled but the screen stays.
                            NavHelper.navigateSafely(navController, R.id.overlayPermissionFragment, new NavAction(R.id.action_overlayPermissionFragment_to_mainFragment));
                            return;
                        }
                        return;
                    }
                    com.bumptech.glide.e_2.r(activity, "screen_overlay_denied");
                    return;
                }
                return;
            case 17:
                VideoListFragment videoListFragment = (VideoListFragment) this.target;
                ActivityResult result2 = (ActivityResult) obj;
                NativeAd nativeAd = VideoListFragment.nativeAd;
                // Only when the result's c field equals -1 is the delete treated as done; every
                // other value shows the denied toast and changes nothing.
                if (result2.c == -1) {
                    Toast.makeText(videoListFragment.getContext(), videoListFragment.getString(R.string.delete_successfully), 0).show();
                    // onDeleteConfirmed runs only on this confirmed path, after the success toast.
                    videoListFragment.getViewModel().onDeleteConfirmed();
                    // Both config flags must be set for the interstitial, and it is shown after
                    // the delete has already been applied.
                    if (AppConfig.deleteRenameInterstitialAd && AppConfig.appInterstitialAds) {
                        InterstitialAdManager adManager = InterstitialAdManager.INSTANCE;
                        HomeActivity currentHome = HomeActivity.instance;
                        // When no home activity is live, the ad is shown through the list's own
                        // activity.
                        HomeActivity homeActivity = currentHome == null ? (HomeActivity) videoListFragment.requireActivity() : currentHome;
                        String string = videoListFragment.getString(R.string.ad_low_mob_Interstitial_id);
                        // The callback wraps the list fragment, so whatever the ad manager does
                        // afterwards is routed back to this same fragment.
                        InterstitialAdManager.showInterstitial(homeActivity, string, new SettingsActionCallback(videoListFragment, 7), 4);
                    }
                    return;
                }
                Toast.makeText(videoListFragment.getContext(), videoListFragment.getString(R.string.action_denied), 0).show();
                return;
            // The default kind, TrimVideoFragment's delete result, moved into its activityLauncher.
        }
    }

    /**
     * Performs one upload: opens a connection to the request URL, streams the payload
     * gzip-compressed as JSON, and maps the HTTP outcome to a response of status code, redirect
     * URL and wait time.
     */
    @Override
    public final Object apply(Object obj) {
        try {
            UploadBackend backend = (UploadBackend) this.target;
            UploadRequest request = (UploadRequest) obj;
            URL url = request.url;
            String tag = TransportLogger.tag("CctTransportBackend");
            if (Log.isLoggable(tag, 4)) {
                Log.i(tag, String.format("Making request to: %s", url));
            }
            // A URL whose connection is not an HttpURLConnection fails this cast, and the
            // ClassCastException is rethrown by the outer catch.
            HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
            // The connect timeout is fixed at 30,000 ms, while the read timeout comes from the
            // backend.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed by the connection; codes 301, 302 and 307 are handed back
            // to the caller with their Location URL instead.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
            // The request declares a gzip body, matching the stream written below, and accepts a
            // gzip reply, which is unwrapped only when the reply says so.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = request.apiKey;
            // The API key header is added only when the request carries a key; with null none is
            // sent.
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            // Both streams close in reverse order once encoding ends; closing the gzip stream
            // writes its trailer, which must happen before getResponseCode reads the reply.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                backend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gzipStream)));
            } catch (ConnectException | UnknownHostException e) {
                TransportLogger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return new UploadResponse(500, null, 0L);
            } catch (EncodingException | IOException e) {
                TransportLogger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                return new UploadResponse(400, null, 0L);
            }

            // getResponseCode reads the status; an IOException here is outside the inner catches,
            // reaches the outer catch and is rethrown unchanged.
            int responseCode = connection.getResponseCode();
            String statusTag = TransportLogger.tag("CctTransportBackend");
            if (Log.isLoggable(statusTag, 4)) {
                Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
            }
            TransportLogger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
            TransportLogger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
            // new URL fails with MalformedURLException when Location is missing, and that too
            // leaves through the outer catch.
            if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                String headerField = connection.getHeaderField("Location");
                return new UploadResponse(responseCode, new URL(headerField), 0L);
            }
            // Any other code, including other 2xx codes such as 204, returns with zero wait and
            // the body is never read.
            if (responseCode != 200) {
                return new UploadResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                 InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // Only the wait field of the parsed reply is kept; a reply carrying 60000 gives a
                // response of 200, no URL and 60000.
                long waitMillis = ServerReply.read(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
                return new UploadResponse(responseCode, null, waitMillis);
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave apply unwrapped even though its signature does not declare
            // them, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * consentError may be null; the log line then shows null for both message and code, and the
     * rest of the method runs the same way.
     */
    public final void onConsentResult(ConsentError consentError) {
        SplashFragment splashFragment = (SplashFragment) this.target;
        int defaultState = SplashFragment.DEFAULT_STATE;
        DebugLog.log(splashFragment, "consent_ad_log = " + (consentError != null ? consentError.message : null) + " &&  " + (consentError != null ? Integer.valueOf(consentError.errorCode) : null));
        FragmentActivity activity = splashFragment.getActivity();
        // When the fragment is detached no ads load, but the continue flag below is still set.
        if (activity != null) {
            // Premium users, or a disabled splash flag, skip the interstitial; the activity is
            // read again before loading rather than reusing the one checked above.
            if (!AdPreferences.isPremium && AppConfig.splashInterstitialAd) {
                FragmentActivity splashActivity = splashFragment.getActivity();
                if (splashActivity != null) {
                    InterstitialAdManager adManager = InterstitialAdManager.INSTANCE;
                    String string = splashFragment.getString(R.string.ad_mob_low_splash_Interstitial_id);
                    InterstitialAdManager.loadInterstitial(adManager, splashActivity, string);
                }
            }
            // isOnBoardingShown decides which native ad loads: when it is true the onboarding ad
            // loads if its flag allows, and when false the splash's own loadNativeAd runs instead.
            if (AppConfig.languageOnboardingNativeAd && splashFragment.isOnBoardingShown()) {
                NativeAdLoader nativeAdLoader = new NativeAdLoader(activity);
                String string2 = splashFragment.getResources().getString(R.string.ad_mob_onBoarding_Native_id);
                nativeAdLoader.loadOnboardingAd(string2);
            }
            if (!splashFragment.isOnBoardingShown()) {
                splashFragment.loadNativeAd();
            }
        }
        // Runs on every path, attached or not and whatever the ad flags, so continue is always
        // enabled once consent handling ends.
        splashFragment.continueEnabled.k(Boolean.TRUE);
    }

    /**
     * The target here is another DispatchingCallback, so a failed consent-info update takes the
     * same path as a finished consent result.
     */
    @Override
    public final void onConsentInfoUpdateFailure(ConsentError consentError) {
        DispatchingCallback gatheringListener = (DispatchingCallback) this.target;
        gatheringListener.onConsentResult(consentError);
    }

    @Override
    public final void onCancel() {
        androidx.fragment.app.x1_2 operation = (androidx.fragment.app.x1_2) this.target;
        operation.a();
    }

    /**
     * kind travels as the second argument instead of selecting a branch, so one instance can
     * deliver the same state and value to each listener passed in.
     */
    @Override
    public final void invoke(Object obj) {
        PlayerState playerState = (PlayerState) this.target;
        ((StateListener) obj).onStateChanged(playerState, this.kind);
    }

    /**
     * Builds purchase parameters from the first SKU in the list, checks the shared billing
     * connection's capabilities, asks the service for a buy intent and starts the proxy billing
     * activity with it; each failure is logged and reported through the connection.
     */
    @Override
    public final void launchBillingFlow(BillingResponse billingResponse, ArrayList arrayList) {
        Activity activity = (Activity) this.target;
        // A null or empty list returns without any log; otherwise only the first element is used,
        // so the flow carries exactly one SKU.
        if (arrayList != null && !arrayList.isEmpty()) {
            Object first = arrayList.get(0);
            SkuDetails details = (SkuDetails) first;
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.add(details);
            boolean hasDetails = !skuDetailsList.isEmpty();
            if (!hasDetails) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            if (!hasDetails) {
                throw null;
            }
            // A null first element is rejected here with IllegalArgumentException.
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // These consistency checks run only for more than one SKU; play_pass_subs entries are
            // exempt from both the type and the package-name rule.
            if (skuDetailsList.size() > 1) {
                SkuDetails firstDetails = (SkuDetails) skuDetailsList.get(0);
                String firstType = firstDetails.getType();
                int size = skuDetailsList.size();
                for (int i = 0; i < size; i++) {
                    SkuDetails other = (SkuDetails) skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs") && !firstType.equals(other.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = firstDetails.b.optString("packageName");
                int size2 = skuDetailsList.size();
                for (int i = 0; i < size2; i++) {
                    SkuDetails other = (SkuDetails) skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                            && !packageName.equals(other.b.optString("packageName"))) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            FlowParams params = new FlowParams();
            // Records whether the first SKU's JSON has a non-empty packageName; this flag alone
            // can require extra-params support below.
            params.hasSkuPackageName = hasDetails && !((SkuDetails) skuDetailsList.get(0)).b.optString("packageName").isEmpty();
            params.accountId = null;
            params.profileId = null;
            int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && hasExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // The update object's fields feed the prorationMode, oldSkuPurchaseToken and
            // originalExternalTransactionId entries below; all start as null or zero here, so none
            // of those entries is sent.
            androidx.activity.result.h_2 updateParams = new androidx.activity.result.h_2(0);
            updateParams.e = null;
            updateParams.c = 0;
            updateParams.d = 0;
            updateParams.f = null;
            params.updateParams = updateParams;
            params.skuDetailsList = new ArrayList<>(skuDetailsList);
            params.offerPersonalized = false;
            params.productDetailsParamsList = zzu.zzk();
            // The connection is a shared static field; when it is null no flow starts and the
            // try-again log at the end runs.
            BillingConnection client = AdPreferences.billingConnection;
            Integer responseCode;
            if (client != null) {
                BillingResponse result;
                // Each branch in this labelled block sets result and either falls through or
                // breaks out, so one outcome reaches the response-code step after it.
                launch: {
                    // A client that is not ready is reported as SERVICE_DISCONNECTED, with no
                    // reconnect attempted here.
                    if (!client.isReady()) {
                        BillingLogger logger = client.logger;
                        result = BillingResponses.SERVICE_DISCONNECTED;
                        logger.log(LogEvents.create(2, 2, result));
                        client.notifyResult(result);
                    } else {
                        ArrayList skus = new ArrayList<>();
                        skus.addAll(params.skuDetailsList);
                        List productDetailsList = params.productDetailsParamsList;
                        SkuDetails firstSku = (SkuDetails) zzz.zza(skus, null);
                        Casts.expect(zzz.zza(productDetailsList, null));
                        JSONObject skuJson = firstSku.b;
                        String productId = skuJson.optString("productId");
                        String skuType = firstSku.getType();
                        androidx.activity.result.h_2 currentUpdate = params.updateParams;
                        // Capability checks run in a fixed order, subscriptions, extra params,
                        // multi-item, then product details; the first unsupported one ends the
                        // attempt with its own response.
                        if (skuType.equals("subs") && !client.supportsSubscriptions) {
                            zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                            BillingLogger logger = client.logger;
                            result = BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED;
                            logger.log(LogEvents.create(9, 2, result));
                            client.notifyResult(result);
                        } else if ((params.accountId != null || params.profileId != null || (String) currentUpdate.f != null || currentUpdate.c != 0
                                || currentUpdate.d != 0 || params.hasSkuPackageName || params.offerPersonalized) && !client.supportsExtraParams) {
                            zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                            BillingLogger logger = client.logger;
                            result = BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED;
                            logger.log(LogEvents.create(18, 2, result));
                            client.notifyResult(result);
                        } else if (skus.size() > 1 && !client.supportsMultiItem) {
                            zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                            BillingLogger logger = client.logger;
                            result = BillingResponses.MULTI_ITEM_NOT_SUPPORTED;
                            logger.log(LogEvents.create(19, 2, result));
                            client.notifyResult(result);
                        } else if (!productDetailsList.isEmpty() && !client.supportsProductDetails) {
                            zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            BillingLogger logger = client.logger;
                            result = BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED;
                            logger.log(LogEvents.create(20, 2, result));
                            client.notifyResult(result);
                        } else {
                            Handler handler = client.handler;
                            Future future;
                            // With extra params the request is a bundle sent through
                            // ExtraParamsBuyTask at a chosen API level; without them a plain
                            // BuyTask sends only the product id and type.
                            if (client.supportsExtraParams) {
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", client.libraryVersion);
                                androidx.activity.result.h_2 update = params.updateParams;
                                // The first update field checked wins for prorationMode; the
                                // second is used only when the first is zero, and with both zero
                                // no entry is added.
                                if (update.d != 0) {
                                    bundle.putInt("prorationMode", update.d);
                                } else if (update.c != 0) {
                                    bundle.putInt("prorationMode", update.c);
                                }
                                if (!TextUtils.isEmpty(params.accountId)) {
                                    bundle.putString("accountId", params.accountId);
                                }
                                if (!TextUtils.isEmpty(params.profileId)) {
                                    bundle.putString("obfuscatedProfileId", params.profileId);
                                }
                                if (params.offerPersonalized) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty((String) params.updateParams.e)) {
                                    bundle.putString("oldSkuPurchaseToken", (String) params.updateParams.e);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) params.updateParams.f)) {
                                    bundle.putString("originalExternalTransactionId", (String) params.updateParams.f);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                if (client.enablePendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (client.enableAlternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skus.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasDocId = false;
                                    for (Object item : skus) {
                                        SkuDetails sku = (SkuDetails) item;
                                        JSONObject json = sku.b;
                                        // A skuDetailsToken is added only when present, so that
                                        // list can be shorter than the SKU list.
                                        if (!json.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(json.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = json.optString("offerIdToken");
                                        // Falls back to the snake_case key when the camelCase
                                        // offer token is absent.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = json.optString("offer_id_token");
                                        }
                                        String offerId = json.optString("offer_id");
                                        int offerType = json.optInt("offer_type");
                                        String docId = json.optString("serializedDocid");
                                        // The other per-SKU lists get an entry for every SKU, even
                                        // an empty string or 0, so their indexes stay aligned with
                                        // the SKU order; each list is sent only if one of its
                                        // entries is non-empty or non-zero.
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                        hasDocId |= !TextUtils.isEmpty(docId);
                                        serializedDocIds.add(docId);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasDocId) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // The first SKU travels as the main product id and only later
                                    // ones are listed as additional; three SKUs would give two
                                    // additional ids and two types.
                                    if (skus.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                        for (int i = 1; i < skus.size(); i++) {
                                            additionalSkus.add(((SkuDetails) skus.get(i)).b.optString("productId"));
                                            additionalSkuTypes.add(((SkuDetails) skus.get(i)).getType());
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    if (productDetailsList.size() > 0) {
                                        Casts.expect(productDetailsList.get(0));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // The offer-token list is present only if some SKU had a non-empty
                                // token, and then the client must support offer tokens or the flow
                                // stops here.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.supportsOfferIdToken) {
                                    BillingLogger logger = client.logger;
                                    result = BillingResponses.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                    logger.log(LogEvents.create(21, 2, result));
                                    client.notifyResult(result);
                                    break launch;
                                }
                                boolean hasSkuPackage;
                                // A non-empty package name is sent and also sets hasSkuPackage,
                                // which can raise the API level chosen below.
                                if (!TextUtils.isEmpty(skuJson.optString("packageName"))) {
                                    bundle.putString("skuPackageName", skuJson.optString("packageName"));
                                    hasSkuPackage = true;
                                } else {
                                    hasSkuPackage = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // The calling activity's intent is checked for a PROXY_PACKAGE
                                // extra; a null intent is only logged and the flow continues
                                // without proxy data.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    // A proxy package that is not installed is recorded as package
                                    // not found rather than failing the purchase.
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The first matching case sets the API level: 17 with product
                                // details, 15 with a SKU package name the client supports, 9 when
                                // pending purchases are enabled, else 6; one SKU with packageName
                                // on a client that supports package names gives 15.
                                int apiVersion = client.supportsProductDetails && !productDetailsList.isEmpty() ? 17 : client.supportsPackageName && hasSkuPackage ? 15 : client.enablePendingPurchases ? 9 : 6;
                                // The task runs through the client with a 5000 ms timeout and the
                                // handler, and the get below waits up to the same 5000 ms.
                                future = client.runAsync(new ExtraParamsBuyTask(client, apiVersion, productId, skuType, params, bundle), 5000L, null, handler);
                            } else {
                                future = client.runAsync(new BuyTask(client, productId, skuType, 1), 5000L, null, handler);
                            }
                            try {
                                // future.get blocks the calling thread for up to five seconds;
                                // timeout or cancellation becomes SERVICE_TIMEOUT and any other
                                // exception SERVICE_DISCONNECTED, which is why the broader catch
                                // comes last.
                                Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = zzb.zzb(buyBundle, "BillingClient");
                                String debugMessage = zzb.zzf(buyBundle, "BillingClient");
                                // A non-zero code read from the returned bundle is wrapped with
                                // its debug message, logged and reported, and ends the flow before
                                // any activity starts.
                                if (buyResponseCode != 0) {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                                    BillingResponse failure = new BillingResponse();
                                    failure.responseCode = buyResponseCode;
                                    failure.debugMessage = debugMessage;
                                    client.logger.log(LogEvents.create(3, 2, failure));
                                    client.notifyResult(failure);
                                    result = failure;
                                    break launch;
                                }
                                // The pending buy intent is passed to the proxy billing activity
                                // under the BUY_INTENT extra, started from the target activity.
                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                BillingLogger logger = client.logger;
                                result = BillingResponses.SERVICE_TIMEOUT;
                                logger.log(LogEvents.create(4, 2, result));
                                client.notifyResult(result);
                                break launch;
                            } catch (Exception e) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                BillingLogger logger = client.logger;
                                result = BillingResponses.SERVICE_DISCONNECTED;
                                logger.log(LogEvents.create(5, 2, result));
                                client.notifyResult(result);
                                break launch;
                            }
                            // OK is set only after startActivity returns, so it means the flow was
                            // launched, not that a purchase completed.
                            result = BillingResponses.OK;
                        }
                    }
                }
                if (result != null) {
                    responseCode = result.responseCode;
                } else {
                    responseCode = null;
                }
            } else {
                responseCode = null;
            }
            // A null connection or any non-zero response code logs the try-again message; a zero
            // code logs nothing.
            if (responseCode == null || responseCode.intValue() != 0) {
                Log.i("BillingTag", "getOldPurchases: Please try Again Later1");
            }
        }
    }

    /**
     * Delegates the conversion entirely to the target and adds no logic of its own.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).a(timeUs);
    }

    /**
     * Kind 21 goes through the static helper with the target as first argument; every other kind
     * calls the target's own method, so each target type must match its kind.
     */
    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
        switch (this.kind) {
            case 21:
                com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (com.applovin.exoplayer2.i.k_2) outputBuffer);
                return;
            default:
                ((com.applovin.exoplayer2.i.d_2) this.target).a((com.applovin.exoplayer2.i.k_2) outputBuffer);
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }

    /**
     * Turns content committed by an input method into a ClipData payload and offers it to the
     * view's receive-content handling, returning true only when the view consumes all of it.
     */
    public final boolean onCommitContent(InputContext inputContext, int flags, Bundle bundle) {
        View view = (View) this.target;
        // On API 25 and later with flag bit 1 set, read permission is requested first; if that
        // fails the commit is refused with false and nothing is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoHolder) inputContext.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((InputContentInfoHolder) inputContext.impl).getInputContentInfo();
            // The incoming bundle is copied rather than modified, so the caller's extras stay
            // unchanged; a null bundle gets a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        // The clip holds one item, the content URI, labelled with the input's description.
        ClipData clipData = new ClipData(((InputContentInfoHolder) inputContext.impl).getDescription(), new ClipData.Item(((InputContentInfoHolder) inputContext.impl).getContentUri()));
        ContentBuilder builder;
        // API 31 and later use the platform-backed builder and older releases the legacy one; both
        // are given the same source value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentBuilderApi31(clipData, 2);
        } else {
            builder = new ContentBuilderLegacy(clipData, 2);
        }
        builder.setLinkUri(((InputContentInfoHolder) inputContext.impl).getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part the view did not consume, so null means fully
        // handled and yields true.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final boolean settleToState(View view) {
        // kind is the requested sheet state here, not a branch selector.
        SideSheetBehavior behavior = (SideSheetBehavior) this.target;
        int state = this.kind;
        // States 1 and 2 are rejected with IllegalArgumentException; kind 2, for example, fails
        // with a message naming SETTLING as not to be set externally.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(Strings.concat(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING",
                    " should not be set externally."));
        }
        Reference reference = behavior.p;
        // When the behavior's stored reference is null or cleared there is no sheet view yet, and
        // the state goes straight to the behavior.
        if (reference == null || reference.get() == null) {
            behavior.r(state);
        } else {
            View sheetView = (View) behavior.p.get();
            SideSheetRunnable sideSheetRunnable = new SideSheetRunnable(behavior, state, 3);
            ViewParent parent = sheetView.getParent();
            // If the parent has a layout pending and the view is attached, the change is posted to
            // the view's queue so it runs after that layout; otherwise it runs at once.
            if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(sheetView)) {
                sheetView.post(sideSheetRunnable);
            } else {
                sideSheetRunnable.run();
            }
        }
        // Returns true on every path that does not throw.
        return true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) thrown;
    }
}
