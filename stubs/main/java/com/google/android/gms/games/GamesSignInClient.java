/* Stand-in for the Play Games Services SDK: the player starts signed out; signIn() signs in. */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class GamesSignInClient {

    private boolean authenticated;

    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new AuthenticationResult(authenticated));
    }

    public Task<AuthenticationResult> signIn() {
        authenticated = true;
        return isAuthenticated();
    }
}
