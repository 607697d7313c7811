package challenges;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge;
import com.solnotor.mywellness.sdk.android.core.model.Invitation;

import preferences.AppPreferences;

/**
 * The challenges and personal records kept on the device: closed challenges as the last sync
 * stored them, and the records of the user's class events, by event id and partition date.
 */
public class ChallengeStore {

    private static final String PREFERENCES = "ChallengeStore";
    private static final String KEY_RECORD = "record_";

    private final AppPreferences appPreferences;
    private final SharedPreferences records;
    private final Gson gson = new Gson();

    public ChallengeStore(Context context) {
        appPreferences = AppPreferences.getInstance(context);
        records = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The stored closed challenge, null when none with that id is stored. */
    public ClosedChallenge getClosedChallenge(String challengeId) {
        return appPreferences.findClosedChallenge(challengeId);
    }

    public boolean isChallengeClosed(String challengeId) {
        return appPreferences.findClosedChallenge(challengeId) != null;
    }

    /** The record of the event [eventId] on the partition date [partition], null when none is stored. */
    public Invitation findCoreRecord(String eventId, int partition) {
        String json = records.getString(KEY_RECORD + eventId + "_" + partition, null);
        return json == null ? null : gson.fromJson(json, Invitation.class);
    }
}
