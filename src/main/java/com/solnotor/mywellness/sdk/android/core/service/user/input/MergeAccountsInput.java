/*
 * Carries the user id of the account to merge and a Boolean accountToMerge flag, through plain
 * getters and void setters. The flag is boxed, so unset it reads as null.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

/**
 * Merges another account into the user's.
 */
public class MergeAccountsInput {
    private String accountUserIdToMerge;
    private Boolean accountToMerge;

    public String getAccountUserIdToMerge() {
        return accountUserIdToMerge;
    }

    public void setAccountUserIdToMerge(String accountUserIdToMerge) {
        this.accountUserIdToMerge = accountUserIdToMerge;
    }

    public Boolean getAccountToMerge() {
        return accountToMerge;
    }

    public void setAccountToMerge(Boolean accountToMerge) {
        this.accountToMerge = accountToMerge;
    }
}
