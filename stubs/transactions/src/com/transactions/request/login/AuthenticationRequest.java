// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.request.login;

public class AuthenticationRequest {
}
