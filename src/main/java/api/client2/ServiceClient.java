/*
 * Sends service requests for availability, details, staff, booking and unbooking as POST calls and
 * parses the JSON replies. Every operation but Details has two methods. One does the token round
 * trip itself: it reads the stored token onto the request, executes, returns null for a null body,
 * parses, and saves any token the reply carries. The other builds the same URL and leaves the
 * exchange to CoreCall.post, returning an ApiWrapper. Tokens are kept outside the instance, in the
 * account store reached through NfcUtils or in LocalSession, and the headers map only mirrors the
 * latest one.
 */
package api.client2;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.service.input.AvailabilityInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.BookInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceDetailsInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.StaffsInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.UnBookInput;

import java.io.IOException;
import java.util.HashMap;

import com.solnotor.mywellness.sdk.android.core.model.SlotBookResult;
import com.solnotor.mywellness.sdk.android.core.model.SlotUnbookResult;
import com.solnotor.mywellness.sdk.android.core.service.service.input.ServiceStaffsInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.SlotBookInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.SlotUnbookInput;
import com.solnotor.mywellness.sdk.android.core.service.service.input.StaffAvailabilityInput;
import core.ApiRequester;
import core.CoreCall;
import serviceoutput.ServiceStaffsResult;
import serviceoutput.StaffAvailabilityResult;
import wrapper.ApiWrapper;
import core.LocalSession;
import core.NfcUtils;
import serviceoutput.AvailabilityResponse;
import serviceoutput.BookResponse;
import serviceoutput.ServiceDetailsResponse;
import serviceoutput.StaffsResponse;
import serviceoutput.UnBookResponse;

/**
 * Every field except headers is fixed by the constructor unless a caller replaces the public
 * requester; the class itself holds no token of its own.
 */
public class ServiceClient {
    /**
     * Mirrors the latest token as Authorization "Bearer <token>", rewritten on each read and on
     * each saved reply token; nothing here passes it to execute or CoreCall.post.
     */
    protected HashMap<String, String> headers = new HashMap();
    public ApiRequester requester;
    private Context context;
    private String appId;
    /**
     * Key for NfcUtils token storage; when it is null and the flag is off, the direct methods
     * neither read nor save a token.
     */
    private Account account;
    /**
     * False from the constructor and not changed in this class; when true, LocalSession would hold
     * the token instead of the account store.
     */
    private boolean useLocalSession;
    private String tenant;


    /**
     * Arguments are stored as given; requester is dereferenced on every call, so it must be
     * non-null before the first request.
     */
    public ServiceClient(
            Context context,
            ApiRequester requester,
            String appID,
            String tenant,
            Account account
    ){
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
     * This operation retrieves the slot availability for a given service.
     */
    public AvailabilityResponse getAvailability(
            AvailabilityInput request
    ) throws IOException {
        // The StaffAvailabilityInput overload below builds this exact Availability URL.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Availability");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                // Whatever NfcUtils returns, null included, is set on the request, replacing the
                // token the caller put there; the header changes only for a non-null token.
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        // The signature is computed after the token is set, from the request and the same module
        // and operation names as the URL.
        String signedRequest = signRequest(request, "Core", "Service", "Availability", this.tenant);

        // A transport failure surfaces here as IOException, before parsing and before any token is
        // saved.
        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        // A new DateDeserializer is created for each parse.
        AvailabilityResponse fullResponse = AvailabilityResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        // Example: flag off, account set, reply token "n1": NfcUtils stores "n1" for the account
        // and headers gets "Bearer n1". A reply with no token leaves the stored one untouched.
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
     * This operation books the given service.
     */
    public BookResponse book(
            BookInput request
    ) throws IOException {
        // Book is sent once; nothing here retries it after an IOException or a null body, so the
        // caller decides how to recover.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Book");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Service", "Book", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        // A null body gives the caller null rather than a BookResponse, with the token left as it
        // was.
        if (responseBody == null) {
            return null;
        }
        BookResponse fullResponse = BookResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        // When the flag is on but the reply token is null, control falls to the else branch and
        // the account test fails too, so nothing is stored.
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
     * This operation retrieves the details of a given service.
     */
    public ServiceDetailsResponse getDetails(
            ServiceDetailsInput request
    ) throws IOException {
        // Details is the one operation here without an ApiWrapper overload.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Details");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Service", "Details", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        ServiceDetailsResponse fullResponse = ServiceDetailsResponse.fromJson(responseBody, new DateDeserializer());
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
     * This operation retrieves the staffs of the given service.
     */
    public StaffsResponse getStaffs(
            StaffsInput request
    ) throws IOException {
        // Staffs is built with appId, like the other operations here.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Staffs");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        // The signature and the URL both name Staffs; the ServiceStaffsInput overload posts to the
        // same address.
        String signedRequest = signRequest(request, "Core", "Service", "Staffs", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        StaffsResponse fullResponse = StaffsResponse.fromJson(responseBody, new DateDeserializer());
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
     * This operation unbooks the given service.
     */
    public UnBookResponse unBook(
            UnBookInput request
    ) throws IOException {
        // Same round trip as book, against UnBook.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "UnBook");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Service", "UnBook", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        if (responseBody == null) {
            return null;
        }
        // The returned token is saved even after an unbook, so later calls use it.
        UnBookResponse fullResponse = UnBookResponse.fromJson(responseBody, new DateDeserializer());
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
     * The service's staff (Staffs with that input); the token steps are those of the operations above.
     */
    public ApiWrapper<ServiceStaffsResult> getStaffs(ServiceStaffsInput request) throws IOException {
        // Chosen over getStaffs(StaffsInput) by the argument's static type. CoreCall.post gets the
        // account but not headers or the flag, so this path leaves the headers map alone.
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Staffs");
        return CoreCall.post(context, requester, account, url, request, ServiceStaffsResult.class);
    }

    /**
     * The staff free at a date (Availability with that input).
     */
    public ApiWrapper<StaffAvailabilityResult> getAvailability(StaffAvailabilityInput request) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Availability");
        // Same URL as getAvailability(AvailabilityInput), parsed into StaffAvailabilityResult.
        return CoreCall.post(context, requester, account, url, request, StaffAvailabilityResult.class);
    }

    /**
     * Books a slot (Book with that input).
     */
    public ApiWrapper<SlotBookResult> book(SlotBookInput request) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "Book");
        // Same Book URL as book(BookInput), so both forms reach one server operation.
        return CoreCall.post(context, requester, account, url, request, SlotBookResult.class);
    }

    /**
     * Frees a booked slot (UnBook with that input).
     */
    public ApiWrapper<SlotUnbookResult> unBook(SlotUnbookInput request) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Service", tenant, "UnBook");
        // Posts to the UnBook URL used by unBook(UnBookInput), with the exchange left to
        // CoreCall.post.
        return CoreCall.post(context, requester, account, url, request, SlotUnbookResult.class);
    }
}
