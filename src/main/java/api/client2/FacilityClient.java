/*
 * Sends facility requests for privacy policy, app customization, public profile, calendar events,
 * services and settings as POST calls through the shared ApiRequester, and turns the JSON replies
 * into response objects. The methods that return plain response types mostly share one path: build
 * a URL from app id, module names, tenant and operation; put the current token on the request;
 * execute; return null for a null body; parse; then save any token the reply carries so the next
 * call can read it. getPublicProfile(PublicProfileInput) skips the token read. Tokens live outside
 * the instance, in the account store reached through NfcUtils or in LocalSession, and the headers
 * map only mirrors the latest one. The ApiWrapper overloads build the same kind of URL and hand
 * the exchange to CoreCall.post.
 */
package api.client2;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.AppCustomizationInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.CalendarEventsInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityServicesInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.PrivacyPolicyInput;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.PublicProfileInput;

import java.io.IOException;
import java.util.HashMap;

import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo;
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings;
import com.solnotor.mywellness.sdk.android.core.model.WorkoutOfTheDayResponse;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityRequest;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.FacilityStatusRequest;
import com.solnotor.mywellness.sdk.android.core.service.facility.input.WorkoutOfTheDayInput;
import wrapper.ApiWrapper;
import core.ApiRequester;
import core.CoreCall;
import core.LocalSession;
import core.NfcUtils;
import facilityoutput.AppCustomizationResponse;
import facilityoutput.CalendarEventsResponse;
import facilityoutput.FacilityServicesResponse;
import facilityoutput.PrivacyPolicyResponse;
import facilityoutput.PublicProfileResponse;

/**
 * Every field except headers keeps the value the constructor gave it, unless a caller replaces the
 * public requester.
 */
public class FacilityClient {
    /**
     * Holds a single Authorization entry, "Bearer " plus the newest token, so token "t1" gives
     * "Bearer t1". It is overwritten whenever a token is read or received, nothing here clears it,
     * and it is not passed to requester.execute, so it only mirrors the last value seen.
     */
    protected HashMap<String, String> headers = new HashMap();
    public ApiRequester requester;
    private Context context;
    private String appId;
    /**
     * May be null; then, with the flag off, no token is read or saved and the request keeps
     * whatever token the caller set.
     */
    private Account account;
    /**
     * Set false by the constructor and changed nowhere in this class; it chooses LocalSession over
     * the account store for both reading and saving tokens.
     */
    private boolean useLocalSession;
    private String tenant;


    /**
     * Stores the arguments without checks; a null requester throws NullPointerException at the
     * first request, while a null account just turns off token handling.
     */
    public FacilityClient(
            Context context,
            ApiRequester requester,
            String appID,
            String tenant,
            Account account
    ) {
        this.requester = requester;
        this.context = context;
        this.appId = appID;
        this.tenant = tenant;
        this.useLocalSession = false;
        this.account = account;
    }

    /**
     * Returns an empty signature.
     */
    private String signRequest(Object body, String moduleGroup, String module, String endpoint, String tenant) {
        return "";
    }

    /**
     * This operation retrieves the privacy policy of the facility.
     */
    public PrivacyPolicyResponse getPrivacyPolicy(
            PrivacyPolicyInput request
    ) throws IOException {
        // The URL carries appId, module group "Core", module "Facility", the tenant and the
        // operation name; two operations below pass null instead of appId.
        String url = requester.buildUrl(appId, "Core", "Facility", tenant, "GetPrivacyPolicy");
        // The token is placed on the request before its body is taken for execute; with the flag
        // off and no account this step is skipped and the caller's token stands.
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                // A null token is still set on the request, but the header is updated only for a
                // non-null one, so an earlier header survives.
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        // The signature travels as execute's last argument, alongside the URL, the body and POST.
        String signedRequest = signRequest(request, "Core", "Facility", "GetPrivacyPolicy", this.tenant);

        // An IOException from execute reaches the caller directly, before any token is saved.
        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        // A null body returns null without parsing, so the stored token and the header keep their
        // old values.
        if (responseBody == null) {
            return null;
        }
        PrivacyPolicyResponse fullResponse = PrivacyPolicyResponse.fromJson(responseBody, new DateDeserializer());
        // The reply may carry a new token; saving it lets the next call read it back from the same
        // store.
        String newSessionKey = fullResponse.getToken();
        // Nothing is saved when the new token is null: with the flag on, control falls to the
        // else, whose test also needs a non-null token. Example: flag off, account set, reply
        // token "t2" is written by NfcUtils.setAuthToken and the header becomes "Bearer t2".
        if (useLocalSession && newSessionKey != null) {
            LocalSession.setSessionToken(context, newSessionKey);
        } else {
            if (account != null && newSessionKey != null) {
                NfcUtils.setAuthToken(context, account, newSessionKey);
                headers.put("Authorization", "Bearer " + newSessionKey);
            }
        }
        // The parsed response is returned whether or not it carried a token.
        return fullResponse;
    }

    /**
     * This operation retrieves the MyWellness app customization data for the facility.
     */
    public AppCustomizationResponse getMyWellnessAppCustomization(
            AppCustomizationInput request
    ) throws IOException {
        // null goes in the appId slot of this URL, as in both PublicProfile calls.
        String url = requester.buildUrl(null, "Core", "Facility", tenant, "MyWellnessAppCustomization");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Facility", "MyWellnessAppCustomization", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        AppCustomizationResponse fullResponse = AppCustomizationResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        if (useLocalSession && newSessionKey != null) {
            LocalSession.setSessionToken(context, newSessionKey);
        } else {
            if (account != null && newSessionKey != null) {
                NfcUtils.setAuthToken(context, account, newSessionKey);
                headers.put("Authorization", "Bearer " + newSessionKey);
            }
        }
        return fullResponse;
    }

    /**
     * This operation retrieves the public profile of the facility.
     */
    public PublicProfileResponse getPublicProfile(
            PublicProfileInput request
    ) throws IOException {
        // No token is read or placed on this request, yet a token in the reply is still saved
        // below, as in the other operations.
        String url = requester.buildUrl(null, "Core", "Facility", tenant, "PublicProfile");
        String signedRequest = signRequest(request, "Core", "Facility", "PublicProfile", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        PublicProfileResponse fullResponse = PublicProfileResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        if (useLocalSession && newSessionKey != null) {
            LocalSession.setSessionToken(context, newSessionKey);
        } else {
            if (account != null && newSessionKey != null) {
                NfcUtils.setAuthToken(context, account, newSessionKey);
                headers.put("Authorization", "Bearer " + newSessionKey);
            }
        }
        return fullResponse;
    }

    /**
     * The parameter's static type selects between this and the WorkoutOfTheDayInput overload; both
     * hit SearchCalendarEvents but parse different response classes.
     */
    public CalendarEventsResponse searchCalendarEvents(
            CalendarEventsInput request
    ) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Facility", tenant, "SearchCalendarEvents");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Facility", "SearchCalendarEvents", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        CalendarEventsResponse fullResponse = CalendarEventsResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        if (useLocalSession && newSessionKey != null) {
            LocalSession.setSessionToken(context, newSessionKey);
        } else {
            if (account != null && newSessionKey != null) {
                NfcUtils.setAuthToken(context, account, newSessionKey);
                headers.put("Authorization", "Bearer " + newSessionKey);
            }
        }
        return fullResponse;
    }

    /**
     * Same round trip as getPrivacyPolicy, against the Services operation and with appId in the
     * URL.
     */
    public FacilityServicesResponse getServices(
            FacilityServicesInput request
    ) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Facility", tenant, "Services");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Facility", "Services", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        FacilityServicesResponse fullResponse = FacilityServicesResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        if (useLocalSession && newSessionKey != null) {
            LocalSession.setSessionToken(context, newSessionKey);
        } else {
            if (account != null && newSessionKey != null) {
                NfcUtils.setAuthToken(context, account, newSessionKey);
                headers.put("Authorization", "Bearer " + newSessionKey);
            }
        }
        return fullResponse;
    }

    /**
     * Retrieves the facility's settings; the token steps are those of the operations above.
     */
    public ApiWrapper<FacilitySettings> getFacilitySettings(FacilityRequest request) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Facility", tenant, "Settings");
        // CoreCall.post gets context, requester and account but neither headers nor
        // useLocalSession, so this path leaves the headers map unchanged and never reads the flag.
        return CoreCall.post(context, requester, account, url, request, FacilitySettings.class);
    }

    /**
     * Searches the facility's workout-of-the-day events (SearchCalendarEvents with that input).
     */
    public ApiWrapper<WorkoutOfTheDayResponse> searchCalendarEvents(WorkoutOfTheDayInput request) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Facility", tenant, "SearchCalendarEvents");
        // Its URL equals that of searchCalendarEvents(CalendarEventsInput); only the input and
        // result types differ.
        return CoreCall.post(context, requester, account, url, request, WorkoutOfTheDayResponse.class);
    }

    /**
     * Reads the facility's public status (PublicProfile with that input).
     */
    public ApiWrapper<FacilityInfo> getPublicProfile(FacilityStatusRequest request) throws IOException {
        String url = requester.buildUrl(null, "Core", "Facility", tenant, "PublicProfile");
        // Unlike getPublicProfile(PublicProfileInput), this form hands the account to
        // CoreCall.post along with the null-appId URL.
        return CoreCall.post(context, requester, account, url, request, FacilityInfo.class);
    }
}
