// Stand-in for the school server's shared transactions library (not served by any registry).
package com.transactions.response.complain;

import com.transactions.response.ReasonResponse;

public class ComplainResponse extends ReasonResponse {
}
