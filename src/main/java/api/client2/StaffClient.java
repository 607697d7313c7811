/*
 * Fetches staff details by POST to the Staff Details operation, in three methods that build one
 * URL from appId and tenant. getStaffDetails(StaffDetailsInput) does the token round trip itself:
 * it reads the account's token, sets it on the request, executes, parses, and saves any token the
 * reply returns. The other two pass their input and the account to CoreCall.post and return an
 * ApiWrapper of StaffDetails.
 */
package api.client2;

import android.accounts.Account;
import android.content.Context;

import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer;
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method;
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffDetailsInput;

import java.io.IOException;
import java.util.HashMap;

import com.solnotor.mywellness.sdk.android.core.model.StaffDetails;
import com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffRequest;
import wrapper.ApiWrapper;
import core.ApiRequester;
import core.CoreCall;
import core.LocalSession;
import core.NfcUtils;
import staffoutput.StaffDetailsResponse;

public class StaffClient {
    /**
     * Written only by getStaffDetails(StaffDetailsInput): once with the token read before the
     * call, and again with any token in the reply.
     */
    protected HashMap<String, String> headers = new HashMap();
    public ApiRequester requester;
    private Context context;
    private String appId;
    private Account account;
    /**
     * Always false here, so tokens come from and go to the account store whenever an account is
     * set.
     */
    private boolean useLocalSession;
    private String tenant;


    public StaffClient(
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


    public StaffDetailsResponse getStaffDetails(
            StaffDetailsInput request
    ) throws IOException {
        // All three methods post to this same Staff Details URL built with appId and tenant.
        String url = requester.buildUrl(appId, "Core", "Staff", tenant, "Details");
        if (useLocalSession) {
            request.setToken(LocalSession.getSessionToken(context));
        } else if (account != null) {
                String authToken = NfcUtils.getAuthToken(context, account);
                request.setToken(authToken);
                if(authToken != null) {
                    headers.put("Authorization", "Bearer " + authToken);
                }
        }
        String signedRequest = signRequest(request, "Core", "Staff", "Details", this.tenant);

        String responseBody = requester.execute(url, request.getBody(), Method.POST, signedRequest).body;
        // A null body returns null and keeps the current token and header.
        if (responseBody == null) {
            return null;
        }
        StaffDetailsResponse fullResponse = StaffDetailsResponse.fromJson(responseBody, new DateDeserializer());
        String newSessionKey = fullResponse.getToken();
        // The save mirrors the read above: LocalSession when flagged, else the account store, and
        // it is skipped for a null account or a null reply token.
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
     * Retrieves a staff member's details for the facility service; the token steps are those of
     * getStaffDetails above.
     */
    public ApiWrapper<StaffDetails> getStaffDetails(StaffRequest request) throws IOException {
        // CoreCall.post receives the account but not headers, so this form never touches the
        // headers map.
        String url = requester.buildUrl(appId, "Core", "Staff", tenant, "Details");
        return CoreCall.post(context, requester, account, url, request, StaffDetails.class);
    }

    /**
     * Retrieves the staff member's details; the same call as getStaffDetails(StaffRequest).
     */
    public ApiWrapper<StaffDetails> getStaff(com.solnotor.mywellness.sdk.android.core.service.staff.input.StaffInput input) throws IOException {
        String url = requester.buildUrl(appId, "Core", "Staff", tenant, "Details");
        // Differs from getStaffDetails(StaffRequest) only in the input type handed to
        // CoreCall.post.
        return CoreCall.post(context, requester, account, url, input, StaffDetails.class);
    }
}
