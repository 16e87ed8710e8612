// Stand-in for the Facebook SDK's sign-in: the signed-in user's token comes from the setting
// facebook.access_token; with none set, nobody is signed in.
package com.facebook;

public final class AccessToken {

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        String token = System.getProperty("facebook.access_token");
        return token == null ? null : new AccessToken(token);
    }

    public String getToken() {
        return token;
    }
}
