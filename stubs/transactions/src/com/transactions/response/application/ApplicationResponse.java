// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.application;

import com.transactions.response.ReasonResponse;

public class ApplicationResponse extends ReasonResponse {
}
