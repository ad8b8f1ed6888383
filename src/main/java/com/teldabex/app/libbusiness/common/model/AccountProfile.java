package com.teldabex.app.libbusiness.common.model;

/**
 * The logged-in user's account: its user id and the invitation code others sign up with.
 */
public class AccountProfile {

    public Long userId;
    public String invitationCode;

    public AccountProfile() {
    }
}
